package com.lorvemex.coreUI.actions;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Output;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;

/**
 * This creates a list object, if it has a classname then that type is used.<br>
 * The classname can be an array, eg. java.lang.String[]<br>
 * If initialSize is greater than zero then this will attempt to create the initial items.<br>
 * The items are created using objectClassname, if objectClassname is not set then the items are nulls.<br>
 */
@Inputs(
{
        @Input(name="lorvemex.coreUI.ListClassname", type=String.class),
        @Input(name="lorvemex.coreUI.ObjectClassname", type=String.class),
        @Input(name=CreateListAction.INITIAL_SIZE_DATA_NAME, type=Integer.class),
        @Input(name=CreateListAction.MAKE_THREAD_SAFE_NAME, type=Boolean.class)
})
@Outputs(
{
        @Output(name="lorvemex.coreUI.Object", type=Object.class)
})
@Outcomes("Success")
public class CreateListAction implements IUIAction
{
    private static final long serialVersionUID = 1L;

    /** MAKE_THREAD_SAFE_NAME - input for make thread safe. See the meta data for details */
    public static final String MAKE_THREAD_SAFE_NAME = "lorvemex.coreUI.MakeThreadSafe";

    /** INITIAL_SIZE_DATA_NAME - the name of the data for the initial size */
    public static final String INITIAL_SIZE_DATA_NAME = "lorvemex.coreUI.InitialSize";

    /** INITIAL_SIZE_DATA - the initial size data */
    public static final IApplicationProcessDataType INITIAL_SIZE_DATA =
        new ApplicationProcessDataType(CreateListAction.INITIAL_SIZE_DATA_NAME,
            Integer.class.getName());

    /**
     * This creates a list object, if it has a classname then that type is used.<br>
     * If initialSize is greater than zero then this will attempt to create the initial items.<br>
     * The items are created using objectClassname, if objectClassname is not set then the items are
     * nulls.<br>
     * 
     * @see com.lorvemex.coreUI.actions.IUIAction#execute(com.lorvemex.core.application.process.IApplicationProcessData,
     *      com.lorvemex.core.application.process.IApplicationProcessData)
     */
    @Override
    public IApplicationProcessOutcome execute(final IApplicationProcessData inputData,
        final IApplicationProcessData outputData) throws ApplicationProcessException, UIProcessException
    {
        String listClassname = null;
        if (inputData.containsNotNullData(CoreUIDataTypes.LIST_CLASSNAME_DATA))
            listClassname = (String) inputData.getData(CoreUIDataTypes.LIST_CLASSNAME_DATA);
        else
            listClassname = "java.util.ArrayList";

        String objectClassname = null;
        if (inputData.containsNotNullData(CoreUIDataTypes.OBJECT_CLASSNAME_DATA))
            objectClassname = (String) inputData.getData(CoreUIDataTypes.OBJECT_CLASSNAME_DATA);

        // Without the input no items are added and the collection is returned empty.
        int initialSize = 0;
        if (inputData.containsNotNullData(CreateListAction.INITIAL_SIZE_DATA))
            initialSize = ((Integer) inputData.getData(CreateListAction.INITIAL_SIZE_DATA)).intValue();

        boolean makeThreadSafe = false;
        if (inputData.containsNotNullData(CreateListAction.MAKE_THREAD_SAFE_NAME))
            makeThreadSafe =
                ((Boolean) inputData.getData(CreateListAction.MAKE_THREAD_SAFE_NAME)).booleanValue();

        try
        {
            // create a collection object that will hold the default objects.
            boolean createArray = false;
            Collection<Object> list = null;
            // A trailing "[]" means an array: the items are first gathered in an ArrayList and
            // copied into an array of the element type afterwards, e.g. "java.lang.String[]" gives
            // element class "java.lang.String".
            if (listClassname.endsWith("[]"))
            {
                listClassname = listClassname.substring(0, listClassname.length() - 2);
                createArray = true;
                list = new ArrayList<Object>();
            }
            else
            {
                // The class must have an accessible no-argument constructor and must implement
                // Collection, or the cast fails and the action throws UIProcessException.
                list = (Collection<Object>) Class.forName(listClassname).newInstance();
            }

            // this code uses a loop, in case it doesn't stick for some reason
            int lastSize = list.size();
            // A list that rejects or collapses additions, such as a Set given repeated nulls,
            // stops growing; the size check below ends the loop instead of spinning forever. A
            // zero or negative initialSize adds nothing.
            while (list.size() < initialSize)
            {
                // Each item is a fresh instance from the no-argument constructor of
                // objectClassname; without it the items are nulls.
                if (objectClassname != null)
                    list.add(Class.forName(objectClassname).newInstance());
                else
                    list.add(null);

                // if the size has not changed then don't keep trying or it will be an infinite loop.
                if (lastSize == list.size())
                    break;
                else
                    lastSize = list.size();
            }

            if (createArray)
            {
                // Array.set fails on a primitive element type when an item is null, so a primitive
                // array with initialSize above zero and no objectClassname ends in an error.
                Object array = Array.newInstance(Class.forName(listClassname), list.size());

                int i = 0;
                for (Object item : list)
                {
                    Array.set(array, i++, item);
                }
                outputData.setData(CoreUIDataTypes.OBJECT_DATA, array);
            }
            else if (makeThreadSafe)
            {
                // The first matching type wins, so List is checked before the more general
                // Collection fallback; the thread-safe flag is ignored for arrays.
                if (list instanceof List<?>)
                    outputData.setData(CoreUIDataTypes.OBJECT_DATA,
                        Collections.synchronizedList((List<Object>) list));
                else if (list instanceof Map<?, ?>)
                    outputData.setData(CoreUIDataTypes.OBJECT_DATA,
                        Collections.synchronizedMap((Map) list));
                else if (list instanceof Set<?>)
                    outputData.setData(CoreUIDataTypes.OBJECT_DATA,
                        Collections.synchronizedSet((Set<Object>) list));
                else if (list instanceof SortedSet<?>)
                    outputData.setData(CoreUIDataTypes.OBJECT_DATA,
                        Collections.synchronizedSortedSet((SortedSet<Object>) list));
                else if (list instanceof SortedMap<?, ?>)
                    outputData.setData(CoreUIDataTypes.OBJECT_DATA,
                        Collections.synchronizedSortedMap((SortedMap) list));
                else
                    outputData.setData(CoreUIDataTypes.OBJECT_DATA, Collections.synchronizedCollection(list));
            }
            else
            {
                // put it in the output
                outputData.setData(CoreUIDataTypes.OBJECT_DATA, list);
            }
            return CoreUIOutcomes.SUCCESS_OUTCOME;
        }
        catch (final Exception e)
        {
            // Every failure, including class lookup, instantiation and a bad cast, is reported as
            // one InvalidData error.
            throw new UIProcessException(e, "InvalidData", "Error creating list");
        }
    }
}

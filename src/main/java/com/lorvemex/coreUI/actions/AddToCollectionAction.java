/*
 * Adds an object, or each element of a collection or array, into a target collection and publishes
 * that collection as output. The target is the input collection if one is given; otherwise a new
 * instance of the named collection class is made through ClassFactory. A merge flag (default true)
 * unpacks collection and array elements. A replace flag (default false) removes an equal element
 * first; for lists with no index, the item is put back where the old one was. An optional index
 * inserts at that position and is accepted only for List targets.
 */
package com.lorvemex.coreUI.actions;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.utilities.ClassFactory;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Output;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;

import java.util.Collection;
import java.util.List;

/**
 * Adds an object into a collection
 *
 */
@Inputs
({
    @Input(name="lorvemex.coreUI.Object",type=Object.class,required=true),
    @Input(name="lorvemex.coreUI.Collection",type=Collection.class),
    @Input(name="lorvemex.coreUI.Index",type=Integer.class),
    @Input(name="lorvemex.coreUI.CollectionClass",type=String.class),
    @Input(name=AddToCollectionAction.MERGE_COLLECTIONS_DATA_NAME,type=Boolean.class),
    @Input(name=AddToCollectionAction.REPLACE_DUPLICATES_DATA_NAME,type=Boolean.class)
})
@Outputs
({
    @Output(name="lorvemex.coreUI.Collection",type=Collection.class)
})
@Outcomes({"Success"})
public class AddToCollectionAction implements IUIAction
{
    private static final long serialVersionUID = 1L;
    // Names and data types for the two optional Boolean flags read in execute.
    public static final String MERGE_COLLECTIONS_DATA_NAME = "lorvemex.coreUI.MergeCollections"; 
    public static final IApplicationProcessDataType MERGE_COLLECTIONS_DATA = new ApplicationProcessDataType(MERGE_COLLECTIONS_DATA_NAME,Boolean.class.getName());
    public static final String REPLACE_DUPLICATES_DATA_NAME = "lorvemex.coreUI.ReplaceDuplicates";
    public static final IApplicationProcessDataType REPLACE_DUPLICATES_DATA = new ApplicationProcessDataType(REPLACE_DUPLICATES_DATA_NAME,Boolean.class.getName());
    
    /* (non-Javadoc)
     * @see com.lorvemex.coreUI.actions.IUIAction#execute(com.lorvemex.core.application.process.IApplicationProcessData, com.lorvemex.core.application.process.IApplicationProcessData)
     */
    public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData) throws ApplicationProcessException, UIProcessException
    {
        String collectionClass = null;
        // The class name is used only when no collection is supplied.
        if (inputData.containsNotNullData("lorvemex.coreUI.CollectionClass"))
            collectionClass = (String)inputData.getData("lorvemex.coreUI.CollectionClass");
        Collection<?> collection = null;
        if (inputData.containsNotNullData("lorvemex.coreUI.Collection"))
            collection = (Collection)inputData.getData("lorvemex.coreUI.Collection");
        else
        {
            // With neither a collection nor a class name there is nothing to add into, so the
            // action fails with MissingData.
            if (StringUtils.isEmpty(collectionClass))
                throw new UIProcessException("MissingData","The variable 'lorvemex.coreUI.Collection' is required as an input if the collection class is not supplied");
            try
            {
                // The cast is inside the try, so a class that is not a Collection is also reported
                // as InvalidData.
                collection = (Collection)ClassFactory.createInstance(collectionClass);
            }
            catch (Exception ex)
            {
                throw new UIProcessException(ex,"InvalidData","Could not create class: "+collectionClass);
            }
        }
        Object element = null;
        if (inputData.containsNotNullData("lorvemex.coreUI.Object"))
            element = inputData.getData("lorvemex.coreUI.Object");
        else
        {
            // A present but null object counts as missing.
            throw new UIProcessException("MissingData","The variable 'lorvemex.coreUI.Object' is required as an input");
        }
        Integer index = null;
        if (inputData.containsNotNullData("lorvemex.coreUI.Index"))
            index = (Integer)inputData.getData("lorvemex.coreUI.Index");
        // Leave merge on to add the contents of a Collection or Object[] one by one; turn it off
        // to add the container itself as a single element.
        boolean mergeElements = true;
        if (inputData.containsNotNullData(MERGE_COLLECTIONS_DATA_NAME))
            mergeElements = ((Boolean)inputData.getData(MERGE_COLLECTIONS_DATA_NAME)).booleanValue();
        boolean replaceDuplicates = false;
        if (inputData.containsNotNullData(REPLACE_DUPLICATES_DATA_NAME))
            replaceDuplicates = ((Boolean)inputData.getData(REPLACE_DUPLICATES_DATA_NAME)).booleanValue();
        if (mergeElements)
        {
            if (element instanceof Collection)
            {
                // Each item gets the same index, so the items end up in reverse order: list
                // [x,y,z], index 1, items [a,b] gives [x,a,y,z] and then [x,b,a,y,z].
                for (Object item:(Collection)element)
                    addItem(collection,item,index,replaceDuplicates);
            }
            else if (element instanceof Object[])
            {
                for (Object item:(Object[])element)
                    addItem(collection,item,index,replaceDuplicates);
            }
            else
                addItem(collection,element,index,replaceDuplicates);
        }
        else
            addItem(collection,element,index,replaceDuplicates);
        // The collection is put in the output even when it came from the input, since it was
        // changed in place.
        outputData.put("lorvemex.coreUI.Collection",collection);
        return CoreUIOutcomes.SUCCESS_OUTCOME;
    }
    @SuppressWarnings("unchecked")
    private void addItem(Collection collection,Object item,Integer addIndex,boolean replaceDuplicates) throws UIProcessException
    {
        // Finds where an equal item already sits: in list [a,b,c], item b gives index 1, removing
        // b leaves [a,c], and adding at 1 restores [a,b,c]. A missing item (-1) falls back to
        // appending.
        if (replaceDuplicates  && (collection instanceof List) && (addIndex==null))
        {
            addIndex = ((List)collection).indexOf(item);
            if (addIndex==-1)
                addIndex = null;
        }
        // Collection.remove drops only the first equal element, so any further duplicates stay.
        if (replaceDuplicates)
            collection.remove(item);
        if (addIndex == null)
            collection.add(item);
        else
        {
            // An index is meaningful only for a List, and List.add rejects an index outside
            // 0..size with IndexOutOfBoundsException.
            if (collection instanceof List)
                ((List)collection).add(addIndex,item);
            else
                throw new UIProcessException("InvalidData","Cannot use the index argument as the collection was not a list: "+collection.getClass().getName());
        }
    }
}

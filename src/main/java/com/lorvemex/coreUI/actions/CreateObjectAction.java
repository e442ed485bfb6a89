package com.lorvemex.coreUI.actions;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.application.process.NoApplicationDataElementException;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Output;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.LocalizedUIProcessException;
import com.lorvemex.coreUI.processes.UIProcessException;
import com.lorvemex.coreUI.resources.ErrorMessages;

import java.lang.reflect.Constructor;

/**
 * This is a built-in action that creates an object of the specified class name. If the objectClassname is "null" then it returns null.
 * If you want to use a constructor with arguments then supply:
 * <ul>
 * <li>Specify the argument class types as the input 'lorvemex.commonUI.ConstructorArgumentTypes'. 
 * This is specified as a comma-separated list of classes</li>
 * <li>Specify the argument values as the input 'lorvemex.commonUI.ConstructorArgumentNames'. 
 * This is specified as a comma-separated list of Process Data short names</li>
 * </ul> 
 */
@Inputs(
{
        @Input(name="lorvemex.coreUI.ObjectClassname", type=String.class),
        @Input(name=CreateObjectAction.CONSTRUCTOR_ARGUMENT_TYPES_DATA_NAME, type=String.class),
        @Input(name=CreateObjectAction.CONSTRUCTOR_ARGUMENT_NAMES_DATA_NAME, type=String.class)
})
@Outputs(
{
        @Output(name="lorvemex.coreUI.Object", type=Object.class)
})
@Outcomes("Success")
public class CreateObjectAction implements IUIAction
{
    private static final long serialVersionUID = 1L;

    public static final String NULL_CLASSNAME = "null";
    
    /**
     * CONSTRUCTOR_ARGUMENT_TYPES_DATA_NAME - specifies the string containing the classes to be
     * used as the argument types
     */
    public static final String CONSTRUCTOR_ARGUMENT_TYPES_DATA_NAME =
        "lorvemex.commonUI.ConstructorArgumentTypes";

    /**
     * CONSTRUCTOR_ARGUMENT_TYPES_DATA - this contains the string containing the classes to be used
     * as the argument types
     */
    public static final IApplicationProcessDataType CONSTRUCTOR_ARGUMENT_TYPES_DATA =
        new ApplicationProcessDataType(CreateObjectAction.CONSTRUCTOR_ARGUMENT_TYPES_DATA_NAME,
            String.class.getName());

    /**
     * CONSTRUCTOR_ARGUMENT_NAMES_DATA_NAME - specifies the string containing the names to be used
     * as the argument values
     */
    public static final String CONSTRUCTOR_ARGUMENT_NAMES_DATA_NAME =
        "lorvemex.commonUI.ConstructorArgumentNames";

    /**
     * CONSTRUCTOR_ARGUMENT_NAMES_DATA - this specifies the string containing the names to be used
     * as the argument values
     */
    public static final IApplicationProcessDataType CONSTRUCTOR_ARGUMENT_NAMES_DATA =
        new ApplicationProcessDataType(CreateObjectAction.CONSTRUCTOR_ARGUMENT_NAMES_DATA_NAME,
            String.class.getName());

    /**
     * This is a built-in action that creates an object of the specified class name.
     * If the objectClassname is "null" then it returns null.
     * 
     * If you want to use a constructor with arguments then supply:
     * <ul>
     * <li>Specify the argument class types as the input 'lorvemex.commonUI.ConstructorArgumentTypes'. 
     * This is specified as a comma-separated list of classes</li>
     * <li>Specify the argument values as the input 'lorvemex.commonUI.ConstructorArgumentNames'. 
     * This is specified as a comma-separated list of Process Data short names</li>
     * </ul>
     * 
     * @see com.lorvemex.coreUI.actions.IUIAction#execute(com.lorvemex.core.application.process.IApplicationProcessData,
     *      com.lorvemex.core.application.process.IApplicationProcessData)
     */
    @Override
    public IApplicationProcessOutcome execute(final IApplicationProcessData inputData,
        final IApplicationProcessData outputData) throws ApplicationProcessException, UIProcessException
    {
        // The classname is read without a null check, so a missing value gives a
        // NullPointerException, reported as INVALID_DATA.
        final String className = (String) inputData.getData(CoreUIDataTypes.OBJECT_CLASSNAME_DATA);

        try
        {
            // The word "null" in any letter case yields a null object instead of a class lookup.
            if (className.equalsIgnoreCase(CreateObjectAction.NULL_CLASSNAME))
                outputData.setData(CoreUIDataTypes.OBJECT_DATA, null);
            else
            {
                Class<?> clazz = Class.forName(className);
                
                if (inputData.containsNotNullData(CONSTRUCTOR_ARGUMENT_TYPES_DATA))
                {
                    // The split keeps spaces, so "java.lang.String, java.lang.Integer" looks up a
                    // class name with a leading space and fails.
                    String[] argumentClassNames = ((String)inputData.getData(CONSTRUCTOR_ARGUMENT_TYPES_DATA)).split(",");
                    String[] argumentValueNames = null;
                    
                    if (inputData.containsNotNullData(CONSTRUCTOR_ARGUMENT_NAMES_DATA))
                        argumentValueNames = ((String)inputData.getData(CONSTRUCTOR_ARGUMENT_NAMES_DATA)).split(",");
                    else
                        throw new UIProcessException("MissingData", 
                            "You must supply the input '" 
                            + CreateObjectAction.CONSTRUCTOR_ARGUMENT_NAMES_DATA_NAME 
                            + "' if you want to use a constructor with arguments");
                    
                    // The types list sets the argument count; a names list shorter than the types
                    // list runs out of bounds, and extra names are ignored.
                    Class<?>[] argumentClasses = new Class<?>[argumentClassNames.length];
                    Object[] argumentValues = new Object[argumentClassNames.length];
                    
                    int i = 0;

                    while (i < argumentValues.length)
                    {
                        try
                        {
                            argumentClasses[i] = Class.forName(argumentClassNames[i]);
                            // Each value is looked up by its process data short name in the same
                            // order as the types, e.g. types "java.lang.String,java.lang.Integer"
                            // with names "a,b" pair a with String and b with Integer.
                            argumentValues[i] = inputData.getDataWithShortName(argumentValueNames[i]);
                            i++;
                        }
                        catch (NoApplicationDataElementException ex)
                        {
                            throw new UIProcessException("MissingData", "No input was supplied with the short name: '" 
                                + argumentValueNames[i]);
                        }
                    }
                    
                    // getConstructor needs an exact match of public constructor parameter types,
                    // so a primitive parameter must be named with its primitive class, not its
                    // wrapper.
                    Constructor<?> ctor = clazz.getConstructor(argumentClasses);
                    outputData.setData(CoreUIDataTypes.OBJECT_DATA, ctor.newInstance(argumentValues));
                }
                else
                {
                    // With no argument types the public no-argument constructor is used.
                    outputData.setData(CoreUIDataTypes.OBJECT_DATA, clazz.newInstance());
                }
            }
            return CoreUIOutcomes.SUCCESS_OUTCOME;
        }
        catch (final Exception e)
        {
            // All failures, including the MissingData errors thrown above, are wrapped into one
            // localized INVALID_DATA error.
            throw new LocalizedUIProcessException(e, ErrorMessages.BASE_NAME, "INVALID_DATA");
        }
    }
}

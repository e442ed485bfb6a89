package com.lorvemex.coreUI.actions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.utilities.ReflectionException;
import com.lorvemex.core.utilities.ReflectionFunctions;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Output;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;

import java.util.List;

/**
 * This calls a method on an object. If the method has a return value you can add it as an output.
 */
@Inputs(
{
        @Input(name="lorvemex.coreUI.Object", type=Object.class, required=true),
        @Input(name="lorvemex.coreUI.MethodName", type=String.class, required=true),
        @Input(name="lorvemex.coreUI.MethodArguments", type=List.class)
})
@Outputs(
{
        @Output(name="lorvemex.coreUI.Object", type=Object.class)
})
@Outcomes("Success")
public class InvokeMethodAction implements IUIAction
{
    private static final long serialVersionUID = 1L;
    
    /** logger - this logger is used to capture log messages */
    private static Logger logger = Logger.getLogger(InvokeMethodAction.class.getName());

    /**
     * This calls a method on an object. If the method has a return value you can add it as an output.
     * 
     * @see com.lorvemex.coreUI.actions.IUIAction#execute(com.lorvemex.core.application.process.IApplicationProcessData,
     *      com.lorvemex.core.application.process.IApplicationProcessData)
     */
    @Override
    public IApplicationProcessOutcome execute(final IApplicationProcessData inputData,
                                              final IApplicationProcessData outputData) throws ApplicationProcessException,
        UIProcessException
    {
        // The same data name serves as the target input and the result output, so chained calls
        // can pass a result on as the next target.
        Object object = UIActionFunctions.getRequiredDataItem(inputData, "lorvemex.coreUI.Object");
        String methodName = (String)UIActionFunctions.getRequiredDataItem(inputData, "lorvemex.coreUI.MethodName");
        List<Object> arguments = (List<Object>) UIActionFunctions.getOptionalDataItem(inputData, "lorvemex.coreUI.MethodArguments");
        Object methodResult = null;
        
        try
        {
            // the arguments are optional, so no arguments means an empty argument list
            Object[] argumentValues = arguments == null ? new Object[0] : arguments.toArray();
            // Method lookup by name and arguments is done by ReflectionFunctions; errors from it
            // are logged and rethrown as InvalidData.
            methodResult = ReflectionFunctions.invokeMethod(object, methodName, argumentValues);
        }
        catch (ReflectionException e)
        {
            logger.log(1000, "Error invoking method '" + methodName + "'", e);
            throw new UIProcessException(e, "InvalidData", "Error invoking method'" + methodName + "'");
        }

        // put the result in the output
        outputData.put("lorvemex.coreUI.Object", methodResult);

        return CoreUIOutcomes.SUCCESS_OUTCOME;
    }

}

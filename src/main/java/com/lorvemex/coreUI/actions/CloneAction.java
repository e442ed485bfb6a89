package com.lorvemex.coreUI.actions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.entities.ICloneable;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.utilities.ReflectionException;
import com.lorvemex.core.utilities.ReflectionFunctions;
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

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * An action that clones an object.
 * <p>
 * If the input object implements the ICloneable interface, its clone method is used.
 * <p>
 * If it does not, an attempt is made to invoke a public clone method using reflection. If there is none,
 * the protected clone method of Object is invoked using reflection.
 * <p>
 * If that fails too, then another attempt is made to clone the object using
 * reflection.
 * <p>
 * If this fails then the Fail outcome is returned.
 * <p>
 * Success outcome means that the object parameter can be safely cast to the same class as the input parameter.
 * <p>
 * Inputs:
 * <ul>
 * <li>Object: the object to be cloned</li>
 * </ul>
 * Outputs:
 * <ul>
 * <li>Object: the cloned object</li>
 * </ul>
 * Outcomes:
 * <ul>
 * <li>Success</li>
 * <li>Fail</li>
 * </ul>
 *
 */
@Inputs( {
    @Input(name = "lorvemex.coreUI.Object", type = java.lang.Object.class, required = true)})
@Outputs(@Output(name = "lorvemex.coreUI.Object", type = java.lang.Object.class))
@Outcomes( {"Success", "Fail"})
public class CloneAction implements IUIAction {

	private static final long serialVersionUID = 1L;
	private static Logger logger = Logger.getLogger(CloneAction.class.getName());
	
	/**
	 * Perform the action.
	 */
	@Override
	public IApplicationProcessOutcome execute(IApplicationProcessData inputData, 
			IApplicationProcessData outputData)
			throws UIProcessException, ApplicationProcessException {
		// Fail is the default so every path that does not produce a non-null clone reports Fail.
		Object output = null;
		IApplicationProcessOutcome outcome = CoreUIOutcomes.FAIL_OUTCOME;
		if (inputData.containsNotNullData(CoreUIDataTypes.OBJECT_DATA)) {
			Object input = inputData.getData(CoreUIDataTypes.OBJECT_DATA);
            try {
                output = cloneObject(input);
                if (output != null) {
                    outputData.setData(CoreUIDataTypes.OBJECT_DATA, output);
                    outcome = CoreUIOutcomes.SUCCESS_OUTCOME;
                } else {
                    // A null clone is treated as a failure and the output is not set.
                    logger.log(1000, "Failed to clone object '" + input.toString() + "'");
                }
            } catch (Throwable t) {
                // Throwable is caught so errors from the clone itself also map to Fail instead of
                // stopping the process.
                logger.log(1000, "Failed to clone object '" + input.toString() + "'", t);
            }
        } else {
            // A missing input throws rather than returning Fail, unlike a failed clone.
            throw new LocalizedUIProcessException(ErrorMessages.BASE_NAME, "MISSING_DATA",
                new String[]{CoreUIDataTypes.OBJECT_DATA.getName()});
        }
		return outcome;
    }

    /**
     * Clone an object.
     * The object is checked to see if it implements the ICloneable interface, if it does then the clone 
     * method is invoked on it. If it does not then a public clone method is looked up using 
     * reflection and invoked; if there is none, the protected clone method of Object is invoked. 
     * If this fails then the object is cloned completely using a reflection-based deep clone function.
     * 
     * @param input - the object to be cloned.
     * @return A reference to the cloned object.
	 * @throws InvocationTargetException if the invoked clone method throws
	 * @throws IllegalAccessException if the clone method cannot be accessed
	 * @throws CloneNotSupportedException if the object does not support cloning
	 * @throws ReflectionException if the reflection-based clone fails
     */
    protected Object cloneObject(Object input) throws CloneNotSupportedException, IllegalAccessException, InvocationTargetException, ReflectionException {
        Object output = null;
        // ICloneable is tried first so that type's own clone rule is used without reflection.
        if (input instanceof ICloneable) {
            output = ((ICloneable) input).clone();
        } else {
            try {
                Class<?> clazz = input.getClass();
                // getMethod finds only public methods, so a class with only the inherited
                // protected clone moves on to the fallback.
                Method m = clazz.getMethod("clone", (Class[]) null);
                // Errors thrown by a public clone propagate and are not passed to the later
                // fallbacks.
                output = m.invoke(input, (Object[]) null);
            } catch (NoSuchMethodException nsme) {
            	try {
	                Method m = Object.class.getDeclaredMethod("clone", (Class[])null);
	                // Object.clone throws CloneNotSupportedException for classes not marked
	                // Cloneable, which leads to the reflection-based copy.
	                m.setAccessible(true);
	                output = m.invoke(input, (Object[])null);
            	} catch (Exception any) {
		            try {
		            	// Last resort, reached only after both clone calls have failed.
		            	output = ReflectionFunctions.cloneObject(input); 
		            } catch (ReflectionException re) {
                        logger.log(1000, "Failed to clone object '" + input.toString() + "' using reflection ",
                            re);
		            	throw re;
		            }
            	}
	        }
	    }
	    		
	    return output;
    }
}

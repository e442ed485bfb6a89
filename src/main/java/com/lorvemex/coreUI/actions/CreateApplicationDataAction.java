package com.lorvemex.coreUI.actions;

import com.lorvemex.core.application.process.ApplicationProcessData;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.CoreDataTypes;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Output;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;

/**
 * The Input annotations declare these names without required, matching the optional lookups in
 * execute.
 */
@Inputs ( {@Input(name = "lorvemex.coreUI.ApplicationProcessData", type = IApplicationProcessData.class),
           @Input(name = "Classname", type = String.class) } )
@Outputs ({ @Output(name="lorvemex.coreUI.ApplicationProcessData", type = IApplicationProcessData.class)})
@Outcomes({"Success", "Fail"})
public class CreateApplicationDataAction implements IUIAction {

	/** serialVersionUID. */
	private static final long serialVersionUID = 1L;
	
    /** Framework Logger - used for logging issues to support */
    private static Logger logger = Logger.getLogger(CreateApplicationDataAction.class.getName());

    /*
     * (non-JavaDoc)
     *
     * @see com.lorvemex.coreUI.actions.IUIAction#execute(com.lorvemex.core.application.process.IApplicationProcessData,
     *      com.lorvemex.core.application.process.IApplicationProcessData)
     */
    @Override
    public IApplicationProcessOutcome execute(IApplicationProcessData inputData, 
    	   IApplicationProcessData outputData)
    	   throws UIProcessException, ApplicationProcessException
   {
    	IApplicationProcessData applicationData = (IApplicationProcessData) UIActionFunctions.getOptionalDataItem(inputData, "lorvemex.coreUI.ApplicationProcessData");
    	// get the class name from the input data or if not provided use the class of the application process data
    	String dataClassName = (String) UIActionFunctions.getOptionalDataItem(inputData, "Classname");
    	
    	IApplicationProcessData newData = null;
    	
     	// Class name fallback order: an explicit Classname, then the runtime class of the supplied
     	// data, then ApplicationProcessData. With no inputs at all this gives a plain
     	// ApplicationProcessData.
     	if(StringUtils.isEmpty(dataClassName))
     	{
     		if(applicationData != null)
     			dataClassName = applicationData.getClass().getName();
     		else
         		dataClassName = ApplicationProcessData.class.getName();
     	}
     	
       	try
	   	{	
    		// The class needs a public no-argument constructor; a missing class, a failing
    		// constructor or an abstract type all land in the catch and give Fail.
    		Class<?> clazz = Class.forName(dataClassName);
    		
    		Object obj = clazz.newInstance();

    		// A class that loads but does not implement IApplicationProcessData gives Fail, not an
    		// exception.
    		if(obj instanceof IApplicationProcessData)
	        {
	        	newData = (IApplicationProcessData)obj;
	        }
	        else
	        {
	           	logger.log(1000, dataClassName + " is not an instance of " + IApplicationProcessData.class.getName());
	        	return CoreUIOutcomes.FAIL_OUTCOME;
	        }
    	}
    	catch(Exception e)
    	{
           	logger.log(1000, "Error in creating an object for the given class name " + dataClassName, e);
           	return CoreUIOutcomes.FAIL_OUTCOME;
    	}
    	
    	// add all data in the applicationData to the new process data object
    	if(applicationData != null)
    		newData.addAll(applicationData);
    	
    	// ensure that any other data items on the input process data are added to the new process data object
    	for(IApplicationProcessDataType type : inputData)
    	{ 
    		// The source data and the class name are control inputs for this action, so they are
    		// not copied into the new data. Every other input item is copied, and it overwrites a
    		// value of the same type taken from the source data.
    		if(type.equals(CoreUIDataTypes.APPLICATION_PROCESS_DATA_DATA) || type.equals(CoreDataTypes.CLASSNAME_DATA))
    		{
    			// Do Nothing
    		}
    		else
    		{
    			// Copying happens after addAll, so loose inputs take precedence over items in the
    			// supplied process data.
    			newData.setData(type, inputData.getData(type));
    		}
    	}
    	
    	// add the new process data to the output data object
    	outputData.setData(CoreUIDataTypes.APPLICATION_PROCESS_DATA_DATA, newData);
    	
		// The supplied process data object is not modified; a new instance is always placed in the
		// output.
		return CoreUIOutcomes.SUCCESS_OUTCOME;
    }
}

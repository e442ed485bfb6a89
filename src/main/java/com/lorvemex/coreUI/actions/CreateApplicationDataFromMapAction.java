/*
 * Builds a new process data object and returns it under the ApplicationProcessData output. The
 * object's class comes from the Classname input, else from the class of the incoming process data,
 * else ApplicationProcessData, and is created by reflection. It is filled in a fixed order. First
 * come all items of the incoming process data, then the map's entries, then every other input item
 * except the process data, map and Classname items. Any failure to load or construct the class is
 * logged and returned as Fail rather than thrown.
 */
package com.lorvemex.coreUI.actions;

import com.lorvemex.core.application.process.ApplicationProcessData;
import com.lorvemex.core.application.process.ApplicationProcessDataType;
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

import java.util.Map;
import java.util.Set;

@Inputs ( {@Input(name = "lorvemex.coreUI.Map", type = Map.class), @Input(name = "Classname", type = String.class) } )
@Outputs ({ @Output(name="lorvemex.coreUI.ApplicationProcessData", type = IApplicationProcessData.class)})
@Outcomes({"Success", "Fail"})
public class CreateApplicationDataFromMapAction implements IUIAction
{	
	/** serialVersionUID. */
	private static final long serialVersionUID = 1L;
	
    /** Framework Logger - used for logging issues to support */
    private static Logger logger = Logger.getLogger(CreateApplicationDataFromMapAction.class.getName());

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
    	// Optional; when present, its items are copied first, and its class becomes the default
    	// for the new object.
    	IApplicationProcessData applicationData = (IApplicationProcessData) UIActionFunctions.getOptionalDataItem(inputData, "lorvemex.coreUI.ApplicationProcessData");
    	// Read through the MAP_DATA type constant rather than by a string name.
    	Map<?, ?> map = (Map<?, ?>) UIActionFunctions.getOptionalDataItem(inputData, CoreUIDataTypes.MAP_DATA);
    	// get the class name from the input data or if not provided use the class of the application process data
    	String dataClassName = (String) UIActionFunctions.getOptionalDataItem(inputData, "Classname");
    	
    	IApplicationProcessData newData = null;
    	
     	// For example, with no Classname and incoming data of class X the new object is a fresh X;
     	// with neither supplied it is a plain ApplicationProcessData.
     	if(StringUtils.isEmpty(dataClassName))
     	{
     		if(applicationData != null)
     			dataClassName = applicationData.getClass().getName();
     		else
         		dataClassName = ApplicationProcessData.class.getName();
     	}
     	
       	try
	   	{	
    		// An unknown class name makes Class.forName throw, which the catch below turns into
    		// Fail.
    		Class<?> clazz = Class.forName(dataClassName);
    		
    		// newInstance uses the no-argument constructor; any exception it raises is caught by
    		// the catch below.
    		Object obj = clazz.newInstance();

    		// A class that loads but does not implement IApplicationProcessData yields Fail
    		// instead of an exception.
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
           	// Callers must branch on the returned outcome, because creation errors never propagate
           	// as exceptions from here.
           	return CoreUIOutcomes.FAIL_OUTCOME;
    	}
    	
    	// add all data in the applicationData to the new process data object
    	if(applicationData != null)
    		newData.addAll(applicationData);
    	
    	// add the entries in the map
    	if(map != null)
    	{
    		// The map's key and value types are unknown, so the entries are iterated raw and cast
    		// one by one.
    		Set<?> entrySet = map.entrySet();
    		
    		for(Object obj : entrySet)
    		{
    			@SuppressWarnings("unchecked")
				Map.Entry<Object, Object> entry = (Map.Entry<Object, Object>) obj;
    			
    			Object key = entry.getKey();
    			Object value = entry.getValue();
    			
    			// String keys and data-type keys are copied; entries whose key is any other type
    			// are skipped without notice.
    			if(key instanceof String)
    			{
    				// The data type is derived from the value's runtime class, so a null value
    				// throws NullPointerException here. For example, key "Count" with value
    				// Integer 5 gives the type ("Count", "java.lang.Integer").
    				IApplicationProcessDataType dataType = new ApplicationProcessDataType((String)key, value.getClass().getName());
    				
    				newData.setData(dataType, value);
    			}
    			else if (key instanceof IApplicationProcessDataType)
    				newData.setData((IApplicationProcessDataType)key, value);
    		}
    	}
    	
    	// ensure that any other data items on the input process data are added to the application process data object
    	for(IApplicationProcessDataType type : inputData)
    	{
    		// Ignore the application process data, map and classname data items
    		if(CoreUIDataTypes.APPLICATION_PROCESS_DATA_DATA.equals(type) || 
    				CoreDataTypes.CLASSNAME_DATA.equals(type) ||
    				CoreUIDataTypes.MAP_DATA.equals(type))
    			continue;
    			
    		// This loop runs after the map entries, so an input item of the same type as a map
    		// entry is written last.
    		newData.setData(type, inputData.getData(type));
    	}
    	
    	// add the new process data to the output data object
    	outputData.setData(CoreUIDataTypes.APPLICATION_PROCESS_DATA_DATA, newData);
    	
		// Reached only after the new object has been placed in outputData.
		return CoreUIOutcomes.SUCCESS_OUTCOME;
    }
}

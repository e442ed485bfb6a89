/*
 * Lists every service description held by a service manager and returns them as a new list,
 * together with the manager that was used. The manager comes from the ServiceManager input when it
 * is present and non-null, and otherwise from ServiceManager.getInstance(false). A
 * ManagerException ends with the NoData outcome and any other exception with Fail; both set the
 * two outputs to null.
 */
package com.lorvemex.coreUI.actions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.managers.ManagerException;
import com.lorvemex.core.services.ServiceDescription;
import com.lorvemex.core.services.managers.IServiceManager;
import com.lorvemex.core.services.managers.ServiceManager;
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

import java.util.ArrayList;
import java.util.List;

/**
 * Uses the supplied service manager, or the default service manager instance if none is supplied, and then
 * returns the service descriptions for contained services as a list.
 * 
 */
@Inputs(
	@Input(
		name="lorvemex.coreUI.ServiceManager",
		type=IServiceManager.class
	)
)
@Outputs({
	@Output(
		name="lorvemex.coreUI.List",
		type=List.class
	),
	@Output(
		name="lorvemex.coreUI.ServiceManager",
		type=IServiceManager.class
	)
})
@Outcomes({"Success", "Fail", "NoData"})
public class UIListServicesAction implements IUIAction
{
	private static final long serialVersionUID = 1L;

	private static Logger logger = Logger.getLogger(UIListServicesAction.class.getName());

	@Override
    public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData)
    	throws UIProcessException, ApplicationProcessException
    {
    	IServiceManager serviceManager = null;
    	if (inputData.containsNotNullData(CoreUIDataTypes.SERVICE_MANAGER))
    	{
    		serviceManager = (IServiceManager)inputData.getData(CoreUIDataTypes.SERVICE_MANAGER);
    	}
    	
		try 
		{
			// The default instance is fetched inside the try, so failures in obtaining it are
			// handled by the catch blocks below.
			if (serviceManager == null)
			{
				serviceManager = ServiceManager.getInstance(false); 
			}
			// The descriptions are copied one by one into a fresh ArrayList, so the output is a
			// separate list from the collection the manager returns.
			List<ServiceDescription> list = new ArrayList<ServiceDescription>();
	    	for (ServiceDescription desc : serviceManager.getServiceDescriptions())
	    	{
	    		list.add(desc);
	    	}
			
			outputData.setData(CoreUIDataTypes.LIST_DATA, list);
			// The manager is also output, so later steps can reuse the same one, including a
			// default chosen here.
			outputData.setData(CoreUIDataTypes.SERVICE_MANAGER, serviceManager);
			
			return CoreUIOutcomes.SUCCESS_OUTCOME;
		} 
		catch (ManagerException e) 
		{
			// A CouldNotGetRepository error counts as having no data and is not logged; other
			// manager errors are logged at level 800 and still give NoData.
			if (!StringUtils.compareStrings(e.getErrorCode(), "CouldNotGetRepository"))
			{
				logger.log(800, "Failed to list Services", e);
			}
			
			outputData.setData(CoreUIDataTypes.LIST_DATA, null);
			outputData.setData(CoreUIDataTypes.SERVICE_MANAGER, null);
	    	
	    	return CoreUIOutcomes.NO_DATA_OUTCOME;
		}
		catch (Exception e)
		{
			logger.log(800, "Failed to list Services", e);
			
			outputData.setData(CoreUIDataTypes.LIST_DATA, null);
			outputData.setData(CoreUIDataTypes.SERVICE_MANAGER, null);
	    	
	    	return CoreUIOutcomes.FAIL_OUTCOME;
		}
    }
}

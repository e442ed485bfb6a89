package com.lorvemex.coreUI.actions;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.utilities.VersionsHelper;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;

import java.util.List;

/**
 * Adds the vendors of the list (read under VERSIONS_LIST_DATA_NAME) to those whose library
 * versions are reported.
 */
@Inputs(@Input(name="lorvemex.coreUI.VendorList", type=List.class, required=true))
@Outcomes("Success")
@Outputs({})
public class AddLibraryVendorNameAction implements IUIAction{

	/**
	 * @see java.io.Serializable
	 */
	private static final long serialVersionUID = 1L;
	
	/** The name of the data related to the list of additional vendors */
	public static final String VERSIONS_LIST_DATA_NAME = "lorvemex.coreUI.VendorList";

	/** The data type of the data related to the list of additional vendors */
	public static final IApplicationProcessDataType VERSIONS_LIST_DATA_TYPE = new ApplicationProcessDataType(VERSIONS_LIST_DATA_NAME, List.class.getName());
	
	
	@Override
	public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData)
	throws UIProcessException, ApplicationProcessException
	{
		// The cast is unchecked: the list's elements are treated as Strings without being checked
		// here.
		@SuppressWarnings("unchecked")
		List<String> additionalVendors = (List<String>)UIActionFunctions.getRequiredDataItem(inputData, VERSIONS_LIST_DATA_TYPE);
		
		// The list is handed over as it is; the action does no filtering or de-duplication.
		VersionsHelper.populateAdditionalVendorList(additionalVendors);
		
		return CoreUIOutcomes.SUCCESS_OUTCOME;
	}

}

/*
 * Reads a required list of library names from the input data and hands it to
 * VersionsHelper.populateAdditionalLibaries, then reports Success. It writes nothing to the output
 * data and keeps no state beyond its constants.
 */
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
 * The input name declared here must match LIBRARY_LIST_DATA_NAME, the key that execute reads
 * under; changing one without the other breaks the lookup.
 */
@Inputs
(
	@Input(name="lorvemex.coreUI.LibraryNameList", type=List.class, required=true)
)
@Outcomes({"Success"})
@Outputs(value={})
public class AddLibraryNameAction implements IUIAction{

	/**
	 * @see java.io.Serializable
	 */
	private static final long serialVersionUID = 1L;

	/** The name of the data related to the list of additional libraries */
	public static final String LIBRARY_LIST_DATA_NAME = "lorvemex.coreUI.LibraryNameList";
	
	/** The data type of the data related to the list of additional libraries */
	public static final IApplicationProcessDataType LIBRARY_LIST_DATA_TYPE = new ApplicationProcessDataType(LIBRARY_LIST_DATA_NAME, List.class.getName());

	@Override
	public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData)
	throws UIProcessException, ApplicationProcessException
	{
		// The cast checks only that the item is a List; its elements are not checked here, so a
		// non-String element fails only where it is later used as a String.
		@SuppressWarnings("unchecked")
		List<String> additionalLibaries = (List<String>)UIActionFunctions.getRequiredDataItem(inputData , LIBRARY_LIST_DATA_TYPE);
		
		VersionsHelper.populateAdditionalLibaries(additionalLibaries);
		
		// Success is the only outcome returned; any failure leaves as an exception instead.
		return CoreUIOutcomes.SUCCESS_OUTCOME;
	}
}

/*
 * Enables, disables or flips the TranslationRegistry singleton's enabled flag, depending on an
 * optional Boolean input, and always reports Success. The input constants defined here give that
 * flag its name and type so callers can supply it.
 */
package com.lorvemex.coreUI.translationMode.actions;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.localisation.TranslationRegistry;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.actions.UIActionFunctions;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;

@Inputs(@Input(name = ToggleTranslationRegistryAction.ENABLE_TRANSLATION_REGISTRY_DATA_NAME,   type = Boolean.class))
@Outputs({})
@Outcomes("Success")
public class ToggleTranslationRegistryAction implements IUIAction {

	private static final long serialVersionUID = 1L;
	
	public final static String ENABLE_TRANSLATION_REGISTRY_DATA_NAME 	= "lorvemex.coreUI.EnableTranslationRegistry";
	// Declared with the Boolean type name, matching the cast to Boolean applied to the value read
	// in execute.
	public final static IApplicationProcessDataType ENABLE_TRANSLATION_REGISTRY_DATA 	= new ApplicationProcessDataType(ENABLE_TRANSLATION_REGISTRY_DATA_NAME, Boolean.class.getName());
	
	@Override
	public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData) throws UIProcessException, ApplicationProcessException {
		// Get the enable flag, if present.
		Boolean enableTranslationRegistry = (Boolean)UIActionFunctions.getOptionalDataItem(inputData, ENABLE_TRANSLATION_REGISTRY_DATA);
		
		// An absent input flips the current state, so enabled true becomes false. Boolean.TRUE or
		// Boolean.FALSE sets the flag to that value whatever it was before, so repeating the call
		// with the same value changes nothing further.
		if (enableTranslationRegistry == null) {
			// Toggle the flag.
			TranslationRegistry.getInstance().setEnabled(!TranslationRegistry.getInstance().getEnabled());
		}
		else {
			// Set the flag.
			TranslationRegistry.getInstance().setEnabled(enableTranslationRegistry);
		}
		return CoreUIOutcomes.SUCCESS_OUTCOME;
	}

}

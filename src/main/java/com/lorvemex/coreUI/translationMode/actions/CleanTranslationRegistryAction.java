/*
 * Reads an optional category from the process input and asks a TranslationHelper to clean up the
 * translation registry for it, then always reports Success. The category is read with the same
 * data type that GetRegisteredTranslationsAction declares, so both actions share one input name.
 */
package com.lorvemex.coreUI.translationMode.actions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.actions.UIActionFunctions;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.translationMode.TranslationHelper;

/**
 * This will remove all translation entries in the translation registry from the category, if provided.
 */
@Inputs(@Input(name = GetRegisteredTranslationsAction.CATEGORY_DATA_NAME, type = String.class))
@Outputs({})
@Outcomes("Success")
public class CleanTranslationRegistryAction implements IUIAction {

	private static final long serialVersionUID = 1L;
	
	private final TranslationHelper helper = new TranslationHelper();
	
	@Override
	public IApplicationProcessOutcome execute(final IApplicationProcessData inputData, final IApplicationProcessData outputData) throws ApplicationProcessException {
		
		// Get the category, if present.
		String category = (String)UIActionFunctions.getOptionalDataItem(inputData, GetRegisteredTranslationsAction.CATEGORY_DATA);

		// A missing category reaches the helper as null. No empty check is made here, so the
		// helper alone decides what null or an empty string means.
		helper.cleanUpTranslationRegistry(category);
		
		return CoreUIOutcomes.SUCCESS_OUTCOME;
	}
}

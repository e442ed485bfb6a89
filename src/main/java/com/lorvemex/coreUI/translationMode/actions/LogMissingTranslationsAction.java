/*
 * Declares an action that takes a translation group as input and has Success as its one outcome.
 * The execute method returns Success directly, without reading the input or writing output, and
 * this class makes no call on the TranslationLogger instance it holds in a field.
 */
package com.lorvemex.coreUI.translationMode.actions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.localisation.TranslationGroup;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;
import com.lorvemex.coreUI.translationMode.TranslationLogger;

@Inputs(@Input(name = "lorvemex.core.TranslationGroup", type = TranslationGroup.class))
@Outputs({})
@Outcomes("Success")
public class LogMissingTranslationsAction implements IUIAction {

	private static final long serialVersionUID = 1L;
	
	TranslationLogger translationLogger = TranslationLogger.getInstance();

	public LogMissingTranslationsAction() {
		super();
	}


	@Override
	public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData) throws UIProcessException, ApplicationProcessException {
		// No input is read or checked, so Success is returned even when no translation group is
		// supplied.
		return CoreUIOutcomes.SUCCESS_OUTCOME;
	}
}

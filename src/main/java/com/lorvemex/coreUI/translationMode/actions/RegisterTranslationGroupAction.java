/*
 * Registers a translation group's message through TranslationHelper and hands back the resulting
 * message resource. The required group is taken from the input and checked for a message base and
 * message id. It is given a default locale if it has none, then passed field by field to
 * registerTranslationWithReference. The returned resource is stored in the output data and Success
 * is returned. Invalid groups produce Fail and a log entry instead of an exception.
 */
package com.lorvemex.coreUI.translationMode.actions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.localisation.IMessageResource;
import com.lorvemex.core.localisation.Locale;
import com.lorvemex.core.localisation.LocaleUtils;
import com.lorvemex.core.localisation.MessageResource;
import com.lorvemex.core.localisation.TranslationGroup;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.actions.UIActionFunctions;
import com.lorvemex.coreUI.actions.UIBuiltInAction;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Output;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;
import com.lorvemex.coreUI.translationMode.TranslationHelper;

/**
 *	This is a built-in action that takes a translation group as input and returns a message resource.
 * 
 */
@Inputs(@Input(name = "lorvemex.core.TranslationGroup", type = TranslationGroup.class))
@Outputs(@Output(name = "lorvemex.core.MessageResource", type = IMessageResource.class))
@Outcomes({"Success", "Fail"})
public class RegisterTranslationGroupAction extends UIBuiltInAction implements IUIAction {

	private static final long serialVersionUID = 1L;

	private static Logger logger = Logger.getLogger(RegisterTranslationGroupAction.class.getName());

	private TranslationHelper translationHelper = new TranslationHelper();

	public RegisterTranslationGroupAction() {
		super();
	}


	@Override
	public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData) throws UIProcessException, ApplicationProcessException {

		// Get the translation group from the input data.		
		TranslationGroup translationGroup = (TranslationGroup) UIActionFunctions.getRequiredDataItem(inputData, TranslationGroup.ENTITY_DATA_TYPE);

		// Either part being empty stops registration before the helper is called; for example, a
		// group with its base set but its id empty yields Fail.
		if (StringUtils.isEmpty(translationGroup.getMessageBase()) || StringUtils.isEmpty(translationGroup.getMessageId())) {
			logger.log(300, "Invalid inputs. Either the translation group's message base or message id was empty.");
			return CoreUIOutcomes.FAIL_OUTCOME;
		}

		// Writes the default locale into the input group itself, so the change remains visible to
		// anything else holding that group after this action.
		if (translationGroup.getUserLocale() == null) {
			translationGroup.setUserLocale(new Locale(LocaleUtils.defaultLocale));
		}

		// Both values are passed to the helper as null; this action supplies no translated text or
		// template of its own.
		String translatedMessage = null;
		String template = null;

		IMessageResource messageResource = translationHelper.registerTranslationWithReference(translationGroup.getMessageBase(), translationGroup.getMessageId(), translationGroup.getCategory(), translationGroup.getReference(), 
				translatedMessage, template, translationGroup.getUserLocale(), true);

		outputData.setData(MessageResource.ENTITY_DATA_TYPE, messageResource);

		return CoreUIOutcomes.SUCCESS_OUTCOME;
	}
}

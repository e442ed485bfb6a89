/*
 * Looks up translation groups in the TranslationRegistry singleton, either by category or by
 * reference, and places a non-empty result in the output data. Input is read optionally and
 * checked so that at least one key is present. It is then sent to one of two private lookup
 * helpers. The outcome is NotFound when the lookup yields nothing and Success otherwise. The
 * public data-type constants are also used by other actions to read the category.
 */
package com.lorvemex.coreUI.translationMode.actions;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.localisation.TranslationGroup;
import com.lorvemex.core.localisation.TranslationRegistry;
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

import java.util.List;

/**
 * This will take an optional category or reference to return all registered translation groups. 
 */
@Inputs({@Input(name = GetRegisteredTranslationsAction.CATEGORY_DATA_NAME,   type = String.class)
	, @Input(name = GetRegisteredTranslationsAction.REFERENCE_DATA_NAME, type = String.class)})
@Outputs(@Output(name = "lorvemex.core.TranslationGroupList", type = List.class))
@Outcomes({"NotFound", "Success"})
public class GetRegisteredTranslationsAction extends UIBuiltInAction implements IUIAction {

	private static final long serialVersionUID = 1L;
	
	public final static String CATEGORY_DATA_NAME 	= "lorvemex.coreUI.Category";
	// Pairs the category name with the String type name; execute reads the input through this
	// descriptor rather than by the bare name.
	public final static IApplicationProcessDataType CATEGORY_DATA 	= new ApplicationProcessDataType(CATEGORY_DATA_NAME, String.class.getName());
	
	public final static String REFERENCE_DATA_NAME 	= "lorvemex.coreUI.Reference";
	public final static IApplicationProcessDataType REFERENCE_DATA 	= new ApplicationProcessDataType(REFERENCE_DATA_NAME, String.class.getName());
	
	public GetRegisteredTranslationsAction() {
		super();
	}
	
	@Override
	public IApplicationProcessOutcome execute(final IApplicationProcessData inputData, final IApplicationProcessData outputData) throws UIProcessException, ApplicationProcessException {
		// Get the category, if present, and the reference, if present.
		String category = (String)UIActionFunctions.getOptionalDataItem(inputData, CATEGORY_DATA);
		String reference = (String)UIActionFunctions.getOptionalDataItem(inputData, REFERENCE_DATA);		
		
		// Rejects the call with a MissingData exception only when both keys are empty; a single
		// supplied key is enough.
		if (StringUtils.isEmpty(category) && StringUtils.isEmpty(reference)) {
			throw new UIProcessException("MissingData", "Either the variable 'category' or 'reference' is required as an input.");
		}
		
		List<TranslationGroup> translationGroups = null;
		// Category wins when both are supplied: with category "menus" and reference "r1", only the
		// category lookup runs and the reference is ignored.
		if (StringUtils.notEmpty(category)) {
			// Perform a look up on the category.
			translationGroups  = handleCategoryLookup(category);	
		}
		else {
			// Perform a look up on a reference.
			translationGroups  = handleReferenceLookup(reference);
		}

		// A null list and an empty list are treated alike, so either return from the registry
		// gives NotFound, and nothing is written to the output data in that case.
		if (translationGroups  == null || translationGroups .isEmpty()) {
			return CoreUIOutcomes.NOT_FOUND_OUTCOME;
		}
		
		// Store the result in the output data.
		outputData.setData(TranslationGroup.ENTITY_LIST_DATA_TYPE, translationGroups );
				
		return CoreUIOutcomes.SUCCESS_OUTCOME;
	}
	
	private List<TranslationGroup> handleCategoryLookup(String category) {
        // Get the translation groups by using the selected category.
        return TranslationRegistry.getInstance().getTranslationGroupsByCategory(category);
	}
	
	private List<TranslationGroup> handleReferenceLookup(String reference) {
		 // Get the translation groups by using the selected reference.
        return TranslationRegistry.getInstance().getTranslationGroupByReference(reference);
	}
}

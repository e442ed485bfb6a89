/*
 * Reads an optional template URL, a theme and six boolean layout options from the input, and packs
 * the options into one layoutMode bit mask. It applies the theme to the process view when it
 * differs from the current one. The outcome depends only on whether the action definition has any
 * links: Success if it does, the null outcome if not.
 */
package com.lorvemex.coreUI.actions;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;
import com.lorvemex.coreUI.views.ViewException;

@Inputs ({
	@Input(name=UIChangeTemplateAction.TEMPLATE_URL_DATA_NAME, type=String.class),
	@Input(name="lorvemex.coreUI.Theme", type=String.class),
	@Input(name=UIChangeTemplateAction.KEEP_CURRENT_UI_DATA_NAME, type=Boolean.class),
	@Input(name=UIChangeTemplateAction.KEEP_NEW_UI_DATA_NAME, type=Boolean.class),
	@Input(name=UIChangeTemplateAction.USE_EXISTING_UI_DATA_NAME, type=Boolean.class),
	@Input(name=UIChangeTemplateAction.UPDATE_UI_DATA_NAME, type=Boolean.class),
	@Input(name=UIChangeTemplateAction.RELAYOUT_UI_DATA_NAME, type=Boolean.class),
	@Input(name=UIChangeTemplateAction.ALLOW_NEW_CONTAINER_DATA_NAME, type=Boolean.class)
})
@Outputs ({})
@Outcomes ({"Success","lorvemex.action.Null"})

public class UIChangeTemplateAction extends UIBuiltInAction implements IUIBuiltInAction {

	private static final long serialVersionUID = 1L;

	
	// Each *_DATA_NAME key is paired with a typed ApplicationProcessDataType that execute uses for
	// lookup; all but the template URL are Boolean.
	public static final String TEMPLATE_URL_DATA_NAME = "lorvemex.coreUI.TemplateURL"; //$NON-NLS-1$
	public static final IApplicationProcessDataType TEMPLATE_URL_DATA = 
		new ApplicationProcessDataType(TEMPLATE_URL_DATA_NAME, String.class.getName());
	
	public static final String KEEP_CURRENT_UI_DATA_NAME = "lorvemex.coreUI.KeepCurrentUI"; //$NON-NLS-1$
	public static final IApplicationProcessDataType KEEP_CURRENT_UI_DATA = 
		new ApplicationProcessDataType(KEEP_CURRENT_UI_DATA_NAME, Boolean.class.getName());
	
	public static final String KEEP_NEW_UI_DATA_NAME = "lorvemex.coreUI.KeepNewUI"; //$NON-NLS-1$
	public static final IApplicationProcessDataType KEEP_NEW_UI_DATA = 
		new ApplicationProcessDataType(KEEP_NEW_UI_DATA_NAME, Boolean.class.getName());
	
	public static final String USE_EXISTING_UI_DATA_NAME = "lorvemex.coreUI.UseExistingUI"; //$NON-NLS-1$
	public static final IApplicationProcessDataType USE_EXISTING_UI_DATA = 
		new ApplicationProcessDataType(USE_EXISTING_UI_DATA_NAME, Boolean.class.getName());
	
	public static final String UPDATE_UI_DATA_NAME = "lorvemex.coreUI.UpdateUI";//$NON-NLS-1$
	public static final IApplicationProcessDataType UPDATE_UI_DATA = 
		new ApplicationProcessDataType(UPDATE_UI_DATA_NAME, Boolean.class.getName());
	
	public static final String RELAYOUT_UI_DATA_NAME = "lorvemex.coreUI.RelayoutUI";//$NON-NLS-1$
	public static final IApplicationProcessDataType RELAYOUT_UI_DATA = 
		new ApplicationProcessDataType(RELAYOUT_UI_DATA_NAME, Boolean.class.getName());
	
	public static final String ALLOW_NEW_CONTAINER_DATA_NAME = "lorvemex.coreUI.AllowNewContainer";//$NON-NLS-1$
	public static final IApplicationProcessDataType ALLOW_NEW_CONTAINER_DATA = 
		new ApplicationProcessDataType(ALLOW_NEW_CONTAINER_DATA_NAME, Boolean.class.getName());
	
	public IApplicationProcessOutcome execute(IApplicationProcessData inputData,
			IApplicationProcessData outputData) throws UIProcessException, ApplicationProcessException {
		
		
		String templateURL = null;
		// A missing or null template URL leaves templateURL null.
		if( inputData.containsNotNullData(TEMPLATE_URL_DATA)) {
			templateURL = (String)inputData.getData(TEMPLATE_URL_DATA);	
		}
		
		String theme = null;
		// The theme is read under CoreUIDataTypes.THEME_URL_DATA; a missing or null value means no
		// theme change.
		if( inputData.containsNotNullData(CoreUIDataTypes.THEME_URL_DATA)) {
			theme = (String)inputData.getData(CoreUIDataTypes.THEME_URL_DATA);	
		}

		// layout mode is a set of bit flags, one per boolean input
		int layoutMode = 0;
		// Bits are KeepCurrentUI 1, UseExistingUI 2, KeepNewUI 4, UpdateUI 8, RelayoutUI 0x10 and
		// AllowNewContainer 0x20. An absent or false input leaves its bit clear, e.g.
		// KeepCurrentUI and RelayoutUI true give 1 | 0x10 = 0x11 (17).
		if( inputData.containsNotNullData(KEEP_CURRENT_UI_DATA)) {
			// The unboxing cast throws ClassCastException if the item holds a non-Boolean value.
			boolean value = (Boolean)inputData.getData(KEEP_CURRENT_UI_DATA);	
			if(value){
				layoutMode |= 1;
			}
		}
		
		if( inputData.containsNotNullData(KEEP_NEW_UI_DATA)) {
			boolean value = (Boolean)inputData.getData(KEEP_NEW_UI_DATA);	
			if(value){
				layoutMode |= 4;
			}
		}
		
		if( inputData.containsNotNullData(USE_EXISTING_UI_DATA)) {
			boolean value = (Boolean)inputData.getData(USE_EXISTING_UI_DATA);	
			if(value){
				layoutMode |= 2;
			}
		}
		
		if( inputData.containsNotNullData(UPDATE_UI_DATA)) {
			boolean value = (Boolean)inputData.getData(UPDATE_UI_DATA);	
			if(value){
				layoutMode |= 8;
			}
		}
		
		if( inputData.containsNotNullData(RELAYOUT_UI_DATA)) {
			boolean value = (Boolean)inputData.getData(RELAYOUT_UI_DATA);	
			if(value){
				layoutMode |= 0x10;
			}
		}
		
		if( inputData.containsNotNullData(ALLOW_NEW_CONTAINER_DATA)) {
			boolean value = (Boolean)inputData.getData(ALLOW_NEW_CONTAINER_DATA);	
			if(value){
				layoutMode |= 0x20;
			}
		}
		
		String existingTheme = getProcess().getView().getTheme();		
		boolean themeSameAsExisting = StringUtils.compareStrings(existingTheme, theme); 
		
		// setTheme is called only when a theme was given and StringUtils.compareStrings finds it
		// differs from the view's current one.
		if( (theme != null) && (!themeSameAsExisting) ){
			try{
				getProcess().getView().setTheme(theme);
			}catch(ViewException e){
				// A ViewException from the view is wrapped in UIProcessException with the
				// requested theme in the message.
				throw new UIProcessException(e, "ErrorRunningAction", "Failed to change theme:" + theme); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
		
		
		// Any link in the definition yields SUCCESS_OUTCOME; an empty link map yields
		// NULL_OUTCOME.
		if(getDefinition().getLinkMap().size() > 0) {
			return CoreUIOutcomes.SUCCESS_OUTCOME;
		} else return CoreUIOutcomes.NULL_OUTCOME;
		
	}

}

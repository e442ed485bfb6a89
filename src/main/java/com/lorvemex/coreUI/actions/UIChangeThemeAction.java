/*
 * Sets the view's theme and then its parent theme from optional inputs. A ViewException is logged
 * and turned into FAIL_OUTCOME, while an ApplicationProcessException is logged and rethrown. On
 * success the outcome is SUCCESS_OUTCOME when the definition has links and NULL_OUTCOME when it
 * has none.
 */
package com.lorvemex.coreUI.actions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;
import com.lorvemex.coreUI.views.ViewException;

/**
 * Changes the theme of the current page.
 * The following parameters may be supplied:<br>
 * Theme - The theme to display.<br>
 * ParentTheme - The parent theme to display.
 *     
 */
@Inputs({
	@Input(name="lorvemex.coreUI.Theme",type=String.class),
	@Input(name="lorvemex.coreUI.ParentTheme",type=String.class)
})
@Outputs({

})
@Outcomes({
"Success",
"Fail"
})
public class UIChangeThemeAction extends UIBuiltInAction implements
		IUIBuiltInAction {

	private static final long serialVersionUID = 1L;
	
	private static Logger log = Logger.getLogger(UIChangeThemeAction.class.getName());
       
    @Override
    public IApplicationProcessOutcome execute(IApplicationProcessData inputData,IApplicationProcessData outputData)
        throws UIProcessException,ApplicationProcessException
    {
    	try {
	        // Each input is applied only when present and non-null, and a missing one leaves that
	        // setting on the view unchanged.
	        if(inputData.containsNotNullData(CoreUIDataTypes.THEME_URL_DATA))
	        {
	            String theme = (String)inputData.getData(CoreUIDataTypes.THEME_URL_DATA);
	           	this.getProcess().getView().setTheme(theme);        	        
	        }
	        
	        // If setting the parent theme fails after the theme was set, the theme change stays in
	        // place and the action still returns FAIL_OUTCOME.
	        if(inputData.containsNotNullData(CoreUIDataTypes.PARENT_THEME_URL_DATA))
	        {
	            String parentTheme = (String)inputData.getData(CoreUIDataTypes.PARENT_THEME_URL_DATA);
	           	this.getProcess().getView().setParentTheme(parentTheme);        	        
	        }        
    	} catch (ApplicationProcessException e) {
    		log.log(1000,"Failed to change theme.",e);
    		throw e;
    	} catch (ViewException e) {
    		log.log(1000,"Failed to change theme.",e);
    		return CoreUIOutcomes.FAIL_OUTCOME;
    	}
        
        if(this.getDefinition().getLinkMap().size() > 0)
        {
            return(CoreUIOutcomes.SUCCESS_OUTCOME);
        } else {
            return(CoreUIOutcomes.NULL_OUTCOME);
        }
    }
		
	@Override
	protected IApplicationProcessOutcome[] getActionOutcomes() {
		return new IApplicationProcessOutcome[] {
				CoreUIOutcomes.SUCCESS_OUTCOME
		};
	}

	@Override
	protected IApplicationProcessDataType[] getInputTypes() {
		return new IApplicationProcessDataType[]{
				CoreUIDataTypes.THEME_URL_DATA,
				CoreUIDataTypes.PARENT_THEME_URL_DATA
		};
	}

	@Override
	protected IApplicationProcessDataType[] getOutputTypes() {
		return NO_OUTPUTS;
	}

}

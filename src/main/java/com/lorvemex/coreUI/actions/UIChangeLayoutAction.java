/*
 * Changes the view's theme and layout from optional inputs. execute reads the layout URL, the two
 * themes and a set of boolean options, folds the options into a bit mask, and updates the theme
 * only when it differs from the view's current one. It then decides whether to call the view's
 * setLayoutUrl with that mask. It always writes the layout URL the view had before the change to
 * EXISTING_LAYOUT_URL_DATA, can raise a LayoutChanged view event, and returns SUCCESS_OUTCOME or
 * NULL_OUTCOME depending on whether the definition has links.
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
import com.lorvemex.coreUI.prompts.UIEvent;
import com.lorvemex.coreUI.views.ViewException;

/**
 * Changes the layout of a form.
 */
@Inputs({
	@Input(name="lorvemex.coreUI.LayoutURL",type=String.class),
	@Input(name="lorvemex.coreUI.ParentTheme",type=String.class),
	@Input(name="lorvemex.coreUI.Theme",type=String.class),
	@Input(name=UIChangeLayoutAction.KEEP_CURRENT_UI_DATA_NAME,type=Boolean.class),
	@Input(name=UIChangeLayoutAction.KEEP_NEW_UI_DATA_NAME,type=Boolean.class),
	@Input(name=UIChangeLayoutAction.USE_EXISTING_UI_DATA_NAME,type=Boolean.class),
	@Input(name=UIChangeLayoutAction.UPDATE_UI_DATA_NAME,type=Boolean.class),
	@Input(name=UIChangeLayoutAction.RELAYOUT_UI_DATA_NAME,type=Boolean.class),
	@Input(name=UIChangeLayoutAction.ALLOW_NEW_CONTAINER_DATA_NAME,type=Boolean.class),
	@Input(name=UIChangeLayoutAction.NOTIFY_LAYOUT_CHANGED_DATA_NAME,type=Boolean.class)
})
@Outputs({

})
@Outcomes({
"Success"
})
public class UIChangeLayoutAction extends UIBuiltInAction implements
		IUIBuiltInAction {

	// Name of the UIEvent raised on the view when NOTIFY_LAYOUT_CHANGED_DATA is true.
	private static final String VIEW_LAYOUT_CHANGED_EVENT_NAME = 
		"LayoutChanged";

	private static final long serialVersionUID = 1L;

    /**
     * Whether to keep the current UI option.
     */
    public static final String KEEP_CURRENT_UI_DATA_NAME = "lorvemex.coreUI.KeepCurrentUI";
    
    /**
     * Whether to keep the current UI option.
     */
    public static final IApplicationProcessDataType KEEP_CURRENT_UI_DATA =
    	new ApplicationProcessDataType(KEEP_CURRENT_UI_DATA_NAME,Boolean.class.getName()); 

    /**
     * Whether to keep the new UI option.
     */
    public static final String KEEP_NEW_UI_DATA_NAME = "lorvemex.coreUI.KeepNewUI";
    
    /**
     * Whether to keep the new UI option.
     */
    public static final IApplicationProcessDataType KEEP_NEW_UI_DATA =
    	new ApplicationProcessDataType(KEEP_NEW_UI_DATA_NAME,Boolean.class.getName());
    
    /**
     * Whether to use the existing UI option.
     */
    public static final String USE_EXISTING_UI_DATA_NAME = "lorvemex.coreUI.UseExistingUI";
    
    /**
     * Whether to use the existing UI option.
     */
    public static final IApplicationProcessDataType USE_EXISTING_UI_DATA =
    	new ApplicationProcessDataType(USE_EXISTING_UI_DATA_NAME,Boolean.class.getName());

    /**
     * Whether to update the UI option.
     */
    public static final String UPDATE_UI_DATA_NAME = "lorvemex.coreUI.UpdateUI";
    
    /**
     * Whether to update the UI option.
     */
    public static final IApplicationProcessDataType UPDATE_UI_DATA =
    	new ApplicationProcessDataType(UPDATE_UI_DATA_NAME,Boolean.class.getName());
    
    /**
     * Whether to relayout the UI option.
     */
    public static final String RELAYOUT_UI_DATA_NAME = "lorvemex.coreUI.RelayoutUI";
    
    /**
     * Whether to relayout the UI option.
     */
    public static final IApplicationProcessDataType RELAYOUT_UI_DATA =
    	new ApplicationProcessDataType(RELAYOUT_UI_DATA_NAME,Boolean.class.getName());
    
    // When true, this option sets bit 0x20 of the layout mode passed to setLayoutUrl.
    public static final String ALLOW_NEW_CONTAINER_DATA_NAME = "lorvemex.coreUI.AllowNewContainer";
    public static final IApplicationProcessDataType ALLOW_NEW_CONTAINER_DATA =
    	new ApplicationProcessDataType(ALLOW_NEW_CONTAINER_DATA_NAME,Boolean.class.getName());

    /**
     * The existing layout URL.
     */
    public static final String EXISTING_LAYOUT_URL_DATA_NAME = 
    	"lorvemex.coreUI.ExistingLayoutURL";
    
    /**
     * The existing layout URL.
     */
    public static final IApplicationProcessDataType EXISTING_LAYOUT_URL_DATA =
    	new ApplicationProcessDataType(EXISTING_LAYOUT_URL_DATA_NAME,String.class.getName()); 

    /**
     * Whether to notify the change of view to any attached listeners.
     */
    public static final String NOTIFY_LAYOUT_CHANGED_DATA_NAME = 
    	"lorvemex.coreUI.NotifyLayoutChanged";
    
    /**
     * Whether to notify the change of view to any attached listeners.
     */
    public static final IApplicationProcessDataType NOTIFY_LAYOUT_CHANGED_DATA =
    	new ApplicationProcessDataType(NOTIFY_LAYOUT_CHANGED_DATA_NAME,Boolean.class.getName());
    
    // Each flag input is read only when it is present and non-null, and an absent or false flag
    // leaves its bit clear. The layout URL and theme inputs likewise stay null when absent, and
    // those nulls steer the branches below.
    @Override
    public IApplicationProcessOutcome execute(IApplicationProcessData inputData,IApplicationProcessData outputData)
        throws UIProcessException,ApplicationProcessException
    {
        
    	String layoutURL = null;
        if(inputData.containsNotNullData(CoreUIDataTypes.LAYOUT_URL_DATA))
        {
            layoutURL = (String)inputData.getData(CoreUIDataTypes.LAYOUT_URL_DATA);
                
        }
        
        String parentTheme = null;
        if(inputData.containsNotNullData(CoreUIDataTypes.PARENT_THEME_URL_DATA))
        {
            parentTheme = (String)inputData.getData(CoreUIDataTypes.PARENT_THEME_URL_DATA);	
        }
        
        String theme = null;
        if(inputData.containsNotNullData(CoreUIDataTypes.THEME_URL_DATA))
        {
            theme = (String)inputData.getData(CoreUIDataTypes.THEME_URL_DATA);             
        }
        
        //Layout mode flags: 1 keep current, 2 use existing, 4 keep new,
        //8 update, 0x10 relayout, 0x20 allow new container
        int layoutMode = 0;
        // The flags are combined with OR, so their order does not matter. For example,
        // KEEP_CURRENT_UI and RELAYOUT_UI true with the rest absent gives 1 | 0x10 = 0x11; adding
        // USE_EXISTING_UI gives 0x13.
        if(inputData.containsNotNullData(KEEP_CURRENT_UI_DATA))
        {
            boolean value = ((Boolean)inputData.getData(KEEP_CURRENT_UI_DATA)).booleanValue();
            if (value)
            {
            	layoutMode |= 1;
            }
        }
        
        if(inputData.containsNotNullData(KEEP_NEW_UI_DATA))
        {
            boolean value = ((Boolean)inputData.getData(KEEP_NEW_UI_DATA)).booleanValue();
            if(value)
            {
                layoutMode |= 4;
            }
        }
        
        if(inputData.containsNotNullData(USE_EXISTING_UI_DATA))
        {
            boolean value = ((Boolean)inputData.getData(USE_EXISTING_UI_DATA)).booleanValue();
            if(value)
            {
                layoutMode |= 2;
            }
        }
        
        if(inputData.containsNotNullData(UPDATE_UI_DATA))
        {
            boolean value = ((Boolean)inputData.getData(UPDATE_UI_DATA)).booleanValue();
            if(value)
            {
                layoutMode |= 8;
            }
        }
        
        if(inputData.containsNotNullData(RELAYOUT_UI_DATA))
        {
            boolean value = ((Boolean)inputData.getData(RELAYOUT_UI_DATA)).booleanValue();
            if(value)
            {
                layoutMode |= 0x10;
            }
        }
        
        if(inputData.containsNotNullData(ALLOW_NEW_CONTAINER_DATA))
        {
            boolean value = ((Boolean)inputData.getData(ALLOW_NEW_CONTAINER_DATA)).booleanValue();
            if(value)
            {
                layoutMode |= 0x20;
            }
        }
        
        // themeSameAsExisting is true only when both the theme and the parent theme match the
        // view's current values, as judged by StringUtils.compareStrings. The result decides the
        // theme update and also feeds the layout decision below.
        String existingParentTheme = this.getProcess().getView().getParentTheme();
        String existingTheme = this.getProcess().getView().getTheme();
        boolean themeSameAsExisting = 
        	StringUtils.compareStrings(existingTheme,theme) &&
        	StringUtils.compareStrings(existingParentTheme,parentTheme);
        
        // When the themes differ, only the non-null inputs are written, so a missing theme or
        // parent theme input leaves that part of the view as it was. A ViewException here becomes
        // a UIProcessException under the ErrorRunningAction key.
        if (!themeSameAsExisting) {
        	try {
	        	//Update the view theme
	        	if(parentTheme != null)
	        	{
	        		this.getProcess().getView().setParentTheme(parentTheme);
	        	}
	        	
	        	if(theme != null)
	        	{
	        		this.getProcess().getView().setTheme(theme);           
	        	}
        	} catch (ViewException e) {
        		throw new UIProcessException(e,"ErrorRunningAction",
        			"Failed to change theme:"+theme+" "+parentTheme); 
        	}
        } 
        		
        // The layout URL is read before any layout change so that the output below reports the
        // previous layout, not the new one.
        String existingLayout = 
        	this.getProcess().getView().getLayoutUrl();
        boolean urlSameAsExisting = StringUtils.compareStrings(existingLayout,layoutURL);
        
        // A layout is applied when a URL is given and at least one holds: the use-existing bit 2
        // is clear, the theme changed, or the URL differs. Example: with bit 2 set, the same theme
        // and the same URL, the call is skipped; the same inputs with a different URL call
        // setLayoutUrl with the mask.
        if(layoutURL != null && (((layoutMode & 2) == 0) ||
        	!themeSameAsExisting || !urlSameAsExisting))
        {   
        	try {       
        		this.getProcess().getView().setLayoutUrl(layoutURL,layoutMode);        
        	} catch (Exception e) {
        		throw new UIProcessException(e,"ErrorRunningAction",
                "Failed to change layout for URL:"+layoutURL);
        	}
        } else {
	        // With neither a URL nor a theme given, setLayoutUrl is called with null and the mask.
	        // With no URL but a theme, nothing beyond the theme update is done.
	        if(layoutURL == null && theme == null)
	        {
	        	try {
	        		this.getProcess().getView().setLayoutUrl(null,layoutMode);	        		
	        	} catch (Exception e) {
	        		throw new UIProcessException(e,"ErrorRunningAction",
	        			"Failed to change layout for URL:"+layoutURL);
	        	}	        	
	        }
        }
        
        //Always update the existing layout URL output
        outputData.setData(EXISTING_LAYOUT_URL_DATA,existingLayout);
        
        // The event is raised only when the notify input is present and true, and it is raised
        // after the layout step.
        if(inputData.containsNotNullData(NOTIFY_LAYOUT_CHANGED_DATA))
        {
            boolean nofifyLayoutChanged = 
            	((Boolean)inputData.getData(NOTIFY_LAYOUT_CHANGED_DATA)).booleanValue();
            if(nofifyLayoutChanged)
            {     
            	getProcess().getView().raiseViewListenerEvent(
            			new UIEvent(VIEW_LAYOUT_CHANGED_EVENT_NAME));
            }
        }
        
        // The outcome depends only on whether the definition has links: SUCCESS_OUTCOME when it
        // has any, NULL_OUTCOME when it has none.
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
				CoreUIDataTypes.LAYOUT_URL_DATA,
				CoreUIDataTypes.THEME_URL_DATA,
				KEEP_CURRENT_UI_DATA,
				KEEP_NEW_UI_DATA,
				USE_EXISTING_UI_DATA,
				UPDATE_UI_DATA
		};
	}

	@Override
	protected IApplicationProcessDataType[] getOutputTypes() {
		return NO_OUTPUTS;
	}

}

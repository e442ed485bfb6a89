package com.lorvemex.coreUI.actions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.localisation.ResourceBundleManager;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.pageDefinition.IPageDefinitionServer;
import com.lorvemex.coreUI.pageDefinition.PageDefinitionFileServer;
import com.lorvemex.coreUI.pageDefinition.PageDefinitionServer;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.IUIProcessManager;
import com.lorvemex.coreUI.processes.IUIProcessResolverContext;
import com.lorvemex.coreUI.processes.UIProcessException;
import com.lorvemex.coreUI.processes.UIProcessResolverContextFactory;
import com.lorvemex.coreUI.prompts.IPromptView;
import com.lorvemex.coreUI.views.promptMappings.IPromptMapping;

import java.util.Locale;

/**
 * Base action for preloading process definitions, page definitions, document formats and messages.
 */
@Inputs
(
	@Input(name="lorvemex.coreUI.AllowDatabasePromptLookup" , type=Boolean.class)
)
@Outputs(value = {})
@Outcomes("Success")
public abstract class BasePreloadResourcesAction extends UIBuiltInAction implements IUIAction
{
	/**
	 * 
	 * @see UIBuiltInAction
	 */
	private static final long serialVersionUID = 1L;
	
	private static Logger logger = Logger.getLogger(BasePreloadResourcesAction.class.getName());
	
	/**
	 * 
	 * 
	 * @see com.lorvemex.coreUI.actions.UIBuiltInAction<code>.execute({@link IApplicationProcessData}, {@link IApplicationProcessData})</code>
	 */
	@Override
	public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData) throws UIProcessException, ApplicationProcessException
	{
		// When the input is absent this defaults to false and the plain page definition server is
		// used.
		Boolean allowDatabsePromptLooup = UIActionFunctions.getOptionalDataItem(inputData , CoreUIDataTypes.ALLOW_DATABASE_PROMPT_LOOKUP, false);
		
		// The resolver context below uses the view's theme and parent theme, so everything
		// preloaded is resolved for the current theme.
		String theme = getProcess().getView().getTheme();
		String parentTheme = getProcess().getView().getParentTheme();
		Context context = new Context();
		context.processResolverContext = UIProcessResolverContextFactory.getInstance().getContext(theme, parentTheme);
		context.processManager = getProcess().getView().getProcessManager();
		if(allowDatabsePromptLooup)
		{
			context.pageDefServer = PageDefinitionServer.getServerWithDatabaseSupport();
		}
		else
		{
			context.pageDefServer = PageDefinitionServer.getServer();
		}
		// The locale is taken here so loadMessages loads bundles for the current user's language.
		context.locale = getProcess().getView().getUserLocale();
		
		// Subclasses choose what is loaded. The default preload does nothing.
		preload(context);
		
		return CoreUIOutcomes.SUCCESS_OUTCOME;
	}
	
	/**
	 * Performs the preload.
	 * 
	 * @throws UIProcessException
	 */
	protected void preload(Context context) throws UIProcessException
	{
	}
	
	// Failures are only logged, so one bad id does not stop the rest of the preload.
	protected void loadProcess(String processId, Context context) throws UIProcessException
	{
		//load the process. We need to preload process definitions to enable the use of preloaded prompts
		try
		{
			context.processManager.getProcessDef(context.processResolverContext, processId);
		}
		catch (Exception e)
		{
			logger.log(1000, "Failed to preload process definition " + processId, e);	
		}
	}
	
	/** Load a page definition */
	protected void loadPageDefinition(String pageDefId, String processId, Context context)
	{
		// Every exception is logged and swallowed, so a preload failure never changes the outcome.
		try
		{
			//load the prompt. Now we support prompts that are defined in theme specific prompt mapping files, we need to load prompts
			IPromptMapping promptMapping = null; 
			//we need to check the Prompt View to see if it has support for prompt mapping
			if(processId != null && getProcess().getView() instanceof IPromptView)
			{
				//get the prompt
				promptMapping = ((IPromptView)getProcess().getView()).getPromptMapping(PageDefinitionFileServer.getThemedUrl(context.processResolverContext.getTheme() , pageDefId), processId , getState());
				//if no prompt get the non folder specific mappings
				if(promptMapping == null)
				{
					// A themed mapping is tried first. The plain page id is used only when no
					// themed mapping exists.
					promptMapping = ((IPromptView)getProcess().getView()).getPromptMapping(pageDefId , processId , getState());
				}
			}
			// When a prompt mapping exists, the page definition is not loaded from the server.
			if(promptMapping == null)
			{
				//get the prompt def
				context.pageDefServer.loadPageDefinition(pageDefId, context.processResolverContext.getTheme(), context.processResolverContext.getParentTheme());
			}
		}
		catch (Exception e)
		{
			logger.log(1000, "Failed to preload page definition " + pageDefId, e);	
		}
	}
	
	/** Load a document format */
	protected void loadDocumentFormat(String documentFormatId, Context context)
	{
		try
		{
			//load the document
			context.pageDefServer.loadPageDefinition(documentFormatId, context.processResolverContext.getTheme(), context.processResolverContext.getParentTheme());
		}
		catch (Exception e)
		{
			logger.log(1000, "Failed to preload document format " + documentFormatId, e);	
		}
	}
	
	/** Load some messages */
	protected void loadMessages(String baseName, Context context)
	{
		try
		{
			// The result is discarded: this call is made only to load the bundle ahead of use.
			ResourceBundleManager.getBundle(baseName, context.locale);
		}
		catch (Exception e)
		{
			logger.log(1000, "Failed to preload messages " + baseName, e);	
		}
	}

	// This holds the settings built once in execute and shared by every load call during one
	// preload.
	public class Context
	{
		IUIProcessResolverContext processResolverContext;
		IUIProcessManager processManager;
		IPageDefinitionServer pageDefServer;
		Locale locale;
	}
}

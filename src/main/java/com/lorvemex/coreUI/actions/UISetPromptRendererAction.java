/*
 * Replaces the renderer of the process's prompt view with a new instance of the class named by the
 * Classname input. A missing class name gives MissingData. A view that is not a prompt view, or a
 * class that cannot be loaded, created or cast to IPromptRenderer, gives ConfigurationError.
 * Otherwise the outcome is Success.
 */
package com.lorvemex.coreUI.actions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.CoreDataTypes;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;
import com.lorvemex.coreUI.prompts.IPromptRenderer;
import com.lorvemex.coreUI.prompts.IPromptView;

/**
 * Sets the component responsible for rendering a prompt view
 */
@Inputs(
	@Input(name="Classname", type=String.class)
)
@Outputs({})
@Outcomes({"Success"})
public class UISetPromptRendererAction extends UIBuiltInAction implements IUIBuiltInAction
{
	private static final long serialVersionUID = 1L;

	@Override
	public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData)
			throws UIProcessException, ApplicationProcessException {
		
		String promptRendererClassname = null;
		if (inputData.containsNotNullData(CoreDataTypes.CLASSNAME_DATA))
		{
			promptRendererClassname = (String)inputData.getData(CoreDataTypes.CLASSNAME_DATA);
			
			// first check the view is a prompt
			if (!(getProcess().getView() instanceof IPromptView))
			{
				throw new UIProcessException("ConfigurationError", "Cannot set the prompt renderer on the view, as the view is not a prompt view");
			}
			
			try
			{
				// The name is resolved through the current thread's context class loader rather
				// than this class's own loader.
				ClassLoader loader = Thread.currentThread().getContextClassLoader();
				Class<IPromptRenderer> promptRendererClass = (Class<IPromptRenderer>)loader.loadClass(promptRendererClassname);
				// newInstance needs an accessible no-argument constructor. Assigning to
				// IPromptRenderer throws ClassCastException when the class does not implement it,
				// and the catch below turns either failure into ConfigurationError.
				IPromptRenderer renderer = promptRendererClass.newInstance();
				
				IPromptView view = (IPromptView)getProcess().getView();
				view.setPromptRenderer(renderer);
			}
			catch (Exception e)
			{
				throw new UIProcessException(e, "ConfigurationError", "Exception while creating prompt renderer class");
			}
			return CoreUIOutcomes.SUCCESS_OUTCOME;
		}
		else
		{
			throw new UIProcessException("MissingData", "You must supply a value for the Classname input");
		}
	}
}

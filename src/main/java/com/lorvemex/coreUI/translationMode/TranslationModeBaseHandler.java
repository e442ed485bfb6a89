package com.lorvemex.coreUI.translationMode;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.ApplicationProcessOutcome;
import com.lorvemex.core.application.process.IApplicationProcess;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessListener;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.localisation.IMessageResource;
import com.lorvemex.core.localisation.Locale;
import com.lorvemex.core.localisation.TranslationRegistry;
import com.lorvemex.core.signOn.PrivilegeManager;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.coreUI.pageDefinition.IExtendedPageRendererContext;
import com.lorvemex.coreUI.pageDefinition.IMessage;
import com.lorvemex.coreUI.pageDefinition.ITextElement;
import com.lorvemex.coreUI.pageDefinition.RenderedElement;
import com.lorvemex.coreUI.pageDefinition.RendererException;
import com.lorvemex.coreUI.processes.IUIProcess;
import com.lorvemex.coreUI.processes.IUIProcessRunner;
import com.lorvemex.coreUI.processes.UIProcessContext;
import com.lorvemex.coreUI.processes.UIProcessException;
import com.lorvemex.coreUI.prompts.IPromptRenderer;
import com.lorvemex.coreUI.prompts.IPromptView;
import com.lorvemex.coreUI.views.ViewException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class TranslationModeBaseHandler extends TranslationHelper {

	private static Logger logger = Logger.getLogger(TranslationModeBaseHandler.class.getName());
	// Categories used when registering translations with the TranslationRegistry
	public static final String REGISTRY_CATEGORY_PROMPT = "PROMPT";
	public static final String REGISTRY_CATEGORY_ELEMENT = "ELEMENT";

	private IPromptView view;
	private IUIProcess process;
	private boolean enabled = false;
	/**
	 * Every handler shares the single TranslationLogger, so dedup of missing entries spans all
	 * handlers.
	 */
	private TranslationLogger translationLogger = TranslationLogger.getInstance();

	/**
	 * Enable the handler.
	 */
	public void enable() {
		// The registry is only updated when the state actually changes; repeated enable or disable
		// calls do nothing.
		if (!getEnabled()) {
			enabled = true;
			TranslationRegistry.getInstance().setEnabled(getEnabled());
		}
	}

	/**
	 * Disable the handler.
	 */
	public void disable() {
		if (getEnabled()) {
			enabled = false;
			TranslationRegistry.getInstance().setEnabled(getEnabled());
		}
	}

	public boolean getEnabled() {
		return enabled;
	}

	/**
	 * @param view the view to set
	 */
	public void setView(IPromptView view) {
		this.view = view;
	}

	/**
	 * @return the view
	 */
	public IPromptView getView() {
		return view;
	}

	protected List<IMessageResource> registerElementTranslationWithReference(RendererHelper rendererHelper,
			ITextElement element, String catagory, String reference, String contextDefaultMessageResource,
			String viewDefaultMessageResource, Locale locale) {

		// Holds resources from applicable child messages first, then from the element's own base
		// and id; null results are left out.
		List<IMessageResource> resources = new ArrayList<IMessageResource>();
		if (element.hasMessages()) {
			for (IMessage message : element.getMessages()) {
				try {
					// Applicability with no expression counts as true. The prompt's input data is
					// passed when there is a prompt; otherwise it is looked up inside
					// checkBooleanExpression.
					if (checkBooleanExpression(message.getApplicability(),
							rendererHelper.getContext().getPrompt() == null ? null
									: rendererHelper.getContext().getPrompt().getInputData(),
							true, rendererHelper.getPromptRenderer(), rendererHelper.getContext())) {
						String messageBase = evaluateVariableOrExpression(message.getMessageBase(), rendererHelper);
						String messageId = evaluateVariableOrExpression(message.getMessageId(), rendererHelper);
						IMessageResource resource = registerTranslationWithReference(messageBase, messageId, catagory,
								reference, contextDefaultMessageResource, viewDefaultMessageResource, locale, true);
						if (resource != null) {
							resources.add(resource);
						}
					}
				} catch (ViewException e) {
					// Skip messages whose prompt data cannot be retrieved
				}
			}
		}

		// The element's own message is always registered, whatever the applicability of its child
		// messages.
		String messageBase = evaluateVariableOrExpression(element.getMessageBase(), rendererHelper);
		String messageId = evaluateVariableOrExpression(element.getMessageId(), rendererHelper);
		IMessageResource resource = registerTranslationWithReference(messageBase, messageId, catagory, reference,
				contextDefaultMessageResource, viewDefaultMessageResource, locale, true);
		if (resource != null) {
			resources.add(resource);
		}

		return resources;
	}

	/**
	 * Copies res2's messages into res1 and returns res1; matching keys are handled by
	 * res1.addMessage, and entries that fail validation are dropped.
	 */
	protected IMessageResource mergeMessageResources(IMessageResource res1, IMessageResource res2) {
		Map<String, String> resMessages = res2.getMessages();
		for (Map.Entry<String, String> entry : resMessages.entrySet()) {
			try {
				res1.addMessage(entry.getKey(), entry.getValue());
			} catch (PropertyValidationException e) {
				// Skip messages that fail validation
				continue;
			}
		}

		return res1;
	}

	protected void logMissingTranslation(String promptURL, String elementPath, String elementId) {
		translationLogger.logMissingTranslation(promptURL, elementPath, elementId);
	}

	/**
	 * Returns null when there is no helper or evaluation fails; a null result later makes
	 * registerTranslationWithReference return null for a null message id.
	 */
	protected String evaluateVariableOrExpression(String value, RendererHelper rendererHelper) {
		if (rendererHelper != null) {
			rendererHelper.getPromptRenderer();
			IExtendedPageRendererContext context = rendererHelper.getContext();

			try {
				return context.getEvaluator().evaluateVariableOrExpression(value);
			} catch (RendererException e) {
				logger.log(1000, "EvaluateVariableOrExpression:" + "Error evaluating expression,", e);
			}
		}
		return null;
	}

	/**
	 * Evaluate a boolean expression in the context of this renderer and this
	 * view data.
	 * 
	 * @param expression
	 *            The expression to evaluate.
	 * @param actionInputData
	 *            The action input data, looked up from the prompt if null
	 * @param defaultValue
	 *            the result if the expression is empty or there is an
	 *            exception evaluating it
	 * @param renderer
	 *            Prompt renderer
	 * @param context
	 *            Renderer Context
	 * @return True if the IF has evaluated to true or false otherwise. Defaults
	 *         to defaultValue if there is a problem with the
	 *         expression.
	 */
	protected boolean checkBooleanExpression(String expression, IApplicationProcessData actionInputData,
			boolean defaultValue, IPromptRenderer renderer, IExtendedPageRendererContext context) {
		boolean result = defaultValue;
		if (StringUtils.isEmpty(expression)) {
			return result;
		}
		try {
			if (actionInputData == null) {
				actionInputData = getActionInputData(renderer, context);
			}
			// actionInputData may still be null here if the prompt gave none.
			return context.getEvaluator().checkBooleanExpression(expression, actionInputData, defaultValue);
		} catch (RendererException e) {
			logger.log(1000, "CheckBooleanExpression:" + "Error evaluating expression,", e);
		}
		return result;
	}

	protected IApplicationProcessData getActionInputData(IPromptRenderer renderer,
			IExtendedPageRendererContext context) {
		if (context.getPrompt() != null) {
			try {
				return context.getPrompt().getInputData();
			} catch (ViewException e) {
				logger.log(1000, "Error getting prompt data. Page:" + context.getPageDefinitionUrl());
			}
		}

		return null;
	}

	protected IApplicationProcessOutcome executeProcess(String processId, IApplicationProcessData inputData,
			IApplicationProcessData outputData) throws ApplicationProcessException {
		// Only one process runs per handler at a time; a second request while one is running gets
		// a "Busy" outcome and nothing is started.
		if (process != null) {
			logger.log(300, "Process " + process.getProcessID() + " is still running");
			return new ApplicationProcessOutcome("Busy");
		}

		IUIProcessRunner runner = getView().getProcessRunner();
		boolean started = false;
		try {
			{
				// setup the process context
				UIProcessContext.makeContext(runner, PrivilegeManager.getInstance());

				// make sure the process can find the view
				runner.getView().setProcessRunner(runner);

				// create the process
				process = runner.getView().getProcessManager().createProcess(processId);

				// process has already been set to null here, so the busy guard stays clear after
				// this failure.
				if (process == null) {
					throw new UIProcessException("CouldNotMakeProcess", "Could not create process " + processId);
				}

				// initialise the process so that subsequent calls work.
				process.initialise();

				// make sure the proces has access to the UI.
				process.setView(runner.getView());

				// Set the correct calltype
				process.setCallType(IUIProcess.CallType.EXECUTE_PROCESS);

				// Add a listener to clear the process once finished.
				process.addListener(new TranslationModeHandlerProcessListener());

				// Call the process and return the outcome.
				IApplicationProcessOutcome outcome = process.start(inputData);
				started = true;
				// Output is copied straight after start returns. If initialise or start throws,
				// process is cleared in the finally block so later calls can run.
				outputData.addAll(process.getOutputData());

				return outcome;
			}
		} finally {
			if (!started) {
				process = null;
			}
			// The process context is cleared on every exit path, including when the process could
			// not be created.
			UIProcessContext.clearContext();
		}
	}

	protected abstract boolean processComponentEvent(Object event);

	protected abstract boolean processWindowEvent();
	
	protected abstract Map<String, IMessageResource> registerActivePromptsTranslations();
	
	protected abstract RendererHelper findRenderedElement(Object component);

	/**
	 * Attempt to find the rendered infomation about this component by looking in all prompts (parent and its ancestors)
	 */
	protected abstract RenderedElement<Object> lookupAndMatchComponent(IPromptRenderer renderer, Object component);

	/**
	 * Inner class so that processEnded can clear the enclosing handler's process field and allow
	 * the next executeProcess call.
	 */
	public class TranslationModeHandlerProcessListener implements IApplicationProcessListener {

		public void processStarted(IApplicationProcess p, IApplicationProcessData inputData) {
			// no action required
		}

		public void processPaused(IApplicationProcess p) {
			// no action required
		}

		public void processRestored(IApplicationProcess p) {
			// no action required
		}

		public void processEnded(IApplicationProcess p, IApplicationProcessOutcome outcome) {
			process = null;
		}
	}

}

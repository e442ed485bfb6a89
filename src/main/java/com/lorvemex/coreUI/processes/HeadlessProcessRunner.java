/*
 * Runs UI processes with no UI attached by overriding the link check of its parent runner. A
 * missing link is an error only when the process is still running and the current state is not a
 * prompt. Prompt states met here are let through, but they are logged when their page is not
 * "/DummyPrompt".
 */
package com.lorvemex.coreUI.processes;

import com.lorvemex.core.utilities.Logger;
import com.lorvemex.coreUI.states.IUIPromptState;
import com.lorvemex.coreUI.states.IUIState;
import com.lorvemex.coreUI.views.IProcessView;

/**
 * Implementation of IUIProcessRunner for when no UI exists
 */

public class HeadlessProcessRunner extends UIProcessRunner implements IUIProcessRunner
{
	/**
	 * Trace logger.
	 */
	private static final Logger logger = Logger.getLogger(HeadlessProcessRunner.class);

	/**
	 * Serial Id
	 */
	private static final long serialVersionUID = 1L;

	public HeadlessProcessRunner(IProcessView view, IUIProcessManager processManager)
	{
		super(view, processManager);
	}

	public HeadlessProcessRunner(IProcessView view)
	{
		super(view);
	}

	@Override
	protected void verifyLink(IUIProcessLink link, IUIProcess currentProcess, IUIState currentState) throws UIProcessException
	{
		// A null link in an ended process, or at a prompt state, passes; a null link in a running
		// process at a non-prompt state throws "InvalidLink".
		if (link == null && !(currentProcess.getEnded()) && !(currentState instanceof IUIPromptState))
		{
			throw new UIProcessException("InvalidLink", "Error with process diagram. Process link is null at Process '" + currentProcess.getProcessID()
					+ "' State '" + ((currentState != null) ? currentState.getStateID() : "null") + "'");
		}

		// Warn about prompt states within background processes that are not
		// a 'dummy prompt'.

		if (currentState instanceof IUIPromptState && currentState.getDefinition() != null)
		{
			// Only prompts that have a definition are inspected; any URL other than
			// "/DummyPrompt", including null, is logged at level 800 and processing continues.
			if (!"/DummyPrompt".equals(currentState.getDefinition().getUrl()))
			{
				logger.log(
						800,
						String.format(
								"A prompt state (%s in %s) has been used in a background process and is not a 'Dummy Prompt' (url is %s).",
								currentState.getStateID(),
								currentProcess.getProcessID(),
								currentState.getDefinition().getUrl()));
			}
		}
	}
}

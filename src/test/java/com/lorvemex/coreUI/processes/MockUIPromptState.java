/*
 * A prompt state for tests that records whether entering the state and prompt initialisation were
 * reached. enteringState sets its flag and then runs the real behaviour, while initialisePrompt
 * replaces the real one entirely, so the prompt passed in is not initialised by the superclass.
 */
package com.lorvemex.coreUI.processes;

import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.coreUI.processes.definitions.IUIStateDef;
import com.lorvemex.coreUI.prompts.IPrompt;
import com.lorvemex.coreUI.states.IUIState;
import com.lorvemex.coreUI.states.UIPromptState;
import com.lorvemex.coreUI.views.ViewException;

public class MockUIPromptState extends UIPromptState {

	private static final long serialVersionUID = 1L;
	
	private boolean enterStateCalled = false;
	private boolean initialisePromptCalled = false;
	
	protected IUIProcessLink enteringState (IUIState prevState, IApplicationProcessData promptInputData, IUIProcessLink nextLink) throws UIProcessException {
		// Set before delegating, so it reads true even if the superclass throws.
		this.enterStateCalled = true;
		return super.enteringState(prevState, promptInputData, nextLink);
	}
	
	public String getUrl() {
		return super.getUrl();
	}
	
	protected void initialisePrompt (IPrompt prompt) throws ViewException
	{
		this.initialisePromptCalled = true;
	}
	
	public void setDefinition(IUIStateDef def) throws UIProcessException{
		super.setDefinition(def);
	}
	
	public boolean isEnterStateCalled()
	{
		return this.enterStateCalled;
	}

	public boolean isInitialisePromptCalled()
	{
		return this.initialisePromptCalled;
	}
}

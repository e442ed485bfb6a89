/*
 * A minimal concrete UI state for tests: it declares no inputs, outputs or handled events, its
 * action data hooks do nothing, and overrideNextState returns null.
 */
package com.lorvemex.coreUI.processes;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataMappings;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessMetaData;
import com.lorvemex.coreUI.states.IUIState;
import com.lorvemex.coreUI.states.UIState;
import com.lorvemex.coreUI.states.UIStateMetaData;

public class MockUIState extends UIState {

    public MockUIState ()
    {
    	super();
    }
    
    @Override
    public IUIState overrideNextState(IUIState nextState) {
	// Ignores the proposed next state and returns null for every argument.
	return null;
    }

    @Override
    protected IApplicationProcessDataType[] getInputTypes() {
	// Uses the shared empty constants from UIStateMetaData, so the state accepts no inputs,
	// produces no outputs and handles no events.
	return UIStateMetaData.NO_INPUTS;
    }

    @Override
    protected IApplicationProcessDataType[] getOutputTypes() {
	return UIStateMetaData.NO_OUTPUTS;
    }

    @Override
    protected IUIHandledEvent[] getHandledEvents() {
	return UIStateMetaData.NO_EVENTS;
    }

    /**
     * Leaves actionData unchanged and ignores the mappings; processActionData below does the same.
     */
    @Override
    protected void prepareActionData(IApplicationProcessData actionData, IApplicationProcessDataType[] actionDataTypes, IApplicationProcessDataMappings preProcessDataMappings) throws ApplicationProcessException, UIProcessException {
    }
    
    protected void processActionData (IApplicationProcessData actionData, IApplicationProcessMetaData actionMetaData, IApplicationProcessDataMappings postProcessDataMappings) throws ApplicationProcessException, UIProcessException
    {
    }
}

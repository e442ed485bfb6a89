package com.lorvemex.coreUI.actions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.coreUI.processes.UIProcessException;

import java.io.Serializable;

/**
 * This interface represent something that either directly, or via a sub-process,
 * performs an action.
 * 
 * 
 */
public interface IUIAction
        extends Serializable
{
    /**
     * Shared empty arrays, so an action with no inputs or outputs can return these instead of
     * null.
     */
    static final IApplicationProcessDataType[] NO_INPUTS = {};
    static final IApplicationProcessDataType[] NO_OUTPUTS = {};

    /**
     * Perform the actual action. Note for a built-in action this will just
     * return an outcome. To the processes built in actions are sub-state
     * machines.
     *
     * @param inputData - the input data
     * @param outputData - the output data
     *
     * @return the outcome of the action.
     */
    IApplicationProcessOutcome execute(final IApplicationProcessData inputData,
            final IApplicationProcessData outputData)
            throws UIProcessException, ApplicationProcessException;

}

package com.lorvemex.coreUI.factories;

import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.actions.IUIActionExecutor;
import com.lorvemex.coreUI.processes.IUIProcess;
import com.lorvemex.coreUI.processes.UIProcessException;
import com.lorvemex.coreUI.processes.definitions.IUIActionDef;
import com.lorvemex.coreUI.processes.definitions.IUIProcessDef;
import com.lorvemex.coreUI.processes.definitions.IUIStateDef;
import com.lorvemex.coreUI.states.IUIState;

/**
 * This is the UI process factory. It will construct a IUIProcess given the meta-data for the process and
 * attach the appropriate implementations to the actions and states that implement the process.
 *
 *
 */
public interface IUIProcessFactory
{

    /**
     * Gets a process for to be run from a definition.
     *
     * @param processDefinition the process definition.
     * @return a process that will be run.
     */
    IUIProcess getProcessForDefinition(final IUIProcessDef processDefinition)
        throws UIProcessException;


    /**
     * Gets a state for a given state definition. This should configure but not start the process.
     * @param stateDef
     * @param process
     * @return
     * @throws UIProcessException
     */
    IUIState getStateForDefinition(final IUIStateDef stateDef, final IUIProcess process)
        throws UIProcessException;

    /**
     * Gets an action for a given action definition. This should configure but not execute the action instance.
     * Where this the action defines one or more process this should create the appropriate instance of the
     * IUIProcess.
     *
     * @param actionDef definition
     * @param process that called this action
     *
     * @return action - may contain or call another process
     */
    IUIAction getActionForDefinition(final IUIActionDef actionDef, final IUIProcess process)
        throws UIProcessException;

    /**
     * The the action executor for the given action definition, or null if they do not have an action executor
     *
     * @param actionDef
     * @param process
     * @return
     * @throws UIProcessException
     */
    IUIActionExecutor getActionExecutorForDefinition(final IUIActionDef actionDef, final IUIProcess process)
            throws UIProcessException;
}

package com.lorvemex.coreUI.actions;

import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.coreUI.processes.IUIProcess;
import com.lorvemex.coreUI.processes.UIProcessException;
import com.lorvemex.coreUI.processes.definitions.IUIActionDef;
import com.lorvemex.coreUI.states.IUIState;
import com.lorvemex.coreUI.views.IProcessView;

/**
 * This interface represent something that contain the meta data about an action such security information and
 * data mappings. These actions are used to link states.
 * It has the configuration and also wrap the actual action which may either directly, or via a sub-process,
 * perform the action.
 * 
 * 
 */
public interface IUIBuiltInAction
        extends IUIAction
{
    /**
     * @param process the process to set
     */
    void setProcess(final IUIProcess process);

    /**
     * @return Returns the process.
     */
    IUIProcess getProcess();

    /**
     * @param state the state to set
     */
    void setState(final IUIState state);

    /**
     * @return Returns the state.
     */
    IUIState getState();

    /**
     * @param actionDef the actionDef to set
     */
    void setDefinition(final IUIActionDef actionDef);

    /**
     * @return Returns the actionDef.
     */
    IUIActionDef getDefinition();

    /**
     * Gets the action this is wrapping.
     *
     * @return an action.
     */
    IUIAction getAction();

    /**
     * Gets the output data this action has produced.
     *
     * @return the output data.
     */
    IApplicationProcessData getOutputData();

    /**
     * Gets the metadata for this action.
     *
     * @return the action metadata.
     */
    IUIActionMetaData getActionMetaData();
    
    /**
     * Check to see if the user has sufficient privileges to run this action. If not, throws a UIProcessException.
     */
    void checkPrivileges() throws UIProcessException;

    /**
     * Get the view for this process, if it has one.
     * 
     * @return The view, or null if there is not one
     */
    IProcessView getView();
    
    /**
     * Set the view for this process if it is defined
     * @param view The view to set 
     */  
    void setView(IProcessView view);
}

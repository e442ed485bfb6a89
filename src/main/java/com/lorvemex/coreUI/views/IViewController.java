package com.lorvemex.coreUI.views;

import com.lorvemex.core.events.IEvent;

/**
 * A UI controller which can control the process of UI processes on a view and provide additional
 * hooks to replace, suppress and otherwise manage the interaction with the UI process.
 */
public interface IViewController
{
    /**
     * 
     * @param view The view the UI processes are attached to.
     * @throws ViewException The view could not be assigned to the controller.
     */
    abstract public void setView(IView view) throws ViewException;

    /**
     * Returns the view given to setView. Before setView has been called the result depends on the
     * implementation.
     */
    abstract public IView getView();
    
    /**
     * Indicates that a controller has become the current controller in a view.
     */
    public void enterState(IViewController newController) throws ViewException;
    
    /**
     * Indicates that a controller is no longer a current controller on a view.
     */
    public void leaveState(IViewController controller) throws ViewException;

    /**
     * Processes events of type <code>ViewEvent</code>.
     * @param event The event to be processed.
     * @return True if processed, otherwise false.
     */
    public boolean processInternalViewEvent(IEvent event) throws ViewException;

    /**
     * Used to update any of the view fields when the UI state changes.
     * @throws ViewException 
     */
    public void updateView() throws ViewException;
    
    /**
     * Used to enable or disable event processing for the controller.
     * When disabled the events raised either suppressed (for non user input events such as device display events) or queued internally waiting for events to be enabled again
     * @param enableController True to enable event processing, disable to false or queue events for later processing.
     */
    public void setEnableController(boolean enableController);
    
    /**
     * Returns if the controller is enabled.
     * @return True if enabled otherwise false.
     */
    public boolean getEnableController();
}

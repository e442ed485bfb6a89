package com.lorvemex.coreUI.views;

import com.lorvemex.core.events.IEvent;

/**
 * Interface for creating listeners to act upon view events after the view controller has seen them.
 * This could be used to draw a layout created by the view following the processing of an
 * UI completed event.
 */
public interface IControlledViewListener {


    /**
     * Process a view event once it has been processed by the view controller.
     * 
     * @param view the calling view
     * @param event the event that has been raised
     */
    public void eventProcessed(IView view, IEvent event);


    /**
     * A runnable has been queued for execution in the UI thread.
     * 
     * @param view the calling view
     * @param event the runnable that has been pushed to the queue.
     */
    public void eventQueued(IView view, Runnable event);


    /**
     * A runnable is being executed in the UI thread after the view has been drawn.
     * 
     * @param view the calling view
     * @param event the runnable that is being executed.
     */
    public void eventExecuteAfterDraw(IView view, Runnable event);

}

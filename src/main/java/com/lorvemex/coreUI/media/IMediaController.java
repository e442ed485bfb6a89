package com.lorvemex.coreUI.media;

import com.lorvemex.core.events.IEventExecutor;

/**
 * Interface for a media controller.
 */
public interface IMediaController {

    //================================================================================
    // Public methods
    //================================================================================

    /**
     * Controller status.
     */
    public enum ControllerStatus {
        /**
         * A status event built without a status reports CLOSED, so CLOSED is also the default when
         * none is known.
         */
        CLOSED, REALIZING, REALIZED, STOPPED, PLAYING, CAPTURING, ERROR
    }

    /**
     * Set the controller name.
     *
     * @param name
     */
    public void setName(String name);

    /**
     * Get the controller name.
     * 
     * @return String The controller name
     */
    public String getName();
    
    /**
     * Set the event executor to use.  This is used to inform the application of the
     * activity of the controller.
     *
     * @param value
     */
    public void setEventExecutor(IEventExecutor value);

    /**
     * Assign a listener that will be sent any controller events.
     *
     * @param listener
     */
    public void setListener(IMediaListener listener);

}

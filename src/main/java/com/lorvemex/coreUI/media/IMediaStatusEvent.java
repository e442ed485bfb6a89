package com.lorvemex.coreUI.media;

import com.lorvemex.core.events.IEvent;

/**
 * Status details from the controller.
 */
public interface IMediaStatusEvent extends IEvent {

    /**
     * Get the controller status.
     *
     * @return ControllerStatus
     */
    public IMediaController.ControllerStatus getControllerStatus();

    /**
     * Return the media position.
     *
     * @return long The position
     */
    public long getMediaPosition();
    
}

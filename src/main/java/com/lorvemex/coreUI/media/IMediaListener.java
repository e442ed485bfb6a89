package com.lorvemex.coreUI.media;

import com.lorvemex.core.events.IEvent;

/**
 * Interface for a media controller listener.
 */
public interface IMediaListener {

    /**
     * Receive an event from the controller.
     *
     * @param controller
     *            The controller sending the event
     * @param event
     *            The media event
     */
    public void event(IMediaController controller, IEvent event);

}

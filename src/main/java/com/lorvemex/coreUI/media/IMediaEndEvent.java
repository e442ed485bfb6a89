package com.lorvemex.coreUI.media;

/**
 * An end event
 */
public interface IMediaEndEvent extends IMediaStatusEvent {
}

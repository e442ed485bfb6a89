package com.lorvemex.coreUI.thinClient.resources;

/**
 * Empty interface used to store input image resources.
 */
public interface IImageResource extends IServerResource {

}

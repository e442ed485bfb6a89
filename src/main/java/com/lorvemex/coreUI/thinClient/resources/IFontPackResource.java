package com.lorvemex.coreUI.thinClient.resources;

/**
 * Defines a font pack resource
 */
public interface IFontPackResource extends IServerResource {
    
}

package com.lorvemex.coreUI.processes.definitions;

import com.lorvemex.core.entities.IEntityKey;

/**
 * Interface definition for keys that can be used for any UI process element.
 * 
 * 
 */
public interface IUIProcessElementKey extends IEntityKey
{
    //No code here, just an interface that can be used to specify keys that are used for all process elements.
}

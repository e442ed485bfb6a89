package com.lorvemex.coreUI.processes.definitions;

import com.lorvemex.coreUI.processes.IUIProcessLink;

/**
 * Process link that stands for no state.
 */
public class NullStateDef implements IUIProcessLink
{

}

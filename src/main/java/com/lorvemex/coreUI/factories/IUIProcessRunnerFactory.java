package com.lorvemex.coreUI.factories;

import com.lorvemex.coreUI.processes.IUIProcessRunner;

/**
 * Class to generate an instance of IUIProcessRunner.
 * 
 *
 */
public interface IUIProcessRunnerFactory
{
    /**
     * Creates the IUIProcessRunner.
     * @return a new IUIProcessRunner or null.
     */
    IUIProcessRunner createProcessRunner();
}

package com.lorvemex.coreUI.console;

import com.lorvemex.coreUI.prompts.IPromptView;
import com.lorvemex.coreUI.views.IViewUI;

/**
 * The view interface that if implemented can be viewed by console operations.
 * 
 * 
 */
public interface IConsoleView
    extends IPromptView, IViewUI
{
    /**
     * This is called after the view has been brought up. A prompting process
     * is required.
     *
     */
    void waitForPrompts();
}

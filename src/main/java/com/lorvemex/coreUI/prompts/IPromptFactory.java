/*
 * Declares three ways to obtain a prompt: from a view and state plus either a page definition or a
 * URL string, or from a prompt mapping. Each may throw ViewException.
 */
package com.lorvemex.coreUI.prompts;

import com.lorvemex.coreUI.pageDefinition.IPageDefinition;
import com.lorvemex.coreUI.states.IUIState;
import com.lorvemex.coreUI.views.IView;
import com.lorvemex.coreUI.views.ViewException;
import com.lorvemex.coreUI.views.promptMappings.IPromptMapping;

public interface IPromptFactory
{
    /**
     * These are URL scheme prefixes shared with callers. As interface fields they are implicitly
     * public, static and final.
     */
    String URL_PAGE_PREFIX = "page://";
    String URL_CLASS_PREFIX = "class://";

    /**
     * The two overloads differ only in how the page is identified.
     */
    public IPrompt getPrompt(IView view, IUIState state, IPageDefinition pageDef)
        throws ViewException;

    public IPrompt getPrompt(IView view, IUIState state, String url)
        throws ViewException;

    /****
     *
     * @Function   : getPromptFromMapping
     *
     * @Definition : Generate an instance of a prompt from a pre-configured mapping.
     *
     * @Param      : promptMapping :
     *
     * @Return     : IPrompt
     */
    public IPrompt getPromptFromMapping(IPromptMapping promptMapping)
        throws ViewException;
}

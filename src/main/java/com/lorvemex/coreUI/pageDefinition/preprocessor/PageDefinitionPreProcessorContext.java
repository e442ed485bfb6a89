/*
 * Bundles the prompt, its view and an expression evaluator for page-definition preprocessors to
 * read. Values are set once in a constructor and only read afterwards.
 */
package com.lorvemex.coreUI.pageDefinition.preprocessor;

import com.lorvemex.coreUI.pageDefinition.IElementExpressionEvaluator;
import com.lorvemex.coreUI.prompts.IPrompt;
import com.lorvemex.coreUI.prompts.IPromptView;

public class PageDefinitionPreProcessorContext implements IPageDefinitionPreProcessorContext {

    private IPrompt prompt;
    private IPromptView view;
    private IElementExpressionEvaluator evaluator;

    public PageDefinitionPreProcessorContext(IPrompt prompt, IElementExpressionEvaluator evaluator) {
        this.prompt = prompt;
        // The view is read from the prompt once, here. A null prompt throws NullPointerException
        // at this call.
        this.view = prompt.getView();
        this.evaluator = evaluator;
    }
    public PageDefinitionPreProcessorContext(IPromptView view, IElementExpressionEvaluator evaluator) {
        // Built from a view alone, getPrompt returns null, so callers must allow for a missing
        // prompt.
        this.prompt = null;
        this.view = view;
        this.evaluator = evaluator;
    }

    @Override
    public IPrompt getPrompt() {
        return prompt;
    }

    @Override
    public IPromptView getView() {
        return view;
    }

    @Override
    public IElementExpressionEvaluator getEvaluator() {
        return evaluator;
    }
}

package com.lorvemex.coreUI.pageDefinition.preprocessor;

import com.lorvemex.coreUI.pageDefinition.IElementExpressionEvaluator;
import com.lorvemex.coreUI.prompts.IPrompt;
import com.lorvemex.coreUI.prompts.IPromptView;

/**
 * Context parameters for the pre-processor which can alter some of the required parameters
 */
public interface IPageDefinitionPreProcessorContext 
{
	/**
	 * The prompt whose page definition is being pre-processed.
	 */
	public IPrompt getPrompt();

	/**
	 * The view the processed page will be rendered into.
	 */
	public IPromptView getView();

	/**
	 * Returns the evaluator that the context uses for evaluating the elements in a page.
	 */
	public IElementExpressionEvaluator getEvaluator();
}

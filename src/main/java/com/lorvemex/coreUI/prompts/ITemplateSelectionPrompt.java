package com.lorvemex.coreUI.prompts;

import java.util.List;

public interface ITemplateSelectionPrompt extends IPrompt
{
	/**
	 * Raw list; element type is not checked here.
	 */
	public abstract void setTemplateList(List templateList);

	/**
	 * Display the previous page of templates.
	 */
	public abstract void previousTemplatePage();

	/**
	 * Display the next page of templates.
	 */
	public abstract void nextTemplatePage();
}

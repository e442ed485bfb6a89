package com.lorvemex.coreUI.prompts;

/***
 * 
 * See IPromptView
 *
 */
public interface IPromptRenderer
{  
}

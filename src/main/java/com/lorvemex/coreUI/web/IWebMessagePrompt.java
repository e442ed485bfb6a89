package com.lorvemex.coreUI.web;

/**
 * Interface that defines the IWebMessagePrompt.
 * 
 */
public interface IWebMessagePrompt extends IWebPrompt {
}

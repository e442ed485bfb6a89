package com.lorvemex.coreUI.web;

import com.lorvemex.coreUI.prompts.IErrorPrompt;

/**
 * Interface that defines the IWebErrorPrompt.
 * 
 */
public interface IWebErrorPrompt extends IErrorPrompt {
}

/*
 * Declares a bean that holds a web prompt, prepares a response from an HTTP request, and processes
 * a request with a boolean result.
 */
package com.lorvemex.coreUI.web.beans;

import com.lorvemex.coreUI.web.IWebPrompt;

import javax.servlet.http.HttpServletRequest;

public interface IPromptManagedBean
{
    public void setPrompt(IWebPrompt prompt);

    public IWebPrompt getPrompt(); 

    public void initialiseResponse(HttpServletRequest request);

    public boolean processRequest(HttpServletRequest request);

}

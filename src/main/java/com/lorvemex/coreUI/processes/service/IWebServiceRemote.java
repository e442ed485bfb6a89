package com.lorvemex.coreUI.processes.service;

/**
 * Marks a class whose public operations are offered to remote callers as a web service.
 */
public interface IWebServiceRemote
{
}

/*
 * Resource bytes with their client id and last-modified value.
 */
package com.lorvemex.coreUI.thinClient;

public interface IThinClientResourceResponse
{

    String getClientId();
    
    long getLastModified();
    
    byte[] getData();
}

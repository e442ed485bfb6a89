/*
 * Wraps a received object with a handled flag, which the argument-free setHandled raises.
 */
package com.lorvemex.coreUI.thinClient;

public interface IThinClientReceivedMessage
{
    Object getReceivedMessage();
    
    boolean isHandled();
    
    void setHandled();
}

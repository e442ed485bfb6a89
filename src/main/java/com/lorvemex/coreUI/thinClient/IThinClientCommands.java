/*
 * Shared string constants: a client type name, a client-id header name and three command names.
 */
package com.lorvemex.coreUI.thinClient;

public interface IThinClientCommands
{
    String WEB_CLIENT = "WebClient";
    
    String HEADER_CLIENT_ID = "ClientID";
    
    String COMMAND_REFRESH = "Refresh";
        
    String COMMAND_SET_URL = "SetURL";
  
    String COMMAND_SUBMIT = "Submit";
}

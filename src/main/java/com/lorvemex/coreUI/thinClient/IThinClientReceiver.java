/*
 * Callbacks for what a remote connection delivers to the client: host responses, server-side
 * events, resources and resource lists, and exceptions. They also cover navigation errors with a
 * code and cause, remote view closure, view events, element data and raw messages. An instance is
 * supplied through IThinClientRemoteConnection.setClientReader.
 */
package com.lorvemex.coreUI.thinClient;

import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.events.IEvent;

public interface IThinClientReceiver
{
    void dataAvailable(IThinClientHostResponse response);

    void serverSideEventDataAvailable(IThinClientServerSideEventMessage serverSideEvent);

    void resourceReceived(IThinClientResourceResponse resourceResponse);

    void exception(Exception ex);

    void navigationError(String code, Throwable cause);

    void remoteViewClosed();

    void resourcesAvailable(IThinClientResourcesAvailableResponse resourcesAvailableResponse);
    
    void processViewEvent(String viewInstanceId, IEvent event);
    
    void receiveData(String viewInstanceId, String elementId, IApplicationProcessData pd);
    
    void receiveMessage(IThinClientReceivedMessage message);
}

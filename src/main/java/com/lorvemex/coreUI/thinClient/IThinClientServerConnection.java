/*
 * Methods for sending to a thin client: host responses, resource lists, view events, view closure,
 * device control and data, resource requests and server-side events, plus closeServerConnection
 * and clientUpdateRequired. Those two declare no exception. The others declare IOException, and
 * sendServerResponse and sendResourceRequest also declare XMLSerializationException.
 */
package com.lorvemex.coreUI.thinClient;

import com.lorvemex.core.entities.XMLSerializationException;
import com.lorvemex.core.events.IEvent;
import com.lorvemex.coreUI.thinClient.resources.IServerResource;
import com.lorvemex.coreUI.views.IView;

import java.io.IOException;

public interface IThinClientServerConnection
{
    void sendServerResponse(IThinClientHostResponse clientResponse) throws IOException, XMLSerializationException;
    
    void closeServerConnection();
    
    void clientUpdateRequired();
    
    void notifyResourcesAvailable(IServerResource[] resourceList) throws IOException;
    
    void sendViewEvent(final IView view, final IEvent event) throws IOException;

    void sendViewClosed() throws IOException;

    void sendDeviceControl(String deviceId, byte[] data) throws IOException;
    
    void sendDeviceData(String deviceId, byte[] data) throws IOException;

    void sendResourceRequest(String resourceId) throws IOException, XMLSerializationException;

    void sendServerSideEvent(IEvent event, String viewInstanceId, String promptInstanceId) throws IOException;
    
}

/*
 * Client-side operations on a connection to a thin-client server. The connect overloads open a
 * view, and the send, request, enable and register methods carry events, keep-alives and queries
 * outward. setClientReader supplies the IThinClientReceiver whose callbacks take incoming traffic.
 * All but setClientReader, closeClientConnection and isConnected declare IOException, and the
 * first two connect forms, sendEvent, sendViewEvent and both requestUpdate forms also declare
 * XMLSerializationException.
 */
package com.lorvemex.coreUI.thinClient;

import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IXMLApplicationProcessData;
import com.lorvemex.core.entities.XMLSerializationException;
import com.lorvemex.core.events.IEvent;
import com.lorvemex.core.peripherals.IPageDeviceSupport;
import com.lorvemex.core.webService.epr.IResolveEndpointReferenceRequest;
import com.lorvemex.coreUI.pageDefinition.UpdateElement;
import com.lorvemex.coreUI.processes.UIProcessException;
import com.lorvemex.coreUI.thinClient.resources.IServerResource;
import com.lorvemex.coreUI.views.ViewException;

import java.io.IOException;
import java.net.URL;
import java.util.List;
import java.util.Set;

public interface IThinClientRemoteConnection
{
    /**
     * Of the four connect forms, the one taking String data returns nothing and the rest return a
     * String; the ConnectionDetails form also carries view instance id, bridge version, view type
     * and both flags.
     */
    String connect(URL url, IApplicationProcessData data) throws IOException, ViewException, XMLSerializationException;

    String connect(URL url, IApplicationProcessData data, final String viewType) throws IOException, ViewException, XMLSerializationException;

	void connect(final URL urlString, final String data) throws IOException, ViewException;

    String connect(ConnectionDetails details) throws IOException, ViewException;
    
    void startProcess(final String processName) throws IOException, ViewException, UIProcessException;
    
    void sendEvent(String pageId, String elementId, IEvent event) throws IOException, XMLSerializationException;
    
    void sendViewEvent(String viewInstanceId, IEvent event) throws IOException, XMLSerializationException;
   
    void sendKeepAlive(String clientId, long timeout) throws IOException;
        
    void sendResourceRequest(IServerResource resourceResponse, long lastModified) throws IOException;

    void setClientReader(IThinClientReceiver reader);
    
    /**
     * Carries a reset flag and can throw IOException, whereas closeClientConnection takes no
     * argument and declares no exception.
     */
    void sendClose(final boolean reset) throws IOException;

    void closeClientConnection();
    
    boolean isConnected();
        
    void requestUpdate() throws IOException, XMLSerializationException;

    /**
     * Unlike the argument-free form, this names a view instance, its process data and the set of
     * UpdateElement values to update.
     */
    void requestUpdate(String viewInstanceId, IApplicationProcessData data, Set<UpdateElement> elementNames)
            throws IOException, XMLSerializationException;

    void sendRegisterViewListener(String eventId, String viewInstanceId, String[] pageElementNames) throws IOException;

    void sendDataRequest(String dataId, String viewInstanceId, String[] pageElementNames) throws IOException;

    /**
     * Same as the three-argument form plus a component id.
     */
    void sendDataRequest(String dataId, String viewInstanceId, String[] pageElementNames, String componentId) throws IOException;

    void sendCurrencyConfigRequest(String componentId) throws IOException;
    
    void sendMessageTranslationRequest(final String properties) throws IOException;
    
    void sendResolveExpressionRequest(final String pageId, final String componentId) throws IOException;
    
    /**
     * The two-argument form names a page and component; this form instead passes a data source, a
     * value query, XML process data and a context id.
     */
    void sendResolveExpressionRequest(final String datasourceIdentifier, final String valueQuery, final IXMLApplicationProcessData data, final String contextId) throws IOException;
    
    void sendCheckPrivilegeRequest(final String functionCodeInput, final String form) throws IOException;
    
    void setJavascriptBridgeVersion(final String version) throws IOException;

    void enableScanner(final String scannerId, final String scannerConfig) throws IOException;
    
    void disableScanner(final String scannerId) throws IOException;

    void enableDeviceSupport(final List<IPageDeviceSupport> deviceSupport) throws IOException;

    /**
     * Registers one event for one session URL in a view; the next method sends a whole set of
     * session URLs at once.
     */
    void sendRegisterViewEventForPromptUrl(final String viewInstanceId, final String eventId, final String sessionUrl)
            throws IOException;

    void sendRegisterViewPromptUrls(final Set<String> sessionUrls) throws IOException;

    void resolveEndpointReference(final IResolveEndpointReferenceRequest request) throws IOException;
}

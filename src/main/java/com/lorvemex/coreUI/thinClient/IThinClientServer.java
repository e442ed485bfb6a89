/*
 * Server-side operations for a thin-client session: initialising a view from a request URL,
 * running processes and applying page and view events. It also answers keep-alive, update, data,
 * expression, message-bundle, currency-format, privilege and endpoint-reference queries, and
 * relays device, scanner and client-resource traffic. connectionClosed receives an
 * IThinClientServerConnection, whose sendDeviceControl, sendDeviceData and sendServerSideEvent
 * have the same signatures as the methods of those names here.
 */
package com.lorvemex.coreUI.thinClient;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.el.IApplicationProcessELEvaluator;
import com.lorvemex.core.events.IEvent;
import com.lorvemex.core.file.IFileResource;
import com.lorvemex.core.localisation.IResourceBundle;
import com.lorvemex.core.peripherals.IPageDeviceSupport;
import com.lorvemex.core.webService.epr.IResolveEndpointReferenceRequest;
import com.lorvemex.core.webService.epr.IResolveEndpointReferenceResponse;
import com.lorvemex.coreUI.format.IDataFormatter;
import com.lorvemex.coreUI.pageDefinition.UpdateElement;
import com.lorvemex.coreUI.processes.IUIProcessDebugger;
import com.lorvemex.coreUI.processes.UIProcessException;
import com.lorvemex.coreUI.thinClient.resources.IServerResource;
import com.lorvemex.coreUI.views.IView;
import com.lorvemex.coreUI.views.ViewException;

import java.io.IOException;
import java.net.URL;
import java.util.List;
import java.util.Set;

public interface IThinClientServer {

	/**
	 * The two forms taking process data return a String and may throw ViewException; the
	 * String-data form returns a boolean and declares only IOException.
	 */
	String initialiseRequest(URL requestUrl, IApplicationProcessData data) throws IOException, ViewException;

	String initialiseRequest(URL requestUrl, IApplicationProcessData data, String viewType) throws IOException, ViewException;

	boolean initialiseRequest(final URL url, final String data) throws IOException;

	void resumeView() throws IOException, ViewException;

	void startProcess(String url) throws ViewException, UIProcessException;

	void processEvent(String pageInstanceId, String elementId, IEvent event) throws ViewException, UIProcessException;

	void processViewEvent(String viewInstanceId, IEvent event) throws ViewException, UIProcessException;

	void sendState();

	boolean isClosed();

	void close(boolean force);

	void connectionClosed(IThinClientServerConnection connection);

	void setDebugger(IUIProcessDebugger debugger);

	/**
	 * Same parameters as the client's detailed requestUpdate, but failures surface as
	 * ViewException or UIProcessException rather than IOException.
	 */
	void requestUpdate(final String viewInstanceId, IApplicationProcessData pd, Set<UpdateElement> updateElements)
			throws ViewException, UIProcessException;

	IFileResource resolveResource(IServerResource resource);

	/**
	 * Besides the client id and timeout that the client's sendKeepAlive sends, this also takes a
	 * last-modified value.
	 */
	void processKeepAlive(final String clientId, final long lastModified, final long timeout) throws ViewException;

	String getClientIdentifier();

	void setClientIdentifier(final String clientId);

	void notifyResourcesAvailable(final IServerResource[] resources);

	void closeClientConnection(IView view);

	void registerViewListener(final String eventId, final String[] pageElementNames);

	void registerViewEventForPromptUrl(final String eventId, final String sessionId, final String[] pageElementNames);

	void registerPromptViewListener(String viewInstanceID, String sessionId, final String[] pageElementNames);

	Object getData(final String dataId, final String viewInstanceId, final String pageElementName);

	/**
	 * The single-name form returns one Object and this array form an Object array; both take the
	 * data id and view instance id that the client's sendDataRequest sends.
	 */
	Object[] getData(final String dataId, final String viewInstanceId, final String[] pageElementNames);

	IResourceBundle resolveMessageBundle(final String bundleName);

	IApplicationProcessELEvaluator getExpressionResolver(String viewInstanceID) throws ViewException, ApplicationProcessException;

	IDataFormatter getCurrencyFormatter(String componentId);

	boolean checkPrivilege(final String functionCodeInput, final String form);

	void sendDeviceControl(String deviceId, byte[] data) throws IOException;

	void sendDeviceData(String deviceId, byte[] data) throws IOException;

	/**
	 * These receiving counterparts of the two send methods above declare no exception, and
	 * processDeviceData is keyed by page id rather than device id.
	 */
	void processDeviceData(String pageId, byte[] data);

	void processDeviceControl(final String deviceId, final byte[] data);

	Object resolveExpression(final String datasourceIdentifier, final String valueQuery, final Class<?> clazz)
			throws ViewException, ApplicationProcessException;

	/**
	 * Adds process data to the three-argument form's data source, value query and expected type.
	 */
	Object resolveExpression(final String datasourceIdentifier, final String valueQuery, Class<?> expectedType,
			IApplicationProcessData data) throws ViewException, ApplicationProcessException;

	/**
	 * Here failure is an ApplicationProcessException; the client's method of the same name
	 * declares IOException.
	 */
	void setJavascriptBridgeVersion(final String version) throws ApplicationProcessException;

	void sendServerSideEvent(IEvent event, String viewInstanceId, String promptInstanceId) throws IOException;

	/**
	 * Takes the same flag that ConnectionDetails carries as suppressPageContentInResponse.
	 */
	void setSuppressPageContentInResponse(boolean suppressPageContentInResponse);

	void enableScanner(final String scannerId, final String scannerConfig);

	void disableScanner(final String scannerId);

	void requestClientResource(final String resourceId);

	void processClientResourceData(final String viewInstanceId, final String clientResourceId, final String clientResourceData);

	void enableScannerSupport(List<IPageDeviceSupport> scannerSupport);

	void registerViewPromptUrls(Set<String> sessionUrls);

	/**
	 * Returns a response object, whereas the client's resolveEndpointReference sends the same
	 * request type and returns nothing.
	 */
	IResolveEndpointReferenceResponse resolveEndpointReference(IResolveEndpointReferenceRequest request);
}

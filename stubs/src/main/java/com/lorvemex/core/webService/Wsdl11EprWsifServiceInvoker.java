// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.webService;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import javax.wsdl.Definition;
import javax.xml.transform.Templates;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import com.lorvemex.core.utilities.Base64;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.webService.epr.IHttpServiceEndpointReference;
import com.lorvemex.core.webService.epr.IServiceEndpointReference;
import com.lorvemex.core.webService.epr.ISoapHttpEndpoint;

/**
 * Calls SOAP 1.1 services over HTTP (see {@link SoapMessages} for the messages) at the URL of the
 * endpoint, with the endpoint's basic credentials where it has them. A SOAP endpoint's request,
 * response and fault stylesheets (class path resources) transform the messages; this invoker
 * compiles them for each call.
 */
public class Wsdl11EprWsifServiceInvoker implements IWebServiceInvoker<Definition, IServiceEndpointReference> {
	private static final Logger logger = Logger.getLogger(Wsdl11EprWsifServiceInvoker.class.getName());

	public Wsdl11EprWsifServiceInvoker() {
	}

	public void invokeInputOnly(Definition wsdlDefinition, IServiceEndpointReference endpointReference, String operationName, Object[] arguments,
			ClassLoader classLoader, boolean wrapServiceCalls, String namespace) throws WebServiceInvocationException {
		String request = SoapMessages.request(operationName, arguments, wrapServiceCalls, null, null);
		post(endpointReference, operationName, request, 0, classLoader);
	}

	public Object[] invokeInputOutputSync(IWebServiceInvocationParameters<Definition, IServiceEndpointReference> parameters)
			throws WebServiceInvocationException {
		String request = SoapMessages.request(parameters.getOperationName(), parameters.getArguments(), parameters.getUseWrappedMessaging(),
				parameters.getUserId(), parameters.getDeviceId());
		String response = post(parameters.getEpr(), parameters.getOperationName(), request, parameters.getTimeoutMillis(), parameters.getClassloader());
		return SoapMessages.readResponse(response, loader(parameters.getClassloader()));
	}

	private static ClassLoader loader(ClassLoader given) {
		if (given != null)
			return given;
		ClassLoader context = Thread.currentThread().getContextClassLoader();
		return context != null ? context : Wsdl11EprWsifServiceInvoker.class.getClassLoader();
	}

	/**
	 * Posts the request (transformed) and gives the answer (transformed): the result, or the fault.
	 */
	protected String post(IServiceEndpointReference epr, String operationName, String request, long timeoutMillis, ClassLoader classLoader)
			throws WebServiceInvocationException {
		if (!(epr instanceof IHttpServiceEndpointReference) || ((IHttpServiceEndpointReference) epr).getUrl() == null)
			throw new WebServiceInvocationException("UnsupportedEndpoint", "The endpoint " + epr + " has no HTTP URL to call");
		IHttpServiceEndpointReference http = (IHttpServiceEndpointReference) epr;
		ISoapHttpEndpoint soap = (epr instanceof ISoapHttpEndpoint) ? (ISoapHttpEndpoint) epr : null;
		if (soap != null && soap.getRequestTransformer() != null)
			request = transform(soap.getRequestTransformer(), soap.getRequestTransformerParams(), request, classLoader);
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(http.getUrl()).openConnection();
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			if (timeoutMillis > 0) {
				connection.setConnectTimeout((int) timeoutMillis);
				connection.setReadTimeout((int) timeoutMillis);
			}
			connection.setRequestProperty("Content-Type", SoapMessages.CONTENT_TYPE);
			connection.setRequestProperty("SOAPAction", "\"urn:" + operationName + "\"");
			if (http.getUserName() != null) {
				String pair = http.getUserName() + ":" + (http.getPassword() == null ? "" : http.getPassword());
				connection.setRequestProperty("Authorization", "Basic " + Base64.encodeBytes(pair.getBytes(StandardCharsets.UTF_8)));
			}
			try (OutputStream out = connection.getOutputStream()) {
				out.write(request.getBytes(StandardCharsets.UTF_8));
			}
			int status = connection.getResponseCode();
			InputStream in = (status >= 400) ? connection.getErrorStream() : connection.getInputStream();
			String response = (in == null) ? "" : read(in);
			logger.log(300, "Called " + operationName + " at " + http.getUrl() + ": HTTP " + status);
			boolean fault = response.contains("Fault>") && response.contains(SoapMessages.SOAP_ENV);
			if (status >= 400 && !fault)
				throw new WebServiceInvocationException("HttpError", "Calling " + operationName + " at " + http.getUrl() + " gave HTTP " + status);
			if (soap != null) {
				String transformer = fault ? soap.getFaultTransformer() : soap.getResponseTransformer();
				Map<String, String> params = fault ? soap.getFaultTransformerParams() : soap.getResponseTransformerParams();
				if (transformer != null && response.length() > 0)
					response = transform(transformer, params, response, classLoader);
			}
			return response;
		}
		catch (IOException e) {
			throw new WebServiceInvocationException(e, "CannotConnect", "Could not call " + operationName + " at " + http.getUrl() + ": " + e);
		}
		finally {
			if (connection != null)
				connection.disconnect();
		}
	}

	private static String read(InputStream in) throws IOException {
		try (InputStream input = in) {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			input.transferTo(bytes);
			return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
		}
	}

	/**
	 * The compiled stylesheet of the class path resource.
	 */
	protected Templates getTemplates(String stylesheet, ClassLoader classLoader) throws WebServiceInvocationException {
		try (InputStream in = loader(classLoader).getResourceAsStream(stylesheet)) {
			if (in == null)
				throw new WebServiceInvocationException("NoTransform", "The stylesheet " + stylesheet + " is not on the class path");
			return TransformerFactory.newInstance().newTemplates(new StreamSource(in));
		}
		catch (WebServiceInvocationException e) {
			throw e;
		}
		catch (Exception e) {
			throw new WebServiceInvocationException(e, "InvalidTransform", "The stylesheet " + stylesheet + " cannot be compiled: " + e);
		}
	}

	private String transform(String stylesheet, Map<String, String> params, String xml, ClassLoader classLoader) throws WebServiceInvocationException {
		try {
			Transformer transformer = getTemplates(stylesheet, classLoader).newTransformer();
			if (params != null)
				for (Map.Entry<String, String> e : params.entrySet())
					transformer.setParameter(e.getKey(), e.getValue());
			StringWriter out = new StringWriter();
			transformer.transform(new StreamSource(new StringReader(xml)), new StreamResult(out));
			return out.toString();
		}
		catch (WebServiceInvocationException e) {
			throw e;
		}
		catch (Exception e) {
			throw new WebServiceInvocationException(e, "TransformFailed", "The stylesheet " + stylesheet + " failed: " + e);
		}
	}
}

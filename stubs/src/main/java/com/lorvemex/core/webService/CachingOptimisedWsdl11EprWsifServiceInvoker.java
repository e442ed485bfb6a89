// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.webService;

import java.util.concurrent.ConcurrentHashMap;

import javax.wsdl.Definition;

import com.lorvemex.core.utilities.PropertyRegistry;
import com.lorvemex.core.webService.epr.IHttpServiceEndpointReference;
import com.lorvemex.core.webService.epr.IServiceEndpointReference;

/**
 * Calls SOAP services as its parent does, and keeps each answer for a while (core config
 * {@code WebService.CacheSeconds}, default 60): the same call (endpoint, operation, request) to the
 * same URL within that time is answered from the cache.
 */
public class CachingOptimisedWsdl11EprWsifServiceInvoker extends OptimisedWsdl11EprWsifServiceInvoker {
	private static final ConcurrentHashMap<String, Entry> CACHE = new ConcurrentHashMap<String, Entry>();

	private static final class Entry {
		final long expires;
		final String response;

		Entry(long expires, String response) {
			this.expires = expires;
			this.response = response;
		}
	}

	public Object[] invokeInputOutputSync(IWebServiceInvocationParameters<Definition, IServiceEndpointReference> parameters)
			throws WebServiceInvocationException {
		String request = SoapMessages.request(parameters.getOperationName(), parameters.getArguments(), parameters.getUseWrappedMessaging(),
				parameters.getUserId(), parameters.getDeviceId());
		IServiceEndpointReference epr = parameters.getEpr();
		String url = (epr instanceof IHttpServiceEndpointReference) ? ((IHttpServiceEndpointReference) epr).getUrl() : String.valueOf(epr);
		String key = url + "|" + parameters.getOperationName() + "|" + request;
		long now = System.currentTimeMillis();
		Entry entry = CACHE.get(key);
		String response;
		if (entry != null && entry.expires > now) {
			response = entry.response;
		}
		else {
			response = post(epr, parameters.getOperationName(), request, parameters.getTimeoutMillis(), parameters.getClassloader());
			Object[] results = SoapMessages.readResponse(response, parameters.getClassloader());
			long seconds = PropertyRegistry.getCoreConfigs().getIntProperty("WebService.CacheSeconds", 60);
			CACHE.put(key, new Entry(now + seconds * 1000, response));
			return results;
		}
		return SoapMessages.readResponse(response, parameters.getClassloader());
	}
}

// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.webService.rest;

import java.nio.charset.StandardCharsets;

import com.lorvemex.core.utilities.Base64;
import com.lorvemex.core.utilities.ClassFactory;
import com.lorvemex.core.utilities.PropertyRegistry;
import com.lorvemex.core.webService.epr.IRestEndpoint;

/**
 * The REST authentication handlers: "Basic" (the endpoint's user name and password, as an HTTP
 * basic Authorization header property), "Bearer" (its property {@code token}), or a handler class
 * named in the core config as {@code Rest.AuthenticationHandler.<type>}.
 */
public class RestInvocationHandlerFactory implements IRestInvocationHandlerFactory {
	public static final String AUTHENTICATION_TYPE = "authenticationType";
	public static final String AUTHORIZATION_HEADER = "header.Authorization";

	private static final RestInvocationHandlerFactory INSTANCE = new RestInvocationHandlerFactory();

	public static IRestInvocationHandlerFactory getInstance() {
		return INSTANCE;
	}

	public IRestAuthenticationHandler getRestAuthenticationHandler(IRestEndpoint endpoint) {
		String type = endpoint.getProperty(AUTHENTICATION_TYPE);
		if (type == null || type.length() == 0)
			return null;
		if (type.equalsIgnoreCase("Basic"))
			return new IRestAuthenticationHandler() {
				public void resolveEndpointAuthentication(IRestEndpoint ref) throws RestServiceInvocationException {
					if (ref.getUserName() == null)
						throw new RestServiceInvocationException("MissingCredentials", "The endpoint " + ref.getUrl() + " has no user name");
					String pair = ref.getUserName() + ":" + (ref.getPassword() == null ? "" : ref.getPassword());
					ref.setProperty(AUTHORIZATION_HEADER, "Basic " + Base64.encodeBytes(pair.getBytes(StandardCharsets.UTF_8)));
				}
			};
		if (type.equalsIgnoreCase("Bearer"))
			return new IRestAuthenticationHandler() {
				public void resolveEndpointAuthentication(IRestEndpoint ref) throws RestServiceInvocationException {
					String token = ref.getProperty("token");
					if (token == null)
						throw new RestServiceInvocationException("MissingCredentials", "The endpoint " + ref.getUrl() + " has no token");
					ref.setProperty(AUTHORIZATION_HEADER, "Bearer " + token);
				}
			};
		String className = PropertyRegistry.getCoreConfigs().getProperty("Rest.AuthenticationHandler." + type);
		if (className == null)
			return null;
		try {
			return (IRestAuthenticationHandler) ClassFactory.createInstance(className.trim());
		}
		catch (Exception e) {
			return null;
		}
	}
}

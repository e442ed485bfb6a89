// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.utilities;

import java.util.LinkedHashMap;
import java.util.Map;

import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.processConnections.IEndpointReference;
import com.lorvemex.core.signOn.ISignedOnUser;
import com.lorvemex.core.signOn.IUserPrincipal;
import com.lorvemex.core.signOn.UserPrincipal;
import com.lorvemex.core.webService.GetUserPrincipalRequest;
import com.lorvemex.core.webService.epr.IHttpServiceEndpointReference;

/**
 * What calls to services carry: the user, device and location they are made for (from the
 * action's input, else the view's data, else the core config), and the credentials of the
 * accounts they are made with. An account's credentials are the core config properties
 * {@code AccountCredentials.<account id>.<property>} (userName, password, ...).
 */
public final class WebServicesUtil {
	public static final String USER_ID = "lorvemex.coreUI.UserId";
	public static final String USER = "lorvemex.coreUI.User";
	public static final String DEVICE_ID = "lorvemex.coreUI.DeviceId";
	public static final String LOCATION_ID = "lorvemex.coreUI.LocationId";
	public static final String CREDENTIALS_PREFIX = "AccountCredentials.";

	private WebServicesUtil() {
	}

	private static Object value(IApplicationProcessData data, String name) {
		return (data != null && data.containsNotNullData(name)) ? data.get(name) : null;
	}

	/**
	 * The user id of the input, else of the user signed on to the view, else null.
	 */
	public static String getUserId(IApplicationProcessData inputData, IApplicationProcessData viewData) {
		Object id = value(inputData, USER_ID);
		if (id == null)
			id = value(viewData, USER_ID);
		if (id == null) {
			Object user = value(viewData, USER);
			if (user instanceof ISignedOnUser)
				id = ((ISignedOnUser) user).getUserId();
		}
		return (id == null) ? null : id.toString();
	}

	/**
	 * The device id of the input, else of the view, else of the service device (core config).
	 */
	public static String getDeviceId(IApplicationProcessData inputData, IApplicationProcessData viewData) {
		Object id = value(inputData, DEVICE_ID);
		if (id == null)
			id = value(viewData, DEVICE_ID);
		return (id == null) ? PropertyRegistry.getServiceDeviceId() : id.toString();
	}

	/**
	 * The location id of the view, or null.
	 */
	public static String getLocationId(IApplicationProcessData viewData) {
		Object id = value(viewData, LOCATION_ID);
		return (id == null) ? null : id.toString();
	}

	/**
	 * The principal a call is made as: the user asked for, with the credential properties of the
	 * account asked for; null when no account is asked for or the account has no credentials.
	 */
	public static IUserPrincipal getUserPrincipalForEPR(GetUserPrincipalRequest request) {
		String account = request.getAccountCredentialsId();
		if (account == null || account.length() == 0)
			return null;
		String prefix = CREDENTIALS_PREFIX + account + ".";
		Map<String, String> properties = new LinkedHashMap<String, String>();
		for (String name : PropertyRegistry.getCoreConfigs().getPropertyNames())
			if (name.startsWith(prefix))
				properties.put(name.substring(prefix.length()), PropertyRegistry.getCoreConfigs().getProperty(name));
		if (properties.isEmpty())
			return null;
		return new UserPrincipal(request.getUserId(), properties);
	}

	/**
	 * Gives an HTTP endpoint the user name and password of the principal's credentials.
	 */
	public static void updateEPRFromCredentials(IEndpointReference endpoint, IUserPrincipal principal) {
		if (!(endpoint instanceof IHttpServiceEndpointReference) || principal == null)
			return;
		IHttpServiceEndpointReference http = (IHttpServiceEndpointReference) endpoint;
		Map<String, String> credentials = principal.getCredentialProperties();
		if (credentials.containsKey("userName"))
			http.setUserName(credentials.get("userName"));
		if (credentials.containsKey("password"))
			http.setPassword(credentials.get("password"));
	}
}

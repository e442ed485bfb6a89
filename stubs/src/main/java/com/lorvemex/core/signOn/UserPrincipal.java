// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.signOn;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A user and the credential properties of the account a call is made with.
 */
public class UserPrincipal implements IUserPrincipal {
	private static final long serialVersionUID = 1L;

	private final String userId;
	private final Map<String, String> credentialProperties = new LinkedHashMap<String, String>();

	public UserPrincipal(String userId, Map<String, String> credentialProperties) {
		this.userId = userId;
		if (credentialProperties != null)
			this.credentialProperties.putAll(credentialProperties);
	}

	public String getUserId() {
		return userId;
	}

	public Map<String, String> getCredentialProperties() {
		return credentialProperties;
	}

	public String toString() {
		return "UserPrincipal[" + userId + ", " + credentialProperties.keySet() + "]";
	}
}

// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.signOn;

import java.io.Serializable;
import java.util.Map;

/**
 * Who a call to a service is made as: a user and the credential properties of the account used
 * (user name, password, keys, ...).
 */
public interface IUserPrincipal extends Serializable {
	String getUserId();

	Map<String, String> getCredentialProperties();
}

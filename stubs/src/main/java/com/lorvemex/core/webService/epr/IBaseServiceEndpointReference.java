// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.webService.epr;

import com.lorvemex.core.signOn.IUserPrincipal;

/**
 * A service endpoint called on behalf of a user: the accounts whose credentials the calls carry
 * (one for the service, one for its authentication), and the principals resolved for them.
 */
public interface IBaseServiceEndpointReference extends IServiceEndpointReference {
	String getAccountCredentialsId();

	String getAuthAccountCredentialsId();

	IUserPrincipal getUserPrincipal();

	void setUserPrincipal(IUserPrincipal userPrincipal);

	IUserPrincipal getAuthUserPrincipal();

	void setAuthUserPrincipal(IUserPrincipal authUserPrincipal);
}

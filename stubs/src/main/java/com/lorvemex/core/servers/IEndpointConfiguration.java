// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.servers;

import com.lorvemex.core.webService.epr.IServiceEndpointReference;
import com.lorvemex.core.webService.epr.WebServiceConstants;

import java.util.List;

/**
 * The endpoints a service is reached at, one a binding.
 */
public interface IEndpointConfiguration {
	/**
	 * @return the endpoints, a live list
	 */
	List<IServiceEndpointReference> getEndpointReference();

	/**
	 * @return the endpoint of the binding, or null when there is none
	 */
	IServiceEndpointReference getEndpointReference(WebServiceConstants.BindingMnemonic binding);
}

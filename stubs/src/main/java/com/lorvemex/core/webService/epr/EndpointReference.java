// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.webService.epr;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessDataType;

/**
 * Service endpoint references as process data passes them to actions.
 */
public final class EndpointReference {
	/**
	 * The process data type under which an endpoint reference is passed to actions.
	 */
	public static final IApplicationProcessDataType EPR_DATA =
		new ApplicationProcessDataType("lorvemex.core.EndpointReference", IServiceEndpointReference.class.getName());

	private EndpointReference() {
	}
}

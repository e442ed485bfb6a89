// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.processConnections;

import java.io.Serializable;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.el.IApplicationProcessELEvaluator;

/**
 * Where a connected process is reached: a service endpoint (SOAP, REST), an RMI object or a queue
 * provider. Its settings may hold EL expressions, resolved for one call.
 */
public interface IEndpointReference extends Serializable {
	/**
	 * True when the endpoint's settings hold expressions, so it must be resolved before use.
	 */
	default boolean getIsDynamicEndpoint() {
		return false;
	}

	/**
	 * A copy of the endpoint with the expressions of its settings evaluated (an endpoint that holds
	 * none gives itself).
	 */
	default IEndpointReference resolve(IApplicationProcessELEvaluator evaluator) throws ApplicationProcessException {
		return this;
	}
}

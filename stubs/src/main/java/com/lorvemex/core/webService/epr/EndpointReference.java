// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.webService.epr;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessDataType;

/**
 * A service endpoint known by its binding only (an endpoint configuration holds one per binding).
 */
public class EndpointReference implements IServiceEndpointReference {
	private static final long serialVersionUID = 1L;

	/**
	 * The process data type under which an endpoint reference is passed to actions.
	 */
	public static final IApplicationProcessDataType EPR_DATA =
		new ApplicationProcessDataType("lorvemex.core.EndpointReference", IServiceEndpointReference.class.getName());

	private String bindingNamespace;

	public EndpointReference() {
	}

	public EndpointReference(String bindingNamespace) {
		this.bindingNamespace = bindingNamespace;
	}

	public String getBindingNamespace() {
		return bindingNamespace;
	}

	public void setBindingNamespace(String bindingNamespace) {
		this.bindingNamespace = bindingNamespace;
	}

	public String toString() {
		return "EndpointReference[" + bindingNamespace + "]";
	}
}

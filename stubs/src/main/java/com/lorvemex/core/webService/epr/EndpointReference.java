// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.webService.epr;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessDataType;

import java.io.Serializable;

/**
 * An endpoint and the binding it is reached by.
 */
public class EndpointReference implements IServiceEndpointReference, Serializable {
	private static final long serialVersionUID = 1L;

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

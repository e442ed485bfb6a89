// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.servers;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.webService.epr.IServiceEndpointReference;
import com.lorvemex.core.webService.epr.WebServiceConstants;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The endpoints a service is reached at.
 */
public class EndpointConfiguration implements IEndpointConfiguration, Serializable {
	private static final long serialVersionUID = 1L;

	public static final IApplicationProcessDataType ENDPOINT_CONFIG_DATA =
		new ApplicationProcessDataType("lorvemex.core.EndpointConfig", IEndpointConfiguration.class.getName());

	private final List<IServiceEndpointReference> endpointReference = new ArrayList<IServiceEndpointReference>();

	public List<IServiceEndpointReference> getEndpointReference() {
		return endpointReference;
	}

	public IServiceEndpointReference getEndpointReference(WebServiceConstants.BindingMnemonic binding) {
		for (IServiceEndpointReference epr : endpointReference) {
			if (binding != null && binding == WebServiceConstants.getMnemonicForNamespace(epr.getBindingNamespace())) {
				return epr;
			}
		}
		return null;
	}
}

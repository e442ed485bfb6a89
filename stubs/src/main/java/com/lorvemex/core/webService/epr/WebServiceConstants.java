// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.webService.epr;

/**
 * Names of the ways a service can be bound.
 */
public class WebServiceConstants {
	private WebServiceConstants() {
	}

	public enum BindingMnemonic {
		SOAP_HTTP("http://schemas.xmlsoap.org/wsdl/soap/", "http://schemas.xmlsoap.org/soap/http"),
		SOAP12_HTTP("http://schemas.xmlsoap.org/wsdl/soap12/", "http://schemas.xmlsoap.org/soap/http"),
		HTTP("http://schemas.xmlsoap.org/wsdl/http/", "http://schemas.xmlsoap.org/wsdl/http/");

		public final String bindingNamespace;
		public final String transportUri;

		BindingMnemonic(String bindingNamespace, String transportUri) {
			this.bindingNamespace = bindingNamespace;
			this.transportUri = transportUri;
		}
	}

	/**
	 * @return the binding of the WSDL binding namespace, or null when it is none known
	 */
	public static BindingMnemonic getMnemonicForNamespace(String bindingNamespace) {
		for (BindingMnemonic m : BindingMnemonic.values()) {
			if (m.bindingNamespace.equals(bindingNamespace)) {
				return m;
			}
		}
		return null;
	}
}

// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.webService.epr;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * A SOAP 1.1 service over HTTP ({@code <core:soapHttpEndpoint url="...">}).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = SoapHttpEndpoint.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
@XmlType(name = "SoapHttpEndpoint", namespace = "http://www.lorvemex.com/core")
public class SoapHttpEndpoint extends HttpServiceEndpointReference implements ISoapHttpEndpoint {
	private static final long serialVersionUID = 1L;

	public static final String ENTITY_NAME = "soapHttpEndpoint";

	@XmlAttribute
	private String portName;
	@XmlAttribute
	private String faultTransformer;
	@XmlElement(namespace = "http://www.lorvemex.com/core")
	@XmlJavaTypeAdapter(LinkedMapAdapter.class)
	private Map<String, String> faultTransformerParams = new LinkedHashMap<String, String>();

	public SoapHttpEndpoint() {
		super(WebServiceConstants.BindingMnemonic.SOAP_HTTP.bindingNamespace);
	}

	public SoapHttpEndpoint(String url) {
		this();
		setUrl(url);
	}

	public void setPortName(String portName) {
		this.portName = portName;
	}

	public String getFaultTransformer() {
		return faultTransformer;
	}

	public void setFaultTransformer(String transformer) {
		this.faultTransformer = transformer;
	}

	public Map<String, String> getFaultTransformerParams() {
		if (faultTransformerParams == null)
			faultTransformerParams = new LinkedHashMap<String, String>();
		return faultTransformerParams;
	}
}

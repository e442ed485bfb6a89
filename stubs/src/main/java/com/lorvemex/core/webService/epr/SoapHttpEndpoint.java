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
import javax.xml.namespace.QName;

/**
 * A SOAP 1.1 service over HTTP ({@code <core:soapHttpEndpoint url="...">}).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = SoapHttpEndpoint.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
@XmlType(name = "SoapHttpEndpoint", namespace = "http://www.lorvemex.com/core")
public class SoapHttpEndpoint extends HttpServiceEndpointReference implements ISoapHttpEndpoint {
	private static final long serialVersionUID = 1L;

	public static final String ENTITY_NAME = "soapHttpEndpoint";

	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

	@XmlAttribute
	private String portName;
	@XmlAttribute
	private String requestTransformer;
	@XmlAttribute
	private String responseTransformer;
	@XmlAttribute
	private String faultTransformer;
	@XmlElement(namespace = "http://www.lorvemex.com/core")
	@XmlJavaTypeAdapter(LinkedMapAdapter.class)
	private Map<String, String> requestTransformerParams = new LinkedHashMap<String, String>();
	@XmlElement(namespace = "http://www.lorvemex.com/core")
	@XmlJavaTypeAdapter(LinkedMapAdapter.class)
	private Map<String, String> responseTransformerParams = new LinkedHashMap<String, String>();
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

	public String getRequestTransformer() {
		return requestTransformer;
	}

	public void setRequestTransformer(String transformer) {
		this.requestTransformer = transformer;
	}

	public Map<String, String> getRequestTransformerParams() {
		if (requestTransformerParams == null)
			requestTransformerParams = new LinkedHashMap<String, String>();
		return requestTransformerParams;
	}

	public String getResponseTransformer() {
		return responseTransformer;
	}

	public void setResponseTransformer(String transformer) {
		this.responseTransformer = transformer;
	}

	public Map<String, String> getResponseTransformerParams() {
		if (responseTransformerParams == null)
			responseTransformerParams = new LinkedHashMap<String, String>();
		return responseTransformerParams;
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

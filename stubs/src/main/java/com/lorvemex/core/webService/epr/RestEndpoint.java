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

import com.lorvemex.core.el.IApplicationProcessELEvaluator;

/**
 * A REST service over HTTP ({@code <core:restEndpoint url="...">}); its property values may be EL
 * expressions.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = RestEndpoint.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
@XmlType(name = "RestEndpoint", namespace = "http://www.lorvemex.com/core")
public class RestEndpoint extends HttpServiceEndpointReference implements IRestEndpoint {
	private static final long serialVersionUID = 1L;

	public static final String ENTITY_NAME = "restEndpoint";

	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

	@XmlAttribute
	private String requestTransformer;
	@XmlAttribute
	private String responseTransformer;
	@XmlElement(namespace = "http://www.lorvemex.com/core")
	@XmlJavaTypeAdapter(LinkedMapAdapter.class)
	private Map<String, String> requestTransformerParams = new LinkedHashMap<String, String>();
	@XmlElement(namespace = "http://www.lorvemex.com/core")
	@XmlJavaTypeAdapter(LinkedMapAdapter.class)
	private Map<String, String> responseTransformerParams = new LinkedHashMap<String, String>();
	@XmlElement(namespace = "http://www.lorvemex.com/core")
	@XmlJavaTypeAdapter(LinkedMapAdapter.class)
	private Map<String, String> properties = new LinkedHashMap<String, String>();

	public RestEndpoint() {
		super(WebServiceConstants.BindingMnemonic.HTTP.bindingNamespace);
	}

	public RestEndpoint(String url) {
		this();
		setUrl(url);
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

	public Map<String, String> getProperties() {
		if (properties == null)
			properties = new LinkedHashMap<String, String>();
		return properties;
	}

	public String getProperty(String name) {
		return getProperties().get(name);
	}

	public void setProperty(String name, String value) {
		getProperties().put(name, value);
	}

	protected void resolveProperties(IApplicationProcessELEvaluator evaluator) throws Exception {
		for (Map.Entry<String, String> e : getProperties().entrySet())
			e.setValue(evaluate(evaluator, e.getValue()));
	}
}

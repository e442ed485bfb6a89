// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.webService.epr;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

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

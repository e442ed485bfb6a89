// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.webService.epr;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.el.ELUtils;
import com.lorvemex.core.el.IApplicationProcessELEvaluator;
import com.lorvemex.core.jaxb.SimpleMapAdapter;
import com.lorvemex.core.processConnections.IEndpointReference;
import com.lorvemex.core.utilities.SerializationFunctions;

/**
 * A service reached over HTTP. Its URL, query parameter values, user name and password may be EL
 * expressions, evaluated when the endpoint is resolved. Stylesheets (XSLT, named as class path
 * resources) may transform its requests and responses.
 */
@XmlTransient
@XmlAccessorType(XmlAccessType.FIELD)
public abstract class HttpServiceEndpointReference extends BaseServiceEndpointReference implements IHttpServiceEndpointReference {
	private static final long serialVersionUID = 1L;

	@XmlAttribute
	private String url;
	@XmlAttribute
	private String userName;
	@XmlAttribute
	private String password;
	@XmlAttribute
	private String requestTransformer;
	@XmlAttribute
	private String responseTransformer;
	@XmlElement(namespace = "http://www.lorvemex.com/core")
	@XmlJavaTypeAdapter(LinkedMapAdapter.class)
	private Map<String, String> queryParams = new LinkedHashMap<String, String>();
	@XmlElement(namespace = "http://www.lorvemex.com/core")
	@XmlJavaTypeAdapter(LinkedMapAdapter.class)
	private Map<String, String> requestTransformerParams = new LinkedHashMap<String, String>();
	@XmlElement(namespace = "http://www.lorvemex.com/core")
	@XmlJavaTypeAdapter(LinkedMapAdapter.class)
	private Map<String, String> responseTransformerParams = new LinkedHashMap<String, String>();

	/** Keeps the order of the parameters. */
	public static class LinkedMapAdapter extends SimpleMapAdapter {
		protected Map<String, String> newMap() {
			return new LinkedHashMap<String, String>();
		}
	}

	protected HttpServiceEndpointReference(String bindingNamespace) {
		super(bindingNamespace);
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public Map<String, String> getQueryParams() {
		if (queryParams == null)
			queryParams = new LinkedHashMap<String, String>();
		return queryParams;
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

	public String buildUrl(Map<String, String> parameters) {
		Map<String, String> all = new LinkedHashMap<String, String>(getQueryParams());
		if (parameters != null)
			all.putAll(parameters);
		if (all.isEmpty())
			return url;
		StringBuilder sb = new StringBuilder(url);
		char separator = url.indexOf('?') < 0 ? '?' : '&';
		try {
			for (Map.Entry<String, String> e : all.entrySet()) {
				sb.append(separator).append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
				separator = '&';
			}
		}
		catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
		return sb.toString();
	}

	public boolean getIsDynamicEndpoint() {
		if (ELUtils.isExpression(url) || ELUtils.isExpression(userName) || ELUtils.isExpression(password))
			return true;
		for (String value : getQueryParams().values())
			if (ELUtils.isExpression(value))
				return true;
		return false;
	}

	/**
	 * A copy with the expressions of its URL, credentials and query parameters evaluated.
	 */
	public IEndpointReference resolve(IApplicationProcessELEvaluator evaluator) throws ApplicationProcessException {
		try {
			HttpServiceEndpointReference copy = (HttpServiceEndpointReference) SerializationFunctions
					.deserializeObject(SerializationFunctions.serializeObject(this));
			copy.setUserPrincipal(getUserPrincipal());
			copy.setAuthUserPrincipal(getAuthUserPrincipal());
			copy.url = evaluate(evaluator, url);
			copy.userName = evaluate(evaluator, userName);
			copy.password = evaluate(evaluator, password);
			for (Map.Entry<String, String> e : copy.getQueryParams().entrySet())
				e.setValue(evaluate(evaluator, e.getValue()));
			copy.resolveProperties(evaluator);
			return copy;
		}
		catch (ApplicationProcessException e) {
			throw e;
		}
		catch (Exception e) {
			throw new ApplicationProcessException(e, "EndpointResolutionFailed", "The endpoint " + url + " cannot be resolved: " + e.getMessage());
		}
	}

	/**
	 * Evaluates the expressions of the settings a kind of endpoint adds (none here).
	 */
	protected void resolveProperties(IApplicationProcessELEvaluator evaluator) throws Exception {
	}

	protected static String evaluate(IApplicationProcessELEvaluator evaluator, String value) throws Exception {
		if (!ELUtils.isExpression(value))
			return value;
		Object result = evaluator.evaluate(value, String.class.getName());
		return result == null ? null : result.toString();
	}

	public String toString() {
		return getClass().getSimpleName() + "[" + url + "]";
	}
}

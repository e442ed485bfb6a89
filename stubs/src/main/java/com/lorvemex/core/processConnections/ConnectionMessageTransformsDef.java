// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.processConnections;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import com.lorvemex.core.jaxb.SimpleMapAdapter;

/**
 * The message transforms of a connection, or of one operation of it ({@code operation}).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ConnectionMessageTransformsDef", namespace = "http://www.lorvemex.com/core")
public class ConnectionMessageTransformsDef implements IConnectionMessageTransformsDef {
	private static final long serialVersionUID = 1L;

	@XmlAttribute
	private String operation;
	@XmlAttribute
	private String inboundTransform;
	@XmlAttribute
	private String outboundTransform;
	@XmlAttribute
	private String faultTransform;
	@XmlElement(namespace = "http://www.lorvemex.com/core")
	@XmlJavaTypeAdapter(SimpleMapAdapter.class)
	private Map<String, String> inboundTransformParameters = new LinkedHashMap<String, String>();
	@XmlElement(namespace = "http://www.lorvemex.com/core")
	@XmlJavaTypeAdapter(SimpleMapAdapter.class)
	private Map<String, String> outboundTransformParameters = new LinkedHashMap<String, String>();
	@XmlElement(namespace = "http://www.lorvemex.com/core")
	@XmlJavaTypeAdapter(SimpleMapAdapter.class)
	private Map<String, String> faultTransformParameters = new LinkedHashMap<String, String>();

	public String getOperation() {
		return operation;
	}

	public String getInboundTransform() {
		return inboundTransform;
	}

	public Map<String, String> getInboundTransformParameters() {
		return inboundTransformParameters == null ? new LinkedHashMap<String, String>() : inboundTransformParameters;
	}

	public String getOutboundTransform() {
		return outboundTransform;
	}

	public Map<String, String> getOutboundTransformParameters() {
		return outboundTransformParameters == null ? new LinkedHashMap<String, String>() : outboundTransformParameters;
	}

	public String getFaultTransform() {
		return faultTransform;
	}

	public Map<String, String> getFaultTransformParameters() {
		return faultTransformParameters == null ? new LinkedHashMap<String, String>() : faultTransformParameters;
	}
}

// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.processConnections;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A REST service provider ({@code <core:restConnectionProvider>}) with its transforms and
 * parameters.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RestConnectionProviderDef", namespace = "http://www.lorvemex.com/core")
public class RestConnectionProviderDef extends ConnectionProviderDef implements IRestConnectionProviderDef {
	private static final long serialVersionUID = 1L;

	@XmlElement(namespace = "http://www.lorvemex.com/core")
	private ConnectionMessageTransformsDef transforms;
	@XmlElement(namespace = "http://www.lorvemex.com/core")
	private ConnectionParametersDef parameters;

	public IConnectionMessageTransformsDef getTransforms() {
		return transforms;
	}

	public IConnectionParametersDef getParameters() {
		return parameters;
	}
}

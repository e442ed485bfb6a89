// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.webService;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

import com.lorvemex.core.entities.IEntity;
import com.lorvemex.core.entities.IXMLSerializable;

/**
 * Asks a remote web service host to call an operation of a web service class with a request
 * object ({@code <core:invokeRemoteWebServiceRequest>}).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = InvokeRemoteWebServiceRequest.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
@XmlType(name = "InvokeRemoteWebServiceRequest", namespace = "http://www.lorvemex.com/core")
public class InvokeRemoteWebServiceRequest implements IInvokeRemoteWebServiceRequest, Serializable, IEntity {
	private static final long serialVersionUID = 1L;

	public static final String ENTITY_NAME = "invokeRemoteWebServiceRequest";

	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

	@XmlElement(namespace = "http://www.lorvemex.com/core")
	private String webServiceClassName;
	@XmlElement(namespace = "http://www.lorvemex.com/core")
	private String webServiceOperationName;
	@XmlElement(namespace = "http://www.lorvemex.com/core")
	private Object webServiceRequestObject;

	public String getWebServiceClassName() {
		return webServiceClassName;
	}

	public void setWebServiceClassName(String webServiceClassName) {
		this.webServiceClassName = webServiceClassName;
	}

	public String getWebServiceOperationName() {
		return webServiceOperationName;
	}

	public void setWebServiceOperationName(String webServiceOperationName) {
		this.webServiceOperationName = webServiceOperationName;
	}

	public IXMLSerializable getWebServiceRequestObject() {
		return (IXMLSerializable) webServiceRequestObject;
	}

	public void setWebServiceRequestObject(IXMLSerializable requestObject) {
		this.webServiceRequestObject = requestObject;
	}

	public QName getEntityQName() {
		return ENTITY_QNAME;
	}
}

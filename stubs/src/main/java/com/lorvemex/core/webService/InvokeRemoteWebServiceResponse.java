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
 * What a remotely called web service operation returned
 * ({@code <core:invokeRemoteWebServiceResponse>}).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = InvokeRemoteWebServiceResponse.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
@XmlType(name = "InvokeRemoteWebServiceResponse", namespace = "http://www.lorvemex.com/core")
public class InvokeRemoteWebServiceResponse implements IInvokeRemoteWebServiceResponse, Serializable, IEntity {
	private static final long serialVersionUID = 1L;

	public static final String ENTITY_NAME = "invokeRemoteWebServiceResponse";

	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

	@XmlElement(namespace = "http://www.lorvemex.com/core")
	private Object webServiceResponse;

	public InvokeRemoteWebServiceResponse() {
	}

	public InvokeRemoteWebServiceResponse(IXMLSerializable webServiceResponse) {
		this.webServiceResponse = webServiceResponse;
	}

	public IXMLSerializable getWebServiceResponse() {
		return (IXMLSerializable) webServiceResponse;
	}

	public void setWebServiceResponse(IXMLSerializable webServiceResponse) {
		this.webServiceResponse = webServiceResponse;
	}

	public QName getEntityQName() {
		return ENTITY_QNAME;
	}
}

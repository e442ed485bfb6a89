// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.processConnections;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A web service provider ({@code <core:webServiceConnectionProvider>}) with the transforms of
 * its operations ({@code <core:operationTransform operation="...">}).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "WebServiceConnectionDef", namespace = "http://www.lorvemex.com/core")
public class WebServiceConnectionDef extends ConnectionProviderDef implements IWebServiceConnectionDef {
	private static final long serialVersionUID = 1L;

	@XmlElement(name = "operationTransform", namespace = "http://www.lorvemex.com/core")
	private List<ConnectionMessageTransformsDef> operationTransforms = new ArrayList<ConnectionMessageTransformsDef>();

	public Map<String, IConnectionMessageTransformsDef> getOperationTransforms() {
		Map<String, IConnectionMessageTransformsDef> map = new LinkedHashMap<String, IConnectionMessageTransformsDef>();
		for (ConnectionMessageTransformsDef transform : operationTransforms)
			map.put(transform.getOperation(), transform);
		return map;
	}
}

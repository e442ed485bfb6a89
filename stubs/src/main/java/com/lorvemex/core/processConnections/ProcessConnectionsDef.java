// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.processConnections;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

import java.util.ArrayList;
import java.util.List;

/**
 * The connections between processes that a deployment defines, by definition id. Bound to XML as
 * {@code <core:processConnections>} with its {@code <core:definitionId>}, its connection providers
 * ({@code <core:queueConnectionProvider>}, {@code <core:webServiceConnectionProvider>},
 * {@code <core:restConnectionProvider>}, {@code <core:rmiConnectionProvider>}) and its
 * {@code <core:connection>}s.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = ProcessConnectionsDef.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
@XmlType(name = "ProcessConnectionsDef", namespace = "http://www.lorvemex.com/core")
public class ProcessConnectionsDef implements IProcessConnectionsDef {
	private static final long serialVersionUID = 1L;

	public static final String ENTITY_NAME = "processConnections";

	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

	@XmlElement(namespace = "http://www.lorvemex.com/core")
	private String definitionId;

	@XmlElements({
		@XmlElement(name = "queueConnectionProvider", namespace = "http://www.lorvemex.com/core", type = QueueConnectionProviderDef.class),
		@XmlElement(name = "webServiceConnectionProvider", namespace = "http://www.lorvemex.com/core", type = WebServiceConnectionDef.class),
		@XmlElement(name = "restConnectionProvider", namespace = "http://www.lorvemex.com/core", type = RestConnectionProviderDef.class),
		@XmlElement(name = "rmiConnectionProvider", namespace = "http://www.lorvemex.com/core", type = ConnectionProviderDef.class)
	})
	private List<IConnectionProviderDef> connectionProviders = new ArrayList<IConnectionProviderDef>();

	@XmlElement(name = "connection", namespace = "http://www.lorvemex.com/core", type = ProcessConnectionDef.class)
	private List<IProcessConnectionDef> connections = new ArrayList<IProcessConnectionDef>();

	public ProcessConnectionsDef() {
	}

	public String getDefinitionId() {
		return definitionId;
	}

	public void setDefinitionId(String definitionId) {
		this.definitionId = definitionId;
	}

	public ProcessConnectionsDefKey getKey() {
		return new ProcessConnectionsDefKey(definitionId);
	}

	public void setKeyProperties(ProcessConnectionsDefKey key) {
		this.definitionId = key.getDefinitionId();
	}

	public String getId() {
		return definitionId;
	}

	public void setId(String id) {
		this.definitionId = id;
	}

	public QName getEntityQName() {
		return ENTITY_QNAME;
	}

	public List<IConnectionProviderDef> getConnectionProviders() {
		return connectionProviders;
	}

	public List<IProcessConnectionDef> getConnections() {
		return connections;
	}

	/**
	 * The provider of the id, or null.
	 */
	public IConnectionProviderDef getConnectionProvider(String connectionProviderId) {
		for (IConnectionProviderDef provider : connectionProviders)
			if (provider.getConnectionProviderId() != null && provider.getConnectionProviderId().equals(connectionProviderId))
				return provider;
		return null;
	}
}

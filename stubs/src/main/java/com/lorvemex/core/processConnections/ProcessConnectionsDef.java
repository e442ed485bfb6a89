// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.processConnections;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * The connections between processes that a deployment defines, by process connections id. Bound to
 * XML as {@code <core:processConnections processConnectionsId= name=>} with its connected processes
 * ({@code <core:connectedProcess>}, {@code <core:queueConnector>}), its {@code <core:queue>}s, its
 * connection providers ({@code <core:queueConnectionProvider>},
 * {@code <core:webServiceConnectionProvider>}, {@code <core:restConnectionProvider>},
 * {@code <core:rmiConnectionProvider>}) and its {@code <core:connection>}s. Each part is kept by its
 * key, in the order it was added.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = ProcessConnectionsDef.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
@XmlType(name = "ProcessConnectionsDef", namespace = "http://www.lorvemex.com/core")
public class ProcessConnectionsDef implements IProcessConnectionsDef {
	private static final long serialVersionUID = 1L;

	public static final String ENTITY_NAME = "processConnections";

	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

	@XmlAttribute
	private String processConnectionsId;

	@XmlAttribute
	private String name;

	@XmlTransient
	private Map<String, IConnectedApplicationProcessDef> connectedProcesses = new LinkedHashMap<String, IConnectedApplicationProcessDef>();

	@XmlTransient
	private Map<String, IQueueDef> queues = new LinkedHashMap<String, IQueueDef>();

	@XmlTransient
	private Map<String, IConnectionProviderDef> connectionProviders = new LinkedHashMap<String, IConnectionProviderDef>();

	@XmlTransient
	private Map<String, IProcessConnectionDef> processConnections = new LinkedHashMap<String, IProcessConnectionDef>();

	/** The parts as XML, filled only while the definition is written or read. */
	@XmlElements({
		@XmlElement(name = "connectedProcess", namespace = "http://www.lorvemex.com/core", type = ConnectedApplicationProcessDef.class),
		@XmlElement(name = "queueConnector", namespace = "http://www.lorvemex.com/core", type = QueueConnectorDef.class)
	})
	private List<IConnectedApplicationProcessDef> connectedProcessList;

	@XmlElement(name = "queue", namespace = "http://www.lorvemex.com/core", type = QueueDef.class)
	private List<IQueueDef> queueList;

	@XmlElements({
		@XmlElement(name = "queueConnectionProvider", namespace = "http://www.lorvemex.com/core", type = QueueConnectionProviderDef.class),
		@XmlElement(name = "webServiceConnectionProvider", namespace = "http://www.lorvemex.com/core", type = WebServiceConnectionDef.class),
		@XmlElement(name = "restConnectionProvider", namespace = "http://www.lorvemex.com/core", type = RestConnectionProviderDef.class),
		@XmlElement(name = "rmiConnectionProvider", namespace = "http://www.lorvemex.com/core", type = ConnectionProviderDef.class)
	})
	private List<IConnectionProviderDef> connectionProviderList;

	@XmlElement(name = "connection", namespace = "http://www.lorvemex.com/core", type = ProcessConnectionDef.class)
	private List<IProcessConnectionDef> connectionList;

	public ProcessConnectionsDef() {
	}

	public String getProcessConnectionsId() {
		return processConnectionsId;
	}

	public void setProcessConnectionsId(String processConnectionsId) {
		this.processConnectionsId = processConnectionsId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public ProcessConnectionsDefKey getKey() {
		return new ProcessConnectionsDefKey(processConnectionsId);
	}

	public void setKeyProperties(ProcessConnectionsDefKey key) {
		this.processConnectionsId = key.getProcessConnectionsId();
	}

	public String getId() {
		return processConnectionsId;
	}

	public void setId(String id) {
		this.processConnectionsId = id;
	}

	public QName getEntityQName() {
		return ENTITY_QNAME;
	}

	public Map<String, IConnectedApplicationProcessDef> getConnectedProcesses() {
		return connectedProcesses;
	}

	public Map<String, IQueueDef> getQueues() {
		return queues;
	}

	public Map<String, IConnectionProviderDef> getConnectionProviders() {
		return connectionProviders;
	}

	public Map<String, IProcessConnectionDef> getProcessConnections() {
		return processConnections;
	}

	void beforeMarshal(Marshaller marshaller) {
		connectedProcessList = new ArrayList<IConnectedApplicationProcessDef>(connectedProcesses.values());
		queueList = new ArrayList<IQueueDef>(queues.values());
		connectionProviderList = new ArrayList<IConnectionProviderDef>(connectionProviders.values());
		connectionList = new ArrayList<IProcessConnectionDef>(processConnections.values());
	}

	void afterMarshal(Marshaller marshaller) {
		connectedProcessList = null;
		queueList = null;
		connectionProviderList = null;
		connectionList = null;
	}

	void afterUnmarshal(Unmarshaller unmarshaller, Object parent) {
		if (connectedProcessList != null)
			for (IConnectedApplicationProcessDef process : connectedProcessList)
				connectedProcesses.put(process.getKey(), process);
		if (queueList != null)
			for (IQueueDef queue : queueList)
				queues.put(queue.getKey(), queue);
		if (connectionProviderList != null)
			for (IConnectionProviderDef provider : connectionProviderList)
				connectionProviders.put(provider.getKey(), provider);
		if (connectionList != null)
			for (IProcessConnectionDef connection : connectionList)
				processConnections.put(connection.getKey(), connection);
		afterMarshal(null);
	}
}

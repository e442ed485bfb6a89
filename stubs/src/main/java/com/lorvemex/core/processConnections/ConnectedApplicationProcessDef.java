// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.processConnections;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * A connected process ({@code <core:connectedProcess processId= hostId= name=/>}).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ConnectedApplicationProcessDef", namespace = "http://www.lorvemex.com/core")
public class ConnectedApplicationProcessDef implements IConnectedApplicationProcessDef {
	private static final long serialVersionUID = 1L;

	@XmlAttribute
	private String processId;
	@XmlAttribute
	private String hostId;
	@XmlAttribute
	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getProcessId() {
		return processId;
	}

	public void setProcessId(String processId) {
		this.processId = processId;
	}

	public String getHostId() {
		return hostId;
	}

	public void setHostId(String hostId) {
		this.hostId = hostId;
	}

	public String getKey() {
		return processId;
	}

	public String toString() {
		return getClass().getSimpleName() + "[" + processId + (hostId == null ? "" : "@" + hostId) + "]";
	}
}

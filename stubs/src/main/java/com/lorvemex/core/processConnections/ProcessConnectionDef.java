// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.processConnections;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * A connection ({@code <core:connection fromType= fromId= fromHostId= fromOutputId= toType= toId=
 * connectionProviderId=/>}); its toId may be an EL expression.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ProcessConnectionDef", namespace = "http://www.lorvemex.com/core")
public class ProcessConnectionDef implements IProcessConnectionDef {
	private static final long serialVersionUID = 1L;

	@XmlAttribute
	private IdType fromType = IdType.PROCESS;
	@XmlAttribute
	private String fromId;
	@XmlAttribute
	private String fromHostId;
	@XmlAttribute
	private String fromOutputId;
	@XmlAttribute
	private IdType toType = IdType.QUEUE;
	@XmlAttribute
	private String toId;
	@XmlAttribute
	private String connectionProviderId;

	public ProcessConnectionDef() {
	}

	public ProcessConnectionDef(String fromId, String fromHostId, String fromOutputId, IdType toType, String toId, String connectionProviderId) {
		this.fromId = fromId;
		this.fromHostId = fromHostId;
		this.fromOutputId = fromOutputId;
		this.toType = toType;
		this.toId = toId;
		this.connectionProviderId = connectionProviderId;
	}

	public IdType getFromType() {
		return fromType;
	}

	public String getFromId() {
		return fromId;
	}

	public String getFromHostId() {
		return fromHostId;
	}

	public String getFromOutputId() {
		return fromOutputId;
	}

	public IdType getToType() {
		return toType;
	}

	public String getToId() {
		return toId;
	}

	public String getConnectionProviderId() {
		return connectionProviderId;
	}

	public String toString() {
		return fromType + " " + fromId + (fromHostId == null ? "" : "@" + fromHostId) + "." + fromOutputId + " -> " + toType + " " + toId + " via " + connectionProviderId;
	}
}

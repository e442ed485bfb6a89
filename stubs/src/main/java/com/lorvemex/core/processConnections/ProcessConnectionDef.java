// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.processConnections;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * A connection ({@code <core:connection connectionId= fromType= fromId= fromHostId= fromOutputId=
 * toType= toId= providerId=/>}); its toId may be an EL expression.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ProcessConnectionDef", namespace = "http://www.lorvemex.com/core")
public class ProcessConnectionDef implements IProcessConnectionDef {
	private static final long serialVersionUID = 1L;

	@XmlAttribute
	private String connectionId;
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
	private String providerId;

	public String getConnectionId() {
		return connectionId;
	}

	public void setConnectionId(String connectionId) {
		this.connectionId = connectionId;
	}

	public IdType getFromType() {
		return fromType;
	}

	public void setFromType(IdType fromType) {
		this.fromType = fromType;
	}

	public String getFromId() {
		return fromId;
	}

	public void setFromId(String fromId) {
		this.fromId = fromId;
	}

	public String getFromHostId() {
		return fromHostId;
	}

	public void setFromHostId(String fromHostId) {
		this.fromHostId = fromHostId;
	}

	public String getFromOutputId() {
		return fromOutputId;
	}

	public void setFromOutputId(String fromOutputId) {
		this.fromOutputId = fromOutputId;
	}

	public IdType getToType() {
		return toType;
	}

	public void setToType(IdType toType) {
		this.toType = toType;
	}

	public String getToId() {
		return toId;
	}

	public void setToId(String toId) {
		this.toId = toId;
	}

	public String getProviderId() {
		return providerId;
	}

	public void setProviderId(String providerId) {
		this.providerId = providerId;
	}

	public String getKey() {
		return connectionId;
	}

	public String toString() {
		return connectionId + ": " + fromType + " " + fromId + (fromHostId == null ? "" : "@" + fromHostId) + "." + fromOutputId + " -> " + toType + " " + toId + " via " + providerId;
	}
}

// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.services;

import java.io.Serializable;

/**
 * What a service manager lists of one of its services.
 */
public class ServiceDescription implements Serializable {
	private static final long serialVersionUID = 1L;

	public String id;

	public String type;

	public String name;

	public String status;

	public ServiceDescription(String id, String type, String name, String status) {
		this.id = id;
		this.type = type;
		this.name = name;
		this.status = status;
	}

	public String getId() {
		return id;
	}

	public String getType() {
		return type;
	}

	public String getName() {
		return name;
	}

	public String getStatus() {
		return status;
	}

	public String toString() {
		return id + " (" + type + ", " + name + "): " + status;
	}
}

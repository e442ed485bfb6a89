// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.data;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Named data kept for a session (the web front end holds one in the HTTP session). Requests of
 * one session may run at once, so access is synchronised.
 */
public class ManagedDataMap implements Serializable {
	private static final long serialVersionUID = 1L;

	private final Map<String, Object> data = new HashMap<String, Object>();

	public synchronized Object getData(String name) {
		return data.get(name);
	}

	public synchronized void setData(String name, Object value) {
		data.put(name, value);
	}

	public synchronized Object removeData(String name) {
		return data.remove(name);
	}
}

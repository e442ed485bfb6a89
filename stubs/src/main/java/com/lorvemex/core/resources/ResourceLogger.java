// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.resources;

import com.lorvemex.core.utilities.Logger;

/**
 * Logs what servers find, miss or fail to read: found and missing at debug level, failures as
 * warnings.
 */
public final class ResourceLogger {
	private ResourceLogger() {
	}

	public static void logResourceLoaded(Class<?> server, Object key, String location) {
		Logger.getLogger(server.getName()).log(300, "Loaded " + key + " from " + location);
	}

	public static void logResourceNotFound(Class<?> server, Object key, String location) {
		Logger.getLogger(server.getName()).log(300, "Not found " + key + (location != null ? " at " + location : ""));
	}

	public static void logResourceFailed(Class<?> server, Object key, String location) {
		Logger.getLogger(server.getName()).log(900, "Failed to load " + key + (location != null ? " from " + location : ""));
	}
}

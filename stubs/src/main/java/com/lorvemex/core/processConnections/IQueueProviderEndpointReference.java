// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.processConnections;

import java.util.Map;

/**
 * Where a queue provider is reached (its URL) and the settings its connections take.
 */
public interface IQueueProviderEndpointReference extends IEndpointReference {
	String getProviderUrl();

	Map<String, String> getProperties();
}

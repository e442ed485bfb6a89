// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.processConnections;

import java.io.Serializable;
import java.util.Map;

/**
 * The stylesheets that transform the messages of a connection (inbound, outbound, faults), with
 * their parameters.
 */
public interface IConnectionMessageTransformsDef extends Serializable {
	String getInboundTransform();

	Map<String, String> getInboundTransformParameters();

	String getOutboundTransform();

	Map<String, String> getOutboundTransformParameters();

	String getFaultTransform();

	Map<String, String> getFaultTransformParameters();
}

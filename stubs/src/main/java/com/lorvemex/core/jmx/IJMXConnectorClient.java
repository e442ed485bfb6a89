// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.jmx;

/**
 * A client connected to a JMX server.
 */
public interface IJMXConnectorClient {
}

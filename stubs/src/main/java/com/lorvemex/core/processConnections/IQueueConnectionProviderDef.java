// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.processConnections;

/**
 * A queue provider: the factory class that opens connections to it.
 */
public interface IQueueConnectionProviderDef extends IConnectionProviderDef {
	String getConnectionFactoryClassName();

	void setConnectionFactoryClassName(String connectionFactoryClassName);
}

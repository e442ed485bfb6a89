// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.processConnections;

import java.util.Map;

/**
 * A web service provider: the message transforms of its operations, by operation name.
 */
public interface IWebServiceConnectionDef extends IConnectionProviderDef {
	Map<String, IConnectionMessageTransformsDef> getOperationTransforms();
}

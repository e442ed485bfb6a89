// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.processConnections;

/**
 * A REST service provider: the transforms of its messages and the parameters it sets on its
 * endpoint.
 */
public interface IRestConnectionProviderDef extends IConnectionProviderDef {
	IConnectionMessageTransformsDef getTransforms();

	IConnectionParametersDef getParameters();
}

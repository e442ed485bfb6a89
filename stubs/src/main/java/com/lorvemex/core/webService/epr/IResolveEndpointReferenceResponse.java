// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.webService.epr;

/**
 * The answer to an endpoint reference request.
 */
public interface IResolveEndpointReferenceResponse {
}

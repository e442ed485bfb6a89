// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.services;

/**
 * A background service.
 */
public interface IService {
}

// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.services;

/**
 * A background service controlled through its status.
 */
public interface IControlService {
}

// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.services.definitions;

/**
 * Defines a background service.
 */
public interface IServiceDefinition {
}

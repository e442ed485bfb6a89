// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.factories;

/**
 * Makes the data access sessions a view or process uses.
 */
public interface ISessionFactory {
}

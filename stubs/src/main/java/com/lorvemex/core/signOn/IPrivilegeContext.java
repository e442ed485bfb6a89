// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.signOn;

/**
 * The context in which sets of privileges are applied.
 */
public interface IPrivilegeContext {
}

// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.mfc.role;

/**
 * The key of a user role.
 */
public interface IRoleKey {
}

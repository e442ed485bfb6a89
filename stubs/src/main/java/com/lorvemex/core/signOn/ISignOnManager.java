// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.signOn;

import java.util.Map;

/**
 * Signs users on and knows their privileges.
 */
public interface ISignOnManager {
	/**
	 * @return the user's privileges, keyed by privilege name
	 */
	Map<String, ?> getUserPrivileges(ISignedOnUser user);
}

// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.signOn;

import java.util.Map;
import java.util.Set;

/**
 * Holds the privileges granted, in named sets and groups, and tests privileges against them.
 */
public interface IPrivilegeManager {
	void setPrivilegeContext(IPrivilegeContext context);

	IPrivilegeContext getPrivilegeContext();

	void addPrivilegeSet(String setName, Map<String, ?> privileges);

	void addPrivilegeSet(String setName, String groupName, Map<String, ?> privileges);

	void removePrivilegeSet(String setName);

	void removePrivilegeGroup(String groupName);

	void removeAllPrivileges();

	boolean testPrivilege(String privilege);

	boolean testAllPrivileges(Set<String> privileges);

	IPrivilegeManager copyManager();

	boolean containsPrivilegeSet(String setName);

	boolean containsPrivilegeGroup(String groupName);
}

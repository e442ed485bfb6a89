// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.signOn;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Holds the privileges granted, in named sets that may belong to named groups. A privilege is held
 * when any set holds it (as a key of the set's map).
 */
public class PrivilegeManager implements IPrivilegeManager, java.io.Serializable {
	private static final long serialVersionUID = 1L;

	/** Privilege sets by name. */
	private final Map<String, Set<String>> sets = new LinkedHashMap<String, Set<String>>();

	/** The group each set belongs to, by set name. */
	private final Map<String, String> groups = new LinkedHashMap<String, String>();

	private IPrivilegeContext privilegeContext;

	public PrivilegeManager() {
	}

	/**
	 * A new, empty privilege manager.
	 */
	public static IPrivilegeManager getInstance() {
		return new PrivilegeManager();
	}

	public synchronized void setPrivilegeContext(IPrivilegeContext context) {
		this.privilegeContext = context;
	}

	public synchronized IPrivilegeContext getPrivilegeContext() {
		return privilegeContext;
	}

	public void addPrivilegeSet(String setName, Map<String, ?> privileges) {
		addPrivilegeSet(setName, null, privileges);
	}

	public synchronized void addPrivilegeSet(String setName, String groupName, Map<String, ?> privileges) {
		sets.put(setName, new LinkedHashSet<String>(privileges == null ? java.util.Collections.<String>emptySet() : privileges.keySet()));
		if (groupName == null)
			groups.remove(setName);
		else
			groups.put(setName, groupName);
	}

	public synchronized void removePrivilegeSet(String setName) {
		sets.remove(setName);
		groups.remove(setName);
	}

	public synchronized void removePrivilegeGroup(String groupName) {
		for (String setName : new LinkedHashSet<String>(groups.keySet())) {
			if (groupName.equals(groups.get(setName)))
				removePrivilegeSet(setName);
		}
	}

	public synchronized void removeAllPrivileges() {
		sets.clear();
		groups.clear();
	}

	public synchronized boolean testPrivilege(String privilege) {
		for (Set<String> set : sets.values()) {
			if (set.contains(privilege))
				return true;
		}
		return false;
	}

	/**
	 * True when every privilege is held (an empty or null set of privileges is always held).
	 */
	public synchronized boolean testAllPrivileges(Set<String> privileges) {
		if (privileges == null)
			return true;
		for (String privilege : privileges) {
			if (!testPrivilege(privilege))
				return false;
		}
		return true;
	}

	public synchronized IPrivilegeManager copyManager() {
		PrivilegeManager copy = new PrivilegeManager();
		for (Map.Entry<String, Set<String>> entry : sets.entrySet())
			copy.sets.put(entry.getKey(), new LinkedHashSet<String>(entry.getValue()));
		copy.groups.putAll(groups);
		copy.privilegeContext = privilegeContext;
		return copy;
	}

	public synchronized boolean containsPrivilegeSet(String setName) {
		return sets.containsKey(setName);
	}

	public synchronized boolean containsPrivilegeGroup(String groupName) {
		return groups.containsValue(groupName);
	}
}

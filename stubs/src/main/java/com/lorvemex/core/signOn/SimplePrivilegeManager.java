// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.signOn;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * A privilege manager that keeps the value each privilege is granted with, and asks its test
 * methods whether the value grants it: a text value grants unless it is "false", "N" or "0"; a
 * privilege value grants when its level is above 0. A subclass decides otherwise by overriding
 * them (a null answer leaves the decision to the other sets).
 */
public class SimplePrivilegeManager implements IPrivilegeManager, java.io.Serializable {
	private static final long serialVersionUID = 1L;

	private final Map<String, Map<String, Object>> sets = new LinkedHashMap<String, Map<String, Object>>();
	private final Map<String, String> groups = new LinkedHashMap<String, String>();
	private IPrivilegeContext privilegeContext;

	public SimplePrivilegeManager() {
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
		sets.put(setName, new LinkedHashMap<String, Object>(privileges == null ? Collections.<String, Object>emptyMap() : privileges));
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
		for (String setName : new java.util.ArrayList<String>(groups.keySet()))
			if (groupName.equals(groups.get(setName)))
				removePrivilegeSet(setName);
	}

	public synchronized void removeAllPrivileges() {
		sets.clear();
		groups.clear();
	}

	public synchronized boolean testPrivilege(String privilege) {
		for (Map<String, Object> set : sets.values()) {
			if (!set.containsKey(privilege))
				continue;
			Object value = set.get(privilege);
			Boolean granted = (value instanceof IPrivilegeValue) ? testPrivilege(privilege, (IPrivilegeValue) value, privilegeContext)
					: testPrivilege(privilege, value == null ? null : value.toString(), privilegeContext);
			if (granted != null && granted.booleanValue())
				return true;
		}
		return false;
	}

	/**
	 * Whether the text value grants the privilege (null to leave it to the other sets).
	 */
	protected Boolean testPrivilege(String privilegeId, String privilege, IPrivilegeContext context) {
		return !("false".equalsIgnoreCase(privilege) || "N".equalsIgnoreCase(privilege) || "0".equals(privilege));
	}

	/**
	 * Whether the privilege value grants the privilege (null to leave it to the other sets).
	 */
	protected Boolean testPrivilege(String privilegeId, IPrivilegeValue privilege, IPrivilegeContext context) {
		return privilege.getPrivilegeLevel() != null && privilege.getPrivilegeLevel() > 0;
	}

	public synchronized boolean testAllPrivileges(Set<String> privileges) {
		if (privileges == null)
			return true;
		for (String privilege : privileges)
			if (!testPrivilege(privilege))
				return false;
		return true;
	}

	public synchronized IPrivilegeManager copyManager() {
		try {
			SimplePrivilegeManager copy = getClass().getDeclaredConstructor().newInstance();
			for (Map.Entry<String, Map<String, Object>> e : sets.entrySet())
				copy.sets.put(e.getKey(), new LinkedHashMap<String, Object>(e.getValue()));
			copy.groups.putAll(groups);
			copy.privilegeContext = privilegeContext;
			return copy;
		}
		catch (ReflectiveOperationException e) {
			throw new IllegalStateException("The privilege manager " + getClass().getName() + " cannot be copied", e);
		}
	}

	public synchronized boolean containsPrivilegeSet(String setName) {
		return sets.containsKey(setName);
	}

	public synchronized boolean containsPrivilegeGroup(String groupName) {
		return groups.containsValue(groupName);
	}
}

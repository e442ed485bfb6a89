// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.signOn;

/**
 * Holds the privileges granted, in named sets that may belong to named groups. A privilege is held
 * when any set holds it (as a key of the set's map), whatever its value.
 */
public class PrivilegeManager extends SimplePrivilegeManager {
	private static final long serialVersionUID = 1L;

	public PrivilegeManager() {
	}

	/**
	 * A new, empty privilege manager.
	 */
	public static IPrivilegeManager getInstance() {
		return new PrivilegeManager();
	}

	@Override
	protected Boolean testPrivilege(String privilegeId, String privilege, IPrivilegeContext context) {
		return Boolean.TRUE;
	}

	@Override
	protected Boolean testPrivilege(String privilegeId, IPrivilegeValue privilege, IPrivilegeContext context) {
		return Boolean.TRUE;
	}
}

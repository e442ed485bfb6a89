// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.signOn;

import java.util.Map;

/**
 * Single sign-on wrapped round a sign-on manager. There is no directory server here, so each call
 * is handed on to the manager given.
 */
public class JndiSingleSignOnManager implements ISignOnManager {
	private final ISignOnManager signOnManager;

	public JndiSingleSignOnManager(ISignOnManager signOnManager) {
		if (signOnManager == null) {
			throw new IllegalArgumentException("A sign-on manager is required");
		}
		this.signOnManager = signOnManager;
	}

	public Map<String, ?> getUserPrivileges(ISignedOnUser user) {
		return signOnManager.getUserPrivileges(user);
	}
}

package com.lorvemex.coreUI.el;

import com.lorvemex.core.el.StaticMethodsFunctionMapper;
import com.lorvemex.core.signOn.IPrivilegeManager;
import com.lorvemex.core.utilities.ParameterNames;
import com.lorvemex.coreUI.processes.IUIProcessContext;
import com.lorvemex.coreUI.processes.UIProcessContext;

import java.util.HashSet;
import java.util.Set;

/**
 * Function mapper for checking the current user's privileges.
 * For correct use from an EL expression, the function mapper entries
 * require the ParameterNames annotation.
 */
public class PrivilegesFunctionMapper extends StaticMethodsFunctionMapper {

	/**
	 * Check to see if the current user has a given privilege.
	 * @param privilege the name of the privilege to check
	 * @return true if user has this privilege, false otherwise
	 */
	@ParameterNames("privilege")
	public static boolean checkPrivilege(String privilege) {

		IPrivilegeManager privilegeManager = getPrivilegeManager();
		// Without a UI process context there is no user, so every privilege is denied.
		if (privilegeManager != null)
			return(privilegeManager.testPrivilege(privilege));
		return(false);
	}

	/**
	 * Tests a set of privileges given as a space separated string
	 * @param privileges The privileges to check
	 * @param matchAll If true all privileges must be present, else one is sufficient
	 * @return True if user has the given privileges
	 */
	@ParameterNames({"privileges", "matchAll"})
	public static boolean checkPrivileges(String privileges, boolean matchAll) {
		// A null list means no restriction and is granted even when no privilege manager exists.
		if (privileges == null)
			return(true);
		IPrivilegeManager privilegeManager = getPrivilegeManager();
		if (privilegeManager == null)
			return(false);

		// Splitting on a single space yields empty names for repeated spaces; duplicates collapse
		// in the set used for matchAll.
		String[] privs = privileges.split(" ");
		if (matchAll) {
			HashSet<String> privilegeSet = new HashSet<String>(privs.length);
			for (String priv : privs)
				privilegeSet.add(priv);

			return(privilegeManager.testAllPrivileges(privilegeSet));
		} else {
			for (String priv : privs)
				if (privilegeManager.testPrivilege(priv))
					return(true);

			// An empty name list in any-match mode grants nothing.
			return(false);
		}
	}

	/**
	 * Tests a set of privileges
	 * @param privileges The privileges to check
	 * @param matchAll If true all privileges must be present, else one is sufficient
	 * @return True if user has the given privileges
	 */
	@ParameterNames({"privileges", "matchAll"})
	public static boolean checkPrivilegeSet(Set<String> privileges, boolean matchAll) {
		// A null set means no restriction, matching checkPrivileges.
		if (privileges == null)
			return(true);
		IPrivilegeManager privilegeManager = getPrivilegeManager();
		if (privilegeManager == null)
			return(false);

		if (matchAll)
			return(privilegeManager.testAllPrivileges(privileges));
		else {
			for (String privilege : privileges)
				if (privilegeManager.testPrivilege(privilege))
					return(true);
			// An empty set in any-match mode returns false, while matchAll defers to the manager.
			return(false);
		}
	}

	private static IPrivilegeManager getPrivilegeManager() {
		IUIProcessContext context;
		if ((context = UIProcessContext.getContext()) != null)
			return(context.getPrivilegeManager());
		return(null);
	}
}

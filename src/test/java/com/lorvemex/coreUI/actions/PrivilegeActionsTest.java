/*
 * Runs the privilege actions directly against a PrivilegeManager placed in the UIProcessContext,
 * which the actions then add to, check and remove from. The withPrivileges helper puts a privilege
 * set on the action's definition, so a check asks for those together with any PRIVILEGES given in
 * the input. The first test adds privileges, checks them all or at least one, then removes them by
 * group and then entirely; the second checks a signed-on user through the sign-on manager class
 * named in the input. The context is cleared after each test so privileges do not carry over.
 */
package com.lorvemex.coreUI.actions;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertFalse;
import static org.testng.Assert.assertTrue;

import com.lorvemex.core.application.process.ApplicationProcessData;
import com.lorvemex.core.signOn.ISignOnManager;
import com.lorvemex.core.signOn.ISignedOnUser;
import com.lorvemex.core.signOn.IPrivilegeManager;
import com.lorvemex.core.signOn.PrivilegeManager;
import com.lorvemex.core.signOn.SignedOnUser;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessContext;
import com.lorvemex.coreUI.processes.definitions.UIActionDef;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.testng.annotations.AfterMethod;
import org.testng.annotations.Test;

/**
 * The rules of the privilege actions: privileges of the definition and of the input must all be
 * held, or one of them when at least one is asked for; the missing ones are reported; privilege
 * sets come and go by set or by group; a user's privileges come from the sign-on manager named.
 */
public class PrivilegeActionsTest {

	/** A sign-on manager that gives the privileges the user signed on with. */
	public static class SignedOnPrivileges implements ISignOnManager {
		/**
		 * Returns exactly the privileges the user signed on with, so the check depends only on
		 * what the test gives the user.
		 */
		public Map<String, ?> getUserPrivileges(ISignedOnUser user) {
			return user.getPrivileges();
		}
	}

	/**
	 * Removes the context made in a test, so the next test starts with no privilege manager.
	 */
	@AfterMethod
	public void clearContext() {
		UIProcessContext.clearContext();
	}

	/**
	 * The definition's privileges keep the order given; with none, the definition asks for an
	 * empty set.
	 */
	private static <A extends UIBuiltInAction> A withPrivileges(A action, String... privileges) throws Exception {
		UIActionDef def = new UIActionDef();
		def.setPrivileges(new LinkedHashSet<String>(Arrays.asList(privileges)));
		action.setDefinition(def);
		return action;
	}

	/**
	 * An insertion-ordered set keeps the privileges in the order written.
	 */
	private static Set<String> set(String... privileges) {
		return new LinkedHashSet<String>(Arrays.asList(privileges));
	}

	@Test
	public void checkNeedsAllOrOneAndReportsTheMissing() throws Exception {
		IPrivilegeManager manager = new PrivilegeManager();
		// The manager passed here is the one every action in this test works on, and it is checked
		// directly further down.
		UIProcessContext.makeContext(null, manager);
		// With empty input, only the definition's privileges, Sell and Refund, are added.
		withPrivileges(new AddPrivilegesAction(), "Sell", "Refund").execute(new ApplicationProcessData(), new ApplicationProcessData());

		ApplicationProcessData in = new ApplicationProcessData();
		ApplicationProcessData out = new ApplicationProcessData();
		// Sell alone is asked for and held, so the check succeeds and PRIVILEGES_EXIST is true.
		assertEquals(withPrivileges(new CheckPrivilegesAction(), "Sell").execute(in, out), CoreUIOutcomes.SUCCESS_OUTCOME);
		assertEquals(out.getData(CheckPrivilegesAction.PRIVILEGES_EXIST), true);
		in.setData(CoreUIDataTypes.PRIVILEGES, set("Refund", "Void"));
		// The definition's Sell is now checked together with Refund and Void from the input; Void
		// has not been added, so the check fails and PRIVILEGES_EXIST turns false.
		assertEquals(withPrivileges(new CheckPrivilegesAction(), "Sell").execute(in, out), CoreUIOutcomes.FAIL_OUTCOME);
		assertEquals(out.getData(CheckPrivilegesAction.PRIVILEGE_INFO), "Refund, Void");
		assertEquals(out.getData(CheckPrivilegesAction.PRIVILEGES_EXIST), false);
		in.setData(CheckPrivilegesAction.MATCH_AT_LEAST_ONE_PRIVILEGE, true);
		// With at least one needed, the check passes although Void is still not held.
		assertEquals(withPrivileges(new CheckPrivilegesAction(), "Void").execute(in, out), CoreUIOutcomes.SUCCESS_OUTCOME);

		ApplicationProcessData group = new ApplicationProcessData();
		group.setData(AddPrivilegesAction.PRIVILEGE_SET, "Supervisor");
		group.setData(AddPrivilegesAction.PRIVILEGE_GROUP, "Shift");
		// Void is added as the set Supervisor in the group Shift, besides the privileges already
		// held.
		withPrivileges(new AddPrivilegesAction(), "Void").execute(group, new ApplicationProcessData());
		assertTrue(manager.testAllPrivileges(set("Sell", "Void")));
		ApplicationProcessData byGroup = new ApplicationProcessData();
		byGroup.setData(AddPrivilegesAction.PRIVILEGE_GROUP, "Shift");
		// Removing by the group Shift takes away Void, which was added under it.
		new RemovePrivilegesAction().execute(byGroup, new ApplicationProcessData());
		assertFalse(manager.testPrivilege("Void"));
		// With no set or group named, removal takes away the privileges that were left, Sell among
		// them.
		new RemovePrivilegesAction().execute(new ApplicationProcessData(), new ApplicationProcessData());
		assertFalse(manager.testPrivilege("Sell"));
	}

	@Test
	public void userPrivilegesComeFromTheSignOnManagerNamed() throws Exception {
		SignedOnUser user = new SignedOnUser();
		user.setUserId("ann");
		user.setPrivileges(Collections.singletonMap("Sell", "Sell"));
		ApplicationProcessData in = new ApplicationProcessData();
		in.setData(SignedOnUser.ENTITY_DATA_TYPE, user);
		// The manager is named by its class name, which the action loads to get the user's
		// privileges.
		in.setData(CheckPrivilegesForUserAction.SIGN_ON_MANAGER_CLASS, SignedOnPrivileges.class.getName());
		ApplicationProcessData out = new ApplicationProcessData();
		assertEquals(withPrivileges(new CheckPrivilegesForUserAction(), "Sell").execute(in, out), CoreUIOutcomes.SUCCESS_OUTCOME);
		in.setData(CoreUIDataTypes.PRIVILEGES, set("Sell", "Void"));
		// The user holds Sell but not Void, so the check fails and only the missing Void is
		// reported.
		assertEquals(withPrivileges(new CheckPrivilegesForUserAction(), "Sell").execute(in, out), CoreUIOutcomes.FAIL_OUTCOME);
		assertEquals(out.getData(CheckPrivilegesForUserAction.PRIVILEGE_INFO), "Void");
		in.setData(CheckPrivilegesForUserAction.SIGN_ON_MANAGER_CLASS, "no.such.Manager");
		// No privileges are asked for, yet a manager class that cannot be loaded gives Fail.
		assertEquals(withPrivileges(new CheckPrivilegesForUserAction()).execute(in, out), CoreUIOutcomes.FAIL_OUTCOME);
	}
}

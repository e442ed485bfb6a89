/*
 * Checks privilege lookups made through PrivilegesFunctionMapper before and after a process
 * context is set up. The test first expects a lookup to fail, then builds a view, a runner and a
 * UIProcessContext around the PrivilegeManager singleton, registers one privilege set, and checks
 * single, any-of and all-of lookups against it.
 */
package com.lorvemex.coreUI.el;

import com.lorvemex.core.ModuleContext;
import com.lorvemex.core.signOn.IPrivilegeManager;
import com.lorvemex.core.signOn.PrivilegeManager;
import com.lorvemex.coreUI.processes.IUIProcessRunner;
import com.lorvemex.coreUI.processes.UIProcessContext;
import com.lorvemex.coreUI.processes.UIProcessRunner;
import com.lorvemex.coreUI.views.IProcessView;
import com.lorvemex.coreUI.views.WebServiceView;

import java.util.HashMap;

import junit.framework.TestCase;

import org.testng.annotations.BeforeMethod;
import org.testng.annotations.Test;

public class PrivilegesFunctionMapperTest extends TestCase
{
    /**
     * Pops the module context before every test method; alwaysRun makes TestNG run it whatever
     * groups are selected.
     */
    @Override
    @BeforeMethod(alwaysRun = true)
    protected void setUp() throws Exception
    {
         ModuleContext.popModuleContext();
    }

    @Test(groups = "com.lorvemex.core.test.categories.Continuous")
    public void testPrivileges() throws Exception
    {
        // Before any context or privilege set exists, the check is expected to return false.
        assertFalse("Will not have", PrivilegesFunctionMapper.checkPrivilege("com.lorvemex.run"));

        IPrivilegeManager privilegeManager = PrivilegeManager.getInstance();
        IProcessView      view             = new WebServiceView();
        IUIProcessRunner  processRunner    = new UIProcessRunner(view);
        // The runner and view reference each other: the context is made from the runner, then the
        // view is given the same runner.
        UIProcessContext.makeContext(processRunner, privilegeManager);
        view.setProcessRunner(processRunner);

        HashMap<String, String> privilegeSet = new HashMap<String, String>();
        privilegeSet.put("com.lorvemex.view", "com.lorvemex.view");
        privilegeSet.put("com.lorvemex.run", "com.lorvemex.run");
        privilegeSet.put("com.lorvemex.bend", "com.lorvemex.bend");
        privilegeManager.addPrivilegeSet("TestSet", privilegeSet);

        assertTrue("Should have", PrivilegesFunctionMapper.checkPrivilege("com.lorvemex.run"));
        assertFalse("Should not have", PrivilegesFunctionMapper.checkPrivilege("com.lorvemex.snap"));

        // The string lists privileges separated by spaces; false asks for any one (bend is held),
        // true asks for all (snap and twist are not).
        assertTrue("Should have one of", PrivilegesFunctionMapper.checkPrivileges("com.lorvemex.snap com.lorvemex.twist com.lorvemex.bend", false));
        assertFalse("Should not have all of", PrivilegesFunctionMapper.checkPrivileges("com.lorvemex.snap com.lorvemex.twist com.lorvemex.bend", true));

        assertTrue("Should have all of", PrivilegesFunctionMapper.checkPrivileges("com.lorvemex.view com.lorvemex.bend", true));
        // A name repeated in an all-of list still passes.
        assertTrue("Should have all of", PrivilegesFunctionMapper.checkPrivileges("com.lorvemex.view com.lorvemex.bend com.lorvemex.run com.lorvemex.run", true));
    }
}

/*
 * Runs a process end to end through a BackgroundProcessView and checks that it ends with the
 * CompletedOK outcome. The single test first binds an in-memory JNDI context and then registers
 * packages, in that order, before it builds and runs the view. A NamingException or a
 * ViewException is printed and turned into a failure, and so is a missing or different outcome.
 */
package com.lorvemex.coreUI.view;

import com.lorvemex.core.jndi.InMemoryJNDIInitialiser;
import com.lorvemex.core.utilities.PackageDeployerUtil;
import com.lorvemex.coreUI.views.BackgroundProcessView;
import com.lorvemex.coreUI.views.ViewException;

import javax.naming.NamingException;

import junit.framework.TestCase;

public class BackgroundProcessViewTest extends TestCase
{
    public BackgroundProcessViewTest(final String name)
    {
        super(name);
    }

    @Override
    protected void setUp() throws Exception
    {
        super.setUp();
    }

    @Override
    protected void tearDown() throws Exception
    {
        super.tearDown();
    }

    public void testProcessStart()
    {
        try
        {
            InMemoryJNDIInitialiser.init();
        }
        catch (NamingException e)
        {
            e.printStackTrace();
            // assertTrue(false) throws, so a failed JNDI setup ends the test before packages are
            // registered.
            assertTrue(false);
        }

        PackageDeployerUtil.registerPackages();

        try
        {
            BackgroundProcessView process = new BackgroundProcessView("Test/BackgroundProcessViewTest", null);
            process.run();

            // The null check comes first, so the name comparison below never dereferences a
            // missing outcome.
            if(process.getOutcome() == null)
            {
                System.out.println("Expected outcome CompletedOK. Got null.");
                fail();
            }

            if(!process.getOutcome().getName().equals("CompletedOK"))
            {
                System.out.println("Expected outcome CompletedOK. Got" + process.getOutcome().getName());
                fail();
            }
        }
        catch (ViewException e)
        {
            e.printStackTrace();
            assertTrue(false);
        }
    }
}

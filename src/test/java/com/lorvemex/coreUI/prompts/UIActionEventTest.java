package com.lorvemex.coreUI.prompts;

import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

/**
 * <p>
 * <b> Description</b> <br>
 * Test for UIActionEvent.
 * </p>
 */
@Test(groups =
{ "com.lorvemex.core.test.categories.Continuous" }
)
public class UIActionEventTest extends UIEventTest
{
	/**
	 * Initialisation
	 * 
	 * @throws Exception
	 *             An error occurred.
	 */
	@Override
	@BeforeClass(alwaysRun = true)
	protected void initialise() throws Exception
	{
		// Registers UIActionEvent and its module name with the shared event tests; it inherits the
		// allViews check from UIEventTest.
		super.initialise(UIActionEvent.class, "Core - UI Base Implementation");
	}
}

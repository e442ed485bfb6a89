package com.lorvemex.coreUI.prompts;

import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

/**
 * <p>
 * <b> Description</b> <br>
 * Test class for UIActionExceptionEvent.
 * </p>
 */
@Test(groups =
{ "com.lorvemex.core.test.categories.Continuous" }
)
public class UIActionExceptionEventTest extends UIExceptionEventTest
{
	/**
	 * @throws Exception
	 *             An error occurred.
	 */
	@Override
	@BeforeClass(alwaysRun = true)
	protected void initialise() throws Exception
	{
		// Runs the exception, message and stackTraceTop checks from UIExceptionEventTest against
		// UIActionExceptionEvent, under the "CoreUI" module name.
		super.initialise(UIActionExceptionEvent.class, "CoreUI");
	}
}

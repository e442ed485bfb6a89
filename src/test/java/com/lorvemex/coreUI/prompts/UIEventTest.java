package com.lorvemex.coreUI.prompts;

import com.lorvemex.core.events.EventTest;

import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

/**
 * <p>
 * <b> Description</b> <br>
 * Implements the common test for implementations of com.lorvemex.coreUI.prompts.UIEvent.
 * </p>
 */
@Test(groups =
{ "com.lorvemex.core.test.categories.Continuous" }
)
public class UIEventTest extends EventTest
{
	/**
	 * @throws Exception
	 *             An error occurred.
	 */
	@BeforeClass(alwaysRun = true)
	protected void initialise() throws Exception
	{
		// Subclasses override initialise to pass their own event class, so the inherited tests run
		// against that class instead of UIEvent.
		super.initialise(UIEvent.class, "Core - UI Base Implementation");
	}
	
	/**
	 * Test the allViews property
	 * 
	 * @throws Exception
	 *             An error occurred.
	 */
	public void testAllViewsProperty() throws Exception
	{
		// The allViews property must behave as a boolean property; every subclass inherits this
		// check.
		validateBooleanProperty("allViews");
	}
}

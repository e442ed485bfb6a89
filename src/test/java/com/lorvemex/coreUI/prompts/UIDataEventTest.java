package com.lorvemex.coreUI.prompts;

import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

/**
 * <p>
 * <b> Description</b> <br> Test for UIDataEvent.
 * </p>
 */
@Test(groups = { "com.lorvemex.core.test.categories.Continuous" })
public class UIDataEventTest extends UIEventTest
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
		// Binds the inherited event tests to UIDataEvent, so allViews is checked here as well as
		// data.
		super.initialise(UIDataEvent.class, "Core - UI Base Implementation");
	}
	
	/**
	 * Test the data property.
	 * 
	 * @throws Exception
	 *             An error occurred.
	 */
	public void testDataProperty() throws Exception
	{
		// Only data is added here; allViews and the other common event checks come from the parent
		// classes.
		testedProperty("data");
	}
}

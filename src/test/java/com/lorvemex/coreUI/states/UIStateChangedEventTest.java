package com.lorvemex.coreUI.states;

import com.lorvemex.coreUI.prompts.UIDataEventTest;

import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

/**
 * Tests the {@link UIStateChangedEvent} class which tests the
 * {@link UIDataEvent} class
 */
@Test(groups = {"com.lorvemex.core.test.categories.Continuous"})
public class UIStateChangedEventTest extends UIDataEventTest
{
	/* (non-Javadoc)
	 * @see com.lorvemex.coreUI.prompts.UIDataEventTest#initialise()
	 */
	@BeforeClass(alwaysRun=true)
	@Override
	protected void initialise() throws Exception
	{
		// The UIDataEvent tests are reused against UIStateChangedEvent in place of their own
		// class.
		super.initialise(UIStateChangedEvent.class, "Core - UI Base Implementation");
	}
}

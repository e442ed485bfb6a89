package com.lorvemex.coreUI.signature;

import com.lorvemex.core.AbstractEntityTest;

import org.testng.annotations.AfterClass;
import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

/**
 * Test which verifies {@link SignaturePoint} functionality
 */
@Test(groups = {"com.lorvemex.core.test.categories.Continuous"})
public class SignaturePointTest extends AbstractEntityTest
{
	// alwaysRun makes entity setup happen even when the test is run by group filter.
	@BeforeClass(alwaysRun = true)
	protected void initialise() throws Exception
	{
		// The second argument names the package the entity is registered under.
		super.initialise(SignaturePoint.class, "Core - UI Base Implementation");
	}

	@AfterClass(alwaysRun = true)
	@Override
	protected void tearDown() throws Exception
	{
		super.tearDown();
	}

	public void testXProperty() throws Exception
	{
		validateIntProperty("x");
	}

	public void testYProperty() throws Exception
	{
		validateIntProperty("y");
	}

	// The no-argument constructor makes a pen-up point, while the coordinate constructor makes a
	// drawing point.
	public void testPenUpProperty() throws Exception
	{
		// check a non pen up point retuns false
		assertFalse(new SignaturePoint(10, 10).isPenUp());

		// check a pen up point returns true
		assertTrue(new SignaturePoint().isPenUp());
	}
}

/*
 * Runs the shared entity checks from AbstractEntityTest for Signature, initialised under the named
 * package, and validates areaX and areaY as int properties.
 */
package com.lorvemex.coreUI.signature;

import com.lorvemex.core.AbstractEntityTest;

import org.testng.annotations.AfterClass;
import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

/**
 * Tests the {@link Signature} entity
 */
@Test(groups = {"com.lorvemex.core.test.categories.Continuous"})
public class SignatureTest extends AbstractEntityTest
{
	// alwaysRun makes this setup run even when only some test groups are selected.
	@BeforeClass(alwaysRun=true)
	protected void initialise() throws Exception
	{
		super.initialise(Signature.class, "Core - UI Base Implementation");
	}

	@AfterClass(alwaysRun=true)
	@Override
	protected void tearDown() throws Exception
	{
		super.tearDown();
	}

	public void testAreaXProperty() throws Exception
	{
		validateIntProperty("areaX");
	}

	public void testAreaYProperty() throws Exception
	{
		validateIntProperty("areaY");
	}
}

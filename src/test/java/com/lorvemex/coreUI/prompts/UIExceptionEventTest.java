package com.lorvemex.coreUI.prompts;

import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

/**
 * <p>
 * <b> Description</b> <br>
 * Test for UIExceptionEvent.
 * </p>
 */
@Test(groups =
{ "com.lorvemex.core.test.categories.Continuous" }
)
public class UIExceptionEventTest extends UIEventTest
{
	/**
	 * @throws Exception
	 *             An error occurred.
	 */
	@Override
	@BeforeClass(alwaysRun = true)
	protected void initialise() throws Exception
	{
		super.initialise(UIExceptionEvent.class, "CoreUI");
	}
	
	/**
	 * Test the exception property.
	 * 
	 * @throws Exception
	 *             An error occurred.
	 */
	public void testExceptionProperty() throws Exception
	{
		Exception ex = new Exception();
		
		// Serialization checks are turned off before the exception property is tested, and the
		// flag is not restored in this method.
		setValidateSerialization(false);
		// Any Exception instance will do; the check only needs a non-null object value for the
		// property.
		validateObjectProperty("exception", ex);
	}
	
	/**
	 * Test the message property.
	 * 
	 * @throws Exception
	 *             An error occurred.
	 */
	public void testMessageProperty() throws Exception
	{
		validateStringProperty("message");
	}
	
	/**
	 * Test the stackTraceTop property.
	 * 
	 * @throws Exception
	 *             An error occurred.
	 */
	public void testStackTraceTopProperty() throws Exception
	{
		validateStringProperty("stackTraceTop");
	}
}

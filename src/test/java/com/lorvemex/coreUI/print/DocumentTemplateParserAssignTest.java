package com.lorvemex.coreUI.print;

import com.lorvemex.core.AbstractTest;
import com.lorvemex.core.application.process.ELContext;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.utilities.PackageDeployerUtil;
import com.lorvemex.coreUI.pageDefinition.ITextElement;
import com.lorvemex.coreUI.pageDefinition.TextElement;
import com.lorvemex.coreUI.print.template.IAssign;

import org.testng.annotations.BeforeTest;
import org.testng.annotations.Test;

/**
 * Test cases for the {@link DocumentTemplateParser} focussing on template
 * assignment.
 * 
 */
public class DocumentTemplateParserAssignTest extends AbstractTest {

	/**
	 * {@inheritDoc}
	 */
	@BeforeTest(alwaysRun = true)
	@Override
	protected void setUp()  throws Exception {
		// Runs once for each TestNG test tag, not before each method, so the registered packages
		// and the EL context are shared by every data provider case.
		super.setUp();
		PackageDeployerUtil.registerPackages();
		ELContext.makeContext();
	} 

	@Test(enabled=true,groups = { "com.lorvemex.core.test.categories.Continuous" }, dataProvider = "simpleAssignments", dataProviderClass = UnitTestSimpleAssignDataProvider.class)
	public void testParserSimpleAssignment(IAssign assign, IApplicationProcessData data, String expectedValue)
			throws Exception {
		// Each case runs the assign element and then reads the assigned variable back through this
		// EL expression. The text it resolves to must equal the expected value.
		parseAssignment(assign, data, expectedValue, "#{outputValue}");
	}

	@Test(enabled=true,groups = { "com.lorvemex.core.test.categories.Continuous" }, dataProvider = "failAssignments", dataProviderClass = UnitTestSimpleAssignDataProvider.class)
	public void testParserFailAssignment(IAssign assign, IApplicationProcessData data, String expectedValue)
			throws Exception {
		// The expected value from the data provider is ignored here; every failing assignment must
		// resolve to an empty string.
		parseFailAssignment(assign, data, "#{outputValue}");
	}

	@Test(enabled=true,groups = { "com.lorvemex.core.test.categories.Continuous" }, dataProvider = "complexAssignments", dataProviderClass = UnitTestComplexAssignDataProvider.class)
	public void testParserComplexAssignment(IAssign assign, IApplicationProcessData data, String expectedValue)
			throws Exception {
		parseAssignment(assign, data, expectedValue, "#{complexOutput.value}");
	}

	@Test(enabled=true,groups = { "com.lorvemex.core.test.categories.Continuous" }, dataProvider = "failAssignments", dataProviderClass = UnitTestComplexAssignDataProvider.class)
	public void testParserComplexFailAssignment(IAssign assign, IApplicationProcessData data, String expectedValue)
			throws Exception {
		parseFailAssignment(assign, data, "#{complexOutput.value}");
	}

	@Test(enabled=true,groups = { "com.lorvemex.core.test.categories.Continuous" }, dataProvider = "arrayAssignments", dataProviderClass = UnitTestArrayAssignDataProvider.class)
	public void testParserArrayAssignment(IAssign assign, IApplicationProcessData data, String expectedSize)
			throws Exception {
		// Array cases check the size of the array, not its contents, so the expected value is the
		// size written as text.
		parseAssignment(assign, data, expectedSize, "#{size(outputArray)}");
	}

	@Test(enabled=true,groups = { "com.lorvemex.core.test.categories.Continuous" }, dataProvider = "failAssignments", dataProviderClass = UnitTestArrayAssignDataProvider.class)
	public void testParserArrayFailAssignment(IAssign assign, IApplicationProcessData data, String expectedSize)
			throws Exception {
		parseFailAssignment(assign, data, "#{size(outputArray)}");
	}

	/**
	 * Test the assign element parsing.
	 * 
	 * @param assign
	 *            an input assign element
	 * @param data
	 *            an input data map
	 * @param expectedValue
	 *            The expected resolved assignment value.
	 * @param outputExpression
	 *            The EL expression to display the outcome of the assignment.
	 * @throws DocumentFormatException
	 *             If there is an error during the parsing of the assign
	 *             elements or the outputting of the resolved template text.
	 */
	private void parseAssignment(IAssign assign, IApplicationProcessData data, String expectedValue,
			String outputExpression) throws DocumentFormatException {
		// A new parser for each case keeps assignments from one data set out of the next.
		UnitTestDocumentTemplateParser parser = new UnitTestDocumentTemplateParser();
		parser.addInputData(data);
		parser.parseAssignElement(assign);
		ITextElement parsedTextElement = parser.parseTextElement(new TextElement(outputExpression));
		assertEquals("Resolved text", expectedValue, parsedTextElement.getValue());
	}

	/**
	 * Test the assign element parsing for cases that are expected to fail.
	 * 
	 * @param assign
	 *            an input assign element
	 * @param data
	 *            an input data map
	 * @param outputExpression
	 *            The EL expression to display the outcome of the assignment.
	 * @throws DocumentFormatException
	 *             If there is an error during the parsing of the assign
	 *             elements or the outputting of the resolved template text.
	 */
	private void parseFailAssignment(IAssign assign, IApplicationProcessData data, String outputExpression)
			throws DocumentFormatException {
		UnitTestDocumentTemplateParser parser = new UnitTestDocumentTemplateParser();
		parser.addInputData(data);
		parser.parseAssignElement(assign);
		ITextElement parsedTextElement = parser.parseTextElement(new TextElement(outputExpression));
		// A failed assignment must produce empty output and not throw; an exception would end the
		// test as an error.
		assertEquals("Resolved text", "", parsedTextElement.getValue());
	}
}

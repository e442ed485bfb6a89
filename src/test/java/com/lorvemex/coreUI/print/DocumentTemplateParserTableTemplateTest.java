/*
 * Tests the table template handling of the document template parser. One test looks up a table
 * template by id in a document template. The other parses a table template into an output list and
 * compares it with the expected elements. Each case builds a new parser and is fed from
 * UnitTestTableTemplateProvider. Setup runs once per TestNG test tag.
 */
package com.lorvemex.coreUI.print;

import com.lorvemex.core.AbstractTest;
import com.lorvemex.core.application.process.ELContext;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.utilities.PackageDeployerUtil;
import com.lorvemex.coreUI.pageDefinition.IPageElement;
import com.lorvemex.coreUI.pageDefinition.IPageElementList;
import com.lorvemex.coreUI.print.template.IDocumentTemplate;
import com.lorvemex.coreUI.print.template.ITableTemplate;

import org.testng.annotations.BeforeTest;
import org.testng.annotations.Test;

/**
 * Test cases for the {@link DocumentTemplateParser} focusing on table templates.
 * 
 */
public class DocumentTemplateParserTableTemplateTest extends AbstractTest {

	/**
	 * {@inheritDoc}
	 */
	@BeforeTest(alwaysRun = true)
	@Override
	protected void setUp()  throws Exception {
		super.setUp();
		PackageDeployerUtil.registerPackages();
		ELContext.makeContext();
	} 

	@Test(enabled=true, groups = {"com.lorvemex.core.test.categories.Continuous"}, dataProvider="getTable", dataProviderClass=UnitTestTableTemplateProvider.class)
	public void testGetTableTemplate(String tableTemplateId, IDocumentTemplate template, ITableTemplate expectedTableTemplate) throws Exception {
		UnitTestDocumentTemplateParser parser = new UnitTestDocumentTemplateParser();
		// No input data is added here, because the lookup needs only the template.
		parser.setTemplate(template);
		// The result is compared with equals, so the provider's expected value can also express a
		// lookup that finds nothing.
		ITableTemplate tableTemplate = parser.getTableTemplate(tableTemplateId);
		assertEquals(expectedTableTemplate, tableTemplate);
	}
	
	@Test(enabled=true, groups = {"com.lorvemex.core.test.categories.Continuous"}, dataProvider="parseTable", dataProviderClass=UnitTestTableTemplateProvider.class)
	public void testParseTable(ITableTemplate parseTableTemplate, IDocumentTemplate template, IApplicationProcessData data, IPageElementList<IPageElement> expectedOutput) throws Exception {
		UnitTestDocumentTemplateParser parser = new UnitTestDocumentTemplateParser();
		parser.addInputData(data);
		parser.setTemplate(template);
		// A new Container serves as the output list through a raw cast; parseTableTemplate fills
		// it in place rather than returning a result.
		IPageElementList<IPageElement> output = (IPageElementList) new Container();
		parser.parseTableTemplate(parseTableTemplate, output);
		// The comparison relies on Container's equals over the elements that parseTableTemplate
		// added.
		assertEquals(expectedOutput, output);
	}
	
}

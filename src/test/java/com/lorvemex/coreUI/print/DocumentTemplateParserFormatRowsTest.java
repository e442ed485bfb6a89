/*
 * Tests how the document template parser formats an item into rows. Each test takes its item,
 * template, input data and expected rows from a data provider, and builds a new parser so no state
 * carries over between cases. Packages and the EL context are set up once by a @BeforeTest method,
 * not before each method.
 */
package com.lorvemex.coreUI.print;

import com.lorvemex.core.AbstractTest;
import com.lorvemex.core.application.process.ELContext;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.utilities.PackageDeployerUtil;
import com.lorvemex.coreUI.print.template.IDocumentTemplate;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.testng.annotations.BeforeTest;
import org.testng.annotations.Test;

/**
 * Test cases for the {@link DocumentTemplateParser} focusing on formatting of rows.
 * 
 */
public class DocumentTemplateParserFormatRowsTest extends AbstractTest {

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

	@Test(enabled=true, groups = {"com.lorvemex.core.test.categories.Continuous"}, dataProvider="formatRows", dataProviderClass=UnitTestDocumentTemplateProvider.class)
	public void testFormatRows(Object item, IDocumentTemplate template, IApplicationProcessData data, List<IRow> expectedRows) throws Exception {
		UnitTestDocumentTemplateParser parser = new UnitTestDocumentTemplateParser();
		parser.addInputData(data);
		parser.setTemplate(template);
		IRow[] formatRows = parser.formatRows(item);
		// Arrays.asList keeps the array order, so the rows must match the expected rows in count,
		// order and IRow equality.
		assertEquals(expectedRows, Arrays.asList(formatRows));
	}
	
	/**
	 * The test passes only if formatRows throws DocumentFormatException.
	 */
	@Test(enabled=true, groups = {"com.lorvemex.core.test.categories.Continuous"}, expectedExceptions = DocumentFormatException.class, dataProvider="failFormatRows", dataProviderClass=UnitTestDocumentTemplateProvider.class)
	public void testFormatRowsFail(Object item, IDocumentTemplate template, IApplicationProcessData data, List<IRow> expectedRows) throws Exception {
		UnitTestDocumentTemplateParser parser = new UnitTestDocumentTemplateParser();
		parser.addInputData(data);
		parser.setTemplate(template);
		parser.formatRows(item);
		// Reached only when formatRows returns normally; TestNG then fails the test anyway,
		// because the declared exception was not thrown.
		assertEquals(expectedRows, Collections.<IRow>emptyList());
	}
	
}

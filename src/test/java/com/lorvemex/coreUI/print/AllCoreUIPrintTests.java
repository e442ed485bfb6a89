/*
 * Gathers four print test classes into one JUnit suite through suite(). Print tests not added
 * here, such as the barcode, column and container tests, do not run through it.
 */
package com.lorvemex.coreUI.print;

import junit.framework.Test;
import junit.framework.TestSuite;

public class AllCoreUIPrintTests {

	public static Test suite() {
		TestSuite suite = new TestSuite("Test for com.lorvemex.coreUI.print");
		//$JUnit-BEGIN$
		suite.addTestSuite(DocumentTemplateTest.class);
		suite.addTestSuite(PdfRendererTest.class);
		suite.addTestSuite(PrintDocumentTest.class);
		suite.addTestSuite(RowTest.class);
		//$JUnit-END$
		return suite;
	}

}

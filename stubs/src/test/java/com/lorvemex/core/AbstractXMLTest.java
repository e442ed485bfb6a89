// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core;

import org.custommonkey.xmlunit.XMLTestCase;
import org.custommonkey.xmlunit.XMLUnit;

/**
 * Base of the tests that compare XML documents (XMLUnit), ignoring white space between elements.
 */
public abstract class AbstractXMLTest extends XMLTestCase {
	public AbstractXMLTest() {
	}

	public AbstractXMLTest(String name) {
		super(name);
	}

	@Override
	protected void setUp() throws Exception {
		super.setUp();
		XMLUnit.setIgnoreWhitespace(true);
	}

	@Override
	protected void tearDown() throws Exception {
		super.tearDown();
	}
}

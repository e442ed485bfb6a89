// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import junit.framework.TestCase;

/**
 * Base of the tests that compare an entity's XML with a resource beside the test class.
 */
public abstract class AbstractBaseXMLTest extends TestCase {
	public AbstractBaseXMLTest() {
	}

	public AbstractBaseXMLTest(String name) {
		super(name);
	}

	@Override
	protected void setUp() throws Exception {
		super.setUp();
	}

	/**
	 * The text of the resource named, relative to the test class, without the white space around
	 * it.
	 */
	protected String getTestXML(String resource) throws IOException {
		try (InputStream in = getClass().getResourceAsStream(resource)) {
			assertNotNull("Test resource " + resource + " not found beside " + getClass().getName(), in);
			return new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
		}
	}
}

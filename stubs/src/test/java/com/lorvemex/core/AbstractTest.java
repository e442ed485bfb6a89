// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core;

import java.io.PrintWriter;
import java.io.StringWriter;

import junit.framework.TestCase;

/**
 * Base of the core tests: a JUnit test case that can also fail with an exception, reporting it
 * with its stack trace.
 */
public abstract class AbstractTest extends TestCase {
	public AbstractTest() {
	}

	public AbstractTest(String name) {
		super(name);
	}

	@Override
	protected void setUp() throws Exception {
		super.setUp();
	}

	@Override
	protected void tearDown() throws Exception {
		super.tearDown();
	}

	/**
	 * Fails the test because of the exception given.
	 */
	protected static void fail(Throwable e) {
		StringWriter trace = new StringWriter();
		e.printStackTrace(new PrintWriter(trace));
		fail("Unexpected exception: " + e + "\n" + trace);
	}
}

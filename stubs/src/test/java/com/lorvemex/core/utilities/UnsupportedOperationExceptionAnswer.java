// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.utilities;

import org.mockito.invocation.InvocationOnMock;
import org.mockito.stubbing.Answer;

/**
 * The default answer of a mock that must not be called unless stubbed: every call throws an
 * {@link UnsupportedOperationException} naming the method.
 */
public final class UnsupportedOperationExceptionAnswer implements Answer<Object> {
	private static final UnsupportedOperationExceptionAnswer INSTANCE = new UnsupportedOperationExceptionAnswer();

	private UnsupportedOperationExceptionAnswer() {
	}

	public static UnsupportedOperationExceptionAnswer getInstance() {
		return INSTANCE;
	}

	public Object answer(InvocationOnMock invocation) {
		throw new UnsupportedOperationException("Not stubbed: " + invocation.getMethod());
	}
}

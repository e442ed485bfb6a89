// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.utilities;

/**
 * A value held per thread.
 */
public class ThreadLocalVariable<T> extends ThreadLocal<T> {
}

// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.utilities;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Makers of lists.
 */
public class ListUtils {
	private ListUtils() {
	}

	public static <T> ArrayList<T> newArrayList() {
		return new ArrayList<T>();
	}

	public static <T> ArrayList<T> newArrayList(Collection<? extends T> items) {
		return new ArrayList<T>(items);
	}
}

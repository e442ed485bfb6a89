// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.jaxb;

import java.util.Set;
import java.util.TreeSet;

import javax.xml.bind.annotation.adapters.XmlAdapter;

/**
 * Writes a set of integers as one text of the numbers separated by spaces (in order); reads it
 * back as a sorted set.
 */
public class IntegerSetAdapter extends XmlAdapter<String, Set<Integer>> {
	@Override
	public Set<Integer> unmarshal(String text) {
		Set<Integer> set = new TreeSet<Integer>();
		if (text != null) {
			for (String part : text.trim().split("[\\s,]+")) {
				if (part.length() > 0) {
					set.add(Integer.valueOf(part));
				}
			}
		}
		return set;
	}

	@Override
	public String marshal(Set<Integer> set) {
		if (set == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder();
		for (Integer i : new TreeSet<Integer>(set)) {
			sb.append(sb.length() > 0 ? " " : "").append(i);
		}
		return sb.toString();
	}
}

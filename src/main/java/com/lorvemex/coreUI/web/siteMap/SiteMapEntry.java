/*
 * Holds the mappings for one URL prefix: an optional default mapping for the exact prefix, and
 * regex mappings kept sorted by priority. A lookup returns the default when the URL equals the
 * prefix. Otherwise it returns the first regex entry whose pattern is found anywhere in the URL,
 * or null.
 */
package com.lorvemex.coreUI.web.siteMap;

import com.lorvemex.core.utilities.ListUtils;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.coreUI.web.urlMapping.IUrlMapping;

import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class SiteMapEntry implements ISiteMapEntry {

	private final String urlPrefix;
	private IUrlMapping defaultEntry;
	private List<RegexEntry> entries = ListUtils.newArrayList();

	public SiteMapEntry(String urlPrefix) {
		this.urlPrefix = urlPrefix;
	}

	@Override
	public ISiteMapKey getSiteMapKey() {
		return new SiteMapKey(urlPrefix);
	}

	@Override
	public boolean addMapping(IUrlMapping mapping) {
		// A mapping with no regex becomes the default and replaces any earlier default, so the
		// last one added wins.
		if (StringUtils.isEmpty(mapping.getUrlRegex())) {
			this.defaultEntry = mapping;
		} else {
			RegexEntry entry = new RegexEntry(mapping);
			// indexOf compares getUrlPattern values, so a mapping with the same URL pattern as an
			// existing entry replaces that entry in place rather than being added as a duplicate.
			int index = entries.indexOf(entry);
			if (index < 0) {
				entries.add(entry);
			} else {
				entries.set(index, entry);
			}
			Collections.sort(entries);
		}
		return true;
	}

	@Override
	public IUrlMapping findMappingForUrl(String url) {
		// An exact prefix match returns the default even when it is null, and the regex entries
		// are not tried.
		if (this.urlPrefix.equals(url)) {
			return defaultEntry;
		}
		for (RegexEntry entry : entries) {
			if (entry.matches(url)) {
				return entry.getMapping();
			}
		}
		return null;
	}

	private static class RegexEntry implements Comparable<RegexEntry> {

		private final IUrlMapping mapping;
		private final Pattern pattern;

		public RegexEntry(IUrlMapping mapping) {
			this.mapping = mapping;
			this.pattern = Pattern.compile(mapping.getUrlRegex());
		}

		public IUrlMapping getMapping() {
			return mapping;
		}

		public boolean matches(String url) {
			Matcher matcher = pattern.matcher(url);
			// find accepts a match anywhere in the URL, unlike Matcher.matches, which needs the
			// whole URL to match.
			return matcher.find();
		}

		@Override
		public int compareTo(RegexEntry other) {
			int compare = 0;
			int thisPriority = mapping.getUrlPatternPriority();
			int otherPriority = other.mapping.getUrlPatternPriority();
			// A higher priority sorts first: priorities 5 and 1 give -1 for the 5 entry. Equal
			// priorities fall back to the natural string order of the regex text.
			compare = thisPriority == otherPriority ? 0 : thisPriority > otherPriority ? -1 : 1;
			if (compare == 0) {
				compare = pattern.pattern().compareTo(other.pattern.pattern());
			}
			return compare;
		}

		@Override
		public String toString() {
			return pattern.pattern();
		}

		@Override
		public int hashCode() {
			return pattern.hashCode();
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj) {
				return true;
			}
			if (!(obj instanceof RegexEntry)) {
				return false;
			}
			RegexEntry other = (RegexEntry) obj;
			String thisUrlPattern = this.mapping.getUrlPattern();
			String otherUrlPattern = other.mapping.getUrlPattern();
			if (!thisUrlPattern.equals(otherUrlPattern)) {
				return false;
			}
			return true;
		}
	}

}

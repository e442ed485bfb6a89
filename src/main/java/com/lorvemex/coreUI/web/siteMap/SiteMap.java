/*
 * Resolves a URL against entries keyed by URL prefix, falling back to shorter prefixes until one
 * of them yields a mapping. A lookup starts with a key for the whole URL and walks parent keys to
 * the nearest registered entry. It then asks that entry, and on a miss repeats from that entry's
 * own parent. Reaching the root key without a hit gives null.
 */
package com.lorvemex.coreUI.web.siteMap;

import com.lorvemex.core.utilities.MapUtils;
import com.lorvemex.coreUI.web.urlMapping.IUrlMapping;

import java.util.Map;

class SiteMap implements ISiteMap {

	static final SiteMap EMPTY_SITE_MAP = new SiteMap(MapUtils.emptyMap(ISiteMapKey.class, ISiteMapEntry.class));

	private final Map<ISiteMapKey, ISiteMapEntry> mappings = MapUtils.newLinkedHashMap();

	public SiteMap(Map<ISiteMapKey, ISiteMapEntry> mappings) {
		// Copies the key-to-entry pairs, so prefixes registered later are absent here, but the
		// entry objects themselves are shared with the builder.
		this.mappings.putAll(mappings);
	}

	@Override
	public IUrlMapping findMappingForUrl(String url) {
		return findMappingForUrl(url, new SiteMapKey(url));
	}

	private IUrlMapping findMappingForUrl(String url, ISiteMapKey lookupKey) {
		ISiteMapEntry entry = findSiteMapEntry(lookupKey);
		if (entry != null) {
			IUrlMapping mappingForUrl = entry.findMappingForUrl(url);
			if (mappingForUrl != null) {
				return mappingForUrl;
			}
			// Continuing from the entry's parent keeps the walk from landing on the same entry
			// again. For example, "a/b/c" with entries for "a/b/" and "" tries "a/b/" first, then
			// the root entry.
			ISiteMapKey parentKey = entry.getSiteMapKey().getParentKey();
			if (parentKey != null) {
				return findMappingForUrl(url, parentKey);
			}
		}
		return null;
	}

	private ISiteMapEntry findSiteMapEntry(ISiteMapKey lookupKey) {
		ISiteMapEntry mapping = mappings.get(lookupKey);
		if (mapping == null) {
			ISiteMapKey parentKey = lookupKey.getParentKey();
			while (mapping == null && parentKey != null) {
				lookupKey = parentKey;
				parentKey = lookupKey.getParentKey();
				mapping = mappings.get(lookupKey);
			}
		}
		return mapping;
	}

}

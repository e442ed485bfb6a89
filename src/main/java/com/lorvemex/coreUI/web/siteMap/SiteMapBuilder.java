/*
 * Groups URL mappings by their URL prefix into one entry per prefix, and hands that grouping to a
 * new site map on each build. Only clear empties the registry, so each build covers every mapping
 * added since the last clear.
 */
package com.lorvemex.coreUI.web.siteMap;

import com.lorvemex.coreUI.web.urlMapping.IUrlMapping;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

class SiteMapBuilder implements ISiteMapBuilder {

	private final ConcurrentMap<ISiteMapKey, ISiteMapEntry> registry = new ConcurrentHashMap<ISiteMapKey, ISiteMapEntry>();

	@Override
	public ISiteMap build() {
		return new SiteMap(registry);
	}

	@Override
	public SiteMapBuilder clear() {
		registry.clear();
		return this;
	}

	@Override
	public SiteMapBuilder withUrlMappings(Iterable<IUrlMapping> mappings) {
		for (IUrlMapping mappingDef : mappings) {
			addMappingInternal(mappingDef);
		}
		return this;
	}

	@Override
	public SiteMapBuilder withUrlMapping(IUrlMapping mappingDef) {
		addMappingInternal(mappingDef);
		return this;
	}

	private void addMappingInternal(IUrlMapping mappingDef) {
		String urlPrefix = mappingDef.getUrlPrefix();
		ISiteMapKey key = new SiteMapKey(urlPrefix);
		ISiteMapEntry newEntry = new SiteMapEntry(urlPrefix);
		// putIfAbsent keeps the first entry stored for a prefix, so later mappings with the same
		// prefix join that entry and the spare new entry is dropped.
		ISiteMapEntry entry = registry.putIfAbsent(key, newEntry);
		if (entry == null) {
			entry = newEntry;
		}
		entry.addMapping(mappingDef);
	}

}

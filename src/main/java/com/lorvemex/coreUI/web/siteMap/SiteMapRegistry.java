/*
 * Process-wide holder of the current site map. Each update feeds mappings into one shared builder
 * and swaps in a freshly built map covering every mapping added since the last clear.
 */
package com.lorvemex.coreUI.web.siteMap;

import com.lorvemex.coreUI.web.urlMapping.IUrlMapping;

public class SiteMapRegistry {

	private static final SiteMapRegistry INSTANCE = new SiteMapRegistry();

	public static final SiteMapRegistry getInstance() {
		return INSTANCE;
	}

	public static void updateSiteMapRegistry(Iterable<IUrlMapping> urlMappings) {
		INSTANCE.siteMap = INSTANCE.siteMapBuilder.withUrlMappings(urlMappings).build();
	}

	public static void clearSiteMapRegistry() {
		INSTANCE.siteMap = SiteMap.EMPTY_SITE_MAP;
		INSTANCE.siteMapBuilder.clear();
	}

	private final ISiteMapBuilder siteMapBuilder = new SiteMapBuilder();

	private ISiteMap siteMap = SiteMap.EMPTY_SITE_MAP;

	private SiteMapRegistry() {
	}

	public ISiteMap getSiteMap() {
		return siteMap;
	}

}

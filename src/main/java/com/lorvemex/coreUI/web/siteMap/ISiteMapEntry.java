/*
 * One site-map node, holding the mappings registered under a single URL prefix.
 */
package com.lorvemex.coreUI.web.siteMap;

import com.lorvemex.coreUI.web.urlMapping.IUrlMapping;

interface ISiteMapEntry {

	ISiteMapKey getSiteMapKey();
	
	boolean addMapping(IUrlMapping mapping);

	IUrlMapping findMappingForUrl(String url);

}

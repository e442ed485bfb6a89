/*
 * Lookup that resolves a request URL to its configured URL mapping.
 */
package com.lorvemex.coreUI.web.siteMap;

import com.lorvemex.coreUI.web.urlMapping.IUrlMapping;

public interface ISiteMap {

	IUrlMapping findMappingForUrl(String url);

}

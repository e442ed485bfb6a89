/*
 * Fluent builder that collects URL mappings and turns them into a queryable site map.
 */
package com.lorvemex.coreUI.web.siteMap;

import com.lorvemex.coreUI.web.urlMapping.IUrlMapping;

interface ISiteMapBuilder {

	ISiteMap build();

	ISiteMapBuilder clear();

	ISiteMapBuilder withUrlMappings(Iterable<IUrlMapping> mappings);

	ISiteMapBuilder withUrlMapping(IUrlMapping mappingDef);

}

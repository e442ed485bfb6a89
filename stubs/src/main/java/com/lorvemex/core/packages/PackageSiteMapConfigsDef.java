// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.packages;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * {@code <core:siteMapConfigs>} holding {@code <core:siteMapConfig>} elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PackageSiteMapConfigsDef", namespace = Packages.NAMESPACE)
public class PackageSiteMapConfigsDef implements IPackageSiteMapConfigsDef {
	@XmlElement(name = "siteMapConfig", namespace = Packages.NAMESPACE, type = PackageSiteMapConfigDef.class)
	private List<IPackageSiteMapConfigDef> siteMapConfigs = new ArrayList<IPackageSiteMapConfigDef>();

	public List<IPackageSiteMapConfigDef> getPackageSiteMapConfigDefs() {
		return siteMapConfigs;
	}
}

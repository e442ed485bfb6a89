// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.packages;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * {@code <core:siteMapConfig configId=".."/>}.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PackageSiteMapConfigDef", namespace = Packages.NAMESPACE)
public class PackageSiteMapConfigDef implements IPackageSiteMapConfigDef {
	@XmlAttribute(name = "configId")
	private String configId;

	public String getConfigId() {
		return configId;
	}
}

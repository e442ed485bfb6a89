// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.xml;

import javax.xml.namespace.QName;

import com.lorvemex.core.utilities.PropertyRegistry;

/**
 * The XML namespaces of entities, some of which are now known under another namespace: the core
 * config {@code XMLNamespaces.Remap.<namespace URI>} gives the namespace a name is remapped to.
 */
public final class XMLNamespaces {
	public static final String REMAP_PROPERTY_PREFIX = "XMLNamespaces.Remap.";

	private XMLNamespaces() {
	}

	/**
	 * The name in the namespace its namespace is remapped to, or the name itself.
	 */
	public static QName getRemappedName(QName name) {
		if (name == null)
			return null;
		String namespace = PropertyRegistry.getCoreConfigs().getProperty(REMAP_PROPERTY_PREFIX + name.getNamespaceURI());
		return (namespace == null) ? name : new QName(namespace, name.getLocalPart(), name.getPrefix());
	}
}

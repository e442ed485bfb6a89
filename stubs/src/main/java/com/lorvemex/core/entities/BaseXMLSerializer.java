// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.entities;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.namespace.QName;

import com.lorvemex.core.xml.IXMLAttributes;
import com.lorvemex.core.xml.IXMLWriter;
import com.lorvemex.core.xml.XMLAttributes;

/**
 * Base of the hand-written entity serializers: the entity's element is named with its entity name
 * under a namespace prefix (core for the core namespace), and declares the namespaces. A subclass
 * writes the content; the base writes no content of its own.
 */
public class BaseXMLSerializer implements IXMLSerializer {
	public static final String CORE_NAMESPACE = "http://www.lorvemex.com/core";

	public static final String CORE_PREFIX = "core";

	/** prefix to namespace URI */
	private final Map<String, String> namespaces = new LinkedHashMap<String, String>();

	private String prefix = CORE_PREFIX;

	public BaseXMLSerializer() {
		namespaces.put(CORE_PREFIX, CORE_NAMESPACE);
	}

	/**
	 * The namespaces the serializer declares (prefix to URI).
	 */
	public Map<String, String> getNamespaces() {
		return namespaces;
	}

	/**
	 * The name with the prefix of the element being written.
	 */
	public String getPrefixedName(String name) {
		return (prefix == null || prefix.isEmpty()) ? name : prefix + ":" + name;
	}

	public void serialize(IXMLWriter writer, boolean encloseWithTags, IXMLSerializable serializable) throws XMLSerializationException {
		if (encloseWithTags) {
			addStartTagWithNamespace(writer, serializable);
			addEndTagWithNamespace(writer, serializable);
		}
	}

	/**
	 * The start tag of the entity's element, declaring the namespaces.
	 */
	protected void addStartTagWithNamespace(IXMLWriter writer, IXMLSerializable serializable) throws XMLSerializationException {
		QName name = entityName(serializable);
		prefix = prefixOf(name);
		IXMLAttributes attributes = new XMLAttributes();
		for (Map.Entry<String, String> ns : namespaces.entrySet())
			attributes.add("xmlns:" + ns.getKey(), ns.getValue());
		writer.addStartTag(getPrefixedName(name.getLocalPart()), attributes);
	}

	protected void addEndTagWithNamespace(IXMLWriter writer, IXMLSerializable serializable) throws XMLSerializationException {
		writer.addEndTag(getPrefixedName(entityName(serializable).getLocalPart()));
	}

	private String prefixOf(QName name) {
		for (Map.Entry<String, String> ns : namespaces.entrySet())
			if (ns.getValue().equals(name.getNamespaceURI()))
				return ns.getKey();
		String p = (name.getPrefix() == null || name.getPrefix().isEmpty()) ? "ns" + namespaces.size() : name.getPrefix();
		namespaces.put(p, name.getNamespaceURI());
		return p;
	}

	private static QName entityName(IXMLSerializable serializable) throws XMLSerializationException {
		if (!(serializable instanceof IEntity) || ((IEntity) serializable).getEntityQName() == null)
			throw new XMLSerializationException("Only an entity with a name can be written: " + serializable);
		return ((IEntity) serializable).getEntityQName();
	}
}

// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.factories;

import javax.xml.namespace.QName;

import com.lorvemex.core.entities.IXMLSerializer;
import com.lorvemex.core.xml.INamespaceMapping;
import com.lorvemex.core.xml.IXMLSerializerUtil;

/**
 * Gives the serializers that write entities as XML, and the namespace an entity name is written
 * in by default.
 */
public interface IXMLSerializerFactory {
	IXMLSerializer getXMLSerializerForEntity(QName entityQName) throws UnknownXMLSerializerException;

	INamespaceMapping getDefaultNamespaceByName(String entityName);

	IXMLSerializerUtil getXMLSerializerUtil(IXMLSerializerUtil.SerializerType serializerType) throws UnknownXMLSerializerException;
}

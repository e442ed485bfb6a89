// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.factories;

import javax.xml.namespace.QName;

import com.lorvemex.core.entities.IXMLDeserializer;
import com.lorvemex.core.xml.IXMLDeserializerUtil;

/**
 * Gives the deserializers that read entities from XML.
 */
public interface IXMLDeserializerFactory {
	IXMLDeserializer getXMLDeserializerForEntity(QName entityQName) throws UnknownXMLDeserializerException;

	IXMLDeserializerUtil getXMLDeserializerUtil(IXMLDeserializerUtil.DeserializerType deserializerType) throws UnknownXMLDeserializerException;
}

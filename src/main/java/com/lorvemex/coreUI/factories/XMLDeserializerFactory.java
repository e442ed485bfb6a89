package com.lorvemex.coreUI.factories;

import com.lorvemex.core.entities.IXMLDeserializer;
import com.lorvemex.core.factories.IXMLDeserializerFactory;
import com.lorvemex.core.factories.UnknownXMLDeserializerException;
import com.lorvemex.core.xml.IXMLDeserializerUtil;

import javax.xml.namespace.QName;

/**
 * Factory for IXMLDeserializer objects used in the XML deserialization of entities.
 * The methods have no implementation here and always return null.
 */
public class XMLDeserializerFactory implements IXMLDeserializerFactory 
{
    /**
     * Returns null for every entity QName, without throwing UnknownXMLDeserializerException.
     */
    public IXMLDeserializer getXMLDeserializerForEntity(QName entityQName) throws UnknownXMLDeserializerException
    {
        return null;
    }

    /**
     * Returns null for every deserializer type, so callers must handle the absence of a utility
     * themselves.
     */
    public IXMLDeserializerUtil getXMLDeserializerUtil(IXMLDeserializerUtil.DeserializerType deserializerType) throws UnknownXMLDeserializerException
    {
        return null;
    }
}

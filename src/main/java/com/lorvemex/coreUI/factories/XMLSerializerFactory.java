package com.lorvemex.coreUI.factories;

import com.lorvemex.core.entities.IXMLSerializer;
import com.lorvemex.core.factories.IXMLSerializerFactory;
import com.lorvemex.core.factories.UnknownXMLSerializerException;
import com.lorvemex.core.xml.INamespaceMapping;
import com.lorvemex.core.xml.IXMLSerializerUtil;
import com.lorvemex.core.xml.NamespaceMapping;

import javax.xml.namespace.QName;

/**
 * Factory for IXMLSerializer objects used in the XML serialization of entities.
 * Apart from the default namespace lookup, the methods have no implementation here
 * and return null.
 */
public class XMLSerializerFactory implements IXMLSerializerFactory 
{
    /**
     * Returns null for every entity QName, without throwing UnknownXMLSerializerException.
     */
    public IXMLSerializer getXMLSerializerForEntity(QName entityQName) throws UnknownXMLSerializerException
    {
        return null;
    }

    /**
     * Returns the "default" namespace mapping for the core entities known to this factory.
     *   
     * @param entityName the entity name to look up
     * @return the core namespace mapping, or null if the entity name is not known
     */
    public INamespaceMapping getDefaultNamespaceByName(String entityName)
    {
        // Matching is exact and case-sensitive, so "Process" is not known. A null entityName
        // throws NullPointerException here rather than returning null. Each known name falls
        // through an empty branch to the shared return below; adding a name only needs another
        // empty branch.
        if (entityName.equals("process"))
        {
        }
        else if (entityName.equals("state"))
        {
        }
        else if (entityName.equals("action"))
        {
        } 
        else if (entityName.equals("executeProcessAction"))
        {
        }
        else if (entityName.equals("link"))
        {
        }
        else if (entityName.equals("eventLink"))
        {
        }
        else if (entityName.equals("outcomeLink"))
        {
        }
        else if (entityName.equals("selectionState"))
        {
        }
        else if (entityName.equals("messageState"))
        {
        }
        else if (entityName.equals("endProcessAction"))
        {
        }
        else if (entityName.equals("messageResource"))
        {
        }        
        else if (entityName.equals("deviceEvent"))
        {
        }        
        else if (entityName.equals("deviceStatusEvent"))
        {
        }        
        else if (entityName.equals("deviceExceptionEvent"))
        {
        }        
        else if (entityName.equals("printerStatusEvent"))
        {
        }        
        else if (entityName.equals("printerInformationEvent"))
        {
        }        
        else if (entityName.equals("printCompleteEvent"))
        {
        }
        else if (entityName.equals("scannerDataEvent"))
        {
        }
        else if (entityName.equals("uiProcessException"))
        {
        }
        else
        {
            // Unknown names yield null rather than an exception, so callers must check the result.
            return null;
        }
        // A new mapping is created on each call, so callers do not share one instance. Every known
        // name maps to the same "core" prefix and namespace.
        return new NamespaceMapping("core", "http://www.lorvemex.com/core");
    }

    public IXMLSerializerUtil getXMLSerializerUtil(IXMLSerializerUtil.SerializerType serializerType) throws UnknownXMLSerializerException
    {
        return null;
    }
}

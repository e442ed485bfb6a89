/*
 * Plain JAXB holder for five names used by an attribute update: the attribute, a key, an argument
 * class type, an object and the object's class type. Every field is written as an XML attribute on
 * one element. None is validated, so each stays null unless it is set or present in the XML.
 */
package com.lorvemex.coreUI.views.promptMappings;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
        name = "UpdateAttributeMapping",
        namespace = "http://www.lorvemex.com/core",
        propOrder = {
                "attributeName",
                "keyName",
                "argumentClassType",
                "objectName",
                "objectClassType"
        })
@XmlRootElement(name = "selectedItemMapping", namespace = "http://www.lorvemex.com/core")
public class UpdateAttributeMapping implements IUpdateAttributeMapping
{

    private static final long serialVersionUID = 1L;

    public static final String ENTITY_NAME = "updateAttributeMapping";
    public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

    // Like the four fields below, this is read from the XML attribute of the same name, since the
    // annotation gives no name.
    @XmlAttribute
    private String attributeName;

    @XmlAttribute
    private String keyName;

    @XmlAttribute
    private String argumentClassType;
    
    @XmlAttribute
    private String objectName;
    
    @XmlAttribute
    private String objectClassType;

    public String getAttributeName() {
        return attributeName;
    }

    public String getKeyName() {
        return keyName;
    }

    public String getArgumentClassType() {
        return argumentClassType;
    }

    public String getObjectName() {
        return objectName;
    }

    public void setAttributeName(String name) {
        attributeName = name;
    }

    public void setKeyName(String name) {
        keyName = name;
    }

    public void setArgumentClassType(String name) {
        argumentClassType = name;
    }

    public void setObjectName(String name) {
        objectName = name;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.lorvemex.core.entities.IEntity#getEntityQName()
     */
    public QName getEntityQName()
    {
        // Returns the shared constant, so every instance reports the same QName whatever its field
        // values are.
        return ENTITY_QNAME;
    }

    public String getObjectClassType() {
        return objectClassType;
    }

    // Has no validation, like the other setters here; any string, or null, is stored as given.
    public void setObjectClassType(String objectClassType) {
        this.objectClassType = objectClassType;
    }

}

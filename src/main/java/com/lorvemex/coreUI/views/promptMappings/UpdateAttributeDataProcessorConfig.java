/*
 * JAXB-bound configuration that carries a list of attribute update mappings for a configurable
 * data processor. The list is written as one mappings element that wraps one mapping element per
 * entry, and each entry is read back as an UpdateAttributeMapping.
 */
package com.lorvemex.coreUI.views.promptMappings;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UpdateAttributeDataProcessorConfig", namespace = "http://www.lorvemex.com/core", propOrder = {
        "mappings" })
@XmlRootElement(name = "updateAttributeDataProcessorConfig", namespace = "http://www.lorvemex.com/core")
public class UpdateAttributeDataProcessorConfig implements IConfigurableDataProcessorConfig {

    private static final long serialVersionUID = 1L;

    public static final String ENTITY_NAME = "updateAttributeDataProcessorConfig";
    public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

    // Bound through the field because the access type is FIELD; it stays null until it is set or a
    // mappings wrapper is unmarshalled.
    @XmlElementWrapper(name = "mappings")
    @XmlElement(name = "mapping", type = UpdateAttributeMapping.class)
    public List<IUpdateAttributeMapping> mappings;

    // Returns the stored list itself, so a caller that changes it changes this config.
    public List<IUpdateAttributeMapping> getMappings() {
        return mappings;
    }

    public void setMappings(List<IUpdateAttributeMapping> mappings) {
        this.mappings = mappings;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.lorvemex.core.entities.IEntity#getEntityQName()
     */
    public QName getEntityQName()
    {
        return ENTITY_QNAME;
    }

}

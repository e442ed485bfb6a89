/*
 * UrlProcessMapping subtype for prompts, with the same fields and the inherited deepEquals. It
 * changes only the entity name, the hash and the shallow-equality check, so a prompt mapping never
 * equals a plain process mapping with the same fields.
 */
package com.lorvemex.coreUI.web.urlMapping;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UrlPromptMapping", namespace = "http://www.lorvemex.com/core", propOrder = {})
@XmlRootElement(name = "urlPromptMapping", namespace = "http://www.lorvemex.com/core")
public class UrlPromptMapping extends UrlProcessMapping implements IUrlPromptMapping {

    private static final long serialVersionUID = 1L;

    @Override
    public QName getEntityQName () {

        return IUrlPromptMapping.ENTITY_QNAME;
    }

    @Override
    public int hashCode () {

        // The extra factor of 43 sets the hash apart from a process mapping that has the same
        // fields.
        return super.hashCode() * 43;
    }

    @Override
    public boolean hasShallowEquality (Object obj) {

        // Since UrlProcessMapping's check accepts this object, symmetry depends on this narrower
        // check, which rejects plain process mappings.
        return obj instanceof UrlPromptMapping;
    }

}

/*
 * Defines the "hidden" page element, which behaves like any PageElement except that it starts
 * invisible by overriding the default-visibility hook.
 */
package com.lorvemex.coreUI.pageDefinition;

import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * Hidden element. Not visible by default.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "HiddenElement", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = HiddenElement.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class HiddenElement extends PageElement implements IHiddenElement {
    private static final long serialVersionUID = 1L;

    public static final String ENTITY_NAME = "hidden";

    public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

    /**
     * Invisible by default
     * 
     * @see com.lorvemex.coreUI.pageDefinition.PageElement#getDefaultVisible()
     */
    @Override
    protected boolean getDefaultVisible() {
        // Only the default changes to invisible; the base class decides how and when this default
        // is used.
        return false;
    }
    
    /**
     * @see IEntity#getEntityQName()
     */
    @Override
    public QName getEntityQName() {
        return ENTITY_QNAME;
    }
    
    /**
     * @see Unmarshaller.Listener#afterUnmarshal(Object, Object)
     */
    @Override
    public void afterUnmarshal(Unmarshaller u, Object parent) {
        // Adds nothing beyond the base class step after unmarshalling, so hidden elements get the
        // same post-processing as other page elements.
        super.afterUnmarshal(u, parent);
    }
}

package com.lorvemex.coreUI.pageDefinition;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType (name = "PageElementConstraint", namespace = "http://www.lorvemex.com/core")
@XmlRootElement (name = PageElementConstraint.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public abstract class PageElementConstraint implements IPageElementConstraint {
    
    private static final long serialVersionUID = 1L;
    public final static String ENTITY_NAME = "pageElementConstraint";
    public final static QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

    // Held as raw XML text, so its content is not validated here.
    private String advanced;    
    
    public PageElementConstraint() {
    }

    @Override
    public Object clone() throws CloneNotSupportedException{
        // Shallow copy: the advanced settings string is shared, which is harmless because strings
        // are immutable.
        return super.clone();
    }

    public QName getEntityQName() {
        return ENTITY_QNAME;
    }
   
    /**
     * Gets the string (XML) containing any advanced settings for this constraint. 
     *
     * @return the advanced settings
     */
    public String getAdvancedSettings() {
        return advanced;
    }

    /**
     * Sets the string (XML) containing any advanced settings for this constraint. 
     *
     * @param advancedSettings the advanced settings
     */
    public void setAdvancedSettings(String advancedSettings) {
        this.advanced = advancedSettings;
    }

}

/*
 * JAXB-bound definition of one client URL parameter, read from a clientUrlParameter element. The
 * name, default value, concatenation flag, separator and to-string expression come from XML
 * attributes, and the element text becomes the value expression. ClientUrlBuilder reads the name,
 * default, concatenation flag and separator from it to build query fragments. JAXB uses FIELD
 * access, so it fills the fields directly, and the getters are where missing attributes are
 * interpreted.
 */
package com.lorvemex.coreUI.web.urlMapping;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ClientUrlParameter", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = "clientUrlParameter", namespace = "http://www.lorvemex.com/core")
public class ClientUrlParameter implements IClientUrlParameter {

    private static final long serialVersionUID = 1L;

    /**
     * Used as the query parameter name, and as the key under which ClientUrlParameterAdapter
     * stores this definition.
     */
    @XmlAttribute
    private String name;

    @XmlValue
    private String valueExpression;

    /**
     * Bound to the XML attribute named "default"; ClientUrlBuilder uses it only when there are no
     * values, and only if it is non-blank after trimming.
     */
    @XmlAttribute(name = "default")
    private String defaultValue;

    /**
     * Boxed so that an absent attribute stays null; the getter reads null as false.
     */
    @XmlAttribute
    private Boolean concatenateValues;

    /**
     * Stays null when the attribute is absent; no fallback separator is applied here.
     */
    @XmlAttribute
    private SeparatorType separator;

    @XmlAttribute
    private String toStringExpression;

    @Override
    public String getName () {

        return this.name;
    }

    public void setName (String name) {

        this.name = name;
    }

    @Override
    public String getValueExpression () {

        return this.valueExpression;
    }

    public void setValueExpression (String value) {

        this.valueExpression = value;
    }

    @Override
    public String getDefaultValue () {

        return this.defaultValue;
    }

    public void setDefaultValue (String defaultValue) {

        this.defaultValue = defaultValue;
    }

    @Override
    public boolean getConcatenateValues () {

        // A missing attribute means values are sent as separate repeated parameters.
        return this.concatenateValues == null ? false : this.concatenateValues.booleanValue();
    }

    public void setConcatenateValues (boolean concatenateValues) {

        this.concatenateValues = concatenateValues;
    }

    @Override
    public SeparatorType getSeparator () {

        return this.separator;
    }

    public void setSeparator (SeparatorType separator) {

        this.separator = separator;
    }

    @Override
    public String getToStringExpression () {

        return this.toStringExpression;
    }

    public void setToStringExpression (String toStringExpression) {

        this.toStringExpression = toStringExpression;
    }

    public QName getEntityQName () {

        return IClientUrlParameter.ENTITY_QNAME;
    }

}

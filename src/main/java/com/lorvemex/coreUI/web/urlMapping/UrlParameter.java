/*
 * JAXB-bound URL parameter definition: name, format, concatenation flag and separator are
 * attributes, and the element text is the value expression. The getters supply defaults for absent
 * attributes: "" for the name and expression, STRING format, COMMA separator and false for
 * concatenation. equals and hashCode work on these defaulted values, so an absent attribute
 * compares equal to its explicit default. UrlParameterAdapter stores instances by name for
 * UrlProcessMapping.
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
@XmlType(name = "UrlParameter", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = "urlParameter", namespace = "http://www.lorvemex.com/core")
public class UrlParameter implements IUrlParameter {

    private static final long serialVersionUID = 1L;

    @XmlAttribute
    private String name;

    @XmlValue
    private String toValueExpression;

    @XmlAttribute
    private ParameterFormat parameterFormat;

    /**
     * Not part of equals or hashCode, so two parameters that differ only in this flag compare
     * equal.
     */
    @XmlAttribute
    private Boolean concatenateValues;

    @XmlAttribute
    private SeparatorType separator;

    @Override
    public String getName () {

        return this.name == null ? "" : this.name;
    }

    public void setName (String name) {

        this.name = name;
    }

    public ParameterFormat getParameterFormat () {

        return this.parameterFormat == null ? ParameterFormat.STRING : this.parameterFormat;
    }

    public void setParameterFormat (ParameterFormat parameterFormat) {

        this.parameterFormat = parameterFormat;
    }

    public boolean getConcatenateValues () {

        return this.concatenateValues == null ? false : this.concatenateValues.booleanValue();
    }

    public void setConcatenateValues (boolean concatenateValues) {

        this.concatenateValues = concatenateValues;
    }

    public SeparatorType getSeparator () {

        // An absent separator is treated as COMMA, so an unset separator and an explicit COMMA
        // give the same equals and hashCode result.
        return this.separator == null ? SeparatorType.COMMA : this.separator;
    }

    public void setSeparator (SeparatorType separator) {

        this.separator = separator;
    }

    public String getToValueExpression () {

        return this.toValueExpression == null ? "" : this.toValueExpression;
    }

    public void setToValueExpression (String toValueExpression) {

        this.toValueExpression = toValueExpression;
    }

    public QName getEntityQName () {

        return IUrlParameter.ENTITY_QNAME;
    }

    @Override
    public int hashCode () {

        // Combines the same four defaulted fields that equals compares, keeping the two
        // consistent.
        int hash = this.getName().hashCode();

        hash *= 31;
        hash += this.getParameterFormat().hashCode();

        hash *= 37;
        hash += this.getSeparator().hashCode();

        hash *= 41;
        hash += this.getToValueExpression().hashCode();

        return hash;
    }

    @Override
    public boolean equals (Object obj) {

        if (this == obj)
        {
            return true;
        }

        // Uses an instanceof test, so a subclass instance can compare equal to a UrlParameter.
        if (!(obj instanceof UrlParameter))
        {
            return false;
        }

        UrlParameter other = (UrlParameter) obj;

        if (!this.getParameterFormat().equals(other.getParameterFormat()))
        {
            return false;
        }
        if (!this.getSeparator().equals(other.getSeparator()))
        {
            return false;
        }
        if (!this.getName().equals(other.getName()))
        {
            return false;
        }
        if (!this.getToValueExpression().equals(other.getToValueExpression()))
        {
            return false;
        }

        return true;
    }

}

/*
 * Base JAXB-bound URL mapping with a prefix, a pattern and a priority. The getters turn absent
 * values into "" or 0, and getUrlRegex returns the pattern unchanged so subclasses can extend it.
 * equals is final and stays symmetric across subclasses: each side's hasShallowEquality must
 * accept the other before deepEquals compares fields. Subclasses therefore override
 * hasShallowEquality, deepEquals and hashCode together.
 */
package com.lorvemex.coreUI.web.urlMapping;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UrlMapping", namespace = "http://www.lorvemex.com/core", propOrder = {"urlPrefix", "urlPattern", "urlPatternPriority"})
@XmlRootElement(name = "urlMapping", namespace = "http://www.lorvemex.com/core")
public class UrlMapping implements IUrlMapping {

    private static final long serialVersionUID = 1L;

    private String urlPrefix;

    private String urlPattern;

    // Boxed so that an absent value reads as priority 0.
    private Integer urlPatternPriority;

    @Override
    public String getUrlPrefix () {

        return this.urlPrefix == null ? "" : this.urlPrefix;
    }

    public void setUrlPrefix (String urlPrefix) {

        this.urlPrefix = urlPrefix;
    }

    @Override
    public String getUrlPattern () {

        return this.urlPattern == null ? "" : this.urlPattern;
    }

    public void setUrlPattern (String urlPattern) {

        this.urlPattern = urlPattern;
    }

    @Override
    public String getUrlRegex () {

        return this.getUrlPattern();
    }

    @Override
    public int getUrlPatternPriority () {

        return this.urlPatternPriority == null ? 0 : this.urlPatternPriority.intValue();
    }

    public void setUrlPatternPriority (int urlPatternPriority) {

        this.urlPatternPriority = urlPatternPriority;
    }

    public QName getEntityQName () {

        return IUrlMapping.ENTITY_QNAME;
    }

    @Override
    public String toString () {

        // Prefix and regex are joined directly, e.g. prefix "/app" and pattern "/home" give
        // "<local part>:/app/home;"; subclasses append their own fields after the ";".
        return this.getEntityQName().getLocalPart() + ":" + this.getUrlPrefix() + this.getUrlRegex() + ";";
    }

    @Override
    public int hashCode () {

        // Hashes the same defaulted fields that deepEquals compares, so equal mappings get equal
        // hashes.
        int hash = this.getUrlPrefix().hashCode();

        hash *= 31;
        hash += this.getUrlPattern().hashCode();

        hash *= 37;
        hash += this.getUrlPatternPriority();

        return hash;
    }

    @Override
    public final boolean equals (Object obj) {

        if (this == obj)
        {
            return true;
        }

        if (!this.hasShallowEquality(obj))
        {
            return false;
        }

        UrlMapping other = (UrlMapping) obj;
        // The reverse check keeps equality symmetric: a UrlPageMapping passes a base mapping's
        // instanceof test, but the page mapping's own hook rejects the base one.
        if (!other.hasShallowEquality(this))
        {
            return false;
        }

        return this.deepEquals(obj);
    }

    public boolean hasShallowEquality (Object obj) {

        return obj instanceof UrlMapping;
    }

    protected boolean deepEquals (Object obj) {

        // The cast is valid only when reached through equals, after both shallow checks have
        // passed.
        UrlMapping other = (UrlMapping) obj;
        if (!this.getUrlPrefix().equals(other.getUrlPrefix()))
        {
            return false;
        }
        if (!this.getUrlPattern().equals(other.getUrlPattern()))
        {
            return false;
        }
        if (this.getUrlPatternPriority() != other.getUrlPatternPriority())
        {
            return false;
        }
        return true;
    }

}

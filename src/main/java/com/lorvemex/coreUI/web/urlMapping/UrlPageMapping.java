/*
 * URL mapping that also carries a page URL, read as "" when absent. It adds the page URL to
 * toString, hashCode and deepEquals. hasShallowEquality is narrowed, so it only equals other
 * UrlPageMapping objects.
 */
package com.lorvemex.coreUI.web.urlMapping;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UrlPageMapping", namespace = "http://www.lorvemex.com/core", propOrder = {"pageUrl"})
@XmlRootElement(name = "urlPageMapping", namespace = "http://www.lorvemex.com/core")
public class UrlPageMapping extends UrlMapping implements IUrlPageMapping {

    private static final long serialVersionUID = 1L;

    private String pageUrl;

    public String getPageUrl () {

        return this.pageUrl == null ? "" : this.pageUrl;
    }

    public void setPageUrl (String pageUrl) {

        this.pageUrl = pageUrl;
    }

    @Override
    public QName getEntityQName () {

        return IUrlPageMapping.ENTITY_QNAME;
    }

    @Override
    public String toString () {

        return super.toString() + "Page:" + this.getPageUrl();
    }

    @Override
    public int hashCode () {

        int hash = super.hashCode();

        hash *= 41;
        // Extends the base hash with the page URL, the one field deepEquals adds.
        hash += this.getPageUrl().hashCode();

        return hash;
    }

    @Override
    public boolean hasShallowEquality (Object obj) {

        return obj instanceof UrlPageMapping;
    }

    @Override
    protected boolean deepEquals (Object obj) {

        if (super.deepEquals(obj))
        {
            UrlPageMapping other = (UrlPageMapping) obj;
            // Reached only after prefix, pattern and priority have matched in the base comparison.
            return this.getPageUrl().equals(other.getPageUrl());
        }
        return false;
    }

}

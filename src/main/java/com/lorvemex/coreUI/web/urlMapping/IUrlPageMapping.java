package com.lorvemex.coreUI.web.urlMapping;

import javax.xml.namespace.QName;

/**
 * A UrlMapping that maps a URL to a page URL.
 */
public interface IUrlPageMapping
        extends IUrlMapping
{
    /**
     * The page URL is taken as is, with no parameter mapping.
     */
    final String ENTITY_NAME = "urlPageMapping";
    final QName  ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");


    /** The property name for pageUrl */
    final static String PAGE_URL_PROPERTY = "pageUrl";


    /**
     * Gets the value of the pageUrl property.
     * The URL of the page.
     *
     * @return The value of the pageUrl property
     */
    String getPageUrl();

    /**
     * Sets the value of the pageUrl property.
     * The URL of the page.
     *
     * @param pageUrlValue The new value of the pageUrl property
     */
    void setPageUrl(String pageUrlValue);

}

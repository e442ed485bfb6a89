package com.lorvemex.coreUI.web.urlMapping;

import javax.xml.namespace.QName;

/**
 * A UrlMapping that redirects the matching URL to another URL.
 */
public interface IUrlRedirectMapping
        extends IUrlMapping
{
    /**
     * A matching URL sends the browser to redirectUrl rather than showing a page.
     */
    final String ENTITY_NAME = "urlRedirectMapping";
    final QName  ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");


    /** The property name for redirectUrl */
    public static final String REDIRECT_URL_PROPERTY = "redirectUrl";


    /**
     * Gets the value of the redirectUrl property.
     * The URL to which the user's browser will be redirected.
     *
     * @return The value of the redirectUrl property
     */
    String getRedirectUrl();

    /**
     * Sets the value of the redirectUrl property.
     * The URL to which the user's browser will be redirected.
     *
     * @param redirectUrlValue The new value of the redirectUrl property
     */
    void setRedirectUrl(String redirectUrlValue);

}

package com.lorvemex.coreUI.web.urlMapping;

import com.lorvemex.core.entities.IEntity;

import javax.xml.namespace.QName;

/**
 * A UrlMapping describes how a group of URLs are structured and what information they represent. Only one UrlMapping will be used for each URL. More detailed mappings are possible using sub interfaces such as IUrlProcessMapping.
 */
public interface IUrlMapping extends IEntity {
    /**
     * Base of all URL mappings. Each URL is resolved by exactly one mapping.
     */
    final String ENTITY_NAME = "urlMapping";
    final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");


    /** The property name for urlPrefix */
    public static final String URL_PREFIX_PROPERTY = "urlPrefix";
    /** The property name for urlPattern */
    public static final String URL_PATTERN_PROPERTY = "urlPattern";
    /** The property name for urlPatternPriority */
    public static final String URL_PATTERN_PRIORITY_PROPERTY = "urlPatternPriority";
    

    /**
     * Gets the value of the urlPrefix property.
     * The prefix of the URL (exists in all derived classes).
     *
     * @return The value of the urlPrefix property
     */
    String getUrlPrefix();

    /**
     * Sets the value of the urlPrefix property.
     * The prefix of the URL (exists in all derived classes).
     *
     * @param urlPrefixValue The new value of the urlPrefix property
     */
    void setUrlPrefix(String urlPrefixValue);

    /**
     * Gets the value of the urlPattern property.
     * The portion of the URL which will be used to match against the Core URL Patterns (@see java.util.regex.Pattern). The UrlPrefix is not part of the UrlPattern.
     *
     * @return The value of the urlPattern property
     */
    String getUrlPattern();

    /**
     * Sets the value of the urlPattern property.
     * The portion of the URL which will be used to match against the Core URL Patterns (@see java.util.regex.Pattern). The UrlPrefix is not part of the UrlPattern.
     *
     * @param urlPatternValue The new value of the urlPattern property
     */
    void setUrlPattern(String urlPatternValue);

    /**
     * Gets the URL Regex that will be used to match the URL.
     * This is an amalgamation of the urlPrefix and urlPattern properties.
     * @return The URL Regex defining what sort of URL this Url Mapping matches. THis is derived from the UrlPrefix and the UrlPattern.
     */
    String getUrlRegex();

    /**
     * Gets the value of the urlPatternPriority property.
     * The priority is used when an URL matches more than one pattern. The mapping with the highest priority will be used.
     *
     * @return The value of the urlPatternPriority property
     */
    int getUrlPatternPriority();

    /**
     * Sets the value of the urlPatternPriority property.
     * The priority is used when an URL matches more than one pattern. The mapping with the highest priority will be used.
     *
     * @param urlPatternPriorityValue The new value of the urlPatternPriority property
     */
    void setUrlPatternPriority(int urlPatternPriorityValue);

}

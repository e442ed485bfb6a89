package com.lorvemex.coreUI.web.urlMapping;

import com.lorvemex.core.entities.IEntity;

import java.util.Map;

import javax.xml.namespace.QName;

/**
 * A template for client URLs, made of a URL suffix and the parameters found in the client URL.
 */
public interface IClientUrlTemplate extends IEntity {
    /**
     * Pairs a URL suffix with the named client parameters that appear in it.
     */
    final String ENTITY_NAME = "clientUrlTemplate";
    final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");


    /** The property name for urlSuffix */
    final String URL_SUFFIX_PROPERTY = "urlSuffix";
    /** The property name for urlParameters */
    final String URL_PARAMETERS_PROPERTY = "urlParameters";


    /**
     * Gets the value of the urlSuffix property.
     * The suffix of the URL.
     *
     * @return The value of the urlSuffix property
     */
    String getUrlSuffix();

    /**
     * Sets the value of the urlSuffix property.
     * The suffix of the URL.
     *
     * @param urlSuffixValue The new value of the urlSuffix property
     */
    void setUrlSuffix(String urlSuffixValue);

    /**
     * Gets the value of the urlParameters property.
     * Used to identify parameters in the client URL and how to map them for the server URL.
     *
     * @return The value of the urlParameters property
     */
    Map<String, IClientUrlParameter> getUrlParameters();

}

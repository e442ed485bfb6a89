package com.lorvemex.coreUI.web.siteMap;

import com.lorvemex.core.entities.IEntity;
import com.lorvemex.coreUI.web.urlMapping.IUrlMapping;

import java.util.List;

import javax.xml.namespace.QName;

/**
 * All information required to process the URLs of the website.
 */
public interface ISiteMapConfig extends IEntity {
    /**
     * The QName ties this entity to the core XML namespace; its local part must stay equal to
     * ENTITY_NAME.
     */
    final String ENTITY_NAME = "siteMapConfig";
    /**
     * The namespace URI must match the one declared for the core prefix in package-info.
     */
    final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");


    /** The property name for configId */
    final String CONFIG_ID_PROPERTY = "configId";
    /** The property name for urlMappings */
    final String URL_MAPPINGS_PROPERTY = "urlMappings";


    /**
     * Gets the value of the configId property.
     * A configId associated with a site map, which can be loaded if required.
     *
     * @return The value of the configId property
     */
    String getConfigId();

    /**
     * Sets the value of the configId property.
     * A configId associated with a site map, which can be loaded if required.
     *
     * @param configIdValue The new value of the configId property
     */
    void setConfigId(String configIdValue);

    /**
     * Gets the value of the urlMappings property.
     * A list of all the mappings between URL Patterns and associated URL Methods and resources. The UrlRegexes are checked in order and the first matching one will be used.
     *
     * @return The value of the urlMappings property
     */
    List<IUrlMapping> getUrlMappings();

}

package com.lorvemex.coreUI.web.urlMapping;

import javax.xml.namespace.QName;

/**
 * A UrlProcessMapping that maps a URL to a prompt.
 */
public interface IUrlPromptMapping extends IUrlProcessMapping {
    /**
     * Same structure as a process mapping; it differs only in its XML element name, so parsers can
     * tell prompts apart.
     */
    final String ENTITY_NAME = "urlPromptMapping";
    final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");


}

/**
 * Sets the JAXB schema defaults for this package: the core namespace, bound to the prefix core,
 * with qualified element form, so mapped fields such as those of UIPropertyMapping marshal as
 * namespace-qualified elements.
 */
@XmlSchema(xmlns = {@XmlNs(prefix = "core", namespaceURI = "http://www.lorvemex.com/core"),
        @XmlNs(prefix = "core", namespaceURI = "http://www.lorvemex.com/core")}, namespace = "http://www.lorvemex.com/core", elementFormDefault = XmlNsForm.QUALIFIED)
package com.lorvemex.coreUI.entities.mapping;

import javax.xml.bind.annotation.XmlNs;
import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;

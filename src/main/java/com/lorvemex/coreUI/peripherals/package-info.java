/**
 * Binds this package's JAXB-mapped classes to a single XML namespace with the core prefix, so
 * their elements are namespace-qualified by default.
 */
@XmlSchema(xmlns = {@XmlNs(prefix = "core", namespaceURI = "http://www.retail.example/core"),
        @XmlNs(prefix = "core", namespaceURI = "http://www.retail.example/core")}, namespace = "http://www.retail.example/core", elementFormDefault = XmlNsForm.QUALIFIED)
package com.lorvemex.coreUI.peripherals;

import javax.xml.bind.annotation.XmlNs;
import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;

/**
 * Binds this package's XML types to one namespace under the core prefix and qualifies local
 * elements, the same namespace NavigationLink and NavigationLinkKey declare.
 */
@XmlSchema(xmlns = {@XmlNs(prefix = "core", namespaceURI = "http://www.vendor.example/core"),
        @XmlNs(prefix = "core", namespaceURI = "http://www.vendor.example/core")}, namespace = "http://www.vendor.example/core", elementFormDefault = XmlNsForm.QUALIFIED)
package com.lorvemex.coreUI.navigationLink;

import javax.xml.bind.annotation.XmlNs;
import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;

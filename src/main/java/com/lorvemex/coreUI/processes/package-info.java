/**
 * Puts the JAXB-mapped types of this package in the core namespace under the prefix core.
 */
@XmlSchema(xmlns = @XmlNs(prefix = "core", namespaceURI = "http://www.lorvemex.com/core"), namespace = "http://www.lorvemex.com/core")
package com.lorvemex.coreUI.processes;

import javax.xml.bind.annotation.XmlNs;
import javax.xml.bind.annotation.XmlSchema;

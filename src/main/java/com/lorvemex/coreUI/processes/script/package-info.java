/**
 * Binds the core prefix to the namespace shared by the checkpoint XML mappings.
 */
@XmlSchema(xmlns = @XmlNs(prefix = "core", namespaceURI = "http://www.lorvemex.com/core"), namespace = "http://www.lorvemex.com/core")
package com.lorvemex.coreUI.processes.script;

import javax.xml.bind.annotation.XmlNs;
import javax.xml.bind.annotation.XmlSchema;

package com.lorvemex.coreUI.web.urlMapping;

import javax.xml.bind.annotation.XmlEnum;

/**
 * The Format of a Java Object.
 */
@XmlEnum
@Deprecated
public enum ParameterFormat {
    /**
     * Deprecated along with parameterFormat; the constant names are used as the XML values.
     */
    OBJECT,
    STRING,
    ARRAY,
    LIST,
    SET
}

package com.lorvemex.coreUI.web.urlMapping;

import javax.xml.bind.annotation.XmlEnum;

/**
 * The separator to be placed between the elements of an array, list or set when they are to be concatenated into a single string for a URL.
 */
@XmlEnum
public enum SeparatorType {
    /**
     * The constant names are the XML values; the string each one holds is what is placed between
     * joined values.
     */
    NONE(""),
    SPACE(" "),
    COMMA(","),
    PLUS("+");

    /**
     * Fixed per constant and never changed after construction.
     */
    private String separator;

    SeparatorType(String separator) {
        this.separator = separator;
    }

    /**
     * Gets the separator string.
     * @return The separator string.
     */
    public String getSeparatorString() {
        return this.separator;
    }
}

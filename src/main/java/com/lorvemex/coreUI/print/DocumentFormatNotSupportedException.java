/*
 * Specialises DocumentFormatException with its code fixed to NOT_SUPPORTED, so callers supply only
 * a description and optional data.
 */
package com.lorvemex.coreUI.print;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(value = XmlAccessType.FIELD)
@XmlType(namespace="http://www.lorvemex.com/core", name="DocumentFormatNotSupportedException")
@XmlRootElement(namespace="http://www.lorvemex.com/core", name="documentFormatNotSupportedException")
public class DocumentFormatNotSupportedException extends DocumentFormatException {

    static final long serialVersionUID = 1;

    public final static String ENTITY_NAME                                      = "documentFormatNotSupportedException";

    private DocumentFormatNotSupportedException() {
        // Required for JAX-B.
    }

    /**
     * For example, passing "x" gives code NOT_SUPPORTED with description "x".
     */
    public DocumentFormatNotSupportedException(String description) {
        super(NOT_SUPPORTED, description);
    }

    /**
     * The data string is passed through unchanged to the parent's three-argument constructor.
     */
    public DocumentFormatNotSupportedException(String description, String data) {
        super(NOT_SUPPORTED, description, data);
    }
}

/*
 * Represents a document formatting failure as a code, a description and optional data, and maps it
 * to XML through JAXB field access. The string constants below are the codes for this family, and
 * the subclass shown fixes its code to NOT_SUPPORTED. Each constructor passes its arguments
 * straight to DataFormatException, which holds the state.
 */
package com.lorvemex.coreUI.print;

import com.lorvemex.coreUI.format.DataFormatException;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(value = XmlAccessType.FIELD)
@XmlType(namespace="http://www.lorvemex.com/core", name="DocumentFormatException")
@XmlRootElement(namespace="http://www.lorvemex.com/core", name="documentFormatException")
public class DocumentFormatException extends DataFormatException {

    static final long serialVersionUID = 1;

    /**
     * This matches the XmlRootElement name declared on the class.
     */
    public final static String ENTITY_NAME                                      = "documentFormatException";

    /** Detected that the document format is not supported yet. */
    public final static String NOT_SUPPORTED                                    = "NotSupported";

    /** There has been a problem formatting the document. */
    public final static String FORMATTING_ERROR                                 = "FormattingError";

    /** The document cannot be found for the requested format. */
    public final static String FORMAT_NOT_FOUND                                 = "FormatNotFound";

    /** A problem occurred during a document lookup. */
    public final static String LOOKUP_FAILED                                    = "LookupFailed";

    /**
     * JAXB needs a no-argument constructor to unmarshal. It is protected so that subclasses can
     * chain to it from their own private JAXB constructors.
     */
    protected DocumentFormatException() {
    }

    public DocumentFormatException(String code, String description) {
        super(code, description);
    }

    public DocumentFormatException(String code, String description, String data) {
        super(code, description, data);
    }

    /**
     * Wraps another failure. No code or description is set here beyond what the superclass
     * derives.
     */
    public DocumentFormatException(Throwable cause) {
        super(cause);
    }

    public DocumentFormatException(Throwable cause, String code, String description) {
        super(cause, code, description);
    }
}

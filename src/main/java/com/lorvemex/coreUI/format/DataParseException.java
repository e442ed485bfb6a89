/*
 * Carries a parse failure as an error code plus a message key into a resource bundle, with
 * optional arguments and an optional cause, rather than as fixed message text. The bundle base
 * name defaults to a validation-messages bundle unless a constructor or setMessageBase replaces
 * it. toString resolves the key only when it is called: it loads the bundle, looks up the key and
 * fills in the arguments with MessageFormat, and it falls back to the raw key on any failure. No
 * text reaches Exception, so getMessage is null without a cause; with a cause, Exception derives
 * it from the cause.
 */
package com.lorvemex.coreUI.format;

import java.text.MessageFormat;
import java.util.ResourceBundle;

public class DataParseException extends Exception {

    private static final long serialVersionUID = 1L;

    private String errorCode = null;
    /**
     * This is the default bundle base name that toString loads. Only the constructors that take
     * messageBase, and setMessageBase, change it.
     */
    private String messageBase = "com.lorvemex.core.resources.ValidationErrorMessages";
    private String messageKey = null;
    /**
     * These arguments fill the {0}, {1}, ... placeholders of the bundle pattern. When the field is
     * null, the pattern text is used as it stands.
     */
    private String[] messageData = null;

    public DataParseException(String errorCode, String messageKey)
    {
        super();
        this.errorCode = errorCode;
        this.messageKey = messageKey;
    }

    public DataParseException(String errorCode, String messageKey, String[] messageData)
    {
        super();
        this.errorCode = errorCode;
        this.messageKey = messageKey;
        this.messageData = messageData;
    }

    public DataParseException(String errorCode, String messageBase, String messageKey, String[] messageData)
    {
        super();
        this.errorCode = errorCode;
        this.messageBase = messageBase;
        this.messageKey = messageKey;
        this.messageData = messageData;
    }

    /**
     * Sets neither an error code nor a key, so toString produces just the class name followed by
     * ": ".
     */
    public DataParseException(Throwable cause)
    {
        super(cause);
    }

    public DataParseException(Throwable cause, String errorCode, String messageKey)
    {
        super(cause);
        this.errorCode = errorCode;
        this.messageKey = messageKey;
    }

    public DataParseException(Throwable cause, String errorCode, String messageBase, String messageKey, String[] messageData)
    {
        super(cause);
        this.errorCode = errorCode;
        this.messageBase = messageBase;
        this.messageKey = messageKey;
        this.messageData = messageData;
    }

    public String getErrorCode() {
        // Never returns null: a missing code comes back as an empty string. toString reads the
        // field directly and simply skips a null code.
        return errorCode!=null?errorCode:"";
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getMessageBase() {
        return messageBase;
    }

    public void setMessageBase(String messageBase) {
        this.messageBase = messageBase;
    }

    public String getMessageKey() {
        return messageKey;
    }

    public void setMessageKey(String messageKey) {
        this.messageKey = messageKey;
    }

    public String[] getMessageData() {
        return messageData;
    }

    public void setMessageData(String[] messageData) {
        this.messageData = messageData;
    }

    /**
     * Builds "ClassName: CODE 'message'". For example, code E1 with a key whose pattern is "Value
     * {0} too long" and data {"abc"} gives "ClassName: E1 'Value abc too long'". Without a key,
     * only "ClassName: E1" is produced.
     */
    public String toString()
    {
        StringBuffer ret = new StringBuffer(getClass().getName());
        ret.append(": ");
        if(errorCode!=null) ret.append(errorCode);
        if(messageKey!=null)
        {
            String message = null;
            try
            {
                // A failure to find the bundle or the key, or a bad pattern, is caught below, and
                // the raw key is printed in place of the message.
                ResourceBundle bundle = ResourceBundle.getBundle(messageBase);
                message = bundle.getString(messageKey);
                if(message!=null)
                {
                    if(messageData!=null)
                    {
                        // The cast to Object[] makes the array itself the varargs array, so each
                        // string becomes its own argument instead of the whole array becoming
                        // argument {0}.
                        message = MessageFormat.format(message, (Object[])messageData);
                    }
                }
                else
                {
                    message = messageKey;
                }
            }
            catch(Throwable t)
            {
                // Because Throwable is caught, toString itself cannot fail on bundle loading or
                // formatting problems; it shows the key instead.
                message = messageKey;
            }

            ret.append(" '").append(message).append("'");
        }

        return ret.toString();
    }
}

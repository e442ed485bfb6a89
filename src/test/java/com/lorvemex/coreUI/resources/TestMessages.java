/*
 * A test ListResourceBundle that holds two messages. One is plain, and the other has a {0}
 * placeholder to be filled by a formatted argument. The public key and default constants let tests
 * look up each entry and compare it with its expected text.
 */
package com.lorvemex.coreUI.resources;

import com.lorvemex.core.resources.IMessageResourceBundle;

import java.util.ListResourceBundle;

/**
 *
 * Test Message resource bundle.
 *
 */
public class TestMessages extends ListResourceBundle implements IMessageResourceBundle
{

    /** Resource bundle name. */
    public static final String BASE_NAME = TestMessages.class.getName();

    public static final String PLAIN_MESSAGE = "PLAIN_MESSAGE";

    public static final String DATA_MESSAGE = "DATA_MESSAGE";

    public static final String PLAIN_MESSAGE_DEFAULT = "This is a plain message.";

    public static final String DATA_MESSAGE_DEFAULT = "This is a data message {0}.";

    /**
     * {@inheritDoc}
     */
    @Override
    public Object[][] getContents()
    {
        // Returns the instance's own table, so every lookup reads the same array.
        return contents;
    }

    /** Message resources. */
    private Object[][] contents = {
        // Format is: message family, default string.
            {PLAIN_MESSAGE, PLAIN_MESSAGE_DEFAULT}, {DATA_MESSAGE, DATA_MESSAGE_DEFAULT},};

}

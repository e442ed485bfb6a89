package com.lorvemex.coreUI.processes;

import com.lorvemex.core.resources.IMessageResourceBundle;

import java.util.ListResourceBundle;

/**
 * This resource bundle class contains entries used in tests.
 */
public class TestMessages extends ListResourceBundle implements IMessageResourceBundle
{
    /**
     * Fully qualified class name, in the form ResourceBundle.getBundle expects for a class-based
     * bundle.
     */
    public static final String BASE_NAME = TestMessages.class.getName();

	// Key to a test text message
    public static final String TEST = "TEST";
    
    /**
     * Returns the resource bundle's contents to the base class
     */
	public Object[][] getContents()
    {
        // Returns the field itself, not a copy.
        return contents;
    }

	// Text messages for each key
    private Object[][] contents = new Object[][]
    {
        {TEST, "Test"},
    };
}

package com.lorvemex.coreUI.pageDefinition;

import com.lorvemex.core.application.process.ApplicationProcessDataExpression;
import com.lorvemex.core.application.process.IApplicationProcessDataExpression;
import com.lorvemex.core.localisation.Locale;
import com.lorvemex.core.validators.FieldValidationData;

import java.awt.Color;

import org.testng.annotations.AfterClass;
import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

/**
 * the Test for the InputTextElement class.
 */
@Test(groups = {"com.lorvemex.core.test.categories.Continuous"})
public class InputTextElementTest extends TextElementTest {	
    
    /**
     * setup test
     */
    @BeforeClass(alwaysRun = true)
    protected void initialise() throws Exception {
        // Runs before any test in the class; the tests below depend on this element class being
        // set.
        super.initialise(InputTextElement.class, "CoreUI");
    }
    
    @AfterClass(alwaysRun = true)
    protected void tearDown() throws Exception {
        super.tearDown();
    }

    
    /**
     * test the passwordMode property.
     */
    public void testPasswordModeProperty() throws Exception {
        validateBooleanProperty("passwordMode");
    }
    
    /**
     * test the editable property.
     */
    public void testEditableProperty ( ) throws Exception {
        validateBooleanProperty("editable");
    }    
    
    /**
     * test the editableExpression property.
     */
    public void testEditableExpressionProperty ( ) throws Exception {
        validateStringProperty("editableExpression");
    }
    
    /**
     * test the overwrite property.
     */
    public void testOverwriteProperty ( ) throws Exception {
        validateBooleanProperty("overwrite");
    }

    /**
     * test the clearExistingValue property.
     */
    public void testClearExistingValueProperty ( ) throws Exception {
        validateBooleanProperty("clearExistingValue");
    }
    
    /**
     * test the fieldValidationData property.
     */
    public void testFieldValidationDataProperty ( ) throws Exception {
        // Same extra flags as the other nested object properties in this class.
        validateObjectProperty("fieldValidationData", new FieldValidationData(), false, true);
    } 
    
    /**
     * test the textElementEvents property.
     */
    public void testTextElementEventsProperty ( ) throws Exception {
        validateObjectProperty("textElementEvents", new TextElementEvents(), false, true);
    }
    
    /**
     * test the dataExpressions property
     */
    public void testDataExpressionsProperty ( ) throws Exception {
    	// A one-element array, so a non-empty array value is exercised.
    	IApplicationProcessDataExpression[] dataExpressions = {new ApplicationProcessDataExpression()};
        validateObjectProperty("dataExpressions", dataExpressions);
    }    
    
    /**
     * test the fieldValidationDataExpression property.
     */
    public void testFieldValidationDataExpressionProperty ( ) throws Exception {
        validateStringProperty("fieldValidationDataExpression");
    }
    
    /**
     * test the forceCaps property.
     */
    public void testForceCapsProperty ( ) throws Exception {
        validateBooleanProperty("forceCaps");
    }

    // ----------------------------------------------------------------------------------------------
    //**************************     Inherited methods for class: TextElement      *******************
    // ----------------------------------------------------------------------------------------------
    
    /**
     * test the locale property bean.
     * From: TextElement.
     */
    public void testLocaleProperty ( ) throws Exception {
        validateObjectProperty("locale", new Locale());
    }

    /**
     * test the caretColour property bean.
     * From: TextElement.
     */
    public void testCaretColourProperty() throws Exception {
        validateStringProperty("caretColour");
    }
    
    /**
     * test the javaCaretColour property bean.
     * From: TextElement.
     */
    public void testJavaCaretColourProperty ( ) throws Exception {
    	// Color.BLACK is a shared constant, so the value is tested by equality, not by identity of
    	// a new object.
    	Color javaCaretColour = Color.BLACK;
        validateObjectProperty("javaCaretColour", javaCaretColour);
    }
    
    /**
     * test the hintText property.
     * From: TextElement.
     */
    public void testHintTextProperty ( ) throws Exception {
        validateStringProperty("hintText");
    }
    
    /**
     * test the hintTextMessageBase property.
     * From: TextElement.
     */
    public void testHintTextMessageBaseProperty() throws Exception {
        // The extra numbers go to the base string validator; the message id test uses 200 where
        // this uses 100.
        validateStringProperty("hintTextMessageBase", 100, 0);
    }
    
    /**
     * test the hintTextMessageId property.
     * From: TextElement.
     */
    public void testHintTextMessageIdProperty() throws Exception {
        validateStringProperty("hintTextMessageId", 200, 0);
    }
    
    /**
     * test the hintTextColour property.
     * From: TextElement.
     */
    public void testHintTextColourProperty() throws Exception {
        validateStringProperty("hintTextColour");
    }

    /**
     * test the javaHintTextColour property.
     * From: TextElement.
     */
    public void testJavaHintTextColourProperty ( ) throws Exception {
    	Color javaHintTextColour = Color.BLACK;
        validateObjectProperty("javaHintTextColour", javaHintTextColour);
    }

    /**
     * test the selectionColour property.
     * From: TextElement.
     */
    public void testSelectionColourProperty () throws Exception {
        validateStringProperty("selectionColour");
    }
    
    /**
     * test the selectedTextColour property.
     * From: TextElement.
     */
    public void testSelectedTextColourProperty() throws Exception {
        validateStringProperty("selectedTextColour");
    }
    
    public void testValueChangedDelayProperty() throws Exception {
        // valueChangedDelay is checked as a string property, so its bean type must stay a string.
        validateStringProperty("valueChangedDelay");
    }
    
	public void testScannerSupportProperty() throws Exception {
		validateObjectProperty("scannerSupport", new InputTextScannerSupport(), false, true);
	}

    /**
     * Data expressions, update triggers and properties added to a clone are not added to the
     * original.
     */
    public void testCloneHasItsOwnDataTriggersAndProperties() throws Exception {
        InputTextElement original = new InputTextElement();
        original.addDataExpression(new ApplicationProcessDataExpression());
        original.addUpdateTrigger("first");
        original.setProperty("colour", "red");

        InputTextElement copy = (InputTextElement) original.clone();
        copy.addDataExpression(new ApplicationProcessDataExpression());
        copy.addUpdateTrigger("second");
        copy.setProperty("size", "large");

        assertEquals(1, original.getDataExpressions().length);
        assertEquals(1, original.getUpdateTriggers().size());
        assertEquals(1, original.getPropertyNames().length);
    }
}

/*
 * Extends PageElementTest and points its initialise at TextElement, so every base page element
 * property test also runs against a text element. The tests added here cover the text element's
 * own properties: value, fonts, message keys, formatters, alignment, borders, padding, transform,
 * scroll bars and line height. Each passes a property name, and often a sample value, to the
 * inherited helper that matches its type.
 */
package com.lorvemex.coreUI.pageDefinition;

import com.lorvemex.coreUI.print.Alignment;
import com.lorvemex.coreUI.print.template.formatters.FormatStringToLower;

import java.awt.Color;
import java.awt.Font;

import org.testng.annotations.AfterClass;
import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

/**
 * Tests for the text page element.
 */
@Test(groups = "com.lorvemex.core.test.categories.Continuous")
public class TextElementTest
        extends PageElementTest
{
    @Override
    @BeforeClass(alwaysRun = true)
    protected void initialise()
        throws Exception
    {
        // Swaps the entity class, so the tests inherited from PageElementTest run against
        // TextElement here.
        super.initialise(TextElement.class, "CoreUI");
    }

    @Override
    @AfterClass(alwaysRun = true)
    protected void tearDown()
        throws Exception
    {
        // Only delegates, keeping the after-class hook registered for this class.
        super.tearDown();
    }

    public void testValueProperty()
        throws Exception
    {
        validateStringProperty("value");
    }

    public void testFontNameProperty()
        throws Exception
    {
        validateStringProperty("fontName");
    }

    public void testFontSizeProperty()
        throws Exception
    {
        validateStringProperty("fontSize");
    }

    public void testFontStyleProperty()
        throws Exception
    {
        // fontStyle is checked as a set with Style.BOLD as its element, as in PanelElementTest.
        validateSetProperty("fontStyle", Style.BOLD);
    }

    public void testMessageIdProperty()
        throws Exception
    {
        // messageId passes the numbers 200 and 0 to the string helper, while messageBase passes
        // 100 and 0.
        validateStringProperty("messageId", 200, 0);
    }

    public void testMessageBaseProperty()
        throws Exception
    {
        validateStringProperty("messageBase", 100, 0);
    }

    public void testMessagesProperty()
        throws Exception
    {
        // The list helper gets a default Message as its sample element.
        validateListProperty("messages", new Message());
    }

    public void testFontProperty()
        throws Exception
    {
        Font font = new Font("TestFont", Font.BOLD, 12);
        // Same font sample as the panel test: "TestFont", bold, size 12, using the four-argument
        // form.
        validateObjectProperty("font", font, false, true);
    }

    public void testCachedFontProperty()
        throws Exception
    {
        // Sets the base helper's transient flag before checking cachedFont, which is not reset
        // within this method.
        setTransientProperty(true);
        Font cachedFont = new Font("TestFont", Font.BOLD, 12);
        validateObjectProperty("cachedFont", cachedFont);
    }

    public void testFormattersProperty()
        throws Exception
    {
        // A FormatStringToLower instance is the sample element for the formatters list.
        validateListProperty("formatters", new FormatStringToLower());
    }

    public void testHorizontalAlignmentProperty()
        throws Exception
    {
        validateObjectProperty("horizontalAlignment", Alignment.CENTRE);
    }

    public void testVerticalAlignmentProperty()
        throws Exception
    {
        validateObjectProperty("verticalAlignment", Alignment.CENTRE);
    }


    public void testBorderStyleProperty()
        throws Exception
    {
        validateStringProperty("borderStyle");
    }

    public void testBorderColourProperty()
        throws Exception
    {
        validateStringProperty("borderColour");
        // The string border colour and the java.awt.Color border colour are checked together, with
        // Color.BLACK as the sample.
        validateObjectProperty("javaBorderColour", Color.BLACK);
    }

    public void testBorderSizeProperty()
        throws Exception
    {
        validateIntProperty("borderSize");
    }

    public void testSelectedBorderColourProperty()
        throws Exception
    {
        validateStringProperty("selectedBorderColour");
        validateObjectProperty("javaSelectedBorderColour", Color.BLACK);
    }

    public void testTypeProperty()
        throws Exception
    {
        validateStringProperty("type");
    }

    public void testSensitiveProperty()
        throws Exception
    {
        validateBooleanProperty("sensitive");
    }

    public void testAllowWrapProperty()
        throws Exception
    {
        validateBooleanProperty("allowWrap");
    }

    public void testElementPaddingProperty()
        throws Exception
    {
        // Here elementPadding uses the two-argument form, while PanelElementTest passes false and
        // true as well.
        validateObjectProperty("elementPadding", new ElementPadding());
    }

    public void testTextTransformProperty()
        throws Exception
    {
        TextTransform textTransform = TextTransform.LOWERCASE;
        // TextTransform.LOWERCASE is the sample value for the enum property.
        validateObjectProperty("textTransform", textTransform);
    }

    public void testVerticalScrollBarProperty()
        throws Exception
    {
        validateObjectProperty("verticalScrollBar", new ScrollBarElement(), false, true);
    }

    public void testHorizontalScrollBarProperty()
        throws Exception
    {
        validateObjectProperty("horizontalScrollBar", new ScrollBarElement(), false, true);
    }

    public void testLineHeightProperty()
        throws Exception
    {
        // lineHeight is checked as an int, and lineHeightExpression as a string.
        validateIntProperty("lineHeight");
    }

    public void testLineHeightExpressionProperty()
        throws Exception
    {
        validateStringProperty("lineHeightExpression");
    }
}

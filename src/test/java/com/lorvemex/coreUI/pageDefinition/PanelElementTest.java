/*
 * Checks the panel element's own properties: borders, scroll bars, alignment, fonts, events,
 * padding, swiping and panel type. initialise points the inherited entity helpers at PanelElement,
 * so the tests inherited from ElementListPageElementTest also run against a panel.
 * WlanIndicatorElementTest extends this class and swaps in its own class, which reruns every test
 * here against that element. Each test passes a property name, and usually a sample value, to the
 * helper that matches the property's type.
 */
package com.lorvemex.coreUI.pageDefinition;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.coreUI.print.Alignment;

import java.awt.Color;
import java.awt.Font;

import org.testng.annotations.AfterClass;
import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

/**
 * Tests for the panel page element.
 */
@Test(groups = "com.lorvemex.core.test.categories.Continuous")
public class PanelElementTest
        extends ElementListPageElementTest
{
    /**
     * Overrides the parent's setup so the entity under test is PanelElement. Subclasses override
     * it again to retarget all these tests.
     */
    @Override
    @SuppressWarnings({
        "RefusedBequest"
    })
    @BeforeClass(alwaysRun = true)
    protected void initialise()
        throws Exception
    {
        super.initialise(PanelElement.class, "CoreUI");
    }

    @Override
    @AfterClass(alwaysRun = true)
    protected void tearDown()
        throws Exception
    {
        // Only delegates. The annotation keeps teardown registered for this class under TestNG.
        super.tearDown();
    }

    public void testBorderStyleProperty()
        throws Exception
    {
        validateStringProperty("borderStyle");
    }

    public void testBorderColourProperty() throws Exception
    {
        validateStringProperty("borderColour");
        // The string colour and its java.awt.Color counterpart are checked together in one test,
        // with Color.BLACK as the Color sample.
        validateObjectProperty("javaBorderColour", Color.BLACK);
    }

    public void testBorderSizeProperty()
        throws Exception
    {
        validateIntProperty("borderSize");
    }

    public void testSelectedBorderColourProperty() throws Exception
    {
        validateStringProperty("selectedBorderColour");
        // Same pairing as the border colour: a string property plus a Color property, using
        // Color.BLACK.
        validateObjectProperty("javaSelectedBorderColour", Color.BLACK);
    }

    public void testVerticalScrollBarsProperty()
        throws Exception
    {
        // The ScrollBars enum value None is the sample value for both scroll bar axis properties.
        validateObjectProperty("verticalScrollBars", IPanelElement.ScrollBars.None);
    }

    public void testHorizontalScrollBarsProperty()
        throws Exception
    {
        validateObjectProperty("horizontalScrollBars", IPanelElement.ScrollBars.None);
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

    public void testHideIntersectingProperty()
        throws Exception
    {
        validateBooleanProperty("hideIntersecting");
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
        // fontStyle is a set property, and Style.BOLD is the single sample element.
        validateSetProperty("fontStyle", Style.BOLD);
    }

    public void testFontProperty()
        throws Exception
    {
        Font font = new Font("TestFont", Font.BOLD, 12);
        // Uses the four-argument object form with false and true, as for the other composite
        // values in this class.
        validateObjectProperty("font", font, false, true);
    }

    public void testCachedFontProperty()
        throws Exception
    {
        // The transient flag is set on the base helper before cachedFont is checked, and is not
        // reset within this method.
        setTransientProperty(true);
        Font cachedFont = new Font("TestFont", Font.BOLD, 12);
        validateObjectProperty("cachedFont", cachedFont);
    }

    public void testNamingContainerProperty()
        throws Exception
    {
        validateBooleanProperty("namingContainer");
    }

    public void testClickEventProperty()
        throws Exception
    {
        validateStringProperty("clickEvent");
    }

    public void testVariableDeclarationsProperty()
        throws Exception
    {
        // A one-element array holding a default ApplicationProcessDataType is the sample for the
        // array-valued property.
        IApplicationProcessDataType[] variables =
        {
            new ApplicationProcessDataType()
        };
        validateObjectProperty("variableDeclarations", variables);
    }

    public void testPasteEventProperty()
        throws Exception
    {
        validateStringProperty("pasteEvent");
    }

    public void testAdjustImagesToSizeProperty()
        throws Exception
    {
        validateBooleanProperty("adjustImagesToSize");
    }

    public void testAutoScrollProperty()
        throws Exception
    {
        // AutoScroll.EndOfLine is the sample value for the autoScroll enum property.
        IPanelElement.AutoScroll autoScroll = IPanelElement.AutoScroll.EndOfLine;
        validateObjectProperty("autoScroll", autoScroll);
    }

    public void testAutoScrollExpressionProperty()
        throws Exception
    {
        validateStringProperty("autoScrollExpression");
    }

    public void testElementPaddingProperty()
        throws Exception
    {
        validateObjectProperty("elementPadding", new ElementPadding(), false, true);
    }

    public void testVerticalScrollBarProperty()
        throws Exception
    {
        // Both scroll bar element properties get a fresh ScrollBarElement and the four-argument
        // form.
        validateObjectProperty("verticalScrollBar", new ScrollBarElement(), false, true);
    }

    public void testHorizontalScrollBarProperty()
        throws Exception
    {
        validateObjectProperty("horizontalScrollBar", new ScrollBarElement(), false, true);
    }

    public void testSwipeEnabledProperty()
        throws Exception
    {
        validateBooleanProperty("swipeEnabled");
    }

    public void testSwipeEventsProperty()
        throws Exception
    {
        // A default SwipingElementEvents is the sample, again using the four-argument form.
        validateObjectProperty("swipeEvents", new SwipingElementEvents(), false, true);
    }

    public void testPanelTypeProperty()
        throws Exception
    {
        validateStringProperty("panelType");
    }
}

/*
 * Checks each bean property of the base page element through helpers inherited from
 * AbstractEntityTest, which is given the entity class and the "CoreUI" name once before any test
 * runs. Each test names one property and picks the helper that matches its type: string, boolean,
 * set, object or last-updated. Subclasses such as TextElementTest override initialise with their
 * own class, so every test declared here runs again against that subclass.
 */
package com.lorvemex.coreUI.pageDefinition;

import com.lorvemex.core.AbstractEntityTest;

import org.testng.annotations.AfterClass;
import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

/**
 * Tests for the base page element.
 */
@Test(groups = "com.lorvemex.core.test.categories.Continuous")
public class PageElementTest
        extends AbstractEntityTest
{
    /**
     * alwaysRun makes TestNG run this setup even when the run is filtered by group, so the entity
     * class is always set before any property test.
     */
    @BeforeClass(alwaysRun = true)
    protected void initialise()
        throws Exception
    {
        // The class passed here decides which entity every inherited property test exercises.
        // Overriding initialise in a subclass is how the same tests are pointed at another
        // element.
        super.initialise(PageElement.class, "CoreUI");
    }

    /**
     * Only delegates to the base teardown. The override exists so TestNG sees the after-class
     * annotation on this class.
     */
    @Override
    @SuppressWarnings({
        "RefusedBequest"
    })
    @AfterClass(alwaysRun = true)
    protected void tearDown()
        throws Exception
    {
        super.tearDown();
    }

    public void testIdProperty()
        throws Exception
    {
        // Unlike the other string properties, id passes two extra numeric arguments, 30 and 0, to
        // the string helper.
        validateStringProperty("id", 30, 0);
    }

    public void testStyleProperty()
        throws Exception
    {
        validateStringProperty("style");
    }

    public void testColourProperty()
        throws Exception
    {
        validateStringProperty("colour");
    }

    public void testVisibleProperty()
        throws Exception
    {
        validateBooleanProperty("visible");
    }

    public void testForceHiddenProperty()
        throws Exception
    {
        validateBooleanProperty("forceHidden");
    }

    public void testEnabledProperty()
        throws Exception
    {
        validateBooleanProperty("enabled");
    }

    public void testEnabledExpressionProperty()
        throws Exception
    {
        validateStringProperty("enabledExpression");
    }

    public void testVisibilityExpressionProperty()
        throws Exception
    {
        validateStringProperty("visibilityExpression");
    }

    public void testConstraintProperty()
        throws Exception
    {
        // Uses the four-argument object form, passing false and true with a fresh
        // BoundsConstraint. templateConstraints is checked the same way.
        validateObjectProperty("constraint", new BoundsConstraint(), false, true);
    }

    public void testParentProperty()
        throws Exception
    {
        // Holding the null in a local typed as IPageElementParent, not passing a bare null
        // literal, fixes its static type when the overload of validateObjectProperty is chosen.
        IPageElementParent parent = null;
        validateObjectProperty("parent", parent);
    }

    public void testClassnameProperty()
        throws Exception
    {
        validateStringProperty("classname");
    }

    public void testRenderedProperty()
        throws Exception
    {
        validateBooleanProperty("rendered");
    }

    public void testRenderedExpressionProperty()
        throws Exception
    {
        validateStringProperty("renderedExpression");
    }

    public void testUpdateTriggersProperty()
        throws Exception
    {
        // The set helper gets a generated 100-character string as the sample element.
        validateSetProperty("updateTriggers", generateString(100));
    }

    public void testServerSideTriggerUpdateProperty()
        throws Exception
    {
        validateBooleanProperty("serverSideTriggerUpdate");
    }

    public void testLastUpdatedProperty()
        throws Exception
    {
        // lastUpdated has its own helper, which takes no property name.
        validateLastUpdatedProperty();
    }

    public void testTemplateConstraintsProperty()
        throws Exception
    {
        validateObjectProperty("templateConstraints", new ElementTemplateConstraints(), false, true);
    }

    public void testBackgroundColourProperty()
        throws Exception
    {
        validateStringProperty("backgroundColour");
    }

    public void testBackgroundImageURLProperty()
        throws Exception
    {
        validateStringProperty("backgroundImageURL");
    }

    public void testTransparentBackgroundProperty()
        throws Exception
    {
        validateBooleanProperty("transparentBackground");
    }

    public void testSkipPageValidationProperty()
        throws Exception
    {
        validateBooleanProperty("skipPageValidation");
    }

    public void testStyleClassProperty()
        throws Exception
    {
        validateStringProperty("styleClass");
    }

    public void testAllowFocusProperty()
        throws Exception
    {
        validateBooleanProperty("allowFocus");
    }

    public void testFocusOrderProperty()
        throws Exception
    {
        // focusOrder is passed to testedProperty instead of a typed validate helper, so no sample
        // value is supplied for it.
        testedProperty("focusOrder");
    }

    public void testFocusOrderExpressionProperty()
        throws Exception
    {
        validateStringProperty("focusOrderExpression");
    }

    public void testTooltipProperty()
        throws Exception
    {
        validateStringProperty("tooltip");
    }

    public void testTooltipMessageBaseProperty()
        throws Exception
    {
        validateStringProperty("tooltipMessageBase");
    }

    public void testTooltipMessageIdProperty()
        throws Exception
    {
        validateStringProperty("tooltipMessageId");
    }
}

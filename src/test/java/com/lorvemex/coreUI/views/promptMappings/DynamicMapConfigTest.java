/*
 * Checks the five string properties of DynamicMapConfig with the inherited entity-test helpers,
 * one TestNG test per property. The constant values are passed by name to validateStringProperty,
 * so each one must match a property name on the class.
 */
package com.lorvemex.coreUI.views.promptMappings;

import com.lorvemex.core.AbstractEntityTest;

import org.testng.annotations.AfterClass;
import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

@Test(groups = "com.lorvemex.core.test.categories.Continuous")
public class DynamicMapConfigTest extends AbstractEntityTest
{
    private static final String KEY_DATA_NAME = "keyDataName";
    private static final String LIST_NAME = "listName";
    private static final String MAP_NAME = "mapName";
    private static final String VALUE_EXPRESSION = "valueExpression";
    private static final String TARGET_MAP_NAME = "targetMapName";

    /**
     * alwaysRun makes TestNG run this setup even when groups are filtered, so the class under test
     * is set before any of its tests.
     */
    @BeforeClass(alwaysRun = true)
    protected void initialise() throws Exception
    {
        super.initialise(DynamicMapConfig.class, "Core - UI");
    }

    /**
     * The override only adds the TestNG annotation, so the inherited cleanup runs after the
     * class's tests.
     */
    @AfterClass(alwaysRun = true)
    @Override
    protected void tearDown() throws Exception
    {
        super.tearDown();
    }

    public void testKeyDataNameProperty() throws Exception
    {
        validateStringProperty(KEY_DATA_NAME);
    }

    public void testListNameProperty() throws Exception
    {
        validateStringProperty(LIST_NAME);
    }

    public void testMapNameProperty() throws Exception
    {
        validateStringProperty(MAP_NAME);
    }

    public void testValueExpressionProperty() throws Exception
    {
        validateStringProperty(VALUE_EXPRESSION);
    }

    public void testTargetMapNameProperty() throws Exception
    {
        validateStringProperty(TARGET_MAP_NAME);
    }

}

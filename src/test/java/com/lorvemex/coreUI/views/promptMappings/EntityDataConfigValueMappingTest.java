/*
 * Checks the dataName and valueExpression string properties of EntityDataConfigValueMapping with
 * the inherited validateStringProperty helper, after initialise names the class under test.
 */
package com.lorvemex.coreUI.views.promptMappings;

import com.lorvemex.core.AbstractEntityTest;

import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

@Test(groups = "com.lorvemex.core.test.categories.Continuous")
public class EntityDataConfigValueMappingTest extends AbstractEntityTest
{
    /**
     * These constants are property names, so renaming a property on the class means changing them
     * too.
     */
    private static final String DATA_NAME = "dataName";
    private static final String VALUE_EXPRESSION = "valueExpression";

    @BeforeClass(alwaysRun = true)
    protected void initialise() throws Exception
    {
        super.initialise(EntityDataConfigValueMapping.class, "Core - UI");
    }

    public void testDataNameProperty() throws Exception
    {
        validateStringProperty(DATA_NAME);
    }

    public void testValueExpressionProperty() throws Exception
    {
        validateStringProperty(VALUE_EXPRESSION);
    }
}

/*
 * Checks the four string properties of EntityDataProcessorConfig and its mappings list with the
 * inherited entity-test helpers. Setup passes the class under test to initialise, and each test
 * then names one property.
 */
package com.lorvemex.coreUI.views.promptMappings;

import com.lorvemex.core.AbstractEntityTest;

import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

@Test(groups = "com.lorvemex.core.test.categories.Continuous")
public class EntityDataProcessorConfigTest extends AbstractEntityTest
{
    private static final String ENTITY_KEY_LIST_DATA_NAME = "entityKeyListDataName";
    private static final String ENTITY_DATA_NAME = "entityDataName";
    private static final String DATA_MAP_KEY_EXPRESSION = "dataMapKeyExpression";
    private static final String DATA_MAP_NAME = "dataMapName";
    private static final String MAPPINGS = "mappings";
    /**
     * One shared EntityDataConfigValueMapping is the sample element handed to validateListProperty
     * for the mappings list.
     */
    private static final EntityDataConfigValueMapping mapping = new EntityDataConfigValueMapping();

    @BeforeClass(alwaysRun = true)
    protected void initialise() throws Exception
    {
        super.initialise(EntityDataProcessorConfig.class, "Core - UI");
    }

    public void testEntityKeyListDataNameProperty() throws Exception
    {
        validateStringProperty(ENTITY_KEY_LIST_DATA_NAME);
    }

    public void testEntityDataNameProperty() throws Exception
    {
        validateStringProperty(ENTITY_DATA_NAME);
    }

    public void testDataMapKeyExpressionProperty() throws Exception
    {
        validateStringProperty(DATA_MAP_KEY_EXPRESSION);
    }

    public void testDataMapNamenProperty() throws Exception
    {
        validateStringProperty(DATA_MAP_NAME);
    }

    public void testMappingsProperty() throws Exception
    {
        // The list check, unlike the others, needs an element instance as well as the property
        // name.
        validateListProperty(MAPPINGS, mapping);
    }
}

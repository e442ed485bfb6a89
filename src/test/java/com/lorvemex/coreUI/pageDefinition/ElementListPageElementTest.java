package com.lorvemex.coreUI.pageDefinition;

import java.util.ArrayList;

import org.testng.annotations.Test;

/**
 * abstract superclass for all PageElements that will contain other PageElements.
 */
@Test(groups = {"com.lorvemex.core.test.categories.Continuous"})
public abstract class ElementListPageElementTest extends PageElementTest {        

    /**
     * test the elementsList property.
     */
    public void testElementsListProperty ( ) throws Exception {
        // An empty list only checks that the property can be set and read, not any element
        // handling.
        ArrayList<Object> elements = new ArrayList<Object>();
        validateObjectProperty("elementsList", elements);
    }    

    /**
     * test the listTemplateConstraints property.
     */
    public void testListTemplateConstraintsProperty() throws Exception {
        // The two flags are passed to the base validator unchanged; their meaning is defined
        // there.
        validateObjectProperty("listTemplateConstraints", new ElementListTemplateConstraints(), false, true);
    }
    
}

package com.lorvemex.coreUI.validators.formatElement;

import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.validators.IFieldValidationData;

/**
 * This interface extends the IFieldFormatElement interface to add functionality relating to the context for
 * a pattern element contained within a FieldFormat instance. The context will be used following parsing
 * of the data to determine the validity of the element, and the data value within the element
 * pattern.
 *
 */
public interface IValidationFormatElement extends IFieldFormatElement {

    /**
     * Set the validation data for this element
     * 
     * @param validationData The validation data for this element
     * @throws PropertyValidationException The property value was not valid.
     */
    public void setValidationData(IFieldValidationData validationData) throws PropertyValidationException;


    /**
     * Returns the validation data for this element.
     * 
     * @return The validation data to be used for this element.
     */
    public IFieldValidationData getValidationData();

}

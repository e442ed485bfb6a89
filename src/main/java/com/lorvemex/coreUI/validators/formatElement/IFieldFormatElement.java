package com.lorvemex.coreUI.validators.formatElement;

import com.lorvemex.core.entities.IEntity;
import com.lorvemex.core.entities.PropertyValidationException;

/**
 * This interface is intended to be extended by all classes that provide context for a
 * pattern element within a FieldFormat instance. This interface provides functionality to
 * define the start and end position within the entered data for the element relative to the
 * pattern.
 */
public interface IFieldFormatElement extends IEntity {

    /**
     * Set the element type. The value retrieved using the getPropertyValue for this property should
     * be a literal value, or an enumerated value of the class returning instances of this
     * interface.
     * 
     * @param elementType The type of the element to be used for this format element.
     * @throws PropertyValidationException The property value was not valid.
     */
    public void setElementType(String elementType) throws PropertyValidationException;


    /**
     * Returns the FieldFormatElementType to be used for this element.
     * 
     * @return The FieldFormatElementType to be used for this element.
     */
    public String getElementType();


    /**
     * Set the position of the start of the pattern this element represents.
     * 
     * @param start The position of the start of the pattern this element represents.
     * @throws PropertyValidationException The property value was not valid. The property value
     *         should be zero or greater and less than the end property value.
     */
    public void setStart(int start) throws PropertyValidationException;


    /**
     * Returns the position of the start of the pattern this element represents.
     * 
     * @return The position of the start of the pattern this element represents.
     */
    public int getStart();


    /**
     * Set the position of the end of the pattern this element represents.
     * 
     * @param end The position of the end of the pattern this element represents.
     * @throws PropertyValidationException The property value was not valid. The property value
     *         should be zero or greater and greater than the start property value.
     */
    public void setEnd(int end) throws PropertyValidationException;


    /**
     * Returns the position of the end of the pattern this element represents.
     * 
     * @return The position of the end of the pattern this element represents.
     */
    public int getEnd();

}

package com.lorvemex.coreUI.validators;

import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.validators.IFieldValidationData;
import com.lorvemex.coreUI.validators.formatElement.IFieldFormatElement;

import java.util.List;

/**
 * Interface defining the fields that regulate minimum and maximum length, as well
 * as the list of format elements used to validate the field.
 */
public interface ICustomFieldValidationData extends IFieldValidationData
{
	/**
	 * Sets the minimum length permitted for the fieldData. A length of less
	 * than zero should not be permitted.
	 *
	 * @param minLength
	 * 			the minimumLength permitted
	 * @throws PropertyValidationException 
	 * 			If the value is invalid
	 */
	void setMinLength(int minLength) throws PropertyValidationException;

	/**
	 * Obtains the minimum length permitted for the field.
	 *
	 * @return
	 * 		minimum permitted length of the field, 0 if not set.
	 */
	int getMinLength();

	/**
	 * Sets the maximum length permitted for the fieldData. A length of less
	 * than zero should not be permitted.
	 *
	 * @param maxLength
	 * 			the maximumLength permitted
	 * @throws PropertyValidationException 
     * 			If the value is invalid
	 */
	void setMaxLength(int maxLength) throws PropertyValidationException;

	/**
	 * Obtains the maximum length permitted for the field.
	 *
	 * @return
	 * 		maximum permitted length of the field, 0 if not set.
	 */
	int getMaxLength();
	
	/**
     * Sets the List of {@link IFieldFormatElement} instances that provide the 
     * extra validation formatting
     * @param formatElements
     *          The list of {@link IFieldFormatElement} instances that provide 
     * 			the extra validation formatting
     */
    public void setFormatElements(List<IFieldFormatElement> formatElements);
    
    /**
     * Obtains the List of {@link IFieldFormatElement} instances that provide the 
     * extra validation formatting
     * @return
     *          The list of {@link IFieldFormatElement} instances that provide 
     *          the extra validation formatting
     */
    public List<IFieldFormatElement> getFormatElements();
}

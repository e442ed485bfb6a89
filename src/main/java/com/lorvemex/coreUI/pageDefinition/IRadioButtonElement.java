/*
 * A button element that adds a radio group name and a selected value, both set through setters
 * that can throw PropertyValidationException.
 */
package com.lorvemex.coreUI.pageDefinition;

import com.lorvemex.core.entities.PropertyValidationException;

public interface IRadioButtonElement extends IButtonElement {

	public String getSelectedValue();

	public void setSelectedValue(String selectedValue) throws PropertyValidationException;

	public String getRadioGroup();

	public void setRadioGroup(String radioGroup) throws PropertyValidationException;

}

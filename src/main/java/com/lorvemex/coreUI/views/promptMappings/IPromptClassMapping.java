package com.lorvemex.coreUI.views.promptMappings;

import com.lorvemex.core.entities.PropertyValidationException;

/**
* Represents information that identifies a prompt class.
*/
public interface IPromptClassMapping extends IPromptMapping {

/*
 * Get and Set for Prompt Class name
 */

public void setPromptClassname(String url) throws PropertyValidationException;
/**
 * Fully qualified prompt class name; the setter may reject invalid values with a validation
 * exception.
 */
public String getPromptClassname();


}

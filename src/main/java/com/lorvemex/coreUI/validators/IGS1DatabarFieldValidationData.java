package com.lorvemex.coreUI.validators;

import com.lorvemex.core.validators.IFieldValidationData;

/**
 * GS1Databar interface which marks an {@link IFieldValidationData} definition.
 */
public interface IGS1DatabarFieldValidationData extends IFieldValidationData
{

}

/*
 * Builds a java.text.Format for double-valued fields as an ExtendedDoubleFormat in the view's user
 * locale. When the input mask is present it becomes the pattern; otherwise only the Double type is
 * set. A maximum value is added when the validation data is double-specific.
 */
package com.lorvemex.coreUI.format.field;

import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.core.validators.IDoubleFieldValidationData;
import com.lorvemex.core.validators.IFieldValidationData;
import com.lorvemex.coreUI.format.IFieldFormat;
import com.lorvemex.coreUI.format.java.ExtendedDoubleFormat;
import com.lorvemex.coreUI.pageDefinition.IExtendedPageRendererContext;
import com.lorvemex.coreUI.pageDefinition.IPageRenderer;

import java.text.Format;

/**
 * Double field format.
 *
 */
public class DoubleFieldFormat extends BaseFieldFormat implements IFieldFormat
{

    public DoubleFieldFormat()
    {

    }

    @Override
    public Format getFormat( IFieldValidationData validationData, String propertyName, IPageRenderer<?> renderer,
            IExtendedPageRendererContext context )
    {
        Format format = null;
        // A new instance is built on each call, so formats returned by earlier calls are not
        // changed by later ones.
        ExtendedDoubleFormat doubleFormat = new ExtendedDoubleFormat( getLocale(context) );
        if ( StringUtils.notEmpty(validationData.getInputMask()) ) {
            doubleFormat.applyPattern(Double.class, validationData.getInputMask());
        }
        else {
            doubleFormat.setType( Double.class );
        }
        
        // A maximum value is applied only when the validation data carries one.
        if ( validationData instanceof IDoubleFieldValidationData ) {
            IDoubleFieldValidationData doubleFieldValidationData = (IDoubleFieldValidationData)validationData;
            // The maximum is passed on exactly as the validation data returns it.
            doubleFormat.setMaxValue( doubleFieldValidationData.getMaxValue() );
        }

        format = doubleFormat;

        return format;
    }

}

/*
 * Builds the java.text Format for a percentage input field. A non-empty input mask is applied as
 * the pattern of an ExtendedPercentageFormat typed as Float. Otherwise an ExtendedPercentageFormat
 * is created for the view's user locale and typed as Float.
 */
package com.lorvemex.coreUI.format.field;

import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.core.validators.IFieldValidationData;
import com.lorvemex.coreUI.format.IFieldFormat;
import com.lorvemex.coreUI.format.java.ExtendedPercentageFormat;
import com.lorvemex.coreUI.pageDefinition.IExtendedPageRendererContext;
import com.lorvemex.coreUI.pageDefinition.IPageRenderer;

import java.text.Format;
import java.util.Locale;

/**
 * Percentage field format 
 *
 */
public class PercentageFieldFormat extends BaseFieldFormat implements IFieldFormat
{
    
    public PercentageFieldFormat()
    {
        
    }

    @Override
    public Format getFormat(IFieldValidationData validationData, String propertyName,
            IPageRenderer<?> renderer, IExtendedPageRendererContext context)
    {
        Format format = null;
        // Both branches type the format as Float, so the mask changes only the pattern, not the
        // value type.
        if (StringUtils.notEmpty(validationData.getInputMask())) 
        {
            ExtendedPercentageFormat percentageFormat = new ExtendedPercentageFormat();
            percentageFormat.applyPattern(Float.class, validationData.getInputMask());
            format = percentageFormat;
        }
        else
        {
            Locale locale = context.getView().getUserLocale();
            ExtendedPercentageFormat percentageFormat = null;
            // A null user locale falls back to the no-argument constructor instead of passing null
            // through.
            if (locale == null) {
                percentageFormat = new ExtendedPercentageFormat();
            } else {
                percentageFormat = new ExtendedPercentageFormat(locale);
            }
            percentageFormat.setType(Float.class);
            format = percentageFormat;
        }
        
        return format;
    }

}

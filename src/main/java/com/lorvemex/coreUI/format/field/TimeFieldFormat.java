/*
 * Chooses the java.text Format for a time input field and the hint text pattern shown with it. A
 * non-empty input mask gives a MaskFormat and is itself the hint. Otherwise the format is an
 * ExtendedDateFormat of type TIME in the short style of the view's user locale, and its extended
 * pattern becomes the hint.
 */
package com.lorvemex.coreUI.format.field;

import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.core.validators.IFieldValidationData;
import com.lorvemex.coreUI.format.IFieldFormat;
import com.lorvemex.coreUI.format.java.DateFormatType;
import com.lorvemex.coreUI.format.java.ExtendedDateFormat;
import com.lorvemex.coreUI.format.java.MaskFormat;
import com.lorvemex.coreUI.pageDefinition.IExtendedPageRendererContext;
import com.lorvemex.coreUI.pageDefinition.IPageRenderer;

import java.text.DateFormat;
import java.text.Format;
import java.util.Locale;

/**
 * Time field format.
 *
 */
public class TimeFieldFormat extends BaseFieldFormat implements IFieldFormat
{

    public TimeFieldFormat()
    {
    }
    
    @Override
    public Format getFormat(IFieldValidationData validationData, String propertyName,
            IPageRenderer<?> renderer, IExtendedPageRendererContext context)
    {
        Format format = null;

        if (StringUtils.notEmpty(validationData.getInputMask())) 
        {
            MaskFormat maskFormat = new MaskFormat(validationData.getInputMask());
            format = maskFormat;
        }
        else
        {
            // Unlike the date field, there is no input format to choose a style from, so every
            // unmasked time field uses the short style.
            Locale locale = context.getView().getUserLocale();
            
            ExtendedDateFormat dateFormat = new ExtendedDateFormat(DateFormatType.TIME, DateFormat.SHORT, locale);
            format = dateFormat;
        }
        
        return format;
    }

    @SuppressWarnings("deprecation")
    @Override
    public String getHintTextPattern(
        IFieldValidationData validationData, 
        String propertyName, 
        IPageRenderer<?> renderer,
        IExtendedPageRendererContext context)
    {
        String pattern = null;
        if (StringUtils.notEmpty(validationData.getInputMask())) 
        {
            pattern = validationData.getInputMask();
        }
        else
        {
            // The cast holds because getFormat returns an ExtendedDateFormat whenever the mask is
            // empty, the same test made just above.
            Format format = getFormat(validationData, propertyName, renderer, context);
            pattern = ((ExtendedDateFormat)format).getExtendedPattern();
        }
        
        return pattern;
    }

}

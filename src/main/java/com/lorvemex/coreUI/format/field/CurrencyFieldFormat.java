/*
 * Builds the java.text Format used for a currency input field. A non-empty input mask becomes the
 * pattern of an ExtendedDecimalFormat typed as Long. Otherwise the context's data formatter
 * supplies a currency DecimalFormat, which is wrapped in an ExtendedDecimalFormat and also typed
 * as Long. That formatter is for the field's own currency when one is set, or for the base
 * currency when not.
 */
package com.lorvemex.coreUI.format.field;

import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.core.validators.ICurrencyFieldValidationData;
import com.lorvemex.core.validators.IFieldValidationData;
import com.lorvemex.coreUI.format.IFieldFormat;
import com.lorvemex.coreUI.format.java.ExtendedDecimalFormat;
import com.lorvemex.coreUI.pageDefinition.IExtendedPageRendererContext;
import com.lorvemex.coreUI.pageDefinition.IPageRenderer;

import java.text.DecimalFormat;
import java.text.Format;

/**
 * Currency field format
 *
 */
public class CurrencyFieldFormat extends BaseFieldFormat implements IFieldFormat
{
    
    public CurrencyFieldFormat()
    {
        
    }

    @Override
    public Format getFormat(IFieldValidationData validationData, String propertyName,
            IPageRenderer<?> renderer, IExtendedPageRendererContext context)
    {
        Format format = null;
        // A mask takes precedence over any currency id on the validation data, so a masked field
        // never consults the data formatter.
        if (StringUtils.notEmpty(validationData.getInputMask())) 
        {
            ExtendedDecimalFormat decimalFormat = new ExtendedDecimalFormat();
            decimalFormat.applyPattern(Long.class, validationData.getInputMask());
            format = decimalFormat;
        }
        else
        {        
            String currencyId = null;
            if (validationData instanceof ICurrencyFieldValidationData)
            {
                if (StringUtils.notEmpty(((ICurrencyFieldValidationData) validationData).getCurrencyId())) {
                    currencyId = evaluateVariableOrExpression(((ICurrencyFieldValidationData) validationData).getCurrencyId(), renderer, context);
                }
            }
            
            // currencyId stays null when the validation data is not currency data or names no
            // currency, and then the formatter's base currency id is used.
            DecimalFormat formatter = (DecimalFormat)context.getDataFormatter().getCurrencyFormatter
                (currencyId != null ? currencyId : context.getDataFormatter().getBaseCurrencyId());
                
            ExtendedDecimalFormat decimalFormat = new ExtendedDecimalFormat(formatter);
            decimalFormat.setType(Long.class);
            format = decimalFormat;
        }
        
        return format;
    }

    

}

package com.lorvemex.coreUI.validators;

import com.lorvemex.core.validators.IFieldFormatValidator;
import com.lorvemex.core.validators.IFieldValidationData;
import com.lorvemex.coreUI.format.IParse;

import java.util.Locale;

/**
 * This interface provides functionality required by all field validators such as for handling data
 * conversion. Classes that implement this interface inherit the behaviours of the base interfaces
 * that define methods to establish validation definitions, to allow verification of the format of
 * data, and to obtain error information. A typical instantiation of this interface is for handling
 * date formatting and parsing.
 */
public interface IBaseFieldValidator extends IParse, IFieldFormatValidator {

    /**
     * Sets the locale to use for parsing.
     * 
     * @param locale The required locale to use.
     */
    public void setLocale(Locale locale);


    /**
     * Returns the current locale required for conversion.
     * 
     * @return The required locale to use.
     */
    public Locale getLocale();


    /**
     * Sets the currency name to use for parsing (must only be set for currency format
     * instantiations).
     * 
     * @param currencyName The currency name to use.
     */
    public void setCurrencyId(String currencyName);


    /**
     * Returns the currency name to use for parsing (must only be set for currency format
     * instantiations).
     * 
     * @return The currency name to use.
     */
    public String getCurrencyId();


    /**
     * Set the validation data.
     * 
     * @param validationData The field validation data to set.
     */
    public void setValidationData(IFieldValidationData validationData);


    /**
     * Returns the field validation data.
     * 
     * @return The field validation data.
     */
    public IFieldValidationData getValidationData();
}

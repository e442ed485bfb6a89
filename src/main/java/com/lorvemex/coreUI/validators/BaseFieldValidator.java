/*
 * Holds the java.util.Locale, currency id and validation data that concrete field validators
 * share, and supplies them with a parser built from the first two. Each getParser call asks the
 * DataParserFactory singleton afresh, so setLocale and setCurrencyId should come before parsing;
 * until they are set, both are passed as null.
 */
package com.lorvemex.coreUI.validators;

import com.lorvemex.core.validators.IFieldValidationData;
import com.lorvemex.coreUI.factories.DataParserFactory;
import com.lorvemex.coreUI.format.IDataParser;

import java.util.Locale;

public abstract class BaseFieldValidator implements IBaseFieldValidator {

	private Locale locale = null;
	private String currencyId = null;
	private IFieldValidationData validationData = null;

	@Override
	public void setLocale(final Locale locale) {
		this.locale = locale;
	}

	public Locale getLocale() {
		return locale;
	}

	@Override
	public void setCurrencyId(final String currencyId) {
		this.currencyId = currencyId;
	}

	public String getCurrencyId() {
		return currencyId;
	}

	@Override
	public void setValidationData(final IFieldValidationData validationData) {
		this.validationData = validationData;
	}

	public IFieldValidationData getValidationData() {
		return validationData;
	}

	protected IDataParser getParser(){
		return DataParserFactory.getInstance().getParser(locale, currencyId);
	}
}

/*
 * Hands out an IDataFormatter for a locale, with or without a base currency id.
 */
package com.lorvemex.coreUI.format;

import java.util.Locale;

public interface IDataFormatterFactory {

    IDataFormatter getFormatter(Locale locale);

    IDataFormatter getFormatter(Locale locale, String baseCurrencyId);

}

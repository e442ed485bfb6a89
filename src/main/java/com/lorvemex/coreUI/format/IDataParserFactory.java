/*
 * Supplies an IDataParser bound to a locale and a base currency id.
 */
package com.lorvemex.coreUI.format;

import java.util.Locale;

public interface IDataParserFactory
{ 
  public IDataParser getParser(Locale locale, String baseCurrencyId);
}

package com.lorvemex.coreUI.format;

import com.lorvemex.core.resources.ISOCurrencies;
import com.lorvemex.coreUI.factories.DataParserFactory;

import java.util.Locale;

/**
 * Description: DataParser is a factory which uses locale and currency to
 * create instances of IDataParser.
 */
public class DataParser {
    /**
     * Created lazily and public, so it can be assigned beforehand; the null check is
     * unsynchronised, like DataFormatter's.
     */
    public static IDataParserFactory factory = null;
    
    /** Get a DataParser Instance */
    public static IDataParser getInstance() {
        if (factory == null) {
            factory = DataParserFactory.getInstance();
        }
        Locale locale = Locale.getDefault();
        // The currency is taken from the default locale's country, so it changes along with the
        // JVM default locale.
        String currency = ISOCurrencies.getAlphaCode(locale);
        return factory.getParser(locale, currency);
    }
    
    /** Get a DataParser Instance by Locale and Currency*/
    public static IDataParser getInstance(Locale locale, String currency) {
        if (factory == null) {
            factory = DataParserFactory.getInstance();
        }
        return factory.getParser(locale, currency);
    }
}

package com.lorvemex.coreUI.format;

import com.lorvemex.coreUI.factories.DataFormatterFactory;

import java.util.Locale;

/**
 * Description: DataFormatter is a factory which provides an instance
 * of IDataFormatter, either for the default locale or for a
 * selected locale and currency.
 *@see IDataFormatter
 */
public class DataFormatter {
    /**
     * Created lazily on the first getInstance call; being public, it can be assigned beforehand so
     * that every later call uses that factory instead.
     */
    public static IDataFormatterFactory factory = null;
    
    /**
     * get an instance based on the current user's language
     * environment
     */
    public static IDataFormatter getInstance() {
        // The check and the assignment are unsynchronised, so two threads calling at the same time
        // may each fetch a factory; the later write wins.
        if (factory == null ) {
            factory = DataFormatterFactory.getInstance();
        }
        // Read on every call, so a change to the JVM default locale shows up in the next formatter
        // handed out.
        Locale locale = Locale.getDefault();
        return factory.getFormatter(locale);
    }
    
    /**
     * get an instance based on the given locale 
     * and currency
     * @param locale
     * @param currencyId
     */
    public static IDataFormatter getInstance(
            Locale locale,String currencyId) {
        if (factory == null) {
            factory = DataFormatterFactory.getInstance();
        }
        return factory.getFormatter(locale,currencyId);
    }
}

package com.lorvemex.coreUI.factories;

import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.utilities.PropertyRegistry;
import com.lorvemex.coreUI.format.IDataParser;
import com.lorvemex.coreUI.format.IDataParserFactory;
import com.lorvemex.coreUI.format.StandardDataParser;

import java.lang.reflect.Constructor;
import java.util.Locale;

/**
 * class description:
 * This is the implemented default data parser factory.
 * This is to be used when a given data parser is to be used for
 * a given locale and currency code. Note it may be overriden by the factory
 * given in factory.properties.
 * 
 * DataParserFactory=com.lorvemex.coreUI.factories.DataParserFactory
 *
 */
public class DataParserFactory implements IDataParserFactory
{
    /** Instance of a factory implementation to produce the given data parser*/ 
    private static IDataParserFactory factory = null;
    /** Logging facilty*/ 
    private static Logger logger = Logger.getLogger(DataParserFactory.class.getName());
    
    
    /**
     * Gets the data parser factory.
     * 
     * @return the data parser factory requested
     */
    public static IDataParserFactory getInstance()
    {
        // The factory is created on the first call and reused after that. The class name comes
        // from the factory properties and defaults to this class.
        if (factory == null)
        {
            String classname = PropertyRegistry.getFactoryClass("DataParserFactory", "com.lorvemex.coreUI.factories.DataParserFactory");
            try
            {
                Class factoryClass = Class.forName(classname);

                Constructor[] constructors = factoryClass.getConstructors();
                if (constructors.length > 0)
                {
                    // Only the first public constructor is used, with no arguments. If it fails,
                    // or the class cannot be loaded or cast, the default factory is used.
                    factory = (IDataParserFactory) constructors[0].newInstance();
                }
                else
                {
                    logger.log(1000, "DataParserFactory.getInstance() - Failed to dynamically load factory: "+classname);
                    factory = new DataParserFactory();
                }
            }
            catch (Exception e)
            {
                logger.log(1000, "DataParserFactory.getInstance() - Failed to dynamically load factory: "+classname, e);
                factory = new DataParserFactory();
            }
        }
        return factory;
    }
    
    /**
     * Gets the data parser we are looking for. 
     * 
     * @param aLocale the current locale
     * @param aCurrencyCode the currency we are looking for
     * @return the data parser for the locale and currency
     */
    @Override
    public IDataParser getParser(Locale aLocale, String aCurrencyCode)
    {
        //by default always return the StandardDataParser
        IDataParser parser = new StandardDataParser(aLocale, aCurrencyCode);
        // A new parser is built on every call, and nothing is cached between calls.
        return parser;
    }
}

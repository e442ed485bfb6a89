package com.lorvemex.coreUI.factories;

import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.utilities.PropertyRegistry;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.core.utilities.ThreadLocalVariable;
import com.lorvemex.coreUI.format.IDataFormatter;
import com.lorvemex.coreUI.format.IDataFormatterFactory;
import com.lorvemex.coreUI.format.StandardDataFormatter;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Class description:
 * 
 * This is the data formatter factory. This is used to initialise the StandardDataFormatter
 * which is a default data formatter for a given locale. To use this formatter
 * the method 'getFormatter' should be called which is passed the locale. This is then converted to
 * a string and used as the key into a per-thread map of formatters.
 * 
 * This implements the default DataFormatterFactory which can be overriden in factory.properties using
 * DataFormatterFactory=class implementation.
 * 
 */
public class DataFormatterFactory implements IDataFormatterFactory
{        
    /** Thread local data formatter cache - stores a map against the current thread*/
    private ThreadLocal<Map<String,IDataFormatter>> dataFormatterCache = new ThreadLocalVariable<Map<String,IDataFormatter>>();
    /** Instance of the given data formatter factory*/
    private static IDataFormatterFactory factory = null;
    /** Loggin facility*/
    private static Logger logger = Logger.getLogger(DataFormatterFactory.class.getName());
    
    
    
    /**
     * Gets the factoy instance for the given data formatter.
     * 
     * @return the factory instance required
     */
    public static IDataFormatterFactory getInstance()
    {
        // The factory is created on the first call and reused after that. The class name comes
        // from the factory properties and defaults to this class.
        if (factory == null)
        {
            String classname = PropertyRegistry.getFactoryClass("DataFormatterFactory", "com.lorvemex.coreUI.factories.DataFormatterFactory");
            try
            {
                // Any failure to find, construct or cast the configured class falls through to the
                // catch and the default factory, so this never returns null.
                Class factoryClass = Class.forName(classname);

                Constructor[] constructors = factoryClass.getConstructors();
                if (constructors.length > 0)
                {
                    // Only the first public constructor is used, and it is called with no
                    // arguments. If it needs arguments, newInstance throws and the default factory
                    // is used instead.
                    factory = (IDataFormatterFactory) constructors[0].newInstance();
                }
                else
                {
                    // A class with no public constructor cannot be created here, so the default
                    // factory is used.
                    logger.log(1000, "DataFormatterFactory.getInstance() - Failed to dynamically load factory: "+classname);
                    factory = new DataFormatterFactory();
                }
            }
            catch (Exception e)
            {
                logger.log(1000, "DataFormatterFactory.getInstance() - Failed to dynamically load factory: "+classname, e);
                factory = new DataFormatterFactory();
            }
        }
        return factory;
    }

    /**
     * Gets a data formatter, given the current locale.
     * 
     * @param aLocale the locale we require a data formatter for
     * @return the data formatter requested
     */
    @Override
    public IDataFormatter getFormatter(Locale aLocale)
    {
        IDataFormatter formatter = null;
        // Each thread keeps its own map, so cached formatters are never shared between threads.
        Map<String, IDataFormatter> cache = dataFormatterCache.get();
        if(cache != null)
        {
            // The key is the locale's string form, for example "en_GB".
            formatter = cache.get(aLocale.toString());
            if(formatter == null)
            {
                formatter = new StandardDataFormatter(aLocale);
            }
        }
        else
        {
            // On the first call on this thread, the map is created and the new formatter is stored
            // under the locale key.
            cache = new HashMap<String, IDataFormatter>();
            dataFormatterCache.set(cache);
            formatter = new StandardDataFormatter(aLocale);
            cache.put(aLocale.toString(), formatter);
        }
        return formatter;
    }

    /**
     * Gets a formatter, given current locale and currency id.
     * 
     * The currency is the ISO currency symbol.
     * 
     * @param aLocale the current locale
     * @param aCurrencyIsoCode the currency code we are formatting for
     * @return the data formatter
     */
    @Override
    public IDataFormatter getFormatter(Locale aLocale, String aCurrencyIsoCode)
    {
        // A null or empty currency code falls back to the locale-only formatter.
        if (StringUtils.isEmpty(aCurrencyIsoCode))
        {
            return getFormatter(aLocale);
        }
        IDataFormatter formatter = null;
        Map<String, IDataFormatter> cache = dataFormatterCache.get();
        
        if(cache != null)
        {
            // The key joins locale and currency with a bar, for example "en_GB|GBP". This keeps
            // these entries apart from locale-only keys in the same map.
            formatter = cache.get(aLocale.toString()+"|"+aCurrencyIsoCode);
        }
        if(formatter == null)
        {
            formatter = new StandardDataFormatter(aLocale, aCurrencyIsoCode);
            if(formatter != null)
            {
                // The map is created lazily the first time this thread needs it.
                if(cache == null)
                {
                    cache = new HashMap<String, IDataFormatter>();
                    dataFormatterCache.set(cache);
                }            
                cache.put(aLocale.toString()+"|"+aCurrencyIsoCode, formatter);
            }
        }
        return formatter;
    }    
}

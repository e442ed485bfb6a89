package com.lorvemex.coreUI.factories;

import com.lorvemex.core.application.process.CoreDataTypes;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.utilities.PropertyRegistry;
import com.lorvemex.coreUI.format.IFieldFormat;
import com.lorvemex.coreUI.format.IFieldFormatFactory;
import com.lorvemex.coreUI.format.field.CurrencyFieldFormat;
import com.lorvemex.coreUI.format.field.DateFieldFormat;
import com.lorvemex.coreUI.format.field.DoubleFieldFormat;
import com.lorvemex.coreUI.format.field.PercentageFieldFormat;
import com.lorvemex.coreUI.format.field.TimeFieldFormat;

import java.lang.reflect.Constructor;

/**
 * <p>Class description:
 * 
 * Default field format factory implementation.
 * 
 * 
 */
public class FieldFormatFactory implements IFieldFormatFactory
{
    /** Factory instance object*/
    private static IFieldFormatFactory factory = null;
    /** Logging facility*/
    private static Logger logger = Logger.getLogger(FieldFormatFactory.class.getName());

    
    /**
     * Gets the field format factory used to produce the formatters.
     * 
     * @return the field format factory requested
     */
    public static IFieldFormatFactory getInstance()
    {
        if (factory == null)
        {
            // The factory is created on the first call and reused after that. The class name comes
            // from the factory properties and defaults to this class.
            String classname = PropertyRegistry.getFactoryClass("FieldFormatFactory", "com.lorvemex.coreUI.factories.FieldFormatFactory");
            try
            {
                Class factoryClass = Class.forName(classname);

                Constructor[] constructors = factoryClass.getConstructors();
                if (constructors.length > 0)
                {
                    // Only the first public constructor is used, with no arguments. Any failure
                    // falls back to the default factory.
                    factory = (IFieldFormatFactory) constructors[0].newInstance();
                }
                else
                {
                    logger.log(1000, "DataFormatterFactory.getInstance() - Failed to dynamically load factory: "+classname);
                    factory = new FieldFormatFactory();
                }
            }
            catch (Exception e)
            {
                logger.log(1000, "DataFormatterFactory.getInstance() - Failed to dynamically load factory: "+classname, e);
                factory = new FieldFormatFactory();
            }
        }
        return factory;
    }

    /**
     * Gets the correct field format for the type passed.
     * 
     * TODO add logging for when no UI format available
     * 
     * @param aType the core name type
     * @return the field format, or null if the type has none
     */
    @Override
    public IFieldFormat getFieldFormater(String aType)
    {
        IFieldFormat fieldFormat = null;
        // aType must not be null. Matching is by exact type name, and currency amount and currency
        // string share one format.
        if(aType.equals(CoreDataTypes.CURRENCY_AMOUNT_DATA.getName()) || aType.equals(CoreDataTypes.CURRENCY_STRING_DATA.getName()))
        {
            fieldFormat = new CurrencyFieldFormat();
        }
        else if(aType.equals(CoreDataTypes.PERCENTAGE_DATA.getName()))
        {
            fieldFormat = new PercentageFieldFormat();
        }
        else if(aType.equals(CoreDataTypes.TIME_DATA.getName()))
        {
            fieldFormat = new TimeFieldFormat();
        }
        else if(aType.equals(CoreDataTypes.DATE_DATA.getName()))
        {
            fieldFormat = new DateFieldFormat();
        }
        else if(aType.equals(CoreDataTypes.DOUBLE_DATA.getName()))
        {
            fieldFormat = new DoubleFieldFormat();
        }
        // Any other type, such as plain string or integer, gets null, and callers must handle
        // that.
        return fieldFormat;
    }

}

/*
 * Returns a validator chosen by a field's data type name, and supplies the factory itself as a
 * lazily created shared instance. getInstance builds the instance once from the class named under
 * the "FieldFormatValidatorFactory" factory property, or from this class when loading fails.
 * getValidatorByType compares the field's type against the core data type names in a fixed order
 * and returns a new validator for the first match.
 */
package com.lorvemex.coreUI.factories;

import com.lorvemex.core.application.process.CoreDataTypes;
import com.lorvemex.core.factories.IFieldFormatValidatorFactory;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.utilities.PropertyRegistry;
import com.lorvemex.core.validators.IFieldFormatValidator;
import com.lorvemex.core.validators.IFieldValidationData;
import com.lorvemex.coreUI.validators.ByteFieldValidator;
import com.lorvemex.coreUI.validators.DateFieldValidator;
import com.lorvemex.coreUI.validators.DoubleFieldValidator;
import com.lorvemex.coreUI.validators.FloatFieldValidator;
import com.lorvemex.coreUI.validators.IntegerFieldValidator;
import com.lorvemex.coreUI.validators.KeyStringFieldValidator;
import com.lorvemex.coreUI.validators.LongFieldValidator;
import com.lorvemex.coreUI.validators.StringFieldValidator;
import com.lorvemex.coreUI.validators.TimeFieldValidator;

/**
 * Class description:
 * 
 * Default field format validator factory implementation.
 *
 */
public class FieldFormatValidatorFactory implements IFieldFormatValidatorFactory
{
    /** Instance of a factory implementation to produce the validators*/
    private static IFieldFormatValidatorFactory factory = null;
    /** Logging facilty*/
    private static Logger logger = Logger.getLogger(FieldFormatValidatorFactory.class.getName());

    /**
     * Gets the field format validator factory, the class named in the factory properties
     * (FieldFormatValidatorFactory) or this one.
     *
     * @return the field format validator factory
     */
    public static IFieldFormatValidatorFactory getInstance()
    {
        // The instance is created on the first call and reused afterwards, so a changed property
        // value has no effect once a factory exists.
        if (factory == null)
        {
            // This class's own name is the default, so with no property set the lookup loads this
            // class by reflection.
            String classname = PropertyRegistry.getFactoryClass("FieldFormatValidatorFactory", FieldFormatValidatorFactory.class.getName());
            try
            {
                // The class must have a public no-argument constructor and implement
                // IFieldFormatValidatorFactory; a missing class, a missing constructor or a failed
                // cast all end in the catch below.
                factory = (IFieldFormatValidatorFactory) Class.forName(classname).getConstructor().newInstance();
            }
            catch (Exception e)
            {
                // Failures are logged and not rethrown, so callers always get a factory.
                logger.log(1000, "FieldFormatValidatorFactory.getInstance() - Failed to dynamically load factory: "+classname, e);
                factory = new FieldFormatValidatorFactory();
            }
        }
        return factory;
    }

    /**
     * Gets the validator for the data type of the field passed.
     * 
     * @param aFormat the field validation data
     * @return the validator, or null if the type has none
     */
    @Override
    public IFieldFormatValidator getValidatorByType(IFieldValidationData aFormat)
    {
        // A null type throws NullPointerException at the first comparison below.
        String type = aFormat.getType();

        if (type.equals(CoreDataTypes.STRING_DATA.getName()))
        {
            return new StringFieldValidator();
        }        
        if (type.equals(CoreDataTypes.STRING_KEY_DATA.getName()))
        {
            return new KeyStringFieldValidator();
        }
        if (type.equals(CoreDataTypes.BYTE_DATA.getName()))
        {
            return new ByteFieldValidator();
        }
        if (type.equals(CoreDataTypes.INTEGER_DATA.getName()))
        {
            return new IntegerFieldValidator();
        }
        // Currency amounts share the long validator with plain long data.
        if (type.equals(CoreDataTypes.LONG_DATA.getName()) || type.equals(CoreDataTypes.CURRENCY_AMOUNT_DATA.getName()))
        {
            return new LongFieldValidator();
        }
        if (type.equals(CoreDataTypes.DOUBLE_DATA.getName()))
        {
            return new DoubleFieldValidator();
        }
        // Percentages share the float validator with plain float data.
        if (type.equals(CoreDataTypes.FLOAT_DATA.getName()) || type.equals(CoreDataTypes.PERCENTAGE_DATA.getName()))
        {
            return new FloatFieldValidator();
        }
        if (type.equals(CoreDataTypes.DATE_DATA.getName()))
        {
            return new DateFieldValidator();
        }
        if (type.equals(CoreDataTypes.TIME_DATA.getName()))
        {
            return new TimeFieldValidator();
        }
        // Unmatched types, including currency strings, yield null, which callers must handle.
        return null;
    }

}

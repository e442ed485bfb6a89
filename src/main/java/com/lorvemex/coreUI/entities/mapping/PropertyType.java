package com.lorvemex.coreUI.entities.mapping;

/**
 * This enumeration specifies the different data types of a property mapping.
 *
 */
public enum PropertyType
{
    /**
     * Property display type is a boolean.
     */
    BOOLEAN,
    
    /**
     * Property display type is a string.
     */
    STRING,
    
    /**
     * Property display type is a locale string for example a UK or Spanish string.
     */
    LOCALE_STRING,
    
    /**
     * Property display type is a int.
     */
    INTEGER,
    
    /**
     * Property display type is a long.
     */
    LONG,
    
    /**
     * Property display type is a float.
     */
    FLOAT,
    
    /**
     * Property display type is a double.
     */
    DOUBLE,
    
    /**
     * Property display type is a currency.
     */
    CURRENCY,
        
    /**
     * Property display type is a currency with a float value.
     */
    CURRENCY_FLOAT,

    /**
     * Property display type is a date.
     */
    DATE_ONLY,
    
    /**
     * Property display type is a start date.
     */    
    START_DATE,
    
    /**
     * Property display type is an end date.
     */
    END_DATE,
    
    /**
     * Property display type is a time (with no date information)
     */
    TIME_ONLY,
    
    /**
     * Property display type is a date with time information.
     */
    DATE_TIME,
    
    /**
     * Property display type is a date with time information with timezone included in the Date Time Value.
     */
    DATE_TIME_WITH_TIMEZONE,
    
    /**
     * Property display type is a local time (with no date information)
     */
    LOCAL_TIME,

    /**
     * Property display type is an entity key.
     */
    ENTITY_KEY,

    /**
     * Property display type is an enum.
     */
    ENUM

}

package com.lorvemex.coreUI.entities.mapping;

/**
 * This enumeration specifies the different display types of a property mapping.
 *
 */
public enum DisplayType
{
    /**
     * Hidden property.
     */
    HIDDEN,
    
    /** 
     * Checkbox.
     */
    CHECKBOX,
    
    /**
     * Free text input field which required property validation.
     */
    INPUT_FIELD,
    
    /**
     * Drop-down property display type.
     */
    DROP_DOWN,
    
    /**
     * List selection property display type.
     */
    LIST,
    
    /**
     * A text input from a list of pre-defined localised strings but can also be freely entered. 
     */
    LOCALE_STRING,
    
    /**
     * A date selector, which can display some or all of the date picker, 
     * according to the PropertyType entered.
     */
    INPUT_DATE
}

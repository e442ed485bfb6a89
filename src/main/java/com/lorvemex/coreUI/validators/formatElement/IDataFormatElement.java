package com.lorvemex.coreUI.validators.formatElement;

import com.lorvemex.core.entities.PropertyValidationException;

/**
 * This interface extends the IFieldFormatElement interface to add functionality relating to the
 * context for a pattern element within a FieldFormat instance. In general, this will be the name
 * used by the application to refer to the data item associated with the field format element, and
 * what Java type to use for the data item.
 */
public interface IDataFormatElement extends IValidationFormatElement {

    /**
     * Set the application data name for this field element.
     * 
     * @param applicationDataName The name to be used by the application for this data.
     * @throws PropertyValidationException The property value was not valid.
     */
    public void setApplicationDataName(String applicationDataName) throws PropertyValidationException;


    /**
     * Returns the application data name for this field element.
     * 
     * @return The name to be used by the application for this data.
     */
    public String getApplicationDataName();


    /**
     * Set the Java type of the data for this field element.
     * 
     * @param javaType The Java data type to be used by the application for this data.
     * @throws PropertyValidationException The property value was not valid.
     */
    public void setJavaType(String javaType) throws PropertyValidationException;


    /**
     * Returns the Java type of the data for this field element.
     * 
     * @return The Java type to be used by the application for this data.
     */
    public String getJavaType();


}

package com.lorvemex.coreUI.entities.mapping;

import com.lorvemex.core.entities.IEntity;
import com.lorvemex.core.validators.IFieldValidationData;
import com.lorvemex.coreUI.print.Alignment;

import javax.xml.namespace.QName;

/**
 * This interface represents the mapping which defines the viewable properties of an entity.
 * 
 *
 */
public interface IUIPropertyMapping extends IEntity
{
    /** 
     * Set the property name.
     * 
     * @param name property name to set.
     */
    void setPropertyName(final String name);
    
    /**
     * Get the property name.
     * 
     * @return the property name.
     */
    String getPropertyName();
    
    /**
     * Get the property data type.
     * 
     * @return the property data type.
     */
    PropertyType getDataType();
    
    /**
     * Set the property data type.
     * 
     * @param type property data type to set.
     */
    void setDataType(final PropertyType type);
    
    /**
     * Set the property display type.
     * 
     * @param type property display type to set.
     */
    void setDisplayType(final DisplayType type);
    
    /**
     * Get the property display type.
     * 
     * @return the property display type.
     */
    DisplayType getDisplayType();
    
    /**
     * add a propery indicating if the display type is to be read only
     * @param readOnly true if read only
     */
    void setReadOnly(final boolean readOnly); 
    
    /**
     * Indicates if the property was set to be read only
     * @return true if read only
     */
    boolean isReadOnly();
   
    /**
     * Set the property validation data for the property.
     * @param validationData field validation data to set.
     */
    void setValidationData(IFieldValidationData validationData);
    
    /**
     * Get the field validation data of the property.
     * @return the field validation data
     */
    IFieldValidationData getValidationData();

    /**
     * Set the default value for the property.
     * @param propertyState the default value to set.
     */
    void setDefaultValue(String propertyState);
    
    /**
     * Get the default property state for the property.
     * @return the default state.
     */
    String getDefaultValue();

    /**
     * Set the style class this property is associated with.
     * @param style to set
     */
    void setStyleClass(final String style);
    
    /**
     * Get the style class associated with this property.
     * @return the style class.
     */ 
    String getStyleClass();
    
    /**
     * Set the alignment for this property.
     * @param alignment to set.
     */
    void setAlignment(final Alignment alignment);
    
    /**
     * Get the alignment associated with this property.
     * @return alignment for this propery.
     */
    Alignment getAlignment();
    
    /**
     * Set the localised message id for the prompt of this property
     * @param messageId 
     */
    void setMessageId(final String messageId);
    
    /**
     * Get the localised message id for the prompt of this property.
     * @return message id to display to the user
     */
    String getMessageId();
    
    /**
     * If the data type of this property mapping is an ENTITY_KEY, then
     * indicate the entity and property that this is related to.
     * This is used to define the meaning of the key and to do lookups.
     * @param keyFieldName - the name of the key property in the entity.
     */
    void setRelatedKeyName(final QName keyFieldName);

    /**
     * If the data type of this property mapping is an ENTITY_KEY, then find out the mapped entity and property
     * name.
     * This is used to define the meaning of the key. 
     * @return the name of the key property in the entity.
     */
    QName getRelatedKeyName();

    /**
     * if the display type is drop down, this field indicates the type of filter to apply to this property in a select query.
     * @param filterType
     */
    void setDropDownFilterType(final String filterType);

    /**
     * if the display type is drop down, this field indicates the type of filter to apply to this property in a select query.
     * 
     */
    String getDropDownFilterType();

}

package com.lorvemex.coreUI.entities.mapping;

import com.lorvemex.core.jaxb.WrappedObjectAdapter;
import com.lorvemex.core.validators.IFieldValidationData;
import com.lorvemex.coreUI.print.Alignment;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import javax.xml.namespace.QName;

/**
 * Used to specify client side configuration of property mapping. Including display type, read only flag, default
 * value and other validation data.
 * 
 */
@XmlAccessorType ( XmlAccessType.FIELD )
@XmlType (
    name = "UIPropertyMapping",
    namespace = "http://www.lorvemex.com/core",
    propOrder = { "property", "dataType", "relatedKeyName", "displayType", "dropDownFilterType", "readOnly",
            "validationData", "defaultValue", "styleClass", "alignment", "messageId" } )
@XmlRootElement (
    name = "uiPropertyMapping",
    namespace = "http://www.lorvemex.com/core" )
public class UIPropertyMapping
        implements IUIPropertyMapping {
	
	private static final long serialVersionUID = 1L;

	public static final String ENTITY_NAME = "uiPropertyMapping";
    // Qualified name of this entity in the core namespace, returned by getEntityQName; the local
    // part must stay equal to ENTITY_NAME and the root element name.
    public static final QName ENTITY_QNAME = new QName( "http://www.lorvemex.com/core", ENTITY_NAME, "core" );
    
    // Fields are bound directly by JAXB (field access), so renaming one changes the XML element
    // name, and each name must stay listed in propOrder.
    private String property;
    private PropertyType dataType;
    private QName relatedKeyName;
    private DisplayType displayType;
    private String dropDownFilterType;
    // Defaults to false so isReadOnly can unbox without a null check; a value unmarshalled as
    // absent keeps this default.
    private Boolean readOnly = Boolean.FALSE;
    
    // Allows you to plug in any validation classes, see IFieldValidationData for details
    @XmlJavaTypeAdapter ( WrappedObjectAdapter.class )
    private IFieldValidationData validationData;
    private String defaultValue;
    private String styleClass;
    private Alignment alignment;
    private String messageId;

    /**
     * Set the property name that this mapping is to be used for
     * 
     * @param property the property name to be set
     */
    public void setPropertyName( String property ) {
        this.property = property;
    }

    /**
     * Get the property name that this mapping is for.
     * 
     * @return property name
     */
    @Override
    public String getPropertyName() {
        return property;
    }

    /**
     * Sets data type
     * 
     * @param dataType data type to be set
     */
    public void setDataType( PropertyType dataType ) {
        this.dataType = dataType;
    }

    /**
     * Returns data type
     * 
     * @return data type
     */
    public PropertyType getDataType() {
        return dataType;
    }

    /**
     * Set the display type
     * 
     * @param displayType Type used for the display
     */
    public void setDisplayType( DisplayType displayType ) {
        this.displayType = displayType;
    }

    /**
     * Get the display type, used to determine / to suggest how the field should be rendered.
     * 
     * @return Display type to be used for rendering
     */
    public DisplayType getDisplayType() {
        return displayType;
    }

    /**
     * Set the field to read only or otherwise.  
     * 
     * @param allow - indicate the field as readonly
     */
    public void setReadOnly( boolean allow ) {
        this.readOnly = allow;
    }

    /**
     * Get the readOnly flag
     * 
     * @return the readOnly flag
     */
    public boolean isReadOnly() {
        // Unboxes the Boolean, so this throws NullPointerException if readOnly was ever set to
        // null, for example by an empty XML element.
        return this.readOnly;
    }

    /**
     * Sets validation data.
     * 
     * @param validationData - the conditions that needs to be met.
     * 
     */
    public void setValidationData( IFieldValidationData validationData ) {
        this.validationData = validationData;
    }

    /**
     * Returns validation data.
     * 
     * @return the conditions that needs to be met.
     * 
     */
    public IFieldValidationData getValidationData() {
        return validationData;
    }

    /**
     * Set the default value
     * 
     * @param defaultValue would be the default value assigned
     */
    public void setDefaultValue( String defaultValue ) {
        this.defaultValue = defaultValue;
    }

    /**
     * Get the default value
     * 
     * @return the default value.
     */
    public String getDefaultValue() {
        return defaultValue;
    }

    /**
     * Set the style class
     * 
     * @param styleClass would contain the style class intended for the key
     */
    public void setStyleClass( String styleClass ) {
        this.styleClass = styleClass;
    }

    /**
     * Get the style class for this property
     * 
     * @return the style class
     */
    public String getStyleClass() {
        return styleClass;
    }

    /**
     * Set the alignment
     * 
     * @param alignment would be the field alignment
     */
    public void setAlignment( Alignment alignment ) {

        // Null is allowed and is kept as is; callers reading the alignment must handle null.
        this.alignment = alignment;
    }

    /**
     * Get the field alignment
     * 
     * @return field alignment
     */
    public Alignment getAlignment() {
        return alignment;
    }

    /**
     * Set the message id
     * 
     * @param messageId the message id to be set
     */
    public void setMessageId( String messageId ) {

        this.messageId = messageId;
    }

    /**
     * Get the message id
     * 
     * @return message id
     */
    public String getMessageId() {

        return this.messageId;
    }

    /**
     * Sets the name of the key that will be displayed when any relatedKeyId is inputed.
     * 
     * @param pRelatedKeyName the name of the related key
     */
    public void setRelatedKeyName( QName pRelatedKeyName ) {
        // Stored as a QName, so a namespace as well as a local name is needed to match a key name.
        this.relatedKeyName = pRelatedKeyName;
    }

    /**
     * Gets the name of the key that will be displayed when any relatedKeyId is inputed.
     * 
     * @return the name of the related key
     */
    public QName getRelatedKeyName() {
        return relatedKeyName;
    }

    /**
     * Used to limit the keys in the dropdown.
     * 
     * @return dropDownFilterType
     */
    public String getDropDownFilterType() {
        return dropDownFilterType;
    }

    /**
     * Used to limit the keys in the dropdown.
     * 
     * @param pdropDownFilterType dropDownFilterType to set
     */
    public void setDropDownFilterType( String pdropDownFilterType ) {
        this.dropDownFilterType = pdropDownFilterType;
    }

    /**
     * Returns entity qualified name.
     * 
     * @return entity name
     */
    public QName getEntityQName() {
        // Always the same constant, whatever the instance's property or data type.
        return ENTITY_QNAME;
    }
}

/*
 * Validation data for a free-form "Custom" field type, carrying optional minimum and maximum
 * lengths and an ordered list of format elements, mapped to XML through JAXB field access. The
 * no-argument constructor serves JAXB unmarshalling, and the four-argument one builds a ready
 * instance; both pass the type name "Custom" to the base class. Lengths left null read back as 0
 * through the getters. The format element list is handed out and replaced by reference, so callers
 * share it with this object. In XML the elements appear in the order maxLength, minLength,
 * formatElements.
 */
package com.lorvemex.coreUI.validators;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.jaxb.WrappedArrayListAdapter;
import com.lorvemex.core.validators.FieldValidationData;
import com.lorvemex.core.validators.Required;
import com.lorvemex.core.validators.ValidateInteger;
import com.lorvemex.coreUI.validators.formatElement.IFieldFormatElement;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import javax.xml.namespace.QName;

/**
 * Field validation data holding a minimum length, a maximum length and the list
 * of {@link IFieldFormatElement} instances used to validate the field data,
 * available through {@link CustomFieldValidationData#getFormatElements()}.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CustomFieldValidationData",
 namespace = "http://www.lorvemex.com/core", 
propOrder = { "maxLength", "minLength", "formatElements"})
@XmlRootElement(name=CustomFieldValidationData.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class CustomFieldValidationData extends FieldValidationData implements ICustomFieldValidationData 
{

	private static final long serialVersionUID = 1L;
	
	public static final String ENTITY_NAME = "customFieldValidationData";
	// Qualified XML name of the root element, in the core namespace with the core prefix, returned
	// by getEntityQName.
	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core",
        ENTITY_NAME, "core");
	public static final String ENTITY_DATA_TYPE_NAME = "lorvemex.coreUI.CustomFieldValidationData";
	// Process data type that names this entity and ties it to the ICustomFieldValidationData
	// interface.
	public static final IApplicationProcessDataType ENTITY_DATA_TYPE = new ApplicationProcessDataType(
			ENTITY_DATA_TYPE_NAME, ICustomFieldValidationData.class.getName());
	
	/**
	 * Custom data type
	 */
    public static final String CUSTOM_DATA_NAME = "Custom";
	// Data type named "Custom" with String as its value class. Both constructors pass this name to
	// the base class.
	public static final IApplicationProcessDataType CUSTOM_DATA = 
			new ApplicationProcessDataType(CUSTOM_DATA_NAME, String.class.getName());
	
	/**
	 * Minimum length of field data
	 */
	private Integer minLength = null;
	/**
	 * Maximum length of field data
	 */
    private Integer maxLength = null;
    
    /**
	 * List of {@link IFieldFormatElement} used to validate the field data
	 */
	@XmlElement(name = "formatElements")
    @XmlJavaTypeAdapter(WrappedArrayListAdapter.class)
    private List<IFieldFormatElement> formatElements = new ArrayList<>();
	
    // JAXB uses this no-argument constructor. The lengths stay null and the format list stays
    // empty until they are set or unmarshalled.
    public CustomFieldValidationData()
    {
		super(CUSTOM_DATA.getName());
    }
    
    /**
	 * Constructor to create new instance
	 *
	 * @param allowNulls
	 * @param minLength
	 * @param maxLength
	 * @param formatElementArray
	 */
	public CustomFieldValidationData(boolean allowNulls, final Integer minLength, 
			final Integer maxLength, IFieldFormatElement[] formatElementArray) 
	{
		// formatElementArray must not be null, because the loop below iterates it directly. An
		// empty array leaves the list empty.
		super(CUSTOM_DATA.getName(), allowNulls);
		this.minLength = minLength;
		this.maxLength = maxLength;
		// Elements are copied into the list in array order, so later changes to the array do not
		// affect this instance. Null entries are kept.
		for(IFieldFormatElement formatElement : formatElementArray) 
		{
			this.formatElements.add(formatElement);
		}
	}
	
	// The int argument is boxed, so once set the value is never null again. The ValidateInteger
	// annotation declares zero as the lowest accepted value; any check of that bound happens
	// outside this method.
	@ValidateInteger(minValue = 0)
	@Override
	public void setMinLength(int minLength) throws PropertyValidationException 
	{
		this.minLength = minLength;
	}

	@Override
	public int getMinLength() 
	{
	    // An unset length reads as 0, so callers cannot tell an unset minimum from one set to
	    // zero.
	    return this.minLength == null ? 0 : this.minLength.intValue();
	}
	
	@ValidateInteger(minValue = 0)
	@Override
	public void setMaxLength(int maxLength) throws PropertyValidationException 
	{
		this.maxLength = maxLength;
	}

	@Override
	public int getMaxLength() 
	{
	    // Follows the same rule as getMinLength: an unset maximum also reads as 0.
	    return this.maxLength == null ? 0 : this.maxLength.intValue();    
	}
	
	@Required
	@Override
	public void setFormatElements(List<IFieldFormatElement> formatElements) 
	{
		// Stores the caller's list itself, not a copy. Later changes made through that list show
		// here, and a null argument makes getFormatElements return null.
		this.formatElements = formatElements;
	}

	@Override
	public List<IFieldFormatElement> getFormatElements()
	{
		// Returns the live list, so adding or removing elements changes this instance's data.
		return this.formatElements;
	}

	public QName getEntityQName() 
	{
		return ENTITY_QNAME;
	}

}

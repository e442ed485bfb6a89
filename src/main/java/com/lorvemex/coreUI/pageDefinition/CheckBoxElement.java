package com.lorvemex.coreUI.pageDefinition;

import com.lorvemex.core.entities.PropertyValidationException;

import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * This class defines a checkbox element, which is an extension to the
 * ButtonElement.
 * 
 * Checkbox elements can either have a boolean or string value associated
 * with them.
 * 
 * When a checkbox has a boolean value, this signifies the "checked" state
 * of the checkbox and is represented by the <code>toggleValue</code>
 * member.
 * 
 * When a checkbox has a string value, this signifies a "selected" state of
 * the checkbox. The value is represented by the <code>selectedValue</code>
 * member.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="CheckboxElement",namespace="http://www.lorvemex.com/core")
@XmlRootElement(name=CheckBoxElement.ENTITY_NAME,namespace="http://www.lorvemex.com/core")
public class CheckBoxElement extends ButtonElement implements ICheckBoxElement
{
	private static final long serialVersionUID = 1L;

	public static final String ENTITY_NAME = "checkbox";	
	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core",ENTITY_NAME,"core");

	/**
	 * Boolean status of the button (pressed or not).
	 */
	@XmlAttribute
	private Boolean toggleValue = null;
	
	/**
	 * string value of selected item in the group
	 */
	private String selectedValue = null;

	/**
	 * Javascript expression to execute if the button is toggled.
	 */
	private String toggleEvent = null;
	

	public Boolean getToggleValue() 
	{
		return toggleValue;
	}

	/**
	 * Null is accepted and leaves the checkbox with no boolean state, which differs from an
	 * explicit false.
	 */
	public void setToggleValue( Boolean isToggled ) throws PropertyValidationException 
	{
		this.toggleValue = isToggled;
	}
	
	public String getSelectedValue()
	{
		return this.selectedValue;
	}

	public void setSelectedValue(String selectedValue) throws PropertyValidationException
	{
		this.selectedValue = selectedValue;
	}
	
	public void setToggleEvent( String expression ) throws PropertyValidationException 
	{
		this.toggleEvent = expression;
	}
	
	public String getToggleEvent() 
	{
		// Never returns null: an unset event reads as an empty string, so callers can concatenate
		// or test length without a null check.
		return (this.toggleEvent == null) ? "" : this.toggleEvent;
	}
	
	@Override
	public ICheckBoxElement clone() throws CloneNotSupportedException
	{
		// The copy comes from the superclass clone, so it shares the same toggleValue,
		// selectedValue and toggleEvent objects; no field is copied separately here.
		return (CheckBoxElement) super.clone();
	}

	@Override
	public QName getEntityQName()
	{
		return ENTITY_QNAME;
	}

	/**
	 * Adds nothing after unmarshalling; any post-load fix-up for this element must be placed here
	 * after the superclass call.
	 */
	@Override
	public void afterUnmarshal(Unmarshaller u, Object parent)
	{
		super.afterUnmarshal(u,parent);
	}
	

}

/*
 * A radio button definition: a button element plus the group it belongs to and a selected value,
 * identified by the "radioButton" qualified name.
 */
package com.lorvemex.coreUI.pageDefinition;

import com.lorvemex.core.entities.PropertyValidationException;

import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RadioButtonElement", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = "radioButton", namespace = "http://www.lorvemex.com/core")
public class RadioButtonElement extends ButtonElement implements IRadioButtonElement
{
	private static final long serialVersionUID = 1L;

	public static final String ENTITY_NAME = "radioButton";
	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

	/**
	 * Has no annotation, but with field access JAXB binds it anyway, as a child element named
	 * radioGroup.
	 */
	private String radioGroup = null;
	/**
	 * Bound the same way as radioGroup, and null when absent from the XML.
	 */
	private String selectedValue = null;

	@Override
	public QName getEntityQName()
	{
		return ENTITY_QNAME;
	}

	public String getRadioGroup()
	{
		return radioGroup;
	}

	public void setRadioGroup(String groupID)
	{
		this.radioGroup = groupID;
	}

	public String getSelectedValue()
	{
		return selectedValue;
	}

	public void setSelectedValue(String selectedValue) throws PropertyValidationException
	{
		this.selectedValue = selectedValue;
	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		// Delegates copying to ButtonElement; the cast checks at run time that the copy is a
		// RadioButtonElement.
		return (RadioButtonElement) super.clone();
	}

	@Override
	public void afterUnmarshal(Unmarshaller u, Object parent)
	{
		// Only delegates to ButtonElement's unmarshal hook.
		super.afterUnmarshal(u, parent);
	}
}

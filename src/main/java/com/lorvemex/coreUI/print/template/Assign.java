package com.lorvemex.coreUI.print.template;

import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.coreUI.pageDefinition.PageElement;

import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * Assign Page Element.
 * 
 * The &lt;assign...&gt; element assigns a value, optionally of a given type, to a named variable.
 * <br>
 * Attributes: 'to', 'type' and 'value'.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Assign", namespace = "http://www.lorvemex.com/core", propOrder = { "value", "type", "to" })
@XmlRootElement(name="assign", namespace = "http://www.lorvemex.com/core")
public class Assign extends PageElement implements IAssign  {
	private static final long serialVersionUID = 1L;
	public static final String ENTITY_NAME = "assign";
	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

	/**
	 * Default Constructor. Sets values to null.
	 */
	public Assign() {
	}
	
	/**
	 * Suitable for <assign to="" value="">
	 * @param to to
	 * @param value value
	 */
	public Assign(String to, String value) {
		this.to = to;
		this.value = value;
	}
	
	/**
	 * Suitable for <assign to="" type="" value="">
	 * @param to to
	 * @param type type
	 * @param value value
	 */
	public Assign(String to, String type, String value) {
		this.to = to;
		this.type = type;
		this.value = value;
	}
	
	/**
	 * Cloned version will retain the to, type and value.
	 * @throws CloneNotSupportedException if not cloneable
	 */
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
	
	// Setters accept any value, including null; nothing is checked despite the declared exception.
	public void setTo(String to) throws PropertyValidationException { this.to = to; }
	public String getTo() { return(to); };
	@XmlAttribute
	private String to = null;
	
	public void setType(String type) throws PropertyValidationException { this.type = type; }
	public String getType() { return(type); };
	@XmlAttribute
	private String type = null;
	
	public void setValue(String value) throws PropertyValidationException { this.value = value; }
	public String getValue() { return(value); };
	@XmlAttribute
	private String value = null;

	// Returns the same qualified name as the root element annotation, "assign" in the core
	// namespace.
	@Override
	public QName getEntityQName() {
		return ENTITY_QNAME;
	}

	@Override
	public void afterUnmarshal(Unmarshaller u, Object parent) {
		// Adds nothing to the parent's post-unmarshal handling; kept so subclasses can hook in.
		super.afterUnmarshal(u, parent);
	}

	@Override
	public String toString() {
		StringBuilder string = new StringBuilder();
		string.append("assign ");
		// Value and type are left out when null or empty, so "new Assign("x", null)" prints
		// "assign to 'x'".
		if(StringUtils.notEmpty(getValue())) string.append("value '").append(getValue()).append("' ");
		if(StringUtils.notEmpty(getType())) string.append("of type '").append(getType()).append("' ");
		// The target is always printed, even when null, giving "to 'null'".
		string.append("to '").append(getTo()).append("'");
		return(string.toString());
	}
	
	
}

/*
 * Holds a barcode to be printed as part of a page definition and maps it to and from XML through
 * JAXB field binding. The encoded data is a child element, the type, size style and HRI flag are
 * attributes, and any text children are read as TextElement instances. Setters store values as
 * given, while getters cover unset fields, so data reads as an empty string and the HRI flag as
 * false when never set. The text element list is created lazily on the first add.
 */
package com.lorvemex.coreUI.print;

import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.coreUI.pageDefinition.ITextElement;
import com.lorvemex.coreUI.pageDefinition.PageElement;
import com.lorvemex.coreUI.pageDefinition.TextElement;
import com.lorvemex.coreUI.peripherals.printer.BarcodeType;
import com.lorvemex.coreUI.peripherals.printer.IPrinter;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@XmlAccessorType(value=XmlAccessType.FIELD)
@XmlType(namespace="http://www.lorvemex.com/core", name="BarcodeElement")
@XmlRootElement(name=BarcodeElement.ENTITY_NAME, namespace="http://www.lorvemex.com/core")
public class BarcodeElement extends PageElement implements IBarcodeElement {

	private static final long serialVersionUID = 1L;
	
	public static final String ENTITY_NAME = "barcode";
	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

	
	@XmlElement
	private String      data        = "";
	
	@XmlAttribute
	private BarcodeType barcodeType = null;
	
	@XmlAttribute
	private IPrinter.BarcodeStyle barcodeSize      = null;
	
	@XmlAttribute
	private Boolean     hri   = null;
	
	
	/**
	 * Stays null until addTextElement or setTextElements supplies a list; JAXB fills it from
	 * "text" children, creating each one as a TextElement.
	 */
	@XmlElement(name="text", type=TextElement.class)
	protected List<ITextElement> elements = null;

	
	public void addTextElement(ITextElement textElement)
	throws PropertyValidationException {
		// Rejecting null here means this method never puts a null entry into the list; the list
		// itself is created only on first use.
		if (textElement == null) {
			throw new PropertyValidationException("textElement", null, "CannotBeNull", "CANNOT_BE_NULL");
		}
		if (this.elements == null) {
			this.elements = new ArrayList<>();
		}
		this.elements.add(textElement);
	}
	
	@Override
	public List<ITextElement> getTextElements() {
		// When nothing has been added, a new empty list is returned on every call, so adding to
		// that list does not change this element; use addTextElement instead. Otherwise the stored
		// list itself is returned.
		if (this.elements == null) {
			return new ArrayList<>();
		}
		return this.elements;
	}
		
	public void setTextElements(List<ITextElement> elements) {
		this.elements = elements;
	}
	
	public void setBarcodeType(BarcodeType barcodeType)
	throws PropertyValidationException {
		this.barcodeType = barcodeType;
	}
	public BarcodeType getBarcodeType() {return this.barcodeType;}
	

	@Override
	public void setData(String data)
	throws PropertyValidationException {
		this.data = data;
	}
	
	@Override
	public String getData() {return (this.data != null)?this.data:"";}
	

	/**
	 * The primitive argument is boxed, so once set the flag is never null again; only an element
	 * that was never set, or whose XML had no hri attribute, reads false.
	 */
	public void setHri(boolean hri)
	throws PropertyValidationException {
		this.hri = hri;
	}
	@Override
	public boolean getHri() {return this.hri != null ?this.hri:false;}
	
	public void setBarcodeSize(IPrinter.BarcodeStyle size)
	throws PropertyValidationException {
		this.barcodeSize = size;
	}	
	@Override
	public IPrinter.BarcodeStyle getBarcodeSize() {return this.barcodeSize;}
	
	/**
	 * Field copying is left to the superclass clone; the result is only cast to the barcode
	 * interface.
	 */
	@Override
	public IBarcodeElement clone()
	throws CloneNotSupportedException {
		return (IBarcodeElement) super.clone();
	}
	
	@Override
	public QName getEntityQName() {return ENTITY_QNAME;}
	
	@Override
	public void afterUnmarshal(Unmarshaller u, Object parent) {
		super.afterUnmarshal(u, parent);
	}
}

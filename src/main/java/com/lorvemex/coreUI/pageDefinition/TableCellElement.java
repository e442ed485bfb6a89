/*
 * Describes a table cell that holds a list of child page elements, plus alignment, border,
 * selected border, padding and variable declarations bound to XML in the core namespace. Each
 * border colour is kept as a string for XML and mirrored by a transient java.awt.Color cache. The
 * cache is built from the string on first read and cleared when the string is set, and setting the
 * Color form rewrites the string too. String getters turn null into an empty string, and an unset
 * border size reads as 1.
 */
package com.lorvemex.coreUI.pageDefinition;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.utilities.ColourUtils;
import com.lorvemex.coreUI.print.Alignment;

import java.awt.Color;

import javax.xml.bind.Marshaller;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TableCell", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = TableCellElement.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class TableCellElement extends ElementListPageElement<IPageElement> implements ITableCellElement {
	public static final String ENTITY_NAME = "tableCell";
	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core"); //$NON-NLS-1$

    /**
     * Written as the hAlign attribute rather than under the field name; the vertical alignment
     * likewise uses vAlign.
     */
    @XmlAttribute(name = "hAlign")
	private Alignment horizontalAlignment = null;

    @XmlAttribute(name = "vAlign")
	private Alignment verticalAlignment = null;
    
    @XmlAttribute
	private String borderStyle = null;

    @XmlAttribute
	private String borderColour = null;

	/**
	 * Transient, so neither JAXB nor Java serialization writes it; getJavaBorderColour rebuilds it
	 * from borderColour.
	 */
	private transient Color javaBorderColor = null;

    /**
     * Null means unset and reads as 1; an explicit 0 is kept and read back as 0.
     */
    @XmlAttribute
	private Integer borderSize = null;

    @XmlAttribute
	private String selectedBorderColour = null;

	private transient Color javaSelectedBorderColour = null;


    /**
     * Written as a variables wrapper holding one variable element per entry; unmarshalling creates
     * ApplicationProcessDataType objects.
     */
    @XmlElementWrapper(name="variables")
    @XmlElement(name = "variable", type = ApplicationProcessDataType.class)
	private IApplicationProcessDataType[] variables = null;

    @XmlElement(type = ElementPadding.class)
	private IElementPadding elementPadding = null;
    
	@Override
	public QName getEntityQName() {
       	return ENTITY_QNAME;
   	}

	public Alignment getHorizontalAlignment() {
		return horizontalAlignment;
	}

	@Override
	public void setHorizontalAlignment(Alignment horizAlignment) {
		this.horizontalAlignment = horizAlignment;
	}

	public Alignment getVerticalAlignment() {
		return verticalAlignment;
	}

	@Override
	public void setVerticalAlignment(Alignment vertAlignment) {
		this.verticalAlignment = vertAlignment;
	}

	public void setBorderStyle(String borderStyle) throws PropertyValidationException {
		this.borderStyle = borderStyle;
	}

	public String getBorderStyle() {
		return borderStyle != null ? borderStyle : "";
	}

	public void setBorderColour(String colour) throws PropertyValidationException {
		this.borderColour = colour;
		// Drops the cached Color so the next getJavaBorderColour parses the new string instead of
		// returning the old colour.
		this.javaBorderColor = null;
	}

	public String getBorderColour() {
		return borderColour != null ? borderColour : "";
	}

	public void setJavaBorderColour(Color colour) {
		this.javaBorderColor = colour;
		this.borderColour = ColourUtils.colourToString(colour);
	}

	public Color getJavaBorderColour() {
		// When no string is set, the cache stays null and null is returned.
		if(javaBorderColor == null && borderColour != null )
			javaBorderColor = ColourUtils.createColor(borderColour);
		return javaBorderColor;
	}

	public void setBorderSize(int borderSize) {
		this.borderSize = borderSize;
	}

	public int getBorderSize() {
		return borderSize != null ? borderSize : 1;
	}

	public void setSelectedBorderColour(String selectedBorderColour) throws PropertyValidationException {
		this.selectedBorderColour = selectedBorderColour;
		this.javaSelectedBorderColour = null;
	}

	public String getSelectedBorderColour() {
		return selectedBorderColour != null ? selectedBorderColour : "";
	}

	public void setJavaSelectedBorderColour(Color javaSelectedBorderColour)
	throws PropertyValidationException {
		this.javaSelectedBorderColour = javaSelectedBorderColour;
		// Keeps the string in step with the Color so the XML written later carries the same
		// colour.
		this.selectedBorderColour = ColourUtils.colourToString(javaSelectedBorderColour);
	}

	public Color getJavaSelectedBorderColour() {
		if(javaSelectedBorderColour == null && selectedBorderColour != null )
			javaSelectedBorderColour = ColourUtils.createColor(selectedBorderColour);
		return javaSelectedBorderColour;
	}

	public IApplicationProcessDataType[] getVariableDeclarations() {
		// Returns the stored array itself, so changes a caller makes to it show in this cell.
		return variables;
	}

	public void setVariableDeclarations(IApplicationProcessDataType[] variables) {
		this.variables = variables;
	}

	public void setElementPadding(IElementPadding elementPadding) {
		this.elementPadding = elementPadding;		
	}

	public IElementPadding getElementPadding() {
		return this.elementPadding;
	}
	
	public boolean beforeMarshal(Marshaller marshaller) {
		// Does nothing and returns false; SortableHeaderElement inherits this unchanged.
		return false;
	}
}

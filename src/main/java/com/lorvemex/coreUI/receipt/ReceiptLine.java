/*
 * Holds one receipt line as a JAXB-mapped value: the text is written as a child element and each
 * print setting as an attribute of the receiptLine element in the core namespace. Every field
 * starts null, so a setting left unset is left out of the XML. Apart from the plain accessors,
 * only addStyle does any work, keeping the style string free of repeated styles.
 */
package com.lorvemex.coreUI.receipt;

import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.coreUI.pageDefinition.Style;
import com.lorvemex.coreUI.print.Alignment;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * One line of a {@link Receipt}: its text with the font, style, colour, alignment, character set
 * and position it is printed with. Styles are held as a style string ("BOLD;DOUBLE_HIGH").
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ReceiptLine", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = ReceiptLine.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class ReceiptLine implements IReceiptLine {
	private static final long serialVersionUID = 1L;

	public static final String ENTITY_NAME = "receiptLine";
	/**
	 * Returned by getEntityQName; it pairs the element name with the namespace of the XML
	 * annotations above, under the prefix core.
	 */
	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

	/** Separates the styles of the style string. */
	private static final String STYLE_SEPARATOR = ";";

	/**
	 * The text is the only child element; the fields below are all written as attributes.
	 */
	@XmlElement
	private String text = null;
	@XmlAttribute
	private String font = null;
	@XmlAttribute
	private String style = null;
	@XmlAttribute
	private String colour = null;
	@XmlAttribute
	private Alignment alignment = null;
	@XmlAttribute
	private Integer characterSet = null;
	@XmlAttribute
	private Integer startRow = null;
	@XmlAttribute
	private Integer startColumn = null;
	/**
	 * Boolean rather than boolean, so an unset flag stays null and is omitted instead of being
	 * written as false.
	 */
	@XmlAttribute
	private Boolean endOfLine = null;

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getFont() {
		return font;
	}

	public void setFont(String font) {
		this.font = font;
	}

	public String getStyle() {
		return style;
	}

	public void setStyle(String style) {
		this.style = style;
	}

	/**
	 * Adds the style to the style string, unless the line has it already.
	 */
	public void addStyle(Style style) {
		// With no styles yet, the style name alone becomes the string; otherwise it is appended
		// after the separator, so adding DOUBLE_HIGH to "BOLD" gives "BOLD;DOUBLE_HIGH" and adding
		// BOLD again leaves it unchanged.
		if (StringUtils.isEmpty(this.style)) {
			this.style = style.name();
		} else if (!StringUtils.hasStyle(this.style, style)) {
			this.style = this.style + STYLE_SEPARATOR + style.name();
		}
	}

	public String getColour() {
		return colour;
	}

	public void setColour(String colour) {
		this.colour = colour;
	}

	public Alignment getAlignment() {
		return alignment;
	}

	public void setAlignment(Alignment alignment) {
		this.alignment = alignment;
	}

	public Integer getCharacterSet() {
		return characterSet;
	}

	public void setCharacterSet(Integer characterSet) {
		this.characterSet = characterSet;
	}

	public Integer getStartRow() {
		return startRow;
	}

	public void setStartRow(Integer startRow) {
		this.startRow = startRow;
	}

	public Integer getStartColumn() {
		return startColumn;
	}

	public void setStartColumn(Integer startColumn) {
		this.startColumn = startColumn;
	}

	public Boolean getEndOfLine() {
		return endOfLine;
	}

	public void setEndOfLine(Boolean endOfLine) {
		this.endOfLine = endOfLine;
	}

	@Override
	public QName getEntityQName() {
		return ENTITY_QNAME;
	}
}

/*
 * Extends a table cell with the settings of a sortable column header: the property to sort on, a
 * list criteria expression, and a style class plus an inline style for each of the ascending and
 * descending states. Each is a string attribute in the core namespace with a plain accessor pair.
 * None has a default, so unset values read as null. Layout, borders and child content come
 * unchanged from TableCellElement.
 */
package com.lorvemex.coreUI.pageDefinition;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SortableHeader", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = SortableHeaderElement.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class SortableHeaderElement extends TableCellElement implements ISortableHeaderElement {
	private static final long serialVersionUID = 1L;

	public final static String ENTITY_NAME = "sortableHeader";
	public final static QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core"); //$NON-NLS-1$

    @XmlAttribute
	private String sortProperty = null;
	  
    @XmlAttribute
	private String listCriteriaExpression = null;
	  
    @XmlAttribute
	private String ascendingStyleClass = null;
	  
    @XmlAttribute
	private String ascendingStyle = null;
  
    /**
     * The field name, spelling included, is the XML attribute name, so renaming it changes which
     * attribute existing documents must use.
     */
    @XmlAttribute
	private String decendingStyleClass = null;

    @XmlAttribute
	private String decendingStyle = null;

    /**
     * Replaces the tableCell name inherited from TableCellElement, so this type reports itself as
     * sortableHeader.
     */
    @Override
	public QName getEntityQName() {
       	return ENTITY_QNAME;
   	}

	public String getSortProperty() {
		return sortProperty;
	}

	public void setSortProperty(String sortProperty) {
		this.sortProperty = sortProperty;
	}

	public String getListCriteriaExpression() {
		return listCriteriaExpression;
	}

	public void setListCriteriaExpression(String listCriteriaExpression) {
		this.listCriteriaExpression = listCriteriaExpression;
	}

	public String getAscendingStyleClass() {
		return ascendingStyleClass;
	}

	public void setAscendingStyleClass(String ascendingStyleClass) {
		this.ascendingStyleClass = ascendingStyleClass;
	}

	public String getAscendingStyle() {
		return ascendingStyle;
	}

	public void setAscendingStyle(String ascendingStyle) {
		this.ascendingStyle = ascendingStyle;
	}

	public String getDecendingStyleClass() {
		return decendingStyleClass;
	}

	public void setDecendingStyleClass(String decendingStyleClass) {
		this.decendingStyleClass = decendingStyleClass;
	}

	public String getDecendingStyle() {
		return decendingStyle;
	}

	public void setDecendingStyle(String decendingStyle) {
		this.decendingStyle = decendingStyle;
	}
}

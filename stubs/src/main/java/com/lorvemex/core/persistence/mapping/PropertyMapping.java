// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.persistence.mapping;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

import com.lorvemex.core.database.dataTypes.DataType;

/**
 * How one property is kept, as written in a mapping file:
 * {@code <core:property name="processId" column="Process_Id" dataType="STRING" length="200"/>}.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PropertyMapping", namespace = "http://www.lorvemex.com/core")
public class PropertyMapping implements IPropertyMapping, Serializable {
	private static final long serialVersionUID = 1L;

	@XmlAttribute(name = "name", required = true)
	private String propertyName;

	@XmlAttribute(name = "column", required = true)
	private String columnName;

	@XmlAttribute
	private DataType dataType = DataType.STRING;

	@XmlAttribute
	private int length;

	public PropertyMapping() {
	}

	public PropertyMapping(String propertyName, String columnName, DataType dataType, int length) {
		this.propertyName = propertyName;
		this.columnName = columnName;
		this.dataType = dataType;
		this.length = length;
	}

	public String getPropertyName() {
		return propertyName;
	}

	public String getColumnName() {
		return columnName;
	}

	public DataType getDataType() {
		return dataType;
	}

	public int getLength() {
		return length;
	}

	public String toString() {
		return propertyName + "->" + columnName + " " + dataType;
	}
}

// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.validators;

import java.util.Date;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

import com.lorvemex.core.application.process.CoreDataTypes;

/**
 * What a date field must be: the range it lies in (a null bound is no bound) and its patterns.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DateFieldValidationData", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = DateFieldValidationData.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class DateFieldValidationData extends FieldValidationData implements IDateFieldValidationData {
	private static final long serialVersionUID = 1L;

	public static final String ENTITY_NAME = "dateFieldValidationData";
	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

	@XmlAttribute
	private Date earliestDate;
	@XmlAttribute
	private Date latestDate;
	@XmlAttribute
	private String inputFormat;
	@XmlAttribute
	private String displayFormat;

	public DateFieldValidationData() {
		super(CoreDataTypes.DATE_DATA.getName());
	}

	public DateFieldValidationData(boolean allowNulls, Date earliestDate, Date latestDate) {
		super(CoreDataTypes.DATE_DATA.getName(), allowNulls);
		this.earliestDate = earliestDate;
		this.latestDate = latestDate;
	}

	public Date getEarliestDate() {
		return earliestDate;
	}

	public Date getLatestDate() {
		return latestDate;
	}

	public String getInputFormat() {
		return inputFormat;
	}

	public String getDisplayFormat() {
		return displayFormat;
	}

	@Override
	public QName getEntityQName() {
		return ENTITY_QNAME;
	}
}

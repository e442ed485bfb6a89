/*
 * Holds a receipt as a type string plus an ordered list of lines, and maps it to and from XML
 * through JAXB as the root element receipt in the core namespace. Field access binds both fields
 * directly, and the list is passed through WrappedArrayListAdapter. The static ENTITY_DATA
 * descriptor names the process variable that carries a receipt, typed by the IReceipt interface.
 */
package com.lorvemex.coreUI.receipt;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.jaxb.WrappedArrayListAdapter;

import java.util.LinkedList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Receipt", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = Receipt.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class Receipt implements IReceipt {
	/**
	 * Serial UID
	 */
	private static final long serialVersionUID = 1L;
	
	public static final String     ENTITY_NAME = "receipt";
	/**
	 * Uses the same local name and namespace as the XmlRootElement annotation, with the prefix
	 * core; getEntityQName returns this instance.
	 */
	public static final QName      ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");
	public static final String     ENTITY_DATA_NAME = "lorvemex.core.ReceiptMap";
	/**
	 * Declared with IReceipt's class name, so the process variable is typed by the interface
	 * rather than by this class.
	 */
	public static final IApplicationProcessDataType ENTITY_DATA =  new ApplicationProcessDataType(ENTITY_DATA_NAME,IReceipt.class.getName());
	
	/** Type of receipt */
	private String type = null;
	/** List of lines on the receipt */
	@XmlElement
	@XmlJavaTypeAdapter(value = WrappedArrayListAdapter.class)
	private List<IReceiptLine> lines = new LinkedList<IReceiptLine>();

	/*
	 * (non-Javadoc)
	 * @see com.lorvemex.coreUI.receipt.IReceipt#getType()
	 */
	public String getType() {
		return type;
	}

	/*
	 * (non-Javadoc)
	 * @see com.lorvemex.coreUI.receipt.IReceipt#setType(java.lang.String)
	 */
	public void setType(String type) {
		this.type = type;
	}

	/*
	 * (non-Javadoc)
	 * @see com.lorvemex.coreUI.receipt.IReceipt#getLines()
	 */
	public List<IReceiptLine> getLines() {
		// Returns the backing list itself, so changes made through it alter this receipt.
		return lines;
	}

	/*
	 * (non-Javadoc)
	 * @see com.lorvemex.coreUI.receipt.IReceipt#addLine(com.lorvemex.coreUI.receipt.IReceiptLine)
	 */
	public void addLine(IReceiptLine line) {
		// Appends at the end, keeping insertion order; LinkedList accepts null and repeated lines,
		// and no check here rejects them.
		lines.add(line);
	}

	@Override
	public QName getEntityQName() {
		return ENTITY_QNAME;
	}

}

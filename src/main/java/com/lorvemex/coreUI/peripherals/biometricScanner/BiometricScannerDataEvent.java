/*
 * Device event carrying raw bytes captured by a biometric scanner, mapped for JAXB field access.
 * Each instance gets the fixed type and name strings through the no-argument constructor, which
 * JAXB can also use.
 */
package com.lorvemex.coreUI.peripherals.biometricScanner;

import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.coreUI.peripherals.DeviceEvent;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BiometricScannerDataEvent", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = "BiometricScannerDataEvent", namespace = "http://www.lorvemex.com/core")
public class BiometricScannerDataEvent extends DeviceEvent implements IBiometricScannerDataEvent {

	private static final long serialVersionUID = 1L;
	public static final String ENTITY_NAME = "BiometricScannerDataEvent";
	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME,
			"core");
	public static final String SCANNER_DATA_EVENT_TYPE = "BiometricScannerDataEventType";
	public static final String SCANNER_DATA_EVENT = "BiometricScannerData";

	private byte[] data = null;

	public BiometricScannerDataEvent(){
		super(SCANNER_DATA_EVENT_TYPE, SCANNER_DATA_EVENT);
	}
	
	/**
	 * Validation failures from either setter are ignored. A null data argument therefore leaves
	 * data null instead of failing construction, and the event is still created.
	 */
	public BiometricScannerDataEvent(String eventSource, byte[] data){
		this();
		try{
			setEventSource(eventSource);
		}catch(PropertyValidationException e){}
		try{
			setData(data);
		}catch(PropertyValidationException e){}
	}
	
	@Override
	public byte[] getData() {
		// Returns the stored array itself, so changes by the caller show up in the event.
		return data;
	}

	@Override
	public void setData(byte[] data) throws PropertyValidationException {
		// Only null is rejected. An empty array is accepted, and the given array is stored without
		// being copied.
		if (null == data) {
			throw new PropertyValidationException(PROPERTY_DATA, data,
					"CannotBeNull", "CANNOT_BE_NULL");
		}
		this.data = data;
	}

	public QName getEntityQName() {
		return ENTITY_QNAME;
	}

}

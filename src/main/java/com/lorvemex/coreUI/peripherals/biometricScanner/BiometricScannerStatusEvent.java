/*
 * Status event for a biometric scanner: a DeviceStatusEvent with a fixed type and name, plus one
 * BiometricScannerStatus value. It is mapped for JAXB field access, and the no-argument
 * constructor leaves status null for unmarshalling to fill.
 */
package com.lorvemex.coreUI.peripherals.biometricScanner;

import com.lorvemex.coreUI.peripherals.DeviceStatusEvent;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BiometricScannerStatusEvent", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = "BiometricScannerStatusEvent", namespace = "http://www.lorvemex.com/core")
public class BiometricScannerStatusEvent extends DeviceStatusEvent implements IBiometricScannerStatusEvent {

	private static final long serialVersionUID = 1L;
	public static final String ENTITY_NAME = "BiometricScannerStatusEvent";
	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME,
			"core");

	public static final String BIOMETRIC_SCANNER_STATUS_EVENT_TYPE = "BiometricScannerStatusEventType";

	public static final String BIOMETRIC_SCANNER_STATUS_EVENT = "BiometricScannerStatus";
	
	private IBiometricScanner.BiometricScannerStatus status = null;
	
	/**
	 * Creates an uninitialised biometric scanner status event. Required by
	 * Jaxb.
	 */
	public BiometricScannerStatusEvent() {
		super(BIOMETRIC_SCANNER_STATUS_EVENT_TYPE, BIOMETRIC_SCANNER_STATUS_EVENT);
	}
	
	/**
	 * Creates a biometric scanner status event with basic properties specified.
	 * 
	 * @param eventSource
	 *            the event source for the status event
	 * @param status
	 *            the biometric scanner status
	 */
	public BiometricScannerStatusEvent(String eventSource, IBiometricScanner.BiometricScannerStatus status) {
		// this() sets the fixed type and name first. init then sets the event source and passes
		// fixed values true, true and 0 for the inherited status fields.
		this();
	    init(eventSource, true, true, 0);
		// No validation is done, so a null status is kept as given.
		this.status = status;
	}
	
	@Override
	public IBiometricScanner.BiometricScannerStatus getStatus() {
		return status;
	}
	
	public QName getEntityQName() {
		return ENTITY_QNAME;
	}

	@Override
	public String toString() {
		// Adds the status's display label. For example, BIO_SCANNER_CONNECTED gives "...
		// status=Connected", and a null status gives "status=null".
		return super.toString() + " status=" + getStatus();
	}
	
}

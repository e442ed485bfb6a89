/*
 * Device event that reports a snapshot of a device's open flag, online flag and integer error
 * code, and is bound to XML through its fields. The four-argument constructor first runs the
 * no-argument one to fix the DeviceStatus type and name, then init stores the source, flags and
 * code. init swallows validation errors from the source and error-code setters, so a rejected
 * source leaves whatever the parent already held. A subclass can use the protected constructor to
 * choose its own type and name and then call init.
 */
package com.lorvemex.coreUI.peripherals;

import com.lorvemex.core.entities.PropertyValidationException;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * Event to notify a client regarding the status of a device
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DeviceStatusEvent", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = DeviceStatusEvent.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class DeviceStatusEvent extends DeviceEvent implements IDeviceStatusEvent {
	private static final long serialVersionUID = 1L;

	/**
	 * Name of the event entity.
	 */
	public static final String ENTITY_NAME = "deviceStatusEvent";

	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME,
			"core");

	public static final String DEVICE_STATUS_EVENT_TYPE = "DeviceStatusEventType";
	public static final String DEVICE_STATUS_EVENT = "DeviceStatus";

	/**
	 * Error code meaning no error.
	 */
	public static final int getERROR_NONE() {
		return 0;
	}

	private boolean open = false;
	private boolean online = false;
	/**
	 * Starts at 0, the no-error value, so a status built with the no-argument constructor reports
	 * no error.
	 */
	private int errorCode = getERROR_NONE();

	/*
	 * Initialise
	 */
	public DeviceStatusEvent() {
		this(DEVICE_STATUS_EVENT_TYPE, DEVICE_STATUS_EVENT);
	}

	/**
	 * Constructor
	 * @param eventSource
	 * @param open
	 * @param online
	 * @param errorCode
	 */
	public DeviceStatusEvent(String eventSource, boolean open, boolean online, int errorCode) {
		this();
		this.init(eventSource, open, online, errorCode);
	}
	
	/**
	 * Constructor
	 * @param eventType
	 * @param eventName
	 */
	protected DeviceStatusEvent(String eventType, String eventName) {
		super(eventType, eventName);
	}

	 public boolean getOpen(){
		 return this.open;
	 }

	 public void setOpen(boolean open){
		 this.open = open;
	 }

	 public boolean getOnline(){
		 return this.online;
	 }

	 public void setOnline(boolean online){
		 this.online = online;
	 }

	 public int getErrorCode(){
		 return this.errorCode;
	 }

	 /**
	  * Stores any value, negative included; nothing here throws the declared exception.
	  */
	 public void setErrorCode(int errorCode) throws PropertyValidationException{
		 this.errorCode = errorCode;
	 }

	 protected void init(String eventSource, boolean open, boolean online, int errorCode){
		 try {
			 this.setEventSource(eventSource);
		 } catch (PropertyValidationException e) {
			 // ignored
		 }
		 this.setOpen(open);
		 this.setOnline(online);
		 try {
			 this.setErrorCode(errorCode);
		 } catch (PropertyValidationException e) {
			 // ignored
		 }
	 }

	 @Override
	 public QName getEntityQName() {
		 return ENTITY_QNAME;
	 }

	 /* (non-Javadoc)
	  * @see com.lorvemex.coreUI.peripherals.DeviceEvent#toString()
	  */
	 @Override
	 public String toString() {
		 // The error code is not part of the text, only the open and online flags.
		 return super.toString() + " open=" + this.getOpen() + " online=" + this.getOnline();
	 }
 }

/*
 * Carries one orientation reading, made of a coarse orientation plus azimuth, pitch and roll, as a
 * device event that JAXB marshals field by field under the core namespace. Each constructor passes
 * the same fixed type and name strings to the base event, so every instance reports the same event
 * type. Values arrive through the setters, which only store what they are given, and
 * getEntityQName returns the shared qualified element name.
 */
package com.lorvemex.coreUI.peripherals.sensors;

import com.lorvemex.coreUI.peripherals.DeviceEvent;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@XmlType(name = "OrientationSensorEvent", namespace= "http://www.lorvemex.com/core")
@XmlRootElement(name = OrientationSensorEvent.ENTITY_NAME, namespace= "http://www.lorvemex.com/core")
@XmlAccessorType(XmlAccessType.FIELD)
public class OrientationSensorEvent extends DeviceEvent implements IOrientationSensorEvent {
	private static final long serialVersionUID = 1L;
	public static final String ENTITY_NAME = "orientationSensorEvent";
	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME,
			"core");

	public static final String ORIENTATION_SENSOR_EVENT_TYPE = "OrientationSensorEventType";
	public static final String ORIENTATION_SENSOR_EVENT = "OrientationSensor";

	// Sensor Data
	private Orientation orientation = null;
	/**
	 * Angles stay zero and orientation stays null when the no-argument or two-argument constructor
	 * is used, so a zero angle cannot be told apart from an unset one.
	 */
	private float azimuth = 0F;
	private float pitch = 0F;
	private float roll = 0F;

	/**
	 * JAXB needs this constructor to create the object before it fills the fields.
	 */
	public OrientationSensorEvent() {
		super(ORIENTATION_SENSOR_EVENT_TYPE,ORIENTATION_SENSOR_EVENT);
	}
	
	public OrientationSensorEvent(String eventSource, Orientation orientation) {
		super(ORIENTATION_SENSOR_EVENT_TYPE,ORIENTATION_SENSOR_EVENT,eventSource);
		setOrientation(orientation);
	}

	/**
	 * The angles here are ints, widened to float by the setters, so fractional degrees must be set
	 * through the setters instead.
	 */
	public OrientationSensorEvent(String eventSource, Orientation orientation, int azimuth, int pitch, int roll) {
		super(ORIENTATION_SENSOR_EVENT_TYPE,ORIENTATION_SENSOR_EVENT,eventSource);
		setOrientation(orientation);
		setAzimuth(azimuth);
		setPitch(pitch);
		setRoll(roll);
	}
	
	// Methods
	@Override
	public void setOrientation(Orientation orientation) {
		this.orientation = orientation;
	}
	
	@Override
	public Orientation getOrientation() {
		return orientation;
	}

	@Override
	public void setAzimuth(float azimuth) {
		this.azimuth = azimuth;
	}

	@Override
	public float getAzimuth() {
		return this.azimuth;
	}
	
	@Override
	public void setPitch(float pitch) {
		this.pitch = pitch;
	}

	@Override
	public float getPitch() {
		return this.pitch;
	}
	
	@Override
	public void setRoll(float roll) {
		this.roll = roll;
	}

	@Override
	public float getRoll() {
		return this.roll;
	}
	
	public QName getEntityQName() {
		return ENTITY_QNAME;
	}
	
}

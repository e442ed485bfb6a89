package com.lorvemex.coreUI.peripherals.sensors;

import com.lorvemex.coreUI.peripherals.IDeviceEvent;

/**
 * Interface for orientation sensor events. 
 *
 */
public interface IOrientationSensorEvent extends IDeviceEvent {
	/**
	 * Elements that are orientations of a device. 
	 */
	public enum Orientation {PORTRAIT, LANDSCAPE, REVERSE_PORTRAIT, REVERSE_LANDSCAPE};
	
	/**
	 * Set the orientation of the device.
	 * @param orientation  Orientation of the device
	 */
	void setOrientation(Orientation orientation);
	
	/**
	 * Get the orientation of the device.
	 * @return Orientation of the device
	 */
	Orientation getOrientation();
	
	/**
	 * Set the azimuth of the device. 
	 * @param azimuth  The horizontal plane angle from magnetic north
	 */
	void setAzimuth(float azimuth);
	
	/**
	 * Get the azimuth of the device.
	 * @return The horizontal plane angle from magnetic north.
	 */
	float getAzimuth();
	
	/**
	 * Set the pitch of the device. 
	 * @param pitch	the z axis angle from the device horizontal
	 */
	void setPitch(float pitch);
	
	/**
	 * Get the pitch of the device.
	 * @return  The z axis angle from the device horizontal
	 */
	float getPitch();
	
	/**
	 * Set the roll of the device.
	 * @param roll		The roll angle of the device.
	 */
	void setRoll(float roll);
	
	/**
	 * Get the roll of the device.
	 * @return The roll angle of the device.
	 */
	float getRoll();
}

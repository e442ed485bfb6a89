package com.lorvemex.coreUI.peripherals.scale;

import com.lorvemex.coreUI.peripherals.IDeviceStatusEvent;
import com.lorvemex.coreUI.peripherals.scale.IScale.ScaleStatus;
import com.lorvemex.coreUI.peripherals.scale.IScale.WeightUnit;

/**
 * This interface defines the ScaleStatus event which is the base-event
 * from which the derived events are implemented.
 */
public interface IScaleStatusEvent extends IDeviceStatusEvent {

	/**
	 * Returns the scale status
	 */
	public ScaleStatus getStatus();

	/**
	 * Returns the weight unit 
	 */
	public WeightUnit getUnit();
}

package com.lorvemex.coreUI.peripherals.scale;

import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.coreUI.peripherals.scale.IScale.WeightUnit;

/**
 * Scale read event is fired when scale reports weight
 */
public interface IScaleReadEvent extends IScaleStatusEvent {
	
	/**
	 * Returns the weight in measured units
	 *
	 * @return double
	 */
	double getWeight();
	/**
	 * Sets the weight in measured units
	 *
	 * @throws PropertyValidationException
	 */
	void setWeight(double weight) throws PropertyValidationException;

	/**
	 * Get the tare weight
	 */
	double getTare();

	/**
	 * Sets the tare weight
	 * For example SSP scales include tare value in weight read
	 *
	 */
	void setTare(double tare) throws PropertyValidationException;

	/**
	 * Get the scale Unit
	 *
	 * @return WeightUnit
	 * @see com.lorvemex.coreUI.peripherals.scale.IScale.WeightUnit
	 */
	WeightUnit getUnit();
	/**
	 * Sets the scale Unit
	 *
	 * @throws PropertyValidationException
	 * @see com.lorvemex.coreUI.peripherals.scale.IScale.WeightUnit
	 */
	void setUnit(WeightUnit unit) throws PropertyValidationException;
}

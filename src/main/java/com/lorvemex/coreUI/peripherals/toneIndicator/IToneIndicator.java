package com.lorvemex.coreUI.peripherals.toneIndicator;

import com.lorvemex.coreUI.peripherals.DeviceException;
import com.lorvemex.coreUI.peripherals.IHardwareDevice;

/**
 * Interface for tone indicator devices e.g. beepers. 
 */
public interface IToneIndicator extends IHardwareDevice {
	/**
	 * Enumeration of different types of tone indicated
	 *
	 */
	public enum ToneStyle {DEFAULT, ERROR, WARNING, ACKNOWLEDGE}

	/**
	 * Output the default tone style.
	 */
	public void soundTone() throws DeviceException;

	/**
	 * Output a pre-defined tone style.
	 * 
	 * @param style	the tone style to output
	 */
	public void soundTone(ToneStyle style) throws DeviceException;

	/**
	 * Output a user-defined tone style.
	 * 
	 * @param duration1	Duration in milliseconds that the first tone will play for.
	 * @param pitch1		Pitch of the first tone.
	 * @param volume1	Volume of the first tone.
	 * @param duration2 Duration of the second tone.
	 * @param pitch2	Pitch of the second tone.
	 * @param volume2 Volume of the second tone.
	 * @param interToneDelay	Gap in milliseconds between first and second tones.
	 * @param repeatCount Count for how many times the 2 tones should repeat.
	 * @param repeatDelay  Gap in milliseconds between repeats.
	 */
	public void soundTone(int duration1, int pitch1, int volume1,
			int duration2, int pitch2, int volume2,
			int interToneDelay, int repeatCount, int repeatDelay) throws DeviceException;
}

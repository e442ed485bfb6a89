/*
 * Adds proxy naming to the tone indicator contract, plus the string keys that carry a sound-tone
 * request: two tag names, and one attribute name for each parameter of the nine-argument soundTone
 * method.
 */
package com.lorvemex.coreUI.peripherals.toneIndicator;

import com.lorvemex.coreUI.peripherals.IHardwareDeviceProxy;

public interface IToneIndicatorProxy extends IToneIndicator, IHardwareDeviceProxy {
	public static final String TONE_INDICATOR_PROXY_NAME = "ToneIndicatorProxy";

	public static final String TAG_SOUND_TONE = "SoundTone";
	public static final String TAG_SOUND_TONE_PITCH = "SoundTonePitch";

	/**
	 * Each attribute name equals the matching soundTone parameter name.
	 */
	public static final String ATTR_DURATION_1 = "duration1";
	public static final String ATTR_PITCH_1 = "pitch1";
	public static final String ATTR_VOLUME_1 = "volume1";

	public static final String ATTR_DURATION_2 = "duration2";
	public static final String ATTR_PITCH_2 = "pitch2";
	public static final String ATTR_VOLUME_2 = "volume2";

	public static final String ATTR_INTER_TONE_DELAY = "interToneDelay";
	public static final String ATTR_REPEAT_COUNT = "repeatCount";
	public static final String ATTR_REPEAT_DELAY = "repeatDelay";
}

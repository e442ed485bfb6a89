package com.lorvemex.coreUI.peripherals.msr;

import com.lorvemex.coreUI.peripherals.IHardwareDevice;

/**
 * Base MSR contract; ERROR_MSR_READ is its device error code.
 */
public interface IMSR extends IHardwareDevice
{
	static final int ERROR_MSR_READ = 2001;

	/** Track Start Sentinels */
    public static final char TRACK1_START_SENTINEL = '%';  // Start of track 1.
    public static final char TRACK2_START_SENTINEL = ';';  // Start of track 2.
    /**
     * Tracks 2 and 3 share ';' as start and all tracks end in '?', so sentinels alone cannot tell
     * tracks apart.
     */
    public static final char TRACK3_START_SENTINEL = ';';  // Start of Track 3
	
    /** Track End Sentinels */
    public static final char TRACK1_END_SENTINEL = '?';    // End point of track 1.
    public static final char TRACK2_END_SENTINEL = '?';    // End point of track 2.
    public static final char TRACK3_END_SENTINEL = '?';
}

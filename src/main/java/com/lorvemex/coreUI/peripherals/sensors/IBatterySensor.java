package com.lorvemex.coreUI.peripherals.sensors;

/**
 * Provide the battery status of the local device.
<pre>
TYPE_NAME="Battery Status";
DEFAULT_POLLING_INTERVAL_MS=30000;
</pre>
 */
public interface IBatterySensor extends IClientSensorDevice {

    /**
     * Display name for this sensor type.
     */
    public static final String TYPE_NAME                        = "Battery Status";
    /**
     * Overrides the base 5000 ms default; battery state is polled every 30 seconds.
     */
    public static final int DEFAULT_POLLING_INTERVAL_MS         = 30000;
}

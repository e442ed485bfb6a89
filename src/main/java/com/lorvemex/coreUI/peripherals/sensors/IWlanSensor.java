package com.lorvemex.coreUI.peripherals.sensors;

/**
 * A Wireless sensor interface.
<pre>
TYPE_NAME="Wi-Fi Status";
DEFAULT_POLLING_INTERVAL_MS=5000;
</pre>
 */
public interface IWlanSensor extends IClientSensorDevice {

    /**
     * Display name for this sensor type.
     */
    public static final String TYPE_NAME                        = "Wi-Fi Status";
    /**
     * Same as the base 5000 ms polling default.
     */
    public static final int DEFAULT_POLLING_INTERVAL_MS         = 5000;

}

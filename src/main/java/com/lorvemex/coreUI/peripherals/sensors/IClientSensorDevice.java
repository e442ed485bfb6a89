package com.lorvemex.coreUI.peripherals.sensors;

import com.lorvemex.coreUI.peripherals.IHardwareDevice;

import java.io.IOException;

/**
 * This is the client side interface, which is used on the 
 * client side driver and the JavaScript client proxy
 * 
 * Having said that TestMode and Configuration are only used on the client side 
<pre>
ADDRESS_PREFIX="sensor://local?";
ADDRESS_CONFIG_SEPARATOR="&";
ADDRESS_CONFIG_TEST_MODE="testMode=";
ADDRESS_CONFIG_CONFIGURATION="configuration=";
DEFAULT_POLLING_INTERVAL_MS=5000;
DEFAULT_SENSOR_PERCENTAGE=0;
DEFAULT_CONNECTED=false;
DEFAULT_SENSOR_OUTPUT="";
</pre>
 */
public interface IClientSensorDevice extends IHardwareDevice {
    
    public static final String ADDRESS_PREFIX                   = "sensor://local?";
    public static final String ADDRESS_CONFIG_SEPARATOR         = "&";
    public static final String ADDRESS_CONFIG_TEST_MODE         = "testMode=";
    public static final String ADDRESS_CONFIG_CONFIGURATION         = "configuration=";
    /**
     * Polling period used when a sensor type gives none of its own.
     */
    public static final int DEFAULT_POLLING_INTERVAL_MS         = 5000;
    /**
     * Values reported before the first reading or while no sensor is connected.
     */
    public static final int DEFAULT_SENSOR_PERCENTAGE           = 0;
    public static final boolean DEFAULT_CONNECTED           = false;
    public static final String DEFAULT_SENSOR_OUTPUT        = "";

    /**
     * Reports whether the sensor exists on this device, which is separate from isConnected.
     */
    public boolean isAvailable();
    public int getSensorPercentage();
    public boolean isConnected();
    public String getSensorOutput();
    /**
     * Reads the sensor again straight away instead of waiting for the next poll.
     */
    public void refresh() throws IOException;
    
    /**
     * Test mode and configuration are used only by the client side driver.
     */
    public boolean isTestMode();
    public void setTestMode(boolean testMode);
    
    public String getConfiguration();
    public void setConfiguration(String configuration);
    
    public int getPollingIntervalMs();
    /**
     * Takes an Integer so that null can be passed.
     */
    public void setPollingIntervalMs(Integer pollingIntervalMs);
    /**
     * Each sensor type gives its own default, for example 30000 ms for battery.
     */
    public int getDefaultPollingIntervalMs();
}

package com.lorvemex.coreUI.peripherals.beacon;

import com.lorvemex.coreUI.peripherals.IHardwareDevice;

/**
 * The UUID passed to startListening should be the same one later passed to stopListening, because
 * both methods take the UUID as their only key. setEventFrequency takes a count of scans per
 * second, so an argument of 0 or a negative value cannot describe a scan rate. Proximity
 * notifications are controlled by one flag that covers all beacons, not one flag per UUID.
 */
public interface IBeaconSensor extends IHardwareDevice
{
    /**
     * Start listening for beacons with the specified UUID.
     *
     * @param aUUID The unique ID of the Bluetooth beacon to scan for.
     */
    void startListening(final String aUUID);

    /**
     * Stop listening for beacons with the specified UUID.
     *
     * @param aUUID The unique ID of the Bluetooth beacon to stop scanning for.
     */
    void stopListening(final String aUUID);

    /**
     * Sets the number of times per second that a Bluetooth beacon will be scanned for.
     *
     * @param aNumberOfScansPerSecond Number of times per second that a paired Bluetooth beacon will be scanned for.
     */
    void setEventFrequency(final int aNumberOfScansPerSecond);

    /**
     * Returns the number of times per second that a Bluetooth beacon will be scanned for.
     *
     * @return Number of times per second that a paired Bluetooth beacon will be scanned for.
     */
    int getEventFrequency();

    /**
     * Sets whether to notify when a Bluetooth beacon is moved out of range or back within range.
     *
     * @param aNotifyOnProximityChangeFlag If TRUE, notify when a Bluetooth beacon is moved out of
     *                                     range or back within range; otherwise, if FALSE, then do not notify.
     */
    void setNotifyOnProximityChange(final boolean aNotifyOnProximityChangeFlag);

    /**
     * Returns whether or not to notify when a Bluetooth beacon is moved out of range or back
     * within range.
     *
     * @return Returns TRUE if notifications should occur when a Bluetooth beacon is moved
     *         out of range or back within range; otherwise, if FALSE, then notifications
     *         should not occur.
     */
    boolean getNotifyOnProximityChange();
}

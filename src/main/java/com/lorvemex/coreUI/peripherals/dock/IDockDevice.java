package com.lorvemex.coreUI.peripherals.dock;

import com.lorvemex.coreUI.peripherals.IHardwarePeripheral;

/**
 * Represents a device which supports the dock or undock operation, known by the generic term 'dock'.
 */
public interface IDockDevice extends IHardwarePeripheral
{
    /** Common constant used when reporting! */
    public static final String TYPE_NAME = "Dock Device";

    /**
     * The current state of this device!
     */
    public enum State
    {
        /** The state when docked! */
        DOCKED,
        /** The state when undocked! */
        UNDOCKED
    }

    /**
     * The result of the last related operation!
     */
    public enum Result
    {
        /** If the operation succeeded! */
        SUCCESS,
        /** If an unspecified problem occurred! */
        ERROR,
        /** If an unauthorised problem occurred! */
        UNAUTHORISED
    }

    /**
     * Sets a listener to receive status updates of the device!
     * Some devices may only have one available!
     * The value may be null to unregister the active listener!
     */
    public void registerDockListener(IDockEventListener aListener);

    /**
     * Gets the registered listener for status of the device if available!
     */
    public IDockEventListener getDockListener();

    /**
     * Performs the undock operation, returning the result of the operation.
     */
    public Result undock();

    /**
     * Checks to see if the device is currently in a docked state.
     */
    public boolean isDocked();
}

package com.lorvemex.coreUI.peripherals;

import com.lorvemex.core.servers.IServer;

/**
 * Intended to represent a server side view of the available HardwarePeripheralTypes that a system can provide.
 */
public interface IHardwarePeripheralTypeServer extends IServer<IHardwarePeripheralTypeKey, IHardwarePeripheralType>
{
}

package com.lorvemex.coreUI.peripherals.printer;

import com.lorvemex.core.events.IEventExecutor;
import com.lorvemex.coreUI.peripherals.DeviceException;
import com.lorvemex.coreUI.peripherals.IHardwareDeviceFactory;

//Import LorvemexJVM -DefinePackage- "com.lorvemex.coreUI.peripherals.printer"
/**
 * Interface defines a factory for printer instances.
 */
public interface IPrinterFactory extends IHardwareDeviceFactory<IPrinter>
{

	/**
	 * Get a printer instance. 
	 * @param name Name for the printer object.
	 * @param address Address for the port.
	 * @param port Port for the communications port. If port is null or an empty string
	 * then device is connected via a virtual port.
	 * @param protocolList Comma separted list of protocols to try for the point. This must be non-null and
	 * one or more protocols must be specified.
	 * @param eventExecutor Event sink provided to receive events from the printer when the device is opened. If this
	 * is null then any protocol which produces events must open an event sump. This should be null unless specifically
	 * requested by the caller.
	 * @param descriptiveId A description of the printer to be recorded in event fields.
	 * @return the printer instance
	 * @throws DeviceException if the printer cannot be created
	 */
	public IPrinter getPrinter(
			String name, 
			String address, 
			String port, 
			String protocolList, 
			IEventExecutor eventExecutor,
			String descriptiveId)
		throws DeviceException;

}

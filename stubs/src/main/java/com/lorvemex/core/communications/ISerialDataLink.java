// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.communications;

/**
 * A data link over a serial port.
 */
public interface ISerialDataLink extends IDataLink {
	enum FlowControl {
		NONE,
		HARDWARE,
		XONXOFF
	}
}

/*
 * Describes a serial port and its line settings, parsed from strings such as "COM3:115200,8,E,1,H"
 * or "/dev/ttyS0". tryParse fills in defaults for missing settings (9600 baud, 8 data bits, no
 * parity, 1 stop bit, no flow control). The constructor then forces each value into its allowed
 * range, so every instance holds settings within those ranges. toString writes the same comma form
 * with the one-letter codes, which tryParse reads back.
 */
package com.lorvemex.core.communications.addressing;

import com.lorvemex.core.utilities.StringUtils;

public class SerialDeviceAddress extends DeviceAddress {

///////////////////////////////////////////////////////////////////////
//  Enumerations:
///////////////////////////////////////////////////////////////////////

    public enum Parity {
        NONE("N"),
        ODD("O"),
        EVEN("E");

    	public final String encoding;
        Parity(String encoding) { this.encoding = encoding; }
        /**
         * Letters are matched exactly, and tryParse upper-cases its input first; an unknown or
         * missing letter falls back to NONE, so "M" gives NONE.
         */
        static Parity _fromEncoding(String encoding) {
            for (Parity value : values()) {
                if (value.encoding.equals(encoding))
                    return value;
            }
            return Parity.NONE;
        }
    }

    public enum FlowControl {
        NONE("N"),
        HARDWARE("H"),
        XON_XOFF("X");

        final String _encoding;
        FlowControl(String encoding) { _encoding = encoding; }
        /**
         * Same lookup as for parity: "H" gives HARDWARE, "X" gives XON_XOFF, and anything else
         * gives NONE.
         */
        static FlowControl _fromEncoding(String encoding) {
            for (FlowControl value : values()) {
                if (value._encoding.equals(encoding))
                    return value;
            }
            return FlowControl.NONE;
        }
    }

///////////////////////////////////////////////////////////////////////
//  Member variables:
///////////////////////////////////////////////////////////////////////

    private final String portName;
    private final int baudRate;
    private final int dataBits;
    private final Parity parity;
    private final int stopBits;
    private final FlowControl flowControl;

///////////////////////////////////////////////////////////////////////
//  Construction and finalisation:
///////////////////////////////////////////////////////////////////////

    public SerialDeviceAddress(String portName, int baudRate, int dataBits, Parity parity, int stopBits, FlowControl flowControl) {
        this.portName    = (portName != null ? portName : "");
        // Clamped ranges: baud rate at least 1, data bits 7 or 8, stop bits 1 or 2. For example,
        // baud 0, data bits 9 and stop bits 3 become 1, 8 and 2.
        this.baudRate    = Math.max(baudRate, 1);
        this.dataBits    = Math.min(Math.max(dataBits, 7), 8);
        this.parity      = (parity != null ? parity : Parity.NONE);
        this.stopBits    = Math.min(Math.max(stopBits, 1), 2);
        this.flowControl = (flowControl != null ? flowControl : FlowControl.NONE);
    }

///////////////////////////////////////////////////////////////////////
//  Queries:
///////////////////////////////////////////////////////////////////////

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof SerialDeviceAddress) {
            SerialDeviceAddress other = (SerialDeviceAddress)obj;
            return (StringUtils.compareStrings(this.portName, other.portName) && (this.baudRate == other.baudRate) && (this.dataBits == other.dataBits) && (this.parity == other.parity) && (this.stopBits == other.stopBits) && (this.flowControl == other.flowControl));
         }
        return false;
    }

    @Override
    public int hashCode() {
        // Only the port name is hashed, so addresses on one port with different settings share a
        // hash value.
        return portName.hashCode();
    }

    @Override
    public String toString() {
        // For example, "COM3" at 19200 baud with even parity and hardware flow control prints
        // "COM3:19200,8,E,1,H".
        return String.format("%s:%d,%d,%s,%d,%s", portName, baudRate, dataBits, parity.encoding, stopBits, flowControl._encoding);
    }

    /* This should be called "getDeviceName/Path" as it is not necessarily a port number at all */
    public String getPortName() {
        return portName;
    }

    /* Port number taken from the digits in the port name (e.g. COM3 -> 3), or 0 if none can be parsed */
    public int getPortNumber() {
        int portNumber;
        try {
            portNumber = Integer.parseInt(StringUtils.getNumericContent(portName));
        } catch (NumberFormatException nfe) { portNumber = 0; }
        return portNumber;
    }

    public int getBaudRate() {
        return baudRate;
    }

    public int getDataBits() {
        return dataBits;
    }

    public Parity getParity() {
        return parity;
    }

    public int getStopBits() {
        return stopBits;
    }

    public FlowControl getFlowControl() {
        return flowControl;
    }

///////////////////////////////////////////////////////////////////////
//  Internals:
///////////////////////////////////////////////////////////////////////

    public static SerialDeviceAddress tryParse(String addressString) {
        if (StringUtils.isEmpty(addressString))
            return null;

        // "COM" is matched in any case, but "/dev/" must appear in lower case.
        if ((!addressString.toUpperCase().startsWith("COM")) && (!addressString.startsWith("/dev/")))
            return null;

        String portName   = null;
        int baudRate      = 9600;
        int dataBits      = 8;
        Parity parity     = Parity.NONE;
        int stopBits      = 1;
        FlowControl flowControl = FlowControl.NONE;
        // The first colon ends the port name, so a port name cannot itself contain a colon.
        int colonIndex = addressString.indexOf(':');
        portName   = (colonIndex == -1 ? addressString : addressString.substring(0, colonIndex));
        // Settings are upper-cased so lower-case parity and flow letters match their codes. No
        // settings ("COM1", "COM1:") means all the defaults.
        String parametersString = (colonIndex == -1 ? "" : addressString.toUpperCase().substring(colonIndex+1));
        try {
            String[] parameters = (parametersString.length() == 0 ? new String[0] : parametersString.split(","));
            // Settings are positional: "COM1:19200,7" sets 19200 baud and 7 data bits and leaves
            // the rest at their defaults, while an empty field, as in "COM1:,7", fails to parse.
            baudRate            = (parameters.length > 0 ? Integer.parseInt(parameters[0]) : 9600);
            dataBits            = (parameters.length > 1 ? Integer.parseInt(parameters[1]) : 8);
            parity              = Parity._fromEncoding((parameters.length > 2 ? parameters[2] : ""));
            stopBits            = (parameters.length > 3 ? Integer.parseInt(parameters[3]) : 1);
            flowControl         = FlowControl._fromEncoding((parameters.length > 4 ? parameters[4] : ""));
        } catch (NumberFormatException ex) {
            // A non-numeric baud rate, data-bit or stop-bit field rejects the whole string; the
            // parity and flow fields never do, since they fall back to NONE.
            return null;
        }
        return new SerialDeviceAddress(portName, baudRate, dataBits, parity, stopBits, flowControl);
    }

}

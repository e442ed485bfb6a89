/*
 * Turns a device address, given as an object or as a string, into a data-link object. String input
 * is first parsed by DeviceAddress.tryParse, and every path then meets in the static
 * createDataLink(IDataLinkDeviceAddress), which branches on the address's concrete type. TCP
 * addresses build a TcpIpDataLink directly and serial addresses go through createSerialDataLink.
 * Bluetooth, file, HTTP and custom addresses name a link class that is loaded by reflection and
 * handed a configuration string. The instance methods only forward to the static ones, so the
 * factory can be passed around as an IDataLinkFactory, and the failures raised here are
 * DataLinkExceptions tagged "LinkConfigurationError".
 */
package com.lorvemex.core.communications.addressing;

import com.lorvemex.core.communications.DataLinkException;
import com.lorvemex.core.communications.IDataLink;
import com.lorvemex.core.communications.IDataLinkDeviceAddress;
import com.lorvemex.core.communications.IDataLinkFactory;
import com.lorvemex.core.communications.ISerialDataLink;
import com.lorvemex.core.communications.TcpIpDataLink;

import java.lang.reflect.Constructor;

/**
 * Convenience class for turning a given device address into the corresponding data-link object (without having to reference any of the specific link classes).
 */
public final class DataLinkFactory implements IDataLinkFactory {

///////////////////////////////////////////////////////////////////////
//  public static methods:
///////////////////////////////////////////////////////////////////////

    /**
     * Get the specified data link
     * @param deviceAddress Address to create a data-link from
     * @return             Data link
     * @throws DataLinkException If link address is invalid
     */
    public static IDataLink createDataLink(IDataLinkDeviceAddress deviceAddress) throws DataLinkException {
        if (deviceAddress == null)
            throw new DataLinkException("LinkConfigurationError", "Null device address");
        if (deviceAddress instanceof PassiveTcpDeviceAddress) {
            PassiveTcpDeviceAddress passiveTcpDeviceAddress = (PassiveTcpDeviceAddress)deviceAddress;
            // The passive address is mapped onto TcpIpDataLink by passing a null host name with
            // its port; its connect timeout is not applied on this path.
            return new TcpIpDataLink(null, passiveTcpDeviceAddress.getPortNumber());
        }
        if (deviceAddress instanceof ActiveTcpDeviceAddress) {
            ActiveTcpDeviceAddress activeTcpDeviceAddress = (ActiveTcpDeviceAddress)deviceAddress;
            TcpIpDataLink tcpIpDataLink = new TcpIpDataLink(activeTcpDeviceAddress.getHostName(), activeTcpDeviceAddress.getPortNumber());
            // The timeout is set only when the address carries one; TcpDeviceAddress stores
            // negative timeouts as null, so any value reaching here is zero or more.
            if (activeTcpDeviceAddress.getConnectTimeoutMs() != null)
                tcpIpDataLink.setConnectTimeout(activeTcpDeviceAddress.getConnectTimeoutMs().intValue());
            return tcpIpDataLink;
        }
        if (deviceAddress instanceof SerialDeviceAddress) {
            SerialDeviceAddress serialDeviceAddress = (SerialDeviceAddress)deviceAddress;
            return createSerialDataLink(serialDeviceAddress);
        }
        // These link classes are named as strings, so this class does not depend on them at
        // compile time; Bluetooth and file links get the address's toString form as configuration,
        // the HTTP link gets the bare URL.
        String dataLinkClassName = null;
        String configString = null;
        if (deviceAddress instanceof BluetoothDeviceAddress) {
            dataLinkClassName = "com.lorvemex.core.communications.BluetoothDataLink";
            configString = deviceAddress.toString();
        } else if (deviceAddress instanceof FileDeviceAddress) {
            dataLinkClassName = "com.lorvemex.core.communications.FileDataLink";
            configString = deviceAddress.toString();
        } else if (deviceAddress instanceof HttpDeviceAddress) {
            dataLinkClassName = "com.lorvemex.core.communications.HttpDataLink";
            configString = ((HttpDeviceAddress)deviceAddress).getUrl();
        }
        // This test is outside the else-if chain above, so for a CustomDeviceAddress its own class
        // name and parameters replace anything picked earlier.
        if (deviceAddress instanceof CustomDeviceAddress) {
            CustomDeviceAddress customDeviceAddress = (CustomDeviceAddress)deviceAddress;
            dataLinkClassName = customDeviceAddress.getJavaClassName();
            configString = customDeviceAddress.getParameters();
        }
        if (dataLinkClassName != null) {
            try {
                @SuppressWarnings("unchecked")
                Class<IDataLink> clazz = (Class<IDataLink>)Class.forName(dataLinkClassName);
                IDataLink dataLink = clazz.newInstance();
                dataLink.setConfig(configString);
                return dataLink;
            } catch (ClassNotFoundException ex) {
                throw new DataLinkException("LinkConfigurationError", "Cannot instantiate data link class '" + dataLinkClassName + "'", ex);
            } catch (InstantiationException ex) {
                throw new DataLinkException("LinkConfigurationError", "Cannot instantiate data link class '" + dataLinkClassName + "'", ex);
            } catch (IllegalAccessException ex) {
                throw new DataLinkException("LinkConfigurationError", "Cannot instantiate data link class '" + dataLinkClassName + "'", ex);
            }
        }
        // Reached when the address matched no branch that sets a class name.
        throw new DataLinkException("LinkConfigurationError", "Unsupported device address '" + deviceAddress.toString() + "'");
    }

    /**
     * Converts the address's settings into the arguments SerialDataLink's constructor takes:
     * parity becomes one letter ('N', 'O' or 'E') and flow control the ISerialDataLink enum,
     * keeping NONE when the address returns null. For example, EVEN with XON_XOFF becomes 'E' and
     * XONXOFF.
     */
    private static IDataLink createSerialDataLink(SerialDeviceAddress serialDeviceAddress) throws DataLinkException {
        String portname = serialDeviceAddress.getPortName();
        char parity = 'N';
        if (serialDeviceAddress.getParity() != null) {
            switch (serialDeviceAddress.getParity()) {
                case NONE:
                    parity = 'N';
                    break;
                case ODD:
                    parity = 'O';
                    break;
                case EVEN:
                    parity = 'E';
                    break;
            }
        }
        ISerialDataLink.FlowControl flowControl = ISerialDataLink.FlowControl.NONE;
        if (serialDeviceAddress.getFlowControl() != null) {
            switch (serialDeviceAddress.getFlowControl()) {
                case NONE:
                    flowControl = ISerialDataLink.FlowControl.NONE;
                    break;
                case HARDWARE:
                    flowControl = ISerialDataLink.FlowControl.HARDWARE;
                    break;
                case XON_XOFF:
                    flowControl = ISerialDataLink.FlowControl.XONXOFF;
                    break;
            }
        }
        String dataLinkClassName = "com.lorvemex.core.communications.SerialDataLink";
        try {
            // The six-argument constructor (port name, baud rate, data bits, parity letter, stop
            // bits, flow control) is resolved by exact parameter types, so a change to that
            // signature shows up here only at run time.
            Class<?> clazz            = Class.forName(dataLinkClassName);
            Constructor<?> constructor = clazz.getConstructor(String.class, int.class, int.class, char.class, int.class, ISerialDataLink.FlowControl.class);
            IDataLink dataLink           = (IDataLink)constructor.newInstance(portname, serialDeviceAddress.getBaudRate(), serialDeviceAddress.getDataBits(), parity, serialDeviceAddress.getStopBits(), flowControl);
            return dataLink;
        } catch (Throwable t) {
            throw new DataLinkException("LinkConfigurationError", "Failed to create Serial Data Link class '" + dataLinkClassName + "', address '" + serialDeviceAddress + "'", t);
        }

    }

    /**
     * Get the specified data link
     * @param deviceAddressString Address to create a data-link from
     * @return             Data link
     * @throws DataLinkException If link address is invalid
     */
    public static IDataLink createDataLink(String deviceAddressString) throws DataLinkException {
        // An empty string, or one that no address format accepts, yields null and is reported as
        // unsupported.
        DeviceAddress deviceAddress = DeviceAddress.tryParse(deviceAddressString);
        if (deviceAddress == null)
            throw new DataLinkException("LinkConfigurationError", "Unsupported device address '" + deviceAddressString + "'");
        return DataLinkFactory.createDataLink(deviceAddress);
    }

///////////////////////////////////////////////////////////////////////
//  interface:
///////////////////////////////////////////////////////////////////////

    public IDataLink createLink(IDataLinkDeviceAddress deviceAddress) throws DataLinkException {
        return DataLinkFactory.createDataLink(deviceAddress);
    }

    public IDataLink createLink(String deviceAddressString) throws DataLinkException {
        return DataLinkFactory.createDataLink(deviceAddressString);
    }

}

package com.lorvemex.core.communications.addressing;

import static org.testng.Assert.*;

import com.lorvemex.core.communications.DataLinkException;
import com.lorvemex.core.communications.IDataLink;
import com.lorvemex.core.communications.LinkStatus;

import java.net.InetAddress;
import java.net.ServerSocket;

import org.testng.annotations.Test;

public class DataLinkFactoryTest {

	/**
	 * The loopback address keeps every connection on this machine.
	 */
	private static final String HOST = InetAddress.getLoopbackAddress().getHostAddress();

	/**
	 * Binding port 0 lets the operating system pick an unused port; the socket closes on leaving
	 * the try block, so the number is handed back free for a link to bind.
	 */
	private static int freePort() throws Exception {
		try (ServerSocket s = new ServerSocket(0)) {
			return s.getLocalPort();
		}
	}

	/**
	 * Appends whatever each getData call returns, every 20 ms, until length characters have
	 * arrived or five seconds pass; a short result is still returned, so the assertion shows what
	 * did arrive.
	 */
	private static String receive(IDataLink link, int length) throws Exception {
		StringBuilder sb = new StringBuilder();
		long end = System.currentTimeMillis() + 5000;
		while (sb.length() < length && System.currentTimeMillis() < end) {
			sb.append(link.getData());
			Thread.sleep(20);
		}
		return sb.toString();
	}

	@Test
	public void tcpLinksFromAddressesExchangeData() throws Exception {
		int port = freePort();
		IDataLink server = DataLinkFactory.createDataLink("tcp:" + port);
		// The connectTimeout option of 2000 ms bounds how long the client's open may wait for the
		// listening server.
		IDataLink client = DataLinkFactory.createDataLink("tcp://" + HOST + ":" + port + ",connectTimeout:2000");
		try {
			assertEquals(server.open(), LinkStatus.OPEN);
			// The listening server reports OPEN, the client that reached it CONNECTED; the server
			// itself moves to CONNECTED once it has the client, as checked after HELLO arrives.
			assertEquals(client.open(), LinkStatus.CONNECTED);
			client.sendData("HELLO");
			assertEquals(receive(server, 5), "HELLO");
			assertEquals(server.getLinkStatus(), LinkStatus.CONNECTED);
			server.sendData("ACK");
			assertEquals(receive(client, 3), "ACK");
		} finally {
			client.close();
			server.close();
		}
	}

	/**
	 * Polls every 20 ms until the status matches or five seconds pass, and never fails by itself;
	 * the assertion that follows reports a timeout.
	 */
	private static void waitFor(IDataLink link, LinkStatus status) throws Exception {
		long end = System.currentTimeMillis() + 5000;
		while (link.getLinkStatus() != status && System.currentTimeMillis() < end) {
			Thread.sleep(20);
		}
	}

	@Test
	public void bytesSentBeforeThePeerClosesAreStillRead() throws Exception {
		int port = freePort();
		IDataLink server = DataLinkFactory.createDataLink("tcp:" + port);
		IDataLink client = DataLinkFactory.createDataLink("tcp://" + HOST + ":" + port);
		// The client is buffered, so it is flushed before close to get BYE onto the connection
		// before it drops.
		client.setBuffered(1);
		try {
			server.open();
			client.open();
			client.sendData("BYE");
			client.flush();
			client.close();
			// After the peer closes, the server falls back to OPEN, listening again, yet the bytes
			// already received can still be read.
			waitFor(server, LinkStatus.OPEN);
			assertEquals(server.getData(), "BYE");
			// Reopening the same client shows a closed link can be opened again and the server
			// accepts a second connection.
			client.open();
			waitFor(server, LinkStatus.CONNECTED);
			server.sendData("END");
			server.close();
			waitFor(client, LinkStatus.NOT_OPEN);
			assertEquals(client.getData(), "END");
		} finally {
			client.close();
			server.close();
		}
	}

	@Test
	public void addressStringsParseInOrder() {
		assertEquals(DeviceAddress.tryParse("TCP://till1:9100,connectTimeout:500"), new ActiveTcpDeviceAddress(9100, 500, "till1"));
		assertEquals(DeviceAddress.tryParse("tcp:9100,connectTimeout:500"), new PassiveTcpDeviceAddress(9100, 500));
		// The same "tcp:host:port" form creates a link further down, so it is the unknown retries
		// option that makes this string give null.
		assertNull(DeviceAddress.tryParse("tcp:till1:9100,retries:3"));
		// A bare port name takes the serial defaults: 9600 baud, 8 data bits, no parity, 1 stop
		// bit, no flow control.
		assertEquals(DeviceAddress.tryParse("COM1"), new SerialDeviceAddress("COM1", 9600, 8, SerialDeviceAddress.Parity.NONE, 1, SerialDeviceAddress.FlowControl.NONE));
		// Parity and flow control letters are accepted in lower case and printed in upper case.
		assertEquals(DeviceAddress.tryParse("/dev/ttyS0:19200,7,e,2,x").toString(), "/dev/ttyS0:19200,7,E,2,X");
		assertTrue(DeviceAddress.tryParse("https://host/x") instanceof HttpDeviceAddress);
		assertTrue(DeviceAddress.tryParse("bluetooth:") instanceof AnyBluetoothDeviceAddress);
		assertEquals(DeviceAddress.tryParse("custom:a.B/x/y"), new CustomDeviceAddress("a.B", "x/y"));
		assertNull(DeviceAddress.tryParse("lpt1"));
	}

	/**
	 * The link status is checked in the finally block, so it is tested even when open throws; fail
	 * raises an AssertionError, which the catch for DataLinkException does not take, so a missing
	 * exception fails the test.
	 */
	private static void assertFails(String address, boolean open, String errorCode, String messageStart) {
		try {
			IDataLink link = DataLinkFactory.createDataLink(address);
			if (open) {
				try {
					link.open();
				} finally {
					assertNotEquals(link.getLinkStatus(), LinkStatus.CONNECTED);
				}
			}
			fail("no DataLinkException for " + address);
		} catch (DataLinkException e) {
			assertEquals(e.getErrorCode(), errorCode, address);
			assertTrue(e.getMessage().startsWith(messageStart), e.getMessage());
		}
	}

	@Test
	public void unusableAddressesFail() throws Exception {
		assertFails(null, false, "LinkConfigurationError", "Unsupported device address");
		assertFails("lpt1", false, "LinkConfigurationError", "Unsupported device address");
		// This address parses, yet creating the serial link fails.
		assertFails("COM1:9600", false, "LinkConfigurationError", "Failed to create Serial Data Link class");
		assertFails("custom://no.such.Link/x", false, "LinkConfigurationError", "Cannot instantiate data link class");
		// The class exists and is created, but it fails only when opened without any
		// configuration.
		assertFails("custom://com.lorvemex.core.communications.TcpIpDataLink/", true, "LinkConfigurationError", "No configuration");
		// Nothing listens on a port freshly released by freePort, so the connection is refused and
		// open fails.
		assertFails("tcp:" + HOST + ":" + freePort(), true, "LinkNotOpenError", "Failed to connect");
		// Port 1 is never opened; sending through a link that was not opened throws.
		IDataLink unopened = DataLinkFactory.createDataLink("tcp:" + HOST + ":1");
		assertThrows(DataLinkException.class, () -> unopened.sendData("X"));
	}
}

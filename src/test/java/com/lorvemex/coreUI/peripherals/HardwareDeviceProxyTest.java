/*
 * Sends device commands through HardwareDeviceProxy and HardwareDeviceStub, which exchange XML.
 * The proxy queues each call as XML, the stub's setXML runs that batch on the device it attached,
 * and the stub's XML answer fed back into the proxy's setXML updates its state and raises events
 * for its listeners. The tests drive both ends by hand and check the device commands, the proxy's
 * online, open and error state, and the exception events for unknown classes or missing devices.
 */
package com.lorvemex.coreUI.peripherals;

import static org.testng.Assert.*;

import com.lorvemex.core.events.IEvent;
import com.lorvemex.core.peripherals.StandInDevice;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.testng.annotations.Test;

public class HardwareDeviceProxyTest {

	/** Events the proxy passes on to the application. */
	static class Received implements IDeviceListener {
		/**
		 * Every status or exception event the proxy delivers, in order of arrival.
		 */
		final List<IEvent> events = new ArrayList<IEvent>();

		public void event(IHardwareDevice device, IEvent event) {
			events.add(event);
		}
	}

	private static HardwareDeviceProxy proxy(String classname) {
		// Model, class name, device name "MSR", address "COM1" and a null executor; passing null
		// as the class name still gives a proxy usable for event filtering.
		return new HardwareDeviceProxy(StandInDevice.MODEL, classname, "MSR", "COM1", null);
	}

	/** A proxy passing its events to the listener, after attach, open and claim. */
	private static HardwareDeviceProxy claimedProxy(String classname, Received received) throws DeviceException {
		HardwareDeviceProxy proxy = proxy(classname);
		proxy.addListener(received);
		// Attach comes first because it carries the model and class name the stub needs to build
		// the device before it can open or claim it.
		proxy.attach();
		proxy.open();
		proxy.claim(1000);
		return proxy;
	}

	@Test
	public void stubCarriesOutBatchAndStatusComesBack() throws Exception {
		Received received = new Received();
		HardwareDeviceProxy proxy = claimedProxy(StandInDevice.class.getName(), received);

		HardwareDeviceStub stub = new HardwareDeviceStub();
		stub.setXML(proxy.getXML());
		// getXML hands over the queued batch and empties it, so a second call returns "".
		assertEquals(proxy.getXML(), "", "a batch is sent once");

		StandInDevice device = (StandInDevice) stub.getDevice();
		assertEquals(device.getName(), "MSR");
		assertEquals(device.getAddress(), "COM1");
		// The claim of 1000 leaves the device with open, the claim, and two enables, in that
		// order.
		assertEquals(device.getCommands(), Arrays.asList("open", "claim 1000", "enable true", "enable true"));

		proxy.setXML(stub.getXML());
		// Feeding the stub's answer back raises exactly one status event, with source MSR and open
		// true, and leaves the proxy online.
		assertEquals(received.events.size(), 1);
		IDeviceStatusEvent status = (IDeviceStatusEvent) received.events.get(0);
		assertEquals(status.getEventSource(), "MSR");
		assertTrue(status.getOpen());
		assertTrue(proxy.getOnline());
	}

	@Test
	public void deviceEventsReachTheProxyThroughTheStub() throws Exception {
		HardwareDeviceProxy proxy = proxy(StandInDevice.class.getName());
		proxy.attach();
		HardwareDeviceStub stub = new HardwareDeviceStub();
		stub.setXML(proxy.getXML());
		StandInDevice device = (StandInDevice) stub.getDevice();
		device.open();
		device.claim(0);
		// An event raised by the device itself, after the proxy's batch, is queued in the stub's
		// XML and carries error code 7.
		device.deviceEvent(new DeviceStatusEvent("MSR", true, false, 7));

		proxy.setXML(stub.getXML());
		// The proxy takes online false and error code 7 from that status event.
		assertFalse(proxy.getOnline());
		assertEquals(proxy.getErrorCode(), 7);
	}

	@Test
	public void commandsWithoutDeviceComeBackAsNotAttached() throws Exception {
		HardwareDeviceProxy proxy = proxy(StandInDevice.class.getName());
		proxy.open();
		HardwareDeviceStub stub = new HardwareDeviceStub();
		stub.setName("MSR");
		// No attach was sent, so the stub has no device and answers the open with a not-attached
		// reply that leaves the proxy closed.
		stub.setXML(proxy.getXML());

		proxy.setXML(stub.getXML());
		assertFalse(proxy.getOpen());
	}

	@Test
	public void attachAgainWithoutAddressKeepsTheDevice() throws Exception {
		String attach = "<Attach model=\"" + StandInDevice.MODEL + "\" classname=\"" + StandInDevice.class.getName() + "\">MSR</Attach>";
		HardwareDeviceStub stub = new HardwareDeviceStub();
		// The same attach, with no address, is sent twice, and the second batch adds an open.
		stub.setXML("<DeviceProxy name=\"MSR\">" + attach + "</DeviceProxy>");
		stub.setXML("<DeviceProxy name=\"MSR\">" + attach + "<Open/></DeviceProxy>");
		// Only one open reaches the device and no exception comes back, so the second attach keeps
		// the existing device.
		assertEquals(((StandInDevice) stub.getDevice()).getCommands(), Arrays.asList("open"));
		assertFalse(stub.getXML().contains("Exception"), stub.getXML());
	}

	@Test
	public void attachOfUnknownClassIsCreateFailed() throws Exception {
		HardwareDeviceProxy proxy = proxy("no.such.Device");
		proxy.attach();
		HardwareDeviceStub stub = new HardwareDeviceStub();
		stub.setXML(proxy.getXML());
		// An unknown class leaves the stub without a device, and its answer deserializes to one
		// DeviceExceptionEvent for the Attach operation with CREATE_FAILED.
		assertNull(stub.getDevice());

		DeviceExceptionEvent event = (DeviceExceptionEvent) com.lorvemex.core.xml.XMLDeserializerUtil.getInstance()
				.createFromXML(stub.getXML());
		assertEquals(event.getErrorCode(), DeviceException.CREATE_FAILED);
		assertEquals(event.getOperation(), "Attach");
	}

	@Test
	public void answerOfSeveralEventsOfUnknownClassReachesTheProxy() throws Exception {
		Received received = new Received();
		HardwareDeviceProxy proxy = claimedProxy("no.such.Device", received);
		HardwareDeviceStub stub = new HardwareDeviceStub();
		stub.setXML(proxy.getXML());

		// The stub's answer holds several events, yet only one reaches the listener: a
		// CREATE_FAILED exception for MSR, after which the proxy is closed.
		proxy.setXML(stub.getXML());
		assertEquals(received.events.size(), 1, "a NotAttached answer closes the proxy");
		DeviceExceptionEvent event = (DeviceExceptionEvent) received.events.get(0);
		assertEquals(event.getEventSource(), "MSR");
		assertEquals(event.getErrorCode(), DeviceException.CREATE_FAILED);
		assertFalse(proxy.getOpen());
	}

	@Test
	public void attachWithoutModelIsRefused() {
		HardwareDeviceProxy proxy = new HardwareDeviceProxy(null, null, "MSR", "COM1", null);
		try {
			// With a null model the proxy refuses attach at once with CREATE_FAILED, before
			// anything is sent to a stub.
			proxy.attach();
			fail("expected CreateFailed");
		} catch (DeviceException e) {
			assertEquals(e.getErrorCode(), DeviceException.CREATE_FAILED);
		}
	}

	@Test
	public void stubTakesOnlyBatchesForItsDeviceAndSkipsBadTags() throws Exception {
		StandInDevice device = new StandInDevice("MSR", "COM1", null, null);
		HardwareDeviceStub stub = new HardwareDeviceStub(device);
		// The batch named Scanner is skipped; in the MSR batch "soon" is no number and that claim
		// is dropped, while the claim of 500 is carried out and followed by an enable.
		stub.setXML("<DeviceProxy name=\"Scanner\"><Open/></DeviceProxy>"
				+ "<DeviceProxy name=\"MSR\"><Open/><Claim>soon</Claim><Claim>500</Claim></DeviceProxy>");
		assertEquals(device.getCommands(), Arrays.asList("open", "claim 500", "enable true"));
	}

	@Test
	public void proxyIgnoresEventsOfOtherDevices() throws Exception {
		HardwareDeviceProxy proxy = proxy(null);
		// event returns true only for a status or exception event whose source is the proxy's own
		// name, here MSR.
		assertFalse(proxy.event(new DeviceStatusEvent("Scanner", true, true, 0)));
		assertFalse(proxy.event(new DeviceEvent("Type", "Name", "MSR")), "only status and exception events");
		assertTrue(proxy.event(new DeviceStatusEvent("MSR", true, true, 0)));
	}
}

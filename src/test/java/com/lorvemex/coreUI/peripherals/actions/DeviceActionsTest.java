package com.lorvemex.coreUI.peripherals.actions;

import static org.testng.Assert.*;

import com.lorvemex.core.application.process.ApplicationProcessData;
import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.peripherals.StandInDevice;
import com.lorvemex.coreUI.peripherals.DeviceClaimStatus;
import com.lorvemex.coreUI.peripherals.IHardwareDevice;
import com.lorvemex.coreUI.peripherals.StandInDeviceConsoleApplication;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;

import java.util.Arrays;
import java.util.Map;

import org.testng.annotations.Test;

public class DeviceActionsTest {

	@Test
	public void processClaimsEnablesReleasesAndClosesTheViewDevices() {
		// The constructor sets the default locale and the application home, so the application has
		// to be created before runApplication is called.
		StandInDeviceConsoleApplication application = new StandInDeviceConsoleApplication();
		application.runApplication(new String[] { "-executeProcessId", "Test/Devices" });
		for (StandInDevice device : new StandInDevice[] { application.msr, application.printer }) {
			// The list is compared whole and in order, including the second "enable true" before
			// release, so any command the process adds or drops fails the test.
			assertEquals(device.getCommands(), Arrays.asList("open", "claim 1000", "enable true", "enable true",
					"release", "enable false", "close"));
			assertFalse(device.getOpen());
		}
	}

	/**
	 * The device is opened here, so every command log in these tests starts with "open", and the
	 * expected lists count that entry.
	 */
	private static StandInDevice openDevice(String name) throws Exception {
		StandInDevice device = new StandInDevice(name, null, null, null);
		device.open();
		return device;
	}

	/**
	 * The status map lookups below build a fresh type from the name and rely on it finding the
	 * entry the action stored under the device's own type.
	 */
	private static ApplicationProcessDataType type(String deviceName) {
		return new ApplicationProcessDataType(deviceName, IHardwareDevice.class);
	}

	/**
	 * Each device goes in under the type built from its own name, which is how the device actions
	 * and the status map key it.
	 */
	private static IApplicationProcessData devices(IHardwareDevice... devices) throws Exception {
		IApplicationProcessData data = new ApplicationProcessData();
		for (IHardwareDevice device : devices) {
			data.setData(type(device.getName()), device);
		}
		return data;
	}

	@SuppressWarnings("unchecked")
	@Test
	public void claimGoesOnPastAFailingDeviceAndFails() throws Exception {
		// Four devices, one for each claim status: this one fails, the next connects on claim, the
		// third is claimed beforehand and the last is a plain open device.
		StandInDevice failing = openDevice("Scanner");
		failing.setFailing(true);
		StandInDevice shared = openDevice("Cashdrawer");
		shared.setConnectOnClaim(true);
		StandInDevice claimed = openDevice("MSR");
		claimed.claim(0);
		StandInDevice good = openDevice("PrimaryPrinter");
		IApplicationProcessData input = devices(failing, shared, claimed, good);
		// With shared-device claims off, the device set to connect on claim is passed over and
		// gets DID_NOT_CLAIM instead of being claimed.
		input.setData(BaseClaimDeviceAction.CLAIMED_SHARED_DEVICES_DATA_TYPE, Boolean.FALSE);
		IApplicationProcessData output = new ApplicationProcessData();

		// The overall outcome is FAIL because of the first device, yet the statuses of the three
		// later devices show the action still went on to them.
		assertEquals(new ClaimDevicesAction().execute(input, output), CoreUIOutcomes.FAIL_OUTCOME);
		Map<Object, DeviceClaimStatus> statuses = (Map<Object, DeviceClaimStatus>) output
				.getData(ClaimDevicesAction.HARDWARE_DEVICE_STATUS_MAP_DATA_TYPE);
		assertEquals(statuses.get(type("Scanner")), DeviceClaimStatus.FAIL_TO_CLAIM);
		assertEquals(statuses.get(type("Cashdrawer")), DeviceClaimStatus.DID_NOT_CLAIM);
		assertEquals(statuses.get(type("MSR")), DeviceClaimStatus.ALREADY_CLAIMED);
		assertEquals(statuses.get(type("PrimaryPrinter")), DeviceClaimStatus.CLAIMED);
	}

	@Test
	public void claimDeviceSkipsAClaimedDeviceAndFailsOnAClosedOne() throws Exception {
		StandInDevice device = openDevice("MSR");
		IApplicationProcessData input = new ApplicationProcessData();
		input.setData(ClaimDeviceAction.HARDWARE_DEVICE_DATA_NAME_TYPE, device);
		// A CLAIMED status already in the input makes the action succeed without sending a claim,
		// so the log holds only the open.
		input.setData(BaseClaimDeviceAction.DEVICE_CLAIM_STATUS_DATA_TYPE, DeviceClaimStatus.CLAIMED);
		IApplicationProcessData output = new ApplicationProcessData();
		assertEquals(new ClaimDeviceAction().execute(input, output), CoreUIOutcomes.SUCCESS_OUTCOME);
		assertEquals(device.getCommands(), Arrays.asList("open"));

		// With the status removed, a new device that was never opened cannot be claimed: the
		// outcome is FAIL and DID_NOT_CLAIM is written to the output.
		input.removeData(BaseClaimDeviceAction.DEVICE_CLAIM_STATUS_DATA_TYPE);
		input.setData(ClaimDeviceAction.HARDWARE_DEVICE_DATA_NAME_TYPE, new StandInDevice());
		assertEquals(new ClaimDeviceAction().execute(input, output), CoreUIOutcomes.FAIL_OUTCOME);
		assertEquals(output.getData(BaseClaimDeviceAction.DEVICE_CLAIM_STATUS_DATA_TYPE), DeviceClaimStatus.DID_NOT_CLAIM);
	}

	@Test
	public void enableFlagFalseDisables() throws Exception {
		StandInDevice device = openDevice("MSR");
		IApplicationProcessData input = devices(device);
		// A false enable flag turns the enable action into a disable, recorded as "enable false".
		input.setData(CoreUIDataTypes.ENABLE_FLAG, Boolean.FALSE);
		assertEquals(new EnableDevicesAction().execute(input, new ApplicationProcessData()), CoreUIOutcomes.SUCCESS_OUTCOME);
		assertEquals(device.getCommands(), Arrays.asList("open", "enable false"));
	}

	@Test
	public void releaseAndCloseFailWhenADeviceFails() throws Exception {
		StandInDevice device = openDevice("MSR");
		// The claim comes first so that release has a claim to undo; failing is set only
		// afterwards, so only the release and the close meet the failure.
		device.claim(0);
		device.setFailing(true);
		assertEquals(new ReleaseDevicesAction().execute(devices(device), new ApplicationProcessData()),
				CoreUIOutcomes.FAIL_OUTCOME);
		assertEquals(new CloseDevicesAction().execute(devices(device), new ApplicationProcessData()),
				CoreUIOutcomes.FAIL_OUTCOME);
		assertFalse(device.getOpen(), "a failed close still leaves the device closed");
	}
}

/*
 * Runs the console program once with the Test/Devices process on the devices
 * StandInDeviceConsoleApplication supplies, then checks how a background process answers device
 * requests and publishes online status. Each device's process view is polled until it ends; the
 * tests check the online status in process data, whether the device is open, and the failure when
 * the named process cannot start.
 */
package com.lorvemex.coreUI.peripherals;

import static org.testng.Assert.*;

import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

public class BackgroundProcessDeviceQueueTest {

	private StandInDeviceConsoleApplication application;

	/** The console program deploys the test processes and runs Test/Devices on the devices it hands in. */
	@BeforeClass
	public void runConsoleProgram() {
		application = new StandInDeviceConsoleApplication();
		application.runApplication(new String[] { "-executeProcessId", "Test/Devices" });
	}

	/**
	 * Polls at most 50 times with 100 ms sleeps, about 5 seconds, and then returns whatever the
	 * process view reports.
	 */
	private static boolean ended(TestBackgroundDevice device) throws InterruptedException {
		for (int i = 0; i < 50 && !device.getProcessView().getEnded(); i++) {
			Thread.sleep(100);
		}
		return device.getProcessView().getEnded();
	}

	@Test
	public void processAnswersTheDeviceThroughTheQueueActions() throws Exception {
		TestBackgroundDevice scale = application.scale;
		// The scale was used by the console run in runConsoleProgram, so its process must already
		// have ended or end within the poll.
		assertTrue(ended(scale), "the close request ends the process");
		// a release request is only sent for a device whose claim the process answered
		assertEquals(scale.getProcessView().getProcessData().getData(BackgroundProcessDevice.DEVICE_ONLINE_STATUS_DATA),
				Boolean.FALSE);
		assertFalse(scale.getOpen());
	}

	@Test
	public void onlineStatusPublishedByTheProcessWins() throws Exception {
		TestBackgroundDevice device = new TestBackgroundDevice("Scale2");
		device.open();
		// Claim is followed by release so the process gets its release request; the loop then
		// waits up to about 5 seconds for the published offline status.
		device.claim(5000);
		device.release();
		for (int i = 0; i < 50 && device.getOnline(); i++) {
			Thread.sleep(100);
		}
		assertFalse(device.getOnline(), "offline as the process published, while the device is open");
		assertTrue(device.getOpen());
		device.close();
		assertTrue(ended(device));
	}

	@Test
	public void openFailsWhenTheProcessCannotStart() {
		// The second argument names a process that does not exist, so open must throw
		// CREATE_FAILED and leave the device closed.
		TestBackgroundDevice device = new TestBackgroundDevice("Scale3", "Test/NoSuchProcess");
		try {
			device.open();
			fail("expected CreateFailed");
		} catch (DeviceException e) {
			assertEquals(e.getErrorCode(), DeviceException.CREATE_FAILED);
			assertFalse(device.getOpen());
		}
	}
}

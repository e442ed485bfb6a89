package com.lorvemex.coreUI.peripherals;

import com.lorvemex.core.peripherals.StandInDevice;
import com.lorvemex.core.utilities.PropertyRegistry;
import com.lorvemex.coreUI.console.ConsoleApplication;
import com.lorvemex.coreUI.prompts.IPromptView;
import com.lorvemex.coreUI.views.IDeviceView;
import com.lorvemex.coreUI.views.ViewException;

import java.io.File;
import java.util.Locale;

/**
 * The console program of an application that has devices: it opens its devices (two stand-in
 * devices and a background process device) and registers them on the view, then runs the process
 * as the console program does.
 */
public class StandInDeviceConsoleApplication extends ConsoleApplication {
	/**
	 * The devices are fields rather than made in createNewView, so main and the tests can read
	 * what each device was sent once the run has ended.
	 */
	public final StandInDevice msr = new StandInDevice(DeviceNames.MSR_NAME, "COM1", null, null);
	public final StandInDevice printer = new StandInDevice(DeviceNames.PRIMARY_PRINTER_NAME, "tcp:9100", null, null);
	public final TestBackgroundDevice scale = new TestBackgroundDevice("Scale");

	public StandInDeviceConsoleApplication() {
		// The views take the currency of the default locale, which needs a country; a machine set
		// to a language alone gets the UK one.
		if (Locale.getDefault().getCountry().isEmpty()) {
			Locale.setDefault(Locale.UK);
		}
		// Unless the run names a home, the program's data and logs go to the temporary folder.
		if (PropertyRegistry.getCoreConfigs().getProperty("Common.ApplicationHome") == null) {
			PropertyRegistry.getCoreConfigs().setProperty("Common.ApplicationHome",
					new File(System.getProperty("java.io.tmpdir"), "lorvemex-home").getPath());
		}
	}

	@Override
	protected IPromptView createNewView(String viewId) throws ViewException {
		IPromptView view = super.createNewView(viewId);
		try {
			// Each device is opened before it is registered, so the view only holds opened
			// devices; a device that fails to open ends the loop, and the devices after it are
			// neither opened nor registered.
			for (DeviceBase device : new DeviceBase[] { msr, printer, scale }) {
				device.open();
				((IDeviceView) view).registerDevice(device.getName(), IHardwareDevice.class.getName(), device);
			}
		} catch (DeviceException e) {
			// createNewView may only throw ViewException, so a device failure is wrapped in one.
			throw new ViewException(e);
		}
		return view;
	}

	public static void main(String[] args) {
		StandInDeviceConsoleApplication application = new StandInDeviceConsoleApplication();
		application.runApplication(args);
		System.out.println("MSR: " + application.msr.getCommands());
		System.out.println("PrimaryPrinter: " + application.printer.getCommands());
		System.out.println("Scale: open=" + application.scale.getOpen() + " online=" + application.scale.getOnline()
				+ " process ended=" + application.scale.getProcessView().getEnded());
		// Exits explicitly so that a thread still running, such as a device's background process,
		// cannot keep the program alive after the report.
		System.exit(0);
	}
}

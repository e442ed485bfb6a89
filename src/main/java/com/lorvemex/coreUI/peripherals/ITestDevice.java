package com.lorvemex.coreUI.peripherals;

import java.awt.Point;

/**
 * Interface should be be implemented by a device that has a test panel.
 * This interface specifies the GUI elements to maintain the test panel for the device.
 */
public interface ITestDevice
{
	/**
	 * Remembers where the test panel window sits so it can reopen at the same screen position.
	 */
	public void setWindowLocation (final Point windowLocation);
	public Point getWindowLocation();
}

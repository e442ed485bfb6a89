package com.lorvemex.coreUI.image;

import com.lorvemex.coreUI.console.ConsoleRun;

import org.testng.Assert;
import org.testng.annotations.Test;

/**
 * Generated images: the console program runs Test/Images, which makes a QR code, renders a
 * signature given as signature data at most 120 pixels wide, converts that image to a PNG data URI
 * and logs what it got.
 */
@Test
public class ImagesProcessTest
{
	public void testImagesProcessRunsFromTheConsoleProgram() throws Exception
	{
		ConsoleRun.prepare();
		// getLogLines().contains compares whole lines, so the logged line must end at the base64
		// comma. 80 x 50 scaled by 1.5 to 120 wide gives 75 high.
		ConsoleRun run = new ConsoleRun().start("-executeProcessId", "Test/Images");
		// the signature area is 60 x 30, plus 10 pixels on each side, scaled to 120 wide
		Assert.assertTrue(run.getLogLines().contains("[Test/Images/Start/Log] qr=made signature=120x75 uri=data:image/png;base64,"), run.getLogLines().toString());
	}
}

/*
 * Checks how a keyboard wedge reader splits one typed string into track 1, 2 and 3 data. The
 * reader's name is the event source, and problems are collected as errors on the event instead of
 * being thrown.
 */
package com.lorvemex.coreUI.peripherals.msr;

import static org.testng.Assert.*;

import org.testng.annotations.Test;

public class BaseKeyboardWedgeMSRTest {

	private static final String TRACK1 = "%B4111111111111111^DOE/JOHN^2512101?";
	private static final String TRACK2 = ";4111111111111111=2512101?";

	@Test
	public void typedSwipeIsSplitIntoTracks() {
		BaseKeyboardWedgeMSR msr = new BaseKeyboardWedgeMSR("MSR", null, null);
		// Track 1 ends at its '?' end sentinel, so track 2 begins at the ';' that follows; a
		// missing track 3 gives an empty string, and no errors give a null list.
		IMagneticStripeDataEvent event = msr.parseData(TRACK1 + TRACK2);
		assertEquals(event.getTrack1Data(), TRACK1);
		assertEquals(event.getTrack2Data(), TRACK2);
		assertEquals(event.getTrack3Data(), "");
		assertEquals(event.getEventSource(), "MSR");
		assertNull(event.getErrors());
	}

	@Test
	public void lrcAfterTrack2IsChecked() {
		BaseKeyboardWedgeMSR msr = new BaseKeyboardWedgeMSR();
		// the LRC of "12?" is '<'
		assertEquals(msr.parseData(";12?<").getTrack2Data(), ";12?");
		// A wrong check character after the end sentinel empties track 2 and adds an error, while
		// the valid case keeps the track without its LRC.
		IMagneticStripeDataEvent bad = msr.parseData(";12?A");
		assertEquals(bad.getTrack2Data(), "");
		assertEquals(bad.getErrors().get(0).getMessage(), "Invalid LRC Track 2");
	}

	@Test
	public void missingTrack2IsAnError() {
		// Track 1 alone is still returned, but the event carries an error for the missing track 2.
		IMagneticStripeDataEvent event = new BaseKeyboardWedgeMSR().parseData("%ABC?");
		assertEquals(event.getTrack1Data(), "%ABC?");
		assertEquals(event.getErrors().get(0).getMessage(), "No Track 2 data in input");
	}

	@Test
	public void withoutTrack2StartTheWholeInputIsTrack2() {
		BaseKeyboardWedgeMSR msr = new BaseKeyboardWedgeMSR();
		// A start character of 0 turns off the start search; the reader then adds the ';' and '?'
		// sentinels itself, without doubling a '?' already typed.
		msr.setTrack2Start((char) 0);
		assertEquals(msr.parseData("1234=5678").getTrack2Data(), ";1234=5678?");
		assertEquals(msr.parseData("1234=5678?").getTrack2Data(), ";1234=5678?");
	}

	@Test
	public void track3FollowsTrack2() {
		// The '*' after track 2's end sentinel begins track 3, which is returned with ';' as its
		// start.
		IMagneticStripeDataEvent event = new BaseKeyboardWedgeMSR().parseData(";12?*345?");
		assertEquals(event.getTrack2Data(), ";12?");
		assertEquals(event.getTrack3Data(), ";345?");
	}
}

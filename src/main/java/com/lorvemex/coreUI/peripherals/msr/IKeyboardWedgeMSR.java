/*
 * Stripe reader whose card data arrives as one string, which parseData splits into tracks, with
 * setters for each track's start character and for the terminator.
 */
package com.lorvemex.coreUI.peripherals.msr;

public interface IKeyboardWedgeMSR extends IMSR
{
	public IMagneticStripeDataEvent parseData(String data);
	public void setTrack1Start(char track1Start);
	public void setTrack2Start(char track2Start);
	public void setTrack3Start(char track3Start);
	public void setTerminator(char terminator);
}

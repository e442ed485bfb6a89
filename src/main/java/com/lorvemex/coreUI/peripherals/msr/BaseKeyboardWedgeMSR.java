/*
 * Turns the single string typed by a keyboard-wedge card reader into a magnetic stripe event with
 * up to three tracks. parseData walks the input left to right, using track 2's start to end track
 * 1 and track 3's start to end track 2 when no '?' closes it. It checks an LRC character from
 * calculateLRC when one follows a '?' and rewraps each track found in the standard sentinels. The
 * open, claim, release and close hooks do no device work.
 */
package com.lorvemex.coreUI.peripherals.msr;

import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.events.IEventExecutor;
import com.lorvemex.coreUI.peripherals.DeviceBase;
import com.lorvemex.coreUI.peripherals.DeviceException;

public class BaseKeyboardWedgeMSR extends DeviceBase implements IMSR, IKeyboardWedgeMSR
{
	public static final String MODEL = "Base Keyboard Wedge MSR";
	
	/**
	 * Default characters that open each track in the wedge output; the '*' for track 3 differs
	 * from the ';' that parseData writes when it rebuilds track 3.
	 */
	public static final char DEFAULT_TRACK1_START = '%';
	public static final char DEFAULT_TRACK2_START = ';';
	public static final char DEFAULT_TRACK3_START = '*';
	public static final char DEFAULT_TERMINATOR = '\n';
	
	/**
	 * A start character of 0 turns a track off: tracks 1 and 3 are then not searched for, and a
	 * track 2 start of 0 makes parseData treat the whole input as track 2.
	 */
	protected char track1Start = DEFAULT_TRACK1_START;
	protected char track2Start = DEFAULT_TRACK2_START;
	protected char track3Start = DEFAULT_TRACK3_START;
	protected char terminator = DEFAULT_TERMINATOR;

	/** Constructor */
	public BaseKeyboardWedgeMSR(String name, String address, IEventExecutor eventExecutor)
	{
		super(name, address, eventExecutor);
	}

	public BaseKeyboardWedgeMSR()
	{
		// Nothing to do here.
	}
	
    @Override
    public String getModel()
    {
        return MODEL;
    }
    
    public void setTrack1Start(char track1Start)
    {
    	this.track1Start = track1Start;
    }

    public void setTrack2Start(char track2Start)
    {
    	this.track2Start = track2Start;
    }

    public void setTrack3Start(char track3Start)
    {
    	this.track3Start = track3Start;
    }

    public void setTerminator(char terminator)
    {
    	this.terminator = terminator;
    }

	/* (non-Javadoc)
	 * @see com.lorvemex.coreUI.peripherals.msr.IKeyboardWedgeMSR#parseData(java.lang.String)
	 */
	public IMagneticStripeDataEvent parseData(String data)
	{
        // Positions carry from one track's search to the next: the start indexes may hold a start
        // already found while ending the prior track, and the end indexes mark where the next
        // search begins. For "%B123?;456?" the result is track 1 "%B123?", track 2 ";456?" and no
        // track 3.
        String track1 = "";
        String track2 = "";
        String track3 = "";
        int track1StartIndex = 0;
        int track2StartIndex = 0;
        int track3StartIndex = 0;
        int track1EndIndex = 0;
        int track2EndIndex = 0;
		
        MagneticStripeDataEvent event = new MagneticStripeDataEvent();
        
        // No track 2 start configured: treat the whole input as track 2.
        if (track2Start == 0)
        {
        	// The last character is read, so data must be non-empty here; "1234" becomes ";1234?",
        	// and "1234?" becomes ";1234?" with no second end sentinel.
        	if (data.charAt(data.length() - 1) == TRACK2_END_SENTINEL)
        	{
        		track2 = TRACK2_START_SENTINEL + data;
        	}
        	else
        	{
        		track2 = TRACK2_START_SENTINEL + data + TRACK2_END_SENTINEL;
        	}
        }
        else
        {
        	// Get Track 1 if configured.
            if ( track1Start != 0 && (track1StartIndex = data.indexOf(track1Start)) != -1)
            {
                // Skip over the open sentinel.
                track1StartIndex++;

                // Get Track 2 start, which indicates end of track 1
                 track1EndIndex = track2StartIndex = data.indexOf(track2Start, track1StartIndex);
                 // Track 1 ends before track 2's start, in one of three layouts: '?' just before
                 // it, '?' then an LRC character, or neither. In "%AB?x;9?" the ';' at index 5 has
                 // 'x' before it and '?' two back, so track 1 is "AB" and 'x' is checked as its
                 // LRC.
                 if (track1EndIndex != -1)
                 {
                     // Test for close sentinel
                     if (data.charAt(track1EndIndex - 1) == TRACK1_END_SENTINEL)
                     {
                         // Get track 1 end, 
                         // -1 to skip over the close sentinel
                         track1 = data.substring(track1StartIndex, track1EndIndex - 1);
                     }
                     else if (track1EndIndex > 2 
                             && data.charAt(track1EndIndex - 2) == TRACK1_END_SENTINEL)
                     {
                         // Get track 1 end,
                         // -2 to skip over the close sentinel and LRC
                         track1 = data.substring(track1StartIndex, track1EndIndex - 2);
                         //  Test the LRC
                         if (calculateLRC(track1 + TRACK1_END_SENTINEL) != data.charAt(track1EndIndex - 1) )
                         {
                             // A bad LRC empties the track and records an error on the event
                             // instead of throwing, so parsing goes on to track 2.
                             track1 = "";
                             event.addError(new Error("Invalid LRC Track 1"));
                         }
                     }
                     else
                     {
                         // Couldn't find the end, so use Track 2 start as end.
                         track1 = data.substring(track1StartIndex, track1EndIndex);
                     }
                 }
                 else
                 {
                     // Couldn't find Track 2 start, assume there is not one.
                     // Look for a ? as LRC start
                     track1EndIndex  = data.indexOf(TRACK1_END_SENTINEL, track1StartIndex);
                     // With no track 2 start after track 1, track2StartIndex is now -1; track 1
                     // ends at the next '?' or at the end of data, and track1EndIndex moves past
                     // the '?' for the track 2 search.
                     if (track1EndIndex != -1)
                     {
                         track1 = data.substring(track1StartIndex, track1EndIndex);
                         track1EndIndex++;
                     }
                     else
                     {
                         // No ? end sentinel. Set end of Track 1 to the end of data.
                         track1EndIndex = data.length();
                         track1 = data.substring(track1StartIndex, track1EndIndex);
                     }
                 }
                 if (track1.length() != 0)
                 {
                     // restore Magstripe standard format and add Track1
                     track1 = TRACK1_START_SENTINEL + track1 + TRACK1_END_SENTINEL;
                 }
            }
            // A positive track2StartIndex is the start already found while ending track 1;
            // otherwise track 2 is sought from track1EndIndex, which is 0 when track 1 was absent
            // or not configured.
            if (track2StartIndex > 0 
                    || (track2StartIndex = data.indexOf(track2Start, track1EndIndex)) != -1)
            {
                // Skip over the open sentinel.
                track2StartIndex++;
                
                // Get Track 2 end
                track2EndIndex = data.indexOf(TRACK2_END_SENTINEL, track2StartIndex);
                if (track2EndIndex != -1)
                {
                    // Found end Sentinel
                    track2 = data.substring(track2StartIndex, track2EndIndex);
                    // track2EndIndex now points just past the '?'. The next character is taken as
                    // an LRC if it is the last in the data, or if more follow and it is not track
                    // 3's start. It is not skipped, so track 3 is sought from it on.
                    track2EndIndex++;
                    
                    // Test for LRC
                    if ((track2EndIndex == (data.length() - 1))
                            || (track2EndIndex < (data.length() - 1) 
                                    && track3Start != 0 
                                    && data.charAt(track2EndIndex) != track3Start))
                    {
                        // Found LRC, verify LRC
                        if (calculateLRC(track2 + TRACK2_END_SENTINEL) != data.charAt(track2EndIndex))
                        {
                            track2 = "";
                            event.addError(new Error("Invalid LRC Track 2"));
                        }
                    }
                }
                else
                {
                    // Could not find Track 2 close sentinel, assume there is not one.
                    
                    // No end sentinel, so use track 3 as end
                    if (track3Start != 0)
                    {
                        // Without a '?', track 2 runs to track 3's start, kept in track3StartIndex
                        // for reuse; if track3Start is 0, track2EndIndex is still -1 from the
                        // failed search and track 2 runs to the end.
                        track2EndIndex = track3StartIndex = data.indexOf(track3Start, track2StartIndex);
                    }
                    if (track2EndIndex != -1)
                    {
                        // Found Track 3 start, use it as track 2 end sentinel
                        track2 = data.substring(track2StartIndex, track2EndIndex);
                    }
                    else
                    {
                        // No track 3, set end to end of data
                        track2EndIndex = data.length();
                        track2 = data.substring(track2StartIndex, track2EndIndex);
                    }
                }
                if (track2.length() != 0)
                {
                    track2 = TRACK2_START_SENTINEL + track2 + TRACK2_END_SENTINEL;
                }
            }
            else
            {
                // A missing track 2 is recorded but parsing continues; track2EndIndex stays 0, so
                // track 3 is then sought from the start of the data.
                event.addError(new Error("No Track 2 data in input"));
            }
            // Get Track 3
            if (track3Start != 0
            		&& track2EndIndex < data.length() 
                    && (track3StartIndex > 0 
                    || (track3StartIndex = data.indexOf(track3Start, track2EndIndex)) != -1))
            {
                track3StartIndex++;
                int track3EndIndex = data.indexOf(TRACK3_END_SENTINEL, track3StartIndex);
                if (track3EndIndex != -1)
                {
                    track3 = data.substring(track3StartIndex, track3EndIndex);
                    track3EndIndex++;
                }
                else
                {
                    track3EndIndex = data.length();
                    track3 = data.substring(track3StartIndex, track3EndIndex);
                }
                
                if (track3.length() != 0)
                {
                    track3 = TRACK3_START_SENTINEL + track3 + TRACK3_END_SENTINEL;
                }
            }
        }
        
        // Add track info to the event as it is being created. 
        
        try
        {
        	// Each setter failure is added to the event's errors instead of being thrown, so one
        	// refused value does not stop the remaining setters or escape the method.
        	event.setEventSource(getName());
        }
        catch (PropertyValidationException pve)
        {
            event.addError(new Error(pve));
        }
        
        try
        {
        	event.setTrack1Data(track1);
        }
        catch (PropertyValidationException pve)
        {
        	event.addError(new Error(pve));
        }
        try
        {
        	event.setTrack2Data(track2);
        }
        catch (PropertyValidationException pe)
        {
        	event.addError(new Error(pe));
        }
        try
        {
        	event.setTrack3Data(track3);
        }
        catch (PropertyValidationException pe)
        {
        	event.addError(new Error(pe));
        }
        return event;
	}
	
    /**
     * XORs the low four bits of every character, giving 0 to 15, then ORs in 0x30 to produce a
     * character from '0' to '?'. For "1234?" the nibbles 1, 2, 3, 4 and 15 XOR to 11, giving 0x3B,
     * which is ';'.
     */
    protected char calculateLRC(String data)
    {
        // Compute LRC
        byte lrc = 0;
        for(int i = 0; i < data.length(); i++ )
        {
            lrc = (byte) (lrc ^ (byte) (data.charAt(i) & 0x0f));
        }
        // Convert to printable character
        return (char) (lrc | 0x30);
    }

	protected boolean openDevice() throws DeviceException
	{
		return true;
	}

	protected void claimDevice(long timeout) throws DeviceException
	{
	}

	protected void releaseDevice() throws DeviceException
	{
	}

	protected void closeDevice() throws DeviceException
	{
	}

}

package com.lorvemex.coreUI.peripherals.msr;

import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.coreUI.peripherals.DeviceEvent;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * This event represents magnetic stripe data from a device.  The tracks will be included if they are available.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MagneticStripeDataEvent", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = "magneticStripeDataEvent", namespace = "http://www.lorvemex.com/core")
public class MagneticStripeDataEvent extends DeviceEvent implements IMagneticStripeDataEvent
{
    public static final String ENTITY_NAME = "magneticStripeDataEvent";
    public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");
    private static final long serialVersionUID = 1L;
    /** The name of this event type. */
	public static final String MAGNETIC_STRIPE_DATA_EVENT_TYPE = "MagneticStripeDataEventType";
	/** The name of this event. */
	public static final String MAGNETIC_STRIPE_DATA_EVENT = "MagneticStripeData";
	private static Logger logger = Logger.getLogger(MagneticStripeDataEvent.class.getName());
	
	/** The type of magnetic stripe data that was read */
	private IMagneticStripeDataEvent.Type type = IMagneticStripeDataEvent.Type.CARD;
	/** The data from track 1 */
	private String track1Data = "";
	/** The data from track 2 */
	private String track2Data = "";
	/** The data from track 3 */
	private String track3Data = "";
	/** The data from track 4 */
	private String track4Data = "";

	/**
	 * Errors are not written to XML and stay null until the first addError call.
	 */
	@XmlTransient
	private List<Error> errors = null;

	/**
     * Initialisation constructor
     */
    public MagneticStripeDataEvent()
    {
        // Passes this class's own event type and name instead of the generic device ones.
        super(MAGNETIC_STRIPE_DATA_EVENT_TYPE, MAGNETIC_STRIPE_DATA_EVENT);
    }

    /**
     * Constructor which allows the client to set the event source and the data from tracks 1 to 3.
     *
     * @param eventSource
     *            the source of the event.
     * @param track1Data
     *            the data from track 1.
     * @param track2Data
     *            the data from track 2
     * @param track3Data
     *            the data from track 3
     */
    public MagneticStripeDataEvent(String eventSource, String track1Data, String track2Data, String track3Data)
    {
        // Calls the no-argument constructor first so the event carries the magnetic stripe type
        // and name before any property is set.
        this();
        try
		{
			// Each setter has its own try block so a null in one argument is logged and the
			// remaining values are still applied; a rejected value keeps its default, which is an
			// empty string for the tracks.
			this.setEventSource(eventSource);
		}
		catch (PropertyValidationException pve)
		{
			logger.log(1000, "MagneticStripeDataEvent " + pve);
		}
		try
		{
			this.setTrack1Data(track1Data);
		}
		catch (PropertyValidationException pve)
		{
			logger.log(1000, "MagneticStripeDataEvent " + pve);
		}
		try
		{
			this.setTrack2Data(track2Data);
		}
		catch (PropertyValidationException pve)
		{
			logger.log(1000, "MagneticStripeDataEvent " + pve);
		}
		try
		{
			this.setTrack3Data(track3Data);
		}
		catch (PropertyValidationException pve)
		{
			logger.log(1000, "MagneticStripeDataEvent " + pve);
		}
    }

    /* (non-Javadoc)
     * @see com.lorvemex.coreUI.peripherals.msr.IMagneticStripeDataEvent#getType()
     */
    public IMagneticStripeDataEvent.Type getType()
    {
        return type;
    }

    /* (non-Javadoc)
     * @see com.lorvemex.coreUI.peripherals.msr.IMagneticStripeDataEvent#setType(com.lorvemex.coreUI.peripherals.msr.IMagneticStripeDataEvent.Type)
     */
    public void setType(IMagneticStripeDataEvent.Type type) throws PropertyValidationException
	{
		// The type defaults to CARD and can never be set back to null.
		if (type == null)
		{
			throw new PropertyValidationException("type", type, "CannotBeNull", "CANNOT_BE_NULL");
		}
		this.type = type;
	}

	/* (non-Javadoc)
	 * @see com.lorvemex.coreUI.peripherals.msr.IMagneticStripeDataEvent#getTrack1Data()
	 */
	public String getTrack1Data()
    {
        return track1Data;
    }
	/* (non-Javadoc)
	 * @see com.lorvemex.coreUI.peripherals.msr.IMagneticStripeDataEvent#setTrack1Data(java.lang.String)
	 */
	public void setTrack1Data(String track1Data) throws PropertyValidationException
    {
		// Tracks default to empty strings and reject null, so callers can rely on a non-null
		// value.
		if (track1Data == null)
		{
			throw new PropertyValidationException("track1", track1Data, "CannotBeNull", "CANNOT_BE_NULL");
		}
		this.track1Data = track1Data;
    }
	/* (non-Javadoc)
	 * @see com.lorvemex.coreUI.peripherals.msr.IMagneticStripeDataEvent#getTrack2Data()
	 */
	public String getTrack2Data()
    {
        return this.track2Data;
    }
	/* (non-Javadoc)
	 * @see com.lorvemex.coreUI.peripherals.msr.IMagneticStripeDataEvent#setTrack2Data(java.lang.String)
	 */
	public void setTrack2Data(String track2Data) throws PropertyValidationException
    {
		if (track2Data == null)
		{
			throw new PropertyValidationException("track2", track2Data, "CannotBeNull", "CANNOT_BE_NULL");
		}
		this.track2Data = track2Data;
    }
	/* (non-Javadoc)
	 * @see com.lorvemex.coreUI.peripherals.msr.IMagneticStripeDataEvent#getTrack3Data()
	 */
	public String getTrack3Data()
    {
        return this.track3Data;
    }
	/* (non-Javadoc)
	 * @see com.lorvemex.coreUI.peripherals.msr.IMagneticStripeDataEvent#setTrack3Data(java.lang.String)
	 */
	public void setTrack3Data(String track3Data) throws PropertyValidationException
    {
		if (track3Data == null)
		{
			throw new PropertyValidationException("track3", track3Data, "CannotBeNull", "CANNOT_BE_NULL");
		}
		this.track3Data = track3Data;
	}
	/* (non-Javadoc)
	 * @see com.lorvemex.coreUI.peripherals.msr.IMagneticStripeDataEvent#getTrack4Data()
	 */
	public String getTrack4Data()
	{
	    return track4Data;
	}
	/* (non-Javadoc)
	 * @see com.lorvemex.coreUI.peripherals.msr.IMagneticStripeDataEvent#setTrack4Data(java.lang.String)
	 */
	public void setTrack4Data(String track4Data) throws PropertyValidationException
	{
		if (track4Data == null)
		{
			throw new PropertyValidationException("track4", track4Data, "CannotBeNull", "CANNOT_BE_NULL");
		}
	    this.track4Data = track4Data;
	}
	
	/* (non-Javadoc)
	 * @see com.lorvemex.coreUI.peripherals.msr.IMagneticStripeDataEvent#getErrors()
	 */
	public List<Error> getErrors()
	{
		// Returns null, not an empty list, when no error was ever added, and hands out the
		// internal list itself.
		return errors;
	}

	public void addError(Error e)
	{
		// The list is created lazily on the first error so events without errors carry no list.
		if (errors == null)
		{
			errors = new ArrayList<Error>();
		}
		errors.add(e);
	}
	
	public QName getEntityQName()
	{
		return ENTITY_QNAME;
	}
}

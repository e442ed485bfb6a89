package com.lorvemex.coreUI.peripherals.cashdrawer;

import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.validators.Required;
import com.lorvemex.coreUI.peripherals.DeviceEvent;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * Class CashdrawerStatusEvent.
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="CashdrawerStatusEvent", namespace="http://www.lorvemex.com/core",
    propOrder={"drawerOpen", "openRequested", "openFailed", "drawerOpenTime"})
@XmlRootElement(namespace="http://www.lorvemex.com/core", name=CashdrawerStatusEvent.ENTITY_NAME)
public class CashdrawerStatusEvent extends DeviceEvent
    implements ICashdrawerStatusEvent
{
    //====================================================================================================
    // constants

    /** The entity name. */
    public static final String ENTITY_NAME = "cashdrawerStatusEvent";
    
    /** The entity qualified name. */
    public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");
    
	// Bump only when the serialized field layout changes incompatibly.
	private static final long serialVersionUID = 1L;

	/** The event type. */
	public static final String CASHDRAWER_STATUS_EVENT_TYPE = "CashdrawerStatusEventType";
	
	/** The event name. */
	public static final String CASHDRAWER_STATUS_EVENT = "CashdrawerStatus";
	
	// Listed in propOrder, so XML elements follow that order rather than the order of declaration
	// here.
	private boolean drawerOpen = false;	
	// Stays 0 unless the drawerOpenTime constructor or its setter sets it.
	private int drawerOpenTime = 0;	

	// Defaults to false; none of the constructors set it.
	private boolean openRequested = false;
	// Defaults to false; none of the constructors set it.
	private boolean openFailed = false;
	

    //====================================================================================================
    // constructors

	/**
     * Constructs an empty CashdrawerStatusEvent
     */
    public CashdrawerStatusEvent()
    {
        // The drawer state fields keep their defaults: closed, not requested, not failed, time 0.
        super(CASHDRAWER_STATUS_EVENT_TYPE, CASHDRAWER_STATUS_EVENT);
    }


    /**
     * Constructs a CashdrawerStatusEvent.
     * @param eventSource The object that is the source of the event.
     * @param drawerOpen Whether the cash drawer is open.
     */
	public CashdrawerStatusEvent(String eventSource, boolean drawerOpen) {
    	this();
    	
        // A validation failure is ignored, leaving the source unset while the event is still
        // built.
        try { setEventSource(eventSource); }
        catch (PropertyValidationException ex) { }
        
        // setDrawerOpen never throws in its shown body, so this catch only covers an override that
        // does.
        try { setDrawerOpen(drawerOpen); }
        catch (PropertyValidationException ex) { }
    }


    /**
     * Constructs a CashdrawerStatusEvent.
     * @param eventSource The object that is the source of the event.
     * @param drawerOpenTime How long the cash drawer has been open.
     */
    public CashdrawerStatusEvent(String eventSource, int drawerOpenTime) {
    	this();
    	
        try { setEventSource(eventSource); }
        catch (PropertyValidationException ex) { }
        
        // Both setters share one try, so if setDrawerOpen threw, the open time would not be set.
        try { 
        	// An open time implies the drawer is open, so drawerOpen is forced true.
        	setDrawerOpen(true);
        	setDrawerOpenTime(drawerOpenTime);
        }
        catch (PropertyValidationException ex) { }
    }


    //====================================================================================================
    // properties

    
    /**
     * Sets a bool drawerOpen.  Required
     * @param drawerOpen The new value.
	 * @exception PropertyValidationException If new value fails Validator.validate - see Validator#validate.
     */
	@Override
	@Required
	public void setDrawerOpen(boolean drawerOpen) throws PropertyValidationException
	{
		// @Required is on the setter; the assignment itself does no checking.
		this.drawerOpen = drawerOpen;
	}

	
    /**
     * Gets the bool drawerOpen.
     * @return the drawerOpen.
     */
	@Override
	public boolean getDrawerOpen() {
    	return this.drawerOpen;
    }
	
   
    /**
     * Sets a int drawerOpenTime.  Not Required
     * @param drawerOpenTime The new value.
	 * @exception PropertyValidationException If new value fails Validator.validate - see Validator#validate.
     */
	@Override
	public void setDrawerOpenTime(int drawerOpenTime) throws PropertyValidationException
	{
		// Stored as given, with no range check; negative values are kept.
		this.drawerOpenTime = drawerOpenTime;
	}

	
    /**
     * Gets the int drawerOpenTime.
     * @return the drawerOpenTime.
     */
	@Override
	public int getDrawerOpenTime() {
    	return this.drawerOpenTime;
    }
	
    
    /**
     * Sets a bool openRequested.  Required
     * @param openRequested The new value.
	 * @exception PropertyValidationException If new value fails Validator.validate - see Validator#validate.
     */
	@Override
	@Required
	public void setOpenRequested(boolean openRequested) throws PropertyValidationException
	{
		this.openRequested = openRequested;
	}


    /**
     * Gets the bool openRequested.
     * @return the openRequested.
     */
	@Override
	public boolean getOpenRequested() {
    	return this.openRequested;
    }


    /**
     * Sets a bool openFailed.  Required
     * @param openFailed The new value.
	 * @exception PropertyValidationException If new value fails Validator.validate - see Validator#validate.
     */
	@Override
	@Required
	public void setOpenFailed(boolean openFailed) throws PropertyValidationException
	{
		this.openFailed = openFailed;
	}


    /**
     * Gets the bool openFailed.
     * @return the openFailed.
     */
	@Override
	public boolean getOpenFailed() {
    	return this.openFailed;
    }
	    
    //========================================================================================================
    // interface IEntity : methods


	/**
	 * Gets the entity qualified name.
	 */
	public QName getEntityQName()
    {
        return ENTITY_QNAME;
    }
	
	// Only drawerOpen and openRequested are appended; openFailed and drawerOpenTime are left out
	// of the string.
	@Override
	public String toString() {
		String s = super.toString();
		
		s += (" drawerOpen=" + getDrawerOpen());
		s += (" openRequested=" + getOpenRequested());
		
		return s;
	}
	
}

/*
 * Builds cash acceptor status events by adding an ICashAcceptor.Status value to DeviceStatusEvent,
 * and serves as the base for the deposited and returned events. The public constructors start from
 * the no-arg one, which fixes the status type and name. The protected pair lets subclasses give
 * their own type and name while reusing the source and status handling. Validation errors from
 * setEventSource and setErrorCode are caught and discarded, so construction never throws and a
 * rejected value leaves the base default in place. The final get...Value methods return fixed
 * ICashAcceptor constants and read no instance state.
 */
package com.lorvemex.coreUI.peripherals.cashAcceptor;

import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.coreUI.peripherals.DeviceStatusEvent;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * CashAcceptorStatusEvent.
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="CashAcceptorStatusEvent", namespace="http://www.lorvemex.com/core")
@XmlRootElement(namespace="http://www.lorvemex.com/core", name=CashAcceptorStatusEvent.ENTITY_NAME)
public class CashAcceptorStatusEvent extends DeviceStatusEvent
    implements ICashAcceptorStatusEvent
{
    private static final long serialVersionUID = 1L;

    //====================================================================================================
    // constants

    /** The entity name. */
    public static final String ENTITY_NAME = "cashAcceptorStatusEvent";
    
    /** The entity qualified name. */
    public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");
    
    /** The event type. */
    public static final String CASH_ACCEPTOR_STATUS_EVENT_TYPE = "CashAcceptorStatusEventType";
    
    /** The event name. */
    public static final String CASH_ACCEPTOR_STATUS_EVENT = "CashAcceptorStatus";
    

    //====================================================================================================
    // status values
    /** General error. */
    public final int getGeneralErrorValue()
    {
        // Unlike the other value getters, this returns an int error code (6001), the kind passed
        // to setErrorCode, rather than a Status.
        return ICashAcceptor.ERROR_CASH_ACCEPTOR_GENERAL;
    }

    /** Ok. */
    public final ICashAcceptor.Status getOkValue()
    {
        return ICashAcceptor.Status.OK;
    }

    /** Jammed. */
    public final ICashAcceptor.Status getJammedValue()
    {
        return ICashAcceptor.Status.JAMMED;
    }

    /** Full. */
    public final ICashAcceptor.Status getFullValue()
    {
        return ICashAcceptor.Status.FULL;
    }

    /** Near full. */
    public final ICashAcceptor.Status getNearFullValue()
    {
        return ICashAcceptor.Status.NEAR_FULL;
    }
    

    //====================================================================================================
    // members
    private ICashAcceptor.Status status = ICashAcceptor.Status.OK;
    

    //====================================================================================================
    // constructors
    
    /**
     * Constructs an empty CashAcceptorStatusEvent
     */
    public CashAcceptorStatusEvent()
    {
        super(CASH_ACCEPTOR_STATUS_EVENT_TYPE, CASH_ACCEPTOR_STATUS_EVENT);
    }


    /**
     * Constructs a CashAcceptorStatusEvent.
     */
    public CashAcceptorStatusEvent(String eventSource, ICashAcceptor.Status status)
    {
        // Runs first so the status event type and name are set before the source and status.
        this();

        try { setEventSource(eventSource); }
        catch (PropertyValidationException ex) { }

        // Assigned without a check, so a null status is kept as given.
        this.status = status;
    }


    /**
     * Constructs a CashAcceptorStatusEvent.
     */
    public CashAcceptorStatusEvent(String eventSource, ICashAcceptor.Status status, boolean open, boolean online, int errorCode)
    {
        // Chains through the two-argument constructor, so source and status are set before the
        // open, online and error fields.
        this(eventSource, status);

        setOpen(open);
        setOnline(online);
        // If the code is rejected, the exception is swallowed and the error code keeps the value
        // the base already holds.
        try { setErrorCode(errorCode); }
        catch (PropertyValidationException ex) { }
    }


    /**
     * Used by the no-arg constructors of subclasses so that their type and name replace the status
     * ones.
     */
    protected CashAcceptorStatusEvent(String eventType, String eventName)
    {
        super(eventType, eventName);
    }


    /**
     * Same steps as the public two-argument constructor, but with a caller-supplied type and name;
     * both subclass full constructors use it.
     */
    protected CashAcceptorStatusEvent(String eventType, String eventName, String eventSource, ICashAcceptor.Status status)
    {
        super(eventType, eventName);

        try { setEventSource(eventSource); }
        catch (PropertyValidationException ex) { }

        this.status = status;
    }


    //====================================================================================================
    // properties

    @Override
    public ICashAcceptor.Status getStatus() {
    	return status;
    }
    

    /**
     * Declares PropertyValidationException but assigns without validation, so it never throws
     * here.
     */
    public void setStatus(ICashAcceptor.Status status) throws PropertyValidationException {
    	this.status = status;
    }


    //====================================================================================================
    // public methods

    /** To satisfy {@link IEntity#getEntityQName()}.  Entities should override this to return their particular QName. */
    public QName getEntityQName()
    {
        // Subclasses override this; one that does not would report the cashAcceptorStatusEvent
        // QName.
        return ENTITY_QNAME;
    }
}

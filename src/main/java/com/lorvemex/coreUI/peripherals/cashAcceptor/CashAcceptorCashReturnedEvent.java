/*
 * Carries one cash acceptor return as a JAXB-serializable device event: the amount handed back and
 * its currency id, on top of the Status from CashAcceptorStatusEvent. The full constructor passes
 * the fixed returned type and name, the source and the status to the protected base constructor,
 * then stores the amount and currency unchecked. The no-arg constructor, used by JAXB, leaves the
 * amount at zero and the currency empty. With no setters, these fields change only through
 * construction or JAXB's field access.
 */
package com.lorvemex.coreUI.peripherals.cashAcceptor;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="CashAcceptorCashReturnedEvent", namespace="http://www.lorvemex.com/core")
@XmlRootElement(namespace="http://www.lorvemex.com/core", name=CashAcceptorCashReturnedEvent.ENTITY_NAME)
public class CashAcceptorCashReturnedEvent extends CashAcceptorStatusEvent
    implements ICashAcceptorCashReturnedEvent
{
    private static final long serialVersionUID = 1L;

    //====================================================================================================
    // constants

    /** The entity name. */
    public static final String ENTITY_NAME = "cashAcceptorCashReturnedEvent";
    
    /** The entity qualified name. */
    public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");
    
    /** The event type. */
    public static final String CASH_ACCEPTOR_CASH_RETURNED_EVENT_TYPE = "CashAcceptorCashReturnedEventType";
    
    /** The event name. */
    public static final String CASH_ACCEPTOR_CASH_RETURNED_EVENT = "CashAcceptorCashReturned";
    

    //====================================================================================================
    // members
    private long amountReturned = 0L;
    /**
     * Empty string only for the no-arg constructor; the four-argument constructor stores any
     * value, null included.
     */
    private String currencyId = "";
    

    //====================================================================================================
    // constructors
    
    /**
     * Constructs an empty CashAcceptorCashReturnedEvent
     */
    public CashAcceptorCashReturnedEvent()
    {
        super(CASH_ACCEPTOR_CASH_RETURNED_EVENT_TYPE, CASH_ACCEPTOR_CASH_RETURNED_EVENT);
    }


    /**
     * Constructs a CashAcceptorCashReturnedEvent.
     */
    public CashAcceptorCashReturnedEvent(String eventSource, ICashAcceptor.Status status, long amountReturned, String currencyId)
    {
        // Using the returned-event constants rather than the status ones is what gives this event
        // its own type and name; a source the base rejects is dropped without error.
        super(CASH_ACCEPTOR_CASH_RETURNED_EVENT_TYPE, CASH_ACCEPTOR_CASH_RETURNED_EVENT,
        		eventSource, status);
        this.amountReturned = amountReturned;
        this.currencyId = currencyId;
    }


    //====================================================================================================
    // properties

    @Override
    public long getAmountReturned() {
    	return amountReturned;
    }
    

    @Override
    public String getCurrencyId() {
    	return currencyId;
    }


    //====================================================================================================
    // public methods

    /** To satisfy {@link IEntity#getEntityQName()}.  Entities should override this to return their particular QName. */
    @Override
    public QName getEntityQName()
    {
        // Overrides the base so marshalled output and entity lookups see
        // cashAcceptorCashReturnedEvent, not cashAcceptorStatusEvent.
        return ENTITY_QNAME;
    }
}

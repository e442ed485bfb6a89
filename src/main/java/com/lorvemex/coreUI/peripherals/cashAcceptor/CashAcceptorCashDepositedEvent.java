/*
 * Carries one cash acceptor deposit as a JAXB-serializable device event: the amount just
 * deposited, a running total and the currency id, on top of the Status held by
 * CashAcceptorStatusEvent. The five-argument constructor passes the fixed deposited type and name,
 * the source and the status to the protected base constructor, then stores the three values
 * unchecked. Field access lets JAXB fill the private fields directly, because the class has no
 * setters. The no-arg constructor, which JAXB needs, leaves both amounts at zero and the currency
 * empty.
 */
package com.lorvemex.coreUI.peripherals.cashAcceptor;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="CashAcceptorCashDepositedEvent", namespace="http://www.lorvemex.com/core")
@XmlRootElement(namespace="http://www.lorvemex.com/core", name=CashAcceptorCashDepositedEvent.ENTITY_NAME)
public class CashAcceptorCashDepositedEvent extends CashAcceptorStatusEvent
    implements ICashAcceptorCashDepositedEvent
{
    private static final long serialVersionUID = 1L;

    //====================================================================================================
    // constants

    /** The entity name. */
    public static final String ENTITY_NAME = "cashAcceptorCashDepositedEvent";
    
    /** The entity qualified name. */
    public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");
    
    /** The event type. */
    public static final String CASH_ACCEPTOR_CASH_DEPOSITED_EVENT_TYPE = "CashAcceptorCashDepositedEventType";
    
    /** The event name. */
    public static final String CASH_ACCEPTOR_CASH_DEPOSITED_EVENT = "CashAcceptorCashDeposited";
    

    //====================================================================================================
    // members
    private long amountDeposited = 0L;
    /**
     * Stored exactly as passed; the class never derives it from amountDeposited or checks that it
     * is at least that amount.
     */
    private long totalAmountDeposited = 0L;
    /**
     * Empty string only for the no-arg constructor; the full constructor stores whatever it is
     * given, null included.
     */
    private String currencyId = "";
    

    //====================================================================================================
    // constructors
    
    /**
     * Constructs an empty CashAcceptorCashDepositedEvent
     */
    public CashAcceptorCashDepositedEvent()
    {
        super(CASH_ACCEPTOR_CASH_DEPOSITED_EVENT_TYPE, CASH_ACCEPTOR_CASH_DEPOSITED_EVENT);
    }


    /**
     * Constructs a CashAcceptorCashDepositedEvent.
     */
    public CashAcceptorCashDepositedEvent(String eventSource, ICashAcceptor.Status status, long amountDeposited, String currencyId, long totalAmountDeposited)
    {
        // The fixed type and name constants make every instance report the deposited event type. A
        // source rejected by setEventSource in the base is dropped silently.
        super(CASH_ACCEPTOR_CASH_DEPOSITED_EVENT_TYPE, CASH_ACCEPTOR_CASH_DEPOSITED_EVENT,
        		eventSource, status);
        this.amountDeposited = amountDeposited;
        this.currencyId = currencyId;
        this.totalAmountDeposited = totalAmountDeposited;
    }


    //====================================================================================================
    // properties

    @Override
    public long getAmountDeposited() {
    	return amountDeposited;
    }
    

    @Override
    public long getTotalAmountDeposited() {
    	return totalAmountDeposited;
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
        // Returns this event's own QName, which matches its root element, in place of the
        // inherited status-event QName.
        return ENTITY_QNAME;
    }
}

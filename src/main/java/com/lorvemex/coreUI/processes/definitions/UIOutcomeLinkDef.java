package com.lorvemex.coreUI.processes.definitions;

import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.entities.PropertyValidationException;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * Definition of (outcome) User Interface Link.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType( name = "UIOutcomeLinkDef", namespace = "http://www.lorvemex.com/core",
		  propOrder={"outcome"})
@XmlRootElement( name = "outcomeLink" , namespace = "http://www.lorvemex.com/core")
public class UIOutcomeLinkDef extends UILinkDef implements IUIOutcomeLinkDef
{
	private static final long serialVersionUID = 1L;
	
	public static final String ENTITY_NAME = "outcomeLink";
	public static final QName ENTITY_QNAME = new QName( "http://www.lorvemex.com/core", ENTITY_NAME, "core" );

	// Empty by default; the outcome is this link's selector in place of an action target.
	private String outcome = "";

    /**
     * Constructs an <code>UIOutcomeLinkDef</code>.
     */
    public UIOutcomeLinkDef()
    {
    	super();
    }

    /**
     * Constructs an <code>UIOutcomeLinkDef</code>.
     * 
     * @param linkID
     *            The ID of the link.
     * @param outcome
     *            The outcome.
     * @param stateID
     *            The ID of the state.
     */
    public UIOutcomeLinkDef( String linkID, String outcome, String stateID )
    {
    	// Outcome links target a state, so the action ID is always passed as empty.
    	super( linkID, "", stateID );
    	this.outcome = outcome;
    }

    /**
     * Constructs an <code>UIOutcomeLinkDef</code>.
     * 
     * @param linkID
     *            The ID of the link.
     * @param outcome
     *            The outcome.
     * @param stateID
     *            The ID of the state.
     */
    public UIOutcomeLinkDef( String linkID, IApplicationProcessOutcome outcome, String stateID )
    {
    	super( linkID, "", stateID );
        // Stores only the outcome's name; a null outcome throws NullPointerException.
        this.outcome = outcome.getName();
    }
    
    /** {@inheritDoc} */
    public void setOutcome( String outcome ) throws PropertyValidationException
    {
        this.outcome = outcome;
    }
    
    /** {@inheritDoc} */
    @Override
    public String getOutcome()
    {
        return outcome;
    }
	
    @Override
	public QName getEntityQName()
    {
    	return ENTITY_QNAME;
    }
}

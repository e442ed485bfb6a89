/*
 * Abstract base for links in a UI process definition. Each link is identified by linkID and points
 * at a target state or action, with an optional condition expression, comment and flow options.
 * The key comes from linkID alone: getKey builds a new UILinkDefKey and setKeyProperties reads the
 * ID back from an IUILinkDefKey. Fields are bound to XML directly in propOrder sequence.
 */
package com.lorvemex.coreUI.processes.definitions;

import com.lorvemex.core.entities.IEntityKey;
import com.lorvemex.core.entities.PropertyValidationException;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/** 
 * Abstract base class as a definition of (extendable generic link) User Interface Link.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType( name = "UILinkDef", namespace = "http://www.lorvemex.com/core",
		  propOrder={"linkID", "toStateID", "toActionID", "condition", "comment", "flowOptions"})
@XmlRootElement( name = "link" , namespace = "http://www.lorvemex.com/core")
public abstract class UILinkDef implements IUILinkDef
{
	public static final String 				ENTITY_NAME = "link";
	public static final QName 				ENTITY_QNAME = new QName( "http://www.lorvemex.com/core", ENTITY_NAME, "core" );

	@XmlTransient
	private String id = null;
	
	// Marked required for XML binding, and empty by default.
	@XmlElement(required=true)
	private String linkID = "";
	// The target IDs and the condition default to empty strings, while comment and flowOptions
	// default to null, so callers meet both forms of "unset".
	private String toStateID = "";
	private String toActionID = "";
	private String condition = "";
	private String comment = null;
	
	@XmlElement( name="flowOptions", type=FlowOptions.class )
	private IFlowOptions        flowOptions = null;
	
    /**
     * Constructs a <code>UILinkDef</code> with no initialisation.
     */
    public UILinkDef()
    {
    	super();
    }

    /**
     * Constructs a <code>UILinkDef</code>.
     * 
     * @param linkID linkID.
     * @param actionID actionID.
     * @param stateID stateID.
     */
    protected UILinkDef( String linkID, String actionID, String stateID )
    {
    	// Fields are assigned directly, so subclass overrides of setToStateID or setToActionID do
    	// not run here. For example, UIOutcomeLinkDef passes "" as the action and a state ID.
    	this.linkID = linkID;
    	this.toActionID = actionID;
    	this.toStateID = stateID;
    }

    public void setKeyProperties(IEntityKey key) 
    {
	    // Any key that is not an IUILinkDefKey, null included, is ignored and linkID stays as it
	    // was.
	    if (key instanceof IUILinkDefKey) 
	    {
	        this.linkID = ((IUILinkDefKey) key).getLinkID();
	    }
    }

	public IEntityKey getKey() 
	{
		// A new key on every call, carrying linkID only, so it follows later setLinkID changes.
		return new UILinkDefKey(linkID);
	}
    /**
     * @return the id.
     */
    public String getId() 
    {
        return this.id;
    }
    /**
     * Sets the id.
     * 
     * @param id
     *            The new value.
     */
    public void setId( final String id )
    {
        this.id = id;
    }

    /**
     * @return the linkID
     */
    public String getLinkID()
    {
        return linkID;
    }

    /**
     * @param linkID
     *            the linkID to set
     */
    public void setLinkID( String linkID ) throws PropertyValidationException
    {
        this.linkID = linkID;
    }

    /** {@inheritDoc} */
    public void setToStateID( String stateID ) throws PropertyValidationException
    {
        this.toStateID = stateID;
    }

    /** {@inheritDoc} */
    @Override
    public String getToStateID()
    {
        return toStateID;
    }

    /** {@inheritDoc} */
    public void setToActionID( String actionID ) throws PropertyValidationException
    {
        this.toActionID = actionID;
    }

    /** {@inheritDoc} */
    @Override
    public String getToActionID()
    {
        return toActionID;
    }

    /** {@inheritDoc} */
    public void setConditionalExpression( String condition ) throws PropertyValidationException
    {
        // Stored as given; the expression is not parsed or checked here. It is bound to XML under
        // the field name condition.
        this.condition = condition;
    }

    /** {@inheritDoc} */
    public String getConditionalExpression()
    {
        return condition;
    }

    /** {@inheritDoc} */
    public String getComment()
	{
		return comment;
	}

    /** {@inheritDoc} */
	public void setComment( String comment )
	{
		this.comment = comment;
	}

	/** {@inheritDoc} */
	public IFlowOptions getFlowOptions() 
	{
		return flowOptions;
	}

	/** {@inheritDoc} */
	public void setFlowOptions(IFlowOptions flowOptions) 
	{
		this.flowOptions = flowOptions;
	}
    
}

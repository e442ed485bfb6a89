/*
 * Key for a UI link that holds only linkID. It connects to BaseEntityKey through getPrimaryId and
 * setPrimaryId. It names UILinkDef as the keyed entity and its own linkKey element as its type.
 * UILinkDef.getKey builds one of these from the link's ID.
 */
package com.lorvemex.coreUI.processes.definitions;

import com.lorvemex.core.entities.BaseEntityKey;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.validators.Key;
import com.lorvemex.core.validators.Required;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/** 
 * Implementation of entity interface for (extendable generic link) User Interface Link specification.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType( name = "UILinkDefKey", namespace = "http://www.lorvemex.com/core")
@XmlRootElement( name = "linkKey" , namespace = "http://www.lorvemex.com/core")
public class UILinkDefKey extends BaseEntityKey implements IUILinkDefKey
{

	private static final long serialVersionUID = 1L;
	
	public static final String ENTITY_NAME = "linkKey";
	public static final QName ENTITY_QNAME = new QName( "http://www.lorvemex.com/core", ENTITY_NAME, "core" );
	
    @XmlTransient
    private String linkID = "";
    
    /**
     * Constructor
     *
     * @param linkID
     */
    public UILinkDefKey(String linkID)
    {
        // Assigned without markDirty, so a newly built key is not flagged as changed.
        this.linkID = linkID;
    }

    /**
     * Empty constructor.
     */
    public UILinkDefKey()
    {
        
    }
    
    /** {@inheritDoc} */
    @Override
    public String getLinkID()
    {
        return linkID;
    }

    /** {@inheritDoc} */
    @Required
    @Key
    public void setLinkID( String linkID ) throws PropertyValidationException
    {
        this.linkID = linkID;
        // Flags the key as modified after every call, even when the value is unchanged.
        this.markDirty();
    }

    /** {@inheritDoc} */
    @Override
    protected String getPrimaryId()
    {
        return getLinkID();
    }

    /** {@inheritDoc} */
    @Override
    protected void setPrimaryId( final String primaryId ) throws PropertyValidationException
    {
        // Delegates to setLinkID so generic primary-ID updates are also marked dirty.
        setLinkID( primaryId );
    }

    /** {@inheritDoc} */
    @Override
    public QName getKeyedEntityQName()
    {
        // Refers to the link entity, not to this key's own linkKey QName.
        return UILinkDef.ENTITY_QNAME;
    }

    /** {@inheritDoc} */
    @Override
    public String[][] getComponents()
    {
        // Returns {name, value} rows. For example, linkID "L1" gives {{"linkID","L1"}}.
        return new String[][]
               {
                    {"linkID", this.linkID}
                };
    }

	@Override
	public QName getEntityQName() 
	{
		return ENTITY_QNAME;
	}
    
}

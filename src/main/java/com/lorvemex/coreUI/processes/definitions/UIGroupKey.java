/*
 * Key for a UIGroup that holds only the group identifier. It plugs into BaseEntityKey through
 * getPrimaryId and setPrimaryId, which both go through groupId. The field is XmlTransient, so it
 * is not bound to XML directly. getComponents exposes it as a single name/value pair.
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
 * Key entity interface implementation for UIGroup.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType( name = "UIGroupKey", namespace = "http://www.lorvemex.com/core")
@XmlRootElement( name = "uiGroupKey" , namespace = "http://www.lorvemex.com/core")
public class UIGroupKey extends BaseEntityKey implements IUIGroupKey
{
	private static final long serialVersionUID = 1L;
	
	public static final 	String ENTITY_NAME = "uiGroupKey";
	public static final 	QName ENTITY_QNAME = new QName( "http://www.lorvemex.com/core", ENTITY_NAME, "core" );

	@XmlTransient
	private String groupId;

	/**
	 * Constructor.
	 * 
	 * @param groupId The group identifier.
	 */
	public UIGroupKey( final String groupId )
	{
		this.groupId = groupId;
	}

	/**
	 * Empty constructor.
	 */
	public UIGroupKey()
	{
		// Starts as an empty string, whereas new UIGroupKey(null) holds null.
		this.groupId = "";
	}

	/** {@inheritDoc} */
	@Override
	public String getGroupId()
	{
		return this.groupId;
	}

	/** {@inheritDoc} */
	@Required
	@Key
	public void setGroupId( final String groupId )
		throws PropertyValidationException
	{
		// The constructors assign the field without markDirty. Only this setter, and setPrimaryId
		// through it, flag the key as changed.
		this.groupId = groupId;
		markDirty();
	}

	/** {@inheritDoc} */
	@Override
	protected String getPrimaryId()
	{
		return getGroupId();
	}

	/** {@inheritDoc} */
	@Override
	protected void setPrimaryId( final String primaryId )
		throws PropertyValidationException
	{
		// Routes through setGroupId so generic primary-ID updates from the base class also mark
		// the key dirty.
		setGroupId( primaryId );
	}

	/** {@inheritDoc} */
	@Override
	public QName getKeyedEntityQName()
	{
		// Names the keyed entity, UIGroup, whereas getEntityQName names this key type.
		return UIGroup.ENTITY_QNAME;
	}

	/** {@inheritDoc} */
	@Override
	public String[][] getComponents()
	{
		// One row per key part, each {name, value}. For example, groupId "g1" gives
		// {{"groupId","g1"}}.
		return new String[][] { {"groupId", this.groupId} };
	}
	
    @Override
	public QName getEntityQName() 
    {
    	return ENTITY_QNAME;
    }
    
}

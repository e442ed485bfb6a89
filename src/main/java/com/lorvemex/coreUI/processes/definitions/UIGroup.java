/*
 * A named group in a UI process definition. It holds keys of child actions, states and nested
 * groups, along with free-form UI hints, flow options and a collapse direction, all bound to XML
 * by field. Its identity is groupId: getKey wraps it in a new UIGroupKey and setKeyProperties
 * copies it back. The transient id is a separate runtime value that is not bound to XML.
 */
package com.lorvemex.coreUI.processes.definitions;

import com.lorvemex.core.entities.IEntityKey;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * UIGroup implementation.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType( name = "UIGroup", namespace = "http://www.lorvemex.com/core",
	propOrder={"uiHints", "flowOptions", "children", "groupId", "name", "collapseDirection"})
@XmlRootElement( name = "uiGroup" , namespace = "http://www.lorvemex.com/core")
public class UIGroup implements IUIGroup
{
	private static final long 				serialVersionUID = 1L;
	public static final String 				ENTITY_NAME = "uiGroup";
	public static final QName 				ENTITY_QNAME = new QName( "http://www.lorvemex.com/core", ENTITY_NAME, "core" );

	transient private String id;
	
	// A TreeMap keeps hints sorted by key, so they are written in key order. With natural ordering
	// it rejects null keys, so setUiHint with a null key throws NullPointerException.
	private Map<String, String>			uiHints = new TreeMap<String, String>();
	
	@XmlElement( type=FlowOptions.class )
	private IFlowOptions		        flowOptions = null;

	// Each child sits inside a children wrapper under an element name picked by its runtime type:
	// action, state or group. On reading, the element name decides which key class is created.
	@XmlElementWrapper(name = "children")
	@XmlElements(
	{
	   @XmlElement( name = "action", type = UIActionDefKey.class ),
	   @XmlElement( name = "state",  type = UIStateDefKey.class ),
	   @XmlElement( name = "group",  type = UIGroupKey.class )
	})
	private List<IEntityKey> children = new ArrayList<IEntityKey>();

	@XmlAttribute
	private String groupId;
	
	@XmlAttribute
	private String name;
	
	private CollapseDirection collapseDirection;
	
	/**
	 * {@inheritDoc}
	 */
	public QName getEntityQName()
	{
		return ENTITY_QNAME;
	}
	
	/** {@inheritDoc} */
	public void clearUiHints()
	{
		uiHints.clear();
	}

	/**	{@inheritDoc} */
	public String getUiHint(String key)
	{
		return uiHints.get(key);
	}
	/**	{@inheritDoc} */
	public Map<String, String> getUiHints()
	{
		// Callers get a read-only view, so changes must go through setUiHint or clearUiHints. The
		// view still shows later changes.
		return Collections.unmodifiableMap( uiHints );
	}
	/** {@inheritDoc} */
	public void setUiHint(String key, String value)
	{
		uiHints.put(key, value);
	}
	
	/** {@inheritDoc} */
	public void setFlowOptions(IFlowOptions flowOptions)
	{
		this.flowOptions = flowOptions;
	}
	
	/** {@inheritDoc} */
	public IFlowOptions getFlowOptions()
	{
		return flowOptions;
	}
	
	/** {@inheritDoc} */
    public Collection<IEntityKey> getChildren() 
    {
        // Unlike getUiHints, this returns the live list, so callers add or remove children
        // directly through it.
        return children;
    }
    
    // The group name is stored in the field called name, which is written as the name attribute.
    public String getGroupName()
	{
		return name;
	}
    public void setGroupName( String groupName )
	{
		this.name = groupName;
	}
    
	public String getGroupId()
	{
		return groupId;
	}
	public void setGroupId( String groupId )
	{
		this.groupId = groupId;
	}
	
	
    public CollapseDirection getCollapseDirection()
	{
		return collapseDirection;
	}
    public void setCollapseDirection( CollapseDirection dir )
	{
		this.collapseDirection = dir;
	}
    
    public String getId()
	{
		return id;
	}
	
    public void setId( String id )
	{
		this.id = id;
	}
    
    @Override
	public IUIGroupKey getKey() 
	{
		// A new key is built on each call. If groupId was never set, the key holds null.
		return new UIGroupKey( groupId );
	}

	@Override
	public void setKeyProperties(IUIGroupKey key) 
	{
		// Only groupId is copied. A null key throws NullPointerException.
		groupId = key.getGroupId();
	}
}

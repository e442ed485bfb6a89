package com.lorvemex.coreUI.pageDefinition;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessDataExpression;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.jaxb.JAXBFriendlyObjectAdapter;
import com.lorvemex.core.jaxb.WrappedArrayListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import javax.xml.namespace.QName;

/**
 * This class specifies a custom element.
 * 
 * A custom element defines a UI element that is not natively available from a
 * toolkit. Both the client and server toolkits must provide a way of displaying
 * this element and form a common interface for interacting with it.
 * 
 * On the server, all that is provided by the toolkit is the Core element
 * binding for it and its appearance on clients will depend. A handler class can
 * provide server-side direction on its manipulation. The same scenario applies
 * on the client. However, note that the settable properties of each custom UI
 * element are defined as handler parameters.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="CustomElement",namespace="http://www.lorvemex.com/core",propOrder={"customType","variables","handlerClassnames","propertyValues","processData"})
@XmlRootElement(name=CustomElement.ENTITY_NAME,namespace="http://www.lorvemex.com/core")
public class CustomElement extends ElementListPageElement implements ICustomElement 
{
	private static final long serialVersionUID = 1L;

	public static final String ENTITY_NAME = "custom";	
	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core",ENTITY_NAME,"core");

	@XmlAttribute(name="type")
	private String customType;

	@XmlTransient
	private Map<String,String> handlerClassnames = null;	
	
	@XmlElementWrapper(name="variables")
	@XmlElement(name="variable",type=ApplicationProcessDataType.class)
	private IApplicationProcessDataType variables[] = null;

	/**
	 * Property values for this instance of the custom UI element.
	 */
	@XmlJavaTypeAdapter(JAXBFriendlyObjectAdapter.class)
	private Map<String,Object> propertyValues = null;
	
	/**
	 * Simple ordered data expressions provided to fill data if required.
	 */
	@XmlElement(name="data")
	@XmlJavaTypeAdapter(WrappedArrayListAdapter.class)
	private List<IApplicationProcessDataExpression> processData = null;

	public CustomElement()
	{
		super();
	}
	
	public String getCustomType()
	{
		return this.customType;
	}
	
	public void setCustomType( String customType )
	{
		this.customType = customType;
	}

	public void clearHandlerClassnames()
	{
		if ( this.handlerClassnames != null ) {
			this.handlerClassnames = null;
		}
	}

	// Returns an empty array rather than null when no handlers are set; the order follows the
	// HashMap and is not defined.
	public String[] getHandledViewIds()
	{
		if ( this.handlerClassnames == null ) {
			return new String[0];
		}
		return this.handlerClassnames.keySet().toArray( new String[0] );
	}

	public String getHandlerClassname( String viewId )
	{
		if ( this.handlerClassnames == null ) {
			return null;
		}
		return this.handlerClassnames.get( viewId );
	}

	/**
	 * Sets the handler class for a view; a null name removes the entry.
	 */
	public void setHandlerClassname( String viewId, String name )
	{
		// A null name removes the entry for that view, and the map is dropped back to null when it
		// becomes empty, so "no handlers" is always stored as null.
		if ( name == null ) {
			if ( this.handlerClassnames != null ) {
				this.handlerClassnames.remove( viewId );
				if ( this.handlerClassnames.size() == 0 ) {
					this.handlerClassnames = null;
				}
			}
			return;
		}

		if ( this.handlerClassnames == null ) {
			this.handlerClassnames = new HashMap<String,String>();
		}
		this.handlerClassnames.put( viewId, name );
	}
	
	// Replaces every existing entry rather than merging; a null argument throws from putAll after
	// the map has already been cleared.
	public void setHandlerClassnames( Map<String,String> handlers )
	{
		if ( this.handlerClassnames == null ) {
			this.handlerClassnames = new HashMap<String,String>();
		} else {
			this.handlerClassnames.clear();
		}
		this.handlerClassnames.putAll( handlers );
	}
	

	// A key that is present with a null value returns null, not the default; the default applies
	// only when the key is absent.
	public Object getPropertyValue( String name, Object defaults )
	{
		if ( ( this.propertyValues != null ) && this.propertyValues.containsKey( name ) ) {
			return this.propertyValues.get( name );
		}
		return defaults;
	}
	
	public void setPropertyValue( String name, Object value )
	{
		if ( this.propertyValues == null ) {
			this.propertyValues = new HashMap<String,Object>();
		}
		this.propertyValues.put( name, value );
	}

	public Object removePropertyValue( String name )
	{
		if ( this.propertyValues == null ) {
			return null;
		}
		return this.propertyValues.remove( name );
	}

	public void clearPropertyValues()
	{
		if ( this.propertyValues != null ) {
			this.propertyValues = null;
		}
	}

	// Replaces all existing values; a null argument throws from putAll after the map has already
	// been cleared.
	public void setPropertValues( Map<String,Object> values )
	{
		if ( this.propertyValues == null ) {
			this.propertyValues = new HashMap<String,Object>();
		} else {
			this.propertyValues.clear();
		}
		this.propertyValues.putAll( values );
	}

	public IApplicationProcessDataType[] getVariableDeclarations()
	{
		return this.variables;
	}
	
	public void setVariableDeclarations( IApplicationProcessDataType[] variables )
	{
		this.variables = variables;
	}

	// Returns only the first expression, or null when the list is null or empty.
	public IApplicationProcessDataExpression getDataExpression()
	{
		if ( ( this.processData != null ) && ( this.processData.size() > 0 ) ) {
			return this.processData.get( 0 );
		}
		return null;
	}

	public IApplicationProcessDataExpression[] getDataExpressions()
	{
		if ( this.processData == null ) {
			return new IApplicationProcessDataExpression[0];
		}
		return this.processData.toArray( new IApplicationProcessDataExpression[0] );
	}

	public void addDataExpression( IApplicationProcessDataExpression e )
		throws PropertyValidationException
	{
		if ( this.processData == null ) {
			this.processData = new ArrayList<IApplicationProcessDataExpression>();
		}
		this.processData.add( e );
	}

	// An index that is out of range throws from List.remove; when the list is null this does
	// nothing.
	public void removeDataExpression( int index )
	{
		if ( this.processData != null ) {
			this.processData.remove( index );
		}
	}

	public void setDataExpressions( IApplicationProcessDataExpression[] list )
		throws PropertyValidationException
	{
		// Clears the list but does not drop it, so an empty input leaves an empty list in place
		// and not null.
		if ( this.processData != null ) {
			this.processData.clear();
		}
		if ( list != null ) {
			for ( IApplicationProcessDataExpression expr : list ) {
				addDataExpression( expr );
			}
		}
	}
	
	// The handler and property maps and the data list are copied, so changing them on the copy
	// leaves this element's alone.
	@Override
	public Object clone( boolean cloneElementList ) throws CloneNotSupportedException
	{
		CustomElement copy = (CustomElement)super.clone( cloneElementList );
		if ( this.handlerClassnames != null ) {
			copy.handlerClassnames = new HashMap<String,String>( this.handlerClassnames );
		}
		if ( this.propertyValues != null ) {
			copy.propertyValues = new HashMap<String,Object>( this.propertyValues );
		}
		if ( this.processData != null ) {
			copy.processData = new ArrayList<IApplicationProcessDataExpression>( this.processData );
		}
		return copy;
	}

	@Override
	public QName getEntityQName()
	{
		return ENTITY_QNAME;
	}
	
	@Override
	public void afterUnmarshal(Unmarshaller u, Object parent)
	{
		super.afterUnmarshal(u,parent);
	}

	// Exposes the handler map to JAXB as a list of handler entries
	@XmlElementWrapper(name="handlers")
	@XmlElement(name="handler")
	private List<HandlerClass> getHandlerClassnames()
	{
		return new HandlerList();
	}
	
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name="HandlerClass",namespace="http://www.lorvemex.com/core")
	private static class HandlerClass
	{
		@XmlAttribute
		private String viewId;
		@XmlValue
		private String handlerClassname;
		
		private HandlerClass()
		{
		}
		
		private HandlerClass( String id, String classname )
		{
			this.viewId = id;
			this.handlerClassname = classname;
		}
	}

	private class HandlerList extends MapToList<String,String,HandlerClass>
	{
		@Override
		protected HandlerClass createListEntry( Map.Entry<String,String> mapEntry )
		{
			return new HandlerClass( mapEntry.getKey(), mapEntry.getValue() );
		}
		
		@Override
		protected Map<String,String> getMap()
		{
			return CustomElement.this.handlerClassnames;
		}
		
		/**
		 * Duplicate viewIds overwrite one another, so the last handler entry read for a view wins;
		 * always returns true even when an entry is replaced.
		 */
		@Override
		public boolean add( HandlerClass o )
		{
			// The map is created lazily here because unmarshalling may add the first handler while
			// the field is still null.
			if ( CustomElement.this.handlerClassnames == null ) {
				CustomElement.this.handlerClassnames = new HashMap<String,String>();
			}
			CustomElement.this.handlerClassnames.put( o.viewId, o.handlerClassname );
			return true;
		}
	}
}

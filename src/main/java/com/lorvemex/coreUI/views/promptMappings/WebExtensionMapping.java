/*
 * JAXB entity for a web extension mapping that names a page URL and a set of management bean
 * definitions keyed by bean name. The bean map is hidden from JAXB. It is marshalled through the
 * private getJAXBManagementBeans and setJAXBManagementBeans pair, which convert between the map
 * and a ManagementBeanDef array. ENTITY_DATA_TYPE lets the entity serve as a process input under a
 * fixed type name.
 */
package com.lorvemex.coreUI.views.promptMappings;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.views.promptMappings.IManagementBeanDef;
import com.lorvemex.core.views.promptMappings.ManagementBeanDef;

import java.util.HashMap;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType( name = "WebExtensionMapping", namespace = "http://www.lorvemex.com/core",
		propOrder = {"JAXBManagementBeans","pageUrl"} )
@XmlRootElement( name = WebExtensionMapping.ENTITY_NAME, namespace = "http://www.lorvemex.com/core" )
public class WebExtensionMapping extends ExtensionMapping implements IWebExtensionMapping
{

	/** The logger for this class. */
	private static final Logger logger = Logger.getLogger( WebExtensionMapping.class );

	/** The version of this class for serializing. */
	private static final long serialVersionUID = 1L;

	/** The name given to entities of this type. */
	public static final String ENTITY_NAME = "WebExtensionMapping";

	/** The QName given to entities of this type. */
	public static final QName ENTITY_QNAME = new QName( "http://www.lorvemex.com/core", ENTITY_NAME, "core" );

	/** The entity data type used when this entity is used as a process input. */
	public static final String ENTITY_DATA_TYPE_NAME = "lorvemex.coreUI.views.promptMappings.WebExtensionMapping";
	// Pairs the data type name with the interface's class name, so the type refers to
	// IWebExtensionMapping rather than to this class.
	public static final IApplicationProcessDataType ENTITY_DATA_TYPE = new ApplicationProcessDataType( ENTITY_DATA_TYPE_NAME, IWebExtensionMapping.class.getName( ) );

	@XmlTransient
	private Map<String, IManagementBeanDef> managementBeans = new HashMap<>( );
	private String							pageUrl			= null;

	// Stores the caller's map reference, so later changes the caller makes are seen here. Null is
	// accepted and makes the JAXB getter return null.
	public void setManagementBeans( Map<String, IManagementBeanDef> managementBeans ) throws PropertyValidationException
	{
		this.managementBeans = managementBeans;
	}

	public Map<String, IManagementBeanDef> getManagementBeans( )
	{
		return managementBeans;
	}

	public void setPageUrl( String pageUrl ) throws PropertyValidationException
	{
		this.pageUrl = pageUrl;
	}

	public String getPageUrl( )
	{
		// A null pageUrl is reported as an empty string, but the field itself stays null and is
		// left out of the XML.
		return pageUrl == null ? "" : pageUrl;
	}

	@Override
	public IApplicationProcessDataType getEntityDataType( )
	{
		return ENTITY_DATA_TYPE;
	}

	@Override
	public QName getEntityQName( )
	{
		return ENTITY_QNAME;
	}

	@XmlElement( name = "managementBeanClassname", type = ManagementBeanDef.class )
	private ManagementBeanDef[ ] getJAXBManagementBeans( )
	{
		// Every map value must be a ManagementBeanDef, because toArray into that array type throws
		// ArrayStoreException otherwise. A null map returns null and writes no elements.
		return managementBeans != null ? managementBeans.values( ).toArray( new ManagementBeanDef[ 0 ] ) : null;
	}

	@SuppressWarnings("unused")
	private void setJAXBManagementBeans( ManagementBeanDef[ ] beans )
	{
		if ( beans == null )
		{
			managementBeans = null;
		}
		else
		{
			// Replaces the existing map rather than merging into it. Beans that share a name keep
			// only the last one, and HashMap does not keep the XML order for the next marshal.
			managementBeans = new HashMap<>( );
			for ( ManagementBeanDef bean : beans )
			{
				managementBeans.put( bean.getBeanName( ), bean );
			}
		}
	}

}

package com.lorvemex.coreUI.print.template;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.validators.Required;
import com.lorvemex.core.validators.ValidateString;
import com.lorvemex.coreUI.pageDefinition.EntityReference;
import com.lorvemex.coreUI.pageDefinition.IEntityReference;
import com.lorvemex.coreUI.pageDefinition.IPageElement;
import com.lorvemex.coreUI.pageDefinition.PageElementList;
import com.lorvemex.coreUI.print.ColumnDef;
import com.lorvemex.coreUI.print.ColumnDefContainer;
import com.lorvemex.coreUI.print.IColumnDef;
import com.lorvemex.coreUI.print.IColumnDefContainer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * Declaration for a DocumentTemplateFormat
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FormatEntry", namespace = "http://www.lorvemex.com/core", propOrder={"id", "columnDefs", "entityReferences", "variables"})
@XmlRootElement(name = FormatEntry.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class FormatEntry
	extends PageElementList<IPageElement>
	implements IFormatEntry
{
	private static final long serialVersionUID = 1L;
	
	private static final Logger logger = Logger.getLogger(FormatEntry.class.getName());
	
	public static final String ENTITY_NAME = "formatEntry";
	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

	// This 40 character limit is enforced on the entry id through its ValidateString annotation.
	public static final int MAX_FORMAT_ID_LENGTH = 40;

	/** The unique identifier of this entry set */
	@XmlAttribute
	private String id = "";
	
	/** 
	 * The type of entry this entry set contains. Serialised to
	 * make sure it is persisted.
	 * */
	@XmlAttribute
	private FormatEntryType type;
	
	/** Holds the column defs for this format entry */
	@XmlTransient
	private IColumnDefContainer columnDefContainer = new ColumnDefContainer();
	
	/** Any entity references this set requires */
	@XmlTransient
	private Map<String, IEntityReference> entityReferences = null;
	
	/** 
	 * Variables that we are to declare before entering this format set.  These
	 * variables are declared in the same scope as the variables that are declared
	 * within the input/output definitions.
	 */
	@XmlElementWrapper(name = "variables")
	@XmlElement(name = "variable", type = ApplicationProcessDataType.class)
	private IApplicationProcessDataType[] variables = null;
	
	/**
	 * Constructor for the format entry set element.
	 */
	public FormatEntry()
	{
		super();		
	}
	
	/**
	 * Constructor for the format entry set element
	 * 
	 * @param id
	 *            - The id of the format entry set element
	 */
	public FormatEntry(String id)
	{
		this();
		// A null id leaves the default empty string in place instead of setting the field to null.
		if(id != null)
		{
			try
			{
				setId(id);
			}
			catch(PropertyValidationException pve)
			{
				// A validation failure is logged and swallowed, so the entry is still created,
				// keeping the default id.
				logger.log(1000, "Could not set ID in FormatEntry constructor", pve);
			}
		}
	}
		
	/**
	 * Let the setter of the id be also indicated that the property cannot be null
	 * 
	 * @param id - The unique identifier of this format set
	 * @throws PropertyValidationException
	 */
	@Required
	@ValidateString(minLength = 0, maxLength = MAX_FORMAT_ID_LENGTH)
	public void setId(String id)
		throws PropertyValidationException 
	{
		this.id = id;
	}

	/**
	 * Get the unique identifier of this format set
	 * 
	 * @return id - The unique identifier of this format set
	 */ 
	public String getId()
	{
		return id;
	}
	
	/**
	 * Get the format entry type
	 * 
	 * @return type - The format entry type
	 */
	public FormatEntryType getType()
	{
		return type;
	}
	
	/**
	 * Set the format entry type
	 * 
	 * @param type
	 */
	public void setType(FormatEntryType type)
	{
		this.type = type;
	}
	
	/* (non-Javadoc)
	 * @see com.lorvemex.coreUI.print.template.IFormatEntry#clone(boolean)
	 */
	public IFormatEntry clone(boolean cloneElementList)
		throws CloneNotSupportedException
	{				
		// Clone super
		FormatEntry element = (FormatEntry)super.clone(cloneElementList);
		
		// Make container
		element.columnDefContainer = new ColumnDefContainer();

		// Give the copy its own reference map
		if(entityReferences != null)
			element.entityReferences = new LinkedHashMap<String, IEntityReference>(entityReferences);

		// Add each clone
		for(Iterator<IColumnDef> i = columnDefContainer.asMap().values().iterator(); i.hasNext(); )
		{ 
			IColumnDef columnDef = i.next();
			try
			{
				// Each column def is cloned so that editing the copy's definitions does not change
				// this entry's.
				element.addColumnDef((IColumnDef)columnDef.clone());
			}
			catch(PropertyValidationException e)
			{
				logger.log(1000, "Could not add column def", e);
			}
		}
		
		return element;
	}
	
	public Object clone()
		throws CloneNotSupportedException
	{
		return clone(true);
	}
	
	/**
	 *  Get the variable declarations
	 *  
	 *  @return variables - The variables declared
	 */
	public IApplicationProcessDataType[] getVariableDeclarations()
	{
		return variables;
	}
	
	/**
	 * Set the variable declarations
	 * 
	 * @param variables - The variables declared
	 */
	public void setVariableDeclarations(IApplicationProcessDataType[] variables)
	{
		this.variables = variables;
	}

	/* (non-Javadoc)
	 * @see com.lorvemex.coreUI.print.template.IFormatEntry#getColumnDefCollection()
	 */
	public Collection<IColumnDef> getColumnDefCollection()
	{
		return columnDefContainer.getColumnDefCollection();
	}

	/**
	 * Add a column def
	 * 
	 * @param columnDef - The column def to add
	 */
	public void addColumnDef(IColumnDef columnDef)
		throws PropertyValidationException
	{
		columnDefContainer.addColumnDef(columnDef);
	}

	/**
	 * Set the collection of column defs
	 * 
	 * @param columnDefs - The column defs
	 */
	public void setColumnDefCollection(Collection<IColumnDef> columnDefs)
		throws PropertyValidationException
	{
		columnDefContainer.setColumnDefCollection(columnDefs);
	}

	/**
	 * Get a column def by its id
	 * 
	 * @param columnDefId - The id of the column def
	 */
	public IColumnDef getColumnDef(String columnDefId)
	{
		return columnDefContainer.getColumnDef(columnDefId);
	}

	/**
	 * Add an entity reference
	 * 
	 * @param entityReference
	 *            - The entity reference to add
	 */
	public void addEntityReference(IEntityReference entityReference)
		throws PropertyValidationException
	{
		// A reference must have a non-empty name because the name is its key in the map.
		if(entityReference == null)
			throw new PropertyValidationException("entityReference", entityReference, "CannotBeNull", "CANNOT_BE_NULL");
		
		if(entityReference.getName() == null || entityReference.getName().length() == 0)
			throw new PropertyValidationException("entityReference.Name", entityReference.getName(), "CannotBeNull", "CANNOT_BE_NULL");
		
		if(entityReferences == null)
			entityReferences = new LinkedHashMap<String, IEntityReference>();
		
		entityReferences.put(entityReference.getName(), entityReference);
	}
	
	/**
	 * Get an entity reference by its name
	 * 
	 * @param name - The entity reference name
	 */
	public IEntityReference getEntityReference(String name)
	{
		return (entityReferences != null ? entityReferences.get(name):null);
	}

	/**
	 * Get the collection of entity reference this group holds
	 * 
	 * @return entityReferenceCollection
	 *            - The entity references in this group
	 */
	public Collection<IEntityReference> getEntityReferenceCollection()
	{
		// When no references are held this returns a new, detached empty list, so adding to it has
		// no effect on this entry.
		return (entityReferences != null ? entityReferences.values() : new ArrayList<IEntityReference>());
	}
	
	/**
	 * Set the collection of entity references
	 * 
	 * @param entityReferences
	 *            - The entity reference collection to add
	 */
	public void setEntityReferenceCollection(Collection<IEntityReference> entityReferences)
		throws PropertyValidationException
	{
		// Existing references are discarded first, and if a later reference fails validation only
		// the ones before it remain.
		this.entityReferences = null;
		if(entityReferences != null)
		{
			for(IEntityReference entityRef : entityReferences)
			{
				addEntityReference(entityRef);
			}
		}
	}

	/**
	 * Check whether this set holds any entity references
	 * 
	 * @return true if entity references are held
	 */
	public boolean hasEntityReferences()
	{
		return (entityReferences != null && !entityReferences.isEmpty());
	}
	
	/* (non-Javadoc)
	 * @see com.lorvemex.coreUI.print.template.IEntityReferenceGroup#markGroupUnresolved()
	 */
	public void markGroupUnresolved()
	{
		if(entityReferences != null)
		{
			// Iterate members and set entity to null
			for(IEntityReference entityRef : entityReferences.values())
			{
				// Clearing the cached entities makes the mapper's resolveVariable load them again
				// the next time they are looked up.
				entityRef.setEntity(null);
			}
		}	    
	}


	///////////////////////////////////////////////////////////////////////////
	// XML methods
	///////////////////////////////////////////////////////////////////////////
	
	@XmlElements({
		@XmlElement(name = "entityReference", type = EntityReference.class)
	})
	@XmlElementWrapper(name = "entityReferences")
	private IEntityReference[] getEntityReferences()
	{
		// Build, we could not use the collection as we need an array!!
		IEntityReference[] ret;
		if(entityReferences != null)
		{
			// Copy
			ret = new IEntityReference[entityReferences.values().size()];
			int i = 0;
			for(IEntityReference ref : entityReferences.values())
			{
				ret[i++] = ref;
			}
		}
		else
		{
			// Returning null rather than an empty array means JAXB leaves out the entityReferences
			// wrapper element.
			ret = null;
		}
				
		return ret;		
	}
	
	private void setEntityReferences(IEntityReference[] entityRefs)
	{
		// Loop
		if(entityRefs != null)
		{
			// Copy
			for(int i = 0; i < entityRefs.length; i++)
			{
				try
                {
	                // An invalid reference in the XML is logged and skipped, so unmarshalling
	                // continues with the remaining references.
	                addEntityReference(entityRefs[i]);
                }
                catch(PropertyValidationException pve)
                {
                	logger.log(1000, "Could not add entity reference", pve);
                }
			}
		}				
	}
	
	@XmlElements({
		@XmlElement(name = "columnDef", type = ColumnDef.class)
	})
	@XmlElementWrapper(name = "columnDefs")
	private IColumnDef[] getColumnDefs()
	{
		// Build, we could not use the collection as we need an array!!
		return (columnDefContainer.isEmpty() ? null : columnDefContainer.toArray());
	}

	private void setColumnDefs(IColumnDef[] defs)
	{
		// Loop
		if(defs != null)
		{
			// Copy
			for(int i = 0; i < defs.length; i++)
			{
				IColumnDef columnDef = defs[i];
				try
                {
	                // An invalid column def in the XML is logged and skipped, so unmarshalling
	                // continues with the remaining ones.
	                addColumnDef(columnDef);
                }
                catch(PropertyValidationException pve)
                {
                	logger.log(1000, "Could not add column def '" + columnDef + "'", pve);
                }
			}
		}				
	}
	
	/**
	 * Get the qualified name of this entity
	 * 
	 * @return The entity qualified name.
	 */
	public QName getEntityQName()
	{
		return ENTITY_QNAME;
	}
}

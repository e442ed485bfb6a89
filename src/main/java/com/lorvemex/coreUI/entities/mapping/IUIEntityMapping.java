package com.lorvemex.coreUI.entities.mapping;

import com.lorvemex.core.entities.IKeyedEntity;

import java.util.List;

import javax.xml.namespace.QName;

/**
 * 
 * Mapping of JAXB entities to UI entities
 *
 */
public interface IUIEntityMapping extends IKeyedEntity<IUIEntityMappingKey>  {
	
	/**
	 * The property name used in the key components of the mapping key.
	 */
	public static final String MAPPED_ENTITY_NAME_PROPERTY = "mappedEntityQName";
	
	/**
	 * Sets the core entity QName of the mapping which represents the mapping name
	 * @param entityQName
	 */
	public void setMappedEntityQName(QName entityQName);
	
	/**
	 * Returns the core entity QName of the mapping which represents the mapping name
	 * @return entityQName
	 */
	public QName getMappedEntityQName();
	
	/**
	 * Sets the core entity QName of the mapping from which this entity mapping is extended
	 * @param extendsQName
	 */
	public void setExtendsEntityQName(QName extendsQName);
	
	/**
	 * Returns the core entity QName of the mapping from which this entity mapping extends
	 * @return extendsQName
	 */
	public QName getExtendsEntityQName();
	
	/**
	 * Sets the list of properties that should be mapped from the core entity to UI entity.
	 * 
	 * @param properties - the property mappings
	 */
	public void setProperties(List<IUIPropertyMapping> properties);

	/**
	 * Returns the list of properties that should be mapped from the core entity to UI
	 * 
	 * @return UIPropertyMappings
	 */
	public List<IUIPropertyMapping> getProperties();
	
	/**
	 * Returns the list of all properties that should be mapped from the core entity to UI.
	 * This will include local properties followed by any properties that should be inherited from the a base mapping
	 * entity (extendsQName). This call will be more expensive than getProperties as derived data will be calculated.
	 * 
	 * @return UIPropertyMappings
	 */
	public List<IUIPropertyMapping> getAllProperties();
	
	/**
	 * Looks for and returns a suitable UI property mapping for the given core property name.
	 * 
	 * @param property
	 * @return IUIPropertyMapping
	 */
	public IUIPropertyMapping getPropertyMapping(String property);
	
	/**
	 * Returns the core entity QName of the mapping from the root base entity (i.e this.extendsQName is null)
	 * @return entityQName
	 */
	public QName getRootMappedEntityQName();

}

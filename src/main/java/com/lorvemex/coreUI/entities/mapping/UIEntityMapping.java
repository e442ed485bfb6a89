package com.lorvemex.coreUI.entities.mapping;

import com.lorvemex.core.servers.EntityServerProxy;
import com.lorvemex.core.servers.LockType;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="UIEntityMapping", namespace="http://www.lorvemex.com/core", propOrder = {"entityQName", "extendsQName", "properties"})
@XmlRootElement(name=UIEntityMapping.ENTITY_NAME, namespace="http://www.lorvemex.com/core")
public class UIEntityMapping implements IUIEntityMapping {
	private static final long serialVersionUID = 1L;
	public static final String ENTITY_NAME = "uiEntityMapping";
	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", UIEntityMapping.ENTITY_NAME, "core");


	@XmlTransient
	private String id = null;
	private QName entityQName;
	private QName extendsQName;

	@XmlElementWrapper(name="properties")
	@XmlElement(name="property", type=UIPropertyMapping.class)
	private List<IUIPropertyMapping> properties;

	private transient List<IUIPropertyMapping> allProperties;
	private transient QName rootEntityQName;


	/**
	 * Sets the core entity QName of the mapping which represents the mapping name
	 * @param entityQName
	 */
	public void setMappedEntityQName(QName entityQName) {
		this.entityQName = entityQName;
	}

	/**
	 * Returns the core entity QName of the mapping which represents the mapping name
	 * @return entityQName
	 */
	public QName getMappedEntityQName() {
		return entityQName;
	}

	/**
	 * Sets the core entity QName of the mapping from which this entity mapping is extended
	 * @param extendsQName
	 */
	public void setExtendsEntityQName(QName extendsQName) {
		this.extendsQName = extendsQName;
		// The derived root name and merged properties depend on the base name, so they are rebuilt
		// on next use.
		clearDerivedData();
	}

	/**
	 * Returns the core entity QName of the mapping from which this entity mapping extends
	 * @return extendsQName
	 */
	public QName getExtendsEntityQName() {
		return extendsQName;
	}

	/**
	 * Sets the list of properties that should be mapped from the core entity to UI entity.
	 * 
	 * @param properties - the property mappings
	 */
	public void setProperties(List<IUIPropertyMapping> properties) {
		this.properties = properties;
		// The merged list depends on the local properties, so it is cleared and rebuilt on next
		// use.
		clearDerivedData();
	}

	/**
	 * Returns the list of properties that should be mapped from the core entity to UI
	 * 
	 * @return UIPropertyMappings
	 */
	public List<IUIPropertyMapping> getProperties() {
		return properties;
	}

	// Local mappings come first and win over base mappings with the same property name.
	public List<IUIPropertyMapping> getAllProperties() {
		if (allProperties != null) {
			return allProperties;
		}

		/* If there is no base mapping, return all local properties */
		if (extendsQName == null) {
			// Without a base the local list itself is returned and nothing is cached.
			return properties;
		}

		loadDerivedData();
		return allProperties;
	}

	/**
	 * Looks for and returns a suitable UI property mapping for the given core property name.
	 * 
	 * @param property
	 * @return IUIPropertyMapping
	 */
	public IUIPropertyMapping getPropertyMapping(String property) {
		List<IUIPropertyMapping> properties = getAllProperties();
		if ( properties == null) {
			return null;
		}

		// The first match wins, so a local mapping hides an inherited one with the same name.
		for (IUIPropertyMapping mapping : properties) {
			if (mapping.getPropertyName().equals(property)) {
				return mapping;
			}
		}
		return null;
	}

	/**
	 * Returns the core entity QName of the mapping from the root base entity (i.e this.extendsQName is null)
	 * @return entityQName
	 */
	public QName getRootMappedEntityQName() {
		if (rootEntityQName != null) {
			return rootEntityQName;
		}

		if (extendsQName == null) {
			return entityQName;
		}

		loadDerivedData();
		return rootEntityQName;
	}

	private void clearDerivedData() {
		this.allProperties = null;
		this.rootEntityQName = null;
	}

	/**
	 * Calls the server to load the base mapping and uses it to identify its root mapping entity qname and
	 * create a derived list of properties that are not overriden by properties in this mapping.
	 * This will get called by the first call to getAllProperties() or getRootMappedEntityQName().
	 * 
	 */
	void loadDerivedData() {
		// Example: local {a,b} with a base giving {b,c} results in [a,b,c], with the local b kept.
		List<IUIPropertyMapping> allProperties = new ArrayList<IUIPropertyMapping>();
		Set<String> usedProperties = new HashSet<String>();
		if (properties != null) {
			allProperties.addAll(properties);
			for (IUIPropertyMapping mapping : properties) {
				usedProperties.add(mapping.getPropertyName());
			}
		}
		QName rootEntityQName = entityQName;

		// Any failure to load the base is ignored, and the result falls back to the local
		// properties and this mapping's own name as the root.
		try {
			IUIEntityMappingServer server = (IUIEntityMappingServer) EntityServerProxy.getServer(ENTITY_QNAME);
			IUIEntityMapping parent = server.load(new UIEntityMappingKey(extendsQName), LockType.READ_LOCK);
			if (parent != null) {
				// The base resolves its own chain, so deep hierarchies are walked by recursion.
				rootEntityQName = parent.getRootMappedEntityQName();	// recursively get the root entity QName
				List<IUIPropertyMapping> parentProperties = parent.getAllProperties();
				if (parentProperties != null) {
					for (IUIPropertyMapping mapping : parentProperties) {
						if (!usedProperties.contains(mapping.getPropertyName())) {
							allProperties.add(mapping);
						}
					}
				}
			}
		} catch (Exception e) {
			/* ignore */
		}
		// The results are assigned only at the end, so a failed load still leaves a usable result
		// in the cache.
		this.allProperties = allProperties; 
		this.rootEntityQName = rootEntityQName;
	}

	public QName getEntityQName() {
		return UIEntityMapping.ENTITY_QNAME;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public IUIEntityMappingKey getKey() {
		return new UIEntityMappingKey(entityQName);
	}

	// Only the mapped entity name is taken from the key.
	public void setKeyProperties(IUIEntityMappingKey key) {
		this.entityQName = key.getMappedEntityName();
	}

}

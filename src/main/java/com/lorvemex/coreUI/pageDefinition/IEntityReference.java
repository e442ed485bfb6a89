/*
 * Describes a reference from a page definition to an entity. It holds the entity's name, namespace
 * and interface name, and optionally the resolved entity object itself. The entity's key can be
 * expressed as a single key value string or as a collection of named key properties. Key
 * properties can be replaced as a whole, added one at a time either as an IKeyProperty or from a
 * name and value pair, and queried by name for presence or value. Most setters may reject their
 * input with a PropertyValidationException.
 */
package com.lorvemex.coreUI.pageDefinition;

import com.lorvemex.core.entities.IEntity;
import com.lorvemex.core.entities.PropertyValidationException;

import java.util.Collection;

/**
 * <p>
 * Interface definition for Entity reference objects held in the page definition
 * </p>
 */
public interface IEntityReference extends IEntity
{
  public void setName(String entityName) throws PropertyValidationException;

  public String getName();

  public void setKeyValue(String keyValue) throws PropertyValidationException;

  public String getKeyValue();

  public void setEntity(IEntity entity);

  public IEntity getEntity();

  public void setEntityName(String entityName) throws PropertyValidationException;

  public String getEntityName();

  public void setEntityNamespace(String entityNamespace) throws PropertyValidationException;

  public String getEntityNamespace();

  public Collection<String> getKeyPropertyNames();

  public Collection<IKeyProperty> getKeyProperties();

  public void setKeyProperties(Collection<IKeyProperty> keyProperties) throws PropertyValidationException;

  public void addKeyProperty(IKeyProperty keyProperty) throws PropertyValidationException;

  public void addKeyProperty(String name, String value) throws PropertyValidationException;

  public boolean hasKeyProperty(String name);

  public String getKeyPropertyValue(String name);

  public String getInterfaceName();

  public void setInterfaceName(String interfaceName) throws PropertyValidationException;
}

/*
 * Declares a group of IEntityReference objects. The group can be replaced as a whole collection,
 * added to one at a time, searched by String name and queried with hasEntityReferences, and
 * markGroupUnresolved takes no arguments.
 */
package com.lorvemex.coreUI.print.template;

import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.coreUI.pageDefinition.IEntityReference;

import java.util.Collection;

public interface IEntityReferenceGroup
{
	Collection<IEntityReference> getEntityReferenceCollection();
	void setEntityReferenceCollection(Collection<IEntityReference> entityReferences) throws PropertyValidationException;
	void addEntityReference(IEntityReference entityReference) throws PropertyValidationException;
	boolean hasEntityReferences();
	IEntityReference getEntityReference(String name);
	void markGroupUnresolved();
}

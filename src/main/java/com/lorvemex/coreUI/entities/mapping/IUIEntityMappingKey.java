/*
 * Key contract for UI entity mappings, whose only value is the QName of the mapped entity.
 */
package com.lorvemex.coreUI.entities.mapping;

import com.lorvemex.core.entities.IEntityKey;

import javax.xml.namespace.QName;

/**
 * 
 * Key identifying a UI entity mapping
 *
 */
public interface IUIEntityMappingKey extends IEntityKey {


	public QName getMappedEntityName();
	
	public void setMappedEntityName(QName entityName);

    
}

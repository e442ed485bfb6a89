package com.lorvemex.coreUI.entities.mapping;

import com.lorvemex.core.persistence.QNameFilePathConstructor;

import javax.xml.namespace.QName;

/**
 * File path constructor for use with UIEntityMapping and UIEntityMapping keys
 *
 */
public class UIEntityMappingKeyPathConstructor extends QNameFilePathConstructor<IUIEntityMappingKey> {

	public UIEntityMappingKeyPathConstructor() {
		// "UIEntityMapping" is passed to the base file path constructor for mapping files.
		super("UIEntityMapping");
	}
	
	@Override
	protected QName extractQNameFromKey(IUIEntityMappingKey key) {
		return key.getMappedEntityName();
	}
}

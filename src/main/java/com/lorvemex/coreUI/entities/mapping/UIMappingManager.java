/*
 * Creates a DefaultUIMappingManager the first time one is requested and returns that stored
 * instance afterwards.
 */
package com.lorvemex.coreUI.entities.mapping;

public abstract class UIMappingManager implements IUIMappingManager {
	private static IUIMappingManager instance;

	public static IUIMappingManager getInstance() {
		if (instance == null) {
			instance = new DefaultUIMappingManager();
		}
		return instance;
	}

}

/*
 * Supplies display names for the UI base entity types as a ListResourceBundle. Each public key
 * constant pairs with one English name in the contents table, and getContents hands that table to
 * the bundle machinery for lookup.
 */
package com.lorvemex.coreUI.base.resources;

import com.lorvemex.core.resources.IMessageResourceBundle;

import java.util.ListResourceBundle;

/**
 * Class defining a list of resource bundle definitions for the UI base entity names.
 */
public class EntityNameMessages extends ListResourceBundle implements IMessageResourceBundle
{
	/**
	 * The fully qualified class name is the base name ResourceBundle.getBundle expects for a
	 * class-based bundle.
	 */
	public final static String BASE_NAME = EntityNameMessages.class.getName();
	
	/**
	 * Each key below appears once as the first column of a contents row, so callers can look names
	 * up by constant.
	 */
	public final static String UI_SESSION_PROCESS_INSTANCE_NAME = "UISessionProcessInstance.Name";
	public final static String FIELD_VALIDATOR_SET = "fieldValidatorSet.Name";
	public final static String FIELD_VALIDATOR_DEFINITION = "fieldValidatorDefinition.Name";
	public final static String PAGE_DEFINITION = "pageDefinition.Name";
	public final static String UI_PERSISTENT_PROCESS_DATA = "uiPersistentProcessData.Name";
	public final static String STYLE_SHEET = "styleSheet.Name";
	public final static String UI_PROCESS_INSTANCE = "UIProcessInstance.Name";
	public final static String HARDWARE_PERIPHERAL_TYPE = "hardwarePeripheralType.Name";
	
	@Override
	public Object[][] getContents()
	{
		// Returns the live array, not a copy; ListResourceBundle reads it to build its key lookup.
		return contents;
	}
	
	/**
	 * Each row is {key, display name}; the first row gives a readable name for the whole bundle.
	 */
	private Object[][] contents =	{
										{"RESOURCE_FRIENDLY_NAME", "Core - UI Base Implementation Entity Names"},
										{UI_SESSION_PROCESS_INSTANCE_NAME,	"UI Session Process Instance"},				
										{FIELD_VALIDATOR_SET,				"Field Validator Set"},				
										{FIELD_VALIDATOR_DEFINITION,		"Field Validator Definition"},				
										{PAGE_DEFINITION,					"Page Definition"},				
										{UI_PERSISTENT_PROCESS_DATA,		"UI Persistent Process Data"},
										{STYLE_SHEET,						"Style Sheet"},
										{UI_PROCESS_INSTANCE,				"UI Process Instance"},
										{HARDWARE_PERIPHERAL_TYPE,			"Hardware Peripheral Type"}
			
									};
}

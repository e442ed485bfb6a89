package com.lorvemex.coreUI.resources;

import com.lorvemex.core.resources.IMessageResourceBundle;

import java.util.ListResourceBundle;

/**
 * Resource bundle mapping the entity name keys used by coreUI to their display names. Each key
 * constant must appear once in the contents array below, or a lookup of that key fails with a
 * MissingResourceException.
 */
public class EntityNameMessages extends ListResourceBundle implements IMessageResourceBundle 
{
	/**
	 * Uses the fully qualified class name as the base name, so renaming or moving the class
	 * changes the name that bundle lookups must use.
	 */
	public static final String BASE_NAME = EntityNameMessages.class.getName();

	/*
	 * Keys for using within the program code.
	 */

	/** *NO TRANSLATE* Entity name for ApplicationUsageStatistic. */
	public static final String APPLICATION_USAGE_STATISTIC = "applicationUsageStatistic.Name";

	/** *NO TRANSLATE* Entity name for FieldValidatorDefinition. */
	public static final String FIELD_VALIDATOR_DEFINITION_NAME = "fieldValidatorDefinition.Name";

	/** *NO TRANSLATE* Entity name for FieldValidatorSet. */
	public static final String FIELD_VALIDATOR_SET_NAME = "fieldValidatorSet.Name";

	/** *NO TRANSLATE* Entity name for NavigationLink. */
	public static final String NAVIGATION_LINK_NAME = "navigationLink.Name";

	/** *NO TRANSLATE* Entity name for PageDefinition. */
	public static final String PAGE_DEFINITION_NAME = "pageDefinition.Name";

	/** *NO TRANSLATE* Entity name for ProcessPrivilege. */
	public static final String PROCESS_PRIVILEGE_NAME = "processPrivilege.Name";

	/** *NO TRANSLATE* Entity name for Theme. */
	public static final String THEME_NAME = "theme.Name";

	/** *NO TRANSLATE* Entity name for UIPersistentProcessData. */
	public static final String UI_PERSISTENT_PROCESS_NAME = "uiPersistentProcessData.Name";

	/** *NO TRANSLATE* Entity name for UIProcessInstance. */
	public static final String UI_PROCESS_INSTANCE_NAME = "UIProcessInstance.Name";

	/** *NO TRANSLATE* Entity name for ViewPrompt. */
	public static final String VIEW_PROMPTS_NAME = "viewPrompts.Name";

	/** *NO TRANSLATE* Entity name for StyleSheet. */
	public static final String STYLESHEET_NAME = "styleSheet.Name";


	/**
	 * Get the contents of the message multidimensional array. The array contains two dimensional arrays containing the KEY and Message code. {Key, Message}
	 * 
	 * @see java.util.ListResourceBundle#getContents()
	 */
	@Override
	public Object[][] getContents() 
	{
		// Returns the live array without copying. ListResourceBundle reads it once to build its
		// lookup table, so changing it later has no effect on lookups.
		return contents;
	}

	/** Store the message argument array. */
	private Object[][] contents = 
	{
		// TRANSLATORS: The resource name.
		{"RESOURCE_FRIENDLY_NAME", "Core UI Entity Names"},

			/*
			 * The following strings should really be located on the corresponding entity classes however as they are needed by
			 * coreUI they have to be here, examples are .getName();
			 */
			{ APPLICATION_USAGE_STATISTIC, "Application Usage Statistic" },
			{ FIELD_VALIDATOR_DEFINITION_NAME, "Field Validator Definition" },
			{ FIELD_VALIDATOR_SET_NAME, "Field Validator Set" },
			{ NAVIGATION_LINK_NAME, "Navigation Link" },
			{ PAGE_DEFINITION_NAME, "Page Definition" },
			{ PROCESS_PRIVILEGE_NAME, "Process Privilege Definition" },
			{ THEME_NAME, "Theme" },
			{ UI_PERSISTENT_PROCESS_NAME, "UI Persistent Process Data" },
			{ UI_PROCESS_INSTANCE_NAME, "UI Process Instance" },
			{ VIEW_PROMPTS_NAME, "View Prompt" },
			{ STYLESHEET_NAME, "Style Sheet" },
	};
}

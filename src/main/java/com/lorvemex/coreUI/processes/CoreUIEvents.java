package com.lorvemex.coreUI.processes;

/**
 * Event name strings. The short ones are bare words, while the rest carry an "lorvemex.coreUI." or
 * "lorvemex.service." prefix. Two constants with similar names can hold different strings.
 */
public interface CoreUIEvents {

	public static final String DEFAULT = "Default";
	public static final String COMPLETED = "Completed";
	public static final String FAILED = "Failed";
	public static final String OK_PRESSED = "OKPressed";
	public static final String CANCEL_PRESSED = "CancelPressed";
	public static final String UP_PRESSED = "UpPressed";
	public static final String DOWN_PRESSED = "DownPressed";
	public static final String YES_PRESSED = "YesPressed";
	public static final String NO_PRESSED = "NoPressed";
	public static final String CONTINUE_PRESSED = "ContinuePressed";
	public static final String WINDOW_CLOSED = "WindowClosed";
	public static final String INPUT_BOX_ENTER_PRESSED = "InputBoxEnterPressed";
	public static final String STATE_ENTERED = "StateEntered";
	public static final String PROMPT_DISPLAYED = "PromptDisplayed";
	public static final String PROMPT_CREATED = "PromptCreated";
	public static final String PROMPT_ENTERED = "PromptEntered";
	public static final String PROMPT_STATE_CHANGED = "PromptStateChanged";
	/**
	 * This is "TabChanged", not the same string as TAB_CHANGED_EVENT
	 * ("lorvemex.coreUI.TabChanged"), so the two do not match each other.
	 */
	public static final String TAB_CHANGED = "TabChanged";
	
	public static final String EXECUTE = "Execute";
	public static final String BRANCH = "Branch";
	public static final String EXCEPTION = "Exception";
	public static final String PROCESS_ABORT = "ProcessAbort";
	/**
	 * This is "InactivityTimeout", which differs from INACTIVITY_TIMEOUT_EVENT
	 * ("lorvemex.coreUI.InactivityTimeout").
	 */
	public static final String INACTIVITY_TIMEOUT = "InactivityTimeout";
	
	public static final String NODE_EXPANDED = "NodeExpanded";
	public static final String NODE_COLLAPSED = "NodeCollapsed";
	
	/**
	 * This evaluates to "Exception.", so exception event names are this text followed by a further
	 * part.
	 */
	public static final String EXCEPTION_EVENT_PREFIX = EXCEPTION + '.';
	
	/**
	 * Alias of the exception event prefix.
	 */
	public static final String ERROR_EVENT_PREFIX = EXCEPTION_EVENT_PREFIX;
	
	/**
	 * This is fired by the sleep prompt when the timeout period on the sleep prompt elapses.
	 */
	public static final String PROMPT_TIMEOUT = "PromptTimeout";
	
	public static final String SCANNER_DATA = "ScannerData";
	
	public static final String MAGNETIC_STRIPE_DATA = "MagneticStripeData";
	
	/**
	 * This is fired by a UISleepPrompt when the stop button is pressed.
	 */
	public static final String STOP = "Stop";
	
	//This is fired after a state is restored
	public static final String PROCESS_RESTORED = "ProcessRestored";

	/**
	 * Unlike its neighbours, this value ends in a hyphen, so further text is expected to be
	 * appended after it.
	 */
	public static final String MENU_SELECT_EVENT = "lorvemex.coreUI.MenuSelect-";
	public static final String LINK_MENU_SELECT_EVENT = "lorvemex.coreUI.LinkMenuSelect";
	public static final String EXECUTE_PROCESS_MENU_SELECT_EVENT = "lorvemex.coreUI.ExecuteProcessMenuSelect";
	public static final String MENU_BACK_EVENT = "lorvemex.coreUI.MenuBack";
	public static final String NO_MENU_EVENT = "lorvemex.coreUI.NoMenu";
	public static final String DEVICE_INPUT = "lorvemex.coreUI.DeviceInput";
	public static final String SIGNOFF_PRESSED = "lorvemex.coreUI.SignOffPressed";
	public static final String SEARCH_PRESSED = "lorvemex.coreUI.Search";
	public static final String HELP_EVENT = "lorvemex.coreUI.Help";

	/**
	 * This is fired when the pause button is pressed.
	 */
	public static final String PAUSE_EVENT = "lorvemex.coreUI.Pause";
	
	/**
	 * This is a different string from RESTORED_EVENT, so the two names must not be swapped.
	 */
	public static final String RESTORE_EVENT = "lorvemex.coreUI.Restore";
	
	/**
	 * This is fired by a UISleepPrompt processes when the restore button is pressed. The restore prompt
	 * contains buttons to restore each of the states.
	 */
	public static final String RESTORED_EVENT = "lorvemex.coreUI.Restored";
	
	public static final String EXIT_EVENT = "lorvemex.coreUI.Exit";
	
	public static final String PRINT_COMPLETE = "lorvemex.coreUI.PrintComplete";
	public static final String PRINTER_ERROR = "lorvemex.coreUI.PrinterError";
	
	public static final String FILTER_EVENT = "lorvemex.coreUI.Filter";
	public static final String FILTER_THRESHOLD_EVENT = "lorvemex.coreUI.FilterThreshold";
	public static final String RESET_FILTERS_EVENT = "lorvemex.coreUI.ResetFilters";
	public static final String RESET_THRESHOLD_FILTERS_EVENT = "lorvemex.coreUI.ResetThresholdFilters";
	
	public static final String SAVE_EVENT = "lorvemex.coreUI.Save";
	
	public static final String EMAIL_EVENT = "lorvemex.coreUI.Email";
	
	public static final String DELETE_EVENT = "lorvemex.coreUI.Delete";
	
	
	/**
	 * The service lifecycle events use the "lorvemex.service." prefix rather than
	 * "lorvemex.coreUI.".
	 */
	public static final String START_SERVICE_EVENT = "lorvemex.service.Start";
	
	public static final String STOP_SERVICE_EVENT = "lorvemex.service.Stop";
	
	public static final String PAUSE_SERVICE_EVENT = "lorvemex.service.Pause";
	
	public static final String RESUME_SERVICE_EVENT = "lorvemex.service.Resume";
	
	public static final String BACK_EVENT = "lorvemex.coreUI.Back";
	
	public static final String NEXT_EVENT = "lorvemex.coreUI.Next";
	
	public static final String CHANGE_PAGE_EVENT = "lorvemex.coreUI.ChangePage";
	
	public static final String TAB_CHANGED_EVENT =  "lorvemex.coreUI.TabChanged";		
	
	public static final String BUTTON_PRESSED_EVENT = "lorvemex.coreUI.ButtonPressed";
	
	public static final String INACTIVITY_TIMEOUT_EVENT = "lorvemex.coreUI.InactivityTimeout";
	
}

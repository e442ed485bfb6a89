/*
 * Supplies the user-facing error texts as a ListResourceBundle: each public key constant is paired
 * with its message text in the contents table. Numbered placeholders such as {0} and {1} mark
 * where caller-supplied arguments are inserted. BASE_NAME is the fully qualified class name, which
 * is the base name ResourceBundle.getBundle resolves to this class; locale-specific bundles would
 * follow the standard naming of that base name plus a locale suffix.
 */
package com.lorvemex.coreUI.resources;

import com.lorvemex.core.resources.IMessageResourceBundle;

import java.util.ListResourceBundle;

/**
 * This class contains the text of all the error messages which may be displayed to the user.
 * Notes that the parameters such as '{0}' should not be changed, simply the text before and after
 * as otherwise data will be mis-placed.
 */
public class ErrorMessages extends ListResourceBundle implements IMessageResourceBundle {

    /** The base name for the resource bundle */
    public static final String BASE_NAME = ErrorMessages.class.getName();

    /** Message ID for the error message when no message is found */
    public static final String MESSAGE_NOT_FOUND = "Message Not Found";
    /**
     * From here on each key equals its constant's name, unlike MESSAGE_NOT_FOUND, whose key is the
     * phrase Message Not Found; code that looks a message up by a literal string must use the key
     * value, not the constant name.
     */
    public static final String INVALID_MESSAGE_ID = "INVALID_MESSAGE_ID";
    public static final String GENERAL_ERROR = "GENERAL_ERROR";
    public static final String ERROR_TITLE = "ERROR_TITLE";
    public static final String CRITICAL_ERROR = "CRITICAL_ERROR";
    public static final String UNKNOWN_PROCESS = "UNKNOWN_PROCESS";
    /**
     * UNKNOWN_SERVER and UNKNOWN_ENTITY each take one argument, inserted at {0}.
     */
    public static final String UNKNOWN_SERVER = "UNKNOWN_SERVER";
    public static final String UNKNOWN_ENTITY = "UNKNOWN_ENTITY";
    public static final String NO_SUCH_RECORD = "NO_SUCH_RECORD";
    /**
     * The _DATA variants of NO_SUCH_RECORD, FAILED_TO_LOAD and FAILED_TO_SAVE take two arguments
     * where the plain ones take none: per their texts, {0} receives the entity and {1} the key.
     */
    public static final String NO_SUCH_RECORD_DATA = "NO_SUCH_RECORD_DATA";
    public static final String RECORD_LOCKED = "RECORD_LOCKED";
    public static final String FAILED_TO_ENCRYPT = "FAILED_TO_ENCRYPT";
    public static final String FAILED_TO_LOAD = "FAILED_TO_LOAD";
    public static final String FAILED_TO_LOAD_DATA = "FAILED_TO_LOAD_DATA";
    public static final String FAILED_TO_CREATE = "FAILED_TO_CREATE";
    public static final String FAILED_TO_SAVE = "FAILED_TO_SAVE";
    public static final String FAILED_TO_SAVE_DATA = "FAILED_TO_SAVE_DATA";
    public static final String FAILED_TO_REMOVE = "FAILED_TO_REMOVE";
    public static final String FAILED_TO_DECRYPT = "FAILED_TO_DECRYPT";
    public static final String INVALID_DATA = "INVALID_DATA";
    public static final String INVALID_KEY = "INVALID_KEY";
    public static final String CONFIGURATION_ERROR = "CONFIGURATION_ERROR";
    public static final String FAILED_TO_CONNECT_TO_DATABASE = "FAILED_TO_CONNECT_TO_DATABASE";
    public static final String FAILED_TO_PROCESS_EVENT = "FAILED_TO_PROCESS_EVENT";
    /**
     * Takes one argument, inserted at {0}.
     */
    public static final String FAILED_TO_RUN_ACTION = "FAILED_TO_RUN_ACTION";
    public static final String NOT_AUTHORISED = "NOT_AUTHORISED";
    public static final String ERROR_RUNNING_FUNCTION = "ERROR_RUNNING_FUNCTION";
    public static final String ALL_PROCESSES_HAVE_ENDED = "ALL_PROCESSES_HAVE_ENDED";
	public static final String FAILED_TO_RESTORE_VIEW = "FAILED_TO_RESTORE_VIEW";
	/**
	 * MISSING_DATA, FAILED_TO_FIND_RESOURCE and FAILED_TO_PROCESS each take one argument at {0}.
	 */
	public static final String MISSING_DATA = "MISSING_DATA";
	public static final String FAILED_TO_FIND_RESOURCE = "FAILED_TO_FIND_RESOURCE";
	public static final String ERROR_DISPLAYING_PROMPT = "ERROR_DISPLAYING_PROMPT";
	public static final String FAILED_TO_PRINT = "FAILED_TO_PRINT";
	public static final String FAILED_TO_PROCESS = "FAILED_TO_PROCESS";
	public static final String ERROR_DISPLAYING_PORTLET = "ERROR_DISPLAYING_PORTLET";
	public static final String TOO_MANY_MATCHING_RECORDS = "TOO_MANY_MATCHING_RECORDS";
	public static final String FAILED_TO_CONNECT_TO_SERVER = "FAILED_TO_CONNECT_TO_SERVER";
	public static final String FUNCTION_NOT_RECOGNISED = "FUNCTION_NOT_RECOGNISED";
	/**
	 * Its text has no placeholder, so no argument passed with this key appears in the message.
	 */
	public static final String FAILED_TO_LOADED_PRODUCT_ID = "FAILED_TO_LOADED_PRODUCT_ID";
    /**
     * @see java.util.ListResourceBundle#getContents()
     */
    @Override
    public Object[][] getContents() {
        // Returns the table below, which ListResourceBundle reads to build its key lookup; every
        // key and every value in it must be non-null.
        return contents;
    }

    /**
     * Each row pairs a key with its text, and every constant except BASE_NAME has exactly one row.
     * Placeholder numbers must stay as they are: MESSAGE_NOT_FOUND with the arguments X and Y
     * reads Message not found - Basename:X ID:Y., so swapping or renumbering them moves the data
     * into the wrong place.
     */
    private Object[][] contents =
            {
                    { ERROR_TITLE, "Error" },
                    { GENERAL_ERROR, "An error has occurred running the application. Please contact your Systems Administrator." },
                    { MESSAGE_NOT_FOUND, "Message not found - Basename:{0} ID:{1}." },
                    { INVALID_MESSAGE_ID, "Message ID is invalid - Basename:{0} ID:{1}." },
                    { CRITICAL_ERROR, "A critical error has occurred. Click OK to return to the home page." },
                    { UNKNOWN_PROCESS, "The specified process is unknown. Click OK to run the default process." },
                    { UNKNOWN_SERVER, "Failed to find database server for {0}." },
                    { UNKNOWN_ENTITY, "Failed to find entity for {0}." },
                    { NO_SUCH_RECORD, "No item with the specified key exists." },
                    { NO_SUCH_RECORD_DATA, "No item with the specified key exists. Entity {0} key {1}." },
                    { RECORD_LOCKED, "The requested item is locked by another user." },
                    { FAILED_TO_ENCRYPT, "Failed to encrypt the requested item." },
                    { FAILED_TO_LOAD, "Failed to load the requested item." },
                    { FAILED_TO_LOAD_DATA, "Failed to load {0} entity with key {1}." },
                    { FAILED_TO_CREATE, "Failed to create the item." },
                    { FAILED_TO_SAVE, "Failed to save the data." },
                    { FAILED_TO_SAVE_DATA, "Failed to save {0} entity with key {1}." },
                    { FAILED_TO_REMOVE, "Failed to remove the requested item." },
                    { FAILED_TO_DECRYPT, "Failed to decrypt the requested item." },
                    { INVALID_DATA, "The data supplied is invalid." },
                    { INVALID_KEY, "The specified key is invalid." },
                    { CONFIGURATION_ERROR, "There appears to be an error with the application configuration. Please contact your Systems Administrator." },
                    { FAILED_TO_CONNECT_TO_DATABASE, "Failed to connect to the database." },
                    { FAILED_TO_PROCESS_EVENT, "Failed to process event." },
                    { FAILED_TO_RUN_ACTION, "Failed to Run Action {0}." },
                    { NOT_AUTHORISED, "Sorry, but you are not authorised to run this function. Please contact your Supervisor." },
                    { ERROR_RUNNING_FUNCTION, "There has been an error running this function. Please contact your Systems Administrator." },
                    { ALL_PROCESSES_HAVE_ENDED, "There has been an error. All processes have ended. Please contact your Systems Administrator." },
                    { FAILED_TO_RESTORE_VIEW, "Failed to restore view. Session may have expired. Click OK to restart application." },
                    { MISSING_DATA, "Required data was not found ({0}). Please contact your Administrator." },
                    { FAILED_TO_FIND_RESOURCE, "Failed to load resource named {0}." },
                    { ERROR_DISPLAYING_PROMPT, "There was an error displaying the prompt. Click OK to return to the application." },
                    { FAILED_TO_PRINT, "Failed to print." },
                    { FAILED_TO_PROCESS, "Failed to process {0}." },
                    { ERROR_DISPLAYING_PORTLET, "Application currently unavailable." },
                    { TOO_MANY_MATCHING_RECORDS, "Too many matching records." },
                    { FAILED_TO_CONNECT_TO_SERVER, "Failed to connect to the server." },
                    { FUNCTION_NOT_RECOGNISED, "The function was not recognised. Please press OK to continue." },
                    { FAILED_TO_LOADED_PRODUCT_ID, "Failed to load Product" }
            };
}

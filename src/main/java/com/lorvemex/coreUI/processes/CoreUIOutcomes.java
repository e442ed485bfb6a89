/*
 * Defines shared process outcomes, each a name string paired with an ApplicationProcessOutcome
 * built from that name once, when the interface is initialised. Because each object is built from
 * its own name constant, editing a string renames that outcome everywhere it is used. The first
 * block uses bare words such as "Success". The framework outcomes are built on OUTCOMES_PREFIX.
 * "ServiceError" and a "lorvemex.task." name stand outside both of these groups.
 */
package com.lorvemex.coreUI.processes;

import com.lorvemex.core.application.process.ApplicationProcessOutcome;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;

/**
 * Collection of common {@link IApplicationProcessOutcome}s.
 */
public interface CoreUIOutcomes {

	/**
	 * "Default" is the same text as CoreUIEvents.DEFAULT, but the two are declared separately, so
	 * editing one leaves the other unchanged.
	 */
	public static final String DEFAULT_OUTCOME_NAME = "Default";
	/**
	 * Every outcome field here follows this pattern: one instance, constructed from the name
	 * string declared just above it.
	 */
	public static final IApplicationProcessOutcome DEFAULT_OUTCOME = new ApplicationProcessOutcome(DEFAULT_OUTCOME_NAME);
	
	/**
	 * Same text as CoreUIEvents.EXCEPTION; EXCEPTION_OUTCOMES_LINK_PREFIX further down is this
	 * name followed by a dot.
	 */
	public static final String EXCEPTION_OUTCOME_NAME = "Exception";
	public static final IApplicationProcessOutcome EXCEPTION_OUTCOME = new ApplicationProcessOutcome(EXCEPTION_OUTCOME_NAME);

	/**
	 * "Success" and the later "Completed" are different strings, so one outcome never carries the
	 * other's name.
	 */
	public static final String SUCCESS_OUTCOME_NAME = "Success";
	public static final IApplicationProcessOutcome SUCCESS_OUTCOME = new ApplicationProcessOutcome(SUCCESS_OUTCOME_NAME);

	/**
	 * "Fail" is not the event string CoreUIEvents.FAILED ("Failed"), and it is also distinct from
	 * ERROR_OUTCOME_NAME ("Error").
	 */
	public static final String FAIL_OUTCOME_NAME = "Fail";
	public static final IApplicationProcessOutcome FAIL_OUTCOME = new ApplicationProcessOutcome(FAIL_OUTCOME_NAME);

	/**
	 * "Cancel" differs from the event name "CancelPressed", so an outcome and that event never
	 * share a name.
	 */
	public static final String CANCEL_OUTCOME_NAME = "Cancel";
	public static final IApplicationProcessOutcome CANCEL_OUTCOME = new ApplicationProcessOutcome(CANCEL_OUTCOME_NAME);

	/**
	 * Spelt "Authorised"; a name spelt "Authorized" does not equal it under case-sensitive
	 * comparison.
	 */
	public static final String AUTHORISED_OUTCOME_NAME = "Authorised";
	public static final IApplicationProcessOutcome AUTHORISED_OUTCOME = new ApplicationProcessOutcome(AUTHORISED_OUTCOME_NAME);

	/**
	 * "Aborted" is a different string from the event name "ProcessAbort".
	 */
	public static final String ABORTED_OUTCOME_NAME = "Aborted";
	public static final IApplicationProcessOutcome ABORTED_OUTCOME = new ApplicationProcessOutcome(ABORTED_OUTCOME_NAME);
		
	public static final String STARTED_OUTCOME_NAME = "Started";
	public static final IApplicationProcessOutcome STARTED_OUTCOME = new ApplicationProcessOutcome(STARTED_OUTCOME_NAME);
	
	public static final String RUN_OUTCOME_NAME = "Run";
	public static final IApplicationProcessOutcome RUN_OUTCOME = new ApplicationProcessOutcome(RUN_OUTCOME_NAME);
	
	public static final String PAUSE_OUTCOME_NAME = "Pause";
	public static final IApplicationProcessOutcome PAUSE_OUTCOME = new ApplicationProcessOutcome(PAUSE_OUTCOME_NAME);
	
	public static final String RESUME_OUTCOME_NAME = "Resume";
	public static final IApplicationProcessOutcome RESUME_OUTCOME = new ApplicationProcessOutcome(RESUME_OUTCOME_NAME);
	
	/**
	 * "Stop" has the same text as CoreUIEvents.STOP. "Pause" and "Resume", by contrast, differ
	 * from the prefixed event names such as "lorvemex.service.Pause".
	 */
	public static final String STOP_OUTCOME_NAME = "Stop";
	public static final IApplicationProcessOutcome STOP_OUTCOME = new ApplicationProcessOutcome(STOP_OUTCOME_NAME);
	
	public static final String WAIT_OUTCOME_NAME = "Wait";
	public static final IApplicationProcessOutcome WAIT_OUTCOME = new ApplicationProcessOutcome(WAIT_OUTCOME_NAME);
	
	public static final String ERROR_OUTCOME_NAME = "Error";
	public static final IApplicationProcessOutcome ERROR_OUTCOME = new ApplicationProcessOutcome(ERROR_OUTCOME_NAME);
	
	/**
	 * "False" and "True" are capitalised. String.valueOf(false) gives "false", which does not
	 * equal this name unless case is ignored.
	 */
	public static final String FALSE_OUTCOME_NAME = "False";
	public static final IApplicationProcessOutcome FALSE_OUTCOME = new ApplicationProcessOutcome(FALSE_OUTCOME_NAME);
	
	public static final String TRUE_OUTCOME_NAME = "True";
	public static final IApplicationProcessOutcome TRUE_OUTCOME = new ApplicationProcessOutcome(TRUE_OUTCOME_NAME);
	
	/**
	 * "Empty", "InputEmpty" and "NoData" are three separate names; matching one does not match the
	 * others.
	 */
	public static final String EMPTY_OUTCOME_NAME = "Empty";
	public static final IApplicationProcessOutcome EMPTY_OUTCOME = new ApplicationProcessOutcome(EMPTY_OUTCOME_NAME);
	
	/**
	 * "Timeout" differs from the event names "PromptTimeout" and "InactivityTimeout".
	 */
	public static final String TIMEOUT_OUTCOME_NAME = "Timeout";
	public static final IApplicationProcessOutcome TIMEOUT_OUTCOME = new ApplicationProcessOutcome(TIMEOUT_OUTCOME_NAME);
	
	public static final String NOT_EMPTY_OUTCOME_NAME = "NotEmpty";
	public static final IApplicationProcessOutcome NOT_EMPTY_OUTCOME = new ApplicationProcessOutcome(NOT_EMPTY_OUTCOME_NAME);
	
	/**
	 * "InvalidType" begins with "Invalid", so a startsWith test against INVALID_OUTCOME_NAME is
	 * true for both. An exact equals separates them.
	 */
	public static final String INVALID_TYPE_OUTCOME_NAME = "InvalidType";
	public static final IApplicationProcessOutcome INVALID_TYPE_OUTCOME = new ApplicationProcessOutcome(INVALID_TYPE_OUTCOME_NAME);
	
	public static final String INVALID_OUTCOME_NAME = "Invalid";
	public static final IApplicationProcessOutcome INVALID_OUTCOME = new ApplicationProcessOutcome(INVALID_OUTCOME_NAME);
	
	public static final String NOT_ALLOWED_OUTCOME_NAME = "NotAllowed";
	public static final IApplicationProcessOutcome NOT_ALLOWED_OUTCOME = new ApplicationProcessOutcome(NOT_ALLOWED_OUTCOME_NAME);
	
	/**
	 * "NotFound", "NoSuchRecord" and "QueueNotFound" are distinct names, each its own outcome.
	 */
	public static final String NOT_FOUND_OUTCOME_NAME = "NotFound";
	public static final IApplicationProcessOutcome NOT_FOUND_OUTCOME = new ApplicationProcessOutcome(NOT_FOUND_OUTCOME_NAME);
	
	public static final String UNKNOWN_OUTCOME_NAME = "Unknown";
	public static final IApplicationProcessOutcome UNKNOWN_OUTCOME = new ApplicationProcessOutcome(UNKNOWN_OUTCOME_NAME);
	
	public static final String NO_DATA_OUTCOME_NAME = "NoData";
	public static final IApplicationProcessOutcome NO_DATA_OUTCOME = new ApplicationProcessOutcome(NO_DATA_OUTCOME_NAME);
	
	/**
	 * "Active" and "Inactive" form a pair. Under case-sensitive matching, "Inactive" does not
	 * contain "Active", because its letters are "active" in lower case.
	 */
	public static final String ACTIVE_OUTCOME_NAME = "Active";
	public static final IApplicationProcessOutcome ACTIVE_OUTCOME = new ApplicationProcessOutcome(ACTIVE_OUTCOME_NAME);
	
	public static final String INACTIVE_OUTCOME_NAME = "Inactive"; 
	public static final IApplicationProcessOutcome INACTIVE_OUTCOME = new ApplicationProcessOutcome(INACTIVE_OUTCOME_NAME);
	
	/**
	 * "SingleItem" is singular while "MultipleItems" is plural; a name such as "MultipleItem"
	 * matches neither.
	 */
	public static final String SINGLE_ITEM_OUTCOME_NAME = "SingleItem";
	public static final IApplicationProcessOutcome SINGLE_ITEM_OUTCOME = new ApplicationProcessOutcome(SINGLE_ITEM_OUTCOME_NAME);
	
	public static final String MULTIPLE_ITEMS_OUTCOME_NAME = "MultipleItems";
	public static final IApplicationProcessOutcome MULTIPLE_ITEMS_OUTCOME = new ApplicationProcessOutcome(MULTIPLE_ITEMS_OUTCOME_NAME);
	
	public static final String UNSUPPORTED_OPERATION_OUTCOME_NAME = "UnsupportedOperation";
	public static final IApplicationProcessOutcome UNSUPPORTED_OPERATION_OUTCOME = new ApplicationProcessOutcome(UNSUPPORTED_OPERATION_OUTCOME_NAME);
	
	public static final String NO_SUCH_RECORD_OUTCOME_NAME = "NoSuchRecord"; 
	public static final IApplicationProcessOutcome NO_SUCH_RECORD_OUTCOME = new ApplicationProcessOutcome(NO_SUCH_RECORD_OUTCOME_NAME);
	
	public static final String INPUT_EMPTY_OUTCOME_NAME = "InputEmpty"; 
	public static final IApplicationProcessOutcome INPUT_EMPTY_OUTCOME = new ApplicationProcessOutcome(INPUT_EMPTY_OUTCOME_NAME);
	
	public static final String RECORD_LOCKED_OUTCOME_NAME = "RecordLocked"; 
	public static final IApplicationProcessOutcome RECORD_LOCKED_OUTCOME = new ApplicationProcessOutcome(RECORD_LOCKED_OUTCOME_NAME);
	
	public static final String ALREADY_EXISTS_OUTCOME_NAME = "AlreadyExists"; 
	public static final IApplicationProcessOutcome ALREADY_EXISTS_OUTCOME = new ApplicationProcessOutcome(ALREADY_EXISTS_OUTCOME_NAME);
	
	/**
	 * The name is the whole phrase "ConcurrentModificationError", separate from ERROR_OUTCOME_NAME
	 * ("Error").
	 */
	public static final String CONCURRENT_MODIFICATION_ERROR_OUTCOME_NAME = "ConcurrentModificationError"; 
	public static final IApplicationProcessOutcome CONCURRENT_MODIFICATION_ERROR_OUTCOME = new ApplicationProcessOutcome(CONCURRENT_MODIFICATION_ERROR_OUTCOME_NAME);
	
	public static final String QUEUE_NOT_FOUND_OUTCOME_NAME = "QueueNotFound";
	public static final IApplicationProcessOutcome QUEUE_NOT_FOUND_OUTCOME = new ApplicationProcessOutcome(QUEUE_NOT_FOUND_OUTCOME_NAME);
	
	public static final String COMPLETED_OUTCOME_NAME = "Completed";
	public static final IApplicationProcessOutcome COMPLETED_OUTCOME = new ApplicationProcessOutcome(COMPLETED_OUTCOME_NAME);
	
	/**
	 * "Next" is not CoreUIEvents.NEXT_EVENT, which is "lorvemex.coreUI.Next".
	 */
	public static final String NEXT_OUTCOME_NAME = "Next";
	public static final IApplicationProcessOutcome NEXT_OUTCOME = new ApplicationProcessOutcome(NEXT_OUTCOME_NAME);

	/**
	 * "Busy", "Offline" and "Online" are bare names with no prefix, like the rest of this block.
	 */
	public static final String BUSY_OUTCOME_NAME = "Busy";
	public static final IApplicationProcessOutcome BUSY_OUTCOME = new ApplicationProcessOutcome(BUSY_OUTCOME_NAME);
	
	public static final String OFFLINE_OUTCOME_NAME = "Offline";
	public static final IApplicationProcessOutcome OFFLINE_OUTCOME = new ApplicationProcessOutcome(OFFLINE_OUTCOME_NAME);

	public static final String ONLINE_OUTCOME_NAME = "Online";
	public static final IApplicationProcessOutcome ONLINE_OUTCOME = new ApplicationProcessOutcome(ONLINE_OUTCOME_NAME);

	

	/**
	 * Framework outcomes below are built with this prefix. For example, NULL_OUTCOME_NAME is
	 * "lorvemex.action.Null", which keeps them apart from plain names such as "Default".
	 */
	public static final String OUTCOMES_PREFIX = "lorvemex.action.";
	/**
	 * Not built on OUTCOMES_PREFIX. Its text is EXCEPTION_OUTCOME_NAME plus a dot, the same
	 * characters as CoreUIEvents.EXCEPTION_EVENT_PREFIX, but it is declared apart from it.
	 */
	public static final String EXCEPTION_OUTCOMES_LINK_PREFIX = "Exception.";
	
	/**
	 * "Null" is text, not a null reference, so NULL_OUTCOME is a real object with a name.
	 * startsWith(OUTCOMES_PREFIX) is true for this name and false for "Default".
	 */
	public static final String NULL_OUTCOME_NAME = OUTCOMES_PREFIX + "Null";
	public static final IApplicationProcessOutcome NULL_OUTCOME = new ApplicationProcessOutcome(NULL_OUTCOME_NAME);
	
	/**
	 * Called by the ExitState of a process to stop linking and return control to the caller process.
	 */
	public static final String STOP_LINKING_OUTCOME_NAME = OUTCOMES_PREFIX + "StopLinking";
	/**
	 * "lorvemex.action.StopLinking" is distinct from STOP_OUTCOME_NAME ("Stop"), so the plain stop
	 * outcome does not end linking.
	 */
	public static final IApplicationProcessOutcome STOP_LINKING_OUTCOME = new ApplicationProcessOutcome(STOP_LINKING_OUTCOME_NAME);
	
	/**
	 * Called by the ExitState of a process to stop extension process linking and return control 
	 *  to the caller process that the extension is hooked into.
	 */
	public static final String STOP_EXTENSION_LINKING_OUTCOME_NAME = OUTCOMES_PREFIX + "StopExtensionLinking";
	/**
	 * The full name is "lorvemex.action.StopExtensionLinking". It does not start with
	 * STOP_LINKING_OUTCOME_NAME, so a startsWith test on that name does not match it.
	 */
	public static final IApplicationProcessOutcome STOP_EXTENSION_LINKING_OUTCOME = new ApplicationProcessOutcome(STOP_EXTENSION_LINKING_OUTCOME_NAME);
	
	/**
	 * A data action has triggered the execution of a process from a menu item via an "execute process" action.
	 */
	public static final String EXECUTE_PROCESS_OUTCOME_NAME = OUTCOMES_PREFIX + "ExecuteProcess";
	/**
	 * "lorvemex.action.ExecuteProcess" differs from both the event "Execute" and
	 * "lorvemex.coreUI.ExecuteProcessMenuSelect".
	 */
	public static final IApplicationProcessOutcome EXECUTE_PROCESS_OUTCOME = new ApplicationProcessOutcome(EXECUTE_PROCESS_OUTCOME_NAME);
	
	/**
	 * Called by the ExitState of a called process. This lets the caller process know that
	 * the called process has ended 
	 */
	public static final String END_CALLED_PROCESS_OUTCOME_NAME = OUTCOMES_PREFIX + "EndCalledProcess";
	/**
	 * The full name is "lorvemex.action.EndCalledProcess", so it is included in a startsWith test
	 * on OUTCOMES_PREFIX.
	 */
	public static final IApplicationProcessOutcome END_CALLED_PROCESS_OUTCOME = new ApplicationProcessOutcome(END_CALLED_PROCESS_OUTCOME_NAME);
	
	

	/**
	 * Returned if a break point is hit in a process
	 */
	public static final String DEBUG_BREAK_POINT_OUTCOME_NAME = OUTCOMES_PREFIX + "DebugBreakPoint";
	/**
	 * The full name is "lorvemex.action.DebugBreakPoint".
	 */
	public static final IApplicationProcessOutcome DEBUG_BREAK_POINT_OUTCOME = new ApplicationProcessOutcome(DEBUG_BREAK_POINT_OUTCOME_NAME);
		
	/**
	 * "ServiceError" carries no prefix even though it follows the prefixed outcomes, so
	 * startsWith(OUTCOMES_PREFIX) is false for it.
	 */
	public static final String SERVICE_ERROR_OUTCOME_NAME = "ServiceError";
	public static final IApplicationProcessOutcome SERVICE_ERROR_OUTCOME = new ApplicationProcessOutcome(SERVICE_ERROR_OUTCOME_NAME);
	
	/**
	 * Used by task service to suspend mission
	 */
	public static final String TASK_DEFAULT_SUSPEND_NAME = "lorvemex.task.DefaultSuspend";
	/**
	 * Uses its own "lorvemex.task." prefix rather than OUTCOMES_PREFIX, so
	 * "lorvemex.task.DefaultSuspend" is not matched by a test on "lorvemex.action.".
	 */
	public static final IApplicationProcessOutcome TASK_DEFAULT_SUSPEND = new ApplicationProcessOutcome(TASK_DEFAULT_SUSPEND_NAME);	
	
	
	
}

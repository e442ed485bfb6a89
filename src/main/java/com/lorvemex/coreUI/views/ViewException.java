package com.lorvemex.coreUI.views;

import com.lorvemex.core.utilities.XMLException;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Defines exceptional conditions for a view.</p>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ViewException", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = ViewException.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class ViewException extends XMLException
{

  // Various constants required for XML annotations
  public static final String ENTITY_NAME = "viewException";

  /*
   * Defines view error codes
   */
	/**
	 * Code for could not make process
	 * <td>indicates that the view could not find a corresponding UI process to start.</p></td>
	 */
	public static final String COULD_NOT_MAKE_PROCESS = "CouldNotMakeProcess";
	/**
	 * Code for could not get prompt
	 * <td>Indicates that the next prompt could not be derived.</td>
	 */
	public static final String COULD_NOT_GET_PROMPT = "CouldNotGetPrompt";
	/**
	 * Code for could not get view
	 * <td>Indicates that the view manager could be found to provide the corresponding view.</td>
	 */
	public static final String COULD_NOT_GET_VIEW = "CouldNotGetView";
	/**
	 * Code for invalid view type
	 * <td>Indicates that the view type is not supported by the view manager.</td>
	 */
	public static final String INVALID_VIEW_TYPE= "InavlidViewType";
	/**
	 * Code for device error
	 * <td>Indicates there was a coreUI device error.</td>
	 */
	public static final String DEVICE_ERROR = "DeviceError";
	
  /**
   * Code for View not initialised
   * <td>Indicates that the view used has not been initialised using coreUI framework.</td>
   */
  public static final String VIEW_NOT_INITIALISED = "ViewNotInitialised";

	/**
	 * Code for View ViewIsClosed
	 * <td>Indicates that the view is closed.</td>
	 */
	public static final String VIEW_IS_CLOSED = "ViewIsClosed";

	/**
	 * Code for OldPromptReference
	 * <td>Indicates that the view received a mismatched reference for the current prompt ( this can be due to timings from a prompt that should no longer be valid for the current state).</td>
	 */
	public static final String OLD_PROMPT_REFERENCE = "OldPromptReference";

  /**
   * Error raised while processing a view event.
   */
  public static final String ERROR_PROCESSING_EVENT = "ErrorProcessingEvent";
	
  /**
   * Code for FailedToRestoreView which indicates that the text client UI could not be restored from a prompt reference.
   */
  public static final String FAILED_TO_RESTORE_VIEW = "FailedToRestoreView";
  
  /**
   * Indicates that whilst processing a prompt occurred that prevented the prompt from being displayed.
   */
  public static final String ERROR_DISPLAYING_PROMPT = "ErrorDisplayingPrompt";
  
  /**
   * Indicates that the user of the view failed to inpu the data required to exit the current state.
   */
  public static final String MISSING_MANDATORY_DATA = "MissingMandatoryData";
  
  /**
   * Indicates that the data entered can not be validated as the validation rule caused and exception,
   * log and then assume value is ok.
   */
  public static final String INVALID_DATA = "InvalidData";
  
  /**
   * Code for process view event re-entered.
   */
  public static final String PROCESS_EVENT_REENTERED = "ProcessEventReentered";
  
  /**
   * Code for DrawLayoutOnlySupportedFromMainUIThread which is thrown when drawLayout is called from anything other than the main UI thread.
   */
  public static final String DRAW_LAYOUT_ONLY_SUPPORTED_FROM_MAIN_UI_THREAD = "DrawLayoutOnlySupportedFromMainUIThread";
  
	/**
	 * A fixed value keeps serialized ViewExceptions compatible as long as changes stay compatible.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Default constructor.
	 */
	public ViewException()
	{
		// Leaves code and message unset. This constructor is there for JAXB unmarshalling and for
		// callers that have no code.
		super();
	}

	/**
	 * Creates a new <code>ViewException</code> instance for which extended information is supplied.
	 * 
	 * @param code
	 *          The view exception code
	 * @param message
	 *          A message describing the exception in more detail.
	 */
	public ViewException(String code, String message)
	{
		// The code should be one of the constants above so callers can match on it.
		super(code, message);
	}

	/**
	 * Creates a new <code>ViewException</code> instance caused by the exception supplied.
	 * 
	 * @param cause
	 *          Thecause of the exception.
	 * @param code
	 *          A code identifying the exception that occurred. This is not case sensitive.
	 * @param message
	 *          A message describing the exception in more detail.
	 */
	public ViewException(Exception cause, String code, String message)
	{

		// When the argument's static type is Exception, Java picks this overload over the
		// Throwable one. Both pass the same values up.
		super(cause, code, message);

	}

	/**
	 * Creates a new <code>ViewException</code> instance caused by the throwable supplied.
	 * 
	 * @param cause
	 *          The cause of the exception.
	 * @param code
	 *          A code identifying the exception that occurred. This is not case sensitive.
	 * @param message
	 *          A message describing the exception in more detail.
	 */
	public ViewException(Throwable cause, String code, String message)
	{

		// Chosen only when the cause's static type is Throwable but not Exception, such as an
		// Error.
		super(cause, code, message);

	}

	/**
	 * Creates a new <code>ViewException</code> instance caused by the exception supplied, and which is also a ViewException.
	 * 
	 * @param cause
	 *          The cause of the exception.
	 */
	public ViewException(XMLException cause)
	{
		// Picked over ViewException(Exception) when the argument's static type is XMLException.
		// This lets the superclass keep the cause's own code and message.
		super(cause);
	}

	/**
	 * Creates a new <code>ViewException</code> instance caused by the exception supplied.
	 * 
	 * @param cause
	 *          The cause of the exception.
	 */
	public ViewException(Exception cause)
	{
		// Chosen for plain Exception causes. No code or message is supplied, so these come from
		// the superclass defaults.
		super(cause);
	}

	/**
	 * Creates a new <code>ViewException</code> instance caused by the throwable supplied.
	 * 
	 * @param cause
	 *          The cause of the exception.
	 */
	public ViewException(Throwable cause)
	{
		// Chosen only for non-Exception throwables, such as an Error.
		super(cause);
	}

}

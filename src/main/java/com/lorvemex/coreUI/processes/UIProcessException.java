/*
 * Reports failures in UI process handling as an error code plus description, optionally wrapping a
 * cause. It also holds the shared set of string error codes that callers and subclasses pass in.
 * Each constructor only forwards its arguments to ApplicationProcessException; the XML-binding
 * annotations let the exception be marshalled as a uiProcessException element in the core
 * namespace, with its fields read directly rather than through getters. Subclasses in this package
 * fix one of these codes, for example NOT_AUTHORISED for authorisation failures and
 * NO_PROCESS_DEFINITION for missing definitions.
 */
package com.lorvemex.coreUI.processes;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.utilities.XMLException;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * This exception may be thrown by any operation that throws some sort of ProcessException.
 * 
 * 
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UIProcessException", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = UIProcessException.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class UIProcessException
        extends ApplicationProcessException
{
    /**
     * This constant holds the entity name spelt exactly as here used in the XML Schema.
     */
    public static final String ENTITY_NAME = "uiProcessException";

    /**
     * This constant holds the entity qName.
     */
    public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

    /**
     * Error codes are plain strings, so the string value, not the constant name, is what gets
     * stored, compared and marshalled. Changing a value breaks any code or stored XML that matches
     * on the old text.
     */
    public static final String COULD_NOT_MAKE_STATE = "CouldNotMakeState";
    public static final String COULD_NOT_MAKE_ACTION = "CouldNotMakeAction";
    public static final String COULD_NOT_MAKE_ACTION_EXECUTOR = "CouldNotMakeActionExecutor";
    public static final String COULD_NOT_LOAD_PROCESS_DEFINITION = "CouldNotLoadProcessDefinition";
    public static final String COULD_NOT_LOAD_STATE_DEFINITION = "CouldNotLoadStateDefinition";
    public static final String COULD_NOT_LOAD_ACTION_DEFINITION = "CouldNotLoadActionDefinition";
    public static final String PROCESS_IS_NULL = "ProcessIsNull";
    public static final String PROCESS_IS_ENDED = "ProcessIsEnded";
    public static final String COULD_NOT_MAKE_PROCESS = "CouldNotMakeProcess";
    public static final String COULD_NOT_MAKE_ENTITY = "CouldNotMakeEntity";
    public static final String COULD_NOT_MAKE_SERVER = "CouldNotMakeServer";
    public static final String COULD_NOT_END_PROCESS = "CouldNotEndProcess";
    public static final String COULD_NOT_MAKE_PROMPT = "CouldNotMakePrompt";
    public static final String COULD_NOT_PAUSE_PROCESS = "CouldNotPauseProcess";
    public static final String NO_PROCESS_DEFINITION = "NoProcessDefinition";
    public static final String NO_VIEW_SET = "NoViewSet";
    public static final String NO_ACTION_LINK_DEFINITION = "NoActionLinkDefinition";
    public static final String COULD_NOT_MAKE_ERROR_STATE = "CouldNotMakeErrorState";
    public static final String NOT_CURRENTLY_IN_STATE = "NotCurrentlyInState";
    public static final String INVALID_OUTCOME_LINK_DEFINITION = "InvalidOutcomeLinkDefinition";
    public static final String ERROR_EXECUTING_OUTCOME_LINK_DEFINITION = "ErrorExecutingOutcomeLinkDefinition";
    public static final String LOCALIZED_ERROR = "LocalizedError";
    public static final String NO_PROCESS_MANAGER = "NoProcessManager";
    public static final String FAILED_TO_START_PROCESS = "FailedToStartProcess";
    public static final String REQUIRES_SIGN_ON = "RequiresSignOn";
    public static final String NOT_AUTHORISED = "NotAuthorised";
    public static final String USER_REQUIRED_FOR_AUTHORISATION = "UserRequiredForAuthorisation";
    public static final String ERROR_RUNNING_ACTION = "ErrorRunningAction";
    public static final String ERROR_RUNNING_REMOTE_ACTION = "ErrorRunningRemoteAction";
    public static final String ERROR_RUNNING_REMOTE_PROCESS = "ErrorRunningRemoteProcess";
    public static final String ALL_PROCESSES_HAVE_ENDED = "AllProcesssHaveEnded";
    public static final String INVALID_PARAMETER_EXPRESSION = "InvalidParameterExpression";
    public static final String NO_PERSISTENCE_MANAGER = "NoPersistenceManager";
    public static final String COULD_NOT_RAISE_EVENT = "CouldNotRaiseEvent";
    public static final String MISSING_DATA = "MissingData";
    public static final String INVALID_DATA = "InvalidData";
    public static final String DATABASE_ERROR = "DatabaseError";
    public static final String NO_CONTEXT = "NoContext";
    public static final String INVALID_DEFINITION_TYPE = "InvalidDefinitionType";
    public static final String INVALID_VIEW = "InvalidView";
    public static final String INVALID_LINK = "InvalidLink";
    public static final String DIRECTORY_NOT_FOUND = "DirectoryNotFound";
    public static final String FILE_NOT_FOUND = "FileNotFound";
    public static final String NO_RENTER_EXIT_EVENTS = "NoReenterExitEvents";

    /**
     * Kept apart from the group above but used the same way, as an error code passed to a
     * constructor.
     */
    public static final String CONFIGURATION_ERROR = "ConfigurationError";

    /**
     * Fixed so that serialized instances stay compatible as long as the class's fields stay
     * unchanged.
     */
    private static final long serialVersionUID = 1L;

    /**
     * A no-argument constructor is needed for JAXB to create instances when unmarshalling the root
     * element.
     */
    public UIProcessException()
    {
        super();
    }

    public UIProcessException(String errorCode,
            String description)
    {
        // The caller supplies both the code and the text; nothing is checked or defaulted here.
        super(errorCode, description);
    }

    /**
     * Wrap an exception which has an error code, but no description.
     * 
     * @param exception
     * @param errorCode
     */
    public UIProcessException(Throwable exception,
            String errorCode)
    {
        // The description is passed as null, so only the cause and the code describe the failure.
        super(exception, errorCode, null);
    }

    /**
     * Wrap an exception which has no error code.
     * 
     * @param exception
     * @param errorCode
     */
    public UIProcessException(Exception exception,
            String errorCode,
            String description)
    {
        // Java picks this overload over the Throwable one whenever the argument's static type is
        // Exception or a subtype. Both end in the same super call, so callers see the same result
        // either way.
        super(exception, errorCode, description);
    }

    /**
     * Wrap an exception which has no error code.
     * 
     * @param exception
     * @param errorCode
     */
    public UIProcessException(Throwable exception,
            String errorCode,
            String description)
    {
        super(exception, errorCode, description);
    }

    /**
     * Overloads taking one argument are chosen at compile time by the argument's static type, so
     * an XMLException held in a Throwable variable goes to the Throwable version instead.
     */
    public UIProcessException(XMLException exception)
    {
        super(exception);
    }

    public UIProcessException(Exception exception)
    {
        super(exception);
    }

    public UIProcessException(Throwable exception)
    {
        super(exception);
    }

    public UIProcessException(XMLException exception,
            String localizedDescription)
    {
        // The code comes from the wrapped XMLException, and the text is the localized prefix, a
        // space, then the inner description. For example, "Could not load" and "bad tag" give
        // "Could not load bad tag". A null prefix becomes the text "null" through string
        // concatenation.
        super(exception, exception.getErrorCode(), localizedDescription + " " + exception.getDescription());
    }
}

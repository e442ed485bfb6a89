package com.lorvemex.coreUI.processes;

import com.lorvemex.core.IVersion;
import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.ApplicationProcessOutcome;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataExpression;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.config.IPropertyMap;
import com.lorvemex.core.database.list.ICursorDataList;
import com.lorvemex.core.database.list.IKeyedListElement;
import com.lorvemex.core.dates.IDateTimeWithTimeZone;
import com.lorvemex.core.entities.IEntity;
import com.lorvemex.core.entities.IEntityKey;
import com.lorvemex.core.events.IEvent;
import com.lorvemex.core.factories.ISessionFactory;
import com.lorvemex.core.jmx.IJMXConnectorClient;
import com.lorvemex.core.localisation.ILocale;
import com.lorvemex.core.manifest.IManifest;
import com.lorvemex.core.message.ISequencedMessage;
import com.lorvemex.core.processConnections.IConnectionProviderDef;
import com.lorvemex.core.processConnections.IEndpointReference;
import com.lorvemex.core.processConnections.IProcessConnectionsContext;
import com.lorvemex.core.queues.IPollingQueueReader;
import com.lorvemex.core.queues.IQueue;
import com.lorvemex.core.queues.IQueueReader;
import com.lorvemex.core.queues.IQueueWriter;
import com.lorvemex.core.queues.connection.IQueueConnection;
import com.lorvemex.core.queues.connection.IQueueSession;
import com.lorvemex.core.servers.IListCriteria;
import com.lorvemex.core.services.IControlService;
import com.lorvemex.core.services.IService;
import com.lorvemex.core.services.definitions.IServiceDefinition;
import com.lorvemex.core.services.managers.IServiceManager;
import com.lorvemex.core.signOn.ISignedOnUser;
import com.lorvemex.core.signOn.ISignedOnUserMoniker;
import com.lorvemex.core.transaction.ISequencedTransaction;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.actions.IUIActionMetaData;
import com.lorvemex.coreUI.format.IDataFormatter;
import com.lorvemex.coreUI.peripherals.IDeviceEvent;
import com.lorvemex.coreUI.print.IDocumentFormatter;
import com.lorvemex.coreUI.print.IFormatItem;
import com.lorvemex.coreUI.print.IPrintDocument;
import com.lorvemex.coreUI.print.template.IDocumentTemplate;
import com.lorvemex.coreUI.processes.definitions.IUIProcessDef;
import com.lorvemex.mfc.role.IRoleKey;

import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;

/**
 * Defines the well-known data types that can be used by UI based processes.
 * 
 */
public class CoreUIDataTypes
{
	/**
	 *  Flag data label.
	 */
	public static final String ALL_FLAG_NAME = "lorvemex.coreUI.All";
	/**
	 *  Flag data type.
	 */
	public static final IApplicationProcessDataType ALL_FLAG = new ApplicationProcessDataType(
			                                                           ALL_FLAG_NAME, Boolean
			                                                                   .class
			                                                                   .getName());
	/**
	 *  Flag data label.
	 */
	public static final String NONE_FLAG_NAME = "lorvemex.coreUI.None";
	/**
	 *  Flag data type.
	 */
	public static final IApplicationProcessDataType NONE_FLAG = new ApplicationProcessDataType(
			                                                            NONE_FLAG_NAME, Boolean
			                                                                    .class
			                                                                    .getName());
	/**
	 *  Flag data label.
	 */
	public static final String ENABLE_FLAG_NAME = "lorvemex.coreUI.Enable";
	/**
	 *  Flag data type.
	 */
	public static final IApplicationProcessDataType ENABLE_FLAG = new ApplicationProcessDataType(
			                                                              ENABLE_FLAG_NAME, Boolean
			                                                                      .class
			                                                                      .getName());
	/**
	 *  Prompt data label.
	 */
	public static final String PROMPT_URL_DATA_NAME = "lorvemex.coreUI.PromptURL";
	/**
	 *  Prompt data type.
	 */
	public static final IApplicationProcessDataType PROMPT_URL_DATA = new ApplicationProcessDataType(
			                                                                   PROMPT_URL_DATA_NAME, String
			                                                                           .class
			                                                                           .getName());
	/**
	 *  Flag prompt data label.
	 */
	public static final String ALLOW_DATABASE_PROMPT_LOOKUP_NAME = "lorvemex.coreUI.AllowDatabasePromptLookup";
	/**
	 *  Flag prompt type.
	 */
	public static final IApplicationProcessDataType ALLOW_DATABASE_PROMPT_LOOKUP = new ApplicationProcessDataType(
			                                                                               ALLOW_DATABASE_PROMPT_LOOKUP_NAME, Boolean
			                                                                                       .class
			                                                                                       .getName());
	/**
	 *  Cache flag label data label.
	 */
	public static final String USE_ENTITY_CACHE_DATA_NAME = "lorvemex.coreUI.UseEntityCache";
	/**
	 *  Cache flag data type.
	 */
	public static final IApplicationProcessDataType USE_ENTITY_CACHE_DATA = new ApplicationProcessDataType(
			                                                                         USE_ENTITY_CACHE_DATA_NAME, Boolean
			                                                                                 .class
			                                                                                 .getName());
	/**
	 *  Cache flag label data label.
	 */
	public static final String USE_VIEW_CACHE_DATA_NAME = "lorvemex.coreUI.UseViewCache";
	/**
	 *  Cache flag data type.
	 */
	public static final IApplicationProcessDataType USE_VIEW_CACHE_DATA = new ApplicationProcessDataType(
			                                                                        USE_VIEW_CACHE_DATA_NAME, Boolean
			                                                                                .class
			                                                                                .getName());
	/**
	 *  Title data label.
	 */
	public static final String TITLE_DATA_NAME = "lorvemex.coreUI.Title";
	/**
	 *  Title data type.
	 */
	public static final IApplicationProcessDataType TITLE_DATA = new ApplicationProcessDataType(
			                                                             TITLE_DATA_NAME, String.class
			                                                                     .getName());
	/**
	 *  URL data label.
	 */
	public static final String URL_DATA_NAME = "lorvemex.coreUI.URL";
	/**
	 *  URL data type.
	 */
	public static final IApplicationProcessDataType URL_DATA = new ApplicationProcessDataType(
			                                                           URL_DATA_NAME, String.class
			                                                                   .getName());
	/**
	 *  URL to current page data label.
	 */
	public static final String LINK_URL_DATA_NAME = "lorvemex.coreUI.LinkURL";
	/**
	 *  URL to current page data type.
	 */
	public static final IApplicationProcessDataType LINK_URL_DATA = new ApplicationProcessDataType(
			                                                                LINK_URL_DATA_NAME,
			                                                                String.class
					                                                                .getName());
	/**
	 *  Execute process id data label.
	 */
	public static final String EXECUTE_PROCESS_ID_DATA_NAME = "lorvemex.coreUI.ExecuteProcessId";
	/**
	 *  Execute process id data type.
	 */
	public static final IApplicationProcessDataType EXECUTE_PROCESS_ID_DATA = new ApplicationProcessDataType(
			                                                                          EXECUTE_PROCESS_ID_DATA_NAME,
			                                                                          String.class
					                                                                          .getName());
	/**
	 *  Execute process data label.
	 */
	public static final String EXECUTE_PROCESS_DEF_DATA_NAME = "lorvemex.coreUI.ExecuteProcessDef";
	/**
	 *  Execute process data type.
	 */
	public static final IApplicationProcessDataType EXECUTE_PROCESS_DEF_DATA = new ApplicationProcessDataType(
			                                                                            EXECUTE_PROCESS_DEF_DATA_NAME,
			                                                                            IUIProcessDef.class);
	/**
	 *  Process handle data label.
	 */
	public static final String PROCESS_HANDLE_DATA_NAME = "lorvemex.coreUI.ProcessHandle";
	/**
	 *  Process handle data type.
	 */
	public static final IApplicationProcessDataType PROCESS_HANDLE_DATA = new ApplicationProcessDataType(
			                                                                       PROCESS_HANDLE_DATA_NAME,
			                                                                       ProcessHandle.class
					                                                                       .getName());
	/**
	 *  Process outcome label.
	 */
	public static final String PROCESS_OUTCOME_DATA_NAME = "lorvemex.coreUI.ProcessOutcome";
	/**
	 *  Process outcome type.
	 */
	public static final IApplicationProcessDataType PROCESS_OUTCOME_DATA = new ApplicationProcessDataType(
			                                                                        PROCESS_OUTCOME_DATA_NAME,
			                                                                        ApplicationProcessOutcome.class.getName());
	/**
	 *  Process outcome name label.
	 */
	public static final String PROCESS_OUTCOME_NAME_DATA_NAME = "lorvemex.coreUI.ProcessOutcomeName";
	/**
	 *  Process outcome name type.
	 */
	public static final IApplicationProcessDataType PROCESS_OUTCOME_NAME_DATA = new ApplicationProcessDataType(
			                                                                             PROCESS_OUTCOME_NAME_DATA_NAME,
			                                                                             String.class
					                                                                             .getName());
	/**
	 *  Package identifier label.
	 */
	public static final String PACKAGE_ID_DATA_NAME = "lorvemex.coreUI.PackageId";
	/**
	 *  Package identifier type.
	 */
	public static final IApplicationProcessDataType PACKAGE_ID_DATA = new ApplicationProcessDataType(
			                                                                   PACKAGE_ID_DATA_NAME,
			                                                                   String.class
			                                                                           .getName());
	/**
	 *  Process set data label.
	 */
	public static final String PROCESS_SET_DATA_NAME = "lorvemex.coreUI.ProcessSet";
	/**
	 *  Process set label data type.
	 */
	public static final IApplicationProcessDataType PROCESS_SET_DATA = new ApplicationProcessDataType(
			                                                                   PROCESS_SET_DATA_NAME,
			                                                                   String.class
			                                                                           .getName());
	/**
	 *  Full screen flag data label.
	 */
	public static final String FULL_SCREEN_DATA_NAME = "lorvemex.coreUI.FullScreen";
	/**
	 *  Full screen flag data type.
	 */
	public static final IApplicationProcessDataType FULL_SCREEN_DATA = new ApplicationProcessDataType(
			                                                                    FULL_SCREEN_DATA_NAME,
			                                                                    Boolean.class
			                                                                            .getName());
	/**
	 *  Font scale multiplier label.
	 */
	public static final String FONT_SCALE_MULTIPLIER_DATA_NAME = "lorvemex.coreUI.FontScaleMultiplier";
	/**
	 *  Font scale multiplier data type.
	 */
	public static final IApplicationProcessDataType FONT_SCALE_MULTIPLIER_DATA = new ApplicationProcessDataType(
			                                                                             FONT_SCALE_MULTIPLIER_DATA_NAME,
			                                                                             Double.class
					                                                                             .getName());
	/**
	 *  Settings PIN label.
	 */
	public static final String SETTINGS_PIN_DATA_NAME = "lorvemex.coreUI.SettingsPin";
	/**
	 *  Settings PIN data type.
	 */
	public static final IApplicationProcessDataType SETTINGS_PIN_DATA = new ApplicationProcessDataType(
			                                                                    SETTINGS_PIN_DATA_NAME, String
			                                                                            .class
			                                                                            .getName());
	/**
	 *  Parent process set label.
	 */
	public static final String PARENT_PROCESS_SET_DATA_NAME = "lorvemex.coreUI.ParentProcessSet";
	/**
	 *  Parent process set label data type.
	 */
	public static final IApplicationProcessDataType PARENT_PROCESS_SET_DATA = new ApplicationProcessDataType(
			                                                                           PARENT_PROCESS_SET_DATA_NAME,
			                                                                           String.class
					                                                                           .getName());
	/**
	 *  Version data label.
	 */
	public static final String VERSION_DATA_NAME = "lorvemex.coreUI.Version";
	/**
	 *  Version data type.
	 */
	public static final IApplicationProcessDataType VERSION_DATA = new ApplicationProcessDataType(
			                                                                VERSION_DATA_NAME, IVersion.class
					                                                                .getName());
	/**
	 *  Application version data label.
	 */
	public static final String APPLICATION_VERSION_DATA_NAME = "lorvemex.coreUI.ApplicationVersion";
	/**
	 *  Application version data type.
	 */
	public static final IApplicationProcessDataType APPLICATION_VERSION_DATA = new ApplicationProcessDataType(
			                                                                            APPLICATION_VERSION_DATA_NAME,
			                                                                            String.class
					                                                                            .getName());
	/**
	 *  Execute process input data data label.
	 */
	public static final String EXECUTE_PROCESS_INPUT_DATA_DATA_NAME = "lorvemex.coreUI.ExecuteProcessInputData";
	/**
	 *  Execute process input data data type.
	 */
	public static final IApplicationProcessDataType EXECUTE_PROCESS_INPUT_DATA_DATA = new ApplicationProcessDataType(
			                                                                                  EXECUTE_PROCESS_INPUT_DATA_DATA_NAME,
			                                                                                  IApplicationProcessData.class
					                                                                                  .getName());
	/**
	 *  Execute process output data data label.
	 */
	public static final String EXECUTE_PROCESS_OUTPUT_DATA_DATA_NAME = "lorvemex.coreUI.ExecuteProcessOutputData";
	/**
	 *  Execute process output label data type.
	 */
	public static final IApplicationProcessDataType EXECUTE_PROCESS_OUTPUT_DATA_DATA = new ApplicationProcessDataType(
			                                                                                   EXECUTE_PROCESS_OUTPUT_DATA_DATA_NAME,
			                                                                                   IApplicationProcessData.class
					                                                                                   .getName());
	/**
	 *  Application process data data label.
	 */
	public static final String APPLICATION_PROCESS_DATA_DATA_NAME = "lorvemex.coreUI.ApplicationProcessData";
	/**
	 *  Application process data data type.
	 */
	public static final IApplicationProcessDataType APPLICATION_PROCESS_DATA_DATA = new ApplicationProcessDataType(
			                                                                                 APPLICATION_PROCESS_DATA_DATA_NAME,
			                                                                                 IApplicationProcessData.class
					                                                                                 .getName());
	/**
	 *  Application process data expressions data label.
	 */
	public static final String APPLICATION_PROCESS_DATA_EXPRESSIONS_DATA_NAME = "lorvemex.coreUI.ApplicationProcessDataExpressions";
	/**
	 *  Application process data expressions data type.
	 */
	public static final IApplicationProcessDataType APPLICATION_PROCESS_DATA_EXPRESSIONS_DATA = new ApplicationProcessDataType(
			                                                                                            APPLICATION_PROCESS_DATA_EXPRESSIONS_DATA_NAME,
			                                                                                            IApplicationProcessDataExpression[].class
					                                                                                            .getName());
	/**
	 *  Default process identifier label.
	 */
	public static final String DEFAULT_PROCESS_ID_DATA_NAME = "lorvemex.coreUI.DefaultProcessId";
	/**
	 *  Default process identifier type.
	 */
	public static final IApplicationProcessDataType DEFAULT_PROCESS_ID_DATA = new ApplicationProcessDataType(
			                                                                           DEFAULT_PROCESS_ID_DATA_NAME,
			                                                                           String.class
					                                                                           .getName());
	/**
	 *  Process identifier label.
	 */
	public static final String PROCESS_ID_DATA_NAME = "lorvemex.coreUI.ProcessId";
	/**
	 *  Process identifier type.
	 */
	public static final IApplicationProcessDataType PROCESS_ID_DATA = new ApplicationProcessDataType(
			                                                                  PROCESS_ID_DATA_NAME,
			                                                                  String.class.getName());
	/**
	 *  Process definition label.
	 */
	public static final String PROCESS_DEF_DATA_NAME = "lorvemex.coreUI.ProcessDef";
	/**
	 *  Process definition type.
	 */
	public static final IApplicationProcessDataType PROCESS_DEF_DATA = new ApplicationProcessDataType(
			                                                                   PROCESS_DEF_DATA_NAME,
			                                                                   IUIProcessDef.class);
	/**
	 *  Persisted data identifier label.
	 */
	public static final String PERSISTED_DATA_ID_DATA_NAME = "lorvemex.coreUI.PersistedDataId";
	/**
	 *  Persisted data identifier type.
	 */
	public static final IApplicationProcessDataType PERSISTED_DATA_ID_DATA = new ApplicationProcessDataType(
			                                                                         PERSISTED_DATA_ID_DATA_NAME,
			                                                                         String.class
					                                                                         .getName());
	/**
	 *  State identifier label.
	 */
	public static final String STATE_ID_DATA_NAME = "lorvemex.coreUI.StateId";
	/**
	 *  State identifier data type.
	 */
	public static final IApplicationProcessDataType STATE_ID_DATA = new ApplicationProcessDataType(
			                                                                STATE_ID_DATA_NAME, String.class
					                                                                .getName());
	/**
	 *  Window identifier label.
	 */
	public static final String WINDOW_ID_DATA_NAME = "lorvemex.coreUI.WindowId";
	/**
	 *  Window identifier data type.
	 */
	public static final IApplicationProcessDataType WINDOW_ID_DATA = new ApplicationProcessDataType(
			                                                                 WINDOW_ID_DATA_NAME, String.class
					                                                                 .getName());
	/**
	 *  Active portlets data label.
	 */
	public static final String ACTIVE_PORTLETS_DATA_NAME = "lorvemex.coreUI.ActivePortlets";
	/**
	 *  Active portlets data type.
	 */
	public static final IApplicationProcessDataType ACTIVE_PORTLETS_DATA = new ApplicationProcessDataType(
			                                                                         ACTIVE_PORTLETS_DATA_NAME, Map.class
					                                                                         .getName());
	/**
	 *  Process instance identifier label.
	 */
	public static final String PROCESS_INSTANCE_ID_DATA_NAME = "lorvemex.coreUI.ProcessInstanceId";
	/**
	 *  Process instance identifier type.
	 */
	public static final IApplicationProcessDataType PROCESS_INSTANCE_ID_DATA = new ApplicationProcessDataType(
			                                                                           PROCESS_INSTANCE_ID_DATA_NAME,
			                                                                           String.class
					                                                                           .getName());
	/**
	 *  View instance identifier label.
	 */
	public static final String VIEW_INSTANCE_ID_DATA_NAME = "lorvemex.coreUI.ViewInstanceId";
	/**
	 *  View instance identifier type.
	 */
	public static final IApplicationProcessDataType VIEW_INSTANCE_ID_DATA = new ApplicationProcessDataType(
			                                                                        VIEW_INSTANCE_ID_DATA_NAME,
			                                                                        String.class
					                                                                        .getName());
	/**
	 *  View type identifier label.
	 */
	public static final String VIEW_TYPE_ID_DATA_NAME = "lorvemex.coreUI.ViewTypeId";
	/**
	 *  View type identifier type.
	 */
	public static final IApplicationProcessDataType VIEW_TYPE_ID_DATA = new ApplicationProcessDataType(
			                                                                    VIEW_TYPE_ID_DATA_NAME, String.class
					                                                                    .getName());
	/**
	 *  Generated event data type.
	 */
	public static final String EVENT_DATA_NAME = "lorvemex.coreUI.Event";
	/**
	 *  Generated event type.
	 */
	public static final IApplicationProcessDataType EVENT_DATA = new ApplicationProcessDataType(
			                                                             EVENT_DATA_NAME, IEvent.class
					                                                             .getName());
	/**
	 *  Event name data type.
	 */
	public static final String EVENT_NAME_DATA_NAME = "lorvemex.coreUI.EventName";
	/**
	 *  Event name type.
	 */
	public static final IApplicationProcessDataType EVENT_NAME_DATA = new ApplicationProcessDataType(
			                                                                  EVENT_NAME_DATA_NAME,
			                                                                  String.class.getName());
	/**
	 *  Name of the property containing the json action data.
	 */
	public static final String SCRIPT_ACTION_DATA_NAME = "lorvemex.coreUI.ScriptActionData";
	/**
	 *  Data type for json action data.
	 */
	public static final IApplicationProcessDataType SCRIPT_ACTION_DATA = new ApplicationProcessDataType(
			                                                                     SCRIPT_ACTION_DATA_NAME,
			                                                                     String.class
					                                                                     .getName());
	/**
	 *  Action meta-data label.
	 */
	public static final String ACTION_META_DATA_NAME = "lorvemex.coreUI.ActionMetaData";
	/**
	 *  Action meta-data data type.
	 */
	public static final IApplicationProcessDataType ACTION_META_DATA = new ApplicationProcessDataType(
			                                                                   ACTION_META_DATA_NAME,
			                                                                   IUIActionMetaData.class
			                                                                           .getName());
	/**
	 *  Log message data label.
	 */
	public static final String LOG_MESSAGE_DATA_NAME = "lorvemex.coreUI.LogMessage";
	/**
	 *  Log message data type.
	 */
	public static final IApplicationProcessDataType LOG_MESSAGE_DATA = new ApplicationProcessDataType(
			                                                                   LOG_MESSAGE_DATA_NAME,
			                                                                   String.class
			                                                                           .getName());
	/**
	 *  Wait time (milliseconds) label.
	 */
	public static final String WAIT_TIME_MS_NAME = "lorvemex.coreUI.WaitTimeMs";
	/**
	 *  Wait time (milliseconds) data type.
	 */
	public static final IApplicationProcessDataType WAIT_TIME_MS = new ApplicationProcessDataType(
			                                                               WAIT_TIME_MS_NAME, Integer
			                                                                       .class.getName());
	/**
	 *  Wait time (seconds) label.
	 */
	public static final String WAIT_TIME_SECS_NAME = "lorvemex.coreUI.WaitTimeSecs";
	/**
	 *  Wait time (seconds) data type.
	 */
	public static final IApplicationProcessDataType WAIT_TIME_SECS = new ApplicationProcessDataType(
			                                                                 WAIT_TIME_SECS_NAME,
			                                                                 Integer.class.getName());
	/**
	 *  Wait time (minutes) label.
	 */
	public static final String WAIT_TIME_MINS_NAME = "lorvemex.coreUI.WaitTimeMins";
	/**
	 *  Wait time (minutes) data type.
	 */
	public static final IApplicationProcessDataType WAIT_TIME_MINS = new ApplicationProcessDataType(
			                                                                 WAIT_TIME_MINS_NAME,
			                                                                 Integer.class.getName());
	/**
	 *  Delay time (milliseconds) label.
	 */
	public static final String DELAY_TIME_MS_NAME = "lorvemex.coreUI.DelayTimeMs";
	/**
	 *  Delay time (milliseconds) data type.
	 */
	public static final IApplicationProcessDataType DELAY_TIME_MS = new ApplicationProcessDataType(
			                                                                DELAY_TIME_MS_NAME,
			                                                                Integer.class.getName());
	/**
	 *  Delay time (seconds) label.
	 */
	public static final String DELAY_TIME_SECS_NAME = "lorvemex.coreUI.DelayTimeSecs";
	/**
	 *  Delay time (seconds) data type.
	 */
	public static final IApplicationProcessDataType DELAY_TIME_SECS = new ApplicationProcessDataType(
			                                                                  DELAY_TIME_SECS_NAME,
			                                                                  Integer.class
			                                                                          .getName());
	/**
	 *  Delay time (minutes) label.
	 */
	public static final String DELAY_TIME_MINS_NAME = "lorvemex.coreUI.DelayTimeMins";
	/**
	 *  Delay time (minutes) data type.
	 */
	public static final IApplicationProcessDataType DELAY_TIME_MINS = new ApplicationProcessDataType(
			                                                                  DELAY_TIME_MINS_NAME,
			                                                                  Integer.class
			                                                                          .getName());
	/**
	 *  Time out period (milliseconds) label.
	 */
	public static final String TIMEOUT_MS_NAME = "lorvemex.coreUI.TimeoutMS";
	/**
	 *  Time out period (milliseconds) data type.
	 */
	public static final IApplicationProcessDataType TIMEOUT_MS = new ApplicationProcessDataType(
			                                                             TIMEOUT_MS_NAME, Integer.class
					                                                             .getName());
	/**
	 *  Time out period (seconds) label.
	 */
	public static final String TIMEOUT_SECS_NAME = "lorvemex.coreUI.TimeoutSecs";
	/**
	 *  Time out period (seconds) data type.
	 */
	public static final IApplicationProcessDataType TIMEOUT_SECS = new ApplicationProcessDataType(
			                                                               TIMEOUT_SECS_NAME, Integer
			                                                                       .class.getName());
	/**
	 *  Time out period (milliseconds) label.
	 */
	public static final String INACTIVITY_TIMEOUT_MS_NAME = "lorvemex.coreUI.InactivityTimeoutMS";
	/**
	 *  Time out period (milliseconds) data type.
	 */
	public static final IApplicationProcessDataType INACTIVITY_TIMEOUT_MS = new ApplicationProcessDataType(
			                                                                        INACTIVITY_TIMEOUT_MS_NAME,
			                                                                        Long.class
					                                                                        .getName());
	/**
	 *  Time out period (seconds) label.
	 */
	public static final String INACTIVITY_TIMEOUT_SECS_NAME = "lorvemex.coreUI.InactivityTimeoutSecs";
	/**
	 *  Time out period (seconds) data type.
	 */
	public static final IApplicationProcessDataType INACTIVITY_TIMEOUT_SECS = new ApplicationProcessDataType(
			                                                                          INACTIVITY_TIMEOUT_SECS_NAME,
			                                                                          Integer.class
					                                                                          .getName());
	/**
	 *  User inactivity time out label.
	 */
	public static final String USER_INACTIVITY_TIMEOUT_NAME = "lorvemex.coreUI.UserInactivityTimeout";
	/**
	 *  User inactivity time out data type.
	 */
	public static final IApplicationProcessDataType USER_INACTIVITY_TIMEOUT = new ApplicationProcessDataType(
			                                                                          USER_INACTIVITY_TIMEOUT_NAME,
			                                                                          Integer.class
					                                                                          .getName());
	/**
	 *  Flag to suppress the user time out.
	 */
	public static final String SUPPRESS_USER_TIMEOUT_NAME = "lorvemex.coreUI.SuppressUserTimeout";
	/**
	 *  Flag to suppress the user time out.
	 */
	public static final IApplicationProcessDataType SUPPRESS_USER_TIMEOUT = new ApplicationProcessDataType(
			                                                                        SUPPRESS_USER_TIMEOUT_NAME,
					                                                                Boolean.class);
	/**
	 *  Connection time out period (seconds) label.
	 */
	public static final String CONNECT_TIMEOUT_SECS_NAME = "lorvemex.coreUI.connectTimeoutSecs";
	/**
	 *  Connection time out period (seconds) data type.
	 */
	public static final IApplicationProcessDataType CONNECT_TIMEOUT_SECS = new ApplicationProcessDataType(
			                                                                       CONNECT_TIMEOUT_SECS_NAME,
			                                                                       Integer.class
					                                                                       .getName());
	/**
	 *  Start date label.
	 */
	public static final String START_DATE_NAME = "lorvemex.coreUI.StartDate";
	/**
	 *  Start date data type.
	 */
	public static final IApplicationProcessDataType START_DATE = new ApplicationProcessDataType(
			                                                             START_DATE_NAME,
			                                                             IDateTimeWithTimeZone.class
					                                                             .getName());
	/**
	 *  Duration label.
	 */
	public static final String TIME_DURATION_NAME = "lorvemex.coreUI.TimeDuration";
	/**
	 *  Duration data type.
	 */
	public static final IApplicationProcessDataType TIME_DURATION = new ApplicationProcessDataType(
			                                                                TIME_DURATION_NAME, String.class
					                                                                .getName());
	/**
	 *  Remaining duration label.
	 */
	public static final String REMAINING_TIME_DURATION_NAME = "lorvemex.coreUI.RemainingTimeDuration";
	/**
	 *  Remaining duration data type.
	 */
	public static final IApplicationProcessDataType REMAINING_TIME_DURATION = new ApplicationProcessDataType(
			                                                                          REMAINING_TIME_DURATION_NAME,
			                                                                          String.class
					                                                                          .getName());
	/**
	 *  Time expression label.
	 */
	public static final String TIME_EXPRESSION_NAME = "lorvemex.coreUI.TimeExpression";
	/**
	 *  Time expression data type.
	 */
	public static final IApplicationProcessDataType TIME_EXPRESSION = new ApplicationProcessDataType(
			                                                                  TIME_EXPRESSION_NAME,
			                                                                  Date.class.getName());
	/**
	 *  Loop flag data label.
	 */
	public static final String LOOP_CONTROL_FLAG_NAME = "lorvemex.coreUI.LoopControl";
	/**
	 *  Loop flag data type.
	 */
	public static final IApplicationProcessDataType LOOP_CONTROL_FLAG = new ApplicationProcessDataType(
			                                                                    LOOP_CONTROL_FLAG_NAME,
			                                                                    Boolean.class
			                                                                            .getName());
	/**
	 *  Loop count label.
	 */
	public static final String LOOP_COUNT_NAME = "lorvemex.coreUI.LoopCount";
	/**
	 *  Loop count data type.
	 */
	public static final IApplicationProcessDataType LOOP_COUNT = new ApplicationProcessDataType(
			                                                             LOOP_COUNT_NAME, Integer.class
					                                                             .getName());
	/**
	 *  Process iterator label.
	 */
	public static final String ITERATOR_NAME = "lorvemex.coreUI.Iterator";
	/**
	 *  Iterator data type.
	 */
	public static final IApplicationProcessDataType ITERATOR = new ApplicationProcessDataType(
			                                                           ITERATOR_NAME, Iterator.class
					                                                           .getName());
	/**
	 *  List to iterate over label.
	 */
	public static final String ITERABLE_NAME = "lorvemex.coreUI.Iterable";
	/**
	 *  Iterable data type.
	 */
	public static final IApplicationProcessDataType ITERABLE = new ApplicationProcessDataType(
			                                                           ITERABLE_NAME, Object
			                                                                   .class
			                                                                   .getName());
	/**
	 *  Maximum items count label.
	 */
	public static final String MAX_ITEMS_NAME = "lorvemex.coreUI.MaxItems";
	/**
	 *  Maximum items count data type.
	 */
	public static final IApplicationProcessDataType MAX_ITEMS = new ApplicationProcessDataType(
			                                                            MAX_ITEMS_NAME, Integer.class
					                                                            .getName());
	/**
	 *  Iterator item label.
	 */
	public static final String ITERATOR_ITEM_NAME = "lorvemex.coreUI.IteratorItem";
	/**
	 *  Iterator item data type.
	 */
	public static final IApplicationProcessDataType ITERATOR_ITEM = new ApplicationProcessDataType(
			                                                                ITERATOR_ITEM_NAME,
			                                                                Object.class
			                                                                        .getName());
	/**
	 *  Label for number of threads to use in parallel processing.
	 */
	public static final String NUMBER_OF_THREADS_NAME = "lorvemex.coreUI.NumberOfThreads";
	/**
	 *  Parallel invocation thread count data type.
	 */
	public static final IApplicationProcessDataType NUMBER_OF_THREADS = new ApplicationProcessDataType(
			                                                                    NUMBER_OF_THREADS_NAME,
			                                                                    Integer.class
			                                                                            .getName());
	/**
	 *  Label for the current parallel thread group name
	 */
	public static final String THREAD_GROUP_NAME_DATA_NAME = "lorvemex.coreUI.ThreadGroupName";
	/**
	 *  Thread group name data type.
	 */
	public static final IApplicationProcessDataType THREAD_GROUP_NAME_DATA = new ApplicationProcessDataType(
			                                                                         THREAD_GROUP_NAME_DATA_NAME,
			                                                                         String.class
					                                                                         .getName());
	/**
	 *  Label for current thread name.
	 */
	public static final String THREAD_NAME_DATA_NAME = "lorvemex.coreUI.ThreadName";
	/**
	 *  Current thread name data type.
	 */
	public static final IApplicationProcessDataType THREAD_NAME_DATA = new ApplicationProcessDataType(
			                                                                   THREAD_NAME_DATA_NAME,
			                                                                   String.class
			                                                                           .getName());
	/**
	 *  Label for current thread number.
	 */
	public static final String THREAD_NUMBER_DATA_NAME = "lorvemex.coreUI.ThreadNumber";
	/**
	 *  Current thread number data type.
	 */
	public static final IApplicationProcessDataType THREAD_NUMBER_DATA = new ApplicationProcessDataType(
			                                                                     THREAD_NUMBER_DATA_NAME,
			                                                                     Integer.class
					                                                                     .getName());
	/**
	 *  Message identifier object label.
	 */
	public static final String MESSAGE_ID_OBJECT_DATA_NAME = "lorvemex.coreUI.MessageIdObject";
	/**
	 *  Object that identifies the basic message id.
	 */
	public static final IApplicationProcessDataType MESSAGE_ID_OBJECT_DATA = new ApplicationProcessDataType(
			                                                                         MESSAGE_ID_OBJECT_DATA_NAME,
			                                                                         Object.class.getName());
	/**
	 *  Prefix to the base message identifier.
	 */
	public static final String MESSAGE_ID_PREFIX_DATA_NAME = "lorvemex.coreUI.MessageIdPrefix";
	/**
	 *  Prefix to the base message identifier data type.
	 */
	public static final IApplicationProcessDataType MESSAGE_ID_PREFIX_DATA = new ApplicationProcessDataType(
			                                                                         MESSAGE_ID_PREFIX_DATA_NAME,
			                                                                         String.class
					                                                                         .getName());
	/**
	 *  Suffix to message identifiers.
	 */
	public static final String MESSAGE_ID_SUFFIX_DATA_NAME = "lorvemex.coreUI.MessageIdSuffix";
	/**
	 *  String to append to message identifiers.
	 */
	public static final IApplicationProcessDataType MESSAGE_ID_SUFFIX_DATA = new ApplicationProcessDataType(
			                                                                         MESSAGE_ID_SUFFIX_DATA_NAME,
			                                                                         String.class
					                                                                         .getName());
	/**
	 *  Message resources basename label.
	 */
	public static final String MESSAGE_BASENAME_DATA_NAME = "lorvemex.coreUI.MessageBasename";
	/**
	 *  Message resources basename data type.
	 */
	public static final IApplicationProcessDataType MESSAGE_BASENAME_DATA = new ApplicationProcessDataType(
			                                                                        MESSAGE_BASENAME_DATA_NAME,
			                                                                        String.class
					                                                                        .getName());
	/**
	 *  Message identifier label.
	 */
	public static final String MESSAGE_ID_DATA_NAME = "lorvemex.coreUI.MessageId";
	/**
	 *  Message identifier data type.
	 */
	public static final IApplicationProcessDataType MESSAGE_ID_DATA = new ApplicationProcessDataType(
			                                                                  MESSAGE_ID_DATA_NAME,
			                                                                  String.class.getName());
	/**
	 *  Message text data label.
	 */
	public static final String MESSAGE_TEXT_DATA_NAME = "lorvemex.coreUI.MessageText";
	/**
	 *  Message text data type.
	 */
	public static final IApplicationProcessDataType MESSAGE_TEXT_DATA = new ApplicationProcessDataType(
			                                                                    MESSAGE_TEXT_DATA_NAME,
			                                                                    String.class
			                                                                            .getName());
	/**
	 *  Message locale label.
	 */
	public static final String MESSAGE_LOCALE_DATA_NAME = "lorvemex.coreUI.MessageLocale";
	/**
	 *  Message locale data type.
	 */
	public static final IApplicationProcessDataType MESSAGE_LOCALE_DATA = new ApplicationProcessDataType(
			                                                                      MESSAGE_LOCALE_DATA_NAME,
			                                                                      Locale.class
			                                                                              .getName());
	/**
	 *  Message variables data label.
	 */
	public static final String MESSAGE_VARIABLES_DATA_NAME = "lorvemex.coreUI.MessageVariables";
	/**
	 *  Message variables data type.
	 */
	public static final IApplicationProcessDataType MESSAGE_VARIABLES_DATA = new ApplicationProcessDataType(
			                                                                         MESSAGE_VARIABLES_DATA_NAME,
			                                                                         String.class
					                                                                         .getName());
	/**
	 *  Message data short label.
	 */
	public static final String MESSAGE_DATA_SHORT_NAME = "message";
	/**
	 *  Message data label.
	 */
	public static final String MESSAGE_DATA_NAME = "lorvemex.coreUI.Message";
	/**
	 *  Message data type.
	 */
	public static final IApplicationProcessDataType MESSAGE_DATA = new ApplicationProcessDataType(
			                                                               MESSAGE_DATA_NAME, String.class
					                                                               .getName());
	/**
	 *  Error code label.
	 */
	public static final String ERROR_CODE_DATA_NAME = "lorvemex.coreUI.ErrorCode";
	/**
	 *  Error code data type.
	 */
	public static final IApplicationProcessDataType ERROR_CODE_DATA = new ApplicationProcessDataType(
			                                                                  ERROR_CODE_DATA_NAME,
			                                                                  String.class.getName());
	/**
	 * Data type for form errors
	 */
	public static final String FORM_ERRORS_DATA_NAME = "FormErrors";
	/**
	 * Form errors data type. Its label is the bare "FormErrors", without the "lorvemex.coreUI."
	 * prefix the other labels carry, so any process data stored under that exact name is found by
	 * it. IFormErrors is not imported, so it resolves from this package. ERROR_MESSAGES_DATA and
	 * WARNING_MESSAGES_DATA declare the same IFormErrors value class and differ from this type
	 * only by label, so the label alone tells the three apart.
	 */
	public static final IApplicationProcessDataType FORM_ERRORS_DATA_TYPE = new ApplicationProcessDataType(
			                                                                        FORM_ERRORS_DATA_NAME,
			                                                                        IFormErrors.class
					                                                                        .getName());
	/**
	 *  List of error messages.
	 */
	public static final String ERROR_MESSAGES_DATA_NAME = "lorvemex.coreUI.ErrorMessages";
	/**
	 *  List of error message data type.
	 */
	public static final IApplicationProcessDataType ERROR_MESSAGES_DATA = new ApplicationProcessDataType(
			                                                                        ERROR_MESSAGES_DATA_NAME,
			                                                                        IFormErrors.class
					                                                                        .getName());
	/**
	 *  List of warning messages.
	 */
	public static final String WARNING_MESSAGES_DATA_NAME = "lorvemex.coreUI.WarningMessages";
	/**
	 *  List of warning message data type.
	 */
	public static final IApplicationProcessDataType WARNING_MESSAGES_DATA = new ApplicationProcessDataType(
			                                                                          WARNING_MESSAGES_DATA_NAME,
			                                                                          IFormErrors.class
			                                                                                  .getName());
	/**
	 *  URL for help page data label.
	 */
	public static final String HELP_URL_DATA_NAME = "lorvemex.coreUI.HelpUrl";
	/**
	 *  URL for help page data type.
	 */
	public static final IApplicationProcessDataType HELP_URL_DATA = new ApplicationProcessDataType(
			                                                                 HELP_URL_DATA_NAME, String.class
					                                                                 .getName());
	/**
	 *  Generated identifier name label.
	 */
	public static final String GENERATED_ID_NAME_DATA_NAME = "lorvemex.coreUI.GeneratedIdName";
	/**
	 *  Generated identifier name data type.
	 */
	public static final IApplicationProcessDataType GENERATED_ID_NAME_DATA = new ApplicationProcessDataType(
			                                                                         GENERATED_ID_NAME_DATA_NAME,
			                                                                         String.class
					                                                                         .getName());
	/**
	 *  Generated identifier value data label.
	 */
	public static final String GENERATED_ID_VALUE_DATA_NAME = "lorvemex.coreUI.GeneratedIdValue";
	/**
	 *  Generated identifier value data type.
	 */
	public static final IApplicationProcessDataType GENERATED_ID_VALUE_DATA = new ApplicationProcessDataType(
			                                                                          GENERATED_ID_VALUE_DATA_NAME,
			                                                                          Long.class
					                                                                          .getName());
	/**
	 *  Reference identifier data label.
	 */
	public static final String REFERENCE_ID_DATA_NAME = "lorvemex.coreUI.ReferenceId";
	/**
	 *  Reference identifier data type.
	 */
	public static final IApplicationProcessDataType REFERENCE_ID_DATA = new ApplicationProcessDataType(
			                                                                    REFERENCE_ID_DATA_NAME, String
			                                                                            .class
			                                                                            .getName());
	/**
	 *  Row count data label.
	 */
	public static final String ROW_COUNT_DATA_NAME = "lorvemex.coreUI.RowCount";
	/**
	 *  Row count data type.
	 */
	public static final IApplicationProcessDataType ROW_COUNT_DATA = new ApplicationProcessDataType(
			                                                                 ROW_COUNT_DATA_NAME, Integer.class
					                                                                 .getName());
	/**
	 *  Method name data label.
	 */
	public static final String METHOD_NAME_DATA_NAME = "lorvemex.coreUI.MethodName";
	/**
	 *  Method name data type.
	 */
	public static final IApplicationProcessDataType METHOD_NAME_DATA = new ApplicationProcessDataType(
			                                                                   METHOD_NAME_DATA_NAME,
			                                                                   String.class
			                                                                           .getName());
	/**
	 *  Method arguments data label.
	 */
	public static final String METHOD_ARGUMENTS_DATA_NAME = "lorvemex.coreUI.MethodArguments";
	/**
	 *  Method arguments data type.
	 */
	public static final IApplicationProcessDataType METHOD_ARGUMENTS_DATA = new ApplicationProcessDataType(
			                                                                        METHOD_ARGUMENTS_DATA_NAME,
			                                                                        List.class
					                                                                        .getName());
	/**
	 *  Application data home label.
	 */
	public static final String APPLICATION_DATA_HOME_DATA_NAME = "lorvemex.coreUI.ApplicationDataHome";
	/**
	 *  Application data home type.
	 */
	public static final IApplicationProcessDataType APPLICATION_DATA_HOME_DATA = new ApplicationProcessDataType(
			                                                                             APPLICATION_DATA_HOME_DATA_NAME,
			                                                                             String.class
					                                                                             .getName());
	/**
	 *  Application home label.
	 */
	public static final String APPLICATION_HOME_DATA_NAME = "lorvemex.coreUI.ApplicationHome";
	/**
	 *  Application home type.
	 */
	public static final IApplicationProcessDataType APPLICATION_HOME_DATA = new ApplicationProcessDataType(
			                                                                        APPLICATION_HOME_DATA_NAME,
			                                                                        String.class
			                                                                                .getName());
	/**
	 *  Working copy server name label.
	 */
	public static final String WORKING_COPY_SERVER_NAME_DATA_NAME = "lorvemex.coreUI.WorkingCopyServerName";
	/**
	 *  Working copy server name data type.
	 */
	public static final IApplicationProcessDataType WORKING_COPY_SERVER_NAME_DATA = new ApplicationProcessDataType(
			                                                                                 WORKING_COPY_SERVER_NAME_DATA_NAME,
			                                                                                 QName.class
			                                                                                         .getName());
	/**
	 *  Entity server name label.
	 */
	public static final String ENTITY_SERVER_NAME_DATA_NAME = "lorvemex.coreUI.EntityServerName";
	/**
	 *  Entity server name data type.
	 */
	public static final IApplicationProcessDataType ENTITY_SERVER_NAME_DATA = new ApplicationProcessDataType(
			                                                                          ENTITY_SERVER_NAME_DATA_NAME,
			                                                                          QName.class
			                                                                                  .getName());
	/**
	 *  Join type label.
	 */
	public static final String JOIN_TYPE_DATA_NAME = "lorvemex.coreUI.JoinType";
	/**
	 *  Join type data type.
	 */
	public static final IApplicationProcessDataType JOIN_TYPE_DATA = new ApplicationProcessDataType(
			                                                                 JOIN_TYPE_DATA_NAME, String.class
					                                                                 .getName());
	/**
	 *  Disable file transfer.
	 */
	public static final String DISABLE_FILE_TRANSFER_DATA_NAME = "lorvemex.coreUI.DisableFileTransfer";
	/**
	 *  Disable file transfer.
	 */
	public static final IApplicationProcessDataType DISABLE_FILE_TRANSFER_TYPE_DATA = new ApplicationProcessDataType(
			                                                                                   DISABLE_FILE_TRANSFER_DATA_NAME,
			                                                                                   Boolean.class
					                                                                                   .getName());
	/**
	 *  Current event data label.
	 */
	public static final String CURRENT_EVENT_DATA_NAME = "lorvemex.coreUI.CurrentEvent";
	/**
	 *  Current event data type.
	 */
	public static final IApplicationProcessDataType CURRENT_EVENT_DATA = new ApplicationProcessDataType(
			                                                                     CURRENT_EVENT_DATA_NAME,
			                                                                     IEvent.class.getName());
	/**
	 *  Name of the property containing the json object.
	 */
	public static final String JSON_DATA_NAME = "lorvemex.coreUI.Json";
	/**
	 *  Data type for a json object.
	 */
	public static final IApplicationProcessDataType JSON_DATA = new ApplicationProcessDataType(
			                                                            JSON_DATA_NAME, String.class
					                                                            .getName());
	/**
	 *  Last activity time field.
	 */
	public static final String LAST_ACTIVITY_TIME_NAME = "lorvemex.coreUI.LastActivityTime";
	/**
	 *  Last activity time data type.
	 */
	public static final IApplicationProcessDataType LAST_ACTIVITY_TIME = new ApplicationProcessDataType(
			                                                                     LAST_ACTIVITY_TIME_NAME,
			                                                                     Long.class.getName());
	/**
	 *  Location identifier data label.
	 */
	public static final String LOCATION_ID_DATA_NAME = "lorvemex.coreUI.LocationId";
	/**
	 *  Location identifier data type.
	 */
	public static final IApplicationProcessDataType LOCATION_ID_DATA = new ApplicationProcessDataType(
			                                                                    LOCATION_ID_DATA_NAME, String
			                                                                            .class
			                                                                            .getName());
	/**
	 *  Since date data label.
	 */
	public static final String SINCE_DATE_DATA_NAME = "lorvemex.coreUI.SinceDate";
	/**
	 *  Since date data type.
	 */
	public static final IApplicationProcessDataType SINCE_DATE_DATA = new ApplicationProcessDataType(
			                                                                   SINCE_DATE_DATA_NAME,
			                                                                   Date.class.getName());
	/**
	 *  User identifier session data label.
	 */
	public static final String USER_ID_DATA_NAME = "lorvemex.coreUI.UserId";
	/**
	 *  User identifier session data type.
	 */
	public static final IApplicationProcessDataType USER_ID_DATA = new ApplicationProcessDataType(
			                                                               USER_ID_DATA_NAME, String.class
					                                                               .getName());
	/**
	 *  User password session data label.
	 */
	public static final String PASSWORD_DATA_NAME = "lorvemex.coreUI.Password";
	/**
	 *  User password session data type.
	 */
	public static final IApplicationProcessDataType PASSWORD_DATA = new ApplicationProcessDataType(
			                                                                PASSWORD_DATA_NAME, String.class
					                                                                .getName());
	/**
	 *  JSON Web Security Token session data label.
	 */
	public static final String JWT_DATA_NAME = "lorvemex.coreUI.Jwt";
	/**
	 *  JSON Web Security Token data type.
	 */
	public static final IApplicationProcessDataType JWT_DATA = new ApplicationProcessDataType(
			                                                           JWT_DATA_NAME, String.class
					                                                           .getName());
	/**
	 *  Flag to send the JWT header in call to card auth data label.
	 */
	public static final String SEND_JWT_HEADER_FOR_CARD_AUTH_DATA_NAME = "lorvemex.coreUI.SendJWTHeaderForCardAuth";
	/**
	 *  Flag to send the JWT header in call to card auth data type.
	 */
	public static final IApplicationProcessDataType SEND_JWT_HEADER_FOR_CARD_AUTH_DATA = new ApplicationProcessDataType(
			                                                                                     SEND_JWT_HEADER_FOR_CARD_AUTH_DATA_NAME,
			                                                                                     Boolean.class
					                                                                                     .getName());
	/**
	 *  User personal identification number session data label.
	 */
	public static final String PIN_DATA_NAME = "lorvemex.coreUI.PIN";
	/**
	 *  User personal identification number session data type.
	 */
	public static final IApplicationProcessDataType PIN_DATA = new ApplicationProcessDataType(
			                                                           PIN_DATA_NAME, String.class
					                                                           .getName());
	/**
	 *  User data label.
	 */
	public static final String USER_DATA_NAME = "lorvemex.coreUI.User";
	/**
	 *  User data type.
	 */
	public static final IApplicationProcessDataType USER_DATA = new ApplicationProcessDataType(
			                                                            USER_DATA_NAME, ISignedOnUser.class
					                                                            .getName());
	/**
	 * User moniker data label
	 */
	public static final String USER_MONIKER_DATA_NAME = "lorvemex.coreUI.UserMoniker";
	/**
	 * User moniker data type.
	 */
	public static final IApplicationProcessDataType USER_MONIKER_DATA = new ApplicationProcessDataType(
			                                                                    USER_MONIKER_DATA_NAME,
			                                                                    ISignedOnUserMoniker.class
					                                                                    .getName());
	/**
	 *  User locale data label.
	 */
	public static final String USER_LOCALE_DATA_NAME = "lorvemex.coreUI.UserLocale";
	/**
	 *  User locale data type.
	 */
	public static final IApplicationProcessDataType USER_LOCALE_DATA = new ApplicationProcessDataType(
			                                                                    USER_LOCALE_DATA_NAME,
			                                                                    ILocale.class.getName());
	/**
	 *  Currency code label.
	 */
	public static final String CURRENCY_CODE_DATA_NAME = "lorvemex.coreUI.CurrencyCode";
	/**
	 *  Currency code field data type.
	 */
	public static final IApplicationProcessDataType CURRENCY_CODE_DATA = new ApplicationProcessDataType(
			                                                                     CURRENCY_CODE_DATA_NAME,
			                                                                     String.class
					                                                                     .getName());
	/**
	 *  User personal identification number session data label.
	 */
	public static final String USER_PIN_DATA_NAME = "lorvemex.signOn.PIN";
	/**
	 *  User personal identification number session data type.
	 */
	public static final IApplicationProcessDataType USER_PIN_DATA = new ApplicationProcessDataType(
			                                                                USER_PIN_DATA_NAME, String.class
					                                                                .getName());
	/**
	 *  Encrypted user personal identification number session data label.
	 */
	public static final String ENCRYPTED_USER_PIN_DATA_NAME = "lorvemex.signOn.EncryptedPIN";
	/**
	 *  Encrypted user personal identification number session data type.
	 */
	public static final IApplicationProcessDataType ENCRYPTED_USER_PIN_DATA = new ApplicationProcessDataType(
			                                                                           ENCRYPTED_USER_PIN_DATA_NAME,
			                                                                           String.class
					                                                                           .getName());
	/**
	 *  User privilege list session data label.
	 */
	public static final String PRIVILEGES_NAME = "lorvemex.coreUI.Privileges";
	/**
	 *  User privilege list session data type.
	 */
	public static final IApplicationProcessDataType PRIVILEGES = new ApplicationProcessDataType(
			                                                             PRIVILEGES_NAME, Set.class
					                                                             .getName());
	/**
	 *  Application locale data label.
	 */
	public static final String LOCALE_DATA_NAME = "lorvemex.coreUI.Locale";
	/**
	 *  Application locale data type.
	 */
	public static final IApplicationProcessDataType LOCALE_DATA = new ApplicationProcessDataType(
			                                                              LOCALE_DATA_NAME, Locale.class
					                                                              .getName());
	/**
	 *  Authentication verifier session data label.
	 */
	public static final String VERIFIER_DATA_NAME = "lorvemex.coreUI.auth.Verifier";
	/**
	 *  Authentication verifier session data type.
	 */
	public static final IApplicationProcessDataType VERIFIER_DATA = new ApplicationProcessDataType(
			                                                                 VERIFIER_DATA_NAME, String.class
					                                                                 .getName());
	/**
	 *  Authentication verifier digest session data label.
	 */
	public static final String VERIFIER_DIGEST_DATA_NAME = "lorvemex.coreUI.auth.VerifierDigest";
	/**
	 *  Authentication verifier digest session data type.
	 */
	public static final IApplicationProcessDataType VERIFIER_DIGEST_DATA = new ApplicationProcessDataType(
			                                                                        VERIFIER_DIGEST_DATA_NAME,
			                                                                        String.class
					                                                                        .getName());
	/**
	 *  Authentication principle session data label.
	 */
	public static final String PRINCIPLE_DATA_NAME = "lorvemex.coreUI.auth.Principle";
	/**
	 *  Authentication principle session data type.
	 */
	public static final IApplicationProcessDataType PRINCIPLE_DATA = new ApplicationProcessDataType(
			                                                                 PRINCIPLE_DATA_NAME, String.class
					                                                                 .getName());
	/**
	 *  Authentication principle digest session data label.
	 */
	public static final String PRINCIPLE_DIGEST_DATA_NAME = "lorvemex.coreUI.auth.PrincipleDigest";
	/**
	 *  Authentication principle digest session data type.
	 */
	public static final IApplicationProcessDataType PRINCIPLE_DIGEST_DATA = new ApplicationProcessDataType(
			                                                                        PRINCIPLE_DIGEST_DATA_NAME,
			                                                                        String.class
					                                                                        .getName());
	/**
	 *  Role identifier session data label (String).
	 */
	public static final String ROLE_ID_DATA_NAME = "lorvemex.coreUI.auth.RoleId";
	/**
	 *  Role identifier data type (String).
	 */
	public static final IApplicationProcessDataType ROLE_ID_DATA = new ApplicationProcessDataType(
			                                                               ROLE_ID_DATA_NAME, String.class
					                                                               .getName());
	/**
	 * Role key data
	 */
	public static final String ROLE_KEY_DATA_NAME = "lorvemex.mfc.RoleKey";
	/**
	 * Role key data type, holding an IRoleKey under the "lorvemex.mfc." label prefix rather than
	 * "lorvemex.coreUI.". ROLE_ID_DATA carries the role as a plain String under its own label, so
	 * the two are separate entries and setting one does not fill the other.
	 */
	public static final IApplicationProcessDataType ROLE_KEY_DATA = new ApplicationProcessDataType(
			                                                                ROLE_KEY_DATA_NAME, IRoleKey.class
					                                                                .getName());
	/**
	 *  Service instance data label.
	 */
	public static final String SERVICE_NAME = "lorvemex.coreUI.Service";
	/**
	 *  Service instance data type.
	 */
	public static final IApplicationProcessDataType SERVICE = new ApplicationProcessDataType(
			                                                          SERVICE_NAME, IService.class
					                                                          .getName());
	/**
	 *  Service control instance data label.
	 */
	public static final String CONTROL_SERVICE_NAME = "lorvemex.coreUI.ControlService";
	/**
	 *  Service control instance data type.
	 */
	public static final IApplicationProcessDataType CONTROL_SERVICE = new ApplicationProcessDataType(
			                                                                  CONTROL_SERVICE_NAME,
			                                                                  IControlService.class
			                                                                          .getName());
	/**
	 *  Service definition data label.
	 */
	public static final String SERVICE_DEFINITION_NAME = "lorvemex.coreUI.ServiceDefinition";
	/**
	 *  Service definition data type.
	 */
	public static final IApplicationProcessDataType SERVICE_DEFINITION = new ApplicationProcessDataType(
			                                                                     SERVICE_DEFINITION_NAME,
			                                                                     IServiceDefinition.class
					                                                                     .getName());
	/**
	 *  Service definition identifier data label.
	 */
	public static final String SERVICE_DEFINITION_ID_NAME = "lorvemex.coreUI.ServiceDefinitionId";
	/**
	 *  Service definition identifier data type.
	 */
	public static final IApplicationProcessDataType SERVICE_DEFINITION_ID = new ApplicationProcessDataType(
			                                                                        SERVICE_DEFINITION_ID_NAME,
			                                                                        String.class
					                                                                        .getName());
	/**
	 *  Service identifier data label.
	 */
	public static final String SERVICE_ID_NAME = "lorvemex.coreUI.ServiceId";
	/**
	 *  Service identifier data type.
	 */
	public static final IApplicationProcessDataType SERVICE_ID = new ApplicationProcessDataType(
			                                                             SERVICE_ID_NAME, String.class
					                                                             .getName());
	/**
	 *  Service manager data label.
	 */
	public static final String SERVICE_MANAGER_NAME = "lorvemex.coreUI.ServiceManager";
	/**
	 *  Service manager data type.
	 */
	public static final IApplicationProcessDataType SERVICE_MANAGER = new ApplicationProcessDataType(
			                                                                  SERVICE_MANAGER_NAME,
			                                                                  IServiceManager.class
			                                                                          .getName());
	/**
	 *  Service control function data label.
	 */
	public static final String SERVICE_CONTROL_FUNCTION_NAME = "lorvemex.coreUI.ServiceControlFunction";
	/**
	 *  Service control function data type.
	 */
	public static final IApplicationProcessDataType SERVICE_CONTROL_FUNCTION = new ApplicationProcessDataType(
			                                                                           SERVICE_CONTROL_FUNCTION_NAME,
			                                                                           String.class
					                                                                           .getName());
	/**
	 *  Logging locale data label.
	 */
	public static final String LOGGING_LOCALE_NAME = "lorvemex.coreUI.LoggingLocale";
	/**
	 *  Logging locale data type.
	 */
	public static final IApplicationProcessDataType LOGGING_LOCALE = new ApplicationProcessDataType(
			                                                                 LOGGING_LOCALE_NAME, Locale.class
					                                                                 .getName());
	/**
	 *  Entity name data label.
	 */
	public static final String ENTITY_NAME_DATA_NAME = "lorvemex.coreUI.EntityName";
	/**
	 *  Entity name data type.
	 */
	public static final IApplicationProcessDataType ENTITY_NAME_DATA = new ApplicationProcessDataType(
			                                                                   ENTITY_NAME_DATA_NAME,
			                                                                   String.class
			                                                                           .getName());
	/**
	 *  Entity namespace data label.
	 */
	public static final String ENTITY_NAMESPACE_DATA_NAME = "lorvemex.coreUI.EntityNamespace";
	/**
	 *  Entity namespace data type.
	 */
	public static final IApplicationProcessDataType ENTITY_NAMESPACE_DATA = new ApplicationProcessDataType(
			                                                                        ENTITY_NAMESPACE_DATA_NAME,
			                                                                        String.class
					                                                                        .getName());
	/**
	 *  Entity qualified name data label.
	 */
	public static final String ENTITY_QNAME_DATA_NAME = "lorvemex.coreUI.EntityQName";
	/**
	 *  Entity qualified name data type.
	 */
	public static final IApplicationProcessDataType ENTITY_QNAME_DATA = new ApplicationProcessDataType(
			                                                                    ENTITY_QNAME_DATA_NAME,
			                                                                    QName.class.getName());
	/**
	 *  Entity data label.
	 */
	public static final String ENTITY_DATA_NAME = "lorvemex.coreUI.Entity";
	/**
	 *  Entity data type.
	 */
	public static final IApplicationProcessDataType ENTITY_DATA = new ApplicationProcessDataType(
			                                                              ENTITY_DATA_NAME, IEntity.class
					                                                              .getName());
	/**
	 *  Entity identifier data label.
	 */
	public static final String ENTITY_KEY_DATA_NAME = "lorvemex.coreUI.Key";
	/**
	 *  Entity identifier data type.
	 */
	public static final IApplicationProcessDataType ENTITY_KEY_DATA = new ApplicationProcessDataType(
			                                                                  ENTITY_KEY_DATA_NAME,
			                                                                  IEntityKey.class.getName());
	/**
	 *  Dynamic parameter names data label.
	 */
	public static final String DYNAMIC_PARAMETER_NAMES_DATA_NAME = "lorvemex.coreUI.DynamicParameterNames";
	/**
	 *  Dynamic parameter names data type.
	 */
	public static final IApplicationProcessDataType DYNAMIC_PARAMETER_NAMES_DATA = new ApplicationProcessDataType(
			                                                                               DYNAMIC_PARAMETER_NAMES_DATA_NAME,
			                                                                               String.class
					                                                                               .getName());
	/**
	 *  Object class name data label.
	 */
	public static final String OBJECT_CLASSNAME_DATA_NAME = "lorvemex.coreUI.ObjectClassname";
	/**
	 *  Object class name data type.
	 */
	public static final IApplicationProcessDataType OBJECT_CLASSNAME_DATA = new ApplicationProcessDataType(
			                                                                        OBJECT_CLASSNAME_DATA_NAME,
			                                                                        String.class
					                                                                        .getName());
	/**
	 *  Entity object data label.
	 */
	public static final String OBJECT_DATA_NAME = "lorvemex.coreUI.Object";
	/**
	 *  Entity object type.
	 */
	public static final IApplicationProcessDataType OBJECT_DATA = new ApplicationProcessDataType(
			                                                               OBJECT_DATA_NAME, Object.class
					                                                               .getName());
	/**
	 *  List class name data label.
	 */
	public static final String LIST_CLASSNAME_DATA_NAME = "lorvemex.coreUI.ListClassname";
	/**
	 *  List class name data type.
	 */
	public static final IApplicationProcessDataType LIST_CLASSNAME_DATA = new ApplicationProcessDataType(
			                                                                       LIST_CLASSNAME_DATA_NAME,
			                                                                       String.class
			                                                                               .getName());
	/**
	 *  XML constructor data label.
	 */
	public static final String XML_DATA_NAME = "lorvemex.coreUI.XML";
	/**
	 *  XML constructor data type.
	 */
	public static final IApplicationProcessDataType XML_DATA = new ApplicationProcessDataType(
			                                                           XML_DATA_NAME, String.class
					                                                           .getName());
	/**
	 *  Mime type label.
	 */
	public static final String MIME_TYPE_NAME = "lorvemex.coreUI.MimeType";
	/**
	 *  Mime type data type.
	 */
	public static final IApplicationProcessDataType MIME_TYPE = new ApplicationProcessDataType(
			                                                            MIME_TYPE_NAME, Object
			                                                                    .class.getName());
	/**
	 *  Property name data label.
	 */
	public static final String PROPERTY_NAME_DATA_NAME = "lorvemex.coreUI.PropertyName";
	/**
	 *  Property name data type.
	 */
	public static final IApplicationProcessDataType PROPERTY_NAME_DATA = new ApplicationProcessDataType(
			                                                                     PROPERTY_NAME_DATA_NAME,
			                                                                     String.class
					                                                                     .getName());
	/**
	 *  Property value data label.
	 */
	public static final String PROPERTY_VALUE_DATA_NAME = "lorvemex.coreUI.PropertyValue";
	/**
	 *  Property value data type.
	 */
	public static final IApplicationProcessDataType PROPERTY_VALUE_DATA = new ApplicationProcessDataType(
			                                                                      PROPERTY_VALUE_DATA_NAME,
			                                                                      Object.class
			                                                                              .getName());
	/**
	 *  Property names data label.
	 */
	public static final String PROPERTY_NAMES_DATA_NAME = "lorvemex.coreUI.PropertyNames";
	/**
	 *  Property names data type.
	 */
	public static final IApplicationProcessDataType PROPERTY_NAMES_DATA = new ApplicationProcessDataType(
			                                                                      PROPERTY_NAMES_DATA_NAME,
			                                                                      String.class
			                                                                              .getName());
	/**
	 *  Property map data label.
	 */
	public static final String PROPERTY_MAP_DATA_NAME = "lorvemex.coreUI.PropertyMap";
	/**
	 *  Property map data type.
	 */
	public static final IApplicationProcessDataType PROPERTY_MAP_DATA = new ApplicationProcessDataType(
			                                                                    PROPERTY_MAP_DATA_NAME,
			                                                                    IPropertyMap.class
			                                                                            .getName());
	/**
	 *  List name data label.
	 */
	public static final String LIST_NAME_DATA_NAME = "lorvemex.coreUI.ListName";
	/**
	 *  List name data type.
	 */
	public static final IApplicationProcessDataType LIST_NAME_DATA = new ApplicationProcessDataType(
			                                                                 LIST_NAME_DATA_NAME, String.class
					                                                                 .getName());
	/**
	 *  List filters data label.
	 */
	public static final String LIST_FILTERS_DATA_NAME = "lorvemex.coreUI.ListFilters";
	/**
	 *  List filters data type.
	 */
	public static final IApplicationProcessDataType LIST_FILTERS_DATA = new ApplicationProcessDataType(
			                                                                    LIST_FILTERS_DATA_NAME,
			                                                                    List.class
			                                                                            .getName());
	/**
	 *  Compound List filters data label.
	 */
	public static final String COMPOUND_LIST_FILTERS_DATA_NAME = "lorvemex.coreUI.CompoundListFilters";
	/**
	 *  Compound List filters data type.
	 */
	public static final IApplicationProcessDataType COMPOUND_LIST_FILTERS_DATA = new ApplicationProcessDataType(
			                                                                             COMPOUND_LIST_FILTERS_DATA_NAME,
			                                                                             List.class
					                                                                             .getName());
	/**
	 *  List filters map data label.
	 */
	public static final String LIST_FILTERS_MAP_DATA_NAME = "lorvemex.coreUI.ListFiltersMap";
	/**
	 *  List filters map data type.
	 */
	public static final IApplicationProcessDataType LIST_FILTERS_MAP_DATA = new ApplicationProcessDataType(
			                                                                        LIST_FILTERS_MAP_DATA_NAME,
			                                                                        Map.class
					                                                                        .getName());
	/**
	 *  List criteria data label.
	 */
	public static final String LIST_CRITERIA_DATA_NAME = "lorvemex.coreUI.ListCriteria";
	/**
	 *  List criteria data type.
	 */
	public static final IApplicationProcessDataType LIST_CRITERIA_DATA = new ApplicationProcessDataType(
			                                                                     LIST_CRITERIA_DATA_NAME,
			                                                                     IListCriteria.class
			                                                                             .getName());
	/**
	 *  List data label.
	 */
	public static final String LIST_DATA_NAME = "lorvemex.coreUI.List";
	/**
	 *  List data type.
	 */
	public static final IApplicationProcessDataType LIST_DATA = new ApplicationProcessDataType(
			                                                            LIST_DATA_NAME, List.class
					                                                            .getName());
	/**
	 *  Cursor List data label.
	 */
	public static final String CURSOR_LIST_DATA_NAME = "lorvemex.coreUI.CursorList";
	/**
	 *  Cursor List data type.
	 */
	public static final IApplicationProcessDataType CURSOR_LIST_DATA = new ApplicationProcessDataType(
			                                                                   CURSOR_LIST_DATA_NAME,
			                                                                   ICursorDataList.class
			                                                                           .getName());
	/**
	 *  Entity List data label.
	 */
	public static final String ENTITY_LIST_DATA_NAME = "lorvemex.coreUI.EntityList";
	/**
	 *  Entity List data type.
	 */
	public static final IApplicationProcessDataType ENTITY_LIST_DATA = new ApplicationProcessDataType(
			                                                                   ENTITY_LIST_DATA_NAME,
			                                                                   List.class.getName());
	/**
	 *  Map data label.
	 */
	public static final String MAP_DATA_NAME = "lorvemex.coreUI.Map";
	/**
	 *  Map data type.
	 */
	public static final IApplicationProcessDataType MAP_DATA = new ApplicationProcessDataType(
			                                                           MAP_DATA_NAME, Map.class
					                                                           .getName());
	/**
	 *  Collection data label.
	 */
	public static final String COLLECTION_DATA_NAME = "lorvemex.coreUI.Collection";
	/**
	 *  Collection data type.
	 */
	public static final IApplicationProcessDataType COLLECTION_DATA = new ApplicationProcessDataType(
			                                                                  COLLECTION_DATA_NAME,
			                                                                  Collection.class
			                                                                          .getName());
	/**
	 *  Collection class data label.
	 */
	public static final String COLLECTION_CLASS_DATA_NAME = "lorvemex.coreUI.CollectionClass";
	/**
	 *  Collection class data type.
	 */
	public static final IApplicationProcessDataType COLLECTION_CLASS_DATA = new ApplicationProcessDataType(
			                                                                        COLLECTION_CLASS_DATA_NAME,
			                                                                        String.class
					                                                                        .getName());
	/**
	 * Index into a map or list data label.
	 */
	public static final String INDEX_DATA_NAME = "lorvemex.coreUI.Index";
	/**
	 * Index into list data type.
	 */
	public static final IApplicationProcessDataType INDEX_DATA = new ApplicationProcessDataType(
			                                                             INDEX_DATA_NAME, Integer.class
					                                                             .getName());
	/**
	 *  Boolean data label.
	 */
	public static final String BOOLEAN_DATA_NAME = "lorvemex.coreUI.Boolean";
	/**
	 *  Boolean data type.
	 */
	public static final IApplicationProcessDataType BOOLEAN_DATA = new ApplicationProcessDataType(
			                                                               BOOLEAN_DATA_NAME, Boolean
			                                                                       .class.getName());
	/**
	 *  List item filter label.
	 */
	public static final String LIST_ITEM_VISIBILITY_TEST_NAME = "lorvemex.coreUI.ListItemVisibilityTest";
	/**
	 *  List item filter data type.
	 */
	public static final IApplicationProcessDataType LIST_ITEM_VISIBILITY_TEST = new ApplicationProcessDataType(
			                                                                             LIST_ITEM_VISIBILITY_TEST_NAME,
			                                                                             IUIAction.class
					                                                                             .getName());
	/**
	 *  List element data label.
	 */
	public static final String LIST_ELEMENT_DATA_NAME = "lorvemex.coreUI.ListElement";
	/**
	 *  List element data type.
	 */
	public static final IApplicationProcessDataType LIST_ELEMENT_DATA = new ApplicationProcessDataType(
			                                                                    LIST_ELEMENT_DATA_NAME,
			                                                                    IKeyedListElement.class
			                                                                            .getName());
	/**
	 *  Selected item data label.
	 */
	public static final String SELECTED_ITEM_DATA_NAME = "lorvemex.coreUI.SelectedItem";
	/**
	 *  Selected item data type.
	 */
	public static final IApplicationProcessDataType SELECTED_ITEM_DATA = new ApplicationProcessDataType(
			                                                                     SELECTED_ITEM_DATA_NAME,
			                                                                     Object.class
					                                                                     .getName());
	/**
	 *  Selected index data label.
	 */
	public static final String SELECTED_INDEX_DATA_NAME = "lorvemex.coreUI.SelectedIndex";
	/**
	 *  Selected index data type.
	 */
	public static final IApplicationProcessDataType SELECTED_INDEX_DATA = new ApplicationProcessDataType(
			                                                                      SELECTED_INDEX_DATA_NAME,
			                                                                      Integer.class
			                                                                              .getName());
	/**
	 *  Selected indices data label.
	 */
	public static final String SELECTED_INDICES_DATA_NAME = "lorvemex.coreUI.SelectedIndices";
	/**
	 *  Selected indices data type.
	 */
	public static final IApplicationProcessDataType SELECTED_INDICES_DATA = new ApplicationProcessDataType(
			                                                                        SELECTED_INDICES_DATA_NAME,
			                                                                        List.class
					                                                                        .getName());
	/**
	 *  Selected items data label.
	 */
	public static final String SELECTED_ITEMS_DATA_NAME = "lorvemex.coreUI.SelectedItems";
	/**
	 *  Selected items data type.
	 */
	public static final IApplicationProcessDataType SELECTED_ITEMS_DATA = new ApplicationProcessDataType(
			                                                                      SELECTED_ITEMS_DATA_NAME,
			                                                                      Object.class
			                                                                              .getName());
	/**
	 *  Filters message identifier data label.
	 */
	public static final String FILTERS_MESSAGE_ID_DATA_NAME = "lorvemex.coreUI.FiltersMessageId";
	/**
	 *  Filters message identifier data type.
	 */
	public static final IApplicationProcessDataType FILTERS_MESSAGE_ID_DATA = new ApplicationProcessDataType(
			                                                                          FILTERS_MESSAGE_ID_DATA_NAME,
			                                                                          String.class
					                                                                          .getName());
	/**
	 *  Default value data label.
	 */
	public static final String DEFAULT_VALUE_DATA_NAME = "lorvemex.coreUI.DefaultValue";
	/**
	 *  Default value data type.
	 */
	public static final IApplicationProcessDataType DEFAULT_VALUE_DATA = new ApplicationProcessDataType(
			                                                                     DEFAULT_VALUE_DATA_NAME,
			                                                                     Object.class
					                                                                     .getName());
	/**
	 *  Value array data label.
	 */
	public static final String VALUE_ARRAY_DATA_NAME = "lorvemex.coreUI.ValueArray";
	/**
	 *  Value array data type.
	 */
	public static final IApplicationProcessDataType VALUE_ARRAY_DATA = new ApplicationProcessDataType(
			                                                                   VALUE_ARRAY_DATA_NAME,
			                                                                   Object.class
			                                                                           .getName());
	/**
	 *  Layout URL data label.
	 */
	public static final String LAYOUT_URL_DATA_NAME = "lorvemex.coreUI.LayoutURL";
	/**
	 *  Layout URL data type.
	 */
	public static final IApplicationProcessDataType LAYOUT_URL_DATA = new ApplicationProcessDataType(
			                                                                  LAYOUT_URL_DATA_NAME, String
			                                                                          .class
			                                                                          .getName());
	/**
	 *  Parent theme URL data label.
	 */
	public static final String PARENT_THEME_DATA_NAME = "lorvemex.coreUI.ParentTheme";
	/**
	 *  Parent theme URL data type.
	 */
	public static final IApplicationProcessDataType PARENT_THEME_URL_DATA = new ApplicationProcessDataType(
			                                                                         PARENT_THEME_DATA_NAME,
			                                                                         String.class
					                                                                         .getName());
	/**
	 *  Theme URL data label.
	 */
	public static final String THEME_DATA_NAME = "lorvemex.coreUI.Theme";
	/**
	 *  Theme URL data type.
	 */
	public static final IApplicationProcessDataType THEME_URL_DATA = new ApplicationProcessDataType(
			                                                                 THEME_DATA_NAME, String.class
					                                                                 .getName());
	/**
	 *  Layout mode data label.
	 */
	public static final String LAYOUT_MODE_DATA_NAME = "lorvemex.coreUI.LayoutMode";
	/**
	 *  Layout mode data type.
	 */
	public static final IApplicationProcessDataType LAYOUT_MODE_DATA = new ApplicationProcessDataType(
			                                                                   LAYOUT_MODE_DATA_NAME,
			                                                                   String.class
			                                                                           .getName());
	/**
	 *  Stylesheet data label.
	 */
	public static final String STYLESHEET_DATA_NAME = "lorvemex.coreUI.Stylesheet";
	/**
	 *  Stylesheet data type.
	 */
	public static final IApplicationProcessDataType STYLESHEET_DATA_TYPE = new ApplicationProcessDataType(
			                                                                        STYLESHEET_DATA_NAME,
			                                                                        String.class
					                                                                        .getName());
	/**
	 *  Current view size data label.
	 */
	public static final String VIEW_SIZE_DATA_NAME = "lorvemex.coreUI.ViewSize";
	/**
	 *  Current view size data type.
	 */
	public static final IApplicationProcessDataType VIEW_SIZE_DATA = new ApplicationProcessDataType(
			                                                                 VIEW_SIZE_DATA_NAME, String.class
					                                                                 .getName());
	/**
	 *  Current page size data label.
	 */
	public static final String PAGE_SIZE_DATA_NAME = "lorvemex.coreUI.PageSize";
	/**
	 *  Current page size data type.
	 */
	public static final IApplicationProcessDataType PAGE_SIZE_DATA = new ApplicationProcessDataType(
			                                                                 PAGE_SIZE_DATA_NAME,
			                                                                 Integer.class.getName());
	/**
	 *  Page count data label.
	 */
	public static final String PAGE_COUNT_DATA_NAME = "lorvemex.coreUI.PageCount";
	/**
	 *  Page count data type.
	 */
	public static final IApplicationProcessDataType PAGE_COUNT_DATA = new ApplicationProcessDataType(
			                                                                  PAGE_COUNT_DATA_NAME,
			                                                                  Integer.class.getName());
	/**
	 * Current page index data label.
	 */
	public static final String CURRENT_PAGE_DATA_NAME = "lorvemex.coreUI.CurrentPage";
	/**
	 * Current page index data type.
	 */
	public static final IApplicationProcessDataType CURRENT_PAGE_DATA = new ApplicationProcessDataType(
			                                                                    CURRENT_PAGE_DATA_NAME,
			                                                                    Integer.class
			                                                                            .getName());
	/**
	 *  Row offset in a virtualised list.
	 */
	public static final String ROW_OFFSET_DATA_NAME = "lorvemex.coreUI.RowOffset";
	/**
	 *  Row offset in a virtualised list data type.
	 */
	public static final IApplicationProcessDataType ROW_OFFSET_DATA = new ApplicationProcessDataType(
			                                                                  ROW_OFFSET_DATA_NAME,
			                                                                  Integer.class.getName());
	/**
	 *  Total row count limit data label.
	 */
	public static final String TOTAL_ROW_COUNT_LIMIT_DATA_NAME = "lorvemex.coreUI.CountRowLimit";
	/**
	 *  Total row count limit data type.
	 */
	public static final IApplicationProcessDataType TOTAL_ROW_COUNT_LIMIT_DATA = new ApplicationProcessDataType(
			                                                                             TOTAL_ROW_COUNT_LIMIT_DATA_NAME,
			                                                                             Integer.class
					                                                                             .getName());
	/**
	 *  Keyed list label.
	 */
	public static final String KEYED_ELEMENT_LIST_NAME = "lorvemex.coreUI.KeyedElementList";
	/**
	 *  Keyed list data type.
	 */
	public static final IApplicationProcessDataType KEYED_ELEMENT_LIST = new ApplicationProcessDataType(
			                                                                     KEYED_ELEMENT_LIST_NAME,
			                                                                     List.class
					                                                                     .getName());
	/**
	 *  Selected keyed list elements data label.
	 */
	public static final String SELECTED_KEYS_LIST_NAME = "lorvemex.coreUI.SelectedKeysList";
	/**
	 *  Selected keyed list elements data type.
	 */
	public static final IApplicationProcessDataType SELECTED_KEYS_LIST = new ApplicationProcessDataType(
			                                                                     SELECTED_KEYS_LIST_NAME,
			                                                                     List.class
					                                                                     .getName());
	/**
	 *  Set of object keys data label.
	 */
	public static final String KEYS_SET_NAME = "lorvemex.coreUI.KeysSet";
	/**
	 *  Set of object keys data type.
	 */
	public static final IApplicationProcessDataType KEYS_SET = new ApplicationProcessDataType(
			                                                           KEYS_SET_NAME, Set.class.getName());
	/**
	 *  Collection of object keys data label.
	 */
	public static final String KEYS_COLLECTION_NAME = "lorvemex.coreUI.KeysCollection";
	/**
	 *  Collection of object keys data type.
	 */
	public static final IApplicationProcessDataType KEYS_COLLECTION = new ApplicationProcessDataType(
			                                                                  KEYS_COLLECTION_NAME,
			                                                                  Collection.class
			                                                                          .getName());
	/**
	 *  Keys list label.
	 */
	public static final String KEYS_LIST_NAME = "lorvemex.coreUI.KeysList";
	/**
	 *  Keys list data type.
	 */
	public static final IApplicationProcessDataType KEYS_LIST = new ApplicationProcessDataType(
			                                                            KEYS_LIST_NAME, List.class
					                                                            .getName());
	/**
	 *  Data access session factory data label.
	 */
	public static final String DATA_ACCESS_SESSION_FACTORY_DATA_NAME = "lorvemex.coreUI.DataAccessSessionFactory";
	/**
	 *  Data access session factory data type.
	 */
	public static final IApplicationProcessDataType DATA_ACCESS_SESSION_FACTORY_DATA = new ApplicationProcessDataType(
			                                                                                   DATA_ACCESS_SESSION_FACTORY_DATA_NAME,
			                                                                                   ISessionFactory.class
					                                                                                   .getName());
	/**
	 *  Print document label.
	 */
	public static final String PRINT_DOCUMENT_DATA_NAME = "lorvemex.coreUI.PrintDocument";
	/**
	 *  Print document data type.
	 */
	public static final IApplicationProcessDataType PRINT_DOCUMENT_DATA = new ApplicationProcessDataType(
			                                                                       PRINT_DOCUMENT_DATA_NAME,
			                                                                       IPrintDocument.class
			                                                                               .getName());
	/**
	 *  Print data label.
	 */
	public static final String PRINT_DATA_NAME = "lorvemex.coreUI.PrintData";
	/**
	 *  Print data type.
	 */
	public static final IApplicationProcessDataType PRINT_DATA = new ApplicationProcessDataType(
			                                                             PRINT_DATA_NAME, Object.class
					                                                             .getName());
	/**
	 *  Print template label.
	 */
	public static final String PRINT_DOCUMENT_TEMPLATE_DATA_NAME = "lorvemex.coreUI.PrintDocumentTemplate";
	/**
	 *  Print template data type.
	 */
	public static final IApplicationProcessDataType PRINT_DOCUMENT_TEMPLATE_DATA = new ApplicationProcessDataType(
			                                                                               PRINT_DOCUMENT_TEMPLATE_DATA_NAME,
			                                                                               IDocumentTemplate.class
					                                                                               .getName());
	/**
	 *  Print url data label.
	 */
	public static final String PRINT_URL_DATA_NAME = "lorvemex.coreUI.PrintUrl";
	/**
	 * Print url data type.
	 */
	public static final IApplicationProcessDataType PRINT_URL_DATA = new ApplicationProcessDataType(
			                                                                 PRINT_URL_DATA_NAME,
			                                                                 String.class.getName());
	/**
	 *  Print page definition url label.
	 */
	public static final String PAGE_DEFINITION_URL_DATA_NAME = "lorvemex.coreUI.PageDefinitionUrl";
	/**
	 *  Print page definition url data type.
	 */
	public static final IApplicationProcessDataType PAGE_DEFINITION_URL_DATA = new ApplicationProcessDataType(
			                                                                             PAGE_DEFINITION_URL_DATA_NAME,
			                                                                             String.class
					                                                                             .getName());
	/**
	 *  Print document url label.
	 */
	public static final String PRINT_DOCUMENT_URL_DATA_NAME = "lorvemex.coreUI.PrintDocumentUrl";
	/**
	 *  Print document url data type.
	 */
	public static final IApplicationProcessDataType PRINT_DOCUMENT_URL_DATA = new ApplicationProcessDataType(
			                                                                            PRINT_DOCUMENT_URL_DATA_NAME,
			                                                                            String.class
					                                                                            .getName());
	/**
	 *  Data format label.
	 */
	public static final String DATA_FORMATTER_DATA_NAME = "lorvemex.coreUI.Formatter";
	/**
	 *  Data format data type.
	 */
	public static final IApplicationProcessDataType DATA_FORMATTER_DATA = new ApplicationProcessDataType(
			                                                                       DATA_FORMATTER_DATA_NAME,
			                                                                       IDataFormatter.class
			                                                                               .getName());
	/**
	 *  Document format label.
	 */
	public static final String DOCUMENT_FORMATTER_DATA_NAME = "lorvemex.coreUI.DocumentFormatter";
	/**
	 *  Document format data type.
	 */
	public static final IApplicationProcessDataType DOCUMENT_FORMATTER_DATA = new ApplicationProcessDataType(
			                                                                          DOCUMENT_FORMATTER_DATA_NAME,
			                                                                          IDocumentFormatter.class
			                                                                                  .getName());
	/**
	 * PDF document
	 */
	public static final String PDF_DOCUMENT_DATA_NAME = "lorvemex.coreUI.PdfDocument";
	/**
	 * PDF document
	 */
	public static final IApplicationProcessDataType PDF_DOCUMENT_DATA = new ApplicationProcessDataType(
			                                                                    PDF_DOCUMENT_DATA_NAME,
			                                                                    Object.class.getName());
	/**
	 * PNG document
	 */
	public static final String PNG_DOCUMENT_DATA_NAME = "lorvemex.coreUI.PngDocument";
	/**
	 * PNG document
	 */
	public static final IApplicationProcessDataType PNG_DOCUMENT_DATA = new ApplicationProcessDataType(
			                                                                    PNG_DOCUMENT_DATA_NAME,
			                                                                    Object.class.getName());
	/**
	 * Html document
	 */
	public static final String HTML_V3_DOCUMENT_DATA_NAME = "lorvemex.coreUI.HtmlV3Document";
	/**
	 * Html page as a String
	 */
	public static final IApplicationProcessDataType HTML_V3_DOCUMENT_DATA = new ApplicationProcessDataType(
			                                                                        HTML_V3_DOCUMENT_DATA_NAME,
			                                                                        String.class
					                                                                        .getName());
	/**
	 *  HTML document
	 */
	public static final String HTML_DOCUMENT_DATA_NAME = "lorvemex.coreUI.HtmlDocument";
	/**
	 *  HTML data type.
	 */
	public static final IApplicationProcessDataType HTML_DOCUMENT_DATA = new ApplicationProcessDataType(
			                                                                     HTML_DOCUMENT_DATA_NAME,
			                                                                     String.class
					                                                                     .getName());
	/**
	 *  Name to one of the items in the currently configured print document template.
	 */
	public static final String FORMAT_ITEM_DATA_NAME = "lorvemex.coreUI.FormatItem";
	/**
	 *  Format item data type. One of the items in the currently configured print document template.
	 */
	public static final IApplicationProcessDataType FORMAT_ITEM_DATA = new ApplicationProcessDataType(
			                                                                   FORMAT_ITEM_DATA_NAME,
			                                                                   IFormatItem.class
			                                                                           .getName());
	/**
	 *  Header data.
	 */
	public static final String LIST_HEADER_DATA_NAME = "lorvemex.coreUI.ListHeader";
	/**
	 *  Header data type - header to be included with list output.
	 */
	public static final IApplicationProcessDataType LIST_HEADER_DATA = new ApplicationProcessDataType(
			                                                                   LIST_HEADER_DATA_NAME,
			                                                                   Object.class
			                                                                           .getName());
	/**
	 *  Footer data.
	 */
	public static final String LIST_FOOTER_DATA_NAME = "lorvemex.coreUI.ListFooter";
	/**
	 *  Footer data type - footer to be included with list output.
	 */
	public static final IApplicationProcessDataType LIST_FOOTER_DATA = new ApplicationProcessDataType(
			                                                                   LIST_FOOTER_DATA_NAME,
			                                                                   Object.class
			                                                                           .getName());
	/**
	 *  Printer name data label.
	 */
	public static final String PRINTER_NAME_DATA_NAME = "lorvemex.coreUI.PrinterName";
	/**
	 *  Printer name data type.
	 */
	public static final IApplicationProcessDataType PRINTER_NAME_DATA = new ApplicationProcessDataType(
			                                                                    PRINTER_NAME_DATA_NAME, String
			                                                                            .class
			                                                                            .getName());
	/**
	 *  Printer job name data label.
	 */
	public static final String PRINTER_JOB_NAME_DATA_NAME = "lorvemex.coreUI.PrinterJobName";
	/**
	 *  Printer job name data type.
	 */
	public static final IApplicationProcessDataType PRINTER_JOB_NAME_DATA = new ApplicationProcessDataType(
			                                                                        PRINTER_JOB_NAME_DATA_NAME,
			                                                                        String.class
					                                                                        .getName());
	/**
	 *  Data type prefix for events.
	 */
	public static final String EVENT_DATA_PREFIX_NAME = "lorvemex.coreUI.event.";
	/**
	 *  Generated event.
	 */
	public static final IApplicationProcessDataType EVENT_DATA_PREFIX = new ApplicationProcessDataType(
			                                                                    EVENT_DATA_PREFIX_NAME,
			                                                                    IEvent.class.getName());
	/**
	 *  Data type prefix for device events.
	 */
	public static final String DEVICE_EVENT_DATA_PREFIX_NAME = "lorvemex.coreUI.deviceEvent.";
	/**
	 *  Generated device event.
	 */
	public static final IApplicationProcessDataType DEVICE_EVENT_DATA_PREFIX = new ApplicationProcessDataType(
			                                                                           DEVICE_EVENT_DATA_PREFIX_NAME,
			                                                                           IDeviceEvent.class
					                                                                           .getName());
	/**
	 *  Queue name data label.
	 */
	public static final String QUEUE_NAME_DATA_NAME = "lorvemex.coreUI.QueueName";
	/**
	 *  Queue name data type.
	 */
	public static final IApplicationProcessDataType QUEUE_NAME_DATA = new ApplicationProcessDataType(
			                                                                  QUEUE_NAME_DATA_NAME,
			                                                                  String.class.getName());
	/**
	 * Queue data label - data placed on or read from a queue. 
	 */
	public static final String QUEUE_DATA_DATA_NAME = "lorvemex.coreUI.QueueData";
	/**
	 *  Queue data type.
	 */
	public static final IApplicationProcessDataType QUEUE_DATA_DATA = new ApplicationProcessDataType(
			                                                                  QUEUE_DATA_DATA_NAME,
			                                                                  Object.class.getName());
	/**
	 *  Qeueue read time out label.
	 */
	public static final String QUEUE_READ_TIMEOUT_DATA_NAME = "lorvemex.coreUI.QueueReadTimeout";
	/**
	 *  Qeueue read time out data type.
	 */
	public static final IApplicationProcessDataType QUEUE_READ_TIMEOUT_DATA = new ApplicationProcessDataType(
			                                                                          QUEUE_READ_TIMEOUT_DATA_NAME,
			                                                                          Integer.class
					                                                                          .getName());
	/**
	 * Queue label.
	 */
	public static final String QUEUE_DATA_NAME = "lorvemex.coreUI.Queue";
	/**
	 *  Queue data type.
	 */
	public static final IApplicationProcessDataType QUEUE_DATA = new ApplicationProcessDataType(
			                                                             QUEUE_DATA_NAME, IQueue.class
					                                                             .getName());
	/**
	 * Queue reader label - read from a queue.
	 */
	public static final String QUEUE_READER_DATA_NAME = "lorvemex.coreUI.QueueReader";
	/**
	 *  Queue reader data type.
	 */
	public static final IApplicationProcessDataType QUEUE_READER_DATA = new ApplicationProcessDataType(
			                                                                    QUEUE_READER_DATA_NAME,
			                                                                    IQueueReader.class
			                                                                            .getName());
	/**
	 * Polling queue reader label.
	 */
	public static final String POLLING_QUEUE_READER_DATA_NAME = "lorvemex.coreUI.PollingQueueReader";
	/**
	 *  Polling queue reader data type.
	 */
	public static final IApplicationProcessDataType POLLING_QUEUE_READER_DATA = new ApplicationProcessDataType(
			                                                                            POLLING_QUEUE_READER_DATA_NAME,
			                                                                            IPollingQueueReader.class
					                                                                            .getName());
	/**
	 * Queue list data type.
	 */
	public static final IApplicationProcessDataType QUEUES_DATA = new ApplicationProcessDataType(
			                                                              "lorvemex.coreUI.Queues",
			                                                              List.class.getName());
	/**
	 * Queue writer label - write to a queue.
	 */
	public static final String QUEUE_WRITER_DATA_NAME = "lorvemex.coreUI.QueueWriter";
	/**
	 *  Queue writer data type.
	 */
	public static final IApplicationProcessDataType QUEUE_WRITER_DATA = new ApplicationProcessDataType(
			                                                                    QUEUE_WRITER_DATA_NAME,
			                                                                    IQueueWriter.class
			                                                                            .getName());
	/**
	 *  Connected process identifier label.
	 */
	public static final String CONNECTED_PROCESS_ID_DATA_NAME = "lorvemex.coreUI.ConnectedProcessId";
	/**
	 *  Connected process identifier type.
	 */
	public static final IApplicationProcessDataType CONNECTED_PROCESS_ID_DATA = new ApplicationProcessDataType(
			                                                                            CONNECTED_PROCESS_ID_DATA_NAME,
			                                                                            String.class
					                                                                            .getName());
	/**
	 *  Connected process client identifier label.
	 */
	public static final String CONNECTED_PROCESS_CLIENT_ID_DATA_NAME = "lorvemex.coreUI.ConnectedProcessClientId";
	/**
	 *  Connected process client identifier type.
	 */
	public static final IApplicationProcessDataType CONNECTED_PROCESS_CLIENT_ID_DATA = new ApplicationProcessDataType(
			                                                                                    CONNECTED_PROCESS_CLIENT_ID_DATA_NAME,
			                                                                                    String.class
					                                                                                    .getName());
	/**
	 *  Connected process host identifier label.
	 */
	public static final String CONNECTED_PROCESS_HOST_ID_DATA_NAME = "lorvemex.coreUI.ConnectedProcessHostId";
	/**
	 *  Connected process host identifier type.
	 */
	public static final IApplicationProcessDataType CONNECTED_PROCESS_HOST_ID_DATA = new ApplicationProcessDataType(
			                                                                                  CONNECTED_PROCESS_HOST_ID_DATA_NAME,
			                                                                                  String.class
					                                                                                  .getName());
	/**
	 *  Identifier to a list of process connection instance data label.
	 */
	public static final String PROCESS_CONNECTIONS_DEFINITION_ID_DATA_NAME = "lorvemex.coreUI.ProcessConnectionsDefinitionId";
	/**
	 *  Identifier to a list of process connections instance data type.
	 */
	public static final IApplicationProcessDataType PROCESS_CONNECTIONS_DEFINITION_ID_DATA = new ApplicationProcessDataType(
			                                                                                         PROCESS_CONNECTIONS_DEFINITION_ID_DATA_NAME,
			                                                                                         String.class
					                                                                                         .getName());
	/**
	 *  List of process connection instance data label.
	 */
	public static final String PROCESS_CONNECTIONS_DATA_NAME = "lorvemex.coreUI.ProcessConnections";
	/**
	 *  List of process connections instance data type.
	 */
	public static final IApplicationProcessDataType PROCESS_CONNECTIONS_DATA = new ApplicationProcessDataType(
			                                                                           PROCESS_CONNECTIONS_DATA_NAME,
			                                                                           List.class
					                                                                           .getName());
	/**
	 *  Process connections context label.
	 */
	public static final String PROCESS_CONNECTIONS_CONTEXT_DATA_NAME = "lorvemex.coreUI.ProcessConnectionsContext";
	/**
	 *  Process connections context data type.
	 */
	public static final IApplicationProcessDataType PROCESS_CONNECTIONS_CONTEXT_DATA = new ApplicationProcessDataType(
			                                                                                   PROCESS_CONNECTIONS_CONTEXT_DATA_NAME,
			                                                                                   IProcessConnectionsContext.class
					                                                                                   .getName());
	/**
	 *  Execution endpoint reference data data label.
	 */
	public static final String EXECUTION_ENDPOINT_REFERENCE_DATA_NAME = "lorvemex.coreUI.ExecutionEndpointReference";
	/**
	 *  Execution endpoint reference data data type.
	 */
	public static final IApplicationProcessDataType EXECUTION_ENDPOINT_REFERENCE_DATA = new ApplicationProcessDataType(
			                                                                                     EXECUTION_ENDPOINT_REFERENCE_DATA_NAME,
			                                                                                     IEndpointReference.class
					                                                                                     .getName());
	/**
	 *  Endpoint reference data data label.
	 */
	public static final String ENDPOINT_REFERENCE_DATA_NAME = "lorvemex.coreUI.EndpointReference";
	/**
	 *  Endpoint reference data data type.
	 */
	public static final IApplicationProcessDataType ENDPOINT_REFERENCE_DATA = new ApplicationProcessDataType(
			                                                                          ENDPOINT_REFERENCE_DATA_NAME,
			                                                                          IEndpointReference.class
			                                                                                  .getName());
	/**
	 *  Connection provider data label.
	 */
	public static final String CONNECTION_PROVIDER_DATA_NAME = "lorvemex.coreUI.ConnectionProvider";
	/**
	 *  Connection provider data type.
	 */
	public static final IApplicationProcessDataType CONNECTION_PROVIDER_DATA = new ApplicationProcessDataType(
			                                                                           CONNECTION_PROVIDER_DATA_NAME,
			                                                                           IConnectionProviderDef.class
					                                                                           .getName());
	/**
	 *  Operation name data label.
	 */
	public static final String OPERATION_NAME_DATA_NAME = "lorvemex.coreUI.OperationName";
	/**
	 *  Operation name data type.
	 */
	public static final IApplicationProcessDataType OPERATION_NAME_DATA = new ApplicationProcessDataType(
			                                                                      OPERATION_NAME_DATA_NAME,
			                                                                      String.class
			                                                                              .getName());
	/**
	 *  Queue provider definition data label.
	 */
	public static final String QUEUE_PROVIDER_DEFINITION_DATA_NAME = "lorvemex.coreUI.QueueProviderDef";
	/**
	 *  Queue provider definition data type.
	 */
	public static final IApplicationProcessDataType QUEUE_PROVIDER_DEFINITION_DATA = new ApplicationProcessDataType(
			                                                                                  QUEUE_PROVIDER_DEFINITION_DATA_NAME,
			                                                                                  IConnectionProviderDef.class
					                                                                                  .getName());
	/**
	 *  Queue connection data label.
	 */
	public static final String QUEUE_CONNECTION_DATA_NAME = "lorvemex.coreUI.QueueConnection";
	/**
	 *  Queue connection data type.
	 */
	public static final IApplicationProcessDataType QUEUE_CONNECTION_DATA = new ApplicationProcessDataType(
			                                                                         QUEUE_CONNECTION_DATA_NAME,
			                                                                         IQueueConnection.class
			                                                                                 .getName());
	/**
	 *  Queue session data label.
	 */
	public static final String QUEUE_SESSION_DATA_NAME = "lorvemex.coreUI.QueueSession";
	/**
	 *  Queue session data type.
	 */
	public static final IApplicationProcessDataType QUEUE_SESSION_DATA = new ApplicationProcessDataType(
			                                                                       QUEUE_SESSION_DATA_NAME,
			                                                                       IQueueSession.class
			                                                                               .getName());
	/**
	 *  Connection point identifier data label.
	 */
	public static final String CONNECTION_POINT_ID_DATA_NAME = "lorvemex.coreUI.ConnectionPointId";
	/**
	 *  Connection point identifier data type.
	 */
	public static final IApplicationProcessDataType CONNECTION_POINT_ID_DATA = new ApplicationProcessDataType(
			                                                                           CONNECTION_POINT_ID_DATA_NAME,
			                                                                           String.class
					                                                                           .getName());
	/**
	 *  Connection points identifiers data label.
	 */
	public static final String CONNECTION_POINTS_DATA_NAME = "lorvemex.coreUI.ConnectionPoints";
	/**
	 *  Connection points data type.
	 */
	public static final IApplicationProcessDataType CONNECTION_POINTS_DATA = new ApplicationProcessDataType(
			                                                                         CONNECTION_POINTS_DATA_NAME,
			                                                                         List.class
					                                                                         .getName());
	/**
	 *  Receipt connection point identifier data label.
	 */
	public static final String RECEIPT_CONNECTION_POINT_ID_DATA_NAME = "lorvemex.coreUI.ReceiptConnectionPointId";
	/**
	 *  Receipt connection point identifier data type.
	 */
	public static final IApplicationProcessDataType RECEIPT_CONNECTION_POINT_ID_DATA = new ApplicationProcessDataType(
			                                                                                   RECEIPT_CONNECTION_POINT_ID_DATA_NAME,
			                                                                                   String.class
					                                                                                   .getName());
	/**
	 *  Maximum number of entries in the queue.
	 */
	public static final String MAX_QUEUE_ENTRIES_NAME = "lorvemex.coreUI.MaxQueueEntries";
	/**
	 *  Maximum queue entries data type.
	 */
	public static final IApplicationProcessDataType MAX_QUEUE_ENTRIES = new ApplicationProcessDataType(
			                                                                    MAX_QUEUE_ENTRIES_NAME,
			                                                                    Integer.class
			                                                                            .getName());
	/**
	 *  Queue entry expiry time.
	 */
	public static final String EXPIRY_TIME_DATA_NAME = "lorvemex.coreUI.ExpiryTime";
	/**
	 *  Queue entry expiry time data type.
	 */
	public static final IApplicationProcessDataType EXPIRY_TIME_DATA = new ApplicationProcessDataType(
			                                                                   EXPIRY_TIME_DATA_NAME,
			                                                                   Integer.class
			                                                                           .getName());
	/**
	 *  Alert type data label.
	 */
	public static final String ALERT_TYPE_DATA_NAME = "lorvemex.coreUI.AlertType";
	/**
	 *  Alert type data type.
	 */
	public static final IApplicationProcessDataType ALERT_TYPE_DATA = new ApplicationProcessDataType(
			                                                                  ALERT_TYPE_DATA_NAME,
			                                                                  String.class.getName());
	/**
	 *  Data type prefix for device events.
	 */
	public static final String DEVICE_EVENT_DATA_NAME = "lorvemex.coreUI.deviceEvent.";
	/**
	 *  Generated device event.
	 */
	public static final IApplicationProcessDataType DEVICE_EVENT_DATA = new ApplicationProcessDataType(
			                                                                    DEVICE_EVENT_DATA_NAME,
			                                                                    IDeviceEvent.class
			                                                                            .getName());
	/**
	 *  Outcome name data label.
	 */
	public static final String OUTCOME_NAME_DATA_NAME = "lorvemex.coreUI.OutcomeName";
	/**
	 *  Outcome name data type.
	 */
	public static final IApplicationProcessDataType OUTCOME_NAME_DATA = new ApplicationProcessDataType(
			                                                                    OUTCOME_NAME_DATA_NAME, String
			                                                                            .class
			                                                                            .getName());
	/**
	 *  Data type for event sequencing.
	 */
	public static final String SEQUENCED_MESSAGE_DATA_NAME = "lorvemex.coreUI.SequencedMessage";
	/**
	 *  Sequenced message data type.
	 */
	public static final IApplicationProcessDataType SEQUENCED_MESSAGE_DATA = new ApplicationProcessDataType(
			                                                                         SEQUENCED_MESSAGE_DATA_NAME,
			                                                                         ISequencedMessage.class
					                                                                         .getName());
	/**
	 *  Data type for event sequencing.
	 */
	public static final String SEQUENCED_TRANSACTION_DATA_NAME = "lorvemex.coreUI.SequencedTransaction";
	/**
	 *  Sequenced transaction data type.
	 */
	public static final IApplicationProcessDataType SEQUENCED_TRANSACTION_DATA = new ApplicationProcessDataType(
			                                                                             SEQUENCED_TRANSACTION_DATA_NAME,
			                                                                             ISequencedTransaction.class
					                                                                             .getName());
	/**
	 *  Identifies the event sequencing recipient.
	 */
	public static final String SEQUENCE_NUMBER_RECIPIENT_DATA_NAME = "lorvemex.coreUI.SequenceNumberRecipient";
	/**
	 *  Sequence number recipient data type.
	 */
	public static final IApplicationProcessDataType SEQUENCE_NUMBER_RECIPIENT_DATA = new ApplicationProcessDataType(
			                                                                                  SEQUENCE_NUMBER_RECIPIENT_DATA_NAME,
			                                                                                  String.class
					                                                                                  .getName());
	/**
	 *  Identifies the primary application that sourced the event sequencing details.
	 */
	public static final String SEQUENCE_NUMBER_SOURCE_DATA_NAME = "lorvemex.coreUI.SequenceNumberSource";
	/**
	 *  Sequence number source data type(identifies the primary application that sourced the event sequencing details).
	 */
	public static final IApplicationProcessDataType SEQUENCE_NUMBER_SOURCE_DATA = new ApplicationProcessDataType(
			                                                                                SEQUENCE_NUMBER_SOURCE_DATA_NAME,
			                                                                                String.class
					                                                                                .getName());
	/**
	 *  Identifies the applicationthat sourced the event sequencing details.
	 */
	public static final String SEQUENCE_NUMBER_SOURCE_APPLICATION_DATA_NAME = "lorvemex.coreUI.SequenceNumberSourceApplication";
	/**
	 *  Sequence number source application data type(identifies the application that sourced the event sequencing details).
	 */
	public static final IApplicationProcessDataType SEQUENCE_NUMBER_SOURCE_APPLICATION_DATA = new ApplicationProcessDataType(
			                                                                                          SEQUENCE_NUMBER_SOURCE_APPLICATION_DATA_NAME,
			                                                                                          String.class
					                                                                                          .getName());
	/**
	 *  Identifies the event sequencing source topic.
	 */
	public static final String SEQUENCE_NUMBER_TOPIC_DATA_NAME = "lorvemex.coreUI.SequenceNumberTopic";
	/**
	 *  Sequence number topic data type.(the topic that carries the event sequence number)
	 */
	public static final IApplicationProcessDataType SEQUENCE_NUMBER_TOPIC_DATA = new ApplicationProcessDataType(
			                                                                             SEQUENCE_NUMBER_TOPIC_DATA_NAME,
			                                                                             String.class
					                                                                             .getName());
	/**
	 *  Sequence number data label.
	 */
	public static final String SEQUENCE_NUMBER_DATA_NAME = "lorvemex.coreUI.SequenceNumber";
	/**
	 *  Sequence number data type.
	 */
	public static final IApplicationProcessDataType SEQUENCE_NUMBER_DATA = new ApplicationProcessDataType(
			                                                                       SEQUENCE_NUMBER_DATA_NAME,
			                                                                       Long.class.getName());
	/**
	 *  The number of days that are considered to be missing.
	 */
	public static final String SEQUENCE_NUMBER_MISSING_DAYS_DATA_NAME = "lorvemex.coreUI.SequenceNumberMissingDays";
	/**
	 *  Sequence number missing days data type.
	 */
	public static final IApplicationProcessDataType SEQUENCE_NUMBER_MISSING_DAYS_DATA = new ApplicationProcessDataType(
			                                                                                    SEQUENCE_NUMBER_MISSING_DAYS_DATA_NAME,
			                                                                                    Integer.class
					                                                                                    .getName());
	/**
	 *  The date and time of the last message processed.
	 */
	public static final String LAST_PROCESSED_DATA_NAME = "lorvemex.coreUI.LastProcessed";
	/**
	 *  Last processed data type.
	 */
	public static final IApplicationProcessDataType LAST_PROCESSED_DATA = new ApplicationProcessDataType(
			                                                                      LAST_PROCESSED_DATA_NAME,
			                                                                      Long.class.getName());
	/**
	 *  Identifies the device at which the event originated.
	 */
	public static final String DEVICE_ID_DATA_NAME = "lorvemex.coreUI.DeviceId";
	/**
	 *  Identifies the device originating the transaction.
	 */
	public static final IApplicationProcessDataType DEVICE_ID_DATA = new ApplicationProcessDataType(
			                                                                 DEVICE_ID_DATA_NAME, String.class
					                                                                 .getName());
	/**
	 *  Application identifier data label.
	 */
	public static final String APPLICATION_ID_DATA_NAME = "lorvemex.coreUI.ApplicationId";
	/**
	 *  Application identifier data type.
	 */
	public static final IApplicationProcessDataType APPLICATION_ID_DATA = new ApplicationProcessDataType(
			                                                                      APPLICATION_ID_DATA_NAME,
			                                                                      String.class
			                                                                              .getName());
	/**
	 * Transaction identifier data label
	 */
	public static final String TRANSACTION_ID_DATA_NAME = "lorvemex.coreUI.TransactionId";
	/**
	 *  Transaction identifier data type
	 */
	public static final IApplicationProcessDataType TRANSACTION_ID_DATA = new ApplicationProcessDataType(
			                                                                      TRANSACTION_ID_DATA_NAME,
			                                                                      String.class
			                                                                              .getName());
	/**
	 * Source application data label
	 */
	public static final String SOURCE_APPLICATION_DATA_NAME = "lorvemex.coreUI.SourceApplication";
	/**
	 *  Source application data type
	 */
	public static final IApplicationProcessDataType SOURCE_APPLICATION_DATA = new ApplicationProcessDataType(
			                                                                          SOURCE_APPLICATION_DATA_NAME,
			                                                                          String.class
					                                                                          .getName());
	/**
	 * JMX connector client data label
	 */
	public static final String JMX_CONNECTOR_CLIENT_DATA_NAME = "lorvemex.coreUI.JMXConnectorClient";
	/**
	 *  JMX connector client data type
	 */
	public static final IApplicationProcessDataType JMX_CONNECTOR_CLIENT_DATA = new ApplicationProcessDataType(
			                                                                            JMX_CONNECTOR_CLIENT_DATA_NAME,
			                                                                            IJMXConnectorClient.class
					                                                                            .getName());
	/**
	 * JMX MBean attributes data label
	 */
	public static final String JMX_MBEAN_ATTRIBUTES_DATA_NAME = "lorvemex.coreUI.JMXMBeanAttributes";
	/**
	 *  JMX MBean attributes data type
	 */
	public static final IApplicationProcessDataType JMX_MBEAN_ATTRIBUTES_DATA = new ApplicationProcessDataType(
			                                                                            JMX_MBEAN_ATTRIBUTES_DATA_NAME,
			                                                                            String[][].class
					                                                                            .getName());
	/**
	 * JMX host name data label
	 */
	public static final String JMX_HOST_NAME_DATA_NAME = "lorvemex.coreUI.JMXHostName";
	/**
	 *  JMX host name data type
	 */
	public static final IApplicationProcessDataType JMX_HOST_NAME_DATA = new ApplicationProcessDataType(
			                                                                       JMX_HOST_NAME_DATA_NAME,
			                                                                       String.class
			                                                                               .getName());
	/**
	 * JMX domain name data label
	 */
	public static final String JMX_DOMAIN_NAME_DATA_NAME = "lorvemex.coreUI.JMXDomainName";
	/**
	 *  JMX domain name data type
	 */
	public static final IApplicationProcessDataType JMX_DOMAIN_NAME_DATA = new ApplicationProcessDataType(
			                                                                         JMX_DOMAIN_NAME_DATA_NAME,
			                                                                         String.class
					                                                                         .getName());
	/**
	 * JMX application identifier  data label
	 */
	public static final String JMX_APPLICATION_ID_DATA_NAME = "lorvemex.coreUI.JMXApplicationId";
	/**
	 *  JMX application identifier data type
	 */
	public static final IApplicationProcessDataType JMX_APPLICATION_ID_DATA = new ApplicationProcessDataType(
			                                                                          JMX_APPLICATION_ID_DATA_NAME,
			                                                                          String.class
					                                                                          .getName());
	/**
	 * JMX service URL  data label
	 */
	public static final String JMX_SERVICE_URL_DATA_NAME = "lorvemex.coreUI.JMXServiceURL";
	/**
	 *  JMX service URL data type
	 */
	public static final IApplicationProcessDataType JMX_SERVICE_URL_DATA = new ApplicationProcessDataType(
			                                                                         JMX_SERVICE_URL_DATA_NAME,
			                                                                         String.class
					                                                                         .getName());
	/**
	 * MBeans data label
	 */
	public static final String MBEANS_DATA_NAME = "lorvemex.coreUI.MBeans";
	/**
	 *  MBeans data type
	 */
	public static final IApplicationProcessDataType MBEANS_DATA = new ApplicationProcessDataType(
			                                                              MBEANS_DATA_NAME, Set.class
					                                                              .getName());
	/**
	 * MBean object name data label
	 */
	public static final String MBEAN_OBJECT_NAME_DATA_NAME = "lorvemex.coreUI.MBeanObjectName";
	/**
	 *  MBean object name data type
	 */
	public static final IApplicationProcessDataType MBEAN_OBJECT_NAME_DATA = new ApplicationProcessDataType(
			                                                                         MBEAN_OBJECT_NAME_DATA_NAME,
			                                                                         String.class
					                                                                         .getName());
	/**
	 * Tabbed container id data label
	 */
	public static final String TAB_CONTAINER_ID_DATA_NAME = "lorvemex.coreUI.TabContainerId";
	/**
	 *  Tabbed container id data type
	 */
	public static final IApplicationProcessDataType TAB_CONTAINER_ID_DATA = new ApplicationProcessDataType(
			                                                                          TAB_CONTAINER_ID_DATA_NAME,
			                                                                          String.class
					                                                                          .getName());
	/**
	 * Tabbed tab id data label
	 */
	public static final String TAB_ID_DATA_NAME = "lorvemex.coreUI.TabId";
	/**
	 *  Tabbed tab id data type
	 */
	public static final IApplicationProcessDataType TAB_ID_DATA = new ApplicationProcessDataType(
			                                                              TAB_ID_DATA_NAME, String.class
					                                                              .getName());
	/**
	 * Previous tab id data label
	 */
	public static final String PREVIOUS_TAB_ID_DATA_NAME = "lorvemex.coreUI.PreviousTabId";
	/**
	 *  Previous tab id data type
	 */
	public static final IApplicationProcessDataType PREVIOUS_TAB_ID_DATA = new ApplicationProcessDataType(
			                                                                       PREVIOUS_TAB_ID_DATA_NAME,
			                                                                       String.class
			                                                                               .getName());
	/**
	 * Button element id data label
	 */
	public static final String BUTTON_ID_DATA_NAME = "lorvemex.coreUI.ButtonId";
	/**
	 *  Button id data type
	 */
	public static final IApplicationProcessDataType BUTTON_ID_DATA = new ApplicationProcessDataType(
			                                                                 BUTTON_ID_DATA_NAME, String.class
					                                                                 .getName());
	/**
	 * Generic element id data label
	 */
	public static final String ELEMENT_ID_DATA_NAME = "lorvemex.coreUI.ElementId";
	/**
	 *  Element id data type
	 */
	public static final IApplicationProcessDataType ELEMENT_ID_DATA = new ApplicationProcessDataType(
			                                                                  ELEMENT_ID_DATA_NAME,
			                                                                  String.class.getName());
	/**
	 * Business process identifier data label
	 */
	public static final String BUSINESS_PROCESS_ID_DATA_NAME = "lorvemex.coreUI.business.process.BusinessProcessID";
	/**
	 *  Business process identifier data type
	 */
	public static final IApplicationProcessDataType BUSINESS_PROCESS_ID_DATA = new ApplicationProcessDataType(
			                                                                           BUSINESS_PROCESS_ID_DATA_NAME,
			                                                                           String.class
					                                                                           .getName());
	/**
	 * Business process instance identifier data label
	 */
	public static final String BUSINESS_PROCESS_INSTANCE_ID_DATA_NAME = "lorvemex.coreUI.business.process.BusinessProcessInstanceID";
	/**
	 *  Business process instance identifier data type
	 */
	public static final IApplicationProcessDataType BUSINESS_PROCESS_INSTANCE_ID_DATA = new ApplicationProcessDataType(
			                                                                                    BUSINESS_PROCESS_INSTANCE_ID_DATA_NAME,
			                                                                                    String.class
					                                                                                    .getName());
	/**
	 * Business process event time data label
	 */
	public static final String BUSINESS_PROCESS_EVENT_TIME_DATA_NAME = "lorvemex.coreUI.business.process.BusinessProcessEventTime";
	/**
	 *  Business process event time data type
	 */
	public static final IApplicationProcessDataType BUSINESS_PROCESS_EVENT_TIME_DATA = new ApplicationProcessDataType(
			                                                                                   BUSINESS_PROCESS_EVENT_TIME_DATA_NAME,
			                                                                                   String.class
					                                                                                   .getName());
	/**
	 * Business process event type data label
	 */
	public static final String BUSINESS_PROCESS_EVENT_TYPE_DATA_NAME = "lorvemex.coreUI.business.process.BusinessProcessEventType";
	/**
	 *  Business process event type data type
	 */
	public static final IApplicationProcessDataType BUSINESS_PROCESS_EVENT_TYPE_DATA = new ApplicationProcessDataType(
			                                                                                   BUSINESS_PROCESS_EVENT_TYPE_DATA_NAME,
			                                                                                   String.class
					                                                                                   .getName());
	/**
	 * Business process event identifier data label
	 */
	public static final String BUSINESS_PROCESS_EVENT_ID_DATA_NAME = "lorvemex.coreUI.business.process.BusinessProcessEventID";
	/**
	 *  Business process event identifier data type
	 */
	public static final IApplicationProcessDataType BUSINESS_PROCESS_EVENT_ID_DATA = new ApplicationProcessDataType(
			                                                                                  BUSINESS_PROCESS_EVENT_ID_DATA_NAME,
			                                                                                  String.class
					                                                                                  .getName());
	/**
	 * Business process activity identifier data label
	 */
	public static final String BUSINESS_PROCESS_ACTIVITY_ID_DATA_NAME = "lorvemex.coreUI.business.process.BusinessProcessActivityId";
	/**
	 *  Business process activity identifier data type
	 */
	public static final IApplicationProcessDataType BUSINESS_PROCESS_ACTIVITY_ID_DATA = new ApplicationProcessDataType(
			                                                                                    BUSINESS_PROCESS_ACTIVITY_ID_DATA_NAME,
			                                                                                    String.class
					                                                                                    .getName());
	/**
	 * Business process activity instance reference data label
	 */
	public static final String BUSINESS_PROCESS_ACTIVITY_INSTANCE_REF_DATA_NAME = "lorvemex.coreUI.business.process.BusinessProcessActivityInstanceRef";
	/**
	 *  Business process activity instance reference data type
	 */
	public static final IApplicationProcessDataType BUSINESS_PROCESS_ACTIVITY_INSTANCE_REF_DATA = new ApplicationProcessDataType(
			                                                                                              BUSINESS_PROCESS_ACTIVITY_INSTANCE_REF_DATA_NAME,
			                                                                                              String.class
					                                                                                              .getName());
	/**
	 * Last activity identifier data label
	 */
	public static final String LAST_ACTIVITY_ID_DATA_NAME = "lorvemex.coreUI.business.process.LastActivityId";
	/**
	 *  Last activity identifier data type
	 */
	public static final IApplicationProcessDataType LAST_ACTIVITY_ID_DATA = new ApplicationProcessDataType(
			                                                                        LAST_ACTIVITY_ID_DATA_NAME,
			                                                                        String.class
			                                                                                .getName());
	/**
	 * Last activity outcome data label
	 */
	public static final String LAST_ACTIVITY_OUTCOME_DATA_NAME = "lorvemex.coreUI.business.process.LastActivityOutcome";
	/**
	 *  Business process activty outcome data type
	 */
	public static final IApplicationProcessDataType LAST_ACTIVITY_OUTCOME_DATA = new ApplicationProcessDataType(
			                                                                             LAST_ACTIVITY_OUTCOME_DATA_NAME,
			                                                                             String.class
					                                                                             .getName());
	/**
	 * Activity outcome identifier data label.
	 */
	public static final String BUSINESS_PROCESS_ACTIVITY_OUTCOME_DATA_NAME = "lorvemex.coreUI.business.process.BusinessProcessActivityOutcome";
	/**
	 *  Activity Outcome data type
	 */
	public static final IApplicationProcessDataType BUSINESS_PROCESS_ACTIVITY_OUTCOME_DATA = new ApplicationProcessDataType(
			                                                                                          BUSINESS_PROCESS_ACTIVITY_OUTCOME_DATA_NAME,
			                                                                                          String.class
					                                                                                          .getName());
	/**
	 * Asynchronous process method label
	 */
	public static final String ASYNC_SERVER_PROCESSING_METHOD_DATA_NAME = "lorvemex.coreUI.business.process.AsyncServerProcessingMethod";
	/**
	 *  Asynchronous process method data type
	 */
	public static final IApplicationProcessDataType ASYNC_SERVER_PROCESSING_METHOD_DATA = new ApplicationProcessDataType(
			                                                                                      ASYNC_SERVER_PROCESSING_METHOD_DATA_NAME,
			                                                                                      String.class
					                                                                                      .getName());
	/**
	 * Manifest data label
	 */
	public static final String MANIFEST_DATA_NAME = "lorvemex.coreUI.Manifest";
	/**
	 *  Manifest type
	 */
	public static final IApplicationProcessDataType MANIFEST_DATA = new ApplicationProcessDataType(
			                                                                MANIFEST_DATA_NAME, IManifest.class
					                                                                .getName());
	/**
	 * Cookie name data label
	 */
	public static final String COOKIE_NAME_DATA_NAME = "lorvemex.coreUI.CookieName";
	/**
	 *  Cookie name data type
	 */
	public static final IApplicationProcessDataType COOKIE_NAME_DATA = new ApplicationProcessDataType(
			                                                                   COOKIE_NAME_DATA_NAME,
			                                                                   String.class
			                                                                           .getName());
	/**
	 * Cookie value data label
	 */
	public static final String COOKIE_VALUE_DATA_NAME = "lorvemex.coreUI.CookieValue";
	/**
	 *  Cookie value data type
	 */
	public static final IApplicationProcessDataType COOKIE_VALUE_DATA = new ApplicationProcessDataType(
			                                                                    COOKIE_VALUE_DATA_NAME,
			                                                                    String.class
			                                                                            .getName());
	/**
	 * Cookie expiry data label
	 */
	public static final String COOKIE_EXPIRY_DATA_NAME = "lorvemex.coreUI.CookieExpiry";
	/**
	 *  Cookie expiry data type
	 */
	public static final IApplicationProcessDataType COOKIE_EXPIRY_DATA = new ApplicationProcessDataType(
			                                                                     COOKIE_EXPIRY_DATA_NAME,
			                                                                     Integer.class
			                                                                             .getName());
	/**
	 * Auto advance flag label
	 */
	public static final String AUTO_ADVANCE_DATA_NAME = "lorvemex.coreUI.AutoAdvance";
	/**
	 * Auto advance flag type
	 */
	public static final IApplicationProcessDataType AUTO_ADVANCE_DATA = new ApplicationProcessDataType(
			                                                                    AUTO_ADVANCE_DATA_NAME,
			                                                                    Boolean.class
			                                                                            .getName());
	/**
	 * Start with the first item in list.
	 */
	public static final String START_WITH_FIRST_ITEM_DATA_NAME = "lorvemex.coreUI.StartWithFirstItem";
	/**
	 * Start with first item flag type
	 */
	public static final IApplicationProcessDataType START_WITH_FIRST_ITEM_DATA = new ApplicationProcessDataType(
			                                                                             START_WITH_FIRST_ITEM_DATA_NAME,
			                                                                             Boolean.class
					                                                                             .getName());
	/**
	 * Start with the last item in list.
	 */
	public static final String START_WITH_LAST_ITEM_DATA_NAME = "lorvemex.coreUI.StartWithLastItem";
	/**
	 * Start with last item flag type
	 */
	public static final IApplicationProcessDataType START_WITH_LAST_ITEM_DATA = new ApplicationProcessDataType(
			                                                                            START_WITH_LAST_ITEM_DATA_NAME,
			                                                                            Boolean.class
					                                                                            .getName());
	/**
	 * User defined extension point identifier label
	 */
	public static final String EXTENSION_POINT_ID_DATA_NAME = "lorvemex.coreUI.ExtensionPointId";
	/**
	 * User defined extension point identifier type
	 */
	public static final IApplicationProcessDataType EXTENSION_POINT_ID_DATA = new ApplicationProcessDataType(
			                                                                          EXTENSION_POINT_ID_DATA_NAME,
			                                                                          String.class
					                                                                          .getName());
	/**
	 * Training mode label
	 */
	public static final String TRAINING_MODE_DATA_NAME = "lorvemex.coreUI.TrainingMode";
	/**
	 * Training mode
	 */
	public static final IApplicationProcessDataType TRAINING_MODE_DATA = new ApplicationProcessDataType(
			                                                                     TRAINING_MODE_DATA_NAME,
			                                                                     Boolean.class
			                                                                             .getName());
	/**
	 * Associate location restrictions data label.
	 */
	public static final String ASSOCIATE_LOCATION_RESTRICTIONS_NAME = "lorvemex.mfc.AssociateLocationRestrictions";
	/**
	 *  Associate location restrictions data type.
	 */
	public static final IApplicationProcessDataType ASSOCIATE_LOCATION_RESTRICTIONS = new ApplicationProcessDataType(
			                                                                                   ASSOCIATE_LOCATION_RESTRICTIONS_NAME,
			                                                                                   String.class
					                                                                                   .getName());
	/**
	 * List of location keys
	 */
	public static final String LOCATION_KEYS_NAME = "lorvemex.mfc.LocationKeysList";
	/**
	 *  List of location keys
	 */
	public static final IApplicationProcessDataType LOCATION_KEYS = new ApplicationProcessDataType(
			                                                                LOCATION_KEYS_NAME, String.class
					                                                                .getName());
}

/*
 * Opens a queue connection for a queue provider definition taken from the input data. The
 * definition must be an IQueueConnectionProviderDef; its connection factory class name is used to
 * build a factory by reflection through ClassFactory, and that factory creates a connection for
 * the client id and the definition's endpoint reference. Any failure while building the factory or
 * connection becomes a UIProcessException. A failure to open the connection is only logged and
 * turned into the FailedToConnectToQueueProvider outcome, so the process can branch on it. The
 * connection is stored in the output data only after it has opened.
 */
package com.lorvemex.coreUI.queues.actions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.ApplicationProcessOutcome;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.processConnections.IConnectionProviderDef;
import com.lorvemex.core.processConnections.IQueueConnectionProviderDef;
import com.lorvemex.core.processConnections.IQueueProviderEndpointReference;
import com.lorvemex.core.queues.connection.IQueueConnection;
import com.lorvemex.core.queues.connection.IQueueConnectionFactory;
import com.lorvemex.core.utilities.ClassFactory;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Output;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;

@Inputs({ @Input(name = "lorvemex.coreUI.ConnectedProcessClientId",
                 type = String.class),
           @Input(name = "lorvemex.coreUI.QueueProviderDef",
                  type = IConnectionProviderDef.class,
                  required = true)
         })
@Outputs({ @Output(name = "lorvemex.coreUI.QueueConnection",
                   type = IQueueConnection.class) })
@Outcomes({ "Success",
            "FailedToConnectToQueueProvider" })
public class OpenQueueConnectionForProviderAction implements IUIAction
{
  private static final long serialVersionUID = 1L;
  private static final Logger logger = Logger.getLogger(OpenQueueConnectionForProviderAction.class);
  public static final String FAILED_TO_CONNECT_TO_QUEUE_PROVIDER_NAME = "FailedToConnectToQueueProvider";
  // Shared outcome object for the second name declared in @Outcomes; it is returned when open()
  // fails.
  public static final IApplicationProcessOutcome FAILED_TO_CONNECT_TO_QUEUE_PROVIDER = new ApplicationProcessOutcome(FAILED_TO_CONNECT_TO_QUEUE_PROVIDER_NAME);

  @Override
  public IApplicationProcessOutcome execute(IApplicationProcessData inputData,
                                            IApplicationProcessData outputData) throws UIProcessException, ApplicationProcessException
  {
    // The client id is passed unchanged to the factory; unlike the provider definition, its input
    // is not marked required.
    String clientId = (String) inputData.getData(CoreUIDataTypes.CONNECTED_PROCESS_CLIENT_ID_DATA);
    IConnectionProviderDef  providerDef = null;
    IQueueConnection connection = null;
    providerDef = (IConnectionProviderDef) inputData.getData(CoreUIDataTypes.QUEUE_PROVIDER_DEFINITION_DATA);

    try {
      // Any other kind of provider definition ends in the else branch, because there is no factory
      // class name to read from it.
      if (providerDef instanceof IQueueConnectionProviderDef) {
        String className = ((IQueueConnectionProviderDef) providerDef).getConnectionFactoryClassName();
        // Trimming removes surrounding whitespace from the configured class name; a null name is
        // left null and passed on to ClassFactory as it is.
        if(className != null){
          className = className.trim();
        }

        /* Use the reflection API to create an instance of the factory */
        IQueueConnectionFactory factory =
          (IQueueConnectionFactory)ClassFactory.createInstance(className);

        /* Create the connection */
        connection = factory.createConnection(clientId, (IQueueProviderEndpointReference) providerDef.getEndpointReference());

      } else {
        // The enclosing catch (Exception) also catches this exception, so it reaches the caller
        // wrapped inside another UIProcessException.
        throw new UIProcessException("ErrorRunningAction","Not an instance of a queue connection provider def.");
      }
    } catch (Exception ex) {
      // Reflection, factory and connection-creation errors all end here as a UIProcessException
      // rather than as an outcome.
      throw new UIProcessException(ex);
    }
    // Opening is kept separate from creation so that only a failed open maps to the
    // FailedToConnectToQueueProvider outcome.
    try {
      connection.open();
    } catch (Exception ex) {
      logger.log(1000, "Failed to connect to queue provider", ex);
      // On this path the output data is left unset, so later actions receive no connection.
      return FAILED_TO_CONNECT_TO_QUEUE_PROVIDER;
    }
    outputData.setData(CoreUIDataTypes.QUEUE_CONNECTION_DATA, connection);
    return CoreUIOutcomes.SUCCESS_OUTCOME;
  }

}

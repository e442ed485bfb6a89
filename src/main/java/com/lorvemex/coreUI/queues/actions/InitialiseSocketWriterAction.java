/*
 * Connects a socket queue writer to the given host and port, and pairs it with an in-memory
 * polling queue that collects the writer's responses. The host and port are both checked
 * explicitly, and if either is absent the action stops with MissingData before any socket is
 * created. The writer sends its responses to the queue's writer side, and the queue's reader side
 * is published alongside the writer, so a later read action can poll for the responses. Each
 * checked failure from construction or connection is wrapped in a UIProcessException; otherwise
 * the outcome is Success.
 */
package com.lorvemex.coreUI.queues.actions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.queues.IPollingQueueReader;
import com.lorvemex.core.queues.IRequestResponseQueueWriter;
import com.lorvemex.core.queues.InMemoryMultiReaderPollingQueue;
import com.lorvemex.core.queues.QueueException;
import com.lorvemex.core.queues.tcp.SocketQueueWriter;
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

import java.io.IOException;
import java.net.SocketException;
import java.net.UnknownHostException;

/**
 * Initialises a SocketQueueWriter connected to the given host and port, and a
 * polling queue reader that receives the writer's responses. The Receiver
 * should be listening for messages on the same port, see
 * InitialiseSocketReceiverAction.
 */
@Inputs( {
        @Input(name = "lorvemex.coreUI.HostAddress", type = String.class, required = true),
        @Input(name = InitialiseSocketServerAction.PORT_DATA_NAME, type = Integer.class, required = true) })
@Outputs( {
        @Output(name = "lorvemex.coreUI.QueueWriter", type = IRequestResponseQueueWriter.class),
        @Output(name = "lorvemex.coreUI.PollingQueueReader", type = IPollingQueueReader.class) })
@Outcomes( { "Success" })
public class InitialiseSocketWriterAction implements IUIAction {
    private static final long serialVersionUID = 1L;

    // Passed unchanged as the writer's timeout argument. Its effect is defined by
    // SocketQueueWriter.
    private static final int DEFAULT_SOCKET_READ_TIMEOUT_MS = -1;

    private static Logger logger = Logger.getLogger(InitialiseSocketWriterAction.class.getName());

    /*
     * (non-Javadoc)
     * 
     * @see com.lorvemex.coreUI.actions.IUIAction#execute(com.lorvemex.core.application .process.IApplicationProcessData, com.lorvemex.core.application.process.IApplicationProcessData)
     */
    @Override
    public IApplicationProcessOutcome execute(IApplicationProcessData inputData,
            IApplicationProcessData outputData) throws UIProcessException,
            ApplicationProcessException {

        // The host is checked first, so when both inputs are absent the error names the host.
        String hostAddress = null;
        if (inputData.containsNotNullData("lorvemex.coreUI.HostAddress")) {
            hostAddress = (String) inputData.getData("lorvemex.coreUI.HostAddress");
        } else {
            throw new UIProcessException("MissingData",
                    "The variable 'lorvemex.coreUI.HostAddress' is required as an input");
        }

        Integer port = null;
        if (inputData.containsNotNullData(InitialiseSocketServerAction.PORT_DATA_NAME)) {
            port = (Integer) inputData.getData(InitialiseSocketServerAction.PORT_DATA_NAME);
        } else {
            throw new UIProcessException("MissingData",
                    "The variable 'lorvemex.coreUI.Port' is required as an input");
        }

        // SocketException and UnknownHostException are both subtypes of IOException, and all four
        // handlers below wrap the cause in the same way.
        try {

            // port cannot be null here because the null case was rejected above. The three boolean
            // flags take their meaning from SocketQueueWriter.
            SocketQueueWriter writer = new SocketQueueWriter(hostAddress, port.intValue(),
                    DEFAULT_SOCKET_READ_TIMEOUT_MS, true, false, false);
            InMemoryMultiReaderPollingQueue<Object> receiveQueue = new InMemoryMultiReaderPollingQueue<Object>();
            // Set before connect, so the response destination is already in place when the
            // connection opens.
            writer.setResponseWriter(receiveQueue.getWriter());
            writer.connect();

            // Cast to the polling reader type so that ReadFromQueueAction, which accepts only
            // IPollingQueueReader instances, and ReadFromQueueWaitAction can read from it.
            IPollingQueueReader<Object> queueReader = (IPollingQueueReader<Object>) receiveQueue.getReader();

            // The reader is stored under the polling-reader entry and the writer under the
            // queue-writer entry, matching the two declared outputs.
            outputData.setData(CoreUIDataTypes.POLLING_QUEUE_READER_DATA, queueReader);
            outputData.setData(CoreUIDataTypes.QUEUE_WRITER_DATA, writer);

        } catch (QueueException e) {
            throw new UIProcessException(e);
        } catch (SocketException e) {
            throw new UIProcessException(e);
        } catch (UnknownHostException e) {
            throw new UIProcessException(e);
        } catch (IOException e) {
            throw new UIProcessException(e);
        }

        return CoreUIOutcomes.SUCCESS_OUTCOME;
    }

}

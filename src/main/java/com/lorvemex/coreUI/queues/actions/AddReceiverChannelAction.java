/*
 * Takes a socket queue receiver from the input data, builds two in-memory queues and asks the
 * receiver for a channel joined to them. The receiver gets the write end of one queue and the read
 * end of the other. This action puts the opposite ends in the output data, together with the
 * channel, so later steps can send through the writer and poll the reader. A missing receiver
 * input throws a "MissingData" UIProcessException. A QueueException raised while building the
 * channel is wrapped in a UIProcessException.
 */
package com.lorvemex.coreUI.queues.actions;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.queues.IPollingQueueReader;
import com.lorvemex.core.queues.IQueue;
import com.lorvemex.core.queues.IQueueWriter;
import com.lorvemex.core.queues.InMemoryMultiReaderPollingQueue;
import com.lorvemex.core.queues.InMemoryMultiReaderQueue;
import com.lorvemex.core.queues.QueueException;
import com.lorvemex.core.queues.connection.IQueueChannel;
import com.lorvemex.core.queues.tcp.ISocketQueueReceiver;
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

/**
 * Creates a channel on a socket queue receiver.
 */
@Inputs(@Input(name = "lorvemex.coreUI.SocketQueueReceiver", type=ISocketQueueReceiver.class, required=true))
@Outputs({
    // This output is keyed by QUEUE_CHANNEL_DATA_NAME, the same name that QUEUE_CHANNEL_DATA
    // carries when execute stores the channel, so the declared output and the stored data match.
    @Output(name = AddReceiverChannelAction.QUEUE_CHANNEL_DATA_NAME, type=IQueueChannel.class),
    @Output(name = "lorvemex.coreUI.PollingQueueReader", type=IPollingQueueReader.class),
    @Output(name = "lorvemex.coreUI.QueueWriter", type=IQueueWriter.class)
})
@Outcomes(value = {"Success"})
public class AddReceiverChannelAction implements IUIAction
{
    private static final long serialVersionUID = 1L;
    
    /** The name of the attach queue channel (connection) data passed to the interface group, data is of type {@link QUEUE_CHANNEL_DATA}. */
    public static final String QUEUE_CHANNEL_DATA_NAME = "lorvemex.coreUI.QueueChannel";
    /** The attach queue channel (connection) data passed to the interface group, data type is {@link IQueueChannel}. */
    public static final IApplicationProcessDataType QUEUE_CHANNEL_DATA = new ApplicationProcessDataType(QUEUE_CHANNEL_DATA_NAME, IQueueChannel.class.getName());

    
    private static Logger logger = Logger.getLogger(AddReceiverChannelAction.class.getName());

    /**
     * Constructor.
     */
    public AddReceiverChannelAction()
    {
    }
    
    // Success is returned only when the receiver input is present and not null; every other path
    // ends in a thrown UIProcessException rather than a failure outcome.
    public IApplicationProcessOutcome execute( IApplicationProcessData inputData, IApplicationProcessData outputData ) throws UIProcessException, ApplicationProcessException
    {
        ISocketQueueReceiver socketReceiver = null;
        
        // check what data is available to use as input
        if (inputData.containsNotNullData(InitialiseSocketReceiverAction.SOCKET_QUEUE_RECEIVER_DATA))
        {
            // get the socket receiver
            socketReceiver = (ISocketQueueReceiver)inputData.getData(InitialiseSocketReceiverAction.SOCKET_QUEUE_RECEIVER_DATA);
        
            // create a channel to the socket
            try {
                // create queues to communicate over
                IQueue<Object> receiveQueue = new InMemoryMultiReaderPollingQueue();
                // The receive queue is built as a polling queue because its reader is cast to
                // IPollingQueueReader below and published as the polling reader output; the send
                // queue's writer is only used for writing, so a plain multi-reader queue serves.
                IQueue<Object> sendQueue = new InMemoryMultiReaderQueue();
                IQueueWriter<Object> sendQueueWriter = sendQueue.getWriter();
                IPollingQueueReader<Object> receiveQueueReader = (IPollingQueueReader<Object>) receiveQueue.getReader();
                // The receiver is handed receiveQueue's writer and sendQueue's reader, while this
                // action keeps receiveQueueReader and sendQueueWriter: what is written through the
                // writer given to the receiver can be polled from receiveQueueReader, and what is
                // written to sendQueueWriter is readable by the receiver.
                IQueueChannel newChannel = socketReceiver.makeChannel(receiveQueue.getWriter(), sendQueue.getReader(), false);

                // The three outputs are set only after makeChannel has returned, so a
                // QueueException from any earlier step leaves none of them set by this action.
                outputData.setData(QUEUE_CHANNEL_DATA, newChannel);
                outputData.setData(CoreUIDataTypes.QUEUE_WRITER_DATA, sendQueueWriter);
                outputData.setData(CoreUIDataTypes.POLLING_QUEUE_READER_DATA, receiveQueueReader);
            }
            catch (QueueException e) {
                throw new UIProcessException(e);
            }

            return CoreUIOutcomes.SUCCESS_OUTCOME;
        }
        
        // cannot proceed without the socket receiver
        throw new UIProcessException("MissingData", "The variable 'lorvemex.coreUI.SocketQueueReceiver' is required as an input");
    }
}

/*
 * Creates a listening socket server on the port supplied as input, runs it, and publishes it for
 * later actions such as CloseSocketServerAction. When the optional auto-shutdown flag is true, a
 * listener is also registered on the owning process's view so that the server is stopped when that
 * view closes. Otherwise, stopping the server is left to a later action. The name and descriptor
 * constants here are shared: the receiver and writer actions also read the port name, and the
 * close action reads the server entry. A QueueException while creating or running the server
 * becomes a UIProcessException; otherwise the outcome is Success.
 */
package com.lorvemex.coreUI.queues.actions;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.events.IEvent;
import com.lorvemex.core.queues.QueueException;
import com.lorvemex.core.queues.tcp.ListeningSocketServer;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.coreUI.actions.UIActionFunctions;
import com.lorvemex.coreUI.actions.UIBuiltInAction;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Output;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;
import com.lorvemex.coreUI.views.IView;
import com.lorvemex.coreUI.views.IViewListener;

/**
 * Initialises a {@link ListeningSocketServer}.
 */
@Inputs( {
    @Input(name = InitialiseSocketServerAction.PORT_DATA_NAME,
            type = Integer.class, required = true),
    @Input(name = InitialiseSocketServerAction.AUTO_SHUTDOWN_DATA_NAME,
                type = Boolean.class)})
@Outputs( {
    @Output(name = InitialiseSocketServerAction.LISTENING_SOCKET_SERVER_DATA_NAME, 
            type = ListeningSocketServer.class)})
@Outcomes( { "Success" })
public class InitialiseSocketServerAction extends UIBuiltInAction {
    private static final long serialVersionUID = 1L;

    public static final String PORT_DATA_NAME = "lorvemex.coreUI.Port";
    // Descriptor used in execute to fetch the required port, and the value it returns is then cast
    // to Integer.
    public static final IApplicationProcessDataType PORT_DATA = new ApplicationProcessDataType(
            PORT_DATA_NAME, String.class.getName());
    
    public static final String LISTENING_SOCKET_SERVER_DATA_NAME = "lorvemex.coreUI.ListeningSocketServer";
    // Descriptor under which the running server is published. CloseSocketServerAction checks for
    // the server by this constant.
    public static final IApplicationProcessDataType LISTENING_SOCKET_SERVER_DATA = 
        new ApplicationProcessDataType(LISTENING_SOCKET_SERVER_DATA_NAME, 
               ListeningSocketServer.class.getName());
    
    public static final String AUTO_SHUTDOWN_DATA_NAME = "lorvemex.coreUI.AutoShutdown";
    // Optional flag. When it is absent, execute treats it as false and adds no shutdown listener.
    public static final IApplicationProcessDataType AUTO_SHUTDOWN_DATA = new ApplicationProcessDataType(
            AUTO_SHUTDOWN_DATA_NAME, Boolean.class.getName());
    
    private static Logger logger = Logger.getLogger(InitialiseSocketServerAction.class.getName());

    /*
     * (non-Javadoc)
     * 
     * @see com.lorvemex.coreUI.actions.IUIAction#execute(com.lorvemex.core.application .process.IApplicationProcessData, com.lorvemex.core.application.process.IApplicationProcessData)
     */
    @Override
    public IApplicationProcessOutcome execute(IApplicationProcessData inputData,
            IApplicationProcessData outputData) throws UIProcessException,
            ApplicationProcessException {
        
        // The port comes from the required-input helper. The flag below comes from the
        // optional-input helper, which defaults to false when the flag is absent.
        Integer port = (Integer) UIActionFunctions.getRequiredDataItem(inputData, PORT_DATA);
        boolean autoShutDown = UIActionFunctions.getOptionalDataItem(inputData, AUTO_SHUTDOWN_DATA, false);
        
        try {
            ListeningSocketServer socketServer = new ListeningSocketServer(port);
            // run is called directly on the current thread before the server is published, so
            // execute continues only after run returns.
            socketServer.run();
            // The listener is registered only after run returned without a QueueException, so a
            // server that failed to run gets no listener.
            if (autoShutDown) {
                // Uses the view of the process that this built-in action belongs to.
                this.getProcess().getView().addViewListener(
                        new AutoShutdownListener(socketServer));
            }
            // The server is published whether or not auto-shutdown was requested, so a later close
            // action can still stop it.
            outputData.setData(LISTENING_SOCKET_SERVER_DATA, socketServer);

        } catch (QueueException e) {
            throw new UIProcessException(e);
        } 

        return CoreUIOutcomes.SUCCESS_OUTCOME;
    }

    /**
     * Stops the socket server when the view closes.
     */
    private static class AutoShutdownListener implements IViewListener {
        
        /**
         * The single server this listener stops, set once by the constructor.
         */
        private ListeningSocketServer socketServer = null;
            public AutoShutdownListener(ListeningSocketServer socketServer)
            {
                this.socketServer = socketServer;
            }
        
        /* (non-Javadoc)
         * @see com.lorvemex.coreUI.views.IViewListener#processDataAdded(com.lorvemex.coreUI.views.IView, com.lorvemex.core.application.process.IApplicationProcessDataType, java.lang.Object, java.lang.Object)
         */
        @Override
        public void processDataAdded(IView view, IApplicationProcessDataType type,
                Object newData, Object oldData) {
        }

        /* (non-Javadoc)
         * @see com.lorvemex.coreUI.views.IViewListener#processDataRemoved(com.lorvemex.coreUI.views.IView, com.lorvemex.core.application.process.IApplicationProcessDataType, java.lang.Object)
         */
        @Override
        public void processDataRemoved(IView view, IApplicationProcessDataType type,
                Object data) {
        }

        /* (non-Javadoc)
         * @see com.lorvemex.coreUI.views.IViewListener#viewClosed(com.lorvemex.coreUI.views.IView)
         */
        @Override
        public void viewClosed(IView view) {
            // A failure to stop is logged with an empty message and not rethrown, so it does not
            // propagate to whoever calls viewClosed.
            try {
                socketServer.stop();
            } catch (QueueException e) {
                logger.log(1000, "", e);
            }
            
        }

        /* (non-Javadoc)
         * @see com.lorvemex.coreUI.views.IViewListener#viewEvent(com.lorvemex.coreUI.views.IView, com.lorvemex.core.events.IEvent)
         */
        @Override
        public void viewEvent(IView view, IEvent event) {
        }

        /* (non-Javadoc)
         * @see com.lorvemex.coreUI.views.IViewListener#getOriginatingThreadId()
         */
        @Override
        public long getOriginatingThreadId() {
            // Returns a fixed value, and the setter below discards what it is given, so this
            // listener keeps no originating thread id.
            return 0;
        }

        /* (non-Javadoc)
         * @see com.lorvemex.coreUI.views.IViewListener#setOriginatingThreadId(long)
         */
        @Override
        public void setOriginatingThreadId(long originatingThreadId) {
        }
    }
}

package com.lorvemex.coreUI.eventMonitor;

/**
 * Checked wrapper so listener callers see one exception type whatever the underlying failure.
 */
public class EventMonitorException extends Exception {

    /**
     * Exception for the event monitor.
     * 
     * @param e - the exception
     */
    public EventMonitorException( Throwable e ) {
        super( e );
    }

    private static final long serialVersionUID = 1L;

}

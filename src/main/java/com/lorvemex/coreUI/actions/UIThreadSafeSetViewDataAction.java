package com.lorvemex.coreUI.actions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.events.IEventExecutor;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;

/**
 * Allows added {@link IUIProcess} {@link IApplicationProcessData} data to the
 * current executing views display data.
 * <p>
 * If the view is an event executor and the current thread is not safe for it,
 * the data is added to the views data using the view's executing thread and
 * the caller waits for it to complete. Otherwise the view data is set on the
 * current thread.
 *
 */
@Inputs({
@Input(name="lorvemex.coreUI.SessionName", type=String.class)
})
@Outputs({
})
@Outcomes({
        "Success",
})
public class UIThreadSafeSetViewDataAction extends UISetViewDataAction {

    private static final long serialVersionUID = 1L;

    private static Logger logger = Logger.getLogger(UIThreadSafeSetViewDataAction.class.getName());

    // Reads the view data from the inputs first, then applies it on whichever thread the view
    // accepts as safe.
    @Override
    public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData)
            throws UIProcessException, ApplicationProcessException {

        getDataFromInputData(inputData);

        // -- If the current view is an event executor and is not running on the view thread
        // -- then run the event on the view thread and wait for it
        if ((getProcess().getView() instanceof IEventExecutor) &&
               (! ((IEventExecutor) getProcess().getView()).isCurrentThreadSafe())) {
            // The event carries the data across threads and brings back any failure, since an
            // exception thrown on the view thread cannot reach this caller directly.
            SetDataEvent event = new SetDataEvent();
            event.data = inputData;

            ((IEventExecutor) getProcess().getView()).executeAndWait(event);

            // executeAndWait has returned by here, so the event's exception field holds the final
            // result of the run on the view thread.
            if (event.exception != null) {
                throw new UIProcessException(event.exception);
            }
        } else {
            addViewData(inputData);
        }

        return com.lorvemex.coreUI.processes.CoreUIOutcomes.SUCCESS_OUTCOME;
    }

    // Catches every Throwable so a failure on the view thread is stored for the waiting caller
    // instead of being lost on that thread.
    private class SetDataEvent implements Runnable {
        protected IApplicationProcessData data;
        protected Throwable exception;

        public void run() {
            try {
                addViewData(data);
            } catch (Throwable t) {
                exception = t;
            }
        }
    }
}

package com.lorvemex.coreUI.console;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.application.process.NoApplicationDataElementException;
import com.lorvemex.core.events.IEvent;
import com.lorvemex.core.events.IEventExecutor;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.coreUI.peripherals.DeviceException;
import com.lorvemex.coreUI.peripherals.IDeviceListener;
import com.lorvemex.coreUI.peripherals.IHardwareDevice;
import com.lorvemex.coreUI.processes.IUIProcess;
import com.lorvemex.coreUI.processes.InMemoryProcessManager;
import com.lorvemex.coreUI.processes.UIProcessPersistenceManager;
import com.lorvemex.coreUI.prompts.DummyPrompt;
import com.lorvemex.coreUI.prompts.IDummyPrompt;
import com.lorvemex.coreUI.prompts.IPrompt;
import com.lorvemex.coreUI.states.IUIState;
import com.lorvemex.coreUI.views.IDeviceView;
import com.lorvemex.coreUI.views.ITargetedThreadEvent;
import com.lorvemex.coreUI.views.ITimer;
import com.lorvemex.coreUI.views.IView;
import com.lorvemex.coreUI.views.IViewUI;
import com.lorvemex.coreUI.views.ProcessPromptView;
import com.lorvemex.coreUI.views.ViewException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Implementation of a generic console view, which can be used for large batch processes. The class implements the
 * execute methods by running the code on the main thread.
 */
public class ConsoleView extends ProcessPromptView implements IConsoleView, IDeviceView, IEventExecutor
{

    private static final long serialVersionUID = 1L;

    private static Logger logger = Logger.getLogger(ConsoleView.class.getName());

    /**
     * Zero means the view is not initialised or has been closed; no thread is treated as the main
     * thread then.
     */
    private long mainThreadId = 0;

    /**
     * Synchronized because processes may start or end on threads other than the main one.
     */
    private final Set<IUIProcess> runningProcesses = Collections.synchronizedSet(new HashSet<IUIProcess>());

    private IDeviceListener deviceListener = new IDeviceListener()
    {
        public void event(IHardwareDevice device, IEvent event)
        {
            processDeviceEvent(device, event);
        }
    };

    /**
     * Creates a new instance of ConsoleView
     * 
     * @param mainViewId
     *            The ID of the main view for the application.
     */
    public ConsoleView(String mainViewId)
    {
        super(mainViewId);
    }

    @Override
    public boolean closeView()
    {
        mainThreadId = 0;
        return super.closeView();
    }

    @Override
    protected void initialiseView() throws ViewException
    {
        super.initialiseView();

        // Set the main thread ID, and register it for the events raised on other threads
        mainThreadId = Thread.currentThread().getId();
        addForEvents(Thread.currentThread());

        if (getProcessManager() == null)
        {
            setProcessManager(new InMemoryProcessManager(UIProcessPersistenceManager.getInstance()));
        }

    }

    @Override
    protected IPrompt getPromptFromUrl(String url, IUIState state) throws ViewException
    {

        // NB. This is only called for process views which will not be used

        return null;

    }

    @Override
    public IViewUI getViewUI()
    {
        // We are the view ui, but it is encapsulated in the view it self
        return this;
    }

    public String getLayoutUrl()
    {
        return null;
    }

    public void setLayoutUrl(String url, int id) throws ViewException
    {

    }

    public String getTemplateUrl()
    {
        return null;
    }

    public void setTemplateUrl(String url, int id)
    {

    }

    public void clear()
    {
        // Ignore, no display to clear
    }

    public IView getView()
    {
        return this;
    }

    public void initialiseUi() throws ViewException
    {
        // Do nothing
    }

    public void setView(IView view)
    {
        // Do nothing
    }

    public void hideUi()
    {
        // Do nothing
    }

    public void showUi()
    {
        // Do nothing
    }

    public void setFocus()
    {
        // Do nothing
    }

    public boolean isVisible()
    {
        return true;
    }

    public void destroy()
    {

    }

    @Override
    public void processStarted(IUIProcess process)
    {
        super.processStarted(process);
        // Tracked so hasFinished and abortAll know which processes are still running.
        runningProcesses.add(process);
    }

    @Override
    public void processEnding(IApplicationProcessOutcome outcome, IUIProcess process)
    {
        super.processEnding(outcome, process);
        runningProcesses.remove(process);
    }

    public ITimer getPromptTimer()
    {
        return null;
    }

    public void setSuppressUserTimeout(boolean status)
    {

    }

    public boolean getSuppressUserTimeout()
    {
        return false;
    }

    public int getTimeout()
    {
        return 0;
    }

    public void setTimeout(int timeout)
    {

    }

    public void stopTimeoutTimer()
    {

    }

    public void startTimeoutTimer()
    {

    }

    public void resetTimeoutTimer()
    {

    }

    public IPrompt getPrompt(String url, IUIState state) throws ViewException
    {

        // Only the dummy prompt is supported by the console view
        if (StringUtils.compareStrings(url, "/DummyPrompt"))
        {
            // The originating thread is recorded so later events for this prompt can be directed
            // back to it.
            DummyPrompt p = new ConsoleDummyPrompt(this, state);
            p.setOriginalThreadId(Thread.currentThread().getId());
            return p;
        }

        // Any other prompt URL has no console implementation, so null is returned.
        return null;
    }

    public void waitForPrompts()
    {

        boolean processedSomeEvents;

        // Keep checking for dummy prompts until we dont even process one
        // which is all its done something, so another process can do something
        // and hence need something to be processed (Also need to process
        // this prompt twice, in case an event has been raised by another
        // prompt before we have actually got to it in the loop)

        List<IPrompt> processedPrompts = null;
        // Repeats until a full pass handles no new prompt, since waiting on one prompt may
        // activate others.
        do
        {
            processedSomeEvents = false;
            for (IPrompt prompt : getActivePrompts())
            {
                // Each prompt is waited on at most once per call, which keeps the loop finite when
                // a prompt stays active.
                if (prompt instanceof IDummyPrompt && (processedPrompts == null || processedPrompts.contains(prompt) == false))
                {
                    // This MUST return or the main loop may become stuck
                    ((IDummyPrompt) prompt).waitForPrompt();
                    processedSomeEvents = true;

                    // Add the prompt to the list of ones we have already had a go with
                    if (processedPrompts == null)
                    {
                        processedPrompts = new ArrayList<IPrompt>();
                    }
                    processedPrompts.add(prompt);
                }
            }

        }
        while (processedSomeEvents);

    }

    public void registerDevice(String name, String classname, IHardwareDevice device) throws DeviceException
    {
        // Devices are stored by type name in the process data, so one without a name is logged and
        // not registered.
        if (StringUtils.notEmpty(device.getName()))
        {
            try
            {
                getProcessData().setData(new ApplicationProcessDataType(name, classname), device);
                // Add as listener, for this view to process events from the device
                device.addListener(deviceListener);

            }
            catch (ApplicationProcessException ex)
            {
                logger.log(1000, "Could not set device:'" + name + "' on view data", ex);
            }
        }
        else
        {
            logger.log(1000, "Could not set device:'" + device + "' on view data. Name is null or empty.");
        }
    }

    public void reRegisterDevices()
    {
    }


    public void closeDevices()
    {
        // Close all the devices registered against this view
        for (IHardwareDevice device : getRegisteredDevices())
        {
            try
            {
                device.close();
            }
            catch (DeviceException ex)
            {
                logger.log(800, "Could not close device:'" + device.getName() + "'", ex);
            }
        }
    }

    public Collection<IHardwareDevice> getRegisteredDevices()
    {
        List<IHardwareDevice> deviceList = new ArrayList<IHardwareDevice>();

        // Process all the process data
        try
        {
            // Devices are found by scanning all process data for hardware device values; other
            // values are skipped.
            for (IApplicationProcessDataType type : getProcessData())
            {
                Object value = getProcessData().getData(type);
                
                if (value instanceof IHardwareDevice)
                {
                    deviceList.add((IHardwareDevice) value);
                }
            }
        }
        catch (NoApplicationDataElementException ex)
        {
            // Ignore
        }

        return deviceList;
    }

    public IHardwareDevice getRegisteredDevice(String deviceName)
    {

        for (IHardwareDevice device : getRegisteredDevices())
        {
            if (StringUtils.compareStrings(device.getName(), deviceName))
            {
                return device;
            }
        }
        return null;
    }

    public boolean isCurrentThreadSafe()
    {
        // Inline execution needs both the main thread and no event already being processed, to
        // avoid reentering event handling.
        return mainThreadId == Thread.currentThread().getId() && !isProcessingEvent();
    }
    
    @Override
    public boolean isDestinationThreadSafe(long destinationThreadId)
    {
        return Thread.currentThread().getId() == destinationThreadId;
    }

    public void execute(Runnable event)
    {
        // Just run it if we are on the main thread
        if (isCurrentThreadSafe())
        {
            event.run();
        }
        else
        {
            // We need to raise an event against the main view
            ITargetedThreadEvent tte = new ITargetedThreadEvent()
            {

                public void run()
                {
                    event.run();
                }

                public long getTargetThreadId()
                {
                    // The target thread is the main view
                    return mainThreadId;
                }
            };

            // Runs later on the main thread; the caller does not wait for it.
            executeOnDifferentThread(tte);
        }
    }
    
    public void execute(final Runnable event, final int waitTimeMs)
    {
        // A delay of zero or less runs immediately through the normal path.
        if (waitTimeMs <= 0)
        {
            // Just execute normally
            execute(event);
        }
        else
        {
            // Start a new thread which will sleep for the appropriate time 
            // then execute on the main thread. 
            Thread thread = new Thread()
            {
                @Override
                public void run()
                {
                    try
                    {
                        // An interrupted sleep still executes the event, just earlier than asked.
                        sleep(waitTimeMs);
                    }
                    catch(InterruptedException ex)
                    {
                        // Ignore
                    }
                    execute(event);
                }
            };
            thread.start();
        }
    }

    public void executeAndWait(Runnable runnable)
    {
        // Just run it if we are on the main thread
        if (isCurrentThreadSafe())
        {
            execute(runnable);
        }
        else
        {
            final Runnable event = runnable;

            // We need to raise an event against the main view
            final ITargetedThreadEvent tte = new ITargetedThreadEvent()
            {

                public void run()
                {
                    try
                    {
                        event.run();
                    }
                    finally
                    {
                        // We need too notify the execute method
                        synchronized (this)
                        {
                            notifyAll();
                        }
                    }
                }

                public long getTargetThreadId()
                {
                    // The target thread is the main view
                    return mainThreadId;
                }
            };

            try
            {
                // Locking before queuing ensures the notify from the main thread cannot happen
                // before this thread starts waiting.
                synchronized (tte)
                {
                    // Only wait if the main thread is still listening for events
                    if(isRegisteredForEvents(mainThreadId))
                    {
                        executeOnDifferentThread(tte);
                        // This will block this current thread, waiting for the notify
                        // to be called by the thread,
                        tte.wait();
                    }
                }

            }
            catch (InterruptedException ex)
            {
                // Ignore the exception
            }
        }

    }

    public void executeAfterDraw(Runnable event)
    {
        execute(event);
    }

    public IDeviceListener getDeviceListener()
    {
        return deviceListener;
    }

    public boolean hasFinished()
    {
        // We have finished if we have no running processes and no active prompts;
        return runningProcesses.isEmpty() && getActivePrompts().length == 0;
    }

    /**
     * Aborts all running processes. If errors are returned from the processes they are collated together to form a suppressed
     * exception (The suppressed errors or accessed via the {@link Throwable#getSuppressed()} method. 
     * 
     * @param outcome {@inheritDoc}
     * @throws ApplicationProcessException {@inheritDoc}
     */
    public void abortAll(IApplicationProcessOutcome outcome) throws ApplicationProcessException
    {
        // Close all running processes
        ApplicationProcessException abortException = null;
        // Iterates over a copy because aborting a process triggers processEnding, which removes it
        // from the set.
        for (IUIProcess runningProcess : runningProcesses.toArray(new IUIProcess[runningProcesses.size()]))
        {
            try
            {
                runningProcess.abort(outcome);
            }
            catch(ApplicationProcessException ex)
            {
                // The first failure is thrown and later ones are attached as suppressed, so every
                // process is still aborted.
                if(abortException == null)
                {
                    abortException = ex;
                }
                else
                {
                    abortException.addSuppressed(ex);
                }
            }
        }
        if(abortException != null)
        {
            throw abortException;
        }
    }

    private boolean processDeviceEvent(IHardwareDevice device, IEvent event)
    {
        if (logger.isDebugEnabled())
        {
            logger.log(300, "DeviceListener.event() " + event + " from device '" + device.getName() + "'");
        }
        try
        {
            return processEvent(event);
        }
        catch (ViewException ex)
        {
            // Log the exception
            logger.log(1000, "Error processing device event:'" + event.getEntityQName().getLocalPart() + "'", ex);
            // Device events failing in the view are logged and reported as unprocessed rather than
            // thrown back to the device.
            return false;
        }
    }
}

/*
 * Runs a UI process on its own thread. run sets up a background UI process context for the given
 * runner and privilege manager, and registers the thread for events when the view is an event
 * executor. It then starts the process. After that it keeps looping while the view has queued
 * events or prompts active for this thread, waiting up to ten seconds between passes. stopThread
 * may be called from another thread: it clears the run flag, ends the context's processes and
 * interrupts the wait. run's finally block always unregisters the thread and clears the context.
 */
package com.lorvemex.coreUI.actions;

import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.events.IEventExecutor;
import com.lorvemex.core.signOn.IPrivilegeManager;
import com.lorvemex.core.thread.IControlledThread;
import com.lorvemex.coreUI.processes.IUIProcessContext;
import com.lorvemex.coreUI.processes.IUIProcessRunner;
import com.lorvemex.coreUI.processes.UIProcessContext;
import com.lorvemex.coreUI.prompts.IPromptView;
import com.lorvemex.coreUI.views.IView;

public class BackgroundProcessRunner extends Thread implements IControlledThread
{
    private String executeProcessId;
    private IApplicationProcessData newProcessInputData;
    /**
     * Set once by the constructor and used by run for the view, the context and the process start.
     */
    private IUIProcessRunner processRunner = null;
    private IPrivilegeManager privilegeManager = null;
    /**
     * Null until run has built the context and again after run ends; stopThread reads it from
     * another thread.
     */
    private IUIProcessContext processContext = null;
    /**
     * Cleared only by stopThread and checked before and after each wait.
     */
    private boolean run = true;
    public BackgroundProcessRunner(ThreadGroup group,String name,IUIProcessRunner processRunner,IPrivilegeManager privilegeManager,String executeProcessId,IApplicationProcessData newProcessInputData)
    {
        super(group,name);
        this.processRunner = processRunner;        
        this.privilegeManager = privilegeManager;
        this.executeProcessId = executeProcessId;
        this.newProcessInputData = newProcessInputData;
    }
    /**
     * Returns null before run has made the context or after run has finished.
     */
    public IUIProcessContext getUIProcessContext()
    {
        return processContext;
    }
    public void run()
    {
        IApplicationProcessOutcome executeOutcome = null;
        IView view = processRunner.getView();
        try
        {
            // The context made here is read back right away so stopThread can reach it from
            // outside this thread.
            UIProcessContext.makeBackgroundContext(processRunner,privilegeManager);
            processContext = UIProcessContext.getContext();
            // Registering for events lets the view hand events raised by the process to this
            // thread, which drains them in the loop below.
            if (view instanceof IEventExecutor)
                ((IEventExecutor)processRunner.getView()).addForEvents(Thread.currentThread());
            executeOutcome = processRunner.startProcess(executeProcessId,newProcessInputData,true);
            if ((UIExecuteBackgroundProcessAction.logger != null) && (UIExecuteBackgroundProcessAction.logger.isDebugEnabled()))
            {
                System.out.println("UIExecuteBackgroundProcessAction.run():Background process has been run with outcome:"+
                                    ((executeOutcome != null)?executeOutcome.getName():"Null"));
                UIExecuteBackgroundProcessAction.logger.log(300,"Background process has been run with outcome:"+((executeOutcome != null)?executeOutcome.getName():"Null"));                                    
            }
            // keep running while there are events or active prompts to handle
            while(true)
            {
                // The loop goes on only while processEvents reports work or the view still has
                // prompts open for this thread's id.
                boolean more = false;
                if (view instanceof IEventExecutor)
                {
                    if (((IEventExecutor)processRunner.getView()).processEvents())
                        more = true;
                }
                if (view instanceof IPromptView)
                {
                    if (((IPromptView)view).getHaveActivePrompts(Thread.currentThread().getId()))
                        more = true;
                }
                if (!run||!more)
                    break;
                try
                {
                    // wait needs the thread object's monitor; it returns on notify, on interrupt,
                    // or after 10000 ms.
                    synchronized(Thread.currentThread())
                    {
                        Thread.currentThread().wait(10000);
                    }
                    if  (!run)
                        break;
                }
                catch (InterruptedException ie)
                {
                    //do nothing
                }

            }
        }
        catch (Throwable t)
        {
            // Any failure, including errors, is logged and ends the thread, and the finally block
            // still runs.
            if (UIExecuteBackgroundProcessAction.logger != null)
            {
                if (UIExecuteBackgroundProcessAction.logger.isDebugEnabled())
                    System.out.println("UIExecuteBackgroundProcessAction.run():Background process failed with exception:"+t);
                UIExecuteBackgroundProcessAction.logger.log(1000,"UIExecuteBackgroundProcessAction.run():Error running process",t);
            }
            else
                System.out.println("UIExecuteBackgroundProcessAction.run():Background process failed with exception:"+t);
        }
        finally
        {
            // Unregistering and clearing the context happen on both normal and failed exits.
            if (view instanceof IEventExecutor)
                ((IEventExecutor)processRunner.getView()).removeForEvents(Thread.currentThread().getId());
            UIProcessContext.clearContext();
            processContext = null;

        }
        
    }
    public void stopThread()
    {
        this.run = false;
        // A local copy is used because run's finally block may set the field to null at the same
        // time.
        IUIProcessContext context = processContext;
        if (context != null)
            context.endProcesses();
        interrupt();
    }
}

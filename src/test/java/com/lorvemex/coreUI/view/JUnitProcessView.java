/*
 * A test-only ProcessView that runs a process on a background runner with no real UI. The
 * constructor creates a UIProcessRunner bound to this view and attaches the debugger. It then
 * makes the process context from the runner and the view's privilege manager, and installs the
 * runner and an in-memory process manager. Last, it starts a BackgroundProcessRunner with the
 * process id and input data. The display, cookie, theme and layout members are inert stubs that
 * return false, null or NORMAL.
 */
package com.lorvemex.coreUI.view;

import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.coreUI.actions.BackgroundProcessRunner;
import com.lorvemex.coreUI.processes.IUIProcessDebugger;
import com.lorvemex.coreUI.processes.IUIProcessRunner;
import com.lorvemex.coreUI.processes.InMemoryProcessManager;
import com.lorvemex.coreUI.processes.UIProcessContext;
import com.lorvemex.coreUI.processes.UIProcessException;
import com.lorvemex.coreUI.processes.UIProcessRunner;
import com.lorvemex.coreUI.views.IView;
import com.lorvemex.coreUI.views.IViewUI;
import com.lorvemex.coreUI.views.ProcessView;
import com.lorvemex.coreUI.views.ViewException;

public class JUnitProcessView extends ProcessView
{
    private Thread _thread = null;

    /**
     * Creates a view that runs the given process in the background.
     *
     * @param processId
     * @param inputData
     * @param debugger
     */
    public JUnitProcessView(final String processId,
                            final IApplicationProcessData inputData,
                            final IUIProcessDebugger debugger)
    {
        IUIProcessRunner processRunner = new UIProcessRunner(this);

        try
        {
            // A UIProcessException from setting the debugger is only printed, and construction
            // still goes on to build the context and start the process.
            processRunner.setDebugger(debugger);
        } catch (UIProcessException e)
        {
            e.printStackTrace();
        }
        // The context is made before the runner reaches the view and the background runner, so it
        // already exists when the process starts.
        UIProcessContext.makeContext(processRunner, this.getPrivilegeManager());

        this.setProcessRunner(processRunner);
        this.setProcessManager(new InMemoryProcessManager());

        // start different thread.
        BackgroundProcessRunner processRunnable = new BackgroundProcessRunner(null, "Test", processRunner, this.getPrivilegeManager(), processId, inputData);
        // start is the last step, so the runner, the context and the process manager are all set
        // before the process begins.
        processRunnable.start();
    }

    /**
     * @see com.lorvemex.coreUI.views.ProcessView#closeView()
     */
    @Override
    public boolean closeView()
    {
        // Only a thread held in _thread is stopped; when none is held, closing goes straight to
        // the parent's closeView.
        if (_thread != null)
        {
            _thread.stop();
        }
        return super.closeView();
    }

    //------------------------  dummy methods ----------------------------------------------------------------------

    public boolean getVisible()
    {
        return false;
    }

    protected void initialiseView() throws ViewException
    {
    }

    public void setVisible(boolean visible)
    {
    }

    public String getCookieValue(String name)
    {
        return null;
    }

    public boolean setCookieValue(String name, String value)
    {
        return false;
    }

    public boolean setCookieValue(String name, String value, int expiry)
    {
        return false;
    }

    public void displayCriticalError(Throwable t)
    {
    }

    public String getLayoutUrl()
    {
        return null;
    }

    public IViewUI getViewUI()
    {
        return null;
    }

    public void setLayoutUrl(String layoutUrl, int layoutMode)
    {
    }

    public String getParentTheme()
    {
        return null;
    }

    public void setParentTheme(String parentTheme) throws ViewException
    {
    }

    public String getTheme()
    {
        return null;
    }

    public void setTheme(String theme) throws ViewException
    {
    }

    public void setDisplayState(IView.DisplayState displayState)
    {
    }

    public IView.DisplayState getDisplayState()
    {
        return IView.DisplayState.NORMAL;
    }
}

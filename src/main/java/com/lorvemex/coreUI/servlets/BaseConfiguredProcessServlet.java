package com.lorvemex.coreUI.servlets;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.signOn.PrivilegeManager;
import com.lorvemex.coreUI.processes.service.BaseConfiguredProcessService;
import com.lorvemex.coreUI.processes.service.IWebServiceRemote;

import javax.servlet.http.HttpServlet;

/**
 * Servlet class that is used as access point for configured process data. The
 * configured process is then executed on the server via
 * {@link BaseConfiguredProcessService}.
 */
public class BaseConfiguredProcessServlet extends HttpServlet implements IWebServiceRemote
{
    private static final long serialVersionUID = 1L;

    // servlet delegate
    private BaseConfiguredProcessService service = new BaseConfiguredProcessService();

    /**
     * Runs the process under the PrivilegeManager singleton. Null is passed as the fourth argument
     * of the service call.
     */
    protected IApplicationProcessOutcome executeProcess(String processId,
            IApplicationProcessData inputData, IApplicationProcessData outputData)
            throws ApplicationProcessException
    {
        return service.executeProcess(processId, inputData, outputData, null,
                PrivilegeManager.getInstance());
    }

}

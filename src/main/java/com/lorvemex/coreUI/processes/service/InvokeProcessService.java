package com.lorvemex.coreUI.processes.service;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.application.process.IInvokeProcessServiceMessage;
import com.lorvemex.core.application.process.IInvokeProcessServiceResponse;
import com.lorvemex.core.application.process.InvokeProcessServiceResponse;
import com.lorvemex.core.application.process.XMLApplicationProcessData;
import com.lorvemex.core.packages.ExtensionPointRegistry;
import com.lorvemex.core.packages.IPackageExtension;
import com.lorvemex.core.process.IProcessExtension;
import com.lorvemex.core.signOn.PrivilegeManager;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.coreUI.processes.UIProcessException;

import java.util.List;

/**
 * The process service: runs the process a message names (or, when it names none, the process of
 * the first extension of its extension point) to its end on the message's input data, and
 * answers with the outcome and output data. It is called as the web service operation "execute"
 * and by the remote process service.
 */
public class InvokeProcessService implements IWebServiceRemote
{
	public InvokeProcessService()
	{
	}

	public IInvokeProcessServiceResponse execute(IInvokeProcessServiceMessage message) throws ApplicationProcessException
	{
		String processId = message.getProcessId();
		// A named process takes precedence; the extension point is only consulted when no process
		// ID is given.
		if (StringUtils.isEmpty(processId) && StringUtils.notEmpty(message.getExtensionPoint()))
		{
			processId = getExtensionProcessId(message.getExtensionPoint());
		}
		// getExtensionProcessId throws rather than returning empty, so this is reached only when
		// the message names neither.
		if (StringUtils.isEmpty(processId))
		{
			throw new UIProcessException("CouldNotMakeProcess", "The message names no process and no extension point that gives one");
		}
		XMLApplicationProcessData outputData = new XMLApplicationProcessData();
		// A null view makes a background view. The process runs with the privileges of
		// PrivilegeManager.getInstance().
		IApplicationProcessOutcome outcome = new BaseConfiguredProcessService().executeProcess(processId, message.getInputData(), outputData, null,
				PrivilegeManager.getInstance());
		return new InvokeProcessServiceResponse(outcome, outputData);
	}

	/**
	 * The process of the first extension registered for the extension point.
	 */
	private static String getExtensionProcessId(String extensionPointId) throws UIProcessException
	{
		List<IProcessExtension> extensions = ExtensionPointRegistry.getInstance().getExtensionPoints(extensionPointId);
		// A null list is treated like an empty one and ends in the exception below.
		if (extensions != null)
		{
			for (IProcessExtension extension : extensions)
			{
				// Only package extensions with a non-empty URL count. The URL is used as the
				// process ID, and the first one in registry order wins.
				if (extension instanceof IPackageExtension && StringUtils.notEmpty(((IPackageExtension) extension).getExtensionUrl()))
				{
					return ((IPackageExtension) extension).getExtensionUrl();
				}
			}
		}
		throw new UIProcessException("CouldNotMakeProcess", "The extension point " + extensionPointId + " has no process extension");
	}
}

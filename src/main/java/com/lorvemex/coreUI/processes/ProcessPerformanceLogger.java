/*
 * Times UI actions and processes against their expected execution times. A warning is logged when
 * a run overruns; with debug logging on, a per-run message and accumulated durations are recorded
 * as well. Both entry points share one threshold rule: the expected time multiplied by a
 * warning-factor percentage. Action durations go to the Processes logger under action-and-process
 * keys and to the ActionClasses logger by class name, while process durations go only to the
 * Processes logger.
 */
package com.lorvemex.coreUI.processes;

import com.lorvemex.core.management.PerformanceLogger;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.utilities.PropertyRegistry;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.coreUI.actions.IUIBuiltInAction;
import com.lorvemex.coreUI.states.IUIState;

public class ProcessPerformanceLogger
{
	private static PerformanceLogger performanceLoggerProcesses = new PerformanceLogger("Processes");
	private static PerformanceLogger performanceLoggerActionClasses = new PerformanceLogger("ActionClasses");
	private static Logger logger = Logger.getLogger (ProcessPerformanceLogger.class.getName ());
	/**
	 * Percentage applied to expected times, read once at class load with 100 passed in; a factor
	 * of 100 warns as soon as the expected time is exceeded.
	 */
	private static int executionTimeWarningFactor = PropertyRegistry.getActionExecutionTimeWarningFactor (100);

	static
	{
		// Trace flags are set once, from the debug level seen at class load.
		ProcessPerformanceLogger.performanceLoggerProcesses.setTraceOn (ProcessPerformanceLogger.logger.isDebugEnabled ());
		ProcessPerformanceLogger.performanceLoggerActionClasses.setTraceOn (ProcessPerformanceLogger.logger.isDebugEnabled ());
	}

	public static void logActionPerformance (IUIProcess process, IUIState state, IUIBuiltInAction action, long executionTime, boolean debug)
	{
		int expectedExecutionTime = action.getDefinition ().getExpectedExecutionTime ();
		// The threshold uses integer arithmetic: an expected 200 ms with factor 150 gives a 300 ms
		// threshold, so 301 ms warns; a zero or negative expected time turns the warning off.
		if (expectedExecutionTime > 0 && executionTime > (expectedExecutionTime * ProcessPerformanceLogger.executionTimeWarningFactor / 100))
		{
			ProcessPerformanceLogger.logger.log (800, "Warning! Execute of Action '" + action.getDefinition ().getActionID () + "' took " + executionTime + " ms in Process '" + process.getProcessID () + "' State '" + state.getStateID () + "'");
		}
		else if (debug && ProcessPerformanceLogger.logger.isDebugEnabled ())
		{
			// The per-run message needs both the caller's debug flag and debug logging, and it is
			// skipped whenever the warning fires.
			ProcessPerformanceLogger.logger.log (600, "Execute of Action '" + action.getDefinition ().getActionID () + "' took " + executionTime + " ms in Process '" + process.getProcessID () + "' State '" + state.getStateID () + "'");
		}

		if (ProcessPerformanceLogger.logger.isDebugEnabled ())
		{
			// The action key, such as "save in order", goes into the shared Processes logger next
			// to process durations; the class name is logged separately, and only when it is set.
			String key = action.getDefinition ().getActionID () + " in " +  process.getProcessID ();
			ProcessPerformanceLogger.performanceLoggerProcesses.logItemDuration (key, executionTime);

			key = action.getDefinition ().getClassName ();
			if (StringUtils.notEmpty (key))
			{
				ProcessPerformanceLogger.performanceLoggerActionClasses.logItemDuration (key, executionTime);
			}
		}
	}

	public static void logProcessPerformance (IUIProcess process, long executionTime, boolean debug)
	{
		try
		{
			String callingActionKey = "";

			int expectedExecutionTime = process.getDefinition ().getExpectedExecutionTime ();
			if (process.getCallingAction () != null)
			{
				// Use the smaller of the process and calling action expected execution times.
				//
				int callingActionExpectedTime = process.getCallingAction ().getDefinition ().getExpectedExecutionTime ();
				// A process time of 500 with a calling-action time of 200 gives 200; a process
				// time of 0 with an action time of 300 gives 300; a non-positive action time keeps
				// the process time.
				if (callingActionExpectedTime > 0)
				{
					if (expectedExecutionTime > 0)
					{
						if (callingActionExpectedTime < expectedExecutionTime)
						{
							expectedExecutionTime = callingActionExpectedTime;
						}
					}
					else
					{
						expectedExecutionTime = callingActionExpectedTime;
					}
				}

				// The caller suffix is built only when the calling process is also known; it then
				// appears in the warning, in the debug message and in the duration key.
				if (process.getCallingAction () != null && process.getCallingProcess () != null)
				{
					callingActionKey = " at '" + process.getCallingAction ().getDefinition ().getActionID () + "' in '" + process.getCallingProcess ().getProcessID () + "' ";
				}
			}

			if (expectedExecutionTime > 0 && executionTime > (expectedExecutionTime * ProcessPerformanceLogger.executionTimeWarningFactor / 100))
			{
				ProcessPerformanceLogger.logger.log (800, "Warning! Execute of Process '" + process.getProcessID () + "' took " + executionTime + " ms " + callingActionKey);
			}
			else if (debug && ProcessPerformanceLogger.logger.isDebugEnabled ())
			{
				ProcessPerformanceLogger.logger.log (600, "Execute of Process '" + process.getProcessID () + " took " + executionTime + " ms " + callingActionKey);
			}
			if (ProcessPerformanceLogger.logger.isDebugEnabled ())
			{
				// Log processes separately. If they have a calling action then log them also against the process id alone.
				//
				String key = process.getProcessID () + callingActionKey;
				ProcessPerformanceLogger.performanceLoggerProcesses.logItemDuration (key, executionTime);
				// A process reached through a calling action is recorded twice, once with the
				// suffix and once under its bare id, so the totals per process id include every
				// caller.
				if (StringUtils.notEmpty (callingActionKey))
				{
					ProcessPerformanceLogger.performanceLoggerProcesses.logItemDuration (process.getProcessID (), executionTime);
				}
			}
		}
		catch (UIProcessException e)
		{
			// A UIProcessException raised while reading definitions or ids is logged at level 1000
			// and does not reach the caller.
			ProcessPerformanceLogger.logger.log (1000, "Error writing process performance", e);
		}
	}
}

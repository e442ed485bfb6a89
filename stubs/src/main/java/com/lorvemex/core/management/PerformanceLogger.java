// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.management;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps, per item, how often it ran and how long it took in all; with tracing on, each duration is
 * logged as well.
 */
public class PerformanceLogger {
	private final String name;

	private final Map<String, long[]> items = new LinkedHashMap<String, long[]>();

	private boolean traceOn = false;

	public PerformanceLogger(String name) {
		this.name = name;
	}

	public void setTraceOn(boolean traceOn) {
		this.traceOn = traceOn;
	}

	public synchronized void logItemDuration(String item, long durationMillis) {
		long[] totals = items.get(item);
		if (totals == null) {
			totals = new long[3];
			items.put(item, totals);
		}
		totals[0]++;
		totals[1] += durationMillis;
		totals[2] = Math.max(totals[2], durationMillis);
		if (traceOn)
			java.util.logging.Logger.getLogger(PerformanceLogger.class.getName() + "." + name)
					.fine(item + " took " + durationMillis + " ms (" + totals[0] + " runs, " + (totals[1] / totals[0]) + " ms average)");
	}
}

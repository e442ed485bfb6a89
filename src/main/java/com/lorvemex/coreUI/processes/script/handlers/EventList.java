/*
 * Keeps a running delay and stamps each added event-raised entry with the total reached so far, so
 * events come out in the order added with growing delays. Call increaseDelay before addEvent for
 * that delay to apply; resetDelay starts again from zero.
 */
package com.lorvemex.coreUI.processes.script.handlers;

import com.lorvemex.coreUI.processes.script.entries.IEventRaisedEntry;

import java.util.ArrayList;
import java.util.List;

public class EventList {

	enum DelayType {
		EVENT(1.5f, 10),
		AWAIT(2.0f, 10),
		OTHER(1.5f, 10);

		public final float delayFactor;
		public final long minimumDelay;

		private DelayType(float delayFactor, long minimumDelay) {
			this.delayFactor = delayFactor;
			this.minimumDelay = minimumDelay;
		}
	}

	private long currentDelay = 0;
	private List<EventData> entryList = new ArrayList<EventData>();

	public void increaseDelay(DelayType delayType, long baseDelay) {
		// The base delay is scaled, floored at the minimum and truncated toward zero: EVENT with
		// base 4 gives max(6, 10) = 10, and AWAIT with base 100 gives 200.
		long calculatedDelay = (long) Math.max(baseDelay * delayType.delayFactor, delayType.minimumDelay);

		currentDelay += calculatedDelay;
	}

	public void resetDelay() {
		currentDelay = 0;
	}

	public void addEvent(IEventRaisedEntry eventToAdd) {
		entryList.add(new EventData(currentDelay, eventToAdd));
	}

	public EventData[] getEventData() {
		return entryList.toArray(new EventData[0]);
	}

	public static class EventData {

		public final long delay;
		public final IEventRaisedEntry event;

		private EventData(long delay, IEventRaisedEntry event) {
			this.delay = delay;
			this.event = event;
		}
	}
}

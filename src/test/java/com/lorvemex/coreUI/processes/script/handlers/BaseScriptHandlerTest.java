package com.lorvemex.coreUI.processes.script.handlers;

import com.lorvemex.coreUI.processes.script.UIProcessScript;
import com.lorvemex.coreUI.processes.script.entries.AwaitingEventsEntry;
import com.lorvemex.coreUI.processes.script.entries.EventRaisedEntry;
import com.lorvemex.coreUI.processes.script.entries.IEventRaisedEntry;

import org.testng.Assert;
import org.testng.annotations.Test;

/**
 * Plays a recorded script of two prompt states of one process through the root handler.
 */
@Test
public class BaseScriptHandlerTest {

	/**
	 * The handler must not lose its place when asked about a state it did not record. It adds
	 * nothing for "Waiting", and the next recorded state still gets its own event.
	 */
	public void anAwaitAtAStateNotInTheScriptKeepsTheEventsOfTheNextState() {
		UIProcessScript script = new UIProcessScript();
		addPrompt(script, "First");
		addPrompt(script, "Second");
		RootScriptHandler root = new RootScriptHandler(script);
		// The handler is started before any events are asked for.
		root.start(new EventList());

		Assert.assertEquals(eventIds(root, "First"), "First");
		// the process waits in a state the script did not record before it reaches the second prompt
		Assert.assertEquals(eventIds(root, "Waiting"), "");
		Assert.assertEquals(eventIds(root, "Second"), "Second");
	}

	/** An await at the prompt state, then the prompt's event, which has the state's name as id. */
	private static void addPrompt(UIProcessScript script, String stateID) {
		// The await's id is prefixed so that it differs from the event's id, which is the bare
		// state name.
		AwaitingEventsEntry await = new AwaitingEventsEntry("await" + stateID);
		await.setProcessID("Test/Process");
		await.setStateID(stateID);
		script.addEntry(await);
		EventRaisedEntry raised = new EventRaisedEntry(stateID);
		raised.setProcessID("Test/Process");
		raised.setStateID(stateID);
		raised.setEventType(IEventRaisedEntry.EventType.PROMPT);
		script.addEntry(raised);
	}

	/**
	 * Joins the ids of the events the handler adds for one state. An empty string means none were
	 * added. With the script built here each state yields at most one id, such as "First".
	 */
	private static String eventIds(RootScriptHandler root, String stateID) {
		EventList eventList = new EventList();
		root.addEventsToRaise("Test/Process", stateID, eventList);
		StringBuilder ids = new StringBuilder();
		for (EventList.EventData data : eventList.getEventData())
			ids.append(data.event.getId());
		return ids.toString();
	}
}

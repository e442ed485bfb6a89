package com.lorvemex.coreUI.queues;

import com.lorvemex.core.events.IEvent;
import com.lorvemex.core.queues.ListeningToPollingQueueReaderAdaptor;
import com.lorvemex.coreUI.views.IView;

/**
 * Polling adapter that allows a view to be notified when records are added to an {@link IQueueReader}.
 * It liases with an {@link IPollingQueueReader} and if data is available in the queue reader it will fire
 * an event notifying the view.
 */
public class QueueReaderViewPollingAdaptor extends ListeningToPollingQueueReaderAdaptor {

	private IView view;
	private IEvent dataAvailableEvent;
	
	/**
	 * Constructor.
	 * 
	 * @param view            The view to be notified with data in the queue.
	 * @param eventToFire     The event that is fired on the view when data is available.
	 */
	public QueueReaderViewPollingAdaptor(IView view, IEvent eventToFire) {
		this.view = view;
		this.dataAvailableEvent=eventToFire;
	}
	
	/**
	 * Called by the base adaptor when the polled reader has data; the view only receives the event
	 * supplied at construction, never the data itself, so the view must read the queue on its own.
	 */
	protected void queueDataAvailable() {
		view.raiseViewListenerEvent(this.dataAvailableEvent);
	}
}

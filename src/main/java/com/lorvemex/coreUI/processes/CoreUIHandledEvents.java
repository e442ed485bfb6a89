/*
 * Pre-builds shared UIHandledEvent instances for common event names. Each is created once, when
 * the interface is initialised, from the matching string in CoreUIEvents, so callers reuse one
 * object per name. Only some of the names there have an instance here; DEFAULT and TAB_CHANGED,
 * for example, have none.
 */
package com.lorvemex.coreUI.processes;

/**
 * Collection of common {@link UIHandledEvent}s.
 */
public interface CoreUIHandledEvents {

	/**
	 * Each field wraps the CoreUIEvents string of the same name, so OK_PRESSED carries
	 * "OKPressed"; changing that string changes the event this instance stands for.
	 */
	public static final UIHandledEvent OK_PRESSED = new UIHandledEvent(CoreUIEvents.OK_PRESSED);
	public static final UIHandledEvent CANCEL_PRESSED = new UIHandledEvent(CoreUIEvents.CANCEL_PRESSED);
	public static final UIHandledEvent YES_PRESSED = new UIHandledEvent(CoreUIEvents.YES_PRESSED);
	public static final UIHandledEvent NO_PRESSED = new UIHandledEvent(CoreUIEvents.NO_PRESSED);
	public static final UIHandledEvent UP_PRESSED = new UIHandledEvent(CoreUIEvents.UP_PRESSED);
	public static final UIHandledEvent DOWN_PRESSED = new UIHandledEvent(CoreUIEvents.DOWN_PRESSED);
	public static final UIHandledEvent COMPLETED = new UIHandledEvent(CoreUIEvents.COMPLETED);
	public static final UIHandledEvent FAILED = new UIHandledEvent(CoreUIEvents.FAILED);
	public static final UIHandledEvent EXCEPTION = new UIHandledEvent(CoreUIEvents.EXCEPTION);
	public static final UIHandledEvent INPUT_BOX_ENTER_PRESSED = new UIHandledEvent(CoreUIEvents.INPUT_BOX_ENTER_PRESSED);
	public static final UIHandledEvent SCANNER_DATA = new UIHandledEvent(CoreUIEvents.SCANNER_DATA);
	/**
	 * The field name does not match its source: MSR_DATA wraps CoreUIEvents.MAGNETIC_STRIPE_DATA,
	 * the string "MagneticStripeData".
	 */
	public static final UIHandledEvent MSR_DATA = new UIHandledEvent(CoreUIEvents.MAGNETIC_STRIPE_DATA);
	public static final UIHandledEvent STATE_ENTERED = new UIHandledEvent(CoreUIEvents.STATE_ENTERED);
	public static final UIHandledEvent PROMPT_DISPLAYED = new UIHandledEvent(CoreUIEvents.PROMPT_DISPLAYED);
	public static final UIHandledEvent PROMPT_CREATED = new UIHandledEvent(CoreUIEvents.PROMPT_CREATED);
	public static final UIHandledEvent PROMPT_ENTERED = new UIHandledEvent(CoreUIEvents.PROMPT_ENTERED);
	public static final UIHandledEvent EXECUTE = new UIHandledEvent(CoreUIEvents.EXECUTE);
	public static final UIHandledEvent BRANCH	= new UIHandledEvent(CoreUIEvents.BRANCH);	
	
	/**
	 * These four are typed as IUIHandledEvent rather than UIHandledEvent, so callers see only the
	 * interface's methods without a cast. They wrap prefixed names such as
	 * "lorvemex.coreUI.Filter", not bare words.
	 */
	public static final IUIHandledEvent FILTER_EVENT = new UIHandledEvent(CoreUIEvents.FILTER_EVENT);
	public static final IUIHandledEvent SAVE_EVENT = new UIHandledEvent(CoreUIEvents.SAVE_EVENT);
	public static final IUIHandledEvent EMAIL_EVENT = new UIHandledEvent(CoreUIEvents.EMAIL_EVENT);
	public static final IUIHandledEvent DELETE_EVENT = new UIHandledEvent(CoreUIEvents.DELETE_EVENT);
	
	
}

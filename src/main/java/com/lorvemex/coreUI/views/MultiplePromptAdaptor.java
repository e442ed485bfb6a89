/*
 * Fans one prompt interface out over several prompts for the same URL: calls that change or drive
 * a prompt go to every registered prompt in registration order, while calls that read state are
 * answered by the first, the main prompt, alone. The view it reports is always its
 * MultipleViewAdaptor, not the views the prompts belong to. At least one prompt must be registered
 * before any read or event, since the main prompt is looked up by index.
 */
package com.lorvemex.coreUI.views;

import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.events.IEvent;
import com.lorvemex.coreUI.prompts.IPrompt;
import com.lorvemex.coreUI.prompts.IPromptListener;
import com.lorvemex.coreUI.prompts.IPromptView;
import com.lorvemex.coreUI.states.IUIState;
import com.lorvemex.coreUI.views.promptMappings.IPromptMapping;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Prompt that stands for the prompts the views of a MultipleViewAdaptor give for one url: it
 * reads from the main prompt (the first registered) and passes updates and actions on to every
 * registered prompt.
 */
public class MultiplePromptAdaptor implements IPrompt, Serializable
{
	private static final long serialVersionUID = 1;

	private final MultipleViewAdaptor viewAdaptor;

	/**
	 * Registration order matters: index 0 is the main prompt, and every fan-out call walks the
	 * list in this order.
	 */
	private final List<IPrompt> prompts = new ArrayList<IPrompt>();

	protected MultiplePromptAdaptor(MultipleViewAdaptor viewAdaptor)
	{
		this.viewAdaptor = viewAdaptor;
	}

	/**
	 * Registers a prompt with this adaptor; the first one registered is the main prompt.
	 */
	public void addPrompt(IPrompt prompt)
	{
		prompts.add(prompt);
	}

	/**
	 * The registered prompts, in the order registered.
	 */
	protected List<IPrompt> getPrompts()
	{
		return prompts;
	}

	/**
	 * The prompt reads are taken from: the first registered.
	 */
	protected IPrompt getMainPrompt()
	{
		// Throws IndexOutOfBoundsException while no prompt has been added.
		return prompts.get(0);
	}

	// IEventProcessor

	/**
	 * Every prompt processes the event; the main prompt's answer is returned.
	 */
	public boolean processEvent(IEvent event) throws ViewException
	{
		// The main prompt handles the event first and its result alone is returned; the other
		// prompts' results are dropped. The identity check skips the main prompt so it does not
		// see the event twice.
		boolean accepted = getMainPrompt().processEvent(event);
		for (IPrompt p : prompts)
			if (p != getMainPrompt())
				p.processEvent(event);
		return accepted;
	}

	// IPrompt

	public PromptStatus getPromptStatus()
	{
		return getMainPrompt().getPromptStatus();
	}

	public String getInstanceId()
	{
		return getMainPrompt().getInstanceId();
	}

	public String getWindowId()
	{
		return getMainPrompt().getWindowId();
	}

	public void setWindowId(String windowId)
	{
		for (IPrompt p : prompts)
			p.setWindowId(windowId);
	}

	public void setOriginalThreadId(long originalThreadId)
	{
		for (IPrompt p : prompts)
			p.setOriginalThreadId(originalThreadId);
	}

	public long getOriginalThreadId()
	{
		return getMainPrompt().getOriginalThreadId();
	}

	public void initialise() throws ViewException
	{
		for (IPrompt p : prompts)
			p.initialise();
	}

	public void setPromptMapping(IPromptMapping promptMapping) throws ViewException
	{
		for (IPrompt p : prompts)
			p.setPromptMapping(promptMapping);
	}

	public IPromptMapping getPromptMapping()
	{
		return getMainPrompt().getPromptMapping();
	}

	/**
	 * Each prompt stays with the view that gave it; the adaptor's view is the multiple view
	 * adaptor.
	 */
	public void setView(IPromptView view) throws ViewException
	{
		// Passing the adaptor itself is ignored, so this method never makes the multiple view a
		// prompt's view; any other view is set on every prompt.
		if (view != viewAdaptor)
			for (IPrompt p : prompts)
				p.setView(view);
	}

	public IPromptView getView()
	{
		return viewAdaptor;
	}

	public IUIState getState()
	{
		return getMainPrompt().getState();
	}

	public void setState(IUIState state)
	{
		for (IPrompt p : prompts)
			p.setState(state);
	}

	public void setTitle(String title)
	{
		for (IPrompt p : prompts)
			p.setTitle(title);
	}

	public String getTitle()
	{
		return getMainPrompt().getTitle();
	}

	/**
	 * Each prompt is shown in registration order; if one throws, the prompts after it are not
	 * shown.
	 */
	public void showPrompt() throws ViewException
	{
		for (IPrompt p : prompts)
			p.showPrompt();
	}

	public void hidePrompt()
	{
		for (IPrompt p : prompts)
			p.hidePrompt();
	}

	public void leavePrompt()
	{
		for (IPrompt p : prompts)
			p.leavePrompt();
	}

	public void destroyPrompt()
	{
		for (IPrompt p : prompts)
			p.destroyPrompt();
	}

	public boolean getVisible()
	{
		return getMainPrompt().getVisible();
	}

	public void addPromptListener(IPromptListener promptListener)
	{
		for (IPrompt p : prompts)
			p.addPromptListener(promptListener);
	}

	public boolean removePromptListener(IPromptListener promptListener)
	{
		// Tries every prompt without stopping at the first hit, so the listener is removed
		// wherever it was added; returns true if at least one prompt held it.
		boolean removed = false;
		for (IPrompt p : prompts)
			if (p.removePromptListener(promptListener))
				removed = true;
		return removed;
	}

	public IPromptListener[] getPromptListeners()
	{
		// Only the main prompt's listeners are returned, though addPromptListener puts the
		// listener on every prompt.
		return getMainPrompt().getPromptListeners();
	}

	public void setInputData(IApplicationProcessData inputData) throws ViewException
	{
		for (IPrompt p : prompts)
			p.setInputData(inputData);
	}

	public IApplicationProcessData getInputData() throws ViewException
	{
		return getMainPrompt().getInputData();
	}

	/**
	 * Output comes from the main prompt only; what the other prompts hold is not read.
	 */
	public IApplicationProcessData getOutputData() throws ViewException
	{
		return getMainPrompt().getOutputData();
	}

	public void setOwningPrompt(IPrompt owningPrompt)
	{
		for (IPrompt p : prompts)
			p.setOwningPrompt(owningPrompt);
	}

	public IPrompt getOwningPrompt()
	{
		return getMainPrompt().getOwningPrompt();
	}

	public String getUrl()
	{
		return getMainPrompt().getUrl();
	}

	public void setUrl(String url)
	{
		for (IPrompt p : prompts)
			p.setUrl(url);
	}

	public int getTimeout()
	{
		return getMainPrompt().getTimeout();
	}

	public void setTimeout(int timeout)
	{
		for (IPrompt p : prompts)
			p.setTimeout(timeout);
	}

	public void resetTimeoutTimer()
	{
		for (IPrompt p : prompts)
			p.resetTimeoutTimer();
	}

	public boolean isModal()
	{
		return getMainPrompt().isModal();
	}

	public boolean isBlocked()
	{
		return getMainPrompt().isBlocked();
	}
}

package com.lorvemex.coreUI.pageDefinition;

import com.lorvemex.core.events.IEvent;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.coreUI.format.DataFormatterFunctionMapper;
import com.lorvemex.coreUI.prompts.IUIDataEvent;
import com.lorvemex.coreUI.prompts.IUIEvent;
import com.lorvemex.coreUI.prompts.UIActionEvent;
import com.lorvemex.coreUI.prompts.UIDataActionEvent;
import com.lorvemex.coreUI.prompts.UIEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Base for renderer helpers that route page-definition events to elements; subclasses supply event
 * raising, element lookup and per-element handling.
 */
public abstract class PageDefinitionBaseRendererHelper<C extends IExtendedPageRendererContext>
{
	private static final Logger logger = Logger.getLogger(PageDefinitionBaseRendererHelper.class);

	private IPageRenderer<C> renderer;

	public PageDefinitionBaseRendererHelper(IPageRenderer<C> renderer)
	{
		this.renderer = renderer;
	}

	protected abstract void raiseEvent(IUIEvent event);

	protected abstract boolean processElementEvent(IUIEvent elementEvent, String elementPath);

	protected abstract boolean processElementEvent(IUIEvent elementEvent, RenderedElement<Object> element);

	protected abstract RenderedElement<Object> getElement(String elementPath, IPageRenderer<C> renderer, C context);

	/**
	 * Process a prompt event. This will only match page events for the current
	 * prompt context (root or in prompt).
	 * 
	 * @param event
	 * @return
	 */
	public boolean processPromptEvent(IEvent event, String scope, C context)
	{
		// Missing event name, context or page definition means nothing can match, so the event is
		// reported as unprocessed.
		if (event == null || event.getEventName() == null || context == null || context.getPageDefinition() == null)
		{
			return false;
		}

		String eventName = event.getEventName();

		String dottedName = eventName;
		if (StringUtils.notEmpty(scope))
		{
			// Page events are configured with scoped names, e.g. scope "root" and event "Enter"
			// match "root.Enter".
			dottedName = scope + "." + eventName;
		}

		boolean processed = false;
		boolean pageEventMatch = false;

		// Lets see if there are any specific event actions to perform:
		List<IPageEvent> pageEvents = context.getPageDefinition().getPageEvents();
		if (pageEvents != null && pageEvents.size() > 0)
		{
			for (IPageEvent pageEvent : pageEvents)
			{
				// If there is a specific page event its always got an action
				// name (target and name and it targeting lorvemex.Prompt or
				// lorvemex.Null

				if (StringUtils.compareStrings(pageEvent.getEventName(), dottedName)
						|| StringUtils.compareStrings(pageEvent.getEventName(), "key.AnyPressed"))
				{
					String destination = pageEvent.getDestination();
					String actionName = pageEvent.getActionName();

					if (destination != null && actionName != null)
					{
						if (StringUtils.compareStrings(destination, "lorvemex.Prompt"))
						{
							// Pass this event to the prompt context
							IUIEvent elementEvent = new UIActionEvent(actionName);
							raiseEvent(elementEvent);
							pageEventMatch = true;
						}
						else if (StringUtils.compareStrings(destination, "lorvemex.Null"))
						{
							pageEventMatch = true;
						}

						// Only "lorvemex.Prompt" and "lorvemex.Null" destinations count as a match;
						// any other destination is skipped and the loop moves on.
						if (pageEventMatch)
						{
							// An AnyPressed match still stops the search but reports false, so the
							// caller carries on handling the key itself.
							if (StringUtils.compareStrings(pageEvent.getEventName(), "key.AnyPressed"))
							{
								processed = false;
								break;
							}

							processed = true;
							break;
						}
					}
				}
			}
		}

		// Default handling only runs when no page event matched, so a configured "lorvemex.Null"
		// suppresses it.
		if (!pageEventMatch)
		{
			// Default actions
			int destLength = 0;
			if (eventName.toLowerCase().startsWith("lorvemex.Prompt".toLowerCase()))
			{
				destLength = "lorvemex.Prompt".length();
			}
			// Requires a dot right after the prefix, e.g. "lorvemex.Prompt.Ok" raises action "Ok";
			// a bare "lorvemex.Prompt" has nothing after the prefix and is not handled.
			if (destLength > 0 && eventName.length() > destLength && eventName.charAt(destLength) == '.')
			{
				String actionName = eventName.substring(destLength + 1);
				IUIEvent elementEvent = new UIActionEvent(actionName);
				raiseEvent(elementEvent);
				processed = true;
			}
		}
		return processed;
	}

	/**
	 * Uses the same matching as processPromptEvent but only reports whether a matched entry is
	 * flagged to be ignored.
	 */
	public boolean shouldIgnoreEvent(IEvent event, String scope, C context)
	{
		if (event == null || event.getEventName() == null || context == null || context.getPageDefinition() == null)
		{
			return false;
		}

		String eventName = event.getEventName();

		String dottedName = eventName;
		if (StringUtils.notEmpty(scope))
		{
			dottedName = scope + "." + eventName;
		}

		boolean ignoreEvent = false;

		// Lets see if there are any specific event actions to perform:
		List<IPageEvent> pageEvents = context.getPageDefinition().getPageEvents();
		if (pageEvents != null && !pageEvents.isEmpty())
		{
			for (IPageEvent pageEvent : pageEvents)
			{
				if (StringUtils.compareStrings(pageEvent.getEventName(), dottedName)
						|| StringUtils.compareStrings(pageEvent.getEventName(), "key.AnyPressed"))
				{
					if (pageEvent.getIgnoreEvent())
					{
						ignoreEvent = true;
						break;
					}
				}
			}
		}
		return ignoreEvent;
	}

	/**
	 * Get a url describing the page
	 * 
	 * @return
	 */
	public String getUrlString(C context)
	{
		if (context == null || context.getPageDefinitionUrl() == null)
		{
			// Returns the text "null" so the result can be used directly in log messages.
			return "null";
		}
		return context.getPageDefinitionUrl();
	}

	/**
	 * Process a page event and return a list of elements changed in a given
	 * context
	 * 
	 * @param event
	 * @param scope
	 *            - relative scope for the event e.g. could be root or a prompt
	 *            name or "" for a page event
	 * @return
	 */
	public List<RenderedElement<Object>> processPageEvent(IEvent event, String scope, C context)
	{
		if (event == null || event.getEventName() == null)
		{
			return null;
		}
		else if (context == null || context.getPageDefinition() == null)
		{
			logger.logWithStackTrace(1000, "ProcessPageEvent() no context/page definition (page probably not rendered). Ignoring event:"
					+ (event != null ? event.getEventName() : "null") + " Page:" + getUrlString(context));
			return null;
		}

		String eventName = event.getEventName();

		String dottedName = eventName;
		if (StringUtils.notEmpty(scope))
		{
			dottedName = scope + "." + eventName;
		}

		boolean processed = false;
		List<RenderedElement<Object>> elementsAffected = null;
		String destination = "";

		// Special case for events used to update root page data formatter
		if ("view.DataAdded.itemsFormatter".equals(dottedName) || "view.DataAdded.userLocale".equals(dottedName))
		{
			context.setDataFormatter(context.getView().getDataFormatter());
			DataFormatterFunctionMapper.setDataFormatter(context.getEvaluator().getEvaluator().getContext(), context.getDataFormatter());
		}

		// Lets see if there are any specific event actions to perform. NOTE: we
		// need to do this first as the default processing does this operation
		// before returning.
		List<IPageEvent> pageEvents = context.getPageDefinition().getPageEvents();
		if (pageEvents != null && pageEvents.size() > 0)
		{
			// Unlike prompt events every matching entry runs, with no break, so several handlers
			// may fire for one event.
			for (IPageEvent pageEvent : pageEvents)
			{
				// If there is a specific page event its always got an action
				// (command or variable assignment etc.)
				// even if it has nothing to execute so we can now check for
				// this.
				if (StringUtils.compareStrings(pageEvent.getEventName(), dottedName))
				{
					// Handlers can target elements, commands or variables

					destination = pageEvent.getDestination();
					String actionName = pageEvent.getActionName();

					if (destination != null && actionName != null)
					{
						// Call the relevant handler
						IUIEvent elementEvent = createElementEvent(actionName, event);

						// Path-based handling is tried first, which avoids rendering the element;
						// the rendered element is only fetched when that fails.
						if (processElementEvent(elementEvent, destination))
						{
							if (elementsAffected == null)
							{
								elementsAffected = new ArrayList<RenderedElement<Object>>();
							}
							processed = true;
						}
						else
						{
							RenderedElement<Object> renderedElement = getElement(destination, renderer, context);

							if (renderedElement != null)
							{
								if (processElementEvent(elementEvent, renderedElement))
								{
									processed = true;
									if (elementsAffected == null)
									{
										elementsAffected = new ArrayList<RenderedElement<Object>>();
									}
									elementsAffected.add(renderedElement);
								}
							}
						}
					}
				}
			}
		}

		// There won't be a specific action so lets look for built in ones:
		int destLength = 0;
		// Built-in routing is skipped for the "page" scope and once a configured handler has
		// succeeded.
		if (!processed && !StringUtils.compareStrings(scope, "page"))
		{
			if (eventName.startsWith("lorvemex.Page"))
			{
				// Old scripts from server format
				destLength = "lorvemex.Page".length();
			}
			else if (eventName.toLowerCase().startsWith("page".toLowerCase()))
			{
				// Scripts from studio will use this improved format for
				// elements embedded inside prompts because ASL names them like:
				// 'lorvemex.Prompt.promptName.elementName.eventName'
				destLength = "page".length();
			}
			// Both prefixes need a following dot; "page.x.y" gives "x.y", split into element "x"
			// and event "y".
			if (destLength > 0 && eventName.length() > destLength && eventName.charAt(destLength) == '.')
			{
				// param? very rare case currently
				String destinationAndName = eventName.substring(destLength + 1);

				// Look for the last index in the string... however, the string
				// will typically be split into parts by dots. This makes it
				// difficult to work out which is the element name and which is
				// the actual event. The event names will not contain dots
				// whereas the elements can. An exception to this is if the name
				// of the element contains a . and is then quoted. e.g.
				// view.'test.nested.element.gotFocus'
				// To resolve the potential mix of . and quotes we need to either
				// disallow dots in element quotes or implement a proper parser
				// to do this. For now we can do something much more crude as
				// follows:

				// Logic for getting the last . LOCATION where we care about
				// quotes inside elements
				int firstQuote = destinationAndName.indexOf('\'');
				int lastDot;
				// With a quote present the split dot is searched before the first quote, so dots
				// inside a quoted element name are not used as the split.
				if (firstQuote > -1)
				{
					// Instead of -1 might be better to change to the last
					// occurrence of two quotes directly adjacent? then search
					// for a dot before there.
					lastDot = destinationAndName.lastIndexOf('.', firstQuote);
				}
				else
				{
					lastDot = destinationAndName.lastIndexOf('.');
				}

				// Text without a dot names no element, so it falls through to the unscoped
				// handling below.
				if (lastDot != -1)
				{
					String elementPathId = destinationAndName.substring(0, lastDot);
					String name = destinationAndName.substring(lastDot + 1);

					// Now we have the handler name and the element path (and
					// potentially param)
					// Lets look for an element named container.element:

					// first look for elements by path without having to render
					// them
					IUIEvent elementEvent = createElementEvent(name, event);
					if (processElementEvent(elementEvent, elementPathId))
					{
						if (elementsAffected == null)
						{
							elementsAffected = new ArrayList<RenderedElement<Object>>();
						}
						processed = true;
					}
					else
					{
						// Get the rendered element and try to apply the event:
						RenderedElement<Object> renderedElement = getElement(elementPathId, renderer, context);

						if (renderedElement != null)
						{
							processed = processElementEvent(elementEvent, renderedElement);

							if (processed)
							{
								if (elementsAffected == null)
								{
									elementsAffected = new ArrayList<RenderedElement<Object>>();
								}
								elementsAffected.add(renderedElement);
							}
						}
					}
				}
			}
		}

		// This is some code required to handle the case where destination is
		// lorvemex.Page or view and therefore has no . and will have been
		// skipped above. Once the above destination loop code has been rewritten
		// it should be handle differently.
		if (!processed && StringUtils.compareStrings(scope, ""))
		{
			if (eventName.startsWith("lorvemex.Page"))
			{
				// Old scripts from server format
				destLength = "lorvemex.Page".length();
				destination = "lorvemex.Page";
			}
			else if (eventName.startsWith("lorvemex.CurrentFocus"))
			{
				// Old scripts from server format
				destLength = "lorvemex.CurrentFocus".length();
				destination = "lorvemex.CurrentFocus";
			}
			else if (eventName.startsWith("view"))
			{
				// Scripts from studio format
				destLength = "view".length();
				destination = "view";
			}

			// destLength may still hold the value from the earlier block when no prefix matched
			// here, so charAt is tested against that older prefix length.
			if (destLength > 0 && eventName.length() > destLength && eventName.charAt(destLength) == '.')
			{
				// param? very rare case currently
				String actionName = eventName.substring(destLength + 1);

				IUIEvent elementEvent = new UIEvent(actionName);

				if (processElementEvent(elementEvent, destination))
				{
					if (elementsAffected == null)
					{
						elementsAffected = new ArrayList<RenderedElement<Object>>();
					}
					processed = true;
				}
			}
		}

		// Repeats the lorvemex.Page and lorvemex.CurrentFocus cases without "view".
		if (!processed && StringUtils.compareStrings(scope, ""))
		{
			if (eventName.startsWith("lorvemex.Page"))
			{
				// Old scripts from server format
				destLength = "lorvemex.Page".length();
				destination = "lorvemex.Page";
			}
			else if (eventName.startsWith("lorvemex.CurrentFocus"))
			{
				// Old scripts from server format
				destLength = "lorvemex.CurrentFocus".length();
				destination = "lorvemex.CurrentFocus";
			}

			if (destLength > 0 && eventName.length() > destLength && eventName.charAt(destLength) == '.')
			{
				// param? very rare case currently
				String actionName = eventName.substring(destLength + 1);

				IUIEvent elementEvent = new UIEvent(actionName);

				if (processElementEvent(elementEvent, destination))
				{
					if (elementsAffected == null)
					{
						elementsAffected = new ArrayList<RenderedElement<Object>>();
					}
					processed = true;
				}
			}
		}

		return elementsAffected;
	}

	/**
	 * Deep check to decide if an update should be applied.
	 * 
	 * @param eventSource
	 *            - original scope of the event or null for a page event
	 * @param element
	 * @param elementsChanged
	 * @return
	 */
	public boolean checkUpdate(String eventSource, IPageElement element, List<RenderedElement<Object>> elementsChanged)
	{
		boolean update = false;
		// Is the element in update triggers
		if (element != null && element.getUpdateTriggers() != null && elementsChanged != null && !elementsChanged.isEmpty())
		{
			if (StringUtils.notEmpty(eventSource))
			{
				// is the eventSource is update triggers for the element being
				// checked.
				if (element.getUpdateTriggers().contains(eventSource) || element.getUpdateTriggers().contains("page." + eventSource)
						|| element.getUpdateTriggers().contains("lorvemex.Page." + eventSource))
				{
					return true;
				}
			}

			// We've not found it directly so lets see if we can get it via
			// processing the list of changed elements
			for (RenderedElement<Object> renderedElement : elementsChanged)
			{
				if (element.getUpdateTriggers().contains(renderedElement.element.getId()) || element.getUpdateTriggers().contains("page." + renderedElement.element.getId())
						|| element.getUpdateTriggers().contains("lorvemex.Page." + renderedElement.element.getId()))
				{
					// we have a match so we should check this element for an
					// update (note every element will be checked as there will
					// be changed elements shared by many elements!!)
					return true;
				}
			}
		}

		return update;
	}

	private IUIEvent createElementEvent(String elementEvent, IEvent rootEvent)
	{
		IUIEvent event = null;
		// Data carried by the original event is kept so the element handler receives it.
		if (rootEvent instanceof IUIDataEvent)
		{
			event = new UIDataActionEvent(elementEvent, ((IUIDataEvent) rootEvent).getData());
		}
		else
		{
			event = new UIEvent(elementEvent);
		}
		return event;
	}
}

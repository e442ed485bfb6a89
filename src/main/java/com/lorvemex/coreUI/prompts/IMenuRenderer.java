package com.lorvemex.coreUI.prompts;

import com.lorvemex.core.entities.IEntity;
import com.lorvemex.core.events.IEvent;
import com.lorvemex.coreUI.pageDefinition.IExtendedPageRendererContext;

import java.util.List;

/**
 * Renderer for a menu whose content is driven by an entity of type M.
 */
public interface IMenuRenderer<M extends IEntity>
{
	/**
	 * @param id
	 *            the id to set.
	 */
	public abstract void setId(String id);

	/**
	 * @return Returns the id.
	 */
	public abstract String getId();

	/**
	 * @param menuElements
	 *            the menuElements to set
	 */
	public abstract void setMenuElements(List<String> menuElements);

	/**
	 * @return Returns the local menuElements.
	 */
	public abstract List<String> getMenuElements();

	/**
	 * Draw the menu
	 * 
	 * @param entity
	 */
	public abstract void drawMenu(M entity);

	/**
	 * Updates the menu with any newly added elements.
	 */
	public abstract void updateMenu();

	/**
	 * Updates the menu with any newly added elements.
	 * 
	 * @param entity
	 */
	public abstract void updateMenu(M entity);

	/**
	 * Clears the menu
	 */
	public abstract void clearMenu();

	/**
	 * Disables the menu.
	 */
	public abstract void disableMenu();

	/**
	 * Attempts to process the given event with this Menu
	 * 
	 * @param event
	 *            the event to be processed
	 * @return true if the event could be processed, and false if the given
	 *         event is not a menu event.
	 */
	public abstract boolean processEvent(IEvent event);

	/**
	 * @return the context
	 */
	public abstract IExtendedPageRendererContext getContext();
}

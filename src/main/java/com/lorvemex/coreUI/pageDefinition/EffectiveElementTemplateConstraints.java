/*
 * Works out the constraints that apply to one page element, reading its own
 * IElementTemplateConstraints on each call. A flag left unset there is taken from the parent's
 * effective list constraints when the parent is a list. Those constraints in turn fall back
 * through outer lists, so a flag set on an outer list reaches the elements below it unless they
 * override it. With no list parent, an unset flag is TRUE.
 */
package com.lorvemex.coreUI.pageDefinition;

import java.io.Serializable;

import javax.xml.namespace.QName;

/**
 * The template constraints that apply to an element: each flag is the element's own where it
 * sets one, otherwise that of the list holding it, and allowed where neither says. The render mode
 * is the element's own (by default AtInitialisation). Setting a flag sets the element's own.
 */
public class EffectiveElementTemplateConstraints implements IElementTemplateConstraints, Serializable
{
	private static final long serialVersionUID = 1L;

	public static final String ENTITY_NAME = "effectiveTemplateConstraints";
	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

	private final IPageElement element;

	public EffectiveElementTemplateConstraints(IPageElement element)
	{
		this.element = element;
	}

	private IElementTemplateConstraints getOwn()
	{
		return element.getTemplateConstraints();
	}

	/**
	 * Creates the element's own constraints on the first set; setting a flag to null afterwards
	 * clears it, so that flag is again taken from the list.
	 */
	private IElementTemplateConstraints getOwnForUpdate()
	{
		if (element.getTemplateConstraints() == null)
		{
			element.setTemplateConstraints(new ElementTemplateConstraints());
		}
		return element.getTemplateConstraints();
	}

	/**
	 * Null when the parent is not a list, or there is no parent, so the getters fall back to TRUE.
	 */
	private IElementListTemplateConstraints getListConstraints()
	{
		IPageElementParent<?> parent = element.getParent();
		return (parent instanceof IPageElementList) ? ((IPageElementList<?>) parent).getEffectiveListTemplateConstraints() : null;
	}

	public Boolean getAllowEdit()
	{
		if (getOwn() != null && getOwn().getAllowEdit() != null)
			return getOwn().getAllowEdit();
		return getListConstraints() != null ? getListConstraints().getAllowEdit() : Boolean.TRUE;
	}

	public void setAllowEdit(Boolean allowEdit)
	{
		getOwnForUpdate().setAllowEdit(allowEdit);
	}

	public Boolean getAllowReplacement()
	{
		if (getOwn() != null && getOwn().getAllowReplacement() != null)
			return getOwn().getAllowReplacement();
		return getListConstraints() != null ? getListConstraints().getAllowReplacement() : Boolean.TRUE;
	}

	public void setAllowReplacement(Boolean allowReplacement)
	{
		getOwnForUpdate().setAllowReplacement(allowReplacement);
	}

	public Boolean getAllowRemoval()
	{
		if (getOwn() != null && getOwn().getAllowRemoval() != null)
			return getOwn().getAllowRemoval();
		return getListConstraints() != null ? getListConstraints().getAllowRemoval() : Boolean.TRUE;
	}

	public void setAllowRemoval(Boolean allowRemoval)
	{
		getOwnForUpdate().setAllowRemoval(allowRemoval);
	}

	public Boolean getAllowChangeBounds()
	{
		if (getOwn() != null && getOwn().getAllowChangeBounds() != null)
			return getOwn().getAllowChangeBounds();
		return getListConstraints() != null ? getListConstraints().getAllowChangeBounds() : Boolean.TRUE;
	}

	public void setAllowChangeBounds(Boolean allowChangeBounds)
	{
		getOwnForUpdate().setAllowChangeBounds(allowChangeBounds);
	}

	/**
	 * Not inherited from the list: once the element has its own constraints, their render mode is
	 * returned as it stands, and AtInitialisation is given only when there are none.
	 */
	public RenderMode getRenderMode()
	{
		return getOwn() != null ? getOwn().getRenderMode() : RenderMode.AtInitialisation;
	}

	public void setRenderMode(RenderMode renderMode)
	{
		getOwnForUpdate().setRenderMode(renderMode);
	}

	public QName getEntityQName()
	{
		return ENTITY_QNAME;
	}
}

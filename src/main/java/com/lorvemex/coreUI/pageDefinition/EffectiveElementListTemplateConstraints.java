/*
 * Works out the template constraints that apply to a list without storing any flags itself. On
 * every call each getter reads the list's own IElementListTemplateConstraints. Where a flag is
 * unset there, it asks the effective constraints of the list holding this one, which resolve the
 * same way. The lookup thus climbs nested lists until it finds a set flag, and past the outermost
 * list the answer is TRUE. Setters create the list's own constraints on first use.
 */
package com.lorvemex.coreUI.pageDefinition;

import java.io.Serializable;

import javax.xml.namespace.QName;

/**
 * The template constraints that apply to the elements of a list: each flag is the list's own
 * where it sets one, otherwise that of the list holding this list (when the list is itself an
 * element), and allowed where neither says. Setting a flag sets the list's own.
 */
public class EffectiveElementListTemplateConstraints implements IElementListTemplateConstraints, Serializable
{
	private static final long serialVersionUID = 1L;

	public static final String ENTITY_NAME = "effectiveListTemplateConstraints";
	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

	/**
	 * The only state kept; each result follows the list's current constraints and parent, and
	 * nothing is cached.
	 */
	private final IPageElementList<?> list;

	public EffectiveElementListTemplateConstraints(IPageElementList<?> list)
	{
		this.list = list;
	}

	private IElementListTemplateConstraints getOwn()
	{
		return list.getListTemplateConstraints();
	}

	/**
	 * Creates the list's own constraints on the first set, so even setting null leaves the list
	 * with a constraints object; a flag set to null then falls back to the outer list again.
	 */
	private IElementListTemplateConstraints getOwnForUpdate()
	{
		if (list.getListTemplateConstraints() == null)
		{
			list.setListTemplateConstraints(new ElementListTemplateConstraints());
		}
		return list.getListTemplateConstraints();
	}

	/**
	 * Null unless the list is itself a page element whose parent is also a list, as with a list
	 * nested in a list.
	 */
	private IElementListTemplateConstraints getOuter()
	{
		if (list instanceof IPageElement)
		{
			IPageElementParent<?> parent = ((IPageElement) list).getParent();
			if (parent instanceof IPageElementList)
			{
				return ((IPageElementList<?>) parent).getEffectiveListTemplateConstraints();
			}
		}
		return null;
	}

	/**
	 * Example: own flag null and holding list's own flag FALSE gives FALSE; with no holding list
	 * it gives TRUE. Every getter here follows this same order.
	 */
	public Boolean getAllowEdit()
	{
		if (getOwn() != null && getOwn().getAllowEdit() != null)
			return getOwn().getAllowEdit();
		return getOuter() != null ? getOuter().getAllowEdit() : Boolean.TRUE;
	}

	public void setAllowEdit(Boolean allowEdit)
	{
		getOwnForUpdate().setAllowEdit(allowEdit);
	}

	public Boolean getAllowRemoval()
	{
		if (getOwn() != null && getOwn().getAllowRemoval() != null)
			return getOwn().getAllowRemoval();
		return getOuter() != null ? getOuter().getAllowRemoval() : Boolean.TRUE;
	}

	public void setAllowRemoval(Boolean allowRemoval)
	{
		getOwnForUpdate().setAllowRemoval(allowRemoval);
	}

	public Boolean getAllowReplacement()
	{
		if (getOwn() != null && getOwn().getAllowReplacement() != null)
			return getOwn().getAllowReplacement();
		return getOuter() != null ? getOuter().getAllowReplacement() : Boolean.TRUE;
	}

	public void setAllowReplacement(Boolean allowReplacement)
	{
		getOwnForUpdate().setAllowReplacement(allowReplacement);
	}

	public Boolean getAllowChangeBounds()
	{
		if (getOwn() != null && getOwn().getAllowChangeBounds() != null)
			return getOwn().getAllowChangeBounds();
		return getOuter() != null ? getOuter().getAllowChangeBounds() : Boolean.TRUE;
	}

	public void setAllowChangeBounds(Boolean allowChangeBounds)
	{
		getOwnForUpdate().setAllowChangeBounds(allowChangeBounds);
	}

	public Boolean getAllowCreation()
	{
		if (getOwn() != null && getOwn().getAllowCreation() != null)
			return getOwn().getAllowCreation();
		return getOuter() != null ? getOuter().getAllowCreation() : Boolean.TRUE;
	}

	public void setAllowCreation(Boolean allowCreation)
	{
		getOwnForUpdate().setAllowCreation(allowCreation);
	}

	public QName getEntityQName()
	{
		return ENTITY_QNAME;
	}

	/**
	 * Object.clone copies the field, so the copy still reads and writes the same list's
	 * constraints.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return super.clone();
	}
}

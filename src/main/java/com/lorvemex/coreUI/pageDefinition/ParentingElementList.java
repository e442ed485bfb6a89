/*
 * Keeps each page element's parent reference in step with its membership in this list. Inserting
 * an element points it at this list's parent, after first removing it from a different parent's
 * list, and removing an element clears its parent. JAXB fills the backing list directly, bypassing
 * these methods, so afterUnmarshal runs afterwards to set every child's parent and to reject
 * entries that did not unmarshal to page elements.
 */
package com.lorvemex.coreUI.pageDefinition;

import com.lorvemex.core.utilities.Logger;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlAdapter;

import org.w3c.dom.Element;

@XmlAccessorType(XmlAccessType.NONE)
@XmlType(name = "ParentingElementList",namespace = "http://www.lorvemex.com/core")
public class ParentingElementList<E extends IPageElement> extends AbstractList<E> implements Serializable
{
	private static final long serialVersionUID = 1L;
	private static final Logger logger = Logger.getLogger(ParentingElementList.class);

	@XmlTransient
	private IPageElementParent<?> parent = null;

	/**
	 * With lax=true JAXB builds registered element classes, while unrecognised tags arrive as DOM
	 * Element objects, which afterUnmarshal turns into an error.
	 */
	@XmlAnyElement(lax=true)
	private List<E> list = new ArrayList<E>();

	/**
	 * Create a ParentingElementList.
	 *
	 * @param parent The parent container for this list.
	 */
	public ParentingElementList(IPageElementParent<?> parent)
	{
		this.parent = parent;
	}

	/*
	 * For JAXB.
	 */
	private ParentingElementList()
	{
	}

	@Override
	public E get(int index)
	{
		return this.list.get(index);
	}

	@Override
	public int size()
	{
		return this.list.size();
	}

	@Override
	public E set(int index, E value)
	{
		setNewParent(value);
		return this.list.set(index, value);
	}

	@Override
	public boolean add(E value)
	{
		// The element is appended before its parent changes; adding an element that is already in
		// this list keeps both entries.
		if (this.list.add(value))
		{
			setNewParent(value);
			return true;
		}
		else
			return false;
	}

	@Override
	public void add(int index, E value)
	{
		// Here the parent is set before insertion, unlike in add(E).
		setNewParent(value);
		this.list.add(index, value);
	}

	@Override
	public E remove(int index)
	{
		E child = this.list.remove(index);
		// AbstractList's remove(Object) and iterator removal both route through this method, so
		// they also clear the parent.
		if (child != null)
			child.setParent(null);
		return child;
	}

	private void setNewParent(E value)
	{
		// Only an element owned by a different parent is detached; one already under this parent
		// is not removed from anywhere.
		if (value.getParent() != null && value.getParent() != this.parent)
		{
			try
			{
				// Remove this child from the previous parent's child list (if it still exists there).
				value.getParent().getElementsList().remove(value);
			}
			catch (Exception e)
			{
				// Ignore.
			}
		}
		// Must come after the removal: if the old list is a ParentingElementList, that removal
		// nulls the parent through remove(int).
		value.setParent(this.parent);
	}

	private void afterUnmarshal(Unmarshaller u, Object parent)
	{
		// JAXB passes the enclosing object as parent; the cast throws ClassCastException if it is
		// not an IPageElementParent.
		this.parent = (IPageElementParent<?>) parent;

		for (Object obj : this.list)
		{
			if (obj instanceof IPageElement)
				// Set the parent in each child element.
				((IPageElement) obj).setParent(this.parent);
			else if (obj instanceof Element)
				throw new ClassCastException("Cannot cast:" + obj.getClass().getName()
						+ " to IPageElement. Probably because the following is not registered in factories::"
						+ ((Element) obj).getTagName());
			else if (obj != null)
				throw new ClassCastException("Cannot cast:" + obj.getClass().getName() + " to IPageElement");
			else
				throw new ClassCastException("Cannot cast:null to IPageElement");
		}
	}

	/**
	 * Identity adapter: marshal and unmarshal both return the list unchanged.
	 */
	public static class Adapter<E extends IPageElement> extends XmlAdapter<ParentingElementList<E>, ParentingElementList<E>>
	{
		@Override
		public ParentingElementList<E> marshal(ParentingElementList<E> v) throws Exception
		{
			return v;
		}

		@Override
		public ParentingElementList<E> unmarshal(ParentingElementList<E> v) throws Exception
		{
			return v;
		}
	}
}

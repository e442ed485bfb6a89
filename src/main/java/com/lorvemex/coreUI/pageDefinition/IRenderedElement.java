package com.lorvemex.coreUI.pageDefinition;

/**
 * IRenderedElement interface represents a rendered element in a user interface. It provides methods for managing the
 * properties and behavior of a rendered element.
 * 
 *
 * @param <C> A user interface component.
 */
public interface IRenderedElement<C> {

	/**
	 * Get the {@link IPageElementHandler} for this rendered element.
	 * 
	 * @return The {@link IPageElementHandler} for this rendered element.
	 */
	IPageElementHandler<IPageElement, IPageRenderer<IPageRendererContext>, IPageRendererContext> getElementHandler();

	/**
	 * Set the {@link IPageElementHandler} for this rendered element.
	 * 
	 * @param elementHandler - The {@link IPageElementHandler}.
	 */
	void setElementHandler(
			IPageElementHandler<IPageElement, IPageRenderer<IPageRendererContext>, IPageRendererContext> elementHandler);

	/** Get the user interface component generated for this element. */
	C getComponent();

	/**
	 * Set the user interface component generated for this element.
	 * 
	 * @param component - The user interface component.
	 */
	void setComponent(C component);

	/** Get the {@link IPageElement} described by this rendered element. */
	IPageElement getElement();

	/**
	 * Set the {@link IPageElement} described by this rendered element.
	 * 
	 * @param element - The {@link IPageElement} to set.
	 */
	void setElement(IPageElement element);

	/**
	 * Determine if this element was created in response to an external influence.
	 * 
	 * @return <code>true</code> if this element was not created in direct response to the page definition.
	 *         <code>false</code> if this element was created in response to the page definition.
	 */
	boolean getExternalElement();

	/** Get the value of this element. */
	Object getInputValue();

	/** Determine if this element has a value. */
	boolean getHaveInputValue();

	/** Determine if this element is marked as hidden. */
	boolean getHiddenElement();

	/** Mark this element as hidden or not. */
	void setHiddenElement(boolean hiddenElement);

	/** Set the path for this element. */
	void setPath(String path);

	/** Get the path for this element. */
	String getPath();

	/** Get the absolute path for this element. */
	String getAbsolutePath();

	/** Set the absolute path for this element. */
	void setAbsolutePath(String absolutePath);

	/**
	 * Determines if this element and it's descendants should only be re-rendered if the page containing this element
	 * requires re-rendering.
	 * 
	 * @return <code>true</code> if this element should not be re-rendered when the page that contains this element is
	 *         re-rendered.<br>
	 *         <code>false</code> if this element should be re-rendered when the page that contains this element is
	 *         re-rendered.
	 **/
	boolean getRenderWhenNeeded();

	/** Determine if this element contains other elements. */
	boolean getIsContainingElement();

	/** Get the rendered element containing this element */
	IRenderedElement<?> getElementContainer();

	/** Set the rendered element containing this element */
	void setElementContainer(IRenderedElement<?> elementContainer);

	/** Get the parent rendered element of this element */
	IRenderedElement<?> getParentElement();

	/** Set the parent rendered element of this element */
	void setParentElement(IRenderedElement<?> parentElement);

	/** Determine if this element has been rendered. */
	boolean getRendered();

	/** Add a child to this element. */
	IRenderedElement<?> addChild(IRenderedElement<?> element, IPageRenderer<?> renderer);

	/** Remove a child from this element. */
	void removeChild(IRenderedElement<?> element);

	/** Get all children of this element. */
	IRenderedElements<RenderedElement<?>> getChildren();

	/** Determine if this element has children. */
	boolean hasChildren();

	/** Get the child of this element with a path that matches the provided string. */
	IRenderedElement<?> getChild(String elementPath);

	/** Get the descendant of this element with a path that matches the provided string. */
	IRenderedElement<?> getDescendant(String elementPath);

	/** Get the listener for this element. */
	Object getListener();

	/** Set the listener for this element. */
	void setListener(Object listener);

}

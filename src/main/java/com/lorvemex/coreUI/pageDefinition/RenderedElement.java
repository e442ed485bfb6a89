package com.lorvemex.coreUI.pageDefinition;

/**
 * What a renderer made for one page element: the handler that made it, its paths, the page
 * element and the user interface component (C) produced for it.
 *
 * @param <C> A user interface component.
 */
public class RenderedElement<C>
{
  /**
   * Every field is public and mutable; the no-argument constructor leaves each one null, or false
   * for externalElement.
   */
  public IPageElementHandler<IPageElement, IPageRenderer<IPageRendererContext>, IPageRendererContext> elementHandler = null;
  public String rendererPath = null;
  public String elementPath = null;
  public IPageElement element = null;
  public C component = null;
  /** True when the element was not made from the page definition but from outside. */
  public boolean externalElement = false;
  public Object listener = null;

  public RenderedElement()
  {
  }

  public RenderedElement(
      IPageElementHandler<IPageElement, IPageRenderer<IPageRendererContext>, IPageRendererContext> inElementHandler,
      String inRendererPath, String inElementPath, IPageElement inElement,
      C inResolvedElement, boolean inExternalElement, Object inListener)
  {
    // The five shared fields are set by the shorter constructor, which leaves externalElement
    // false and listener null.
    this(inElementHandler, inRendererPath, inElementPath, inElement, inResolvedElement);
    this.externalElement = inExternalElement;
    this.listener = inListener;
  }

  public RenderedElement(
      IPageElementHandler<IPageElement, IPageRenderer<IPageRendererContext>, IPageRendererContext> inElementHandler,
      String inRendererPath, String inElementPath, IPageElement inElement,
      C inResolvedElement)
  {
    this.elementHandler = inElementHandler;
    this.rendererPath = inRendererPath;
    this.elementPath = inElementPath;
    this.element = inElement;
    this.component = inResolvedElement;
  }
}

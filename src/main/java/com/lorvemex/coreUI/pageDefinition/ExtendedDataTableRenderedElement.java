/*
 * A RenderedElement that also carries two public fields, inputValues and haveInputValues, for
 * holding input values with the rendered element; its constructors only pass their arguments to
 * the matching superclass constructors.
 */
package com.lorvemex.coreUI.pageDefinition;

public class ExtendedDataTableRenderedElement<C> extends RenderedElement<C>
{
	/**
	 * Nothing in this class reads or sets these fields, so whoever fills inputValues must also set
	 * haveInputValues for the two to agree.
	 */
	public Object inputValues = null;
	public boolean haveInputValues = false;
	
	public ExtendedDataTableRenderedElement()
	{
		super();
	}

	/**
	 * @param inElementHandler
	 * @param inRendererPath
	 * @param inElementPath
	 * @param inElement
	 * @param inResolvedElement
	 * @param inExternalElement
	 * @param inListener
	 */
	public ExtendedDataTableRenderedElement(
			IPageElementHandler<IPageElement, IPageRenderer<IPageRendererContext>, IPageRendererContext> inElementHandler,
			String inRendererPath, String inElementPath, IPageElement inElement,
			C inResolvedElement, boolean inExternalElement, Object inListener)
	{
		super(inElementHandler, inRendererPath, inElementPath, inElement,
				inResolvedElement, inExternalElement, inListener);
	}

	/**
	 * @param inElementHandler
	 * @param inRendererPath
	 * @param inElementPath
	 * @param inElement
	 * @param inResolvedElement
	 */
	public ExtendedDataTableRenderedElement(
			IPageElementHandler<IPageElement, IPageRenderer<IPageRendererContext>, IPageRendererContext> inElementHandler,
			String inRendererPath, String inElementPath, IPageElement inElement,
			C inResolvedElement)
	{
		// Omits the external flag and listener, leaving them to the shorter superclass
		// constructor.
		super(inElementHandler, inRendererPath, inElementPath, inElement,
				inResolvedElement);
	}
	
	
}

package com.lorvemex.coreUI.pageDefinition;

import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.coreUI.prompts.IUIEvent;

import java.awt.Component;

/**
 * IPageElementHandlerUtils utility methods for page element handlers
 */
public interface IPageElementHandlerUtils<R extends IPageRenderer<C>, C extends IPageRendererContext>
{

    /**
     * Retrieve a string representation of the current renderer path.
     * @return The current renderer path.
     */
    public String getCurrentRenderPathId(C context, IPageElement pageElement);

    /**
     * Get associates rendered element for an element already rendered with the specified rendering path, or null if not.
     * @param rendererPath The renderer path of the associated rendered element.
     * @return The rendered element if one exists for the specified path.
     */
    public RenderedElement<?> getUsableRenderedElement(String rendererPath, R renderer, C context);

    /**
     * Create rendered element that record the renderer path, element path, page element, resolved element and external element indicator.
     * @param pageElement the page element
     * @param resolvedElement the component produced by rendering the element
     * @param external the element is created by an external source such as a FormLoader
     * @return The rendered element if one exists for the specified element.
     */
    public RenderedElement<?> newRenderedElement(IPageElement pageElement, Component resolvedElement, boolean external, Object listener, R renderer, C context);

    /**
     * Destroy the RenderedElement by clearing the internal references to allow garbage collection
     * and remove the rendered element from the registry.
     * 
     */
    public void destroyRenderedElement(RenderedElement<?> renderedElement, Component resolvedElement, R renderer, C context)
        throws RendererException;

    /**
     * Resolve a prompt output property expression to a value.
     * @param pageElement The page element.
     * @param propName The property name.
     * @param defValue The default property value if not defined.
     * @param context The renderer context.
     * @return The property value containing any expressions resolved to an object.
     */
    public Object getPropertyValue(IPageElement pageElement, String propName, Object defValue, R renderer, C context);

    /**
     * Set a property directly on an external component. If a field called applicationProcessData is found it will call
     * the setter with inputData, if a property matching propName is found it will call it with inPropValue, if a method
     * called propName is found it will be called and inPropValue passed as an argument.
     * @param inputData The source page input data.
     * @param propName The name of the property to set.
     * @param inPropValue The data to set as the property's value.
     */
    public void setPropertyValue(IApplicationProcessData inputData, RenderedElement<?> renderedElement, String propName, Object inPropValue, R renderer, C context);

    /**
     * Implement a component constraints.
     * @param renderedElement
     */
    public void setComponentConstraints(RenderedElement<?> renderedElement, R renderer, C context);

    /**
     * Raise event to the Prompt and a copy to any handler listening for such events registered with the Renderer under the
     * specified event name.
     * @param renderedElement
     * @param event
     */
    public void raiseEvent(RenderedElement<?> renderedElement, IUIEvent event, R renderer, C context);

}

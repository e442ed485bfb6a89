/*
 * Applies stylesheet styling to the children of an element list by asking
 * StyleSheetElementHandlerFactory for a handler for each child and passing it the same page
 * definition, context and stylesheet. Only the four-argument processElement does any work; the two
 * overrides without a stylesheet argument are empty.
 */
package com.lorvemex.coreUI.pageDefinition.preprocessor.stylesheet.handlers;

import com.lorvemex.coreUI.pageDefinition.IPageDefinition;
import com.lorvemex.coreUI.pageDefinition.IPageElement;
import com.lorvemex.coreUI.pageDefinition.IPageElementList;
import com.lorvemex.coreUI.pageDefinition.preprocessor.IPageDefinitionPreProcessorContext;
import com.lorvemex.coreUI.pageDefinition.preprocessor.stylesheet.IStyleSheetHandler;
import com.lorvemex.coreUI.pageDefinition.preprocessor.stylesheet.StyleSheetElementHandlerFactory;
import com.lorvemex.coreUI.web.css.IStyleSheet;

import java.util.List;

public class ElementListHandler implements IStyleSheetHandler<IPageElement> {

    @Override
    public void processElement(IPageElement element, IPageDefinition pageDefinition, IPageDefinitionPreProcessorContext context, IStyleSheet stylesheet) {
        // Elements that are not lists have no children to style, so they are ignored instead of
        // being cast.
        if (!(element instanceof IPageElementList)) {
            return;
        }
        processElementList(pageDefinition, context, ((IPageElementList) element).getElementsList(), stylesheet);
    }


    /**
     * Static, so it needs no handler instance; children are processed in list order, and an empty
     * list does nothing.
     */
    public static void processElementList(IPageDefinition pageDefinition, IPageDefinitionPreProcessorContext context, List<? extends IPageElement> elementList, IStyleSheet stylesheet) {
        for (IPageElement element : elementList) {

            IStyleSheetHandler handler = StyleSheetElementHandlerFactory.getHandler(element);

            // Children the factory has no handler for are skipped and left unstyled.
            if (handler == null) {
                continue;
            }

            handler.processElement(element, pageDefinition, context, stylesheet);
        }
    }


    @Override
    public void processElement(IPageElement element, IPageDefinition pageDefinition, IPageDefinitionPreProcessorContext context) {}


    @Override
    public void processExternalElement(IPageElement element, IPageDefinition pageDefinition, IPageDefinitionPreProcessorContext context) {}

}

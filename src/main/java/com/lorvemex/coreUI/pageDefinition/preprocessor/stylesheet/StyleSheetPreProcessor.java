/*
 * Styles a page definition from stylesheets whose names come from view data. isApplicable reports
 * whether a main stylesheet, or failing that a default one, resolves. process resolves and merges
 * the main, default and branding stylesheets. If a result exists, it passes the whole definition
 * to the window or page definition handler.
 */
package com.lorvemex.coreUI.pageDefinition.preprocessor.stylesheet;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.coreUI.pageDefinition.IPageDefinition;
import com.lorvemex.coreUI.pageDefinition.IWindowDefinition;
import com.lorvemex.coreUI.pageDefinition.preprocessor.IPageDefinitionPreProcessor;
import com.lorvemex.coreUI.pageDefinition.preprocessor.IPageDefinitionPreProcessorContext;
import com.lorvemex.coreUI.pageDefinition.preprocessor.stylesheet.handlers.BaseStyleSheetHandler;
import com.lorvemex.coreUI.pageDefinition.preprocessor.stylesheet.handlers.PageDefinitionStyleSheetHandler;
import com.lorvemex.coreUI.pageDefinition.preprocessor.stylesheet.handlers.WindowDefinitionStyleSheetHandler;
import com.lorvemex.coreUI.views.ViewException;
import com.lorvemex.coreUI.web.css.IStyleSheet;

public class StyleSheetPreProcessor extends BaseStyleSheetHandler implements IPageDefinitionPreProcessor {

    private static final Logger LOGGER = Logger.getLogger(StyleSheetPreProcessor.class);

    @Override
    public boolean isApplicable(IPageDefinition pageDefintion, IPageDefinitionPreProcessorContext context) {
        String stylesheetName = null;
        IStyleSheet stylesheet = null;
        // check for the main stylesheet name..
        try {
            stylesheetName = (String) super.getDataFromView(context, "lorvemex.StylesheetName");
            stylesheet = super.resolveStylesheet(context, null, stylesheetName);
            if (stylesheet != null) {
                // we've got a stylesheet so return true as we have something to apply
                return true;
            }
        } catch (ViewException | ApplicationProcessException e) {
            LOGGER.log(800, "Failed to resolve Stylesheet name for lorvemex.StylesheetName", e);
        }
        // did not find a stylesheet so check for a default one.
        String baseStyleSheetName = null;
        IStyleSheet baseStylesheet = null;
        try {
            baseStyleSheetName = (String) super.getDataFromView(context, "lorvemex.DefaultStylesheetName");
            baseStylesheet = super.resolveStylesheet(context, null, baseStyleSheetName);
        } catch (ViewException | ApplicationProcessException e) {
            LOGGER.log(800, "Failed to resolve Stylesheet name for lorvemex.DefaultStylesheetName", e);
        }
        return baseStylesheet != null;
    }

    @Override
    public void process(IPageDefinition pageDefinition, IPageDefinitionPreProcessorContext context) {

        // A null merged result means nothing is applied, and the definition is left untouched.
        IStyleSheet stylesheet = resolveAndMergeStylesheet(context, "lorvemex.StylesheetName", "lorvemex.DefaultStylesheetName", "lorvemex.BrandingStylesheet");
        if (stylesheet != null) {
            // We have a stylesheet, so try to see if we have something to apply
            if (pageDefinition instanceof IWindowDefinition) {
                WindowDefinitionStyleSheetHandler handler = WindowDefinitionStyleSheetHandler.INSTANCE;
                // The definition is passed twice, as the element to style and as the page
                // definition the handler receives alongside it.
                handler.processElement((IWindowDefinition) pageDefinition, pageDefinition, context, stylesheet);
            } else {
                PageDefinitionStyleSheetHandler<IPageDefinition> handler = PageDefinitionStyleSheetHandler.INSTANCE;
                handler.processElement(pageDefinition, pageDefinition, context, stylesheet);
            }
        }
    }
}

package com.lorvemex.coreUI.pageDefinition.preprocessor.stylesheet.handlers;

import com.lorvemex.core.el.ELUtils;
import com.lorvemex.core.entities.IEntity;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.coreUI.pageDefinition.IPageDefinition;
import com.lorvemex.coreUI.pageDefinition.IPageElement;
import com.lorvemex.coreUI.pageDefinition.IPageElementParent;
import com.lorvemex.coreUI.pageDefinition.RendererException;
import com.lorvemex.coreUI.pageDefinition.preprocessor.IPageDefinitionPreProcessorContext;
import com.lorvemex.coreUI.pageDefinition.preprocessor.stylesheet.IStyleSheetHandler;
import com.lorvemex.coreUI.pageDefinition.preprocessor.stylesheet.StyleSheetElementHandlerFactory;
import com.lorvemex.coreUI.web.css.IStyleBuilder;
import com.lorvemex.coreUI.web.css.IStyleSheet;
import com.lorvemex.coreUI.web.css.StylesheetUtil;

public abstract class BaseStyleSheetElementHandler<E extends IEntity> extends BaseStyleSheetHandler implements IStyleSheetHandler<E> {

    private static final Logger LOGGER = Logger.getLogger(BaseStyleSheetElementHandler.class);

    @Override
    public final void processElement(E element, IPageDefinition pageDefinition, IPageDefinitionPreProcessorContext context, IStyleSheet stylesheet) {
        // Only this overload goes on to process children; the two below style just the element
        // itself.
        IStyleBuilder style = resolveElementStyle(element, stylesheet, false, context);
        if (style != null) {
            try {
                applyStyle(element, false, pageDefinition, context, stylesheet, style);
            } catch (Exception ex) {
                LOGGER.log(1000, "Failed to apply styles", ex);
            }
        }
        // process any children in this element 
        processChildren(element, pageDefinition, context, stylesheet);
    }

    @Override
    public final void processElement(E element, IPageDefinition pageDefinition, IPageDefinitionPreProcessorContext context) {
        IStyleSheet stylesheet = resolveAndMergeStylesheet(context, "lorvemex.StylesheetName", "lorvemex.DefaultStylesheetName", "lorvemex.BrandingStylesheet");
        if (stylesheet != null) {
            IStyleBuilder style = resolveElementStyle(element, stylesheet, false, context);
            if (style != null) {
                try {
                    applyStyle(element, false, pageDefinition, context, stylesheet, style);
                } catch (Exception ex) {
                    LOGGER.log(1000, "Failed to apply styles", ex);
                }
            }
        }
    }

    @Override
    public final void processExternalElement(E element, IPageDefinition pageDefinition, IPageDefinitionPreProcessorContext context) {
        IStyleSheet stylesheet = resolveAndMergeStylesheet(context, "lorvemex.StylesheetName", "lorvemex.DefaultStylesheetName", "lorvemex.BrandingStylesheet");
        if (stylesheet != null) {
            // External elements pass true, which suppresses the tag style; class and id styles
            // still apply.
            IStyleBuilder style = resolveElementStyle(element, stylesheet, true, context);
            if (style != null) {
                try {
                    applyStyle(element, true, pageDefinition, context, stylesheet, style);
                } catch (Exception ex) {
                    LOGGER.log(1000, "Failed to apply styles", ex);
                }
            }
        }
    }

    /**
     * Returns the string specified by the styleClass attribute of the element
     */
    protected abstract String getStyleClass(E element);

    /**
     * Returns the string specified by the "id" attribute of the element
     */
    protected abstract String getElementId(E element);

    protected abstract void applyStyle(E element, boolean isExternalElement, IPageDefinition pageDefinition, IPageDefinitionPreProcessorContext context, IStyleSheet stylesheet, IStyleBuilder style) throws PropertyValidationException;

    /**
     * Resolves the styles that rely on the element type, styleClass and id to identify the style. This
     * method resolves the use of the "@ignoreElementStyle" keyword and does not apply the element style
     * if the styleClass begins with that keyword. This method will only resolve the element style if the element
     * is NOT an external element. If it is an external element all element styles should be ignored.
     */
    protected final IStyleBuilder resolveElementStyle(E element, IStyleSheet stylesheet, boolean isExternalElement, IPageDefinitionPreProcessorContext context) {
        return this.resolveElementStyle(element, stylesheet, isExternalElement, null, context);
    }

    protected IStyleBuilder resolveElementStyle(E element, IStyleSheet stylesheet, boolean isExternalElement, String pseudoClass, IPageDefinitionPreProcessorContext context) {
        // the element (tag) style, null if it is ignored or does not exist
        IStyleBuilder tagStyle = null;
        // resolve the style class
        String styleClass = getStyleClass(element);
        // see if "@ignoreElementStyle" has been used at the beginning of the styleclass and ignore element style if it is the case
        boolean ignoreElementStyle = isExternalElement;
        // The keyword counts only at position 0, and it is removed before the class lookup, e.g.
        // "@ignoreElementStyle big" becomes "big".
        if (styleClass != null && styleClass.indexOf("@ignoreElementStyle") == 0) {
            ignoreElementStyle = true;
            styleClass = styleClass.substring("@ignoreElementStyle".length()).trim();
        }
        // only add the element style if we should not ignore it..
        if (!ignoreElementStyle) {
            // create a style name
            String name = element.getEntityQName().getLocalPart();
            if (StringUtils.notEmpty(pseudoClass)) {
                // The pseudo-class is appended to each selector, e.g. a "button" tag with
                // pseudoClass "focus" looks up "button:focus".
                name += ":" + pseudoClass;
            }
            // resolve the actual style
            tagStyle = resolveStyle(stylesheet, name, context);
        }
        // will be null if no style class was specified
        IStyleBuilder classStyle = null;
        if (StringUtils.notEmpty(styleClass)) {
            if (StringUtils.notEmpty(pseudoClass)) {
                styleClass += ":" + pseudoClass;
            }
            // The class is resolved here and again inside resolveStyle; a failed evaluation
            // returns null, giving the lookup name ".null".
            styleClass = resolveStyleExpression(styleClass, context);
            classStyle = resolveStyle(stylesheet, "." + styleClass, context);
        }
        // will be null if no id was specified or no id style exists.
        IStyleBuilder idStyle = null;
        String elementId = getElementId(element);
        if (StringUtils.notEmpty(elementId)) {
            if (StringUtils.notEmpty(pseudoClass)) {
                elementId += ":" + pseudoClass;
            }
            idStyle = resolveStyle(stylesheet, "#" + elementId, context);
        }
        // Passed in tag, class, id order; any of the three may be null.
        return StylesheetUtil.mergeStyles(tagStyle, classStyle, idStyle);
    }

    protected IStyleBuilder resolveStyle(IStyleSheet stylesheet, String styleName, IPageDefinitionPreProcessorContext context) {

        styleName = resolveStyleExpression(styleName, context);
        return stylesheet.getStyle(styleName);
    }

    private String resolveStyleExpression(String styleName, IPageDefinitionPreProcessorContext context) {
        // check if it is an expression and return it if not.
        if (ELUtils.isExpression(styleName) && context != null && context.getEvaluator() != null) {
            try {
                styleName = context.getEvaluator().evaluateVariableOrExpression(styleName);
            } catch (RendererException e) {
                LOGGER.log(1000, "Exception while attempting to resolve stylename expression: " + styleName, e);
                // On evaluation failure this returns null rather than the original name.
                return null;
            }
        }
        return styleName;
    }

    protected void processChildren(E element, IPageDefinition pageDefinition, IPageDefinitionPreProcessorContext context, IStyleSheet stylesheet) {
        if (!(element instanceof IPageElementParent)) {
            // no children to be processed
            return;
        }
        // each child is styled by the handler the factory picks for it
        ElementListHandler.processElementList(pageDefinition, context, ((IPageElementParent<?>) element).getElementsList(), stylesheet);
    }

    protected void processPageElement(IPageElement element, IPageDefinition pageDefinition, IPageDefinitionPreProcessorContext context, IStyleSheet stylesheet) {

        IStyleSheetHandler<IPageElement> handler = StyleSheetElementHandlerFactory.getHandler(element);
        if (handler == null) {
            // nothing to do, just return;
            return;
        }
        handler.processElement(element, pageDefinition, context, stylesheet);
    }

    protected boolean parseBoolean(String value, boolean defaultValue) {
        try {
            // Boolean.parseBoolean does not throw, so a null or unrecognised value gives false and
            // defaultValue is never used.
            return Boolean.parseBoolean(value);
        } catch (Exception ex) {
            return defaultValue;
        }
    }

    protected int parseInt(String value, int defaultValue) {
        try {
            return Integer.parseInt(value);
        } catch (Exception ex) {
            return defaultValue;
        }
    }

    protected int parseSize(String value, int defaultValue) {
        try {
            // Only pixel values are accepted, e.g. "12px" gives 12 while "12em" or "12" gives
            // defaultValue; a null value is caught and also gives defaultValue.
            if (!value.endsWith("px")) {
                return defaultValue;
            }
            value = value.substring(0, value.length() - 2);
            return Integer.parseInt(value);
        } catch (Exception ex) {
            return defaultValue;
        }
    }

    protected float parseFloat(String value, float defaultValue) {
        try {
            return Float.parseFloat(value);
        } catch (Exception ex) {
            return defaultValue;
        }
    }

    /**
     * Maps CSS border style keywords to other style names; unknown values pass through unchanged,
     * and the comparison is case-sensitive.
     */
    protected String translateBorderStyle(String cssStyle) {
        if (cssStyle == null) {
            return null;
        } else if (cssStyle.equals("none")) {
            return "None";
        } else if (cssStyle.equals("solid")) {
            return "Line";
        } else if (cssStyle.equals("groove")) {
            return "EtchedLowered";
        } else if (cssStyle.equals("ridge")) {
            return "EtchedRaised";
        } else {
            return cssStyle;
        }
    }
}

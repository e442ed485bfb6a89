/*
 * Base styling for page elements. It gives the base handler each element's style class and id, and
 * copies text colour, background colour and image, opacity and visibility from the resolved style
 * onto the element. Subclasses call applyStyle first and then add their own properties. The
 * padding method is not called from this class; subclasses such as the panel handler use it to
 * read padding, given either as a shorthand list or as four separate sides, into the element's
 * padding object.
 */
package com.lorvemex.coreUI.pageDefinition.preprocessor.stylesheet.handlers;

import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.coreUI.pageDefinition.ElementPadding;
import com.lorvemex.coreUI.pageDefinition.IBorderElement;
import com.lorvemex.coreUI.pageDefinition.IElementPadding;
import com.lorvemex.coreUI.pageDefinition.IPageDefinition;
import com.lorvemex.coreUI.pageDefinition.IPageElement;
import com.lorvemex.coreUI.pageDefinition.preprocessor.IPageDefinitionPreProcessorContext;
import com.lorvemex.coreUI.web.css.IStyleBuilder;
import com.lorvemex.coreUI.web.css.IStyleSheet;
import com.lorvemex.coreUI.web.css.StyleBuilder;

public class PageElementHandler<E extends IPageElement> extends BaseStyleSheetElementHandler<E> {

    /**
     * Shared instance typed for any page element; the protected constructor still allows
     * subclasses.
     */
    public static final PageElementHandler<IPageElement> INSTANCE = new PageElementHandler<>();

    protected PageElementHandler() {}

    @Override
    protected String getStyleClass(E element) {
        return element.getStyleClass();
    }


    @Override
    protected String getElementId(E element) {
        return element.getId();
    }


    @Override
    protected void applyStyle(E element, boolean isExternalElement, IPageDefinition pageDefinition, IPageDefinitionPreProcessorContext context, IStyleSheet stylesheet, IStyleBuilder style) throws PropertyValidationException {

        String value = style.get(StyleBuilder.COLOR);
        if (StringUtils.notEmpty(value)) {
            element.setColour(value);
        }

        value = style.get(StyleBuilder.BACKGROUND.COLOR);
        if (StringUtils.notEmpty(value)) {
            // "none" clears the colour to null, "current" keeps whatever colour the element
            // already has, and any other value replaces it.
            if ("none".equals(value)) {
                element.setBackgroundColour(null);
            } else if (!"current".equals(value)) {
                element.setBackgroundColour(value);
            }
        }

        value = style.get(StyleBuilder.OPACITY);
        if (StringUtils.notEmpty(value)) {
            // Opacity only toggles a transparency flag: a value of 1 or more gives an opaque
            // background, while anything lower, such as 0.5, marks the background transparent.
            float transparency = parseFloat(value, 0F);
            if (transparency >= 1F) {
                element.setTransparentBackground(false);
            } else {
                element.setTransparentBackground(true);
            }
        }

        value = style.get(StyleBuilder.BACKGROUND.IMAGE);
        if (StringUtils.notEmpty(value)) {
            // Same rule as for the background colour: "none" clears the image and "current" keeps
            // it.
            if ("none".equals(value)) {
                element.setBackgroundImageURL(null);
            } else if (!"current".equals(value)) {
                element.setBackgroundImageURL(value);
            }
        }

        value = style.get(StyleBuilder.VISIBILITY);
        if (StringUtils.notEmpty(value)) {
            element.setVisible(parseBoolean(value, true));
        }

    }


    /**
     * Only elements that implement IBorderElement get padding. A non-empty padding shorthand wins,
     * and the single-side properties are then ignored; otherwise each side given on its own is
     * set, and the other sides keep their values.
     */
    protected void applyElementPaddingStyle(E element, boolean isExternalElement, IPageDefinition pageDefinition, IPageDefinitionPreProcessorContext context, IStyleSheet stylesheet, IStyleBuilder style) throws PropertyValidationException {
        if (element instanceof IBorderElement) {
            IBorderElement borderElement = (IBorderElement) element;
            String value = style.get(StyleBuilder.PADDING);
            if (StringUtils.notEmpty(value)) {
                // Follows the CSS order top, right, bottom, left, with each part read by
                // parseSize. For parts a and b, two values give top a, right b, bottom a, left b.
                // For a, b and c, three values give top a, right b, bottom c, left b. Parts after
                // the fourth are ignored.
                String[] valueArr = StringUtils.splitString(value);
                if (valueArr.length > 0) {
                    // An existing padding object is updated in place; a new one is created only
                    // when the element has none, and either way it is stored back on the element.
                    IElementPadding elementPadding = borderElement.getElementPadding();
                    if (elementPadding == null) {
                        elementPadding = new ElementPadding();
                    }
                    // A single value sets all four sides from the parsed top.
                    if (valueArr.length == 1) {
                        elementPadding.setTop(parseSize(valueArr[0], 0));
                        elementPadding.setRight(elementPadding.getTop());
                        elementPadding.setBottom(elementPadding.getTop());
                        elementPadding.setLeft(elementPadding.getTop());
                    } else if (valueArr.length == 2) {
                        elementPadding.setTop(parseSize(valueArr[0], 0));
                        elementPadding.setRight(parseSize(valueArr[1], 0));
                        elementPadding.setBottom(elementPadding.getTop());
                        elementPadding.setLeft(elementPadding.getRight());
                    } else if (valueArr.length == 3) {
                        elementPadding.setTop(parseSize(valueArr[0], 0));
                        elementPadding.setRight(parseSize(valueArr[1], 0));
                        elementPadding.setBottom(parseSize(valueArr[2], 0));
                        elementPadding.setLeft(elementPadding.getRight());
                    } else {
                        elementPadding.setTop(parseSize(valueArr[0], 0));
                        elementPadding.setRight(parseSize(valueArr[1], 0));
                        elementPadding.setBottom(parseSize(valueArr[2], 0));
                        elementPadding.setLeft(parseSize(valueArr[3], 0));
                    }

                    borderElement.setElementPadding(elementPadding);
                }
            } else {
                // Starts from the current padding, which may be null; a new object is created on
                // the first side that is present.
                IElementPadding elementPadding = borderElement.getElementPadding();
                value = style.get(StyleBuilder.PADDING.TOP);
                if (StringUtils.notEmpty(value)) {
                    if (elementPadding == null) {
                        elementPadding = new ElementPadding();
                    }
                    elementPadding.setTop(parseSize(value, 0));
                }

                value = style.get(StyleBuilder.PADDING.RIGHT);
                if (StringUtils.notEmpty(value)) {
                    if (elementPadding == null) {
                        elementPadding = new ElementPadding();
                    }
                    elementPadding.setRight(parseSize(value, 0));
                }

                value = style.get(StyleBuilder.PADDING.BOTTOM);
                if (StringUtils.notEmpty(value)) {
                    if (elementPadding == null) {
                        elementPadding = new ElementPadding();
                    }
                    elementPadding.setBottom(parseSize(value, 0));
                }

                value = style.get(StyleBuilder.PADDING.LEFT);
                if (StringUtils.notEmpty(value)) {
                    if (elementPadding == null) {
                        elementPadding = new ElementPadding();
                    }
                    elementPadding.setLeft(parseSize(value, 0));
                }

                // Padding is stored only if an object exists, so an element with no padding and no
                // side values stays without one.
                if (elementPadding != null) {
                    borderElement.setElementPadding(elementPadding);
                }
            }
        }
    }
}

/*
 * Maps CSS text-align and vertical-align values from a resolved style onto a table cell's
 * horizontal and vertical alignment, after the inherited element styling has run. Only a fixed set
 * of keywords is recognised; anything else leaves the cell's alignment as it was.
 */
package com.lorvemex.coreUI.pageDefinition.preprocessor.stylesheet.handlers;

import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.coreUI.pageDefinition.IPageDefinition;
import com.lorvemex.coreUI.pageDefinition.ITableCellElement;
import com.lorvemex.coreUI.pageDefinition.preprocessor.IPageDefinitionPreProcessorContext;
import com.lorvemex.coreUI.print.Alignment;
import com.lorvemex.coreUI.web.css.IStyleBuilder;
import com.lorvemex.coreUI.web.css.IStyleSheet;
import com.lorvemex.coreUI.web.css.StyleBuilder;

public class TableCellElementHandler<E extends ITableCellElement> extends PageElementHandler<E> {

  public static final TableCellElementHandler<ITableCellElement> INSTANCE = new TableCellElementHandler<ITableCellElement>();

  protected TableCellElementHandler() {
  }

  @Override
  protected void applyStyle(
          E element,
          boolean isExternalElement,
          IPageDefinition pageDefinition,
          IPageDefinitionPreProcessorContext context,
          IStyleSheet stylesheet,
          IStyleBuilder style)
          throws PropertyValidationException {

    super.applyStyle(element, isExternalElement, pageDefinition,
            context, stylesheet, style);

    String value = null;

    // Matching is exact and case-sensitive: "center" becomes Alignment.CENTRE, while "Center",
    // "justify" or a padded " left" match no branch and set nothing.
    value = style.get(StyleBuilder.TEXT_ALIGN);
    if (StringUtils.notEmpty(value)) {
      if (value.equals("left")) {
        element.setHorizontalAlignment(Alignment.LEFT);
      }
      else if (value.equals("center")) {
        element.setHorizontalAlignment(Alignment.CENTRE);
      }
      else if (value.equals("right")) {
        element.setHorizontalAlignment(Alignment.RIGHT);
      }
    }

    // Vertical values reuse the same Alignment type, so "middle" maps to CENTRE just as horizontal
    // "center" does, and a value such as "baseline" is ignored.
    value = style.get(StyleBuilder.VERTICAL_ALIGN);
    if (StringUtils.notEmpty(value)) {
      if (value.equals("top")) {
        element.setVerticalAlignment(Alignment.TOP);
      }
      else if (value.equals("middle")) {
        element.setVerticalAlignment(Alignment.CENTRE);
      }
      else if (value.equals("bottom")) {
        element.setVerticalAlignment(Alignment.BOTTOM);
      }
    }

  }
}

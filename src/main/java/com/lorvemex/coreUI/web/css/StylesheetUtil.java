/*
 * Merges a parent stylesheet with a theme stylesheet by adding the theme's rules to a clone of the
 * parent. mergeStylesheet walks the theme clone's selector map. For a selector found in both
 * sheets it calls mergeStyles to combine the two builders and writes the result back as text. It
 * then appends the theme's child styles and, if any theme rule was used, records both sheets'
 * paths. mergeStyles folds any number of builders into one and creates a new builder once a second
 * non-null input appears.
 */
package com.lorvemex.coreUI.web.css;

import com.lorvemex.core.utilities.Logger;
import com.lorvemex.coreUI.pageDefinition.preprocessor.IPageDefinitionPreProcessorContext;

import java.util.ArrayList;
import java.util.Map;

public class StylesheetUtil
{
  private static final Logger LOGGER = Logger.getLogger(StylesheetUtil.class);

  public static IStyleSheet mergeStylesheet(IPageDefinitionPreProcessorContext preProcessorContext, IStyleSheet parentStyleSheet, IStyleSheet themeStyleSheet)
  {
    IStyleSheet result = null;
    boolean merged = false;

    // If exactly one sheet is null, the other is returned as it is, without cloning. If both are
    // null, the clone call throws, and the catch below returns null.
    if ((parentStyleSheet == null) && (themeStyleSheet != null))
    {
      return themeStyleSheet;
    }
    else if ((themeStyleSheet == null) && (parentStyleSheet != null))
    {
      return parentStyleSheet;
    }

    try
    {
      // The casts require both sheets to be StyleSheet instances. Any other type throws
      // ClassCastException, which the catch turns into a null result.
      themeStyleSheet = (IStyleSheet) ((StyleSheet)themeStyleSheet).clone();

      result = (IStyleSheet) ((StyleSheet)parentStyleSheet).clone();
      for (Map.Entry<String, IStyleBuilder> entry : themeStyleSheet.getSelectorMap().entrySet())
      {
        IStyleBuilder newStyle;
        String currentSelector = entry.getKey();
        IStyleBuilder currentStyle = entry.getValue();
        if (currentStyle == null) continue;
        // This is set only when the theme has at least one non-null rule, so a theme without one
        // adds no paths.
        merged = true;

        if (result.getStyle(entry.getKey()) != null)
        {
          // The parent's style is passed first, so the theme's properties are imported after it.
          // The merged builder is then rendered to text and re-added under the same selector.
          newStyle = StylesheetUtil.mergeStyles(result.getStyle(entry.getKey()), currentStyle);
          result.addRule(currentSelector, newStyle.toString().trim());
        }
        else
        {
          result.addRule(currentSelector, currentStyle.toString().trim());
        }
      }

      if ((themeStyleSheet.getChildStyles() != null) && (!themeStyleSheet.getChildStyles().isEmpty()))
      {
        if (result.getChildStyles() == null)
        {
          result.setChildStyles(new ArrayList<>());
        }
        result.getChildStyles().addAll(themeStyleSheet.getChildStyles());
      }

      if (merged)
      {
        result.addPaths(themeStyleSheet.getPaths());
        result.addPaths(parentStyleSheet.getPaths());
      }
    }
    catch (Exception e)
    {
      // Any failure is logged at level 1000 and the method returns null instead of a partly merged
      // sheet.
      LOGGER.log(1000, "Failed to get stylesheet from prompt/view", e);
      return null;
    }

    return result;
  }

  /**
   * Null entries are skipped. A single non-null style is returned as the same object. On the
   * second non-null style, a new StyleBuilder imports both, and later styles go into that new
   * builder. For example, (null, a, b, c) gives a new builder that imported a, then b, then c. An
   * empty or all-null array gives null.
   */
  public static IStyleBuilder mergeStyles(IStyleBuilder... styles)
  {
    IStyleBuilder result = null;
    boolean merged = false;

    for (IStyleBuilder currentStyle : styles)
    {
      if (currentStyle == null) continue;

      if (result == null)
      {
        result = currentStyle;
      }
      else
      {
        if (merged)
        {
          result.importStyles(currentStyle);
        } else
        {
          IStyleBuilder copy = result;
          result = new StyleBuilder();
          result.importStyles(copy);
          result.importStyles(currentStyle);
          merged = true;
        }
      }
    }

    return result;
  }

}

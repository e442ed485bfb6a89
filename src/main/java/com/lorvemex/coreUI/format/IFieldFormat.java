/*
 * For one field, produces a java.text.Format and a hint-text pattern from the field's validation
 * data, a format string, the page renderer and the UI context. IFieldFormatFactory picks an
 * implementation using that same format string.
 */
package com.lorvemex.coreUI.format;

import com.lorvemex.core.validators.IFieldValidationData;
import com.lorvemex.coreUI.pageDefinition.IExtendedPageRendererContext;
import com.lorvemex.coreUI.pageDefinition.IPageRenderer;

import java.text.Format;

public interface IFieldFormat {

    public Format getFormat(IFieldValidationData validationData, String stringFormat, IPageRenderer<?> pageRenderer, IExtendedPageRendererContext uiContext);

    public String getHintTextPattern(IFieldValidationData validationData, String stringFormat, IPageRenderer<?> pageRenderer, IExtendedPageRendererContext uiContext);

}

/*
 * Returns the IFieldFormat that handles a given format string.
 */
package com.lorvemex.coreUI.format;

public interface IFieldFormatFactory {

    IFieldFormat getFieldFormater(String stringFormat);

}

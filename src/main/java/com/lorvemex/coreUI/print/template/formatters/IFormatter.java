/*
 * Declares the base contract for the currency, date, number and pad formatters. Each is both a
 * format and an entity, is given a data formatter, and turns any object into a string or fails
 * with a document format exception.
 */
package com.lorvemex.coreUI.print.template.formatters;

import com.lorvemex.core.entities.IEntity;
import com.lorvemex.core.xml.AnyTypeAdapter;
import com.lorvemex.coreUI.format.IDataFormatter;
import com.lorvemex.coreUI.format.IFormat;
import com.lorvemex.coreUI.print.DocumentFormatException;

import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * JAXB cannot bind an interface type directly, so this adapter annotation lets any implementation
 * be read from and written to XML through AnyTypeAdapter.
 */
@XmlJavaTypeAdapter(AnyTypeAdapter.class)
public interface IFormatter
  extends IFormat, IEntity
{
  public abstract void setDataFormatter(IDataFormatter dataFormatter);
  
  public abstract String format(Object value)
    throws DocumentFormatException;
}

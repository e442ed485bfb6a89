package com.lorvemex.coreUI.pageDefinition;

import javax.xml.bind.annotation.XmlType;

/**
 * A yes or no setting that may also be left to the default behaviour of the design (UNKNOWN).
 */
@XmlType(namespace="http://www.lorvemex.com/core", name="TriStateBoolean")
public enum TriStateBoolean
{
  TRUE,
  FALSE,
  /**
   * Callers must handle UNKNOWN separately from FALSE; it does not mean no.
   */
  UNKNOWN
}

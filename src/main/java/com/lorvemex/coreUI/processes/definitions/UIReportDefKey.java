/*
 * Identifies a report definition by its single ID. It exposes that ID through getPrimaryId,
 * setPrimaryId and getComponents, and its keyed entity QName points at UIReportDef's report
 * element. The constructors assign the ID directly, while the annotated setter is the path that
 * marks the key dirty; the ID field itself is excluded from the XML.
 */
package com.lorvemex.coreUI.processes.definitions;

import com.lorvemex.core.entities.BaseEntityKey;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.validators.Key;
import com.lorvemex.core.validators.Required;
import com.lorvemex.core.validators.ValidateString;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType (name = "UIReportDefKey", namespace = "http://www.lorvemex.com/core")
@XmlRootElement (name = UIReportDefKey.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class UIReportDefKey
  extends BaseEntityKey
  implements IUIReportDefKey
{
  /** A character that will not be escaped for use as a filename component. */
  public static final char REPORT_DEF_KEY_FILE_SEPARATOR = '_';

  private static final long serialVersionUID = 1L;

  /** Name used for the element when not part of another entity. */
  public static final String ENTITY_NAME = "reportKey";

  /** QName of element when not part of another entity. */
  public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

  @XmlTransient
  private String reportDefinitionId = "";

  public UIReportDefKey(String reportDefinitionId)
  {
    super();
    this.reportDefinitionId = reportDefinitionId;
  }

  public UIReportDefKey()
  {
    super();
  }

  // Declares the ID as required, part of the key and between 1 and MAX_REPORT_ID_LENGTH (50)
  // characters long.
  @Required @Key
  @ValidateString(minLength=1, maxLength=UIReportDef.MAX_REPORT_ID_LENGTH)
  public void setReportDefinitionId(String reportDefinitionId)
  {
    this.reportDefinitionId = reportDefinitionId;
    // Only this setter flags the change; assigning through the constructor does not.
    markDirty();
  }

  @Override
  public String getReportDefinitionId()
  {
    return reportDefinitionId;
  }

  protected String getPrimaryId()
  {
    return getReportDefinitionId();
  }

  protected void setPrimaryId(String primaryId)
    throws PropertyValidationException
  {
    // Delegates to the annotated setter, so a change made through the primary ID also marks the
    // key dirty.
    setReportDefinitionId(primaryId);
  }

  @Override
  public char getKeyFileSeparatorChar()
  {
    return REPORT_DEF_KEY_FILE_SEPARATOR;
  }

  @Override
  public QName getKeyedEntityQName()
  {
    return UIReportDef.ENTITY_QNAME;
  }

  public String[][] getComponents()
  {
    // One name/value pair; for a key built with "sales" this yields {{"reportDefinitionID",
    // "sales"}}.
    return new String[][] {
      {"reportDefinitionID", reportDefinitionId},
    };
  }

  public QName getEntityQName()
  {
    return ENTITY_QNAME;
  }

}

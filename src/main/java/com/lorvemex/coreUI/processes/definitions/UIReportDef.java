/*
 * Holds a report reference that JAXB binds from its fields as a report element: a required report
 * definition ID plus an optional name and comment. The report definition ID alone makes up the
 * key, so getKey and setKeyProperties convert between this object and a UIReportDefKey, while id
 * stays out of the XML.
 */
package com.lorvemex.coreUI.processes.definitions;

import com.lorvemex.core.entities.PropertyValidationException;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType (name = "UIReportDef", namespace = "http://www.lorvemex.com/core")
@XmlRootElement (name = UIReportDef.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class UIReportDef
  implements IUIReportDef
{
  private static final long serialVersionUID = 1L;

  public static final String ENTITY_NAME = "report";
  public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

  public static final int MAX_REPORT_ID_LENGTH = 50;

  // Not written to or read from the XML, so an unmarshalled object leaves it null until setId is
  // called.
  @XmlTransient
  private String id = null;

  @XmlElement(required = true)
  private String reportDefinitionId = "";

  private String name = "";

  private String comment = null;

  public String getReportDefinitionId()
  {
    return this.reportDefinitionId;
  }

  public void setReportDefinitionId(String reportDefinitionId)
          throws PropertyValidationException
  {
    this.reportDefinitionId = reportDefinitionId;
  }

  public void setName(String name)
          throws PropertyValidationException
  {
    this.name = name;
  }

  public String getName()
  {
    return name;
  }

  public String getComment()
  {
    return comment;
  }

  public void setComment(String comment)
  {
    this.comment = comment;
  }

  public QName getEntityQName()
  {
    return ENTITY_QNAME;
  }

  @Override
  public IUIReportDefKey getKey()
  {
    // Builds a new key on each call from the current report definition ID; name and comment play
    // no part in it.
    return new UIReportDefKey(reportDefinitionId);
  }

  @Override
  public void setKeyProperties(IUIReportDefKey key)
  {
    // A null key fails the instanceof test and leaves the ID as it was.
    if(key instanceof IUIReportDefKey)
    {
      this.reportDefinitionId = key.getReportDefinitionId();
    }
  }

  public String getId()
  {
    return id;
  }

  public void setId(String id)
  {
    this.id = id;
  }
}

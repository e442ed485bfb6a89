/*
 * Action definition whose extra state is an ordered list of data assignments. The list is excluded
 * from field binding and reaches XML through the private array accessor pair.
 * getDataAssignmentList and the marshalled dataAssignment elements therefore share one backing
 * list.
 */
package com.lorvemex.coreUI.processes.definitions;

import com.lorvemex.core.entities.IEntityList;
import com.lorvemex.core.entities.SimpleEntityList;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * Assign Action assigns values to the process data.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
    name = "UIAssignAction",
    namespace = "http://www.lorvemex.com/core",
    propOrder = {
        "dataAssignments"
    }
)
@XmlRootElement(name = UIAssignActionDef.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class UIAssignActionDef extends UIActionDef implements IUIAssignActionDef {
  private static final long serialVersionUID = 1L;
  /** The entity name. */
  public static final String ENTITY_NAME = "assignAction";
  /** The entity QName. */
  public static final QName ENTITY_QNAME = new QName(
      "http://www.lorvemex.com/core", ENTITY_NAME, "core"
  );
  /** The data assignments. */
  @XmlTransient
  private IEntityList<IDataAssignment> dataAssignments = new SimpleEntityList<>();


  @Override
  public List<IDataAssignment> getDataAssignmentList() {
    // Returns the backing collection itself rather than a copy, so any edit a caller makes changes
    // what is marshalled.
    return (List<IDataAssignment>) dataAssignments;
  }


  @XmlElement(name = "dataAssignment", type = DataAssignment.class)
  private DataAssignment[] getDataAssignments() {
    // The array is sized to the current count before getAsArray fills it, which gives JAXB one
    // dataAssignment element per entry.
    DataAssignment[] retVal = new DataAssignment[dataAssignments.size()];
    dataAssignments.getAsArray(retVal);
    return retVal;
  }


  @SuppressWarnings("unused")
  private void setDataAssignments(DataAssignment[] set) {
    // Used by JAXB during unmarshalling; the unused warning is suppressed because no code calls it
    // directly.
    dataAssignments.populateFromArray(set);
  }


  @Override
  public QName getEntityQName() {
    return ENTITY_QNAME;
  }
}

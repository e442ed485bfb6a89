/*
 * Identifies a transition by its ordered pair of source and target state ids, bound to XML by
 * field access in the core namespace. The public constructor rejects null ids, so equals, hashCode
 * and toString can read both fields. Direction matters: A to B and B to A are different keys.
 */
package com.lorvemex.coreUI.processes.definitions;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * Entity key for a state transition, combining the source and target state IDs.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
        name = StateTransitionKey.ENTITY_NAME,
        namespace = "http://www.lorvemex.com/core",
        propOrder = {"sourceStateID", "targetStateID",}
)
@XmlRootElement(name = StateTransitionKey.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class StateTransitionKey implements IStateTransitionKey {
  public static final String ENTITY_NAME = "StateTransitionKey";
  public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");
  private String sourceStateID;
  private String targetStateID;

  /**
   * Constructor for JAXB - do not use
   */
  StateTransitionKey() {
  }

  /**
   * Constructs a StateTransitionKey.
   *
   * @param sourceStateID source state
   * @param targetStateID target state
   */
  public StateTransitionKey(String sourceStateID, String targetStateID) {
    super();
    // These checks keep both ids non-null for any key built here; the JAXB constructor leaves them
    // null until unmarshalling sets the fields.
    if (sourceStateID == null) {
      throw new NullPointerException("Source state id cannot be null");
    }
    if (targetStateID == null) {
      throw new NullPointerException("Target state id cannot be null");
    }
    this.sourceStateID = sourceStateID;
    this.targetStateID = targetStateID;
  }

  public String getSourceStateID() {
    return this.sourceStateID;
  }

  public String getTargetStateID() {
    return this.targetStateID;
  }

  @Override
  public int hashCode() {
    // This parses as (source+1) XOR ((target+1) << 1), and the shift keeps swapped pairs apart.
    // For example, hashes 4 and 2 give 5^6=3, while 2 and 4 give 3^10=9. Overflow wraps silently,
    // which does no harm to a hash.
    return this.sourceStateID.hashCode() + 1 ^ (this.targetStateID.hashCode() + 1) << 1;
  }

  @Override
  public boolean equals(Object other) {
    // instanceof also rejects null, so no separate null check is needed.
    if (!(other instanceof StateTransitionKey)) {
      return false;
    }
    StateTransitionKey o = (StateTransitionKey) other;
    return (this.sourceStateID.equals(o.sourceStateID)) && (this.targetStateID.equals(o.targetStateID));
  }

  @Override
  public String toString() {
    return this.sourceStateID.toString() + ":" + this.targetStateID.toString();
  }

  public QName getEntityQName() {
    return ENTITY_QNAME;
  }
}

package com.lorvemex.coreUI.test.processTester;

import java.util.Objects;

/**
 * The key used to identify an action within a state.
 */
public class ActionKey {
  /**
   * Both fields may be null; equality and hash treat null as a value.
   */
  private String stateId;

  private String actionId;

  /**
   * ActionKey constructor.
   *
   * @param aStateId The state ID.
   * @param anActionId The action ID.
   */
  public ActionKey(String aStateId, String anActionId) {
    stateId = aStateId;
    actionId = anActionId;
  }

  /**
   * @return stateId.
   */
  public String getStateId() {
    return stateId;
  }

  /**
   * @return actionId.
   */
  public String getActionId() {
    return actionId;
  }

  /**
   * @return hashCode.
   */
  @Override
  public int hashCode() {
    // Uses the same two fields as equals, so equal keys hash alike and can be used in hash maps
    // and sets.
    return Objects.hash(actionId, stateId);
  }

  /**
   * @param obj The object to compare with.
   *
   * @return True if the object is the same as this action key object.
   */
  @Override
  public boolean equals(Object obj) {
    boolean result = false;

    if (this == obj) {
      result = true;
    } else if (obj == null) {
      result = false;
    } else if (!(obj instanceof ActionKey)) {
      result = false;
    } else {
      ActionKey other = (ActionKey) obj;
      result = (Objects.equals(actionId, other.actionId)
          && Objects.equals(stateId, other.stateId));
    }
    return result;
  }

}

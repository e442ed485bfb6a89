package com.lorvemex.coreUI.states;

import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessMetaData;
import com.lorvemex.coreUI.processes.IUIHandledEvent;

/**
 * Metadata for a state: which events it handles and the types of its state data.
 */
public interface IUIStateMetaData
    extends IApplicationProcessMetaData
{
  /**
   * Property names under which the handled events and state data types are stored.
   */
  public static final String HANDLED_EVENTS_PROPERTY = "handledEvents";
  public static final String STATE_DATA_PROPERTY = "stateDataTypes";

  /**
   * Gets all of the handled events for this state.
   *
   * @return an array of the handled events
   *
   */
  IUIHandledEvent[] getHandledEvents();

  /**
   * Sets all of the handled events for this state
   *
   * @param events an array of the handled events
   *
   */
  void setHandledEvents(IUIHandledEvent[] events);

  /**
   * The types of data this state holds.
   */
  IApplicationProcessDataType[] getStateDataTypes();

  /**
   * Replaces the types of data this state holds.
   */
  void setStateDataTypes(IApplicationProcessDataType[] dataTypes);

}

package com.lorvemex.coreUI.test.processTester;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.actions.UIEndProcessAction;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.IUIHandledEvent;
import com.lorvemex.coreUI.processes.IUIProcessLink;
import com.lorvemex.coreUI.processes.UIProcess;
import com.lorvemex.coreUI.processes.UIProcessException;
import com.lorvemex.coreUI.processes.definitions.IUIActionDef;
import com.lorvemex.coreUI.processes.definitions.IUIProcessDef;
import com.lorvemex.coreUI.processes.definitions.IUIStateDefKey;
import com.lorvemex.coreUI.processes.definitions.UIActionDef;
import com.lorvemex.coreUI.processes.definitions.UIEventLinkDef;
import com.lorvemex.coreUI.processes.definitions.UIProcessDef;
import com.lorvemex.coreUI.processes.definitions.UIStateDef;
import com.lorvemex.coreUI.states.IUIState;
import com.lorvemex.coreUI.states.UIState;

import java.util.ArrayList;
import java.util.List;

/**
 * A UI process that ends with a predefined outcome and output data.
 */
public class MockProcessExecution extends UIProcess {

  private static final long serialVersionUID = 1L;
  /**
   * Must not be null: MockAction reads its name when it executes.
   */
  private IApplicationProcessOutcome mockOutcome;
  private IApplicationProcessData mockOutputData;
  
  public MockProcessExecution(IApplicationProcessOutcome anOutcome, IApplicationProcessData anOutputData) {
    mockOutcome = anOutcome;
    mockOutputData = anOutputData;
    // Collects the types by iterating the given data, so anOutputData must not be null; an empty
    // data set yields empty output and state type arrays.
    List<IApplicationProcessDataType> types = new ArrayList<IApplicationProcessDataType>();
    for(IApplicationProcessDataType type : anOutputData) {
      types.add(type);
    }
    IApplicationProcessDataType[] mockOutputDataTypes = types.toArray(new IApplicationProcessDataType[types.size()]);
    IUIProcessDef mockDef = new UIProcessDef();
    mockDef.setFirstStateID("mock");
    // The same array of types is used for both the declared outputs and the state data types.
    mockDef.getMetaData().setOutputs(mockOutputDataTypes);
    mockDef.getMetaData().setStateDataTypes(mockOutputDataTypes);
    setDefinition(mockDef);
  }
  
  @Override
  public IUIState getState(IUIStateDefKey aStateKey) throws UIProcessException {
    // Ignores the key, so each lookup gets a fresh MockState.
    return new MockState();
  }

  @Override
  public IUIActionDef getActionDef(String anActionId) throws UIProcessException {
    // Returns a blank definition whatever the ID, so any action named by a link can be resolved.
    return new UIActionDef();
  }

  @Override
  protected IUIAction getProcessAction(IUIActionDef anActionDef)
      throws UIProcessException {
    // Ignores the definition, so every action the process runs is the ending MockAction.
    return new MockAction();
  }

  private class MockState extends UIState {
    private static final long serialVersionUID = 1L;

    public MockState() {
      try {
        setDefinition(new UIStateDef());
      } catch (UIProcessException e) {
      }
    }
    @Override
    protected IUIProcessLink enteringState(IUIState anOldState,
        IApplicationProcessData anInputData, IUIProcessLink aLink)
        throws UIProcessException {
      // Entering the state returns an event link at once instead of waiting for user input.
      return new UIEventLinkDef("mock","mock", "mock");
    }

    @Override
    protected IUIHandledEvent[] getHandledEvents() {
      // The state declares no handled events, no input types and no output types; each is returned
      // as null rather than as an empty array.
      return null;
    }

    @Override
    protected IApplicationProcessDataType[] getInputTypes() {
      return null;
    }

    @Override
    protected IApplicationProcessDataType[] getOutputTypes() {
      return null;
    }
    
  }

  private class MockAction extends UIEndProcessAction{

    private static final long serialVersionUID = 1L;

    @Override
    public IApplicationProcessOutcome execute(
        IApplicationProcessData anInputData,
        IApplicationProcessData anOutputData)
        throws UIProcessException, ApplicationProcessException {
      // Puts the stored data into the input data, not into anOutputData. The stored outcome's name
      // then goes under the outcome-name type before the inherited end-process execute runs.
      anInputData.addAll(mockOutputData);
      anInputData.setData(CoreUIDataTypes.OUTCOME_NAME_DATA, mockOutcome.getName());
      return super.execute(anInputData, anOutputData);
    }
    
  }


}

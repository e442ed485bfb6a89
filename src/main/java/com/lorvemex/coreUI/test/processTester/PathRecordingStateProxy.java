package com.lorvemex.coreUI.test.processTester;

import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.actions.IUIEndProcessAction;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.IUIProcessLink;
import com.lorvemex.coreUI.processes.definitions.IUIActionDef;
import com.lorvemex.coreUI.processes.definitions.IUIEventLinkDef;
import com.lorvemex.coreUI.processes.definitions.IUIOutcomeLinkDef;
import com.lorvemex.coreUI.states.IUIState;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Proxy class for {@link IUIState} that records the path taken through a
 * process when it is executed. This is achieved by intercepting calls to
 * {@link IUIState#enterState}, {@link IUIState#reenterState},
 * {@link IUIState#handleActionException} and {@link IUIState#executeAction}
 * and translating links returned to indicate actual events and outcomes that
 * are produced on the path.
 */
public class PathRecordingStateProxy implements InvocationHandler {
  /**
   * Shared across handlers and set once; a null enterStateMethod means none are set yet.
   */
  private static Method enterStateMethod;

  private static Method reenterStateMethod;

  private static Method handleActionExceptionMethod;

  private static Method executeActionMethod;

  private String stateId;

  private IUIState state;

  private ProcessPathBuilder pathBuilder;

  private PathRecordingStateProxy(String aStateId, IUIState aState,
      ProcessPathBuilder aProcessPathBuilder) {
    stateId = aStateId;
    state = aState;
    pathBuilder = aProcessPathBuilder;

    if (enterStateMethod == null) {
      initialiseMethods();
    }
  }

  private static void initialiseMethods() {
    try {
      enterStateMethod =
          IUIState.class.getMethod("enterState", IUIState.class);
      reenterStateMethod = IUIState.class.getMethod("reenterState");
      handleActionExceptionMethod =
          IUIState.class.getMethod("handleActionException", Throwable.class,
          IUIActionDef.class);
      executeActionMethod =
          IUIState.class.getMethod("executeAction", IUIAction.class);
    } catch (Exception e) {
      // A missing IUIState method is a setup failure, so it is rethrown unchecked.
      throw new RuntimeException(e);
    }
  }

  @Override
  public Object invoke(Object proxy, Method method, Object[] args)
      throws Throwable {
    if (method.equals(enterStateMethod) || method.equals(reenterStateMethod)) {
      // A thrown exception is unwrapped from its InvocationTargetException here, as in the
      // fallback branch below.
      IUIProcessLink link;
      try {
        link = (IUIProcessLink) method.invoke(state, args);
      } catch (InvocationTargetException e) {
        throw e.getCause();
      }
      if (link instanceof IUIEventLinkDef) {
        // Only event links are recorded; any other link type passes back untouched.
        pathBuilder.addStateEvent(stateId, ((IUIEventLinkDef) link).getEvent());
      }
      return link;
    } else if (method.equals(handleActionExceptionMethod)) {
      Throwable t = (Throwable) args[0];
      IUIActionDef actionDef = (IUIActionDef) args[1];
      // An event link is recorded against the state; an outcome link is recorded against the
      // failing action.
      IUIProcessLink link = state.handleActionException(t, actionDef);
      if (link instanceof IUIEventLinkDef) {
        pathBuilder.addStateEvent(stateId, ((IUIEventLinkDef) link).getEvent());
      } else if (link instanceof IUIOutcomeLinkDef) {
        pathBuilder.addActionOutcome(actionDef.getActionID(),
            ((IUIOutcomeLinkDef) link).getOutcome());
      }
      return link;
    } else if (method.equals(executeActionMethod)) {
      IUIAction action = (IUIAction) args[0];
      IApplicationProcessOutcome outcome = state.executeAction(action);
      // Records only a child process end reached through an end action; the outcome must not be
      // null.
      if (outcome.equals(CoreUIOutcomes.END_CALLED_PROCESS_OUTCOME)
          && action instanceof IUIEndProcessAction) {
        IUIEndProcessAction endProcessAction = (IUIEndProcessAction) action;
        // The end action doesn't record its output, so we do that here.
        pathBuilder.addActionResult(
            state.getProcess().getCallingAction().getDefinition().getActionID(),
            new SimpleActionResult(endProcessAction.getProcessOutcome(),
                state.getProcess().getOutputData()));
      }
      // Whatever is recorded, the real outcome is returned.
      return outcome;
    } else {
      try {
        return method.invoke(state, args);
      } catch (InvocationTargetException e) {
        // The state's own exception is rethrown, not the reflection wrapper.
        throw e.getCause();
      }
    }
  }

  /**
   * Creates a proxy for the state and returns it (cast to IUIState).
   * 
   * @param aStateId The ID of the state that is being wrapped by this proxy.
   * @param aState The state that is being wrapped by this proxy.
   * @param aPathBuilder The object to record the path to.
   *
   * @return The state proxy.
   */
  public static IUIState createProxy(String aStateId, IUIState aState,
      ProcessPathBuilder aPathBuilder) {
    PathRecordingStateProxy handler =
        new PathRecordingStateProxy(aStateId, aState, aPathBuilder);

    // Build array of interfaces that the object implements.
    Set<Class<?>> allInterfaces = new HashSet<Class<?>>();
    // Collects interfaces across the superclass chain, so the proxy still passes checks against
    // any interface of the state.
    for (Class<?> current = aState.getClass(); current != null; current =
        current.getSuperclass()) {
      allInterfaces.addAll(Arrays.asList(current.getInterfaces()));
    }
    Class<?>[] interfaces = allInterfaces.toArray(new Class[0]);

    // Create proxy instance and return cast to IUIState
    return (IUIState) Proxy.newProxyInstance(
        IUIState.class.getClassLoader(), interfaces, handler);
  }

}

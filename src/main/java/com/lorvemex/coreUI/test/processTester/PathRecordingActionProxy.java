package com.lorvemex.coreUI.test.processTester;

import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.actions.IUIEndProcessAction;
import com.lorvemex.coreUI.actions.IUIExecuteProcessAction;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Proxy class for {@link IUIAction} that records the path taken through an
 * action when it is executed. This is achieved by intercepting calls to
 * {@link IUIAction#execute} and outputting the outcome and output data returned
 * by the action, plus details if it ends the process, to the process path.
 */
public class PathRecordingActionProxy implements InvocationHandler {
  /**
   * Looked up once and shared by all handlers; a null value triggers the lookup.
   */
  private static Method executeMethod;

  private String actionId;

  private IUIAction action;

  private ProcessPathBuilder pathBuilder;

  private PathRecordingActionProxy(String anActionId,
      IUIAction anAction, ProcessPathBuilder aProcessPathBuilder) {
    actionId = anActionId;
    action = anAction;
    pathBuilder = aProcessPathBuilder;

    if (executeMethod == null) {
      initialiseMethods();
    }
  }

  private static void initialiseMethods() {
    try {
      executeMethod = IUIAction.class.getMethod("execute",
          IApplicationProcessData.class, IApplicationProcessData.class);
    } catch (Exception e) {
      // A missing execute method is a setup failure, so it is rethrown unchecked.
      throw new RuntimeException(e);
    }
  }

  @Override
  public Object invoke(Object proxy, Method method, Object[] args)
      throws Throwable {
    // Only execute is recorded; every other call goes straight to the wrapped action.
    if (method.equals(executeMethod)) {
      IApplicationProcessData inputData = (IApplicationProcessData) args[0];
      IApplicationProcessData outputData = (IApplicationProcessData) args[1];
      IApplicationProcessOutcome outcome =
          action.execute(inputData, outputData);
      
      IApplicationProcessOutcome reportedOutcome = outcome;
      if (action instanceof IUIEndProcessAction) {
        // An end action records the process outcome it ends with, not the outcome that execute
        // returned.
        reportedOutcome = ((IUIEndProcessAction) action).getProcessOutcome();
      } else if (action instanceof IUIExecuteProcessAction) {
        // Just record the child process path on the child's process.
        reportedOutcome = null;
      }
      // A null outcome records nothing, including the execute-process case above.
      if (reportedOutcome != null) {
        pathBuilder.addActionResult(actionId,
            new SimpleActionResult(reportedOutcome, outputData));
      }
      if (action instanceof IUIEndProcessAction) {
        // The action result is recorded before the process is marked ended.
        pathBuilder.endProcess();
      }
      // The caller gets the real outcome, not the reported one.
      return outcome;
    } else {
      try {
        return method.invoke(action, args);
      } catch (InvocationTargetException e) {
        // The action's own exception is rethrown, not the reflection wrapper.
        throw e.getCause();
      }
    }
  }

  /**
   * Creates a proxy for the action and returns it (cast to IUIAction).
   * 
   * @param anActionId The ID of the action that is being wrapped by this proxy.
   * @param anAction The action that is being wrapped by this proxy.
   * @param aPathBuilder The object to record the path to.
   *
   * @return The action proxy.
   */
  public static IUIAction createProxy(String anActionId, IUIAction anAction,
      ProcessPathBuilder aPathBuilder) {
    PathRecordingActionProxy handler =
        new PathRecordingActionProxy(anActionId, anAction, aPathBuilder);

    // Build array of interfaces that the object implements.
    Set<Class<?>> allInterfaces = new HashSet<Class<?>>();
    // Gathers interfaces from the whole class chain, so the proxy keeps every interface the action
    // implements, not only IUIAction.
    for (Class<?> current = anAction.getClass(); current != null; current =
        current.getSuperclass()) {
      allInterfaces.addAll(Arrays.asList(current.getInterfaces()));
    }
    // A set, so an interface declared at more than one level is listed once.
    Class<?>[] interfaces = allInterfaces.toArray(new Class[0]);

    // Create proxy instance and return cast to IUIAction
    return (IUIAction) Proxy.newProxyInstance(
        IUIAction.class.getClassLoader(), interfaces, handler);
  }

}

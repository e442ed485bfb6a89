/*
 * Declares an evaluator that holds input data, added by name, by declared type, as a whole
 * process-data set, with a scope, or paired with type declarations. It also holds an output target
 * that has its own type declarations. It evaluates expressions to strings, objects or a named
 * type, checks boolean expressions, and writes values back through an expression, with evaluation
 * failures raised as RendererException. An IUIActionRunner can be attached, and the underlying
 * IApplicationProcessELEvaluator is exposed.
 */
package com.lorvemex.coreUI.pageDefinition;

import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.el.IApplicationProcessELEvaluator;
import com.lorvemex.coreUI.processes.IUIActionRunner;

public interface IElementExpressionEvaluator
  {
  public void setActionExecutor(IUIActionRunner actionRunner);
  
  public void addInputData(String name, Object data);
  public void addInputData(IApplicationProcessDataType dataType, Object data);
  public void addInputData(IApplicationProcessData inputData);
  public void addInputData(String scope, IApplicationProcessData inputData);
  /**
   * This overload, like setOutputData, pairs process data with an array of declared data types.
   */
  public void addInputData(IApplicationProcessData inputData, IApplicationProcessDataType[] inputDataTypes);
  
  public void setOutputData(IApplicationProcessData outputData, IApplicationProcessDataType[] outputDataTypes);
  public IApplicationProcessData getOutputData();
  
  /**
   * defaultValue is the result for an empty expression; evaluation failures are raised as
   * RendererException.
   */
  public boolean checkBooleanExpression(String expression, IApplicationProcessData processData, boolean defaultValue) throws RendererException;
  
  /**
   * The three evaluation forms return a string, a raw object, or a value converted to a named type
   * string, and each throws RendererException.
   */
  public String evaluateVariableOrExpression(String expression) throws RendererException;
  public Object evaluateVariableOrExpressionToObject(String expression) throws RendererException;
  public Object evaluateVariableOrExpressionToType(String expression, String type) throws RendererException;
  
  /**
   * Assigns data to the given variable or expression and, unlike the evaluation methods, declares
   * no checked exception.
   */
  public void setVariableOrExpression(Object data, String expression);
  
  public IApplicationProcessELEvaluator getEvaluator();
  }

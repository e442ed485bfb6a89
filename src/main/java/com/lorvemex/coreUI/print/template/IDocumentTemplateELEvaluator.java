/*
 * Declares an expression-language evaluator for document templates that exposes its javax.el
 * ELContext. Expressions are evaluated to a String, a boolean or an Object, and each of these
 * methods declares ELException. The evaluator also keeps named input data, dynamic input data and
 * entity reference groups, each with add and remove methods. removeEntityReferenceGroup reports a
 * boolean result, and clear takes no arguments.
 */
package com.lorvemex.coreUI.print.template;

import com.lorvemex.core.el.IApplicationProcessELEvaluator;

import javax.el.ELContext;
import javax.el.ELException;

public interface IDocumentTemplateELEvaluator extends IApplicationProcessELEvaluator
{
   public ELContext getELContext();
   public String evaluateString(String expression) throws ELException;
   public boolean evaluateBoolean(String expression) throws ELException;
   public Object evaluate(String expression) throws ELException;
   public void putInputData(String name, Object  obj);
   public void removePutInputData(String name);
   public void putDynamicInputData(String name, Object obj);
   public void removePutDynamicInputData(String name);
   public Object getInputData(String inputName);
   public void removeInputData(String inputName);
   public void addEntityReferenceGroup(IEntityReferenceGroup entityReferenceGroup);
   public boolean removeEntityReferenceGroup(IEntityReferenceGroup entityReferenceGroup);
   public void clear();
}

/*
 * Declares a store of form errors. It keeps messages tied to a field, optionally narrowed by a
 * context, next to general messages not tied to any field. It can read them back per field, as
 * maps, as lists, or all together, and gives a count.
 */
package com.lorvemex.coreUI.processes;

import com.lorvemex.core.entities.IBrokenRule;

import java.util.List;
import java.util.Locale;
import java.util.Map;

public abstract interface IFormErrors
{
  public abstract void addFieldError(String field, String message);
  
  public abstract void addFieldErrorWithContext(String field, String context, String message);
  
  /**
   * Broken rules can be added one at a time or as a list, each with a chosen locale. The
   * deprecated overloads below take no locale.
   */
  public abstract void addFieldError(IBrokenRule brokenRule, Locale locale);
  
  @Deprecated
  public abstract void addFieldError(IBrokenRule brokenRule);
  
  public abstract void addFieldError(List<IBrokenRule> brokenRules, Locale locale);
  
  @Deprecated
  public abstract void addFieldError(List<IBrokenRule> brokenRules);
  
  public abstract String getFieldError(String field);
  
  public abstract String getFieldErrorWithContext(String field, String context);
  
  /**
   * getErrorMessage and getFieldError both take a field name, and they are declared as two
   * separate lookups.
   */
  public abstract String getErrorMessage(String field);
  
  public abstract String getErrorMessageWithContext(String field, String context);
  
  public abstract Map<String, String> getFieldErrors();
  
  public abstract Map<String, String> getFieldErrorsWithContext();
  
  /**
   * Takes a map shaped like the one getFieldErrors returns, keyed by field name with the message
   * as the value.
   */
  public abstract void addFieldErrors(Map<String, String> fieldErrors);
  
  public abstract void addErrorMessage(String message);
  
  public abstract List<String> getErrorMessages();
  
  public abstract void addErrorMessages(List<String> messages);
  
  public abstract List<String> getAllErrors();
  
  public abstract int size();
}

/*
 * State handed to page renderers and element validators through setContext: the prompt, an
 * expression evaluator, and the data formatter and parser.
 */
package com.lorvemex.coreUI.pageDefinition;

import com.lorvemex.coreUI.format.IDataFormatter;
import com.lorvemex.coreUI.format.IDataParser;
import com.lorvemex.coreUI.prompts.IPrompt;

public interface IPageRendererContext {
  IPrompt getPrompt();

  void setPrompt(IPrompt prompt);

  IElementExpressionEvaluator getEvaluator();

  void resetEvaluator();

  void setDataFormatter(IDataFormatter dataFormatter);

  IDataFormatter getDataFormatter();

  void setDataParser(IDataParser dataParser);

  IDataParser getDataParser();
}

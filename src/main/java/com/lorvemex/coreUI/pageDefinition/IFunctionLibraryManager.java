/*
 * Collects function libraries and exposes them to expression evaluation through a javax.el
 * FunctionMapper.
 */
package com.lorvemex.coreUI.pageDefinition;

import javax.el.FunctionMapper;

public interface IFunctionLibraryManager
{
  public void addLibrary(IFunctionLibrary library);

    public boolean hasLibraries();

  public FunctionMapper getFunctionMapper();
}

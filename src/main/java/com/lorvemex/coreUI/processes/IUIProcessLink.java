/*
 * Declares an empty marker type. IUIProcess, IUIProcessChangeLink and IUIProcessExceptionLink all
 * extend it, and many process steps return it.
 */
package com.lorvemex.coreUI.processes;

public abstract interface IUIProcessLink {}

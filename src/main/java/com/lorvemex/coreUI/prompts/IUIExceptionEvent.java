/*
 * Joins IUIEvent and IExceptionEvent into one type and adds no members.
 */
package com.lorvemex.coreUI.prompts;

import com.lorvemex.core.events.IExceptionEvent;

public interface IUIExceptionEvent
    extends IUIEvent, IExceptionEvent
{
}

/*
 * Marker type that adds no members to IUIEvent beyond a distinct type.
 */
package com.lorvemex.coreUI.prompts;

public interface IUIActionEvent
    extends IUIEvent
{
}

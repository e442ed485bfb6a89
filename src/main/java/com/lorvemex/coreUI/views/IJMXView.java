package com.lorvemex.coreUI.views;

/**
 * An interface for views that use JMX for updating data to the screen.
 */
public interface IJMXView extends IProcessView
{
}

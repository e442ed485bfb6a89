package com.lorvemex.coreUI.peripherals.scale;

/**
 * This interface defines the ScaleError event which is used 
 * to inform other loosely coupled components
 * of an error.
 */
public interface IScaleErrorEvent extends IScaleStatusEvent {
}

package com.lorvemex.coreUI.peripherals.scale;

/**
 * This interface defines the ScaleAtZero event which is used 
 * to inform other loosely coupled components
 * that the scale is at zero.
 */
public interface IScaleAtZeroEvent extends IScaleStatusEvent {
}

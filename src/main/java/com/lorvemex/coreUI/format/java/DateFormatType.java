package com.lorvemex.coreUI.format.java;

/**
 * Used by the {@link ExtendedDateFormat} to represent different date formats
 *
 */
public enum DateFormatType {
    /**
     * Format type which only represents the date
     */
    DATE,

    /**
     * Format type which only represents the time
     */
    TIME,

    /**
     * Format type which represents the date and time
     */
    DATE_TIME;
}

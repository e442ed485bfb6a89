package com.lorvemex.coreUI.calendar;

import com.lorvemex.core.entities.IEntity;

/**
 * Model for a calendar day view
 *
 */
public interface ICalendarDayViewModel
    extends IEntity
{
    ICalendarDayViewEntry[] getEntries();

    /**
     * Implementations may reorder the passed array.
     */
    void setEntries(ICalendarDayViewEntry[] entries);
}

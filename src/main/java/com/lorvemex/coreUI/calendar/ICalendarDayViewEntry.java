/*
 * Entity contract for one item in a calendar day: an identifier, optional start and end times, and
 * an arbitrary data payload.
 */
package com.lorvemex.coreUI.calendar;

import com.lorvemex.core.dates.LocalTime;
import com.lorvemex.core.entities.IEntity;

/**
 * Model interface for a calendar day view entry
 *
 */
public interface ICalendarDayViewEntry
    extends IEntity
{
    String getEntryId();

    void setEntryId(String entryId);

    LocalTime getStartTime();

    void setStartTime(LocalTime startTime);

    LocalTime getEndTime();

    void setEndTime(LocalTime endTime);

    Object getData();

    void setData(Object data);
}

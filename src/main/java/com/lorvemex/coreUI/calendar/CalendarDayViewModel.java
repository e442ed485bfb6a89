/*
 * JAXB-bound model for one calendar day that keeps its entries in order. setEntries sorts the
 * given array in place with CalendarDayViewEntryComparator before storing it, and getEntries
 * returns that same array. The order is by start time, then by end time, then by the description
 * of the entry's data.
 */
package com.lorvemex.coreUI.calendar;

import com.lorvemex.core.database.list.ISimpleListElement;
import com.lorvemex.core.dates.LocalTime;
import com.lorvemex.core.jaxb.WrappedArrayAdapter;

import java.util.Arrays;
import java.util.Comparator;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="CalendarDayViewModel", namespace="http://www.lorvemex.com/core")
@XmlRootElement(name=CalendarDayViewModel.ENTITY_NAME, namespace="http://www.lorvemex.com/core")
public class CalendarDayViewModel 
    implements ICalendarDayViewModel
{
    private static final long serialVersionUID = 1L;

    public static final String ENTITY_NAME = "calendarDayViewModel";
    public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");
    
    /**
     * With field access, unmarshalling writes this array directly, so entries read from XML do not
     * go through the sort in setEntries.
     */
    @XmlJavaTypeAdapter(WrappedArrayAdapter.class)
    private ICalendarDayViewEntry[] entries;

    @Override
    public ICalendarDayViewEntry[] getEntries() {
        return this.entries;
    }

    /**
     * Sorts the caller's own array, so the caller sees the new order. A null array makes
     * Arrays.sort throw NullPointerException, and entries with equal keys keep their relative
     * order.
     */
    @Override
    public void setEntries(ICalendarDayViewEntry[] entries) {
        // sort entries before we save them
        Arrays.sort(entries, new CalendarDayViewEntryComparator());
        this.entries = entries;
    }

    @Override
    public QName getEntityQName() {
        return ENTITY_QNAME;
    }

    /*
     * Sorts entries by start time asc, by end time asc, by name asc
     */
    private class CalendarDayViewEntryComparator implements Comparator<ICalendarDayViewEntry> {
        public int compare(ICalendarDayViewEntry left, ICalendarDayViewEntry right) {
            LocalTime ls = left.getStartTime();
            LocalTime rs = right.getStartTime();
            int d = 0;
            // Two null start times count as equal and fall through to the end times; a single null
            // is passed to compareTo on the other side.
            if (ls != null) {
                d = ls.compareTo(rs);
            } else if (rs != null) {
                // reverse order
                d = -rs.compareTo(ls);
            }
            
            if (d != 0) {
                return d;
            }

            LocalTime le = left.getEndTime();
            LocalTime re = right.getEndTime();
            if (le != null) {
                d = le.compareTo(re);
            } else if (re != null) {
                // opposite order
                d = -re.compareTo(le);
            }
            
            if (d != 0) {
                return d;
            }
            
            Object ld = left.getData();
            Object rd = right.getData();
            
            // Names come only from data implementing ISimpleListElement; any other data counts as
            // unnamed.
            String leftName = null;
            String rightName = null;
            if (ld instanceof ISimpleListElement) {
                leftName = ((ISimpleListElement)ld).getDescription();
            }
            if (rd instanceof ISimpleListElement) {
                rightName = ((ISimpleListElement)rd).getDescription();
            }
            if (leftName != null) {
                // Named entries sort after unnamed ones. With equal times, a left entry named A
                // against right data that is not a list element gives 1, and two unnamed entries
                // compare as 0.
                return rightName == null ? 1 : leftName.compareTo(rightName);
            } else if (rightName != null) {
                // entries without a name come first
                return -1;
            } 
            
            return 0;
        }
    }
}

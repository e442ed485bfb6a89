package com.lorvemex.coreUI.resources;

import com.lorvemex.core.resources.IMessageResourceBundle;

import java.util.ListResourceBundle;

/**
 * Message resource bundle class holding the labels for duration input.
 */
public class UIInputDurationMessages
    extends ListResourceBundle
    implements IMessageResourceBundle
{
    /** The base name for the message resource bundle. */
    public static final String BASE_NAME = UIInputDurationMessages.class.getName();

    /*
     * The following keys are used to populate the contents of the resource bundle. You should NOT translate them, but
     * are used by the program code.
     * *NO TRANSLATE*
     */

    /** *NO TRANSLATE* Short Years Label. */
    public static final String SHORT_YEARS_LABEL = "Short.Years.Label";

    /** *NO TRANSLATE* Short Months Label. */
    public static final String SHORT_MONTHS_LABEL = "Short.Months.Label";

    /** *NO TRANSLATE* Short Days Label. */
    public static final String SHORT_DAYS_LABEL = "Short.Days.Label";

    /** *NO TRANSLATE* Short Hours Label. */
    public static final String SHORT_HOURS_LABEL = "Short.Hours.Label";

    /** *NO TRANSLATE* Short Minutes Label. */
    public static final String SHORT_MINUTES_LABEL = "Short.Minutes.Label";

    /** *NO TRANSLATE* Short Seconds Label. */
    public static final String SHORT_SECONDS_LABEL = "Short.Seconds.Label";
    
    /** *NO TRANSLATE* Long Years Label. */
    public static final String LONG_YEARS_LABEL = "Long.Years.Label";

    /** *NO TRANSLATE* Long Months Label. */
    public static final String LONG_MONTHS_LABEL = "Long.Months.Label";

    /** *NO TRANSLATE* Long Days Label. */
    public static final String LONG_DAYS_LABEL = "Long.Days.Label";

    /** *NO TRANSLATE* Long Hours Label. */
    public static final String LONG_HOURS_LABEL = "Long.Hours.Label";

    /** *NO TRANSLATE* Long Minutes Label. */
    public static final String LONG_MINUTES_LABEL = "Long.Minutes.Label";

    /** *NO TRANSLATE* Long Seconds Label. */
    public static final String LONG_SECONDS_LABEL = "Long.Seconds.Label";

    /**
     * Get the contents of the message multidimensional array. The array contains two dimensional arrays containing the KEY
     * and Message code. {Key, Message}
     * 
     * @see java.util.ListResourceBundle#getContents()
     */
    @Override
    public Object[][] getContents()
    {
        // The short labels differ only in case between "M" for months and "m" for minutes, and
        // "D"/"h"/"s" likewise. Translations must keep months and minutes distinct, or durations
        // such as 1M and 1m read the same.
        return contents;
    }

    /** Store the message argument array. */
    private Object[][] contents = new Object[][]
        {
            { SHORT_YEARS_LABEL, "Y" },
            { SHORT_MONTHS_LABEL, "M" },
            { SHORT_DAYS_LABEL, "D" },
            { SHORT_HOURS_LABEL, "h" },
            { SHORT_MINUTES_LABEL, "m" },
            { SHORT_SECONDS_LABEL, "s" },
            { LONG_YEARS_LABEL, "Years" },
            { LONG_MONTHS_LABEL, "Months" },            
            { LONG_DAYS_LABEL, "Days" },            
            { LONG_HOURS_LABEL, "Hours" },            
            { LONG_MINUTES_LABEL, "Minutes" },            
            { LONG_SECONDS_LABEL, "Seconds" }};
}

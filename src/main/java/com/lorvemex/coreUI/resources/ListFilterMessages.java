package com.lorvemex.coreUI.resources;

import com.lorvemex.core.resources.IMessageResourceBundle;

import java.util.ListResourceBundle;

/**
 * Resource bundle for list filter panel text. The *LANGUAGE* keys are the same as their string
 * values, so a key can double as its resource name. The filter entity name keys carry fully
 * qualified class names plus ".Name".
 */
public class ListFilterMessages extends ListResourceBundle implements IMessageResourceBundle {
    /** The base name for the message resource bundle. */
    public static final String BASE_NAME = ListFilterMessages.class.getName();


    /*
     * Keys passed to getMessage. If these are passed to getResource, then the name should be the same as the string.
     * *LANGUAGE*
     */
    /** *LANGUAGE* Text shown for the Apply Filters button. */
    public static final String APPLY_FILTERS = "APPLY_FILTERS";

    /** *LANGUAGE* Text shown for the Reset Filters button. */
    public static final String RESET_FILTERS = "RESET_FILTERS";

    /** *LANGUAGE* Text shown for the Next Link link. */
    public static final String NEXT_LINK = "NEXT_LINK";

    /** *LANGUAGE* Text shown for the Page Size */
    public static final String PAGE_SIZE = "PAGE_SIZE";

    /** *NO TRANSLATE* Entity name for DeviceFilter. */
    public static final String DEVICE_FILTER_NAME = "com.lorvemex.filters.DeviceFilter.Name";

    /** *NO TRANSLATE* Entity name for GroupFilter. */
    public static final String GROUP_FILTER_NAME = "com.lorvemex.filters.GroupFilter.Name";

    /** *NO TRANSLATE* Entity name for LocationFilter. */
    public static final String LOCATION_FILTER_NAME = "com.lorvemex.filters.LocationFilter.Name";

    /** *NO TRANSLATE* Entity name for ProductFilter. */
    public static final String PRODUCT_FILTER_NAME = "com.lorvemex.filters.ProductFilter.Name";

    /** *NO TRANSLATE* Entity name for RoleFilter. */
    public static final String ROLE_FILTER_NAME = "com.lorvemex.filters.RoleFilter.Name";

    /** *NO TRANSLATE* Entity name for TenderFilter. */
    public static final String TENDER_FILTER_NAME = "com.lorvemex.filters.TenderFilter.Name";

    /** *NO TRANSLATE* Entity name for UserFilter. */
    public static final String USER_FILTER_NAME = "com.lorvemex.filters.UserFilter.Name";

    /** *NO TRANSLATE* Entity name for MenuSetFilter. */
    public static final String MENU_SET_FILTER_NAME = "com.lorvemex.filters.MenuSetFilter.Name";

    /** *LANGUAGE* Text shown for the count matching documents button. */
    public static final String COUNT_MATCHING_DOCUMENTS = "COUNT_MATCHING_DOCUMENTS";

    /** *NO TRANSLATE* Name of the privilege which allows counting matching documents. */
    public static final String COUNT_MATCHING_RECORDS_PRIVILEGE_NAME = "lorvemex.inboundDocumentViewer.AllowCountingMatchingRecords.Name";

    /** *NO TRANSLATE* Description of the privilege which allows counting matching documents. */
    public static final String COUNT_MATCHING_RECORDS_PRIVILEGE_DESCRIPTION = "lorvemex.inboundDocumentViewer.AllowCountingMatchingRecords.Description";

    /** *LANGUAGE* Text shown for next day link. */
    public static final String NEXT_DAY = "NEXT_DAY";
    
    /** *LANGUAGE* Text shown for previous day link. */
    public static final String PREVIOUS_DAY = "PREVIOUS_DAY";

    /** *LANGUAGE* Text shown for the 'Starts With' filter operation. */
    public static final String STARTS_WITH = "STARTS_WITH";

    /** *LANGUAGE* Text shown for the 'Ends With' filter operation. */
    public static final String ENDS_WITH = "ENDS_WITH";

    /** *LANGUAGE* Text shown for the 'Equals' filter operation. */
    public static final String EQUALS = "EQUALS";

    /** *LANGUAGE* Text shown for the 'Contains' filter operation. */
    public static final String CONTAINS = "CONTAINS";

    /** *LANGUAGE* Text shown for the 'Greater Than' filter operation. */
    public static final String GREATER_THAN = "GREATER_THAN";

    /** *LANGUAGE* Text shown for the 'Greater Than or Equals' filter operation. */
    public static final String GREATER_THAN_OR_EQUALS = "GREATER_THAN_OR_EQUALS";

    /** *LANGUAGE* Text shown for the 'Less Than' filter operation. */
    public static final String LESS_THAN = "LESS_THAN";

    /** *LANGUAGE* Text shown for the 'Less Than or Equals' filter operation. */
    public static final String LESS_THAN_OR_EQUALS = "LESS_THAN_OR_EQUALS";

    /** *LANGUAGE* Text shown for the 'Not Equals' filter operation. */
    public static final String NOT_EQUALS = "NOT_EQUALS";

    /** *LANGUAGE* Text shown for the 'In' filter operation. */
    public static final String IN = "IN";

    /** *LANGUAGE* Text shown for the 'Not In' filter operation. */
    public static final String NOT_IN = "NOT_IN";

    /** *LANGUAGE* Text shown for the Click to populate text in the filter panel. */
    public static final String CLICK_TO_POPULATE = "CLICK_TO_POPULATE";

    /** *LANGUAGE* Text shown for the device default text in the filter panel. */
    public static final String DEVICE_DEFAULT = "DEVICE_DEFAULT";    

    /** *LANGUAGE* Text shown for load error */
    public static final String FAILED_TO_LOAD_FILTERS = "FAILED_TO_LOAD_FILTERS";

    /**
     * Get the contents of the message multidimensional array. The array contains two dimensional arrays
     * containing the KEY and Message code. {Key, Message}
     * 
     * @see java.util.ListResourceBundle#getContents()
     */
    @Override
    public Object[][] getContents() {
        // Each row is a {key, message} pair. A null key or value in any row makes
        // ListResourceBundle throw a NullPointerException when it builds its lookup table. A
        // duplicate key silently replaces the earlier row.
        return contents;
    }

    /** Store the message argument array. */
    private Object[][] contents = { { "RESOURCE_FRIENDLY_NAME", "List Filter" },

            { APPLY_FILTERS, "Apply Filters" },
            { RESET_FILTERS, "Reset Filters" },
            { NEXT_LINK, "Next" },
            { PAGE_SIZE, "Page Size" },
            // TRANSLATORS: The code will contain additional Filter Keys - thus it is bypassing the LANGUAGE check

            { COUNT_MATCHING_DOCUMENTS, "Count Matching Documents" },
            { COUNT_MATCHING_RECORDS_PRIVILEGE_NAME, "Count matching  documents" },
            { COUNT_MATCHING_RECORDS_PRIVILEGE_DESCRIPTION, "The user can count documents matching the filter" },

            { DEVICE_FILTER_NAME, "Device ID" },
            { GROUP_FILTER_NAME, "Hierarchy ID" },
            { LOCATION_FILTER_NAME, "Location ID" },
            { PRODUCT_FILTER_NAME, "Product ID" },
            { ROLE_FILTER_NAME, "Role ID" },
            { USER_FILTER_NAME, "User ID" },
            { TENDER_FILTER_NAME, "Tender Type" },
            { MENU_SET_FILTER_NAME, "Menu Set" },

            { STARTS_WITH, "Starts With" },
            { ENDS_WITH, "Ends With" },
            { EQUALS, "Equals" },

            { CONTAINS, "Contains" },
            { GREATER_THAN, "Greater Than" },
            { GREATER_THAN_OR_EQUALS, "Greater Than or Equals" },
            { LESS_THAN, "Less Than" },
            { LESS_THAN_OR_EQUALS, "Less Than or Equals" },
            { NOT_EQUALS, "Not Equals" },
            { IN, "In" },
            { NOT_IN, "Not In" },

            { CLICK_TO_POPULATE, "Click to populate..." },
            { DEVICE_DEFAULT, "Device Default" },
            
            { FAILED_TO_LOAD_FILTERS, "There was an error retrieving the filter data." },
           
            // TRANSLATORS: the link in the list filter which goes to the next day.
            { NEXT_DAY, "Next Day" },
            
            // TRANSLATORS: the link in the list filter which goes to the previous day.
            { PREVIOUS_DAY, "Previous Day" } };
}

package com.lorvemex.coreUI.web.urlMapping;

import java.util.Comparator;

/**
 * Sorts by prefix first; within the same prefix, mappings with no pattern come first, then higher
 * priority, then pattern text.
 */
public class UrlMappingComparator implements Comparator<IUrlMapping> {

    @Override
    public int compare (IUrlMapping left, IUrlMapping right) {

        int compare = left.getUrlPrefix().compareTo(right.getUrlPrefix());

        if (compare == 0)
        {
            // The URL prefixes are the same, next compare the URL pattern.
            if (left.getUrlPattern().length() == 0)
            {
                if (right.getUrlPattern().length() != 0)
                {
                    compare = -1;
                }
            }
            else
            {
                if (right.getUrlPattern().length() == 0)
                {
                    compare = 1;
                }
                else
                {
                    int leftPriority = left.getUrlPatternPriority();
                    int rightPriority = right.getUrlPatternPriority();
                    // We try to order in decending order on priority so higher priority URL patterns
                    // appear first.
                    compare = leftPriority == rightPriority ? 0 : leftPriority > rightPriority ? -1 : 1;

                    if (compare == 0)
                    {
                        compare = left.getUrlPattern().compareTo(right.getUrlPattern());
                    }
                }
            }
        }

        return compare;
    }

}

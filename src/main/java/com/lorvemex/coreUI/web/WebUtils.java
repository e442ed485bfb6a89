package com.lorvemex.coreUI.web;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Class to provide convenience methods for manipulating web related data
 */
public class WebUtils
{

    public static final String MOZILLA_AGENT = "Mozilla";
    public static final String OPERA_AGENT = "Opera";
    public static final String MSIE_6_AGENT = "MSIE_6.0";
    public static final String MSIE_7_AGENT = "MSIE_7.0";
    public static final String MSIE_8_AGENT = "MSIE_8.0";
    /**
     * Holds the same value as the MSIE 8 constant, so IE 9 agents are reported exactly as IE 8.
     */
    public static final String MSIE_9_AGENT = "MSIE_8.0";
    public static final String SAFARI_AGENT = "Safari";
    public static final String CHROME_AGENT = "Chrome";
    public static final String MSIE_11_AGENT = "MSIE_11.0";

    public static final String WINDOWS_OS = "WINDOWS";
    public static final String LINUX_OS = "LINUX";
    public static final String MAC_OS = "MAC";
    public static final String IOS_OS = "IOS";
    public static final String ANDROID_OS = "ANDROID";

    private static final String HTC_DESIREHD = "HTC_DesireHD";

    // map of part of the user agent string with the user agent we want to return
    private static Map<String, String> userAgentMap = new LinkedHashMap<String, String>();

    // map of the part of the user agent string with the operating system we will return
    private static Map<String, String> operatingSystemMap = new LinkedHashMap<String, String>();

    static
    {
        // The maps are filled once, when the class loads, and are not changed afterwards.
        populateMaps();
    }

    /**
     * Helper method to populate the user agent and operating system maps.
     */
    private static void populateMaps()
    {
        // put entries into the user agent map, we have to check for chrome first
        // as well since chrome includes Safari so for Chrome we return Chrome,
        // otherwise for Safari we return Safari.
        userAgentMap.put("chrome", CHROME_AGENT);
        // Insertion order matters because the first contained key wins; "chrome" comes first since
        // Chrome agents also contain "safari".
        userAgentMap.put("msie 6.0", MSIE_6_AGENT);
        userAgentMap.put("msie 7.0", MSIE_7_AGENT);
        userAgentMap.put("msie 8.0", MSIE_8_AGENT);
        userAgentMap.put("msie 9.0", MSIE_9_AGENT);
        userAgentMap.put("opera", OPERA_AGENT);
        userAgentMap.put("safari", SAFARI_AGENT);
        // "trident" is checked before "mozilla" because nearly every agent contains "mozilla",
        // which therefore acts as the last fallback.
        userAgentMap.put("trident", MSIE_11_AGENT);
        userAgentMap.put("mozilla", MOZILLA_AGENT);

        // put entries into the operating system map
        operatingSystemMap.put("windows nt", WINDOWS_OS);
        operatingSystemMap.put("windows xp", WINDOWS_OS);
        operatingSystemMap.put("windows me", WINDOWS_OS);
        operatingSystemMap.put("win98", WINDOWS_OS);
        operatingSystemMap.put("win95", WINDOWS_OS);
        operatingSystemMap.put("win16", WINDOWS_OS);
        // iOS and Android come before Mac and Linux, as their agents also contain "mac os x" or
        // "linux".
        operatingSystemMap.put("iphone", IOS_OS);
        operatingSystemMap.put("ipad", IOS_OS);
        operatingSystemMap.put("ipod", IOS_OS);
        operatingSystemMap.put("android", ANDROID_OS);
        operatingSystemMap.put("macintosh", MAC_OS);
        operatingSystemMap.put("mac os x", MAC_OS);
        operatingSystemMap.put("mac_powerpc", MAC_OS);
        operatingSystemMap.put("linux", LINUX_OS);
        operatingSystemMap.put("ubuntu", LINUX_OS);
    }

    /**
     * Gets the user agent string
     *
     * @param userAgent
     * @return String
     */
    public static String getUserAgent(String userAgent)
    {
        // convert the user agent string to lower case
        userAgent = userAgent.toLowerCase();

        // loop through user agent entries in the map. For each one obtain the key which
        // represents the string that is within the browser data sent from the client,
        // so we search for this in the user agent string converted to lower case. If
        // found we return the value in the entry in the map, otherwise if we fail to
        // find anything at the end of the loop return an empty string
        for (Map.Entry<String, String> entry : userAgentMap.entrySet())
        {
            // Matching is by substring on the lower-cased agent, so a null agent throws and an
            // agent matching nothing returns an empty string.
            if (userAgent.contains(entry.getKey()))
            {
                return entry.getValue();
            }
        }

        return "";
    }

    /**
     * Gets the operating system
     *
     * @param userAgent
     * @return String
     */
    public static String getOperatingSystem(String userAgent)
    {
        // convert the user agent string to lower case
        userAgent = userAgent.toLowerCase();

        // loop through operating system entries in the map. For each one obtain the key which
        // represents the string that is within the browser data sent from the client,
        // so we search for this in the user agent string converted to lower case. If
        // found we return the value in the entry in the map, otherwise if we fail to
        // find anything at the end of the loop return an empty string
        for (Map.Entry<String, String> entry : operatingSystemMap.entrySet())
        {
            // Windows keys come first, so an agent containing both a Windows and a Linux key is
            // reported as Windows.
            if (userAgent.contains(entry.getKey()))
            {
                return entry.getValue();
            }
        }

        return "";
    }

    /**
     * Returns the width and height of the users device in a float array.
     *
     * @param userAgent
     * @return width and height of device.
     */
    public static float[] getUserDeviceResolution(String userAgent)
    {
        // only a single known device is recognised, otherwise zero sizes are returned
        if (userAgent.indexOf(HTC_DESIREHD) != -1)
        {
            // The match is case-sensitive and looks for an underscore, unlike the lower-cased
            // matching above.
            return new float[] { 350, 550};
        }
        else
        {
            // Zero width and height mean the device is not recognised.
            return new float[] {0, 0};
        }

        // TODO something more generic so that we can return different sizes for different devices
    }

}

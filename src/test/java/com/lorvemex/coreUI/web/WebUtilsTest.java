/*
 * Checks that WebUtils.getOperatingSystem tells apart user-agent strings that share words. An
 * Android agent also names Linux, and iPhone and iPad agents say "like Mac OS X", yet each must
 * map to its own constant.
 */
package com.lorvemex.coreUI.web;

import junit.framework.TestCase;

import org.testng.annotations.Test;

/**
 * Runs in the continuous test group; the class-level annotation makes each public method a TestNG
 * test.
 */
@Test(groups =
{
    "com.lorvemex.core.test.categories.Continuous"
})
public class WebUtilsTest extends TestCase
{
    public void testGetOperatingSystem_Android()
    {
        // This Android agent also contains "Linux", so it must not be taken for the desktop Linux
        // case below.
        assertEquals(WebUtils.ANDROID_OS, WebUtils.getOperatingSystem(
                "Mozilla/5.0 (Linux; Android 13; Pixel 7) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/116.0.0.0 Mobile Safari/537.36"));
        assertEquals(WebUtils.LINUX_OS, WebUtils.getOperatingSystem(
                "Mozilla/5.0 (X11; Ubuntu; Linux x86_64; rv:109.0) Gecko/20100101 Firefox/117.0"));
    }

    public void testGetOperatingSystem_IOS()
    {
        assertEquals(WebUtils.IOS_OS, WebUtils.getOperatingSystem(
                "Mozilla/5.0 (iPhone; CPU iPhone OS 16_6 like Mac OS X) AppleWebKit/605.1.15 (KHTML, like Gecko) Version/16.6 Mobile/15E148 Safari/604.1"));
        // The iPad agent says "CPU OS" without "iPhone", yet it still counts as iOS.
        assertEquals(WebUtils.IOS_OS, WebUtils.getOperatingSystem(
                "Mozilla/5.0 (iPad; CPU OS 16_6 like Mac OS X) AppleWebKit/605.1.15 (KHTML, like Gecko) Version/16.6 Mobile/15E148 Safari/604.1"));
        // The desktop Safari agent also contains "Mac OS X" but no iPhone or iPad, so it maps to
        // Mac.
        assertEquals(WebUtils.MAC_OS, WebUtils.getOperatingSystem(
                "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_7) AppleWebKit/605.1.15 (KHTML, like Gecko) Version/16.6 Safari/605.1.15"));
    }
}

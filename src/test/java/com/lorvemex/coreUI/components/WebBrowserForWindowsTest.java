/*
 * Interactive JUnit 3 test that opens two test browser windows, each wrapping
 * WebBrowserForWindows.getInstance(), and checks navigation and key mapping on them. setUp
 * initialises both windows and fails the test if either one does not start. testNavigate polls
 * each condition every 100 ms and gives up as soon as a window is closed, so the test cannot
 * finish until both windows have been closed by hand.
 */
package com.lorvemex.coreUI.components;

import junit.framework.TestCase;

public class WebBrowserForWindowsTest extends TestCase {

    TestWebBrowser test1 = new TestWebBrowser(WebBrowserForWindows.getInstance());
    TestWebBrowser test2 = new TestWebBrowser(WebBrowserForWindows.getInstance());
    /**
     * Filled by Listener callbacks and read by the test's polling loops.
     */
    String keys = "";
    
    @Override
    protected void setUp() throws Exception {
        super.setUp();
        if (!test1.initialise()) {
            fail("Failed to initialise");
        }
        if (!test2.initialise()) {
            fail("Failed to initialise");
        }
    }

    @Override
    protected void tearDown() throws Exception {
        super.tearDown();
    }

    public void testNavigate() {
        String req2 = "http://www.google.co.uk";
        test2.navigate(req2);
        String req1 = "http://www.bbc.co.uk";
        test1.navigate(req1);
        
        // Keys 65 and 66 with modifier 1 are mapped on test2 only, so forcing "CAB" should report
        // just A and B, because 65 and 66 cast to char give 'A' and 'B' in Listener.
        test2.addKeyMapping(65, 1, true);
        test2.addKeyMapping(66, 1, true);
        test2.setListener(new Listener());
        
        while (test1.isRunning() && !test1.getCurrentURL().startsWith(req1)) {
            try { Thread.sleep(100); } catch (InterruptedException e) { }
        }
        if (!test1.isRunning())
            fail("Test 1 Failed to navigate");
        while (test2.isRunning() && !test2.getCurrentURL().startsWith(req2)) {
            try { Thread.sleep(100); } catch (InterruptedException e) { }
        }
        if (!test2.isRunning())
            fail("test 2 Failed to navigate");
        
        test2.forceInput("CAB");
        
        while (test2.isRunning() && !keys.equals("AB")) {
            try { Thread.sleep(100); } catch (InterruptedException e) { }
        }
        if (!test2.isRunning())
            fail("Failed to receive key events back");
        
        // Waits for the user to close both windows; run is never called, so isRunning only changes
        // when a window's close handler clears it.
        while (test1.isRunning() || test2.isRunning()) {
            try { Thread.sleep(100); } catch (InterruptedException e) { }
        }
    }
    
    protected class Listener implements IWebBrowserListener {
        public void navigateComplete(String url) {
            System.out.println("Listener.navigateComplete " + url);
        }

        public void navigateFailed(int statusCode, String message) {
            System.out.println("Listener.navigateFailed: " + message);
        }

        public void raiseEventFailed(String elementId) {
            System.out.println("Listener.raiseEventFailed: " + elementId);

        }

        public void keyPressed(int keyCode, int modifiers) {
            System.out.println("Listener.keyPressed " + keyCode + ":" + modifiers);
            // Builds the string that the test compares with "AB".
            keys += (char)keyCode;

        }

        public void elementDataAvailable(String elementId, String data) {
            System.out.println("listener.elementDataAvailable " + elementId + " '" + data + "'");
        }

    }
}

package com.lorvemex.coreUI.components;

import java.awt.event.KeyEvent;
import java.util.HashMap;

/**
 * Translates between Java AWT key codes and Windows virtual-key codes, returning 0 when a code has
 * no mapping.
 */
public class WindowsUtilities {

    // {javaKeyCode, windowsKeyCode}
    
    private static int keyMap[][] = { { 10, 13 }, { 8, 8 }, { 9, 9 }, { 3, 3 }, { 12, 12 }, { 27, 27 }, { 32, 32 },
                                      { 33, 33 }, { 34, 34 }, { 35, 35 }, { 36, 36 }, { 37, 37 }, { 38, 38 }, { 39, 39 },
                                      { 40, 40 }, { 96, 96 }, { 97, 97 }, { 98, 98 }, { 99, 99 }, { 100, 100 },
                                      { 101, 101 }, { 102, 102 }, { 103, 103 }, { 104, 104 }, { 105, 105 },
                                      { 106, 106 }, { 107, 107 }, { 108, 108 }, { 109, 109 }, { 110, 110 },
                                      { 111, 111 }, { 127, 46 }, { 144, 144 }, { 145, 145 }, { 112, 112 },
                                      { 113, 113 }, { 114, 114 }, { 115, 115 }, { 116, 116 }, { 117, 117 },
                                      { 118, 118 }, { 119, 119 }, { 120, 120 }, { 121, 121 }, { 122, 122 },
                                      { 123, 123 }, { KeyEvent.VK_F13, 124 }, { KeyEvent.VK_F14, 125 },
                                      { KeyEvent.VK_F15, 126 }, { KeyEvent.VK_F16, 127 }, { KeyEvent.VK_F17, 128 },
                                      { KeyEvent.VK_F18, 129 }, { KeyEvent.VK_F19, 130 }, { KeyEvent.VK_F20, 131 },
                                      { KeyEvent.VK_F21, 132 }, { KeyEvent.VK_F22, 133 }, { KeyEvent.VK_F23, 134 },
                                      { KeyEvent.VK_F24, 135 }, { KeyEvent.VK_WINDOWS, 92 },
                                      { KeyEvent.VK_CONTEXT_MENU, 93 } };

    /**
     * Both maps stay null until the first conversion call fills them; there is no synchronisation,
     * so concurrent first calls may each build them.
     */
    private static HashMap<Integer, Integer> javaToWindows = null;
    private static HashMap<Integer, Integer> windowsToJava = null;

    /**
     * Each table row feeds both directions. A duplicate value in either column would let the later
     * row win in that direction. For example, Java 127 maps to 46, but 127 is also the Windows
     * code paired with F16.
     */
    private static void populateMaps() {
        javaToWindows = new HashMap<Integer, Integer>();
        windowsToJava = new HashMap<Integer, Integer>();

        for (int i = 0; i < keyMap.length; i++) {
            javaToWindows.put(keyMap[i][0], keyMap[i][1]);
            // Because 127 appears as a Windows code only in the F16 row, converting Windows 127
            // back gives F16, not Delete.
            windowsToJava.put(keyMap[i][1], keyMap[i][0]);

        }
    }
    
    /**
     * Converts the java key code to a windows key code
     * @param jKeyCode The Java key code to convert
     * @return The windows key code corresponding to the java key code or 0 if no corresponding value
     */
    public static int convertToWindowsKeyCode(int jKeyCode) {

        // Populate the mapping if not already loaded
        if (javaToWindows == null) {
            populateMaps();
        }

        int winKeyCode;

        // Check for the special case (key codes 48-57 are 0-9, 65-90 are A-Z)
        if ((jKeyCode >= 48 && jKeyCode <= 57) || (jKeyCode >= 65 && jKeyCode <= 90)) {
            // Digits and letters share the same numeric codes on both sides, so they pass through
            // without a table lookup.
            winKeyCode = jKeyCode;
        } else {
            Integer iValue = javaToWindows.get(jKeyCode);
            // An unmapped code yields 0 rather than null, so callers cannot tell an unknown code
            // from a real code 0.
            winKeyCode = (iValue != null) ? iValue.intValue() : 0;
        }

        return winKeyCode;

    }

    /**
     * Converts the windows key code to a java key code
     * @param winKeyCode The windows key code to convert
     * @return The java key code corresponding to the windows key code or 0 if no corresponding value
     */
    public static int convertToJavaKeyCode(int winKeyCode) {

        // Populate the mapping if not already loaded
        if (windowsToJava == null) {
            populateMaps();
        }

        int jKeyCode;

        // Check for the special case (key codes 48-57 are 0-9, 65-90 are A-Z)
        if ((winKeyCode >= 48 && winKeyCode <= 57) || (winKeyCode >= 65 && winKeyCode <= 90)) {
            // Same pass-through range as the forward direction, so round trips of digits and
            // letters are exact.
            jKeyCode = winKeyCode;
        } else {
            Integer iValue = windowsToJava.get(winKeyCode);
            jKeyCode = (iValue != null) ? iValue.intValue() : 0;
        }

        return jKeyCode;

    }
    
}

/*
 * Gives alignment values for printed content, with fixed horizontal and vertical subsets.
 */
package com.lorvemex.coreUI.print;

import java.util.EnumSet;
import java.util.Set;

public enum Alignment {
    TOP,
    LEFT,
    CENTRE,
    RIGHT,
    BOTTOM;
    /**
     * CENTRE is in both subsets, so it passes checks for either axis. The getters return these
     * shared sets themselves, not copies.
     */
    private static final EnumSet<Alignment> HORIZONTAL =EnumSet.of(LEFT, CENTRE, RIGHT);
    private static final EnumSet<Alignment> VERTICAL =EnumSet.of(TOP, CENTRE, BOTTOM);

    public static Set<Alignment> getHorizontal() {
        return HORIZONTAL;
    }

    public static Set<Alignment> getVertical() {
        return VERTICAL;
    }

}

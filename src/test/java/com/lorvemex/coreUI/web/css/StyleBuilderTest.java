/*
 * Checks how StyleBuilder splits CSS shorthand values into their parts, and how settings for one
 * side combine with settings for the whole box. Each test uses a fresh builder. It sets a
 * shorthand or a single part with set and reads parts back with get, using the nested property
 * constants.
 */
package com.lorvemex.coreUI.web.css;

import junit.framework.TestCase;

import org.testng.annotations.Test;

public class StyleBuilderTest extends TestCase
{
    @Test(groups = "com.lorvemex.core.test.categories.Continuous")
    public void testGetBackground()
    {
        StyleBuilder builder = new StyleBuilder();

        // set background shorthand property
        builder.set(StyleBuilder.BACKGROUND, "red repeat top left");

        // check we can get them back
        assertEquals("red", builder.get(StyleBuilder.BACKGROUND.COLOR));
        // Each token is matched to its part: red is the colour, repeat the repeat mode, and the
        // two words left over form the position top left.
        assertEquals("repeat", builder.get(StyleBuilder.BACKGROUND.REPEAT));
        assertEquals("top left", builder.get(StyleBuilder.BACKGROUND.POSITION));

        // now set an url and percentage position
        builder.set(StyleBuilder.BACKGROUND, "#FFFFFF url('someurl') 5% 10%");

        // check we can get them back
        assertEquals("#FFFFFF", builder.get(StyleBuilder.BACKGROUND.COLOR));
        // The second value gives new parts: #FFFFFF is the colour, the url(...) token is the
        // image, and 5% 10% is the position.
        assertEquals("url('someurl')", builder.get(StyleBuilder.BACKGROUND.IMAGE));
        assertEquals("5% 10%", builder.get(StyleBuilder.BACKGROUND.POSITION));
    }

    @Test(groups = "com.lorvemex.core.test.categories.Continuous")
    public void testGetBorder()
    {
        StyleBuilder builder = new StyleBuilder();

        // set the border for all sides
        builder.set(StyleBuilder.BORDER, "solid red 1");

        // check we can get all values back, for all levels
        assertEquals("solid", builder.get(StyleBuilder.BORDER.STYLE));
        assertEquals("red", builder.get(StyleBuilder.BORDER.COLOR));
        assertEquals("1", builder.get(StyleBuilder.BORDER.WIDTH));
        // The three values also set every side, so per-side getters such as BORDER.BOTTOM.STYLE
        // return the same values.
        assertEquals("solid", builder.get(StyleBuilder.BORDER.BOTTOM.STYLE));
        assertEquals("red", builder.get(StyleBuilder.BORDER.LEFT.COLOR));
        assertEquals("1", builder.get(StyleBuilder.BORDER.TOP.WIDTH));

        // now reset border - testing setting and getting

        // set border for left only
        builder.set(StyleBuilder.BORDER.LEFT, "#FFFFFF 5");

        // check we can get both versions back
        assertEquals("solid", builder.get(StyleBuilder.BORDER.STYLE));
        // Setting the left side leaves the whole-border values alone, so the shorthand getters
        // still return solid, red and 1.
        assertEquals("red", builder.get(StyleBuilder.BORDER.COLOR));
        assertEquals("1", builder.get(StyleBuilder.BORDER.WIDTH));
        assertEquals("red", builder.get(StyleBuilder.BORDER.RIGHT.COLOR));
        // #FFFFFF 5 gives no style, so the left side keeps solid from the earlier border, while
        // its colour and width take the new values.
        assertEquals("solid", builder.get(StyleBuilder.BORDER.LEFT.STYLE));
        assertEquals("#FFFFFF", builder.get(StyleBuilder.BORDER.LEFT.COLOR));
        assertEquals("5", builder.get(StyleBuilder.BORDER.LEFT.WIDTH));

        // set width for left only
        builder.set(StyleBuilder.BORDER.LEFT.WIDTH, "10");

        // check width is set to 10
        assertEquals("solid", builder.get(StyleBuilder.BORDER.STYLE));
        assertEquals("red", builder.get(StyleBuilder.BORDER.COLOR));
        assertEquals("1", builder.get(StyleBuilder.BORDER.WIDTH));
        assertEquals("red", builder.get(StyleBuilder.BORDER.RIGHT.COLOR));
        assertEquals("solid", builder.get(StyleBuilder.BORDER.LEFT.STYLE));
        assertEquals("#FFFFFF", builder.get(StyleBuilder.BORDER.LEFT.COLOR));
        // Setting one part of one side changes only that part: the left width goes from 5 to 10,
        // and the left colour stays #FFFFFF.
        assertEquals("10", builder.get(StyleBuilder.BORDER.LEFT.WIDTH));
    }

    @Test(groups = "com.lorvemex.core.test.categories.Continuous")
    public void testGetTransparentBorderColour()
    {
        StyleBuilder builder = new StyleBuilder();

        // The values come in a different order from the earlier border test, yet transparent is
        // still taken as the colour, both for the whole border and for each side.
        builder.set(StyleBuilder.BORDER, "1px solid transparent");
        assertEquals("transparent", builder.get(StyleBuilder.BORDER.COLOR));
        assertEquals("transparent", builder.get(StyleBuilder.BORDER.LEFT.COLOR));
    }

    @Test(groups = "com.lorvemex.core.test.categories.Continuous")
    public void testGetPadding()
    {
        StyleBuilder builder = new StyleBuilder();

        // CSS order is top, right, bottom, left; missing sides repeat the given ones
        builder.set(StyleBuilder.PADDING, "1 2 3 4");
        assertEquals("1", builder.get(StyleBuilder.PADDING.TOP));
        assertEquals("2", builder.get(StyleBuilder.PADDING.RIGHT));
        assertEquals("3", builder.get(StyleBuilder.PADDING.BOTTOM));
        assertEquals("4", builder.get(StyleBuilder.PADDING.LEFT));

        builder.set(StyleBuilder.PADDING, "1 2 3");
        // With three values the left side copies the right, so 1 2 3 gives a left of 2.
        assertEquals("2", builder.get(StyleBuilder.PADDING.LEFT));

        builder.set(StyleBuilder.PADDING, "1 2");
        // With two values the bottom copies the top and the left copies the right, so 1 2 gives a
        // bottom of 1 and a left of 2.
        assertEquals("1", builder.get(StyleBuilder.PADDING.BOTTOM));
        assertEquals("2", builder.get(StyleBuilder.PADDING.LEFT));

        builder.set(StyleBuilder.PADDING, "1");
        // One value applies to all four sides.
        assertEquals("1", builder.get(StyleBuilder.PADDING.RIGHT));
        assertEquals("1", builder.get(StyleBuilder.PADDING.LEFT));
    }
}

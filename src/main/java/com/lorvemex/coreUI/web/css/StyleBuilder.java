/*
 * Holds CSS-style property values in a sorted name-to-value map. Values can be replaced, appended
 * or parsed from a "key: value;" string, and toString writes them back out. The nested property
 * types read a value out of that map. A longhand such as border-top-color first looks for its own
 * key. If that key is absent, it asks its compound parent to pick the matching token out of the
 * shorthand value, such as "border". The static constants are the shared property instances, and
 * compound parsers compare against their own sub-property fields by identity. Typed readers turn
 * the text into an integer, fraction or Color, and return null when it does not parse.
 */
package com.lorvemex.coreUI.web.css;

import com.lorvemex.core.jaxb.SimpleTreeMapAdapter;
import com.lorvemex.core.utilities.ColourUtils;
import com.lorvemex.core.utilities.StringUtils;

import java.awt.Color;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Utility class that composes a style value.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "StyleBuilder", namespace = "http://www.lorvemex.com/core", propOrder = { "propertyMap" })
@XmlRootElement(name = "styleBuilder", namespace = "http://www.lorvemex.com/core")
public class StyleBuilder implements IStyleBuilder, Cloneable
{
    private static final long serialVersionUID = 1L;
    // Same text as the local name in the XmlRootElement annotation on this class.
    public static final String ENTITY_NAME = "styleBuilder";

    /**
     * The set of standard colour names.
     */
    private static final Set<String> standardColourNames = new HashSet<String>();

    public static final String NONE = "none";

    public static final String CURRENT = "current";

    // Fills the colour-name set that isColourValue checks; the lookup is an exact, case-sensitive
    // match, so "Red" or "RED" are not treated as colours.
    static
    {
        standardColourNames.add("aqua");
        standardColourNames.add("black");
        standardColourNames.add("blue");
        standardColourNames.add("fuchsia");
        standardColourNames.add("gray");
        standardColourNames.add("green");
        standardColourNames.add("lime");
        standardColourNames.add("maroon");
        standardColourNames.add("navy");
        standardColourNames.add("olive");
        standardColourNames.add("purple");
        standardColourNames.add("red");
        standardColourNames.add("silver");
        standardColourNames.add("teal");
        standardColourNames.add("white");
        standardColourNames.add("yellow");
    }

    // A TreeMap keeps keys in alphabetical order, so toString lists properties sorted by name; the
    // adapter controls how JAXB writes this map field to XML.
    @XmlJavaTypeAdapter(value = SimpleTreeMapAdapter.class)
    private Map<String, String> propertyMap = new TreeMap<String, String>();

    /**
     * Gets the map of CSS style values.
     */
    @Override
    public Map<String, String> getPropertyMap()
    {
        // Returns the live map rather than a copy, so a caller that edits it changes this builder
        // directly.
        return propertyMap;
    }

    /**
     * Sets the map of CSS style values.
     */
    public void setPropertyMap(TreeMap<String, String> propertyMap)
    {
        // Clears and refills the existing map instead of replacing the field, so references
        // obtained from getPropertyMap stay attached; a null argument just leaves the builder
        // empty.
        this.propertyMap.clear();
        if (propertyMap != null)
        {
            this.propertyMap.putAll(propertyMap);
        }
    }

    // Removing first means a null or empty value deletes the property instead of storing an empty
    // string.
    public void set(String property, String value)
    {
        clear(property);
        if (value != null && value.length() > 0)
        {
            propertyMap.put(property, value);
        }
    }

    // Appends to an existing value with a single space, e.g. existing "1px" plus "solid" becomes
    // "1px solid"; with no existing entry the value is stored as given.
    public void add(String property, String value)
    {
        final String existingValue = propertyMap.get(property);
        if (existingValue != null)
        {
            propertyMap.put(property, existingValue + " " + value);
        }
        else
        {
            propertyMap.put(property, value);
        }
    }

    // Joins the number's text and the unit with no separator, e.g. 12 and "px" give "12px"; when
    // StringUtils reports the unit empty only the number text is appended.
    public void add(String property, Number value, String unit)
    {
        if (StringUtils.isEmpty(unit))
        {
            add(property, value.toString());
        }
        else
        {
            add(property, value.toString() + unit);
        }
    }

    // Entries present in both builders take the other builder's value; values are overwritten, not
    // joined with spaces as add does.
    public void addAll(StyleBuilder other)
    {
        propertyMap.putAll(other.propertyMap);
    }

    // Returns the removed value, or null when the property was not set.
    public String clear(String property)
    {
        return propertyMap.remove(property);
    }

    // Keyed by property.toString(), which is the property's CSS name, so this behaves like
    // set(String, String) with that name.
    public void set(Property property, String value)
    {
        remove(property);
        if (value != null && value.length() > 0)
        {
            propertyMap.put(property.toString(), value);
        }
    }

    // Same space-joined append as add(String, String), keyed by the property's name.
    public void add(Property property, String value)
    {
        final String existingValue = propertyMap.get(property.toString());
        if (existingValue != null)
        {
            propertyMap.put(property.toString(), existingValue + " " + value);
        }
        else
        {
            propertyMap.put(property.toString(), value);
        }
    }

    public String remove(Property property)
    {
        return propertyMap.remove(property.toString());
    }

    public boolean isEmpty()
    {
        return propertyMap.isEmpty();
    }

    /**
     * Imports all styles from the other builder, replacing existing values.
     */
    @Override
    public void importStyles(IStyleBuilder other)
    {
        // The cast means any other IStyleBuilder implementation causes a ClassCastException; keys
        // present in both maps take the other builder's values.
        propertyMap.putAll(((StyleBuilder) other).propertyMap);
    }

    @Override
    public String get(IStyleProperty property)
    {
        // Delegates to the property, so longhand properties with a compound parent fall back to
        // parsing the shorthand when their own key is absent.
        return property.getValue(propertyMap);
    }

    // Reads through the property, so shorthand fallback applies; a trailing "px" is stripped
    // before parsing, e.g. "12px" gives 12, while "12em" or "1.5px" fail to parse and give null.
    public Integer getInt(Property property)
    {
        String value = property.getValue(propertyMap);
        if (value == null || value.length() == 0)
        {
            return null;
        }
        if (value.endsWith("px"))
        {
            value = value.substring(0, value.length() - 2);
        }
        try
        {
            return Integer.parseInt(value);
        }
        catch (Exception ex)
        {
            return null;
        }
    }

    // Only values ending in "%" are accepted, and the result is a fraction: "50%" gives 0.5, while
    // "50" or "abc%" give null.
    public Float getPercentage(Property property)
    {
        String value = property.getValue(propertyMap);
        if (value == null || value.length() == 0)
        {
            return null;
        }
        if (!value.endsWith("%"))
        {
            return null;
        }
        value = value.substring(0, value.length() - 1);
        try
        {
            return Float.parseFloat(value) / 100;
        }
        catch (Exception ex)
        {
            return null;
        }
    }

    // Only values that pass isColourValue reach ColourUtils.createColor; anything else, including
    // an absent value, yields null.
    public Color getColor(Property property)
    {
        final String value = property.getValue(propertyMap);
        if (value != null && isColourValue(value))
        {
            return (ColourUtils.createColor(value));
        }
        else
        {
            return null;
        }
    }

    @Override
    public String toString()
    {
        // Produces "name: value; " for each entry in key order, e.g. "color: red; width: 10px; ",
        // leaving a trailing space.
        final StringBuilder buffer = new StringBuilder();
        for (Map.Entry<String, String> entry : propertyMap.entrySet())
        {
            buffer.append(entry.getKey() + ": " + entry.getValue() + "; ");
        }
        return buffer.toString();
    }

    /**
     * Parses the specified style string e.g. "border-top: 1px solid #C0C0C0". Note that multiple style values can
     * potentially be set in the style string with semicolon delimiters.
     */
    public void parseStyles(String styleString)
    {
        // Null or empty input (as StringUtils judges it) adds nothing.
        if (StringUtils.isEmpty(styleString))
        {
            return;
        }

        // Each declaration is written straight into the map, replacing any existing value; unlike
        // set, an empty value such as "color:" is stored as an empty string.
        final String[] parts = styleString.split(";");
        for (String part : parts)
        {
            // Segments without a colon, such as the empty tail after a final ";", are skipped.
            if (part.indexOf(":") != -1)
            {
                // The limit of 2 splits only at the first colon, so later colons stay inside the
                // value; "border-top: 1px solid #C0C0C0" yields key "border-top" and value "1px
                // solid #C0C0C0".
                final String[] keyValue = part.trim().split(":", 2);
                propertyMap.put(keyValue[0].trim(), keyValue[1].trim());
            }
        }
    }

    /**
     * Indicates if the given value is a size value.
     */
    private static boolean isSizeValue(String value)
    {
        // Accepts a whole integer with or without a "px" suffix: "10px", "10" and "-5px" are
        // sizes, while "10em", "1.5px" and a bare "px" (which leaves an empty string) are not.
        if (value.endsWith("px"))
        {
            value = value.substring(0, value.length() - 2);
        }
        try
        {
            Integer.parseInt(value);
            return true;
        }
        catch (Exception ex)
        {
            return false;
        }
    }

    /**
     * Indicates if the given value is a percentage value.
     */
    private static boolean isPercentageValue(String value)
    {
        // Needs a trailing "%" and a whole integer before it: "50%" is a percentage, "12.5%" and
        // "50" are not.
        if (!value.endsWith("%"))
        {
            return false;
        }
        value = value.substring(0, value.length() - 1);
        try
        {
            Integer.parseInt(value);
            return true;
        }
        catch (Exception ex)
        {
            return false;
        }
    }

    /**
     * Indicates if the given value is a colour value. Includes hex string, 'rgb' value, or standard colour name.
     */
    private static boolean isColourValue(final String value)
    {
        // A hex colour must be "#" plus six characters, e.g. "#C0C0C0", so "#FFF" fails; anything
        // starting with "rgb(" passes without its contents being checked; names must appear in
        // standardColourNames exactly.
        if (value.startsWith("#") && value.length() == 7)
        {
            return true;
        }
        else if (value.startsWith("rgb("))
        {
            return true;
        }
        else if (standardColourNames.contains(value))
        {
            return true;
        }
        return false;
    }

    /**
     * Base style property.
     */
    public static class Property implements IStyleProperty
    {
        /**
         * Property name.
         */
        private String name;

        /**
         * Private, so plain properties are only created inside StyleBuilder; the instance, not
         * just the name, is what compound parsers compare against.
         */
        private Property(String name)
        {
            this.name = name;
        }

        // implementation of IStyleProperty
        @Override
        public String getValue(Map<String, String> propertyMap)
        {
            // A direct lookup by name with no fallback; an absent key gives null.
            return propertyMap.get(name);
        }

        @Override
        public String toString()
        {
            return name;
        }
    }

    // Longhand property that can fall back to a parent shorthand; when the parent is null it
    // behaves like a plain Property.
    private static class CompoundableProperty extends Property
    {
        /**
         * Compound parent property.
         */
        private CompoundProperty compoundProperty;

        private CompoundableProperty(String name, CompoundProperty compoundProperty)
        {
            super(name);
            this.compoundProperty = compoundProperty;
        }

        protected CompoundProperty getCompoundProperty()
        {
            return compoundProperty;
        }

        @Override
        public final String getValue(Map<String, String> propertyMap)
        {
            final String value = super.getValue(propertyMap);
            if (value == null && compoundProperty != null)
            {
                // fall back to compound parent
                return compoundProperty.getValue(propertyMap, this);
            }
            return value;
        }
    }

    /**
     * Property whose value is composed of sub-property values.
     */
    private interface CompoundProperty
    {
        /**
         * Implemented by shorthand properties to pull out the part of their value that belongs to
         * the given sub-property, or null when none matches.
         */
        String getValue(final Map<String, String> propertyMap, final Property property);
    }

    /**
     * Compound color/style/width property e.g. border, outline.
     */
    public static class ColorStyleWidthProperty extends CompoundableProperty implements CompoundProperty
    {
        public final Property WIDTH;

        public final Property STYLE;

        public final Property COLOR;

        public final Property INVERT_COLOR;

        /**
         * Named value lookup.
         */
        private Map<String, Property> namedValues = new HashMap<String, Property>();

        /**
         * Used for top-level shorthands such as OUTLINE, whose own value has no parent to fall
         * back on.
         */
        private ColorStyleWidthProperty(String name)
        {
            this(name, null);
        }

        /**
         * Each sub-property is given this instance as its parent, which is how a missing "x-width"
         * or "x-style" is answered from the "x" shorthand.
         */
        private ColorStyleWidthProperty(String name, CompoundProperty parent)
        {
            super(name, parent);

            WIDTH = new CompoundableProperty(name + "-width", this);
            namedValues.put("thin", WIDTH);
            namedValues.put("medium", WIDTH);
            namedValues.put("thick", WIDTH);

            STYLE = new CompoundableProperty(name + "-style", this);
            namedValues.put("none", STYLE);
            namedValues.put("hidden", STYLE);
            namedValues.put("dotted", STYLE);
            namedValues.put("dashed", STYLE);
            namedValues.put("solid", STYLE);
            namedValues.put("double", STYLE);
            namedValues.put("groove", STYLE);
            namedValues.put("ridge", STYLE);
            namedValues.put("inset", STYLE);
            namedValues.put("outset", STYLE);

            COLOR = new CompoundableProperty(name + "-color", this);
            namedValues.put("transparent", COLOR);

            INVERT_COLOR = new CompoundableProperty(name + "-invert-color", this);
            namedValues.put("invert", INVERT_COLOR);
        }

        /**
         * getValue(propertyMap) is the final CompoundableProperty lookup, so a side such as
         * border-top reads its own key and, if absent, the value Border builds for it. When no
         * token there matches, the parent is asked again for this property's value. Example:
         * "border-top" = "dashed" and "border" = "2px solid red"; for TOP.COLOR, "dashed" holds no
         * colour, Border rebuilds "red solid 2px" for TOP, and doGetPart returns "red".
         */
        @Override
        public String getValue(final Map<String, String> propertyMap, final Property property)
        {
            final String value = getValue(propertyMap);
            if (value == null || value.length() == 0)
            {
                return null;
            }
            // else process compound value
            String part = doGetPart(value, property);
            if (part == null)
            {
                if (getCompoundProperty() != null)
                {
                    // sort out any CSS inheritance for mixed values (e.g. border)
                    String value2 = getCompoundProperty().getValue(propertyMap, this);
                    part = doGetPart(value2, property);
                }
            }
            return part;
        }

        /**
         * Gets the requested style part.
         */
        private String doGetPart(String value, final Property property)
        {
            final String[] parts = value.split(" ");
            for (String part : parts)
            {
                part = part.trim();
                if (namedValues.containsKey(part))
                {
                    if (namedValues.get(part) == property)
                    {
                        return part;
                    }
                    continue;
                }
                else if (isSizeValue(part))
                {
                    if (property != WIDTH)
                    {
                        continue;
                    }
                }
                else if (isColourValue(part))
                {
                    if (property != COLOR)
                    {
                        continue;
                    }
                }
                else
                {
                    // unknown part value
                    continue;
                }
                return part;
            }
            return null;
        }
    }

    /**
     * Bounded 4 value property e.g. margin, padding.
     */
    public static class BoundedProperty extends Property implements CompoundProperty
    {
        public final Property BOTTOM;

        public final Property LEFT;

        public final Property RIGHT;

        public final Property TOP;

        /**
         * The sides are longhands with this as parent, but the bounded property itself extends
         * plain Property, so "margin" has no shorthand of its own to fall back on.
         */
        private BoundedProperty(String name)
        {
            super(name);

            TOP = new CompoundableProperty(name + "-top", this);
            LEFT = new CompoundableProperty(name + "-left", this);
            BOTTOM = new CompoundableProperty(name + "-bottom", this);
            RIGHT = new CompoundableProperty(name + "-right", this);
        }

        @Override
        public String getValue(final Map<String, String> propertyMap, final Property property)
        {
            final String value = getValue(propertyMap);
            if (value == null || value.length() == 0)
            {
                return null;
            }
            // else process bounded value
            String[] parts = value.split(" ");
            // The space-separated tokens follow CSS order: top, right, bottom, left. A missing
            // bottom repeats top and a missing left repeats right, so for "margin: 1px 2px",
            // TOP=BOTTOM=1px and RIGHT=LEFT=2px, and one token gives all four sides.
            if (property == TOP)
            {
                return parts.length > 0 ? parts[0] : null;
            }
            if (property == LEFT)
            {
                // The missing-left fallback goes through RIGHT, which may itself fall back to TOP.
                // For "1px 2px 3px", LEFT returns RIGHT's "2px"; for "3px", LEFT goes LEFT to
                // RIGHT to TOP and gives "3px".
                return parts.length > 3 ? parts[3] : getValue(propertyMap, RIGHT);
            }
            if (property == BOTTOM)
            {
                return parts.length > 2 ? parts[2] : getValue(propertyMap, TOP);
            }
            if (property == RIGHT)
            {
                return parts.length > 1 ? parts[1] : getValue(propertyMap, TOP);
            }
            // Any property that is not one of this instance's four sides gets null.
            return null;
        }
    }

    /**
     * Compound background lookup.
     */
    public static class Background extends Property implements CompoundProperty
    {
        public final Property COLOR;

        public final Property IMAGE;

        public final Property REPEAT;

        public final Property ATTACHMENT;

        public final Property POSITION;

        public final Property SIZE;

        /**
         * Named value lookup.
         */
        private Map<String, Property> namedValues = new HashMap<String, Property>();

        public Background()
        {
            super("background");

            COLOR = new CompoundableProperty("background-color", this);
            IMAGE = new CompoundableProperty("background-image", this);
            REPEAT = new CompoundableProperty("background-repeat", this);
            ATTACHMENT = new CompoundableProperty("background-attachment", this);
            POSITION = new CompoundableProperty("background-position", this);
            SIZE = new CompoundableProperty("background-size", this);

            namedValues.put("scroll", ATTACHMENT);
            namedValues.put("fixed", ATTACHMENT);
            namedValues.put("transparent", COLOR);
            namedValues.put("none", IMAGE);
            namedValues.put("top", POSITION);
            namedValues.put("center", POSITION);
            namedValues.put("bottom", POSITION);
            namedValues.put("repeat", REPEAT);
            namedValues.put("repeat-x", REPEAT);
            namedValues.put("repeat-y", REPEAT);
            namedValues.put("no-repeat", REPEAT);
            namedValues.put("auto", SIZE);
            namedValues.put("cover", SIZE);
            namedValues.put("contain", SIZE);
            namedValues.put("initial", SIZE);
            namedValues.put("inherit", SIZE);
            namedValues.put("adjust", SIZE);
        }

        /**
         * Walks the tokens left to right and returns the first one matching the requested
         * property; tokens that match nothing are ignored.
         */
        @Override
        public String getValue(Map<String, String> propertyMap, Property property)
        {
            final String value = getValue(propertyMap);
            if (value == null || value.length() == 0)
            {
                return null;
            }
            // else process compound value
            final String[] parts = value.split(" ");
            for (int idx = 0; idx < parts.length; idx++)
            {
                String part = parts[idx].trim();
                if (namedValues.containsKey(part))
                {
                    // A position keyword followed by another token consumes both as one pair, e.g.
                    // "center top". The pair is skipped for other properties, so its second token
                    // is never tested on its own.
                    if (namedValues.get(part) == POSITION && idx + 1 < parts.length)
                    {
                        part += " " + parts[++idx];
                        if (property == POSITION)
                        {
                            return part;
                        }
                    }
                    else if (namedValues.get(part) == property)
                    {
                        return part;
                    }
                }
                else if (isSizeValue(part) || isPercentageValue(part))
                {
                    // A size or percentage also starts a position pair: for "red 10px 20px",
                    // POSITION gives "10px 20px". Sizes are never returned for SIZE, which only
                    // matches its keywords.
                    if (idx + 1 < parts.length)
                    {
                        part += " " + parts[++idx];
                    }
                    if (property == POSITION)
                    {
                        return part;
                    }
                }
                else if (isColourValue(part))
                {
                    if (property == COLOR)
                    {
                        return part;
                    }
                }
                else if (part.startsWith("url("))
                {
                    if (property == IMAGE)
                    {
                        return part;
                    }
                }
            }
            return null;
        }
    }

    /**
     * Compound border style property.
     */
    public static class Border extends ColorStyleWidthProperty implements CompoundProperty
    {
        public final ColorStyleWidthProperty BOTTOM;

        public final ColorStyleWidthProperty LEFT;

        public final ColorStyleWidthProperty RIGHT;

        public final ColorStyleWidthProperty TOP;

        public final Property COLLAPSE;

        @Deprecated
        public final Property SPACING;

        /**
         * The four sides use Border as their parent, so a side with no entry of its own is
         * answered from the border shorthand. COLLAPSE and SPACING are plain properties with no
         * fallback.
         */
        public Border()
        {
            super("border");

            BOTTOM = new ColorStyleWidthProperty("border-bottom", this);
            LEFT = new ColorStyleWidthProperty("border-left", this);
            RIGHT = new ColorStyleWidthProperty("border-right", this);
            TOP = new ColorStyleWidthProperty("border-top", this);
            COLLAPSE = new Property("border-collapse");
            SPACING = new Property("border-spacing");
        }

        @Override
        public String getValue(final Map<String, String> propertyMap, final Property property)
        {
            // For a side, a "color style width" string is rebuilt from BORDER's own longhands.
            // Each of those reads its "border-x" key first and then the "border" shorthand.
            // doGetPart ignores token order, so this rebuilt order still parses. When nothing is
            // set the result is an empty string, not null.
            if (property == BOTTOM || property == LEFT || property == RIGHT || property == TOP)
            {
                // the end result of these properties just needs to look (and work) the same
                // we'll just give them back at separate values
                String color = COLOR.getValue(propertyMap);
                String style = STYLE.getValue(propertyMap);
                String width = WIDTH.getValue(propertyMap);

                StringBuilder value = new StringBuilder();

                if (color != null && color.length() > 0)
                {
                    value.append(color + " ");
                }

                if (style != null && style.length() > 0)
                {
                    value.append(style + " ");
                }

                if (width != null && width.length() > 0)
                {
                    value.append(width);
                }

                return value.toString().trim();
            }

            // Non-side requests (COLOR, STYLE, WIDTH, INVERT_COLOR) use the token scan over the
            // "border" value.
            return super.getValue(propertyMap, property);
        }
    }

    /**
     * Compound font property.
     */
    public static class Font extends Property implements CompoundProperty
    {
        public final Property FAMILY;

        public final Property SIZE;

        @Deprecated
        public final Property SIZE_ADJUST;

        @Deprecated
        public final Property STRETCH;

        public final Property STYLE;

        public final Property VARIANT;

        public final Property WEIGHT;

        /**
         * Named value lookup.
         */
        private Map<String, Property> namedValues = new HashMap<String, Property>();

        /**
         * The second put for "normal" replaces the STRETCH mapping, so "normal" maps to null.
         * getValue therefore tests "normal" by string equality rather than through the table.
         */
        public Font()
        {
            super("font");

            FAMILY = new CompoundableProperty("font-family", this);
            SIZE = new CompoundableProperty("font-size", this);
            SIZE_ADJUST = new CompoundableProperty("font-size-adjust", this);
            STRETCH = new CompoundableProperty("font-stretch", this);
            STYLE = new CompoundableProperty("font-style", this);
            VARIANT = new CompoundableProperty("font-variant", this);
            WEIGHT = new CompoundableProperty("font-weight", this);

            namedValues.put("xx-small", SIZE);
            namedValues.put("x-small", SIZE);
            namedValues.put("medium", SIZE);
            namedValues.put("large", SIZE);
            namedValues.put("x-large", SIZE);
            namedValues.put("xx-large", SIZE);
            namedValues.put("smaller", SIZE);
            namedValues.put("larger", SIZE);
            namedValues.put("normal", STRETCH);
            namedValues.put("wider", STRETCH);
            namedValues.put("narrower", STRETCH);
            namedValues.put("ultra-condensed", STRETCH);
            namedValues.put("extra-condensed", STRETCH);
            namedValues.put("condensed", STRETCH);
            namedValues.put("semi-condensed", STRETCH);
            namedValues.put("semi-expanded", STRETCH);
            namedValues.put("expanded", STRETCH);
            namedValues.put("extra-expanded", STRETCH);
            namedValues.put("ultra-expanded", STRETCH);
            namedValues.put("normal", null);
            namedValues.put("italic", STYLE);
            namedValues.put("oblique", STYLE);
            namedValues.put("small-caps", VARIANT);
            namedValues.put("bold", WEIGHT);
            namedValues.put("bolder", WEIGHT);
            namedValues.put("lighter", WEIGHT);
            namedValues.put("100", WEIGHT);
            namedValues.put("200", WEIGHT);
            namedValues.put("300", WEIGHT);
            namedValues.put("400", WEIGHT);
            namedValues.put("500", WEIGHT);
            namedValues.put("600", WEIGHT);
            namedValues.put("700", WEIGHT);
            namedValues.put("800", WEIGHT);
            namedValues.put("900", WEIGHT);
        }

        /**
         * Slots are read in a fixed order: style, variant, weight, size, family. Each slot is
         * optional, and a token that does not fit a slot is left for the next one. For "italic
         * bold 12px Arial", WEIGHT gives "bold", SIZE "12px" and FAMILY "Arial". Only a single
         * space-separated token is returned for FAMILY.
         */
        @Override
        public String getValue(final Map<String, String> propertyMap, final Property property)
        {
            final String value = getValue(propertyMap);
            if (value == null || value.length() == 0)
            {
                return null;
            }
            // else process compound value
            final String[] parts = value.split(" ");
            int idx = 0;
            // "normal" can fill any of the first three slots, so "normal normal bold" fills style,
            // variant and weight in turn.
            if (idx < parts.length && (namedValues.get(parts[idx]) == STYLE || parts[idx].equals("normal")))
            {
                if (property == STYLE)
                {
                    return parts[idx];
                }
                ++idx;
            }
            if (idx < parts.length && (namedValues.get(parts[idx]) == VARIANT || parts[idx].equals("normal")))
            {
                if (property == VARIANT)
                {
                    return parts[idx];
                }
                ++idx;
            }
            // Numeric weights such as "100" are also integer sizes, but this slot comes first. In
            // "100 12px Arial", "100" is taken as the weight and "12px" as the size.
            if (idx < parts.length && (namedValues.get(parts[idx]) == WEIGHT || parts[idx].equals("normal")))
            {
                if (property == WEIGHT)
                {
                    return parts[idx];
                }
                ++idx;
            }
            if (idx < parts.length && (namedValues.get(parts[idx]) == SIZE || isSizeValue(parts[idx])
                    || isPercentageValue(parts[idx])))
            {
                if (property == SIZE)
                {
                    return parts[idx];
                }
                ++idx;
            }
            // The family must be a token that is neither a table keyword nor a size or percentage.
            if (idx < parts.length && !namedValues.containsKey(parts[idx]) && !isSizeValue(parts[idx])
                    && !isPercentageValue(parts[idx]))
            {
                if (property == FAMILY)
                {
                    return parts[idx];
                }
                idx++;
            }
            return null;
        }
    }

    /**
     * Compound list-style property.
     */
    public static class ListStyle extends Property implements CompoundProperty
    {
        public final Property IMAGE;

        public final Property POSITION;

        public final Property TYPE;

        /**
         * Named value lookup.
         */
        private Map<String, Property> namedValues = new HashMap<String, Property>();

        /**
         * "none" maps to null, so getValue tests it by string equality and treats it as a list
         * type when it appears first.
         */
        public ListStyle()
        {
            super("list-style");

            IMAGE = new CompoundableProperty("list-style-image", this);
            POSITION = new CompoundableProperty("list-style-position", this);
            TYPE = new CompoundableProperty("list-style-type", this);

            namedValues.put("none", null);
            namedValues.put("inside", POSITION);
            namedValues.put("outside", POSITION);
            namedValues.put("disc", TYPE);
            namedValues.put("circle", TYPE);
            namedValues.put("square", TYPE);
            namedValues.put("decimal", TYPE);
            namedValues.put("decimal-leading-zero", TYPE);
            namedValues.put("lower-roman", TYPE);
            namedValues.put("upper-roman", TYPE);
            namedValues.put("lower-alpha", TYPE);
            namedValues.put("upper-alpha", TYPE);
            namedValues.put("lower-greek", TYPE);
            namedValues.put("lower-latin", TYPE);
            namedValues.put("upper-latin", TYPE);
            namedValues.put("hebrew", TYPE);
            namedValues.put("armenian", TYPE);
            namedValues.put("georgian", TYPE);
            namedValues.put("cjk-ideographic", TYPE);
            namedValues.put("hiragana", TYPE);
            namedValues.put("katakana", TYPE);
            namedValues.put("hiragana-iroha", TYPE);
            namedValues.put("katakana-iroha", TYPE);
        }

        /**
         * Slots are read in the order type, position, image, each optional. For "square inside
         * url(b.png)", IMAGE gives "url(b.png)". A lone "none" is taken as TYPE, so IMAGE gives
         * null.
         */
        @Override
        public String getValue(final Map<String, String> propertyMap, final Property property)
        {
            final String value = getValue(propertyMap);
            if (value == null || value.length() == 0)
            {
                return null;
            }
            // else process compound value
            final String[] parts = value.split(" ");
            int idx = 0;
            if (idx < parts.length && (namedValues.get(parts[idx]) == TYPE || parts[idx].equals("none")))
            {
                if (property == TYPE)
                {
                    return parts[idx];
                }
                ++idx;
            }
            if (idx < parts.length && namedValues.get(parts[idx]) == POSITION)
            {
                if (property == POSITION)
                {
                    return parts[idx];
                }
                ++idx;
            }
            if (idx < parts.length && (parts[idx].equals("none") || parts[idx].startsWith("url(")))
            {
                if (property == IMAGE)
                {
                    return parts[idx];
                }
                ++idx;
            }
            return null;
        }
    }

    /**
     * Compound image property.
     */
    public static class Image extends Property implements CompoundProperty
    {
        public final Property IMAGE_HORIZONTAL_ALIGNMENT;

        public final Property IMAGE_VERTICAL_ALIGNMENT;

        public final BoundedProperty IMAGE_PADDING;

        /**
         * The alignment sub-properties use this as parent, but getValue always returns null, so
         * they only ever read their own keys. IMAGE_PADDING is a separate bounded property with no
         * link back to this one.
         */
        public Image()
        {
            super("image");

            IMAGE_HORIZONTAL_ALIGNMENT = new CompoundableProperty("image-horizontal-alignment", this);
            IMAGE_VERTICAL_ALIGNMENT = new CompoundableProperty("image-vertical-alignment", this);
            IMAGE_PADDING = new BoundedProperty("image-padding");
        }

        @Override
        public String getValue(final Map<String, String> propertyMap, final Property property)
        {
            // compound value
            return null;
        }
    }

    // Shared instances used throughout, e.g. BORDER.TOP.COLOR. Compound parsers compare a
    // requested property with their own fields by identity, so a property from a different
    // instance never matches.
    public static final Background BACKGROUND = new Background();

    public static final Border BORDER = new Border();

    public static final Image IMAGE = new Image();

    public static final Property CLEAR = new Property("clear");

    public static final Property CURSOR = new Property("cursor");

    public static final Property DISPLAY = new Property("display");

    public static final Property FLOAT = new Property("float");

    public static final Property POSITION = new Property("position");

    public static final Property VISIBILITY = new Property("visibility");

    public static final Property HEIGHT = new Property("height");

    public static final Property LINE_HEIGHT = new Property("line-height");

    @Deprecated
    public static final Property MAX_HEIGHT = new Property("max-height");

    @Deprecated
    public static final Property MAX_WIDTH = new Property("max-width");

    @Deprecated
    public static final Property MIN_HEIGHT = new Property("min-height");

    @Deprecated
    public static final Property MIN_WIDTH = new Property("min-width");

    public static final Property WIDTH = new Property("width");

    public static final Font FONT = new Font();

    @Deprecated
    public static final Property CONTENT = new Property("content");

    @Deprecated
    public static final Property COUNTER_INCREMENT = new Property("counter-increment");

    @Deprecated
    public static final Property COUNTER_RESET = new Property("counter-reset");

    @Deprecated
    public static final Property QUOTES = new Property("quotes");

    public static final ListStyle LIST_STYLE = new ListStyle();

    @Deprecated
    public static final Property MARKER = new Property("marker");

    // MARGIN and PADDING sides such as MARGIN.TOP read "margin-top" first and fall back to the
    // positional tokens of "margin".
    public static final BoundedProperty MARGIN = new BoundedProperty("margin");

    // A top-level colour/style/width shorthand with no parent, so its width, style and colour come
    // only from "outline-*" keys or the "outline" value.
    @Deprecated
    public static final ColorStyleWidthProperty OUTLINE = new ColorStyleWidthProperty("outline");

    public static final BoundedProperty PADDING = new BoundedProperty("padding");

    public static final Property BOTTOM = new Property("bottom");

    public static final Property CLIP = new Property("clip");

    public static final Property LEFT = new Property("left");

    public static final Property OVERFLOW = new Property("overflow");

    public static final Property OVERFLOW_X = new Property("overflow-x");

    public static final Property OVERFLOW_Y = new Property("overflow-y");

    public static final Property RIGHT = new Property("right");

    public static final Property TOP = new Property("top");

    public static final Property VERTICAL_ALIGN = new Property("vertical-align");

    public static final Property Z_INDEX = new Property("z-index");

    @Deprecated
    public static final Property CAPTION_SIDE = new Property("caption-side");

    @Deprecated
    public static final Property EMPTY_CELLS = new Property("empty-cells");

    public static final Property TABLE_LAYOUT = new Property("table-layout");

    public static final Property COLOR = new Property("color");

    public static final Property DIRECTION = new Property("direction");

    public static final Property LETTER_SPACING = new Property("letter-spacing");

    public static final Property TEXT_ALIGN = new Property("text-align");

    public static final Property TEXT_DECORATION = new Property("text-decoration");

    public static final Property TEXT_INDENT = new Property("text-indent");

    @Deprecated
    public static final Property TEXT_SHADOW = new Property("text-shadow");

    public static final Property TEXT_TRANSFORM = new Property("text-transform");

    @Deprecated
    public static final Property UNICODE_BIDI = new Property("unicode-bidi");

    public static final Property WHITE_SPACE = new Property("white-space");

    public static final Property WORD_SPACING = new Property("word-spacing");

    public static final Property OPACITY = new Property("opacity");

    public static final Property HINT_TEXT_COLOR = new Property("hint-text-color");

    public static final Property HINT_TEXT_FONT_FAMILY = new Property("hint-text-font-family");

    public static final Property HINT_TEXT_FONT_SIZE = new Property("hint-text-font-size");

    public static final Property HINT_TEXT_FONT_STYLE = new Property("hint-text-font-style");

    public static final Property CARET_COLOR = new Property("caret-color");

    public static final Property TRACK_IMAGE = new Property("track-image");

    public static final Property THUMB_IMAGE = new Property("thumb-image");

    public static final Property TRACK_COLOUR = new Property("track-color");

    public static final Property THUMB_COLOUR = new Property("thumb-color");

    public static final Property INCREASE_BUTTON_IMAGE = new Property("increase-button-image");

    public static final Property DECREASE_BUTTON_IMAGE = new Property("decrease-button-image");

    public static final Property TRACK_HIGHLIGHT_COLOUR = new Property("track-highlight-color");

    public static final Property COMBO_IMAGE = new Property("combo-image");

    public static final Property CALENDAR_IMAGE = new Property("calendar-image");

    // Uses the same "image" key as the IMAGE compound constant, so both read the same map entry.
    public static final Property IMAGE_URL = new Property("image");

    public static final Property SCAN_BUTTON_IMAGE_URL = new Property("scan-image");

    public static final Property SCAN_BUTTON_PRESSED_IMAGE_URL = new Property("scan-pressed-image");

    public static final Property SCAN_BUTTON_BACKGROUND_COLOR = new Property("scan-background-color");

    /**
     * Implementation of Cloneable
     */
    @Override
    public StyleBuilder clone()
    {
        StyleBuilder clone = null;
        try
        {
            // Object.clone copies the fields shallowly, so the map would be shared; the next line
            // gives the copy its own TreeMap so later changes to either builder stay separate.
            clone = (StyleBuilder) super.clone();
            clone.propertyMap = new TreeMap<String, String>(this.propertyMap);
            return clone;
        }
        catch (CloneNotSupportedException e)
        {
            // Because this class implements Cloneable, this branch is not reached; if it were, the
            // same instance would be returned instead of a copy.
            e.printStackTrace();
            return this;
        }
    }
}

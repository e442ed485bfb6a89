// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.utilities;

import java.awt.Color;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Colours as text: "#RRGGBB" (or "#RGB"), "rgb(r, g, b)", "r,g,b" or one of the sixteen HTML
 * colour names.
 */
public class ColourUtils {
	private static final Map<String, Color> NAMES = new HashMap<String, Color>();

	static {
		NAMES.put("aqua", new Color(0x00FFFF));
		NAMES.put("black", new Color(0x000000));
		NAMES.put("blue", new Color(0x0000FF));
		NAMES.put("fuchsia", new Color(0xFF00FF));
		NAMES.put("gray", new Color(0x808080));
		NAMES.put("green", new Color(0x008000));
		NAMES.put("lime", new Color(0x00FF00));
		NAMES.put("maroon", new Color(0x800000));
		NAMES.put("navy", new Color(0x000080));
		NAMES.put("olive", new Color(0x808000));
		NAMES.put("purple", new Color(0x800080));
		NAMES.put("red", new Color(0xFF0000));
		NAMES.put("silver", new Color(0xC0C0C0));
		NAMES.put("teal", new Color(0x008080));
		NAMES.put("white", new Color(0xFFFFFF));
		NAMES.put("yellow", new Color(0xFFFF00));
	}

	private ColourUtils() {
	}

	/**
	 * @return the colour the text names, or null for null, empty or unreadable text.
	 */
	public static Color createColor(String text) {
		if ((text == null) || (text.trim().length() == 0)) {
			return null;
		}
		String s = text.trim().toLowerCase(Locale.ROOT);
		try {
			if (s.startsWith("#")) {
				String hex = s.substring(1);
				if (hex.length() == 3) {
					hex = "" + hex.charAt(0) + hex.charAt(0) + hex.charAt(1) + hex.charAt(1) + hex.charAt(2) + hex.charAt(2);
				}
				return (hex.length() == 6) ? new Color(Integer.parseInt(hex, 16)) : null;
			}
			if (s.startsWith("rgb(") && s.endsWith(")")) {
				s = s.substring(4, s.length() - 1);
			}
			if (s.indexOf(',') > 0) {
				String[] parts = s.split(",");
				if (parts.length == 3) {
					return new Color(Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()),
							Integer.parseInt(parts[2].trim()));
				}
				return null;
			}
		} catch (IllegalArgumentException e) {
			return null;
		}
		return NAMES.get(s);
	}

	/**
	 * @return the colour as "#RRGGBB" (upper case), null for null.
	 */
	public static String colourToString(Color colour) {
		return (colour == null) ? null : String.format("#%06X", colour.getRGB() & 0xFFFFFF);
	}
}

// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.image;

import javax.swing.ImageIcon;

/**
 * An image icon that also knows the resource URL it was made from.
 */
public class UrlImageIcon extends ImageIcon {
	private static final long serialVersionUID = 1L;

	private final String url;

	/**
	 * A new icon (of its own) showing the image of the icon given.
	 */
	public UrlImageIcon(String url, ImageIcon icon) {
		super(icon.getImage());
		this.url = url;
	}

	public String getUrl() {
		return url;
	}
}

// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.image;

import java.io.File;

import com.lorvemex.core.utilities.PropertyRegistry;

/**
 * Where stored images are kept as files: under "Image" in the application data home, or else in
 * the common data home; an image key names the file "category/imageId.type" there.
 */
public class ImageHelper {
	/** The folder of the images under a data home. */
	public static final String IMAGE_FOLDER = "Image";

	private ImageHelper() {
	}

	/**
	 * The file name of the key's image relative to an image folder: "category/imageId.type" (no
	 * category part for a key without one, no extension for a key without a type).
	 */
	public static String resolveRawImageFilename(IImageKey key) {
		StringBuilder sb = new StringBuilder();
		if ((key.getCategory() != null) && (key.getCategory().length() > 0)) {
			sb.append(key.getCategory()).append('/');
		}
		sb.append(key.getImageId());
		if ((key.getType() != null) && (key.getType().length() > 0)) {
			sb.append('.').append(key.getType());
		}
		return sb.toString();
	}

	/**
	 * The full path of the key's image: in the application's image folder where it is there, else
	 * in the common image folder where it is there, else (missing) the application's.
	 */
	public static String resolveImageFilename(IImageKey key) {
		String raw = resolveRawImageFilename(key);
		File file = new File(buildFullPathname(raw));
		if (!file.exists()) {
			File common = new File(new File(PropertyRegistry.getApplicationCommonDataHome(), IMAGE_FOLDER), raw);
			if (common.exists()) {
				return common.getPath();
			}
		}
		return file.getPath();
	}

	/**
	 * The URL of the key's image with the given file extension (the key's type when none is
	 * given): the file in the application's or the common image folder where it is there, else
	 * the class path resource under "Image/", else (no such image) null.
	 */
	public static java.net.URL resolveImageURL(IImageKey key, String extension) throws java.net.MalformedURLException {
		String raw = resolveRawImageFilename(key);
		if ((extension != null) && (extension.length() > 0)) {
			String type = key.getType();
			if ((type != null) && (type.length() > 0)) {
				raw = raw.substring(0, raw.length() - type.length() - 1);
			}
			raw = raw + '.' + extension;
		}
		File file = new File(buildFullPathname(raw));
		if (!file.exists()) {
			File common = new File(new File(PropertyRegistry.getApplicationCommonDataHome(), IMAGE_FOLDER), raw);
			if (common.exists()) {
				return common.toURI().toURL();
			}
			ClassLoader loader = Thread.currentThread().getContextClassLoader();
			java.net.URL resource = (loader != null ? loader : ImageHelper.class.getClassLoader()).getResource(IMAGE_FOLDER + "/" + raw);
			if (resource != null) {
				return resource;
			}
			return null;
		}
		return file.toURI().toURL();
	}

	/**
	 * The full path of a file name relative to the application's image folder.
	 */
	public static String buildFullPathname(String filename) {
		return new File(new File(PropertyRegistry.getApplicationDataHome(), IMAGE_FOLDER), filename).getPath();
	}
}

// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.image;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

import com.lorvemex.core.entities.BaseEntityComplexKey;

/**
 * The key of a stored image: its id, its category and its type (the file extension).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ImageKey", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = ImageKey.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class ImageKey extends BaseEntityComplexKey implements IImageKey {
	private static final long serialVersionUID = 1L;

	public static final String ENTITY_NAME = "imageKey";
	@SuppressWarnings("hiding")
	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");
	public static final QName IMAGE_QNAME = new QName("http://www.lorvemex.com/core", "image", "core");

	@XmlAttribute
	private String imageId;
	@XmlAttribute
	private String category;
	@XmlAttribute
	private String type;

	public ImageKey() {
	}

	public ImageKey(String imageId, String category, String type) {
		this.imageId = imageId;
		this.category = category;
		this.type = type;
	}

	/**
	 * The key of the image a short URL names: "category/imageId.type" (the category may hold
	 * further '/').
	 */
	public static IImageKey fromShortUrl(String shortUrl) throws com.lorvemex.core.factories.UnknownEntityException {
		int slash = shortUrl == null ? -1 : shortUrl.lastIndexOf('/');
		int dot = shortUrl == null ? -1 : shortUrl.lastIndexOf('.');
		if (slash <= 0 || dot <= slash + 1 || dot == shortUrl.length() - 1) {
			throw new com.lorvemex.core.factories.UnknownEntityException("InvalidImageUrl", "Not an image URL of the form category/id.type: " + shortUrl);
		}
		return new ImageKey(shortUrl.substring(slash + 1, dot), shortUrl.substring(0, slash), shortUrl.substring(dot + 1));
	}

	/**
	 * The key of the image a URL names in the short form "category/imageId.type", or null for a
	 * URL of another form (such as a plain file name).
	 */
	public static IImageKey fromURL(String url) {
		try {
			return fromShortUrl(url);
		}
		catch (com.lorvemex.core.factories.UnknownEntityException e) {
			return null;
		}
	}

	public String getImageId() {
		return imageId;
	}

	public void setImageId(String imageId) {
		this.imageId = imageId;
		markDirty();
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
		markDirty();
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
		markDirty();
	}

	public String[][] getComponents() {
		return new String[][] { { "category", category }, { "imageId", imageId }, { "type", type } };
	}

	public QName getKeyedEntityQName() {
		return IMAGE_QNAME;
	}

	public QName getEntityQName() {
		return ENTITY_QNAME;
	}
}

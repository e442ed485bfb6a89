package com.lorvemex.coreUI.print;

import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.image.IImageKey;
import com.lorvemex.core.image.ImageKey;
import com.lorvemex.coreUI.pageDefinition.PageElement;

import java.awt.Image;

import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * Print format item that provides image data to be processed by a graphic-capable printer device.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ImageElement", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = ImageElement.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class ImageElement extends PageElement implements IImageElement {

	private static final long serialVersionUID = 1L;

	/**
	 * Name of this class in XML entity contexts.
	 */
	public static final String ENTITY_NAME = "imageElement";
	/**
	 * Reference identifier information for this class in Contexts.
	 */
	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

	/**
	 * Descriptive name for the image as it appears in the page definition document.
	 */
	@XmlAttribute
	private String description = null;
	/**
	 * Name of the file from which the image was imported.
	 */
	@XmlAttribute
	private String originalFilename = null;
	/**
	 * Raw binary image data.
	 */
	@XmlElement
	private byte[] data = null;
	/**
	 * Expression used to derive the @data field at runtime.
	 */
	@XmlElement
	private String dataExpression = null;
	/**
	 * Deserialised image.
	 * Not included in the persisted XML since image data should be in the @data field.
	 */
	@XmlTransient
	private Image image = null;
	/**
	 * Key identifying the specific image.
	 */
	@XmlElement(type = ImageKey.class, name = "imageKey")
	private IImageKey imageKey = null;
	/**
	 * URL from which image data can be retrieved.
	 */
	@XmlAttribute
	private String imageURL = null;

	/**
	 * Set the name to be associated with this image item.
	 * @param description
	 * @throws PropertyValidationException
	 */
	public void setDescription(String description)
			throws PropertyValidationException {
		this.description = description;
	}

	/**
	 * Return the name associated with this image item.
	 * @return
	 */
	public String getDescription() {
		// Returns "" when unset; the original file name and image URL behave the same way, while
		// getDataExpression can still return null.
		return description == null ? "" : description;
	}

	/**
	 * Retain the specified original file name.
	 * This is only usual when the object was instantiated to contain the contents of an image file.
	 */
	@Override
	public void setOriginalFilename(String originalFilename)
			throws PropertyValidationException {
		this.originalFilename = originalFilename;
	}

	/**
	 * Return the original input file name from which this image file was imported.
	 */
	@Override
	public String getOriginalFilename() {
		return originalFilename == null ? "" : originalFilename;
	}

	/**
	 * Sets associated image binary data.
	 * @param data The image binary data.
	 * @throws PropertyValidationException If fails to validate.
	 */
	@Override
	public void setData(byte[] data)
			throws PropertyValidationException {
		this.data = data;
	}

	/**
	 * Returns associated image binary data.
	 * @return The associated image binary data.
	 */
	@Override
	public byte[] getData() {
		// A missing array yields a new empty array, never null.
		return data != null ? data : new byte[0];
	}

	/**
	 * Set the expression to be evaluated to derive the image @data field.
	 * @param dataExpression
	 */
	public void setDataExpression(String dataExpression)
			throws PropertyValidationException {
		this.dataExpression = dataExpression;
	}

	/**
	 * Return the expression to be evaluated to derive the image @data field.
	 * @return
	 */
	@Override
	public String getDataExpression() {
		return dataExpression;
	}

	/**
	 * Set the image instance.
	 * @param image
	 * @throws PropertyValidationException
	 */
	public void setImage(Image image)
			throws PropertyValidationException {
		this.image = image;
	}

	/**
	 * Return a representation of the image.
	 */
	public Image getImage() {
		return image;
	}

	@Override
	public IImageElement clone() throws CloneNotSupportedException {
		// super.clone gives a shallow copy; only the image key is copied fresh here, so the data
		// array and image remain shared between original and clone.
		ImageElement clone = (ImageElement)super.clone();
		if (imageKey != null) {
            // Builds a new key from the id, category and type, so changing the clone's key leaves
            // the original's untouched.
            clone.imageKey = new ImageKey(imageKey.getImageId(), imageKey.getCategory(), imageKey.getType());
		}
		return clone;
	}

	@Override
	public IImageKey getImageKey() {
		return imageKey;
	}

	public void setImageKey(IImageKey imageKey) {
		this.imageKey = imageKey;
	}

	@Override
	public void setImageURL(String imageURL)
	{
		this.imageURL = imageURL;
	}

	@Override
	public String getImageURL()
	{
		return imageURL == null ? "" : imageURL;
	}

	/**
	 * Return the entity qualified name for this class.
	 */
	@Override
	public QName getEntityQName() {
		return ENTITY_QNAME;
	}

	/**
	 * Callback used by unmarshallers; delegates to the superclass.
	 */
	@Override
	public void afterUnmarshal(Unmarshaller u, Object parent) {
		super.afterUnmarshal(u, parent);
	}

}

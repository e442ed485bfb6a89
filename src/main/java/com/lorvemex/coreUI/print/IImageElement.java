package com.lorvemex.coreUI.print;

import com.lorvemex.core.entities.IEntity;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.image.IImageKey;
import com.lorvemex.coreUI.pageDefinition.IPageElement;

import java.awt.Image;

/**
 * Defining an image pulled in via the imageService 
 */
public interface IImageElement extends IPageElement, IEntity {
    
    /**
     * Text that describes the image.
     */
    public void setDescription(String description) throws PropertyValidationException;
    public String getDescription();
    
    /**
     * For UI picker to be able to send image ref back to.
     * 
     * @param originalFilename original filename.
     */
    public void setOriginalFilename(String originalFilename) throws PropertyValidationException;
    /**
     * Returns the file name set with setOriginalFilename.
     */
    public String getOriginalFilename();

    /**
     * Raw image bytes, one of several ways to give the image along with dataExpression, image,
     * imageKey and imageURL.
     */
    public void setData(byte[] data) throws PropertyValidationException;
    public byte[] getData();
    
    /**
     * Expression that gives the image data when the document is formatted.
     */
    public void setDataExpression(String dataExpression) throws PropertyValidationException;
    public String getDataExpression();
    
    
    /**
     * Could be pulled in by DMS for filename etc.
     * 
     * @param image
     * @throws PropertyValidationException
     */
    public void setImage(Image image) throws PropertyValidationException;
    /**
     * Returns the image set with setImage.
     */
    public Image getImage();

    /**
     * Key used to look the image up through the image service.
     */
    public IImageKey getImageKey();
    public void setImageKey(IImageKey imageKey);
    
    /**
     * The url/path to load this.
     * 
     * @param imageURL
     */
    public void setImageURL(String imageURL);
    /**
     * Returns the address set with setImageURL.
     */
    public String getImageURL();
}

package com.lorvemex.coreUI.thinClient.resources;

/**
 * Used to store input image resource offsets.
 * When checking for an image, the size of the button must be passed into the CoreUI server.
 */
public interface IButtonImageResource extends IImageResource {

    /**
     * Get width
     * 
     * @return width
     */
    public int getWidth();


    /**
     * Get height
     * 
     * @return height
     */
    public int getHeight();


    /**
     * Set height
     * 
     * @param h height
     */
    public void setHeight(int h);


    /**
     * Set width
     * 
     * @param w width
     */
    public void setWidth(int w);

}

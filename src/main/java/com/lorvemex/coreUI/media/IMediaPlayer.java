package com.lorvemex.coreUI.media;

import java.awt.Component;

import javax.swing.JPanel;

/**
 * Interface for a media player.
 */
public interface IMediaPlayer extends IMediaController {

    //================================================================================
    // Public methods
    //================================================================================

    /**
     * Open the player.
     *
     * @param fileName The file to play.
     */
     public void openFile(String fileName) throws MediaControllerException;

    /**
     * Open the player using a URL.
     *
     * @param url
     */
     public void openUrl(String url) throws MediaControllerException;
    
    /**
     * Set the panel used to contain the image.
     * 
     * @param panel
     */
    public void setPanel(JPanel panel);

    /**
     * Get the panel used to contain the image.
     * 
     * @return JPanel
     */
    public JPanel getPanel();
    
    /**
     * Get the component.
     *
     * @return Component The component.
     */
    public Component getVisualComponent();

    /**
     * Play the media.
     */
     public void play() throws MediaControllerException;

    /**
     * Stop the media playing.
     */
     public void stop();

    /**
     * Close the player.
     */
     public void close();

    /**
     * Get the duration of the media.
     *
     * @return The duration.
     */
     public long getMediaDuration();

    /**
     * Get the current position of the media.
     *
     * @return The position.
     */
     public long getMediaPosition();

    /**
     * Set the position for the media.
     *
     * @param value The required position.
     */
     public void setMediaPosition(long value)  throws MediaControllerException;

    /**
     * Set the aspect ratio mode.
     *
     * @param value
     */
     public void setFixedAspectRatio(boolean value);

    /**
     * Get the aspect ratio mode
     *
     * @return boolean
     */
     public boolean getFixedAspectRatio();

    /**
     * Set the repeat mode.
     *
     * @param value
     */
     public void setRepeat(boolean value);

    /**
     * Get the repeat mode.
     *
     * @return boolean
     */
     public boolean getRepeat();

    /**
     * Set the volume as a percentage of the maximum.
     * @param value The audio level (0 - 100).
     */
     public void setVolumeLevel(int value);

    /**
     * Get the current volume as a percentage of the maximum.
     * @return The level (0-100)
     */
     public int getVolumeLevel();

    /**
     * Control the visibility of the native controls
     *
     * @param value
     */
     public void setControlPanelVisible(boolean value);

    /**
     * Return the visibility of the native controls
     *
     * @return boolean
     */
     public boolean getControlPanelVisible();

}

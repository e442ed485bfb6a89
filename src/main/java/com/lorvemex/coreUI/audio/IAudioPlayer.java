package com.lorvemex.coreUI.audio;

/**
 * Plays audio clips.
 */
public interface IAudioPlayer
{ 
    /**
     * Shared cache identifier for audio clips.
     */
    public String AUDIO_CLIP_CACHE_ID = "AudioClipCache";

    /**
     * Stream the requested sound
     */
    void playSoundFile(String soundFilename);

    /**
     * Checks if the player is busy.
     */
    boolean isBusy();

    /**
     * Checks if sound playback is supported on this device
     */
    boolean isSoundPlaybackSupported();
}

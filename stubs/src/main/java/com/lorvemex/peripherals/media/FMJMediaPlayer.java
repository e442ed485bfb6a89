// Stand-in media player: a plain player made by MediaPlayerFactory in place of the maker's FMJ player; it is the JMF stand-in under the FMJ name.
package com.lorvemex.peripherals.media;

/**
 * The FMJ player of MediaPlayerFactory: the same plain player as JMFMediaPlayer.
 */
public class FMJMediaPlayer extends JMFMediaPlayer {
	public FMJMediaPlayer() {
	}
}

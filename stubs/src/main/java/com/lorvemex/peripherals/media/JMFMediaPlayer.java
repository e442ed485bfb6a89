// Stand-in media player: a plain player made by MediaPlayerFactory in place of the maker's JMF player; it records what it is told and decodes and shows nothing.
package com.lorvemex.peripherals.media;

import com.lorvemex.core.events.IEvent;
import com.lorvemex.core.events.IEventExecutor;
import com.lorvemex.coreUI.media.IMediaListener;
import com.lorvemex.coreUI.media.IMediaPlayer;
import com.lorvemex.coreUI.media.MediaControllerException;
import com.lorvemex.coreUI.media.MediaEndEvent;
import com.lorvemex.coreUI.media.MediaStatusEvent;

import java.awt.Component;
import java.io.File;
import java.io.InputStream;
import java.net.URL;

import javax.swing.JPanel;

/**
 * Opens a file or URL only when it exists. Its media has no length: play reports PLAYING, the end
 * of the media and STOPPED to the listener (through the event executor when one is set) before it
 * returns.
 */
public class JMFMediaPlayer implements IMediaPlayer {
	private String name = null;
	private IEventExecutor eventExecutor = null;
	private IMediaListener listener = null;
	private JPanel panel = null;
	private String media = null;
	private ControllerStatus status = ControllerStatus.CLOSED;
	private long position = 0;
	private boolean fixedAspectRatio = false;
	private boolean repeat = false;
	private int volumeLevel = 100;
	private boolean controlPanelVisible = false;

	public JMFMediaPlayer() {
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setEventExecutor(IEventExecutor value) {
		eventExecutor = value;
	}

	public void setListener(IMediaListener listener) {
		this.listener = listener;
	}

	/** The file or URL opened, null when none is. */
	public String getMedia() {
		return media;
	}

	public void openFile(String fileName) throws MediaControllerException {
		if (fileName == null || !new File(fileName).isFile()) {
			throw new MediaControllerException(MediaControllerException.INVALID_PATH, "File not found '" + fileName + "'");
		}
		open(fileName);
	}

	public void openUrl(String url) throws MediaControllerException {
		try {
			InputStream in = new URL(url).openStream();
			in.close();
		}
		catch (Exception e) {
			throw new MediaControllerException(e, MediaControllerException.INVALID_PATH, "URL not found '" + url + "'");
		}
		open(url);
	}

	private void open(String path) {
		close();
		media = path;
		status = ControllerStatus.REALIZED;
	}

	public void setPanel(JPanel panel) {
		this.panel = panel;
	}

	public JPanel getPanel() {
		return panel;
	}

	public Component getVisualComponent() {
		return null;
	}

	public void play() throws MediaControllerException {
		if (media == null) {
			throw new MediaControllerException(MediaControllerException.NOT_INITIALISED, "No media open");
		}
		setStatus(ControllerStatus.PLAYING);
		position = getMediaDuration();
		report(new MediaEndEvent(ControllerStatus.STOPPED, position));
		setStatus(ControllerStatus.STOPPED);
	}

	public void stop() {
		if (status == ControllerStatus.PLAYING) {
			setStatus(ControllerStatus.STOPPED);
		}
	}

	public void close() {
		media = null;
		position = 0;
		status = ControllerStatus.CLOSED;
	}

	private void setStatus(ControllerStatus status) {
		this.status = status;
		report(new MediaStatusEvent(status, position));
	}

	private void report(final IEvent event) {
		final IMediaListener to = listener;
		if (to == null) {
			return;
		}
		Runnable call = new Runnable() {
			public void run() {
				to.event(JMFMediaPlayer.this, event);
			}
		};
		if (eventExecutor != null) {
			eventExecutor.execute(call);
		}
		else {
			call.run();
		}
	}

	public long getMediaDuration() {
		return 0;
	}

	public long getMediaPosition() {
		return position;
	}

	public void setMediaPosition(long value) throws MediaControllerException {
		position = value;
	}

	public void setFixedAspectRatio(boolean value) {
		fixedAspectRatio = value;
	}

	public boolean getFixedAspectRatio() {
		return fixedAspectRatio;
	}

	public void setRepeat(boolean value) {
		repeat = value;
	}

	public boolean getRepeat() {
		return repeat;
	}

	public void setVolumeLevel(int value) {
		volumeLevel = value;
	}

	public int getVolumeLevel() {
		return volumeLevel;
	}

	public void setControlPanelVisible(boolean value) {
		controlPanelVisible = value;
	}

	public boolean getControlPanelVisible() {
		return controlPanelVisible;
	}
}

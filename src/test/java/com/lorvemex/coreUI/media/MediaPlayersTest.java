package com.lorvemex.coreUI.media;

import com.lorvemex.coreUI.audio.BaseAudioUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import org.testng.Assert;
import org.testng.SkipException;
import org.testng.annotations.Test;

/**
 * Audio and media players. Playing a clip needs a sound device: where there is none the
 * test says so and is skipped (as MediaPlayerTest is without a display).
 */
@Test
public class MediaPlayersTest
{
	/** The messages the audio player logged while the action ran. */
	private static List<String> logged(Runnable action)
	{
		final List<String> messages = new ArrayList<String>();
		Handler handler = new Handler()
		{
			// Synchronized because the player may log from a thread other than the one running the
			// action.
			public synchronized void publish(LogRecord record)
			{
				messages.add(record.getMessage());
			}

			public void flush()
			{
			}

			public void close()
			{
			}
		};
		// the player reports its clips at a fine level
		java.util.logging.Logger player = java.util.logging.Logger.getLogger(BaseAudioUtils.class.getName());
		// Level.ALL lets the player's fine-level clip messages reach the handler.
		player.setLevel(Level.ALL);
		player.addHandler(handler);
		try
		{
			action.run();
		}
		finally
		{
			// Removing the handler keeps later logging out of this list.
			player.removeHandler(handler);
			// A null level makes the logger inherit its parent's level again.
			player.setLevel(null);
		}
		return messages;
	}

	/** A WAV clip is played by an audio player (the application gives the player; here a plain one). */
	public void testAudioClipIsPlayed() throws Exception
	{
		final File clip = File.createTempFile("tone", ".wav");
		// 8000 bytes of 16-bit mono at 8000 Hz is 4000 frames, half a second; the frame count is
		// bytes / 2.
		byte[] silence = new byte[8000];
		AudioFormat format = new AudioFormat(8000, 16, 1, true, false);
		AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(silence), format, silence.length / 2), AudioFileFormat.Type.WAVE, clip);
		final BaseAudioUtils player = new BaseAudioUtils(5000)
		{
		};
		if (!player.isSoundPlaybackSupported())
		{
			// the player only logs that it cannot play
			player.playSoundFile(clip.getPath());
			throw new SkipException("No sound device here (no audio mixer): the clip cannot be played");
		}
		final List<String> log = new ArrayList<String>();
		log.addAll(logged(new Runnable()
		{
			public void run()
			{
				player.playSoundFile(clip.getPath());
				// Waits up to 100 x 2 s = 200 s while the player is busy, then 2 s more so the
				// clip's final message is logged.
				for (int i = 0; (i < 100) && player.isBusy(); i++)
				{
					sleep();
				}
				sleep();
			}
		}));
		Assert.assertTrue(log.contains(clip.getPath() + ": Clip played " + clip.getPath()), log.toString());
	}

	private static void sleep()
	{
		try
		{
			Thread.sleep(2000);
		}
		catch (InterruptedException e)
		{
			// Restores the interrupt flag that catching the exception cleared.
			Thread.currentThread().interrupt();
		}
	}

	private static String refusal(String type, String classname)
	{
		try
		{
			// A non-null type selects getPlayer; only then is classname ignored.
			if (type != null)
				MediaPlayerFactory.getPlayer(type);
			else
				MediaPlayerFactory.getPlayerByClassname(classname);
			// null means the player was made, which the assertions below treat as a failure.
			return null;
		}
		catch (MediaControllerException e)
		{
			// Every refusal must carry CREATE_FAILED; the description tells the cases apart.
			Assert.assertEquals(e.getErrorCode(), MediaControllerException.CREATE_FAILED);
			return e.getDescription();
		}
	}

	/** Players are made by type or by class name (a short name is in the default package); others are refused. */
	public void testPlayersThatCannotBeMade()
	{
		Assert.assertEquals(refusal("VLC", null), "Unrecognised type 'VLC'");
		// An empty class name is reported as null.
		Assert.assertEquals(refusal(null, ""), "ClassName is null");
		// A name without a package is looked up in com.lorvemex.peripherals.media.
		Assert.assertEquals(refusal(null, "NoSuchPlayer"), "Class not found 'com.lorvemex.peripherals.media.NoSuchPlayer'");
		Assert.assertTrue(refusal(null, "java.lang.String").startsWith("Wrong class type 'java.lang.String'"));
		// String is refused for its type before its constructor is looked at; Runtime is refused
		// for its constructor.
		Assert.assertTrue(refusal(null, "java.lang.Runtime").contains("Expected constructor not found in 'java.lang.Runtime'"));
	}
}

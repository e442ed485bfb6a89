package com.lorvemex.coreUI.media;

import com.lorvemex.core.events.IEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.testng.Assert;
import org.testng.annotations.Test;

/**
 * Media players: the factory makes the JMF player (here the plain stand-in of stubs/), which
 * opens a file that exists, refuses one that doesn't and reports playing to its listener.
 */
@Test
public class MediaPlayerFactoryTest
{
	public void testPlayerReportsItsStatusAndEnd() throws Exception
	{
		// The file is empty; the player only needs it to exist.
		File file = File.createTempFile("clip", ".mpg");
		file.deleteOnExit();
		final List<String> events = new ArrayList<String>();
		IMediaPlayer player = MediaPlayerFactory.getPlayer(MediaPlayerFactory.TYPE_JMF);
		player.setListener(new IMediaListener()
		{
			public void event(IMediaController controller, IEvent event)
			{
				// Every event is cast to IMediaStatusEvent, end events included; an event without
				// a status would fail the test here.
				events.add(event.getClass().getSimpleName() + " " + ((IMediaStatusEvent) event).getControllerStatus());
			}
		});
		player.openFile(file.getPath());
		player.play();
		// The events are checked right after play() returns, so they must all be reported before
		// it returns, in this order.
		Assert.assertEquals(events.toString(), "[MediaStatusEvent PLAYING, MediaEndEvent STOPPED, MediaStatusEvent STOPPED]");
		try
		{
			// A ".missing" suffix names a file that does not exist.
			player.openFile(new File(file.getPath() + ".missing").getPath());
			Assert.fail("a missing file was opened");
		}
		catch (MediaControllerException e)
		{
			Assert.assertEquals(e.getErrorCode(), MediaControllerException.INVALID_PATH);
		}
		player.close();
	}
}

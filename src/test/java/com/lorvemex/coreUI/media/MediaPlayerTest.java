package com.lorvemex.coreUI.media;

import com.lorvemex.core.events.IEvent;
import com.lorvemex.core.utilities.StringUtils;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JPanel;

import junit.framework.TestCase;

import org.testng.SkipException;
import org.testng.annotations.Test;

/**
 * Testcase for exercising the core mediaPlayer classes 
 */
@Test
public class MediaPlayerTest extends TestCase {
	
	/**
	 * Written by the window listener and the media listener, read by the polling loop; never
	 * reset, so one instance runs the player once.
	 */
	private boolean stop = false;
	/**
	 * Holds the last error event reported by the listener, so testPlayer can fail on it after the
	 * loop ends.
	 */
	private IEvent event = null;
	/**
	 * Counts end-of-media events; the loop stops once it reaches 2.
	 */
	private int count = 0;

    /**
     * Constructor
     * @param name test case name
     */
    public MediaPlayerTest(String name) {
        super(name);
    }

    protected void setUp() throws Exception {
        super.setUp();
    }
    
    protected void tearDown() throws Exception {
        super.tearDown();
    }
    
    /**
     * Test basic instantiation of the media controller.
     * Sits in a loop playing a single file twice and checking for errors.
     */
    public void testPlayer() throws MediaControllerException {
        // The player shows the video in a window and is the JMF one: without either it cannot run.
        if (GraphicsEnvironment.isHeadless()) {
            throw new SkipException("No display here: the test shows the video in a window");
        }
        try {
            Class.forName(MediaPlayerFactory.JMF_PLAYER_NAME);
        } catch (ClassNotFoundException e) {
            throw new SkipException("No JMF media player here: " + MediaPlayerFactory.JMF_PLAYER_NAME);
        }
        runPlayer();
        if(event instanceof MediaErrorEvent) {
        	fail(event.toString());
        }
    }
    
    /**
     * Plays the test file until the window is closed, an error occurs
     * or the file has finished playing twice.
     */
    private void runPlayer() throws MediaControllerException {        
        // create the panel
        JPanel  panel = new JPanel();
        panel.setPreferredSize(new Dimension(800,600));
        panel.setLayout(new BorderLayout());

        // wrap in a frame for display
        JFrame frame = new JFrame("Test Media Player");
        frame.getContentPane().setLayout(new BorderLayout());
        frame.getContentPane().add(panel,BorderLayout.CENTER);
        frame.pack();
        frame.setVisible(true);
       	frame.addWindowListener(new WindowAdapter() {
     	  	public void windowClosing(WindowEvent e) {
                     stop = true;
                   }
                });

        // open the player
        IMediaPlayer mediaPlayer = null;
    	try {
            
            // use JMF implementation
            mediaPlayer = MediaPlayerFactory.getPlayer("JMF");
            mediaPlayer.setListener(new MediaListener());
            mediaPlayer.setPanel(panel);
            mediaPlayer.setFixedAspectRatio(true);
            mediaPlayer.setControlPanelVisible(true);
            mediaPlayer.setRepeat(true);
            mediaPlayer.setVolumeLevel(10);

            // test the playing of an MPEG file
            mediaPlayer.openFile("C:\\video\\Emma Bunton - Free Me.mpg");
            mediaPlayer.play();
        	// Polls once a second; only the window close, an error event or the second end event
        	// set stop, so without them this never returns.
        	while(!stop) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException ie) {
                    }
        	}
        	
        }catch(MediaControllerException mce) {
        	// The player is still closed in the finally block even though fail throws.
        	fail("Exception "+StringUtils.expandExceptionMsg(mce));
        }finally {
                // close down
                frame.dispose();
                // The factory or a setter may throw before mediaPlayer is assigned, so close only
                // when it exists.
                if(mediaPlayer != null) {
                    mediaPlayer.close();
                    mediaPlayer = null;
                }
        }
    }
    
    
    /**
     * Local listener for the test
     */
    protected class MediaListener implements IMediaListener {

        public void event(IMediaController source, IEvent event) {
        	
        	System.out.println("MediaListener.event() source='"+source+"' event='"+event+"'");
        	if(event instanceof MediaErrorEvent) {
        		// error event
        		MediaPlayerTest.this.event = event;
        		// Stopping on the first error keeps the loop from waiting for an end event that
        		// may never come.
        		stop = true;
            }
        	else if(event instanceof MediaEndEvent) {
        		// end of playing event
                if (++count >= 2) {
                    MediaPlayerTest.this.stop = true;
                }
            }
        }
    }

	/**
	 * Runs the player test standalone.
	 */
	public static void main(String[] args) {
		
		MediaPlayerTest test = new MediaPlayerTest("Media Player Test");
		try {
			// Failures and exceptions are swallowed here, so a standalone run reports nothing.
			test.runPlayer();
		}
		catch(Exception e) {
			// Ignore
		}
		test = null;
	}
}

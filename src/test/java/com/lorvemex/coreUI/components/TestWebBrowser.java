/*
 * Test wrapper around an IWebBrowser that forwards almost every call to the wrapped browser but
 * replaces initialisation with a Swing window holding a 640x480 canvas and a row of navigation
 * buttons. Both initialise methods build that window and hand its canvas to the wrapped browser,
 * and the canvas passed to initialise(Canvas) is ignored. A successful initialise sets the running
 * flag. run then blocks the calling thread until the window is closed, when the close handler
 * shuts the browser, clears the flag and interrupts the waiting thread. Calls must come in that
 * order: if initialise fails, running stays false and run returns at once.
 */
package com.lorvemex.coreUI.components;

import com.lorvemex.coreUI.peripherals.IKeyListener;

import java.awt.BorderLayout;
import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class TestWebBrowser implements IWebBrowser {

    /**
     * The button handlers and the window-close handler call this browser directly rather than
     * going through this wrapper.
     */
    private IWebBrowser browser;
    private JFrame frame = null;
    /**
     * Thread blocked in run, kept so the close handler can wake it from its sleep.
     */
    private Thread waitingThread = null;
    /**
     * Set by the thread that initialises, cleared on the Swing event thread by the close handler,
     * and polled by the thread in run.
     */
    private boolean running = false;
    
    TestWebBrowser(IWebBrowser browser) {
        this.browser = browser;
    }
    /* (non-Javadoc)
     * @see com.lorvemex.coreUI.components.IWebBrowser#setListener(com.lorvemex.coreUI.components.IWebBrowserListener)
     */
    public void setListener(IWebBrowserListener listener) {
        browser.setListener(listener);
    }

    /* (non-Javadoc)
     * @see com.lorvemex.coreUI.components.IWebBrowser#close()
     */
    public void close() {
        browser.close();
    }

    /* (non-Javadoc)
     * @see com.lorvemex.coreUI.components.IWebBrowser#forceInput(java.lang.String)
     */
    public void forceInput(String data) {
        browser.forceInput(data);
    }

	/* (non-Javadoc)
	 * @see com.lorvemex.coreUI.components.IWebBrowser#isBusy()
	 */
	public boolean isBusy() {
		return browser.isBusy();
	}
	
	
    /* (non-Javadoc)
     * @see com.lorvemex.coreUI.components.IWebBrowser#forceInput(int, int)
     */
    public void forceInput(int keyCode, int modifiers) {
        browser.forceInput(keyCode, modifiers);
    }

    public boolean initialise() {
        return initBrowser();
    }

    /* (non-Javadoc)
     * @see com.lorvemex.coreUI.components.IWebBrowser#initialise(java.awt.Canvas)
     */
    public boolean initialise(Canvas canvas) {
        return initBrowser();
    }

    /* (non-Javadoc)
     * @see com.lorvemex.coreUI.components.IWebBrowser#navigate(java.lang.String)
     */
    public void navigate(String url) {
        browser.navigate(url);
    }
    
    public void navigate(String url,String headers) {
    	browser.navigate(url,headers);
    }

    /* (non-Javadoc)
     * @see com.lorvemex.coreUI.components.IWebBrowser#goBack()
     */
    public void goBack() {
        browser.goBack();
    }

    /* (non-Javadoc)
     * @see com.lorvemex.coreUI.components.IWebBrowser#refresh()
     */
    public void refresh() {
        browser.refresh();
    }

    /* (non-Javadoc)
     * @see com.lorvemex.coreUI.components.IWebBrowser#addKeyMapping(int, int, boolean)
     */
    public void addKeyMapping(int keyCode, int modifiers, boolean event) {
        browser.addKeyMapping(keyCode, modifiers, event);
    }

    /* (non-Javadoc)
     * @see com.lorvemex.coreUI.components.IWebBrowser#removeKeyMapping(int, int)
     */
    public void removeKeyMapping(int keyCode, int modifiers) {
        browser.removeKeyMapping(keyCode, modifiers);
    }

    /* (non-Javadoc)
     * @see com.lorvemex.coreUI.components.IWebBrowser#submitForm(java.lang.String)
     */
    public void submitForm(String formName) {
        browser.submitForm(formName);
    }

	public void raiseEvent(String elementId, String data, String event) {
		browser.raiseEvent(elementId, data, event);
	}
	
    public void raiseEvent(String elementId, String data, String event, boolean setBusy) {
		browser.raiseEvent(elementId, data, event, setBusy);
	}

    
	/* (non-Javadoc)
	 * @see com.lorvemex.coreUI.components.IWebBrowser#getCurrentURL()
	 */
	public String getCurrentURL() {
		return browser.getCurrentURL();
	}

	public void addElementDataNotification(String elementId) {
		browser.addElementDataNotification(elementId);
	}

	public void removeElementDataNotification(String elementId) {
		browser.removeElementDataNotification(elementId);
	}

	/**
	 * Key listeners are not passed to the wrapped browser, so adding or removing one has no
	 * effect.
	 */
	public void addKeyListener(IKeyListener listener) {
	}
	
	public void removeKeyListener(IKeyListener listener) {
	}

	public String getCookie(String cookieName) {
		return browser.getCookie(cookieName);
	}
	
	public void run() {
	    runBrowser();
	}

	public boolean isRunning() {
	    return running;
	}
	
    /**
     * Returns the wrapped browser's own initialise result, and the window stays open only when
     * that result is true.
     */
    private boolean initBrowser() {
        String nav1url	   = "http://www.google.co.uk";
        String nav2url	   = "http://www.bbc.co.uk";
        String nav3url	   = "http://localhost:8081/WebMaintenance/StartApp.faces?processID=UserMaintenance";
        String nav1Text    = "Google";
        String nav2Text    = "BBC";
        String nav3Text    = "MJ";
        boolean ret        = false;

        // Minimum and maximum sizes both return the preferred size, which keeps the panel's
        // natural width but pins its height at 25 pixels.
        JPanel controlPanel = new JPanel() 
        {
			private static final long serialVersionUID = 1L;

			public Dimension getMinimumSize() {
                return getPreferredSize();
            }

            public Dimension getPreferredSize() {
                return new Dimension(super.getPreferredSize().width, 25);
            }

            public Dimension getMaximumSize() {
                return getPreferredSize();
            }
        };

        // A new frame is created on each call and stored in the field, and both the close handler
        // and the failure branch clear that field again.
        frame = new JFrame("Embedded WebBrowser Test");
        Canvas c = new Canvas();
        c.setSize(640, 480);
        frame.getContentPane().add(c, BorderLayout.CENTER);

        JButton buttonStart 	= new JButton();
        buttonStart.setText("Start");
        
        JButton buttonNav1  	= new JButton();
        buttonNav1.setText(nav1Text);

        JButton buttonNav2  	= new JButton();
        buttonNav2.setText(nav2Text);
        
        JButton buttonNav3  	= new JButton();
        buttonNav3.setText(nav3Text);

        JButton buttonBack  	= new JButton();
        buttonBack.setText("Back");

        JButton buttonBlank 	= new JButton();
        buttonBlank.setText("Blank");
        
        JButton buttonStop  	= new JButton();
        buttonStop.setText("Stop");

        // Each button handler runs on the Swing event thread and calls the wrapped browser with a
        // URL captured from this method's locals.
        buttonNav1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                browser.navigate(nav1url);
            }
        });

        buttonNav2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                browser.navigate(nav2url);
            }
        });

        buttonNav3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                browser.navigate(nav3url);
            }
        });

        buttonBack.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                browser.goBack();
            }
        });

        buttonBlank.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                browser.navigate("about:blank");
            }
        });

        buttonStop.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                browser.close();
            }
        });

        buttonStart.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (!browser.initialise(c)) System.out.println("Failed to initialise browser");
               
            }
        });
      
        // Horizontal BoxLayout with a 5-pixel rigid gap before each button, and the empty border
        // adds 5 pixels above and to the right.
        controlPanel.setBorder(BorderFactory.createEmptyBorder(5, 0, 0, 5));
        controlPanel.setLayout(new BoxLayout(controlPanel, BoxLayout.X_AXIS));
        controlPanel.add(Box.createRigidArea(new Dimension(5, 0)));
        controlPanel.add(buttonNav1);
        controlPanel.add(Box.createRigidArea(new Dimension(5, 0)));
        controlPanel.add(buttonNav2);
        controlPanel.add(Box.createRigidArea(new Dimension(5, 0)));
        controlPanel.add(buttonNav3);
        controlPanel.add(Box.createRigidArea(new Dimension(5, 0)));
        controlPanel.add(buttonBlank);
        controlPanel.add(Box.createRigidArea(new Dimension(5, 0)));
        controlPanel.add(buttonBack);
        controlPanel.setAlignmentY(JPanel.BOTTOM_ALIGNMENT);
        
        frame.getContentPane().add(controlPanel, BorderLayout.SOUTH);
       
        frame.pack();
        frame.setVisible(true);
        
        // Called only after pack and setVisible, so the canvas has already been made displayable
        // with a native peer when the browser receives it.
        ret = browser.initialise(c);
		if (ret) 
		{
		    running = true;
	        // Closing the window ends the session in this order: the browser is closed, running is
	        // cleared so the loop in run can end, the frame is disposed, and then the waiting
	        // thread is interrupted so it need not finish its 500 ms sleep.
	        frame.addWindowListener(new WindowAdapter() 
	        {
	            public void windowClosing(WindowEvent e) 
	            {
	                browser.close();
	                running = false;
	                frame.dispose();
	                frame = null;
	                if (waitingThread != null) {
	                    waitingThread.interrupt();
	                }
	            }
	        });
		}
		else
		{
            // On failure the window is disposed and running stays false, so a later run returns
            // immediately.
            System.out.println("Failed to initialise browser");
            frame.dispose();
            frame = null;
		}        
        return ret;
    }
    
    private void runBrowser() {
        // Stored before the loop starts so the close handler can interrupt this thread.
        waitingThread = Thread.currentThread();
        while (running) {
            // Any exception, including the interrupt from the close handler, is swallowed, and the
            // loop then rechecks running, which the handler has already cleared.
            try { Thread.sleep(500); } catch(Exception ie) {}
        }
    }

	public static void main(String[] args) 
	{
	    // Manual check that opens the test window for the platform browser and, if the browser
	    // starts, blocks until the user closes the window.
	    TestWebBrowser test = new TestWebBrowser(WebBrowserForWindows.getInstance());

		if (test.initialise()) {
		    test.run();
		}
		
	}

}

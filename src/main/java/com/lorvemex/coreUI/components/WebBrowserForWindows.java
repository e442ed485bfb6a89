package com.lorvemex.coreUI.components;

import com.lorvemex.core.events.IEventExecutor;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.coreUI.peripherals.IKeyListener;

import java.awt.Canvas;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;

/**
 * Encapsulates an embedded browser to give standard methods of accessing the Web 
 * Client.
 * <P> 
 * This implementation uses a native support DLL on Windows.
 * 
 */
public class WebBrowserForWindows implements IWebBrowser 
{

	private static Logger logger = Logger.getLogger(WebBrowserForWindows.class.getName());
	private static boolean debug = logger.isDebugEnabled();

    private static String dllName = "WebClientSupport";

    /**
     * Modifier bits passed to and from the native code; they are separate from the Java KeyEvent
     * masks.
     */
    private static final int ALT_MASK				= 0x1000;
    private static final int CTRL_MASK				= 0x2000;
    private static final int SHIFT_MASK				= 0x4000;
    
	private static boolean dllLoaded = false;
	private static String dllVersion = "";
	private static boolean browserActive = false;
	private Canvas				canvas = null;
	private boolean				initialised = false;
	private MessagePump			messagePump = null;
	
	private IEventExecutor		eventExecutor = null;
	private IWebBrowserListener oneListener = null;
	private boolean				browserBusy = false;
	private ComponentListener	componentListener = new ComponentListener();
	private String				currentUrl = "";
	private String				cookies = "";
	private ArrayList<String>	dataNotifications = new ArrayList<String>();
	private ArrayList<IKeyListener> keyListeners = null;
	
	static
	{
        try
        {
    		// If the library fails to load, dllLoaded stays false and every instance fails to
    		// initialise without calling native code.
    		System.loadLibrary(dllName);
    		dllLoaded = true;
        }
        catch (java.lang.UnsatisfiedLinkError e)
        {
			logger.log(1000, "Failed to load Web Client Support DLL for Windows", e);
        }
	}
	
	// Native functions...
	
    private native long dllInitialise(Canvas canvas);
    private native boolean dllRun();
    private native void dllCommand(long hwnd);
    private native void dllNavigate(String url, String headers);
    private native void dllGoBack();
    private native void dllRefresh();
    private native void dllResize();
    private native void dllClose();
    private native void dllForceInput(String data);
    private native void dllForceInputKey(int keyCode, int modifiers);
    private native String dllCurrentURL();
    private native String dllGetCookies();
    private native String dllGetVersion();
    private native void dllSetDebug(boolean debug);
    private native void dllAddKeyMapping(int keyCode, int modifiers, boolean eventCommand);
    private native void dllRemoveKeyMapping(int keyCode, int modifiers);
    private native boolean dllSubmitForm(String formname);
    private native boolean dllRaiseEvent(String elementId, String data, String raiseEvent);
    private native String dllGetElementData(String elementId);
    private native void dllSetEnableKeyEvents(boolean enable);

	// Called by the native code...
	
    /**
     * Passes the key code and modifiers from native code
     * to Java code
     */
    @SuppressWarnings("unused")
	private void keyPressedEvent(int winKeyCode, int winModifiers)
    {
    	// Keys with no Java equivalent convert to 0 and are dropped without notifying the
    	// listener.
    	int jKeyCode = WindowsUtilities.convertToJavaKeyCode(winKeyCode);
    	if (jKeyCode != 0)
    	{
    		int jModifiers = convertToJavaModifiers(winModifiers);
	    	if (debug)
	    		System.out.println("WebBrowserForWindows.keyPressed " + jKeyCode + ":" + jModifiers);
	    	if (oneListener != null)
	    	{
	    		// With an executor the listener is called later through it; without one it is
	    		// called on the native pump thread.
	    		if (eventExecutor != null)
	    			eventExecutor.execute(new KeyPressed(jKeyCode, jModifiers));
	    		else
	    			oneListener.keyPressed(jKeyCode, jModifiers);
	    	}
    	}
    }
        
    /**
     * Passes the key code and modifiers from native code
     * to Java code
     */
    @SuppressWarnings("unused")
	private boolean keyPressed(int winKeyCode, int winModifiers)
    {
    	boolean consume = false;
		if (keyListeners != null)
		{	
			int jKeyCode = WindowsUtilities.convertToJavaKeyCode(winKeyCode);
			int jModifiers = convertToJavaModifiers(winModifiers);
			// Listeners are asked in the order added; the first one returning true consumes the
			// key and the rest are skipped.
			for (int i=0; i<keyListeners.size() && !consume; i++)
				consume = keyListeners.get(i).keyPressed(jKeyCode, jModifiers);
		}
		return consume;
    }
        
    /**
     * Passes the key char from native code
     * to Java code
     */
    public boolean keyTyped(char keyChar)
    {
    	boolean consume = false;
		if (keyListeners != null)
			for (int i=0; i<keyListeners.size() && !consume; i++)
				consume = keyListeners.get(i).keyTyped(keyChar);
		return consume;
    }
        
    /**
     * Passes the key code and modifiers from native code
     * to Java code
     */
    @SuppressWarnings("unused")
	private boolean keyReleased(int winKeyCode, int winModifiers)
    {
    	boolean consume = false;
		if (keyListeners != null)
		{
			int jKeyCode = WindowsUtilities.convertToJavaKeyCode(winKeyCode);
			int jModifiers = convertToJavaModifiers(winModifiers);
			for (int i=0; i<keyListeners.size() && !consume; i++)
				consume = keyListeners.get(i).keyReleased(jKeyCode, jModifiers);
		}
		return consume;
    }
        
    @SuppressWarnings("unused")
	private void navigateComplete(String url)
    {
   		if (debug)
   			System.out.println("WebBrowserForWindows.navigateComplete: " + url);
   		currentUrl = new String(url);
    	// A null cookie string leaves the previous page's cookies in place.
    	String c = dllGetCookies();
    	if (c != null)
    	{
    		cookies = new String(c);
			if (debug)
				System.out.println("Cookies received, length=" + cookies.length());
    	}
    	// Cleared before the listener is told, so a listener calling isBusy sees the browser idle.
    	browserBusy = false;
    	if (oneListener != null)
    	{
    		if (eventExecutor != null)
    			eventExecutor.execute(new NavigateComplete(currentUrl));
    		else
    			oneListener.navigateComplete(currentUrl);
    	}
    	
    	// Retrieve element data (must be done here, whilst browser is not busy)...
    	
  		for (String elementId : dataNotifications)
		{
  	        String data = dllGetElementData(elementId);
			if (data != null && data.length() != 0 && oneListener != null)
			{
				if (eventExecutor != null)
					eventExecutor.execute(new ElementDataAvailable(elementId, data));
				else
					oneListener.elementDataAvailable(elementId, data);
			}
  		}
   }

    @SuppressWarnings("unused")
	private void navigateFailed(int statusCode, String message)
    {
    	if (debug)
    	{
    		// Codes 0 to 1000 print in decimal, other values (including negatives) print in hex,
    		// e.g. -2147467259 prints as 0x80004005.
    		String statusCodeText = statusCode >= 0 && statusCode <= 1000 ? String.valueOf(statusCode) : "0x" + Integer.toHexString(statusCode);
			System.out.println("WebBrowserForWindows.navigateFailed: " + statusCodeText + ":" + message);
    	}
    	browserBusy = false;
    	String newMessage = new String(message);
    	if (oneListener != null)
    	{
    		if (eventExecutor != null)
    			eventExecutor.execute(new NavigateFailed(statusCode, newMessage));
    		else
    			oneListener.navigateFailed(statusCode, newMessage);
    	}
    }
    
   @SuppressWarnings("unused")
	private void navigateBegin()
    {
 		if (debug)
			System.out.println("WebBrowserForWindows.navigateBegin ");
    	browserBusy = true;
    }
        

	/**
	 * Gets a new instance of the browser without an event executor.
	 */
	public static IWebBrowser getInstance()
	{
		return new WebBrowserForWindows(null);
	}
	
	/**
	 * Gets a new instance of the browser with an event executor added.
	 * Listener events are passed to the executor if one is set, else the
	 * listener is called directly.
	 */
	public static IWebBrowser getInstance(IEventExecutor eventExecutor)
	{
		return new WebBrowserForWindows(eventExecutor);
	}
	
	/**
	 * Gets a new instance of the browser with an event executor added and
	 * initialises it on the given canvas.
	 * Listener events are passed to the executor if one is set, else the
	 * listener is called directly.
	 */
	public static IWebBrowser getInstance(IEventExecutor eventExecutor, Canvas c)
	{
		return new WebBrowserForWindows(eventExecutor, c);
	}
	
	protected WebBrowserForWindows(IEventExecutor eventExecutor)
	{
		this.eventExecutor = eventExecutor;
	}
	
	/**
	 * Constructor called by static methods to create a browser.
	 * Also initialises the browser.
	 */
	protected WebBrowserForWindows(IEventExecutor eventExecutor, Canvas canvas)
	{
		this(eventExecutor);
		initialise(canvas);		
	}

	/**
	 * Sets the canvas and initialises the browser on it.
	 * @return boolean True if initialisation succeeded.
	 */
	public synchronized boolean initialise(Canvas canvas)
	{
		this.canvas = canvas;
		return initialise();
	}
	
	/**
	 * Initialisation. Assumes that the Canvas has already been set.
	 * @return boolean True if initialisation succeeded.
	 */
	public synchronized boolean initialise()
	{
		if (debug)
			System.out.println("WebBrowser.initialise(): dllLoaded=" + dllLoaded + ",initialised=" + initialised + ", canvas=" + canvas);
		if (dllLoaded)
		{
			// Re-initialising first closes the existing browser, which also drops the listener,
			// key listeners and element data notifications.
			if (initialised)
				close();
			// The native browser needs a displayable canvas; otherwise nothing starts and false is
			// returned.
			if (canvas != null && canvas.isDisplayable())
			{
				browserActive = true;
				messagePump = new MessagePump(canvas);
				messagePump.start();
				// Busy-waits in 10ms steps until the pump either initialises or stops; if dllRun
				// exits, messagePump becomes null and the wait ends with initialised false. There
				// is no timeout.
				while (messagePump != null && !initialised)
				{
					try
					{
						Thread.sleep(10);
					}
					catch (Exception e)
					{}
				}
				if (initialised)
				{
					 // Add component listener to allow browser to be re-sized.
					canvas.addComponentListener(componentListener);
				}
				else
				{
					logger.log(1000, "Failed to initialise WebBrowser");
				}
			}
			else
			{
				logger.logWithStackTrace(800, "Cannot initialise WebBrowser on a non-displayable Canvas " + canvas);
			}
		}
		if (debug)
			System.out.println("WebBrowserForWindows.initialise() " + (initialised ? "OK, DLL version " + dllVersion : "Failed"));
		return initialised;
	}
	
	/**
	 * Sets the listener for all events related to this browser.
	 */
	public void setListener(IWebBrowserListener listener)
	{
		oneListener = listener;
	}
	
	/**
	 * Navigates to a specified URL.
	 * The status of navigation is reported by the navigation events passed to 
	 * the listener.
	 * @param url The URL to navigate to
	 */
	public synchronized void navigate(String url)
	{
		navigate(url, null);
	}

	/**
	 * Navigates to a specified URL.
	 * Allows additional HTTP headers to be passed as a String with CRLF delimiters.
	 * The status of navigation is reported by the navigation events passed to 
	 * the listener.
	 * @param url The URL to navigate to
	 */
	public synchronized void navigate(String url, String headers)
	{
		if (initialised && url != null)
		{
			// Busy is set at once, before the pump runs the command; navigateComplete or
			// navigateFailed clears it.
			browserBusy = true;
			messagePump.command(new NavigateCommand(url, headers));
		}
	}

	/**
	 * Navigates to the previous page in the browser history.
	 * The status of navigation is reported by the navigation events passed to 
	 * the listener.
	 */
	public synchronized void goBack()
	{
		if (initialised)
		{
			browserBusy = true;
			messagePump.command(new Command(CommandType.BACK));
		}
	}

	/**
	 * Navigates to refresh the current page in the browser.
	 * The status of navigation is reported by the navigation events passed to 
	 * the listener.
	 */
	public void refresh()
	{
		if (initialised)
		{
			browserBusy = true;
			messagePump.command(new Command(CommandType.REFRESH));
		}
	}

	/**
	 * Gets the current URL displayed by the browser.
	 */
	public String getCurrentURL()
	{
		return currentUrl;
	}
	
	/**
	 * Gets the current value of the specified cookie from the page currently displayed by the browser.
	 * @param cookieName The cookie value to get.
	 * @return The value of the cookie, an empty String if non-existent
	 */
	public String getCookie(String cookieName)
	{
		String cookie = "";
		
		int start = -1;
		// Matches the first occurrence of the name that begins the cookie string or follows ';'
		// (and any spaces), and has '=' right after it. For cookies "a=1; b=2" and name "b", the
		// value is "2" up to the end; name "a" gives "1" up to ';'.
		if (cookieName != null && cookieName.length() != 0)
		{
			int pos = cookies.indexOf(cookieName);
			while (pos != -1 && start == -1)
			{
				int before = pos;
				while (before > 0 && cookies.charAt(before - 1) == ' ')
					before--;
				int after = pos + cookieName.length();
				if ((before == 0 || cookies.charAt(before - 1) == ';')
						&& after < cookies.length() && cookies.charAt(after) == '=')
					start = after;
				else
					pos = cookies.indexOf(cookieName, pos + 1);
			}
		}
		if (start != -1)
		{
			start++;
			int end;
			if ((end = cookies.indexOf(';', start)) == -1)
				end = cookies.length();
			// The value is returned as stored, including any spaces before the next ';'.
			cookie = cookies.substring(start, end);
		}
		return cookie;
	}

	/* (non-Javadoc)
	 * @see com.lorvemex.coreUI.components.IWebBrowser#resize()
	 */
	public synchronized void resize()
	{
		if (initialised)
			messagePump.command(new Command(CommandType.RESIZE));
	}
	
	/* (non-Javadoc)
	 * @see com.lorvemex.coreUI.components.IWebBrowser#forceInput(java.lang.String)
	 */
	public synchronized void forceInput(String data)
	{
		if (initialised && data != null)
			messagePump.command(new ForceInputCommand(data));
	}
	
	/* (non-Javadoc)
	 * @see com.lorvemex.coreUI.components.IWebBrowser#forceInput(int, int)
	 */
	public void forceInput(int keyCode, int modifiers)
	{
		if (initialised)
		{
			// Key codes with no Windows equivalent convert to 0 and are ignored.
			int winKeyCode = WindowsUtilities.convertToWindowsKeyCode(keyCode);
			if (winKeyCode != 0)
			{
				int winModifiers = convertToInternalModifiers(modifiers);
				messagePump.command(new KeyMappingCommand(CommandType.FORCE_INPUT_KEY, winKeyCode, winModifiers, false));
			}
		}
	}
	
	/**
	 * Gets a flag indicating whether or not the browser currently has an 
	 * active request - i.e. is "busy".
	 */
	public boolean isBusy()
	{
		return browserBusy;
	}
	
	/**
	 * Adds a key mapping for a key code and modifiers.
	 * @param keyCode Value of the source key code
	 * @param modifiers Value of the source modifiers
	 * @param event true if this is the special event command
	 */
	public void addKeyMapping(int keyCode, int modifiers, boolean event)
	{
		if (initialised)
		{
			int winKeyCode = WindowsUtilities.convertToWindowsKeyCode(keyCode);
			if (winKeyCode != 0)
			{
				int winModifiers = convertToInternalModifiers(modifiers);
				messagePump.command(new KeyMappingCommand(CommandType.ADD_KEY_MAPPING, winKeyCode, winModifiers, event));
			}
		}
	}
	
	/**
	 * Removes a key mapping.
	 * @param keyCode Value of the source key code
	 * @param modifiers Value of the source modifiers
	 */
	public void removeKeyMapping(int keyCode, int modifiers)
	{
		if (initialised)
		{
			int winKeyCode = WindowsUtilities.convertToWindowsKeyCode(keyCode);
			if (winKeyCode != 0)
			{
				int winModifiers = convertToInternalModifiers(modifiers);
				messagePump.command(new KeyMappingCommand(CommandType.REMOVE_KEY_MAPPING, winKeyCode, winModifiers, false));
			}
		}
	}
	
	/**
	 * Submits a specified form within the current page.
	 * @param formName
	 */
	public void submitForm(String formName)
	{
		if (initialised)
		{
			browserBusy = true;
			messagePump.command(new SubmitFormCommand(formName));
		}
	}
	
	/**
	 * Raises the specified event on the current page.
	 * @param elementId
	 * @param data
	 * @param event
	 */
	public void raiseEvent(String elementId, String data, String event)
	{
        raiseEvent(elementId, data, event, false);
	}
	
	/**
	 * Raises the specified event on the current page.
	 * @param elementId
	 * @param data
	 * @param event
	 * @param setBusy true to mark the browser as busy until the event completes
	 */
	public void raiseEvent(String elementId, String data, String event, boolean setBusy)
	{
		if (initialised)
		{
            if (setBusy)
                browserBusy = true;
			messagePump.command(new RaiseEventCommand(elementId, data, event, setBusy));
		}
	}
	
	/**
	 * Adds an element whose data is retrieved when navigation completes
	 * @param elementId
	 */
	public void addElementDataNotification(String elementId)
	{
		// Duplicate ids are kept, so data for an id added twice is reported twice; remove takes
		// out one copy.
		dataNotifications.add(elementId);
	}

	/**
	 * Removes an element whose data is retrieved when navigation completes
	 * @param elementId
	 */
	public void removeElementDataNotification(String elementId)
	{
		dataNotifications.remove(elementId);
	}

	/**
	 * Adds a key listener to the list and enables key events if not already enabled.
	 */
	public void addKeyListener(IKeyListener listener)
	{
		// The first listener enables native key events; removing the last one disables them and
		// resets the list to null. If added before initialisation, the enable command is not sent.
		if (keyListeners == null)
		{
			keyListeners = new ArrayList<IKeyListener>();
			if (initialised)
				messagePump.command(new SetEnableKeyEventsCommand(true));
		}
		keyListeners.add(listener);
	}
		
	/**
	 * Removes a key listener from the list and disables key events
	 * if the list is then empty.
	 */
	public void removeKeyListener(IKeyListener listener)
	{
		if (keyListeners != null)
		{
			keyListeners.remove(listener);
			if (keyListeners.size() == 0)
			{
				if (initialised)
					messagePump.command(new SetEnableKeyEventsCommand(false));
				keyListeners = null;
			}
		}
	}
	
	/**
	 * Requests the browser to close. This method waits up to 10s for the browser to close.
	 */
	public synchronized void close()
	{
		// Listeners are dropped before waiting, so no events reach them while the browser shuts
		// down.
		oneListener = null;
		keyListeners = null;
		dataNotifications.clear();
		if (initialised)
		{
			if (debug)
				System.out.println("WebBrowserForWindows.close()");
			messagePump.close();
			long start = System.currentTimeMillis();
			// Wait up to 10s for the browser to close...
			while (initialised && System.currentTimeMillis() < start + 10000L)
			{
				try
				{
					Thread.sleep(100);
					if (messagePump != null)
						messagePump.close();
				}
				catch (Exception e)
				{
					e.printStackTrace();
					System.out.println("WebBrowserForWindows: Exception " + e);
				}
			}
			if (initialised)
			{
				logger.log(800, "WebBrowserForWindows.close() returned from wait with initialised=" + initialised);
			}
			else
			{
				browserActive = false;
			}
		}
		browserBusy = false;
		// Forced false even after a timed-out wait, so later commands are ignored although the
		// pump may still be running.
		initialised = false;
	}

	/**
	 * Called only by the finalizer.
	 */
	public void finalize()
	{
		if (debug)
			System.out.println("WebBrowserForWindows.finalize(), initialised = " + initialised);
		// Closing here can block the finalizer for up to 10s while the pump stops.
		close();
	}	

	/**
	 * Converts Java modifiers to internal modifiers.
	 * @param jModifiers Java modifiers
	 * @return internal modifiers
	 */
	public int convertToInternalModifiers(int jModifiers)
	{
		// Only Alt, Ctrl and Shift are carried over; other Java modifiers are dropped. E.g.
		// Ctrl+Shift gives 0x2000|0x4000 = 0x6000.
		int winModifiers = 0;
		if ((jModifiers & KeyEvent.ALT_MASK) != 0)
			winModifiers |= ALT_MASK;
		if ((jModifiers & KeyEvent.CTRL_MASK) != 0)
			winModifiers |= CTRL_MASK;
		if ((jModifiers & KeyEvent.SHIFT_MASK) != 0)
			winModifiers |= SHIFT_MASK;
		return winModifiers;
	}
	
	/**
	 * Converts internal modifiers to Java modifiers.
	 * @param winModifiers Internal modifiers
	 * @return Java modifiers
	 */
	public static int convertToJavaModifiers(int winModifiers)
	{
		// Reverse of convertToInternalModifiers; only the 0x1000, 0x2000 and 0x4000 bits are read,
		// so 0x6000 gives Java Ctrl and Shift.
		int jModifiers = 0;
		if ((winModifiers & ALT_MASK) != 0)
			jModifiers |= KeyEvent.ALT_MASK;
		if ((winModifiers & CTRL_MASK) != 0)
			jModifiers |= KeyEvent.CTRL_MASK;
		if ((winModifiers & SHIFT_MASK) != 0)
			jModifiers |= KeyEvent.SHIFT_MASK;
		return jModifiers;
	}
	
	// Private data types...
	
	/**
	 * Encapsulates all native messages.
	 */
	private class MessagePump extends Thread
	{
		private Canvas canvas = null;
		private boolean closeRequested = false;
		private boolean closing = false;				
		private long hwnd = 0;
		private ArrayList<Command> commandQueue = new ArrayList<Command>();
		
		MessagePump(Canvas canvas)
		{
			super("WindowsBrowser.Pump");
			this.canvas = canvas;
		}
			
		public void run()
		{
			try
			{
				// dllInitialise runs on this pump thread so that the native window and its message
				// loop belong to one thread; initialise() polls this flag from the caller's thread
				// until it turns true or the pump exits.
				initialised = (hwnd = dllInitialise(canvas)) != 0;
				dllVersion = dllGetVersion();
				dllSetDebug(debug);
			}
			catch (Throwable th)
			{
				initialised = false;
				logger.log(1000, "Initialise failed" + 
						((dllVersion != null && dllVersion.length() != 0) ? " (dllVersion=" + dllVersion + ")" : ""), th);
			}
			
			if (initialised)
			{
				Command command;
				// Each pass of dllRun handles native messages; returning false ends the loop, and
				// then this thread clears initialised and messagePump so that the waits in
				// initialise() and close() can end.
				while (dllRun())
				{
					try
					{
						// Once close is requested, queued commands are never processed, and
						// dllClose is sent only once however many times close() calls this pump's
						// close().
						if (closeRequested)
						{
							if (!closing)
							{
								closing = true;
								dllClose();
							}
						}
						else
						{	// Process any pending commands...
							command = null;
							synchronized (commandQueue)
							{
								// Commands are removed one per loop pass in the order queued, so a
								// resize or key mapping waits behind an earlier navigate.
								if (commandQueue.size() != 0)
									command = commandQueue.remove(0);
							}
							if (command != null)
							{
								switch (command.commandType)
								{
								case NAVIGATE:
									dllNavigate(((NavigateCommand)command).url, ((NavigateCommand)command).headers);
									break;
								case RESIZE:
									dllResize();
									break;
								case BACK:
									dllGoBack();
									break;
								case REFRESH:
									dllRefresh();
									break;
								case FORCE_INPUT:
									dllForceInput(((ForceInputCommand)command).data);
									break;
								case FORCE_INPUT_KEY:
									dllForceInputKey(((KeyMappingCommand)command).keyCode, ((KeyMappingCommand)command).modifiers);
									break;
								case ADD_KEY_MAPPING:
									dllAddKeyMapping(((KeyMappingCommand)command).keyCode, ((KeyMappingCommand)command).modifiers, ((KeyMappingCommand)command).event);
									break;
								case REMOVE_KEY_MAPPING:
									dllRemoveKeyMapping(((KeyMappingCommand)command).keyCode, ((KeyMappingCommand)command).modifiers);
									break;
								case SUBMIT_FORM:
									dllSubmitForm(((SubmitFormCommand)command).formName);
									break;
								case RAISE_EVENT:
									if (!dllRaiseEvent(((RaiseEventCommand)command).elementId, ((RaiseEventCommand)command).data, 
                                            ((RaiseEventCommand)command).event))
                                    {
                                        // A failed raise clears the busy flag only if that call
                                        // set it; otherwise no navigation event would follow to
                                        // clear it.
                                        if (((RaiseEventCommand)command).setBusy)
                                            browserBusy = false;
                                        if (oneListener != null)
                                        {
                                            if (eventExecutor != null)
                                                eventExecutor.execute(new RaiseEventFailed(((RaiseEventCommand)command).elementId));
                                            else
                                                oneListener.raiseEventFailed(((RaiseEventCommand)command).elementId);
                                        }
                                    }
                                    break;
								case SET_ENABLE_KEY_EVENTS:
									dllSetEnableKeyEvents(((SetEnableKeyEventsCommand)command).enable);
									break;
								}
							}
							else
								currentUrl = new String(dllCurrentURL());
						}
					}
					catch (Throwable th)
					{
						logger.log(800, "Exception thrown in dllRun() ", th);
					}
				}
			}
			if (debug)
				System.out.println("WebBrowserForWindows: Message pump stopping");
			initialised = false;
			messagePump = null;
		}
		
		private void command(Command command)
		{
			synchronized (commandQueue)
			{
				commandQueue.add(command);
			}
			// dllCommand wakes the native loop for this window so the queued command is picked up
			// on the pump thread; every native browser call other than this wake-up is made from
			// that thread.
			dllCommand(hwnd);
		}
		
		private void close()
		{
			closeRequested = true;
			dllCommand(hwnd);
		}
	}
	
	private enum CommandType
	{
		NAVIGATE,
		RESIZE,
		BACK,
		REFRESH,
		GET_CURRENT_URL,
		FORCE_INPUT,
		FORCE_INPUT_KEY,
		ADD_KEY_MAPPING,
		REMOVE_KEY_MAPPING,
		SUBMIT_FORM,
		RAISE_EVENT,
		ADD_DATA_NOTIFICATION,
		REMOVE_DATA_NOTIFICATION,
 		SET_ENABLE_KEY_EVENTS		
	}
	
	private class Command
	{
		CommandType commandType;
		
		Command(CommandType commandType)
		{
			this.commandType = commandType;
		}
	}
	
	private class NavigateCommand extends Command
	{
		String url;
		String headers;
		
		NavigateCommand(String url, String headers)
		{
			super(CommandType.NAVIGATE);
			this.url = url;
			this.headers = headers;
		}
	}
	
	private class ForceInputCommand extends Command
	{
		String data;
		
		ForceInputCommand(String data)
		{
			super(CommandType.FORCE_INPUT);
			this.data = data;
		}
	}
	
	private class KeyMappingCommand extends Command
	{
		int keyCode;
		int modifiers;
		boolean event;
		
		KeyMappingCommand(CommandType commandType, int keyCode, int modifiers, boolean event)
		{
			super(commandType);
			this.keyCode = keyCode;
			this.modifiers = modifiers;
			this.event = event;
		}
	}
	
	private class SubmitFormCommand extends Command
	{
		String formName;
		
		SubmitFormCommand(String formName)
		{
			super(CommandType.SUBMIT_FORM);
			this.formName = formName;
		}
	}
	
	private class RaiseEventCommand extends Command
	{
		String elementId;
		String data;
		String event;
        boolean setBusy;
		
		RaiseEventCommand(String elementId, String data, String event, boolean setBusy)
		{
			super(CommandType.RAISE_EVENT);
			this.elementId = elementId;
			this.data = data;
			this.event = event;
            this.setBusy = setBusy;
		}
	}
	
	private class SetEnableKeyEventsCommand extends Command
	{
		boolean enable;
		
		SetEnableKeyEventsCommand(boolean enable)
		{
			super(CommandType.SET_ENABLE_KEY_EVENTS);
			this.enable = enable;
		}
	}
	
	private class ComponentListener extends ComponentAdapter
	{
		public void componentResized(ComponentEvent e)
		{
			resize();
		}
	}
	
	private class NavigateComplete implements Runnable
	{
		String url;
		
		NavigateComplete(String url)
		{
			this.url = url;
		}
		
		public void run()
		{
			if (oneListener != null)
				oneListener.navigateComplete(url);
		}
	}
	
	private class NavigateFailed implements Runnable
	{
		int statusCode;
		String message;
		
		NavigateFailed(int statusCode, String message)
		{
			this.statusCode = statusCode;
			this.message = new String(message);
		}
		
		public void run()
		{
			if (oneListener != null)
				oneListener.navigateFailed(statusCode, message);
		}
	}
	
	private class RaiseEventFailed implements Runnable
	{
		String elementId;
		
		RaiseEventFailed(String elementId)
		{
			this.elementId = new String(elementId);
		}
		
		public void run()
		{
			if (oneListener != null)
				oneListener.raiseEventFailed(elementId);
		}
	}
	
	private class KeyPressed implements Runnable
	{
		int jKeyCode;
		int jModifiers;
		
		KeyPressed(int jKeyCode, int jModifiers)
		{
			this.jKeyCode = jKeyCode;
			this.jModifiers = jModifiers;
		}
		
		public void run()
		{
			if (oneListener != null)
				oneListener.keyPressed(jKeyCode, jModifiers);
		}
	}
	
	private class ElementDataAvailable implements Runnable
	{
		String elementId;
		String data;
		
		ElementDataAvailable(String elementId, String data)
		{
			this.elementId = elementId;
			this.data = data;
		}
		
		public void run()
		{
			if (oneListener != null)
				oneListener.elementDataAvailable(elementId, data);
		}
	}
	
}

package com.lorvemex.coreUI.pageDefinition;

import com.lorvemex.core.entities.PropertyValidationException;

/** An lorvemex web page. */
public interface IWindowDefinition extends IPageDefinition, IBorderElement {

	/** The property name for the width of this window. */
	public static final String PROPERTY_WIDTH = "width";

	/** The property name of the height of this window. */
	public static final String PROPERTY_HEIGHT = "height";

	/** The property name for the type of window this represents. */
	public static final String PROPERTY_WINDOW_TYPE = "windowtype";
	
	/** The property name for showing the close buttons on the window. */
	public static final String PROPERTY_ALLOW_CLOSE = "allowClose";

	/** The property name for enabling the borders on the window. */
	public static final String PROPERTY_HAS_BORDERS = "hasBorders";

	/** The property name for the allowMove setting. */
	public static final String PROPERTY_ALLOW_MOVE = "allowMove";

	/** The property name for the allowResize setting. */
	public static final String PROPERTY_ALLOW_RESIZE = "allowResize";

	/** The property name allowPause setting. */
	public static final String PROPERTY_ALLOW_PAUSE = "allowPause";

	/** The property name for the allowHelp setting. */
	public static final String PROPERTY_ALLOW_HELP = "allowHelp";

	/** The window type for an operating system style window. */
	public static final String WINDOW = "window";

	/** The window type for a frame. */
	public static final String FRAME = "frame";

	/** The window type for a non modal window. */
	public static final String NON_MODAL = "non-modal";

	/** The window type for a modal window. */
	public static final String MODAL = "modal";

	/** The window type for a OS modal window. */
	public static final String OS_MODAL = "os-modal";

	/** The window type for a view controller of type non-modal. */
	public static final String NON_MODAL_VIEW_CONTROLLER = "non-modal-controller";

	/** The window type for a view controller of type modal. */
	public static final String MODAL_VIEW_CONTROLLER = "modal-controller";

	/** The window type for a panel. */
	public static final String PANEL = "panel";

	/** The window type for a child view panel */
	public static final String CHILD_PANEL = "child-panel";

	/** The window type for small panels, with no window frame */
	public static final String VIEW_PANEL = "view-panel";

	/** The window type for modal panels, with a window frame */
	public static final String MODAL_VIEW_PANEL = "modal-view-panel";

	/** The list of all window names. */
	public static final String[] WINDOW_TYPES = { WINDOW, FRAME, NON_MODAL, MODAL, OS_MODAL, NON_MODAL_VIEW_CONTROLLER,
			MODAL_VIEW_CONTROLLER, VIEW_PANEL, PANEL, MODAL_VIEW_PANEL, CHILD_PANEL};

	/** Set the width of the window.
	 * 
	 * @throws PropertyValidationException */
	void setWidth(int width) throws PropertyValidationException;

	/** Get the width of the window. */
	int getWidth();

	/** Set the height of the window.
	 * 
	 * @throws PropertyValidationException */
	void setHeight(int height) throws PropertyValidationException;

	/** Get the height of the window. */
	int getHeight();

	/** Set the type of window. One of {@link #WINDOW_TYPES}.
	 * 
	 * @throws PropertyValidationException */
	void setWindowType(String windowType) throws PropertyValidationException;

	/** Get the type of window. One of {@link #WINDOW_TYPES}. */
	String getWindowType();

	/**
	 * Set whether the window should show the "close" button.
	 * @throws PropertyValidationException 
	 */
	void setAllowClose(boolean allowClose) throws PropertyValidationException;

	/**
	 * @return Whether the window should show the "close" button.
	 */
	boolean getAllowClose();

	/**
	 * Set whether the window should show the "minimize" button.
	 * @param allowMinimise
	 */
	void setAllowMinimise(boolean allowMinimise) throws PropertyValidationException;

	/**
	 * @return Whether the window should show the "minimize" button.
	 */
	boolean getAllowMinimise();

	/**
	 * Sets whether the window should have borders
	 * 
	 * <ul>
	 * <li>TRUE = The window has borders</li>
	 * <li>FALSE = The window does not have borders</li>
	 * <li>UNKNOWN = The window has the default behaviour of the design</li>
	 * </ul>
	 * 
	 * @throws PropertyValidationException
	 */
	void setHasBorders(TriStateBoolean hasBorders) throws PropertyValidationException;

	/**
	 * Gets if the window should have borders.
	 * 
	 * <ul>
	 * <li>TRUE = The window has borders</li>
	 * <li>FALSE = The window does not have borders</li>
	 * <li>UNKNOWN = The window has the default behaviour from the design</li>
	 * </ul>
	 * 
	 * @return The borders setting.
	 */
	TriStateBoolean getHasBorders();

	/**
	 * Sets whether a window can be moved.
	 * @param allowMove
	 * @throws PropertyValidationException 
	 */
	void setAllowMove(boolean allowMove) throws PropertyValidationException;

	/**
	 * @return Whether the window can be moved.
	 */
	boolean getAllowMove();

	/**
	 * Sets whether the window can be resized.
	 * @param allowResize
	 * @throws PropertyValidationException 
	 */
	void setAllowResize(boolean allowResize) throws PropertyValidationException;

	/**
	 * @return Whether the window can be resized.
	 */
	boolean getAllowResize();

	/**
	 * Sets the class name of this window
	 * @param classname
	 */
	public void setClassname(String classname);
	
	/**
	 * Gets the class name of this window
	 */
	public String getClassname();
	
	/**
	 * Sets the window x.
	 * @throws PropertyValidationException 
	 */
	void setX(int x) throws PropertyValidationException;

	/**
	 * Gets the window x.
	 * 
	 * @return x The x position of the window.
	 */
	int getX();

	/**
	 * Sets the window y.
	 * @throws PropertyValidationException 
	 */
	void setY(int y) throws PropertyValidationException;

	/**
	 * Gets the window y.
	 * 
	 * @return y The y position of the window.
	 */
	int getY();

	/**
	 * Sets whether a data PAUSE event should be triggered.
	 * @throws PropertyValidationException 
	 */
	void setAllowPause(boolean allowPause) throws PropertyValidationException;

	/**
	 * Gets whether a data PAUSE event should be triggered.
	 * 
	 * @return Whether a data PAUSE event should be triggered.
	 */
	boolean getAllowPause();

	/**
	 * Sets whether HELP button appears in the window
	 * @throws PropertyValidationException 
	 */
	void setAllowHelp(boolean allowHelp) throws PropertyValidationException;

	/**
	 * Determine whether the HELP button appears in the window
	 */
	boolean getAllowHelp();
	
	/**
	 * Determine whether the owning window should be blocked when this window is visible
	 */
	public void setBlockOwner(TriStateBoolean blockOwner) throws PropertyValidationException;
	
	/**
	 * Determine whether the owning window should be blocked when this window is visible
	 */
	public TriStateBoolean getBlockOwner();
	
	/**
	 * Sets the expression used to focus when this window opens
	 */
	void setFocusExpression(String focusExpression) throws PropertyValidationException;

	/**
	 * Gets the expression used to focus when this window opens
	 */
	String getFocusExpression();
}

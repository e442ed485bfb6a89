package com.lorvemex.coreUI.pageDefinition;

import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.coreUI.print.Alignment;
import com.lorvemex.coreUI.print.template.formatters.IFormatter;

import java.util.List;

/**
 * Deprecated types are referenced here, so the warnings are suppressed.
 */
@SuppressWarnings("deprecation")
public interface ITextElement extends IPageElement, IFontElement, IBorderElement {

	/** <p>value:</p> The value of the text. */
	public static final String PROPERTY_VALUE = "value";

	/**
	 * A second property name for the element's text, separate from PROPERTY_VALUE.
	 */
	public static final String PROPERTY_TEXT = "text";

	/** <p>messageBase:</p> The message base refers to the messages collection that should be used when evaluating
	 * {@link #PROPERTY_MESSAGE_ID} */
	public static final String PROPERTY_MESSAGE_BASE = "messageBase";

	/** <p>messageId:</p> The identifier of the message that is requested. */
	public static final String PROPERTY_MESSAGE_ID = "messageId";

	/** <p>fontName:</p> The name of the font. */
	public static final String PROPERTY_FONT_NAME = "fontName";

	/** <p>fontSize:</p> The size of the font in points. */
	public static final String PROPERTY_FONT_SIZE = "fontSize";

	/** <p>fontStyle:</p> The style of the font. See {@link IFontElement} for valid values. */
	public static final String PROPERTY_FONT_STYLE = "fontStyle";

	/**
	 * A text field component which allows only a single line of text to be captured and displayed.
	 */
	public static final String TYPE_TEXT_FIELD = "textField";

	/**
	 * A special text field component optimised for capturing barcode scanner input. It contains a text field which is
	 * always focussed regardless of the users actions. Requires constraints.
	 */
	public static final String TYPE_SCANNER_TEXT_FIELD = "scannerTextField";

	/**
	 * A text field component which allows only a single line of text to be captured and displayed and intended for
	 * perpetual scrolling of the text. Requires constraints.
	 */
	public static final String TYPE_SCROLLING_TEXT_FIELD = "scrollingTextField";

	/**
	 * A multi line text component.
	 */
	public static final String TYPE_TEXT_AREA = "textArea";

	/**
	 * A multi line component that allows styled text.
	 */
	public static final String TYPE_RICH_TEXT_AREA = "richTextArea";

	/**
	 * A text pane component.
	 */
	public static final String TYPE_TEXT_PANE = "textPane";

	/** Html Text component Render HTML */
	public static final String TYPE_HTML_TEXT_PANE = "htmlText";

	/**
	 * The values that setType accepts. Any new type constant must be added here for it to be
	 * recognised.
	 */
	public static final String[] TYPES = new String[] { TYPE_TEXT_FIELD, TYPE_TEXT_AREA, TYPE_RICH_TEXT_AREA,
			TYPE_TEXT_PANE, TYPE_HTML_TEXT_PANE };

	/**
	 * Attribute names used when the element is read from or written to XML. Changing one breaks
	 * stored page definitions that use the old name.
	 */
	public static final String XML_VALUE = "value";
	public static final String XML_MESSAGE_ID = "messageId";
	public static final String XML_MESSAGE_BASE = "messageBase";
	public static final String XML_FONT_NAME = "fontName";
	public static final String XML_FONT_SIZE = "fontSize";
	public static final String XML_FONT_STYLE = "fontStyle";
	public static final String XML_BORDER_STYLE = "borderStyle";
	public static final String XML_BORDER_COLOUR = "borderColour";
	public static final String XML_BORDER_SIZE = "borderSize";
	public static final String XML_TYPE = "type";
	/**
	 * Marks the value as sensitive so that it is hidden from view.
	 */
	public static final String XML_SENSITIVE = "sensitive";
	public static final String XML_ALLOW_WRAP = "allowWrap";
	/**
	 * Attribute name for the element's list of messages.
	 */
	public static final String XML_MESSAGE = "uiMessage";
	public static final String XML_VERTICAL_ALIGNMENT = "verticalAlignment";
	public static final String XML_ALIGNMENT = "alignment";
	/**
	 * The attribute name is spelled as shown. Stored definitions depend on this exact string.
	 */
	public static final String XML_FORMATTERS = "formtters";

	/** Set the value shown on this element.
	 * @param value - The value.
	 * @throws PropertyValidationException */
	void setValue(String value) throws PropertyValidationException;

	/** Get the value shown on this element. */
	String getValue();

	/** Set the messageId for this element
	 * @param messageId - The messageId.
	 * @throws PropertyValidationException */
	void setMessageId(String messageId) throws PropertyValidationException;

	/** Get the messageId for this element. */
	String getMessageId();

	/** Set the messageBase.
	 * @param messageBase - The messageBase.
	 * @throws PropertyValidationException */
	void setMessageBase(String messageBase) throws PropertyValidationException;

	/** Get the messageBase for this element. */
	String getMessageBase();

	/** Get the list of associated messages on this element. */
	List<IMessage> getMessages();

	/** Add a message to this element.
	 * @param message - The message to add */
	void addMessage(IMessage message);

	/** Set the messages that this element should use.
	 * @param messages - The list of messages.
	 * @throws PropertyValidationException */
	void setMessages(List<IMessage> messages) throws PropertyValidationException;

	/** Determine if any messages have been set on this element. */
	boolean hasMessages();

	/** Get the list of formatters on this element. */
	List<IFormatter> getFormatters();

	/** Add a formatter.
	 * @param formatter - The formatter to add to this element. */
	void addFormatter(IFormatter formatter);

	/** Set the formatters for this element.
	 * @param formatters - The formatters to set. */
	void setFormatters(List<IFormatter> formatters);

	/** Determine if at least 1 formatter has been provided on this element. */
	boolean hasFormatter();

	/**
	 * Get the horizontal alignment used displaying this element
	 */
	Alignment getHorizontalAlignment();

	/**
	 * Sets the horizontal alignment used displaying this element
	 */
	void setHorizontalAlignment(Alignment horizontalAlignment);

	/**
	 * Get the vertical alignment used displaying this element
	 */
	Alignment getVerticalAlignment();

	/**
	 * Sets the vertical alignment used displaying this element
	 */
	void setVerticalAlignment(Alignment verticalAlignment);

	/**
	 * Sets the type of this text element, must be one of the TYPES fields of this interface. Note that if the types is
	 * TYPE_SCANNER_TEXT_FIELD or TYPE_SCROLLING_TEXT_FIELD then contraints must be set
	 * 
	 * @throws PropertyValidationException
	 */
	void setType(String type) throws PropertyValidationException;

	/**
	 * Gets the type of this text element
	 */
	String getType();

	/**
	 * Sets whether or not the value of this text element should be considered sensitive (e.g. credit card no/password)
	 * and hidden from view
	 */
	void setSensitive(boolean sensitive);

	/**
	 * Is the value of this text element should be considered sensitive (e.g. credit card no/password) and hidden from
	 * view
	 * 
	 * @return true if the value is sensitive
	 */
	boolean isSensitive();

	/**
	 * Set whether the value should wrap when the length exceeds the size of the element
	 * 
	 * @param allowWrap
	 *            - true if the value should wrap
	 */
	void setAllowWrap(boolean allowWrap);

	/**
	 * Get whether the value should wrap when the length exceeds the size of the element
	 * 
	 * @return true if the value should wrap
	 */
	boolean getAllowWrap();

	/**
	 * Gets the text transform applied to this element
	 */
	TextTransform getTextTransform();

	/**
	 * Sets the text transform applied to this element
	 */
	void setTextTransform(TextTransform textTransform);

	/**
	 * Sets the VerticalScrollBar.
	 * @param vertScrollBar The vertical scroll bar to be associated with this container element.
	 */
	public void setVerticalScrollBar(IScrollBarElement vertScrollBar);

	/**
	 * Gets the VerticalScrollBar.
	 * @return The vertical scroll bar associated to this container element.
	 */
	public IScrollBarElement getVerticalScrollBar();

	/**
	 * Sets the HorizontalScrollBar.
	 * @param horizScrollBar The horizontal scroll bar to be associated to this container element.
	 */
	public void setHorizontalScrollBar(IScrollBarElement horizScrollBar);

	/**
	 * Gets the HorizontalScrollBar.
	 * @return The horizontal scroll bar associated to this container element.
	 */
	public IScrollBarElement getHorizontalScrollBar();
	
	/**
	 * Gets the line height for the container of this text element
	 * @return The line height for the container of this text element
	 */
	public int getLineHeight();
	
	/**
	 * Sets the line height for the container of this text element
	 */
	public void setLineHeight(int lineHeight);
	
	/**
	 * Gets the line height expression for the container of this text element
	 * @return The line height expression for the container of this text element
	 */
	public String getLineHeightExpression();
	
	/**
	 * Sets the line height expression for the container of this text element
	 */
	public void setLineHeightExpression(String lineHeightExpression);
	
}

package com.lorvemex.coreUI.pageDefinition;

import com.lorvemex.core.entities.ICloneable;
import com.lorvemex.core.entities.IEntity;
import com.lorvemex.core.entities.PropertyValidationException;

/**
 * A displayable message, given either as a literal value or as a message id looked up in a message
 * base. A literal value takes precedence over the lookup, and the message can be cloned so each
 * element holds its own copy.
 */
public interface IMessage extends IEntity, ICloneable {
  /**
   * Set the value of this message. If set, this value will be used instead of the message in a messagebase.
   *
   * @see #setMessageBase
   * @see #setMessageId
   * @param value The value of this message.
   * @throws PropertyValidationException Thrown if the supplied value is empty.
   */
  void setValue(String value) throws PropertyValidationException;

  /**
   * @return Returns either the value of this message, or <code>null</code> if the message is taken from a message base.
   * @see #setMessageBase
   * @see #setMessageId
   */
  String getValue();

  /**
   * Set the id of this message in the messagebase indicated by {@link #setMessageBase(String)}. If not set, the prompt-specific messagebase, set by {@link com.lorvemex.coreUI.prompts.IPrompt#setMessageBase}, will be used.
   *
   * @param messageId Message id - typically the same as enum identifier.
   * @throws PropertyValidationException Thrown is the supplied messageId is empty.
   */
  void setMessageId(String messageId) throws PropertyValidationException;

  /**
   * Get the id of this message. Will return whatever was set via {@link #setMessageId(String)}, so may be <code>null</code>. However, if then calling {@link IPromptRenderer}<code>.</code>{@link IPromptRenderer#getMessage getMessage} with such
   * a <code>null</code> messageId, the id for that call will equal the prompt-specific id (<code>{@link com.lorvemex.coreUI.prompts.IPrompt#getId()}.{@link com.lorvemex.coreUI.prompts.IPromptRenderer#getElementName}</code>) or generic id (
   * <code>{com.lorvemex.coreUI.prompts.IPromptRenderer#getPrompt).{@link com.lorvemex.coreUI.prompts.IPrompt#getId}</code>).
   *
   * @return The id of message set via {@link #setMessageId(String)}, and used in {@link IPromptRenderer#getMessage getMessage()}.
   */
  String getMessageId();

  /**
   * Set the id of the message base where this message is defined.
   *
   * @param messageBase The name of the message base where this message is defined.
   * @throws PropertyValidationException Thrown if the supplied messageBase is empty (<code>null</code> or no text) or if it is an invalid message base name (the named message base does not have a <b><code>.properties</code></b> file).
   */
  void setMessageBase(String messageBase) throws PropertyValidationException;

  /**
   * Get the id of the message base where this message is defined.
   *
   * @return The id of the message base where this message is defined, or <code>null</code> if the base is the prompt-specific message base, or the default base, and thus has not been set via {@link #setMessageBase(String)}.
   */
  String getMessageBase();

  /**
   * Sets the applicability of this message; the value may be rejected with
   * PropertyValidationException.
   */
  void setApplicability(String applicability) throws PropertyValidationException;

  /**
   * Applicability of this message, or whatever string was last set.
   */
  String getApplicability();

  /**
   * Sets the value recorded when this message is chosen as a list option, kept apart from the
   * displayed text.
   */
  void setSelectionValue(String selectionValue) throws PropertyValidationException;

  /**
   * Value recorded on selection, as opposed to the text that is displayed.
   */
  String getSelectionValue();
}

package com.lorvemex.coreUI.prompts;

/**
 * A prompt that shows a message, given either as fixed text or as a bundle base and id that are
 * resolved into localized text.
 */
public interface IMessagePrompt
    extends IPrompt
{

  /**
   * The set of buttons offered with the message. NO_BUTTONS means the user has no choice to make
   * from the message itself.
   */
  public enum MessageType
  {
    NO_BUTTONS,
    OK,
    OK_CANCEL,
    CONTINUE_CANCEL,
    YES,
    YES_NO,
    CANCEL,
  }

  /****
   *
   * @Function  : getMessageBase
   *
   * @Definition: Get the base name of the resource bundle from which the message is to be retrieved.
   *
   * @Return    : String
   */
  String getMessageBase();

  /****
   *
   * @Function  : setMessageBase
   *
   * @Definition: Set the base name of the resource bundle from which the message is to be retrieved
   *
   * @Param     : messageBase
   */
  void setMessageBase(String messageBase);

  /**
   * Sets the id of the message to look up in the bundle named by the message base.
   */
  void setMessageId(String messageId);

  /****
   *
   * @Function  : getMessageId
   *
   * @Definition: Get the id of the message to be retrieved
   *
   * @Return    : String
   */
  String getMessageId();

  /****
   *
   * @Function  : getMessageData
   *
   * @Definition: Get the data required by the message.
   *
   * @Return    : String[]
   */
  String[] getMessageData();

  /****
   *
   * @Function  : setMessageData
   *
   * @Definition: Set the data required by the message
   *
   * @Param     : messageData
   */
  void setMessageData(String[] messageData);

  /****
   *
   * @Function  : getMessageText
   *
   * @Definition: Get the message text to be displayed.
   *
   * @Return    : String
   */
  String getMessageText();

  /****
   *
   * @Function  : setMessageText
   *
   * @Definition: Set the message text to be displayed.
   *
   * @Param     : messageText
   */
  void setMessageText(String messageText);

  /****
   *
   * @Function  : getLocalizedMessage
   *
   * @Definition: Retrieve the localized message based on the messageBase and messageID
   *              of this state with the messageData passed in
   *
   * @Return    : String localizedMessage
   */
  String getLocalizedMessage();
}

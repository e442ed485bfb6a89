package com.lorvemex.coreUI.states;

/**
 * A state that shows a message, given either as fixed text or as a bundle base, id and data.
 */
public interface IMessageState
    extends IUIState
{
  /**
   * Text given directly, as opposed to text looked up by id.
   */
  String getMessageText();
  
  
  /**
   * Sets text to show directly, not looked up by id.
   */
  void setMessageText(String messageText);

  /****
   *
   * @Function  : getMessageBase
   *
   * @Definition: Get the base name of the resource bundle from which the message is to be retrieved.
   *
   */
  String getMessageBase();

  /****
   *
   * @Function  : setMessageBase
   *
   * @Definition: Set the base name of the resource bundle from which the message is to be retrieved
   *
   */
  void setMessageBase( String messageBase);
 
  /**
   * Sets the id to look up in the bundle named by the message base.
   */
  void setMessageId(String messageId);

  /****
   *
   * @Function  : getMessageId
   *
   * @Definition: Get the id of the message to be retrieved
   *
   */
  String getMessageId();
  
  /****
   *
   * @Function  : getMessageData
   *
   * @Definition: Get the data required by the message.
   *
   */
  String[] getMessageData();

  /****
   *
   * @Function  : setMessageData
   *
   * @Definition: Set the data required by the message
   *
   */
  void setMessageData(String[] messageData);

  /****
   *
   * @Function  : getLocalizedMessage
   *
   * @Definition: Retrieve the localized message based on the messageBase and messageID 
   *              of this state with the messageData passed in
   * 
   */    
  String getLocalizedMessage();
}

/*
 * Presents several message prompts as one. Each getter reads from the first IMessagePrompt passed
 * to addPrompt, and each setter loops over every prompt from getPrompts(), casting it to
 * IMessagePrompt.
 */
package com.lorvemex.coreUI.views;

import com.lorvemex.coreUI.prompts.IMessagePrompt;
import com.lorvemex.coreUI.prompts.IPrompt;

/**
 * Message prompt that reads from the first registered message prompt and
 * passes updates on to every registered prompt.
 */
public class MultipleMessagePromptAdaptor extends MultiplePromptAdaptor implements IMessagePrompt
{
  private static final long serialVersionUID = 1;
  
  /**
   * The prompt all getters read from. It stays null until a message prompt is added, so calling a
   * getter before then throws NullPointerException.
   */
  private IMessagePrompt messagePrompt = null;
   
  protected MultipleMessagePromptAdaptor(MultipleViewAdaptor viewAdaptor)
  {
    super(viewAdaptor);
  }
  
  /**
   * Registers a prompt with this set-piece.
   */
  @Override
  public void addPrompt(IPrompt prompt)
  {
    super.addPrompt(prompt);
    
    // Only the first message prompt is kept, and prompts added later never replace it as the read
    // source.
    if (messagePrompt==null && prompt instanceof IMessagePrompt)
    {
      messagePrompt = (IMessagePrompt)prompt;
    }
  }
  
  public String getLocalizedMessage()
  {
    return messagePrompt.getLocalizedMessage();
  }
  
  public String getMessageBase()
  {
    return messagePrompt.getMessageBase();
  }
  
  public String[] getMessageData()
  {
    return messagePrompt.getMessageData();
  }

  public String getMessageId()
  {
    return messagePrompt.getMessageId();
  }
  
  public String getMessageText()
  {
    return messagePrompt.getMessageText();
  }

  public void setMessageBase(String messageBase)
  { 
    // Each setter assumes every registered prompt is an IMessagePrompt. A non-message prompt
    // throws ClassCastException partway through the loop, leaving earlier prompts already changed.
    for (IPrompt p : getPrompts())
    {
      ((IMessagePrompt)p).setMessageBase(messageBase);
    }
  }
  
  public void setMessageData(String[] messageData)
  { 
    for (IPrompt p : getPrompts())
    {
      ((IMessagePrompt)p).setMessageData(messageData);
    }
  }
  
  public void setMessageId(String messageId)
  { 
    for (IPrompt p : getPrompts())
    { 
      ((IMessagePrompt)p).setMessageId(messageId);
    }
  }
  
  public void setMessageText(String messageText)
  { 
    for (IPrompt p : getPrompts())
    {
      ((IMessagePrompt)p).setMessageText(messageText);
    }
  }
}

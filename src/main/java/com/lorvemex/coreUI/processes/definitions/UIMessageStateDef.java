/*
 * Prompt state that shows a message, described by a message base, a message ID and literal text.
 * Each is a plain string with an empty default. propOrder fixes their XML order as base, ID, text,
 * and getEntityQName reports messageState.
 */
package com.lorvemex.coreUI.processes.definitions;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/** 
 * Definition of (state) User Interface Message State.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType( name = "UIMessageStateDef", namespace = "http://www.lorvemex.com/core", 
		  propOrder = { "messageBase", "messageId", "messageText" }) 
@XmlRootElement( name = "messageState" , namespace = "http://www.lorvemex.com/core")
public class UIMessageStateDef extends UIPromptStateDef implements IUIMessageStateDef
{
    public static final String ENTITY_NAME = "messageState";
    public static final QName ENTITY_QNAME = new QName( "http://www.lorvemex.com/core", ENTITY_NAME, "core" );

    private static final long serialVersionUID = 1L;

	// The three message fields are not checked against each other. Any combination, including null
	// through the setters, is stored as given.
	private String messageBase = "";
    private String messageId = "";
    private String messageText = "";

    public String getMessageText()
    {
        return messageText;
    }
    public void setMessageText( String text )
    {
        messageText = text;
    }
    public String getMessageBase()
    {
        return messageBase;
    }
    public void setMessageBase( String messageBase )
    {
        this.messageBase = messageBase;
    }
    public String getMessageId()
    {
        return messageId;
    }
    public void setMessageId( String messageId )
    {
        this.messageId = messageId;
    }
	
    // Overridden so this subclass reports messageState instead of the QName returned by
    // UIPromptStateDef.
    @Override
	public QName getEntityQName()
    {
    	return ENTITY_QNAME;
    }
	
}

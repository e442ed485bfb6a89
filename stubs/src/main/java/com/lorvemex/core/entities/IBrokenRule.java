// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.entities;

/**
 * A validation rule an entity breaks: the field, its context, the error code and the message
 * that tells of it (either a resource base and key, or plain text), with the message's data.
 */
public interface IBrokenRule {
	String getField();

	String getFieldContext();

	String getErrorCode();

	String getMessageBase();

	String getMessageKey();

	String getMessageText();

	String[] getMessageData();
}

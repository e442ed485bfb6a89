// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.message;

/**
 * A message carrying a sequence number: numbered per source, source application and topic, so a
 * recipient can tell duplicates and gaps.
 */
public interface ISequencedMessage {
	String getSource();

	void setSource(String source);

	String getSourceApplication();

	void setSourceApplication(String sourceApplication);

	String getTopic();

	void setTopic(String topic);

	long getSequenceNumber();

	void setSequenceNumber(long sequenceNumber);
}

// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.sequenceNumber;

import java.io.Serializable;

/**
 * What a run of sequence numbers is counted for: a source, its application and a topic.
 */
public interface ISequenceNumberIdentifier extends Serializable {
	String getSource();

	String getSourceApplication();

	String getTopic();
}

// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.message;

/**
 * A message carrying a sequence number.
 */
public interface ISequencedMessage {
}

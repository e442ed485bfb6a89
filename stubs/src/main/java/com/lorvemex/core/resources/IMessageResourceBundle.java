// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.resources;

/**
 * Marks a resource bundle class of messages that packages deploy and message look-ups read.
 */
public interface IMessageResourceBundle {
}

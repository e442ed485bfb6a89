// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.application.process;

/**
 * Process data that can be carried as XML between machines.
 */
public interface IXMLApplicationProcessData extends IApplicationProcessData {
}

// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.application.process;

/**
 * Marks an element that supplies process data through expressions.
 */
public interface IApplicationProcessDataExpressionSource {
}

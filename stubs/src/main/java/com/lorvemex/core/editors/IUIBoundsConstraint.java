// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.editors;

/**
 * Where an item is placed in an editor's diagram.
 */
public interface IUIBoundsConstraint {
}

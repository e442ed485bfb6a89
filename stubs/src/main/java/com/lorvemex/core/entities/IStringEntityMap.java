// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.entities;

/**
 * A map of keyed entities by the id of their keys.
 */
public interface IStringEntityMap<E> extends IEntityMap<String, E> {
}

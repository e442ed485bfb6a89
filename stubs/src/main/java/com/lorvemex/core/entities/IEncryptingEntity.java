// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.entities;

/**
 * Marks an entity whose sensitive values are held encrypted.
 */
public interface IEncryptingEntity {
}

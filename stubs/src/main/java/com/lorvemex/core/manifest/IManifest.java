// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.manifest;

/**
 * The manifest of a deployed package or program.
 */
public interface IManifest {
}

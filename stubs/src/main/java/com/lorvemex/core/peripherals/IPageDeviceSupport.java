// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.peripherals;

/**
 * A device (such as a scanner) that a page lets its client use.
 */
public interface IPageDeviceSupport {
}

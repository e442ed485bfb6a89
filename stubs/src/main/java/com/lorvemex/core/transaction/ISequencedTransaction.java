// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.transaction;

/**
 * A transaction that carries a sequence number.
 */
public interface ISequencedTransaction extends ITransaction {
}

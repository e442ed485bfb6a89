/*
 * Server contract for field validator sets that adds nothing to the generic keyed IServer
 * operations.
 */
package com.lorvemex.coreUI.fieldValidatorSet;

import com.lorvemex.core.servers.IServer;

public interface IFieldValidatorSetServer
    extends IServer<IFieldValidatorSetKey,IFieldValidatorSet>
{
}

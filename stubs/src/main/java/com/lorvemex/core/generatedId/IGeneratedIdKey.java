// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.generatedId;

import com.lorvemex.core.entities.IEntityKey;

public interface IGeneratedIdKey extends IEntityKey {
	String getIdName();
}

// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.application.process;

import javax.el.ExpressionFactory;

/**
 * The EL set-up of a thread: the expression factory its expressions are made with.
 */
public interface IELContext {
	ExpressionFactory getELExpressionFactory();

	void setELExpressionFactory(ExpressionFactory factory);
}

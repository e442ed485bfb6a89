// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.application.process;

import javax.el.ExpressionFactory;

/**
 * The EL set-up of the current thread, made by {@link #makeContext()}: it holds the expression
 * factory (the EL implementation on the class path unless one is set).
 */
public class ELContext implements IELContext {
	private static final ThreadLocal<IELContext> CONTEXT = new ThreadLocal<IELContext>();

	private static volatile ExpressionFactory defaultFactory;

	private ExpressionFactory factory;

	protected ELContext() {
		this.factory = getDefaultExpressionFactory();
	}

	/**
	 * Makes a context for the current thread, replacing any it had.
	 */
	public static void makeContext() {
		CONTEXT.set(new ELContext());
	}

	/**
	 * The current thread's context, made on first use when none was made.
	 */
	public static IELContext getContext() {
		IELContext context = CONTEXT.get();
		if (context == null) {
			context = new ELContext();
			CONTEXT.set(context);
		}
		return context;
	}

	/**
	 * The expression factory of the EL implementation, made once.
	 */
	public static ExpressionFactory getDefaultExpressionFactory() {
		if (defaultFactory == null) {
			synchronized (ELContext.class) {
				if (defaultFactory == null)
					defaultFactory = ExpressionFactory.newInstance();
			}
		}
		return defaultFactory;
	}

	public ExpressionFactory getELExpressionFactory() {
		return factory;
	}

	public void setELExpressionFactory(ExpressionFactory factory) {
		this.factory = (factory == null) ? getDefaultExpressionFactory() : factory;
	}
}

// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.el;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import javax.el.FunctionMapper;

import com.lorvemex.core.utilities.ClassFactory;
import com.lorvemex.core.utilities.PropertyRegistry;

/**
 * The function mapper of a process EL context. A function is looked for among the core functions
 * (any prefix), then in the mappers added as delegates, then in the mappers the core config names
 * for every expression ({@code EL.FunctionMappers=<class name>,<class name>…}, any prefix), then in
 * the mapper the core config names for its prefix ({@code EL.FunctionMapper.<prefix>=<class name>}).
 * The functions of a {@link StaticMethodsFunctionMapper} reach the context of the expression they
 * are resolved for through {@link StaticMethodsFunctionMapper#getContext()}.
 */
public class ApplicationProcessFunctionMapper extends FunctionMapper {
	private static final CoreApplicationProcessFunctionMapper CORE = new CoreApplicationProcessFunctionMapper();

	private final IApplicationProcessELContext context;

	private final List<FunctionMapper> delegates = new ArrayList<FunctionMapper>();

	public ApplicationProcessFunctionMapper(IApplicationProcessELContext context) {
		this.context = context;
	}

	public void addDelegateMapper(FunctionMapper mapper) {
		if (mapper != null && !delegates.contains(mapper))
			delegates.add(mapper);
	}

	/** The mappers of every expression, made once from the core config EL.FunctionMappers. */
	private static List<FunctionMapper> globalMappers;

	private static synchronized List<FunctionMapper> getGlobalMappers() {
		if (globalMappers == null) {
			List<FunctionMapper> mappers = new ArrayList<FunctionMapper>();
			String names = PropertyRegistry.getCoreConfigs().getProperty("EL.FunctionMappers", "");
			for (String name : names.split(",")) {
				if (name.trim().length() > 0) {
					try {
						mappers.add((FunctionMapper) ClassFactory.createInstance(name.trim()));
					}
					catch (Exception e) {
						throw new IllegalStateException("EL function mapper " + name.trim() + " can't be made: " + e, e);
					}
				}
			}
			globalMappers = mappers;
		}
		return globalMappers;
	}

	@Override
	public Method resolveFunction(String prefix, String localName) {
		StaticMethodsFunctionMapper.setContext(context);
		Method method = CORE.resolveFunction(prefix, localName);
		if (method != null)
			return method;
		for (FunctionMapper delegate : delegates) {
			method = delegate.resolveFunction(prefix, localName);
			if (method != null)
				return method;
		}
		for (FunctionMapper global : getGlobalMappers()) {
			method = global.resolveFunction(prefix, localName);
			if (method != null)
				return method;
		}
		if (prefix != null && prefix.length() > 0) {
			String className = PropertyRegistry.getCoreConfigs().getProperty("EL.FunctionMapper." + prefix, null);
			if (className != null) {
				try {
					return ((FunctionMapper) ClassFactory.createInstance(className)).resolveFunction(prefix, localName);
				}
				catch (Exception e) {
					return null;
				}
			}
		}
		return null;
	}
}

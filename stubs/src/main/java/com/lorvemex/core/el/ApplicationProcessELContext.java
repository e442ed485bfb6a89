// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.el;

import java.beans.FeatureDescriptor;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.el.ArrayELResolver;
import javax.el.BeanELResolver;
import javax.el.CompositeELResolver;
import javax.el.ELContext;
import javax.el.ELResolver;
import javax.el.FunctionMapper;
import javax.el.ListELResolver;
import javax.el.MapELResolver;
import javax.el.ResourceBundleELResolver;
import javax.el.ValueExpression;
import javax.el.VariableMapper;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;

/**
 * The EL context of an {@link ApplicationProcessELEvaluator}: top-level names are the evaluator's
 * variables; process data is read and written by full or short data type name; maps, lists,
 * arrays, resource bundles and beans as EL does.
 */
public class ApplicationProcessELContext extends ELContext implements IApplicationProcessELContext {
	private final ApplicationProcessELEvaluator evaluator;

	private final Map<String, Object> variables = new LinkedHashMap<String, Object>();

	private final ApplicationProcessFunctionMapper functionMapper;

	private final CompositeELResolver resolver = new CompositeELResolver();

	private final VariableMapper variableMapper = new SimpleVariableMapper();

	private Map<Object, Object> data = null;

	public ApplicationProcessELContext(ApplicationProcessELEvaluator evaluator) {
		this.evaluator = evaluator;
		this.functionMapper = new ApplicationProcessFunctionMapper(this);
		resolver.add(new VariableResolver());
		resolver.add(new ProcessDataResolver());
		resolver.add(new MapELResolver());
		resolver.add(new ListELResolver());
		resolver.add(new ArrayELResolver());
		resolver.add(new ResourceBundleELResolver());
		resolver.add(new BeanELResolver());
	}

	public ELContext getELContext() {
		return this;
	}

	@Override
	public ELResolver getELResolver() {
		return resolver;
	}

	@Override
	public FunctionMapper getFunctionMapper() {
		return functionMapper;
	}

	@Override
	public VariableMapper getVariableMapper() {
		return variableMapper;
	}

	public String[] getVariableNames() {
		return variables.keySet().toArray(new String[0]);
	}

	public Object getData(Object key) {
		return data == null ? null : data.get(key);
	}

	public void setData(Object key, Object value) {
		if (data == null)
			data = new HashMap<Object, Object>();
		data.put(key, value);
	}

	Map<String, Object> getVariables() {
		return variables;
	}

	private static class SimpleVariableMapper extends VariableMapper {
		private final Map<String, ValueExpression> expressions = new HashMap<String, ValueExpression>();

		@Override
		public ValueExpression resolveVariable(String name) {
			return expressions.get(name);
		}

		@Override
		public ValueExpression setVariable(String name, ValueExpression expression) {
			return expression == null ? expressions.remove(name) : expressions.put(name, expression);
		}
	}

	/**
	 * Resolves the top-level names: reads the variables; a write to a name of an output data type
	 * sets the output data too.
	 */
	private class VariableResolver extends ELResolver {
		@Override
		public Object getValue(ELContext context, Object base, Object property) {
			if (base == null && property != null && variables.containsKey(property.toString())) {
				context.setPropertyResolved(true);
				return variables.get(property.toString());
			}
			return null;
		}

		@Override
		public Class<?> getType(ELContext context, Object base, Object property) {
			if (base == null && property != null) {
				context.setPropertyResolved(true);
				Object value = variables.get(property.toString());
				return value == null ? Object.class : value.getClass();
			}
			return null;
		}

		@Override
		public void setValue(ELContext context, Object base, Object property, Object value) {
			if (base == null && property != null) {
				context.setPropertyResolved(true);
				evaluator.assignVariable(property.toString(), value);
			}
		}

		@Override
		public boolean isReadOnly(ELContext context, Object base, Object property) {
			if (base == null && property != null)
				context.setPropertyResolved(true);
			return false;
		}

		@Override
		public Iterator<FeatureDescriptor> getFeatureDescriptors(ELContext context, Object base) {
			return null;
		}

		@Override
		public Class<?> getCommonPropertyType(ELContext context, Object base) {
			return base == null ? String.class : null;
		}
	}

	/**
	 * Reads and writes process data by its full data type name, or by a short variable name.
	 */
	private static class ProcessDataResolver extends ELResolver {
		private static String find(IApplicationProcessData data, String name) {
			if (data.containsData(name))
				return name;
			for (IApplicationProcessDataType type : data) {
				if (name.equals(type.getShortVariableName()))
					return type.getName();
			}
			return null;
		}

		@Override
		public Object getValue(ELContext context, Object base, Object property) {
			if (base instanceof IApplicationProcessData && property != null) {
				context.setPropertyResolved(true);
				IApplicationProcessData data = (IApplicationProcessData) base;
				String name = find(data, property.toString());
				return name == null ? null : data.get(name);
			}
			return null;
		}

		@Override
		public Class<?> getType(ELContext context, Object base, Object property) {
			if (base instanceof IApplicationProcessData) {
				context.setPropertyResolved(true);
				return Object.class;
			}
			return null;
		}

		@Override
		public void setValue(ELContext context, Object base, Object property, Object value) {
			if (base instanceof IApplicationProcessData && property != null) {
				context.setPropertyResolved(true);
				IApplicationProcessData data = (IApplicationProcessData) base;
				String name = find(data, property.toString());
				try {
					data.setData(name == null ? property.toString() : name, value);
				}
				catch (ApplicationProcessException e) {
					throw new javax.el.ELException(e.getMessage(), e);
				}
			}
		}

		@Override
		public boolean isReadOnly(ELContext context, Object base, Object property) {
			if (base instanceof IApplicationProcessData)
				context.setPropertyResolved(true);
			return false;
		}

		@Override
		public Iterator<FeatureDescriptor> getFeatureDescriptors(ELContext context, Object base) {
			return null;
		}

		@Override
		public Class<?> getCommonPropertyType(ELContext context, Object base) {
			return base instanceof IApplicationProcessData ? String.class : null;
		}
	}
}

// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.application.process;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.el.ExpressionFactory;

import com.lorvemex.core.el.ApplicationProcessELEvaluator;
import com.lorvemex.core.el.ELUtils;

/**
 * Process data: a map of values by data type name, which also keeps the data type each value was
 * set under. Where allowed data types are set, only those may be set. Listeners are told of every
 * value set or removed.
 */
public class ApplicationProcessData extends LinkedHashMap<String, Object> implements IXMLApplicationProcessData {
	private static final long serialVersionUID = 1L;

	private final Map<String, IApplicationProcessDataType> types = new LinkedHashMap<String, IApplicationProcessDataType>();

	private Map<String, IApplicationProcessDataType> allowedTypes = null;

	private transient List<IApplicationProcessDataListener> listeners = null;

	public ApplicationProcessData() {
		super();
	}

	/**
	 * The data types held, in the order they were first set.
	 */
	public Iterator<IApplicationProcessDataType> iterator() {
		return new ArrayList<IApplicationProcessDataType>(types.values()).iterator();
	}

	/**
	 * The values held, in the order their data types were first set.
	 */
	public Collection<Object> getValues() throws ApplicationProcessException {
		return values();
	}

	public void setData(IApplicationProcessDataType type, Object data) throws ApplicationProcessException {
		if (type == null || type.getName() == null)
			throw new ApplicationProcessException("InvalidDataType", "A data type with a name is needed to set data");
		if (allowedTypes != null && !allowedTypes.containsKey(type.getName()))
			throw new ApplicationProcessException("DataTypeNotAllowed", "Data type " + type.getName() + " is not allowed here");
		// a value of a number, boolean, character or enumeration type is converted to the type's
		// Java class as EL output is, and refused where EL can't; a value of another type is kept
		Class<?> javaType = ELUtils.loadClass(type.getJavaInterfaceName());
		if (data != null && javaType != null && ELUtils.isCoercedType(javaType)) {
			data = ELUtils.convertType(data, javaType.getName());
			if (!javaType.isInstance(data))
				throw new ApplicationProcessException("InvalidDataType", "A " + data.getClass().getName() + " can't be set as " + type.getName() + " (" + javaType.getName() + ")");
		}
		types.put(type.getName(), type);
		Object old = super.put(type.getName(), data);
		fireSet(type, data, old);
	}

	public void setData(String type, Object data) throws ApplicationProcessException {
		setData(typeFor(type, data), data);
	}

	public Object getData(IApplicationProcessDataType type) throws NoApplicationDataElementException {
		if (type == null || !containsKey(type.getName()))
			throw new NoApplicationDataElementException(type == null ? null : type.getName());
		return super.get(type.getName());
	}

	public Object getData(String type) throws NoApplicationDataElementException {
		if (!containsKey(type))
			throw new NoApplicationDataElementException(type);
		return super.get(type);
	}

	public Object get(String type) {
		return super.get(type);
	}

	public Object get(IApplicationProcessDataType type) {
		return type == null ? null : super.get(type.getName());
	}

	@Override
	public Object put(String type, Object data) {
		if (allowedTypes != null && !allowedTypes.containsKey(type))
			throw new IllegalArgumentException("Data type " + type + " is not allowed here");
		IApplicationProcessDataType dataType = typeFor(type, data);
		types.put(type, dataType);
		Object old = super.put(type, data);
		fireSet(dataType, data, old);
		return old;
	}

	@Override
	public void putAll(Map<? extends String, ? extends Object> map) {
		for (Map.Entry<? extends String, ? extends Object> entry : map.entrySet())
			put(entry.getKey(), entry.getValue());
	}

	@Override
	public Object remove(Object key) {
		String name = (key instanceof IApplicationProcessDataType) ? ((IApplicationProcessDataType) key).getName() : (String) key;
		if (!containsKey(name))
			return null;
		IApplicationProcessDataType type = types.remove(name);
		Object old = super.remove(name);
		fireRemoved(type, old);
		return old;
	}

	@Override
	public void clear() {
		for (String name : new ArrayList<String>(keySet()))
			remove(name);
	}

	public void removeData(IApplicationProcessDataType type) throws ApplicationProcessException {
		if (type == null || !containsKey(type.getName()))
			throw new NoApplicationDataElementException(type == null ? null : type.getName());
		remove(type.getName());
	}

	public IApplicationProcessDataItem<Object> getDataItem(String type) {
		if (!containsKey(type))
			return null;
		return new ApplicationProcessDataItem<Object>(types.get(type), super.get(type));
	}

	/**
	 * Sets the item's value under its data type.
	 */
	public void addDataItem(IApplicationProcessDataItem<Object> item) {
		IApplicationProcessDataType type = (item instanceof ApplicationProcessDataItem)
				? ((ApplicationProcessDataItem<Object>) item).getDataType() : null;
		try {
			setData(type, item.getData());
		}
		catch (ApplicationProcessException e) {
			throw new IllegalArgumentException(e.getMessage(), e);
		}
	}

	public Object getDataWithShortName(String shortName) throws NoApplicationDataElementException {
		for (IApplicationProcessDataType type : types.values()) {
			if (shortName != null && shortName.equals(type.getShortVariableName()))
				return super.get(type.getName());
		}
		throw new NoApplicationDataElementException(shortName);
	}

	public Boolean getBooleanData(String type, Boolean defaultValue) throws ApplicationProcessException {
		Object value = super.get(type);
		return value == null ? defaultValue : (Boolean) value;
	}

	public Integer getIntegerData(String type, Integer defaultValue) throws ApplicationProcessException {
		Object value = super.get(type);
		return value == null ? defaultValue : (Integer) value;
	}

	public String getStringData(String type, String defaultValue) throws ApplicationProcessException {
		Object value = super.get(type);
		return value == null ? defaultValue : (String) value;
	}

	public void putBooleanData(String type, Boolean data) throws ApplicationProcessException {
		setData(new ApplicationProcessDataType(type, Boolean.class.getName()), data);
	}

	public void putIntegerData(String type, Integer data) throws ApplicationProcessException {
		setData(new ApplicationProcessDataType(type, Integer.class.getName()), data);
	}

	public void putLongData(String type, Long data) throws ApplicationProcessException {
		setData(new ApplicationProcessDataType(type, Long.class.getName()), data);
	}

	public void putDoubleData(String type, Double data) throws ApplicationProcessException {
		setData(new ApplicationProcessDataType(type, Double.class.getName()), data);
	}

	public void putFloatData(String type, Float data) throws ApplicationProcessException {
		setData(new ApplicationProcessDataType(type, Float.class.getName()), data);
	}

	public void putStringData(String type, String data) throws ApplicationProcessException {
		setData(new ApplicationProcessDataType(type, String.class.getName()), data);
	}

	public boolean containsData(IApplicationProcessDataType type) {
		return type != null && containsKey(type.getName());
	}

	public boolean containsData(String type) {
		return containsKey(type);
	}

	public boolean containsNotNullData(IApplicationProcessDataType type) {
		return type != null && super.get(type.getName()) != null;
	}

	public boolean containsNotNullData(String type) {
		return super.get(type) != null;
	}

	public boolean containsAnyData() {
		return !isEmpty();
	}

	public boolean contentsEqual(IApplicationProcessData other) {
		if (other == null)
			return false;
		int count = 0;
		for (IApplicationProcessDataType type : other) {
			count++;
			if (!containsKey(type.getName()) || !Objects.equals(super.get(type.getName()), valueOf(other, type.getName())))
				return false;
		}
		return count == size();
	}

	public void copyData(Map<String, Object> destination) throws ApplicationProcessException {
		for (Map.Entry<String, Object> entry : entrySet())
			destination.put(entry.getKey(), entry.getValue());
	}

	public void addAll(IApplicationProcessData data) throws ApplicationProcessException {
		if (data == null)
			return;
		for (IApplicationProcessDataType type : data)
			setData(type, valueOf(data, type.getName()));
	}

	public void add(IApplicationProcessData data, IApplicationProcessDataType[] types) throws ApplicationProcessException {
		add(data, types, null);
	}

	public void add(IApplicationProcessData data, IApplicationProcessDataMappings mappings) throws ApplicationProcessException {
		add(data, null, mappings);
	}

	/**
	 * Adds the values the source holds: with mappings, each value goes under the targets its
	 * source mappings name (a mapping without a target drops it) and an unmapped value is left
	 * out, but for the exception, which keeps its name; without mappings, each value goes under
	 * its own name. Only types among the given types (all when null) are added.
	 */
	public void add(IApplicationProcessData data, IApplicationProcessDataType[] types, IApplicationProcessDataMappings mappings)
			throws ApplicationProcessException {
		if (data == null)
			return;
		for (IApplicationProcessDataType type : data) {
			IApplicationProcessDataMapping[] sourceMappings = (mappings == null) ? null : mappings.getSourceTypeMappings(type);
			if (sourceMappings != null && sourceMappings.length > 0) {
				for (IApplicationProcessDataMapping mapping : sourceMappings) {
					if (mapping.getTargetDataType() != null) {
						IApplicationProcessDataType target = findType(mapping.getTargetDataType(), types);
						if (target != null)
							setData(target, mappedValue(data, type, mapping));
					}
				}
			}
			else if (mappings == null || "Exception".equals(type.getName())) {
				IApplicationProcessDataType target = findType(type, types);
				if (target != null)
					setData(target, valueOf(data, type.getName()));
			}
		}
	}

	public void add(IApplicationProcessDataType[] dataTypes, IApplicationProcessData inputData, IApplicationProcessDataType[] inputTypes)
			throws ApplicationProcessException {
		add(dataTypes, inputData, inputTypes, null);
	}

	/**
	 * Adds, for each destination type, the value the input data gives it: through the mapping that
	 * targets it where there is one, else the input's value of that name when the type is among the
	 * input types (all when null).
	 */
	public void add(IApplicationProcessDataType[] dataTypes, IApplicationProcessData inputData, IApplicationProcessDataType[] inputTypes,
			IApplicationProcessDataMappings mappings) throws ApplicationProcessException {
		if (dataTypes == null || inputData == null)
			return;
		for (IApplicationProcessDataType type : dataTypes) {
			IApplicationProcessDataMapping mapping = (mappings == null) ? null : mappings.getTargetTypeMapping(type.getName());
			if (mapping != null) {
				IApplicationProcessDataType source = mapping.getSourceDataType();
				if (source != null && inputData.containsData(source.getName()))
					setData(type, mappedValue(inputData, source, mapping));
				else if (source == null && mapping.getExpression() != null && mapping.getExpression().length() > 0)
					setData(type, mappedValue(inputData, null, mapping));
			}
			else if ((inputTypes == null || ApplicationProcessDataType.testForDataType(type, inputTypes)) && inputData.containsData(type.getName())) {
				setData(type, valueOf(inputData, type.getName()));
			}
		}
	}

	public void setAllowedDataTypes(IApplicationProcessDataType[] allowed) throws ApplicationProcessException {
		if (allowed == null) {
			allowedTypes = null;
			return;
		}
		allowedTypes = new LinkedHashMap<String, IApplicationProcessDataType>();
		for (IApplicationProcessDataType type : allowed)
			allowedTypes.put(type.getName(), type);
	}

	public Map<String, IApplicationProcessDataType> getAllowedDataTypes() throws ApplicationProcessException {
		return allowedTypes;
	}

	public void addDataListener(IApplicationProcessDataListener listener) {
		if (listeners == null)
			listeners = new ArrayList<IApplicationProcessDataListener>();
		if (!listeners.contains(listener))
			listeners.add(listener);
	}

	public void removeDataListener(IApplicationProcessDataListener listener) {
		if (listeners != null)
			listeners.remove(listener);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("[");
		int n = 0;
		for (Map.Entry<String, Object> entry : entrySet()) {
			if (n++ > 0)
				sb.append(',');
			sb.append(' ').append(entry.getKey()).append("='").append(entry.getValue()).append('\'');
		}
		return sb.append(" ]").toString();
	}

	private IApplicationProcessDataType typeFor(String name, Object data) {
		IApplicationProcessDataType type = types.get(name);
		if (type == null && allowedTypes != null)
			type = allowedTypes.get(name);
		if (type == null)
			type = new ApplicationProcessDataType(name, (data == null) ? Object.class.getName() : data.getClass().getName());
		return type;
	}

	/**
	 * The type among the types with the name of the given one (the given one when types is null),
	 * or null when it is not among them.
	 */
	private static IApplicationProcessDataType findType(IApplicationProcessDataType type, IApplicationProcessDataType[] types) {
		if (types == null)
			return type;
		for (IApplicationProcessDataType t : types) {
			if (t != null && t.getName() != null && t.getName().equals(type.getName()))
				return t;
		}
		return null;
	}

	/**
	 * The value the data holds under the name (other data, such as the engine's delayed-resolution
	 * data, may give its items rather than their values through Map get).
	 */
	public static Object valueOf(IApplicationProcessData data, String name) {
		IApplicationProcessDataItem<Object> item = data.getDataItem(name);
		return item == null ? null : item.getData();
	}

	/**
	 * The value a mapping gives: its expression evaluated over the source data, or the source value.
	 */
	private static Object mappedValue(IApplicationProcessData data, IApplicationProcessDataType source, IApplicationProcessDataMapping mapping)
			throws ApplicationProcessException {
		String expression = mapping.getExpression();
		if (expression == null || expression.length() == 0)
			return valueOf(data, source.getName());
		ExpressionFactory factory = ELContext.getContext() != null ? ELContext.getContext().getELExpressionFactory() : null;
		ApplicationProcessELEvaluator evaluator = new ApplicationProcessELEvaluator(factory);
		evaluator.addInputData(data);
		try {
			String type = mapping.getTargetDataType() != null ? mapping.getTargetDataType().getJavaInterfaceName() : Object.class.getName();
			return evaluator.evaluateGet(expression, type);
		}
		catch (Exception e) {
			throw new ApplicationProcessException(e, "MappingFailed", "Could not evaluate mapping expression " + expression);
		}
	}

	private void fireSet(IApplicationProcessDataType type, Object newData, Object oldData) {
		if (listeners != null) {
			for (IApplicationProcessDataListener listener : new ArrayList<IApplicationProcessDataListener>(listeners))
				listener.setProcessData(type, newData, oldData);
		}
	}

	private void fireRemoved(IApplicationProcessDataType type, Object data) {
		if (listeners != null) {
			for (IApplicationProcessDataListener listener : new ArrayList<IApplicationProcessDataListener>(listeners))
				listener.removeProcessData(type, data);
		}
	}
}

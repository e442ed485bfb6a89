/*
 * Presents process data as a map whose values for allowed types are fetched on demand and then
 * cached in a local ApplicationProcessData (ownData). A lookup checks ownData first, then the
 * state data through its mappings, then the process data through its mappings, and stores the
 * first item found in ownData. Mappings can read a source type under another name or compute the
 * value with an EL expression. Removed names are kept in a deletes map so that later lookups do
 * not fetch them again. Whole-map views first resolve every allowed type, so setAllowedTypes and
 * the source setters should be called before reading.
 */
package com.lorvemex.coreUI.processes;

import com.lorvemex.core.application.process.ApplicationProcessData;
import com.lorvemex.core.application.process.ApplicationProcessDataItem;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.ELContext;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataItem;
import com.lorvemex.core.application.process.IApplicationProcessDataListener;
import com.lorvemex.core.application.process.IApplicationProcessDataMapping;
import com.lorvemex.core.application.process.IApplicationProcessDataMappings;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.NoApplicationDataElementException;
import com.lorvemex.core.el.ApplicationProcessELEvaluator;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.utilities.StringUtils;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Process data whose values for allowed types are pulled lazily from the
 * state and process data (through their mappings) on first access.
 */
public class DelayedResolutionAppProcessData implements
		IApplicationProcessData, Serializable, Map<String, Object> {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Array form, walked when every type is resolved; setAllowedTypes keeps it in step with the
	 * name map below.
	 */
	private IApplicationProcessDataType[]       allowedTypes = null;
	/**
	 * Name-to-type index used to decide whether a name may be pulled from the sources; while it is
	 * null, nothing is pulled lazily.
	 */
	private Map<String, IApplicationProcessDataType>       allowedTypesMap = null;
	/**
	 * Cache of resolved items plus all local writes; null until the first write, lazy hit or full
	 * resolution.
	 */
	private ApplicationProcessData         ownData = null;
	private IApplicationProcessData        processData = null;
	private IApplicationProcessDataMappings processMappings = null;
	/**
	 * State data is always searched before processData, so a state value wins when both sources
	 * provide the same type.
	 */
	private IApplicationProcessData        stateData = null;
	private IApplicationProcessDataMappings stateMappings = null;
	/**
	 * Set once by resolveData and never reset, so after that size, keySet and the other views stop
	 * resolving and show only what ownData holds.
	 */
	private boolean                        dataResolved = false;
	/**
	 * Names removed through remove or removeData; evaluateItem checks its values, which equal its
	 * keys, and returns nothing for them so a deleted value is not fetched back from a source.
	 */
	private Map<String,String>                     deletes = null;
	
	/**
	 * When true, each lazy hit that viewData does not declare writes a warning naming both process
	 * ids.
	 */
	private boolean logProcessStateDataAccess = false;
	private String currentProcessId;
	private String executeProcessId;
	private IApplicationProcessData viewData;
	
	private static Logger logger = Logger.getLogger( DelayedResolutionAppProcessData.class.getName() );
	
	public DelayedResolutionAppProcessData() {
	}
	
	public DelayedResolutionAppProcessData(boolean logProcessStateDataAccess, String currentProcessId, String executeProcessId, IApplicationProcessData viewData) {
		super();
		this.currentProcessId = currentProcessId;
		this.executeProcessId = executeProcessId;
		this.logProcessStateDataAccess = logProcessStateDataAccess;
		this.viewData = viewData;
	}
	
	/**
	 * Rebuilds the name index from the array, which must be non-null because it is iterated; if
	 * two types share a name, the later one wins in the index.
	 */
	public void setAllowedTypes(IApplicationProcessDataType[] allowedTypes) {
		this.allowedTypes = allowedTypes;
		Map<String, IApplicationProcessDataType> allowedTypesMapLocal = new HashMap<String, IApplicationProcessDataType>();
		for(IApplicationProcessDataType type : allowedTypes){
			allowedTypesMapLocal.put(type.getName(), type);
		}
		this.allowedTypesMap = allowedTypesMapLocal;
	}

	public void setProcessData(IApplicationProcessData data, IApplicationProcessDataMappings mappings) {
		processData = data;
		processMappings = mappings;
	}

	public void setStateData(IApplicationProcessData data, IApplicationProcessDataMappings mappings) {
		stateData = data;
		stateMappings = mappings;
	}
	
	/**
	 * Goes through get(Object), so the result is the data item wrapper, not its raw value.
	 */
	public Object get(String typeName) {
		return this.get((Object)typeName);
	}

	public Object get(IApplicationProcessDataType type) {
		return this.get((Object)type);
	}

	/**
	 * A lookup that misses ownData may fetch from the sources and cache the item as a side effect.
	 */
	public boolean containsData(String typeName) {
		if ( getAppDataItem(typeName) != null ) {
			return true;
		}
		return false;
	}
	
	public boolean containsData(IApplicationProcessDataType type) {
		IApplicationProcessDataItem<?> item = getAppDataItem(type.getName());
		return (item != null);
	}
	
	/**
	 * Unlike containsData, an item that exists but holds null counts as absent.
	 */
	public boolean containsNotNullData(String typeName) {
		IApplicationProcessDataItem<?> item = getAppDataItem(typeName);
		return (item != null && item.getData() != null);
	}
	
	public boolean containsNotNullData(IApplicationProcessDataType type) {
		IApplicationProcessDataItem<?> item = getAppDataItem(type.getName());
		return (item != null && item.getData() != null);
	}
	
	/**
	 * Probes each allowed type in turn, which caches any item it finds; it stops at the first hit.
	 */
	public boolean containsAnyData() {
		if (ownData != null && !ownData.isEmpty() )
			return true;
		if (allowedTypes != null && (stateData != null || processData != null)) {
			for(IApplicationProcessDataType type : allowedTypes){
				if ( getAppDataItem(type.getName()) != null )
					return true;
			}
		}
		return false;
	}
	
	public IApplicationProcessDataItem<Object> getDataItem(String type) {
		return getAppDataItem(type);
	}

	/**
	 * A missing item and an item holding null both give defaultValue; a value of another class
	 * makes the cast fail.
	 */
	public Boolean getBooleanData(String type, Boolean defaultValue) throws ApplicationProcessException {
		Boolean value = (Boolean)getAppDataValue(type);
		if ( value != null )
			return value;
		return defaultValue;
	}

	/**
	 * Throws only when no item exists; an item holding null returns null.
	 */
	public Object getData(IApplicationProcessDataType type) throws NoApplicationDataElementException {
		IApplicationProcessDataItem<?> item = getAppDataItem(type.getName());
		if ( item == null )
			throw new NoApplicationDataElementException(type != null ? type.toString() : "");
		return item.getData();
	}

	public Object getData(String typeName) throws NoApplicationDataElementException {
		IApplicationProcessDataItem<?> item = getAppDataItem(typeName);
		if ( item == null )
			throw new NoApplicationDataElementException(typeName);
		return item.getData();
	}
	
	/**
	 * A found item whose value is null also gives false here.
	 */
	public boolean containsDataWithShortName(String shortName) {
		try {
			Object item = getDataWithShortName( shortName );
			return (item != null);
		}
		catch (NoApplicationDataElementException e) {
			return false;
		}
	}

	/**
	 * Works like getAppDataItem but locates the type by its short variable name instead of its
	 * full name.
	 */
	public Object getDataWithShortName(String shortName) throws NoApplicationDataElementException {

		//  First check own data as usual
		if (ownData != null) {
			try {
				return ownData.getDataWithShortName(shortName);
			}
			catch (NoApplicationDataElementException e) {
				//  Carry on.
			}
		}

		IApplicationProcessDataType fullType = null;

		// First find the system data type with that short name
		if (allowedTypesMap != null) {
			// Linear scan; if several types share a short name, the first one met in HashMap
			// iteration order is used.
			for (IApplicationProcessDataType type : allowedTypesMap.values()) {
				if (type.getShortVariableName().equals(shortName)) {
					fullType = type;
					break;
				}
			}
		}

		//  No system data type with that short name
		if (fullType == null) {
			throw new NoApplicationDataElementException(shortName);
		}

		// Same order as getAppDataItem: state data first, then process data.
		IApplicationProcessDataItem<Object> item = evaluateItem( fullType.getName(), stateData, stateMappings);

		if ( item == null ) {
			// Search process data for the value
			item = evaluateItem( fullType.getName(), processData, processMappings);
		}

		if (item != null) {
			if (ownData == null) {
				ownData = new ApplicationProcessData();
			}
			// Store data found so subsequent lookups don't need to redo this.
			ownData.addDataItem(item);
			//log access of undeclared input data in a called process
			if(logProcessStateDataAccess && !viewData.containsData(fullType.getName())){
				logger.log(900, "WARNING !!!! ACCESS OF UNDECLARED INPUT DATA IN " + currentProcessId + " DATA " + fullType.getName() + " CALLED PROCESS " +
						executeProcessId+   " PLEASE DECLARE THIS VARIABLE AS AN INPUT TO THE CALL PROCESS ACTION");
			}
			return item.getData();
		}
		else {
			throw new NoApplicationDataElementException(fullType.getName());			
		}
	}

	public Double getDoubleData(String type, Double defaultValue) throws ApplicationProcessException {
		Double value = (Double)getAppDataValue(type);
		if ( value != null )
			return value;
		return defaultValue;
	}

	public Float getFloatData(String type, Float defaultValue) throws ApplicationProcessException {
		Float value = (Float)getAppDataValue(type);
		if ( value != null )
			return value;
		return defaultValue;
	}

	public Integer getIntegerData(String type, Integer defaultValue) throws ApplicationProcessException {
		Integer value = (Integer)getAppDataValue(type);
		if ( value != null )
			return value;
		return defaultValue;
	}

	public Long getLongData(String type, Long defaultValue) throws ApplicationProcessException {
		Long value = (Long)getAppDataValue(type);
		if ( value != null )
			return value;
		return defaultValue;
	}

	public String getStringData(String type, String defaultValue) throws ApplicationProcessException {
		String value = (String)getAppDataValue(type);
		if ( value != null )
			return value;
		return defaultValue;
	}

	/**
	 * Listeners attach to ownData, so they see only changes made there.
	 */
	public void addDataListener(IApplicationProcessDataListener listener) {
		if ( ownData == null )
			ownData = new ApplicationProcessData();
		ownData.addDataListener(listener);
	}

	public void removeDataListener(IApplicationProcessDataListener listener)  {
		if ( ownData == null )
			ownData = new ApplicationProcessData();
		ownData.removeDataListener(listener);
	}

	/**
	 * Returns the data item, not its value; any key that is neither a String nor a data type gives
	 * null. A String or data type key may cause a fetch and a cache write.
	 */
	public Object get(Object key) {
		if ( key instanceof String ) {
			return getAppDataItem((String)key);
		}
		else if ( key instanceof IApplicationProcessDataType ) {
			return getAppDataItem(((IApplicationProcessDataType)key).getName());
		}
		else
			return null;
	}

	/**
	 * Resolves every allowed type first so that values still held only by the sources are copied
	 * too.
	 */
	public void copyData(Map<String,Object> destination)
			throws ApplicationProcessException {
		if (!dataResolved)
			resolveData();
		if ( ownData != null )
			destination.putAll(ownData);
	}

	/**
	 * Builds a snapshot: ownData's types, then each allowed type that resolves, merged as HashMap
	 * keys so a type found in both places appears once. Later changes are not seen by the
	 * iterator, and its remove is refused.
	 */
	public Iterator<IApplicationProcessDataType> iterator() {
		Map<IApplicationProcessDataType, Object> copy = new HashMap<IApplicationProcessDataType,Object>();
		if ( ownData != null ) {
			Iterator<IApplicationProcessDataType> iter = ownData.iterator();
			while (iter.hasNext()) {
				IApplicationProcessDataType type = iter.next();
				try {
					copy.put(type, ownData.getData(type));
				} catch (NoApplicationDataElementException e) {
					// SHOULD NEVER HAPPEN
				}
			}
		}
		if ( allowedTypes != null ) {
			IApplicationProcessDataItem<Object> item = null;
			for(IApplicationProcessDataType type : allowedTypes) {
				item = getAppDataItem(type.getName());
				if ( item != null ) {
					copy.put(type, item.getData());
				}
			}
		}

		return new TypesIterator(copy.keySet().iterator());
	}

	/**
	 * The add, addAll and put variants below only write to ownData; none of them touch the sources
	 * or the deletes map.
	 */
	public void add(IApplicationProcessData data,
			IApplicationProcessDataType[] types) throws ApplicationProcessException {
		if ( ownData == null )
			ownData = new ApplicationProcessData();
		ownData.add(data,types);
	}

	public void add(IApplicationProcessData data,
			IApplicationProcessDataMappings mappings) throws ApplicationProcessException {
		if ( ownData == null )
			ownData = new ApplicationProcessData();
		ownData.add(data,mappings);
	}

	public void add(IApplicationProcessData data,
			IApplicationProcessDataType[] types,
			IApplicationProcessDataMappings mappings)
			throws ApplicationProcessException {
		if ( ownData == null )
			ownData = new ApplicationProcessData();
		ownData.add(data,types,mappings);
	}

	public void add(IApplicationProcessDataType[] dataTypes, IApplicationProcessData inputData,
			IApplicationProcessDataType[] inputTypes)
			throws ApplicationProcessException {
		if ( ownData == null )
			ownData = new ApplicationProcessData();
		ownData.add(dataTypes,inputData,inputTypes);
	}

	public void add(IApplicationProcessDataType[] dataTypes, IApplicationProcessData inputData,
			IApplicationProcessDataType[] inputTypes,
			IApplicationProcessDataMappings mappings)
			throws ApplicationProcessException {
		if ( ownData == null )
			ownData = new ApplicationProcessData();
		ownData.add(dataTypes,inputData,inputTypes,mappings);
	}

	public void addAll(IApplicationProcessData data)
			throws ApplicationProcessException {
		if ( ownData == null )
			ownData = new ApplicationProcessData();
		ownData.addAll(data);
	}

	public void addDataItem(IApplicationProcessDataItem<Object> dataItem) {
		if ( ownData == null )
			ownData = new ApplicationProcessData();
		ownData.addDataItem(dataItem);
	}

	public void putBooleanData(String type, Boolean data)
			throws ApplicationProcessException {
		if ( ownData == null )
			ownData = new ApplicationProcessData();
		ownData.putBooleanData(type, data);
	}

	public void putDoubleData(String type, Double data)
			throws ApplicationProcessException {
		if ( ownData == null )
			ownData = new ApplicationProcessData();
		ownData.putDoubleData(type, data);
	}

	public void putFloatData(String type, Float data)
			throws ApplicationProcessException {
		if ( ownData == null )
			ownData = new ApplicationProcessData();
		ownData.putFloatData(type, data);
	}

	public void putIntegerData(String type, Integer data)
			throws ApplicationProcessException {
		if ( ownData == null )
			ownData = new ApplicationProcessData();
		ownData.putIntegerData(type, data);
	}

	public void putLongData(String type, Long data)
			throws ApplicationProcessException {
		if ( ownData == null )
			ownData = new ApplicationProcessData();
		ownData.putLongData(type, data);
	}

	public void putStringData(String type, String data)
			throws ApplicationProcessException {
		if ( ownData == null )
			ownData = new ApplicationProcessData();
		ownData.putStringData(type, data);
	}

	/**
	 * The item is resolved first, so a type that only a source provides still counts as present,
	 * is deleted and recorded in deletes; the exception is thrown only when nothing was found.
	 */
	public void removeData(IApplicationProcessDataType type)
			throws ApplicationProcessException {
		IApplicationProcessDataItem<?> item = removeAppDataItem(type.getName());
		if ( item == null )
			throw new NoApplicationDataElementException(type.toString());
	}

	/**
	 * Unlike get, this returns the removed item's value rather than the item itself.
	 */
	public Object remove(Object key) {
		String name = null;
		if ( key instanceof String ) {
			name = (String)key;
		}
		else if ( key instanceof IApplicationProcessDataType ) {
			name = ((IApplicationProcessDataType)key).getName();
		}
		if ( name != null ) {
			IApplicationProcessDataItem<?> item = removeAppDataItem(name);
			if ( item != null )
				return item.getData();
		}
		return null;
	}

	/**
	 * Updates both this object's lazy-lookup types and the allowed types held by ownData.
	 */
	public void setAllowedDataTypes(IApplicationProcessDataType[] allowedTypes)
			throws ApplicationProcessException {
		setAllowedTypes(allowedTypes);
		if ( ownData == null )
			ownData = new ApplicationProcessData();
		ownData.setAllowedDataTypes(allowedTypes);
	}

	/**
	 * Reports ownData's allowed types, not this object's index, and gives null while ownData has
	 * not been created.
	 */
	public Map<String, IApplicationProcessDataType> getAllowedDataTypes()
			throws ApplicationProcessException {
		if ( ownData == null )
			return null;
		return ownData.getAllowedDataTypes();
	}

	public void setData(String type, Object data)
			throws ApplicationProcessException {
		if ( ownData == null )
			ownData = new ApplicationProcessData();
		ownData.setData(type, data);
	}

	public void setData(IApplicationProcessDataType type, Object data)
		throws ApplicationProcessException {
		if ( ownData == null )
			ownData = new ApplicationProcessData();
		ownData.setData(type, data);
	}

	public boolean containsValue(Object value) {
		throw new UnsupportedOperationException();
	}

	/**
	 * Goes through size, so it triggers full resolution.
	 */
	public boolean isEmpty() {
		return size() == 0;
	}

	/**
	 * resolveData always creates ownData, so the dereference after it cannot meet null.
	 */
	public int size() {
		if (!dataResolved)
			resolveData();
		return ownData.size();
	}

	/**
	 * Goes through get, so a key that only the sources provide counts as present and is cached.
	 */
	public boolean containsKey(Object key) {
		return get(key) != null;
	}

	public void putAll(Map<? extends String, ? extends Object> t) {
		if ( ownData == null )
			ownData = new ApplicationProcessData();
		ownData.putAll(t);
	}

	/**
	 * A value put under a deleted name is still found later, because ownData is checked before the
	 * deletes check in evaluateItem.
	 */
	public Object put(String key, Object value) {
		if ( ownData == null )
			ownData = new ApplicationProcessData();
		return ownData.put(key, value);
	}

	public Set<String> keySet() {
		if (!dataResolved)
			resolveData();
		return ownData.keySet();
	}

	public Set<Map.Entry<String,Object>> entrySet() {
		if (!dataResolved)
			resolveData();
		return ownData.entrySet();
	}

	public Collection<Object> values() {
		if (!dataResolved)
			resolveData();
		return ownData.values();
	}

	/**
	 * Before resolution, ownData is set to null so later reads pull from the sources again; after
	 * it, ownData is replaced with an empty instance and the views stay empty, though get can
	 * still fetch. The deletes map is not cleared.
	 */
	public void clear() {
		ownData = dataResolved ? new ApplicationProcessData() : null;
	}

	public boolean contentsEqual(IApplicationProcessData other) {
		if (!dataResolved)
			resolveData();
		return ownData.contentsEqual(other);
	}
	
	private boolean isAllowedType(String typeName) {
		if ( allowedTypesMap == null )
			return false;
		return allowedTypesMap.containsKey(typeName);
	}
	/**
	 * Example: for an allowed name "Total" that is not cached, the state data is tried through
	 * stateMappings; on a miss the process data is tried; a hit is added to ownData so the next
	 * call returns it at once. Names that are not allowed never reach the sources.
	 */
	private IApplicationProcessDataItem<Object> getAppDataItem(String typeName) {
		IApplicationProcessDataItem<Object> item = null;
		if ( ownData != null ) {
			item = ownData.getDataItem(typeName);
		}
		if ( item == null ) {
			if (!isAllowedType(typeName))
				return null;

			item = evaluateItem( typeName, stateData, stateMappings);
		
			if ( item == null ) {
				item = evaluateItem( typeName, processData, processMappings);
			}
			if (item != null) {
				if (ownData == null) {
					ownData = new ApplicationProcessData();
				}
				ownData.addDataItem(item);
				//log access of undeclared input data in a called process
				if(logProcessStateDataAccess && !viewData.containsData(typeName)){
					logger.log(900, "WARNING !!!! ACCESS OF UNDECLARED INPUT DATA IN " + currentProcessId + " DATA " + typeName + " CALLED PROCESS " +
							executeProcessId+   " PLEASE DECLARE THIS VARIABLE AS AN INPUT TO THE CALL PROCESS ACTION");
				}
			}
		}
		return item;
	}

	private Object getAppDataValue(String typeName) {
		IApplicationProcessDataItem<?> item = getAppDataItem(typeName);
		if ( item != null )
			return item.getData();
		return null;
	}

	/**
	 * The item is resolved before removal, so the name is recorded in deletes only when an item
	 * actually existed.
	 */
	private IApplicationProcessDataItem<?> removeAppDataItem(String typeName) {
		IApplicationProcessDataItem<?> item = getAppDataItem(typeName);
		if ( item != null ) {
			if ( ownData != null )
				ownData.remove(typeName);
			if ( deletes == null )
				deletes = new HashMap<String,String>();
			deletes.put(typeName, typeName);
			return item;
		}
		return null;
	}
	
	/**
	 * Unchecked only because of the generic item types returned by the data lookups.
	 */
	@SuppressWarnings("unchecked")
	private IApplicationProcessDataItem<Object> evaluateItem(String typeName, IApplicationProcessData data,
			IApplicationProcessDataMappings mappings) {

		if ( data == null ) {
			return null;
		}
		// Deleted names are hidden in every source.
		if ( deletes != null && deletes.containsValue(typeName) )
			return null;
		IApplicationProcessDataItem<Object> item = null;
		IApplicationProcessDataMapping targetMapping = null;
		// With mappings present, a name is found only through a target mapping that has a source
		// type; an unmapped name yields nothing, except "Exception", which is read under its own
		// name. Without mappings, the name is looked up as it stands.
		if (mappings != null) {
			targetMapping = mappings.getTargetTypeMapping(typeName);
			if (targetMapping != null) {

				if (targetMapping.getSourceDataType() != null) {
					try {
						item = evaluateMappedData( data, targetMapping.getSourceDataType(), targetMapping );
					} catch (ApplicationProcessException e) {
						// An evaluation failure is logged and gives null, so the caller moves on
						// to the next source.
						logger.log(1000, "Error evaluating mapping expression: [" + targetMapping.getExpression() + "]", e);
					}
				}
			}
			else {
				if (typeName.equals("Exception")) {
					item = data.getDataItem("Exception");
				}
			}
		}
		else
			item = data.getDataItem(typeName);

		return item;
	}

	/**
	 * Example: for a mapping with target "Total", source "Amount" and an empty expression, a
	 * source value of 5 comes back as a new item of type Total holding 5. A non-empty expression
	 * is instead evaluated against the whole source data set, and its result is wrapped under the
	 * target type.
	 */
	private IApplicationProcessDataItem<Object> evaluateMappedData(IApplicationProcessData data,
			IApplicationProcessDataType dataType,
			IApplicationProcessDataMapping mapping)
			throws ApplicationProcessException {

		IApplicationProcessDataItem<Object> item = data.getDataItem(dataType.getName());

		if (!StringUtils.isEmpty(mapping.getExpression())) {
			ApplicationProcessELEvaluator eval = new ApplicationProcessELEvaluator(ELContext.getContext().getELExpressionFactory());
			eval.addInputData(data);
			try {
				Object result = eval.evaluateGet(mapping.getExpression(), mapping.getTargetDataType().getJavaInterfaceName());
				
				return new ApplicationProcessDataItem<Object>(mapping.getTargetDataType(), result);			
			}
			catch (Exception e) {
				logger.log(1000, "Error evaluating mapping expression: [" + mapping.getExpression() + "]", e);
				return null;
			}
		}
		else if (item != null) {
			item = new ApplicationProcessDataItem<Object>(mapping.getTargetDataType(), item.getData());
		}
		return item;
	}

	/**
	 * Looks up every allowed type only for the side effect of caching the hits. The flag is set
	 * even when there are no types or no sources, so this runs at most once.
	 */
	private void resolveData() {
		if ( ownData == null )
			ownData = new ApplicationProcessData();
		if ( allowedTypes != null && allowedTypes.length > 0 ) {
			if ( processData != null || stateData != null ) {
				for(IApplicationProcessDataType type : allowedTypes) {
					getAppDataItem(type.getName());
				}
			}
		}
		dataResolved = true;
	}
	
	/**
	 * Example: with cached a=1 and b=2 this builds "[ a='1', b='2' ]", with the order taken from
	 * ownData's key set; an empty cache gives "[ ]".
	 */
	public String toString() {
		if (!dataResolved)
			resolveData();
		StringBuffer buf = new StringBuffer();
		if ( ownData != null ) {
			int lines = 0;
			buf.append('[');
			for(String type : ownData.keySet()){
				if ( lines++ > 0 )
					buf.append(",");
				buf.append(' ')
				.append(type)
				.append("='")
				.append(ownData.get(type))
				.append("'");
			}
			buf.append(" ]");
		}
		else
			buf.append("[]");
		return buf.toString();
	}

	/**
	 * Read-only wrapper over the snapshot's key iterator; remove is refused so callers cannot
	 * change the snapshot through it.
	 */
	private class TypesIterator implements Iterator<IApplicationProcessDataType>{

		Iterator<IApplicationProcessDataType> dataListIterator;

		protected TypesIterator(Iterator<IApplicationProcessDataType> iterator) {
			dataListIterator = iterator;
		}

		public boolean hasNext() {
			return dataListIterator.hasNext();
		}

		public IApplicationProcessDataType next() {
			return dataListIterator.next();
		}

		public void remove() {
			throw new UnsupportedOperationException();
		}
		
	}

}

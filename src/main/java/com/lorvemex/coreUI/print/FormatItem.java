package com.lorvemex.coreUI.print;

import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.NoApplicationDataElementException;
import com.lorvemex.core.entities.IEntity;

import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;

/**
 * Base implementation of the interface which declares methods by which to access the business data entities from within print formats.
 */
public class FormatItem implements IFormatItem {

	private static final long serialVersionUID = 1L;
	private static final String DEFAULT_NAME = "formatItem";

	private QName entityQName = null;
	private IEntity item = null;
	private String name = null;
	private Map<String, Object> data = null;

	/**
	 * Constructs a new instance of FormatItem object,
	 * then sets name of it with given format item name.
	 *
	 * @param name The name of the format item.
	 */
	public FormatItem(String name) {
		this.name = name;
	}

	/**
	 * Constructs a new instance of FormatItem object,
	 * then sets the business object item with the given
	 * specified entity item.
	 *
	 * @param item The business entity item.
	 */
	public FormatItem(IEntity item) {
		this.item = item;
	}

	/** {@inheritDoc} */
	@Override
	public IEntity getItem() {
		return item;
	}

	/**
	 * Sets the business entity item.
	 */
	public void setItem( IEntity item ) {
		this.item = item;
	}

	/**
	 * Returns the name of this format item, falling back to the item's entity name or the default name.
	 */
	public String getName() {
		// An explicit name wins, then the item's entity local name, then the default.
		return name!=null? name : item!=null ? item.getEntityQName().getLocalPart() : DEFAULT_NAME;
	}

	/**
	 * Sets the name of this format item.
	 */
	public void setName(String name) {
		this.name = name;
	}

	/** {@inheritDoc} */
	@Override
	public Map<String, Object> getData() {
		// The map is created lazily on first access through getData(); getData(String) does not
		// create it and returns null while it is absent.
		if( data == null )
			data = new HashMap<>();

		return data;
	}

	/**
	 * Adds a named data value.
	 */
	public void addData( String name, Object data ) {
		this.getData().put(name, data);
	}

	/** {@inheritDoc} */
	@Override
	public void addData(IApplicationProcessData data) {
		// Types that report no data element are skipped, so only the values that exist end up in
		// the map.
		for( IApplicationProcessDataType type : data ) {
			try {
				this.getData().put(type.getName(), data.getData(type));
			}
			catch( NoApplicationDataElementException ex ) {
				// If there is no data for the type, just ignore it.
			}
		}
	}

	/**
	 * Returns the named data value, or <code>null</code> if there is none.
	 */
	public Object getData( String name ) {
		return this.data != null ? this.data.get(name) : null;
	}

	/**
	 * Sets the map of data values.
	 */
	public void setData( Map<String, Object> data ) {
		this.data = data;
	}

	/** {@inheritDoc} */
	@Override
	public String toString() {
		return "FormatItem(" + ( this.item != null ? this.item.toString() : this.getName()) + ")";
	}

	public QName getEntityQName() {
		// The QName is computed once and cached, so a later setName or setItem does not change it.
		if( this.entityQName == null ) {
			if( name != null )
				this.entityQName = new QName("http://www.lorvemex.com/core", name, "core");
			else if( item != null )
				this.entityQName = item.getEntityQName();
			else
				this.entityQName = new QName("http://www.lorvemex.com/core", DEFAULT_NAME, "core");
		}

		return entityQName;
	}
}

// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.image;

import javax.xml.namespace.QName;

import com.lorvemex.core.entities.IKeyedEntity;

/**
 * A stored image: its key and its bytes.
 */
public interface IImage extends IKeyedEntity<IImageKey> {
	QName ENTITY_QNAME = ImageKey.IMAGE_QNAME;

	byte[] getData();
}

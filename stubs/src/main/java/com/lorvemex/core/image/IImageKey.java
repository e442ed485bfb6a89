// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.image;

import com.lorvemex.core.entities.IEntityKey;

/**
 * The key of a stored image: its id, category and type.
 */
public interface IImageKey extends IEntityKey {
	String getImageId();

	void setImageId(String imageId);

	String getCategory();

	void setCategory(String category);

	String getType();

	void setType(String type);
}

// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.data.transformer;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Transforms data read from a stream (an XML document of one form) into data written to another
 * (the document in another form).
 */
public interface IDataTransformer {
	void transform(InputStream in, OutputStream out) throws DataTransformException;
}

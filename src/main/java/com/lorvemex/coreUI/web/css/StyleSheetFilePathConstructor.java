/*
 * Maps a stylesheet key to a relative file path. A key with a non-empty ID uses that ID directly.
 * Otherwise the path is built from the key's components under the StyleSheet folder with a .css
 * extension. In both cases colons become underscores.
 */
package com.lorvemex.coreUI.web.css;

import com.lorvemex.core.entities.IEntityKey;
import com.lorvemex.core.persistence.AbstractEntityKeyFilePathConstructor;
import com.lorvemex.core.utilities.BaseFileUtils;
import com.lorvemex.core.utilities.StringUtils;

public class StyleSheetFilePathConstructor extends AbstractEntityKeyFilePathConstructor
{
    private static final String ENTITY_FOLDER = "StyleSheet";

    protected boolean isValidEntityKey(IEntityKey key)
    {
        return key instanceof IStyleSheetKey;
    }

    protected String constructFilePath(IEntityKey key) throws Exception
    {

        // If ID was set explicitly, then convert ID into file location
        if (StringUtils.isEmpty(key.getId()))
        {

            // populate based on key values
            return (ENTITY_FOLDER + "/" + BaseFileUtils.constructFilename(key, key.getKeyFileSeparatorChar(), ".css"))
                    .replace(':', '_');
        }
        else
        {
            // Colons become underscores, so an ID such as a:b maps to the file name a_b.
            return key.getId().replace(':', '_');
        }

    }

}

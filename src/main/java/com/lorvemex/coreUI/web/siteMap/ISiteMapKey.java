/*
 * Site-map key that can name the next shorter prefix to fall back to.
 */
package com.lorvemex.coreUI.web.siteMap;

interface ISiteMapKey {

	ISiteMapKey getParentKey();

}

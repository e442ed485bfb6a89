/*
 * Declares a print document that is also an entity reference group and holds format entries, both
 * as a map and as a list. The map's String key is the id given to getFormatEntry. It also holds
 * page header and footer ids and a list of included template URLs, and both ways of adding URLs
 * can throw PropertyValidationException.
 */
package com.lorvemex.coreUI.print.template;

import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.coreUI.print.IPrintDocument;

import java.util.List;
import java.util.Map;

public interface IDocumentTemplate extends IPrintDocument, IEntityReferenceGroup
{
	public Map<String, IFormatEntry> getFormatEntryMap();
	public void addFormatEntry(IFormatEntry formatEntry) throws PropertyValidationException;
	public IFormatEntry getFormatEntry(String id);
    public List<IFormatEntry> getFormatEntryList();
    public void setFormatEntryList(List<IFormatEntry> formatEntryList);
    public void setPageHeaderId(String fragmentId);
    public String getPageHeaderId();
    public void setPageFooterId(String fragmentId);
    public String getPageFooterId();    
    public void addIncludedTemplateUrl(String includedTemplateUrl) throws PropertyValidationException;
    public List<String> getIncludedTemplateUrls();
    public void setIncludedTemplateUrls(List<String> includedTemplateUrls) throws PropertyValidationException;
    
}

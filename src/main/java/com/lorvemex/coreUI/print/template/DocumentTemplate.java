/*
 * Holds a print template's named format entries, included template URLs, page header and footer
 * ids, and named entity references, and is read and written as XML through JAXB. Format entries
 * and entity references are kept in insertion-ordered maps keyed by id or name. Every path that
 * stores them goes through addFormatEntry or addEntityReference, which reject a null entry or an
 * empty key. JAXB reaches both maps only through private array accessors, and those accessors skip
 * invalid items instead of failing. The URL list and the reference map are created lazily, so the
 * reading methods allow for a null map.
 */
package com.lorvemex.coreUI.print.template;

import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.coreUI.pageDefinition.EntityReference;
import com.lorvemex.coreUI.pageDefinition.IEntityReference;
import com.lorvemex.coreUI.print.PrintDocument;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * Simple document template implementation. Contains a list
 * of included sub templates and named format entries.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DocumentTemplate", namespace="http://www.lorvemex.com/core")
@XmlRootElement(name="documentTemplate", namespace="http://www.lorvemex.com/core")
public class DocumentTemplate extends PrintDocument implements IDocumentTemplate {

    private static final long serialVersionUID = 1L;

    /** entity name */
    public static final String ENTITY_NAME = "documentTemplate";

    /** entity qname */
    public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

    /**
     * Kept in insertion order, so entries marshal in the order they were added. Adding ids A, B
     * and then A again leaves A first, holding the second A entry.
     */
    @XmlTransient
    private Map<String, IFormatEntry> formatEntries = new LinkedHashMap<>();

    /**
     * Null until getIncludedTemplateUrls or addIncludedTemplateUrl first runs.
     */
    @XmlElement(name="includedTemplateUrl")
    private List<String> includedTemplateUrls = null;

    @XmlAttribute
    private String pageHeaderId = null;

    @XmlAttribute
    private String pageFooterId = null;

    /**
     * Stays null until the first valid reference is added, so every reader checks for null.
     */
    @XmlTransient
    private Map<String, IEntityReference> entityReferences = null;


    /**
     * map of format entries by their id 
     */
    public Map<String, IFormatEntry> getFormatEntryMap(){
        // Returns the live map, so a caller's puts here bypass the id validation in
        // addFormatEntry.
        return this.formatEntries;
    }

    /** 
     * list of the format entries
     */
    public List<IFormatEntry> getFormatEntryList(){
        // A fresh copy, so changing the list does not change the template.
        return new ArrayList<IFormatEntry>(this.formatEntries.values());
    }

    public void setFormatEntryList(List<IFormatEntry> formatEntryList){
        // Clearing first makes the list replace the current entries rather than merge with them.
        // Invalid entries are dropped silently, so fewer entries than given may remain, and for
        // duplicate ids the last one wins.
        this.formatEntries.clear();
        if (formatEntryList != null){
            for (IFormatEntry entry : formatEntryList) {
                try {
                    this.addFormatEntry(entry);
                }catch (PropertyValidationException pve){
                    // just skip invalid entries
                }
            }
        }
    }

    /**
     * adds a format entry to the map keyed by its id. an exception is
     * thrown when the entry or its id is null or empty
     * @param formatEntry
     * @throws PropertyValidationException
     */
    public void addFormatEntry(IFormatEntry formatEntry) throws PropertyValidationException {
        if (formatEntry == null) {
            throw new PropertyValidationException("formatEntry", null, "CannotBeNull", "CANNOT_BE_NULL");
        }
        if (formatEntry.getId() == null || formatEntry.getId().length() == 0){
            throw new PropertyValidationException("formatEntry.Id", null, "CannotBeNull", "CANNOT_BE_NULL");
        }
        // A duplicate id replaces the earlier entry but keeps its original position in the order.
        this.formatEntries.put(formatEntry.getId(), formatEntry);
    }

    /**
     * returns the format entry for the id or null
     * @param formatId
     * @return IFormatEntry or null
     */
    @Override
    public IFormatEntry getFormatEntry(String formatId){
        // An unknown or null id gives null.
        return (this.formatEntries != null) ? this.formatEntries.get(formatId) : null;
    }
    
    public void setPageHeaderId(String formatId){
        this.pageHeaderId = formatId;
    }

    /** 
     * @inherited
     * @see com.lorvemex.coreUI.print.template.IDocumentTemplate#getPageHeaderId()
     */
    @Override
    public String getPageHeaderId(){
        return this.pageHeaderId;
    }

    public void setPageFooterId(String formatId){
        this.pageFooterId = formatId;
    }

    /** 
     * @inherited
     * @see com.lorvemex.coreUI.print.template.IDocumentTemplate#getPageFooterId()
     */
    @Override
    public String getPageFooterId(){
        return this.pageFooterId;
    }

    public void addIncludedTemplateUrl(String templateUrl) throws PropertyValidationException {
        if (templateUrl == null || templateUrl.length() == 0){
            throw new PropertyValidationException("templateUrl", null, "CannotBeNull", "CANNOT_BE_NULL");
        }
        // No duplicate check, so the same URL can appear more than once.
        this.getIncludedTemplateUrls().add(templateUrl);
    }

    /** 
     * @inherited
     * @see com.lorvemex.coreUI.print.template.IDocumentTemplate#getIncludedTemplateUrls()
     */
    @Override
    public List<String> getIncludedTemplateUrls(){
        // Creating the list on demand means this never returns null, and callers may add to the
        // result directly.
        if (this.includedTemplateUrls == null){
            this.includedTemplateUrls = new ArrayList<String>();            
        }
        return this.includedTemplateUrls;
    }

    public void setIncludedTemplateUrls(List<String> templateUrls) throws PropertyValidationException {
        // Stored as given with no validation. A null value is turned into a new empty list on the
        // next get.
        this.includedTemplateUrls = templateUrls;
    }
    
    public void addEntityReference(IEntityReference entityReference) throws PropertyValidationException {
        if (entityReference == null){
            throw new PropertyValidationException("entityReference", entityReference, "CannotBeNull", "CANNOT_BE_NULL");
        }
        if (entityReference.getName() == null || entityReference.getName().length() == 0){
            throw new PropertyValidationException("entityReference.Name", entityReference.getName(), "CannotBeNull", "CANNOT_BE_NULL");
        }
        if (this.entityReferences == null){
            this.entityReferences = new LinkedHashMap<String, IEntityReference>();
        }
        // A reference with an existing name replaces the earlier one and keeps its position.
        this.entityReferences.put(entityReference.getName(), entityReference);
    }
    
    @Override
    public IEntityReference getEntityReference(String name){
        if (this.entityReferences != null){
            return this.entityReferences.get(name);
        }else {
            return null;
        }
    }

    public Collection<IEntityReference> getEntityReferenceCollection(){
        if (this.entityReferences != null){
            // A live view of the map's values, but when no map exists it is a detached empty list,
            // so adding to it has no effect on the template.
            return this.entityReferences.values();
        }else {
            return new ArrayList<IEntityReference>();
        }
    }

    /**
     * adds the entity references in the specified collection. 
     * 
     * @param entityReferences
     * @throws PropertyValidationException
     */
    public void setEntityReferenceCollection(Collection<IEntityReference> entityReferences) throws PropertyValidationException {
        // Resetting first makes the collection replace the current references. Unlike
        // setFormatEntryList, an invalid reference throws here and stops the loop, so references
        // earlier in the collection stay added.
        this.entityReferences = null;
        if (entityReferences != null){
            for (IEntityReference entityRef : entityReferences) {
                this.addEntityReference(entityRef);
            }
        }
    }

    @Override
    public boolean hasEntityReferences(){
        // False both when no reference was ever added and when the map is empty.
        return (this.entityReferences != null && this.entityReferences.size() != 0);
    }
    
    /** 
     * clears the resolved entity of every entity reference
     */
    @Override
    public void markGroupUnresolved() {
        if (this.entityReferences != null){
            for (IEntityReference ref : this.entityReferences.values()) {
                // Only the resolved entity is cleared. The references themselves stay registered
                // under their names.
                ref.setEntity(null);
            }
        }
    }

    /* entity references as array (for JAXB) */
    @XmlElements({@XmlElement(name="entityReference", type=EntityReference.class)})
    @XmlElementWrapper(name="entityReferences")
    private IEntityReference[] getEntityReferences(){
        IEntityReference[] ret;
        if (this.entityReferences != null){
            ret = new IEntityReference[this.entityReferences.values().size()];
            int i = 0;
            for (IEntityReference ref : this.entityReferences.values()) {
                ret[i++] = ref;
            }
        }else {
            // Null rather than an empty array when no reference was ever added.
            ret = null;
        }
        return ret;
    }

    /* add entity references as array (for JAXB) */
    private void setEntityReferences(IEntityReference[] entityRefs){
        // Adds on top of any references already present, without resetting the map. Invalid
        // references are skipped instead of aborting the load.
        if (entityRefs != null){
            for (int i=0; i < entityRefs.length; i++) {
                try {
                    this.addEntityReference(entityRefs[i]);
                }catch (PropertyValidationException pve){
                    // skip invalid references
                }
            }
        }
    }

    /* format entries as array (for JAXB) */
    @XmlElement(name="formatEntry", type=FormatEntry.class)
    private IFormatEntry[] getFormatEntries(){
        // Gives an empty array rather than null when there are no entries, unlike
        // getEntityReferences.
        if (this.formatEntries.isEmpty()){
            return new IFormatEntry[0];
        }else {
            IFormatEntry[] ret = new IFormatEntry[this.formatEntries.size()];
            int i = 0;
            for (IFormatEntry formatEntry : this.formatEntries.values()) {
                ret[i++] = formatEntry;
            }
            return ret;
        }
    }

    /* add format entries as array (for JAXB) */
    private void setFormatEntries(IFormatEntry[] formatEntries){
        // Merges into the current map without clearing it. Entries that addFormatEntry rejects are
        // skipped.
        if (formatEntries != null){
            for (IFormatEntry fmtEntry : formatEntries) {
                try {
                    this.addFormatEntry(fmtEntry);
                }catch (PropertyValidationException pve){
                    // if any errors then skip
                }
            }
        }
    }


    @Override
    public QName getEntityQName() {
        return ENTITY_QNAME;
    }

}

package com.lorvemex.coreUI.mixin;

import com.lorvemex.coreUI.pageDefinition.IPageEvent;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.List;
import java.util.Set;

/**
 * Mixin that excludes the page events and page validation events of the
 * PageDefinition from JSON serialisation.
 */
public class PageDefinitionMixin {

    /**
     * Jackson leaves this field out of the JSON output; the field name and type must match the
     * target class for the mixin to take effect.
     */
    @JsonIgnore
    List<IPageEvent> pageEvents;

    /**
     * Also left out of the JSON output, so validation event names never reach the client.
     */
    @JsonIgnore
    Set<String> pageValidationEvents;

}

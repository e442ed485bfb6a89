/*
 * Jackson mixin that serialises the abstract getRawFile getter under the JSON property name
 * rawFile.
 */
package com.lorvemex.coreUI.mixin;

import com.fasterxml.jackson.annotation.JsonProperty;

public abstract class StyleSheetMixin {

    @JsonProperty(value="rawFile")
    public abstract String getRawFile();

}

/*
 * Declares the permission flags for a single element template (edit, replace, remove and change
 * bounds) and when the element is rendered, chosen from the nested RenderMode enum.
 * Implementations are serializable entities.
 */
package com.lorvemex.coreUI.pageDefinition;

import com.lorvemex.core.entities.IEntity;

import java.io.Serializable;

/**
 * <p>
 * <p>
 * Interface class for ElementTemplateConstraint objects.
 * <p>
 */
public interface IElementTemplateConstraints extends IEntity, Serializable {

    public void setAllowEdit(Boolean allowEdit);

    public Boolean getAllowEdit();

    public void setAllowReplacement(Boolean allowReplacement);

    public Boolean getAllowReplacement();

    public void setAllowRemoval(Boolean allowRemoval);

    public Boolean getAllowRemoval();

    public void setAllowChangeBounds(Boolean allowChangeBounds);

    public Boolean getAllowChangeBounds();

    public void setRenderMode(RenderMode renderMode);

    public RenderMode getRenderMode();

    /**
     * Each constant carries a display label that toString returns in place of the constant name,
     * so UseTemplate prints as "Use Template". RenderMode.valueOf still expects the constant name
     * such as UseTemplate, not the label, so code must not round-trip through toString.
     */
    public static enum RenderMode{
        AtInitialisation("At Initialisation"), WheneverRendered("Whenever Rendered"), UseTemplate("Use Template");

        private String s;

        private RenderMode(String s){
            this.s = s;
        }
        public String toString(){
            return s;
        }
    }

}

/*
 * Minimal page definition management bean: init stores the prompt that getPrompt later returns,
 * while addFormData and update do nothing, so subclasses override only the steps they need.
 */
package com.lorvemex.coreUI.pageDefinition;

import com.lorvemex.coreUI.prompts.IPrompt;

public class BasePageDefinitionManagementBean
    implements IPageDefinitionManagementBean
{

    /**
     * The serialVersionUID
     */
    private static final long serialVersionUID = 1L;

    /**
     * Null until init is called; a later init replaces it.
     */
    private IPrompt prompt;

    public BasePageDefinitionManagementBean()
    {
        // Nothing
    }

    /* (non-Javadoc)
     * @see com.lorvemex.coreUI.pageDefinition.IPageDefinitionManagementBean#getPrompt()
     */
    @Override
    public IPrompt getPrompt()
    {
        // Returns whatever init last stored, as the same object.
        return prompt;
    }


    /* (non-Javadoc)
     * @see com.lorvemex.coreUI.pageDefinition.IPageDefinitionManagementBean#init(com.lorvemex.coreUI.prompts.IPrompt)
     */
    @Override
    public void init(IPrompt inPrompt)
    {
        this.prompt = inPrompt;
    }


    /* (non-Javadoc)
     * @see com.lorvemex.coreUI.pageDefinition.IPageDefinitionManagementBean#addFormData()
     */
    @Override
    public void addFormData()
    {
        // Nothing
    }


    /* (non-Javadoc)
     * @see com.lorvemex.coreUI.pageDefinition.IPageDefinitionManagementBean#update()
     */
    @Override
    public void update()
    {
        // Nothing

    }

}

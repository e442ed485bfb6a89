package com.lorvemex.coreUI.pageDefinition;

import com.lorvemex.core.el.ApplicationProcessFunctionMapper;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.coreUI.format.IDataFormatter;
import com.lorvemex.coreUI.format.IDataParser;
import com.lorvemex.coreUI.prompts.IPrompt;
import com.lorvemex.coreUI.prompts.IPromptView;
import com.lorvemex.coreUI.states.IMessageState;
import com.lorvemex.coreUI.states.IUIState;
import com.lorvemex.coreUI.views.IViewUI;

import javax.el.FunctionMapper;

public class PageRendererContext implements IExtendedPageRendererContext
{

    private IPageDefinition pageDefinition;

    boolean isTemplate = false;

    private IPromptView view;
    
    private IViewUI viewUI;
    
    private IPrompt prompt;

    private String defaultMessageResource;

    private String defaultTemplateMessageResource;

    private IDataFormatter dataFormatter = null;

    private IDataParser dataParser = null;

    private ElementExpressionEvaluator evaluator = null;
    
    private IPageDefinition layout = null;

    private boolean pageEditable = true;

    private boolean pageEnabled = true;

    private String currentPathId = null;

    private String absolutePathId = null;
    
    private static final Logger logger = Logger.getLogger(PageRendererContext.class);
    
    private IFunctionLibraryManager functionLibraryManager = null;


    public PageRendererContext(IPromptView view, IViewUI viewUI, IDataFormatter dataFormatter) {
        this.view=view;
        this.viewUI=viewUI;
        this.dataFormatter=dataFormatter;
    }


    public void setPageDefinition(IPageDefinition pageDefinition)
    {
        this.pageDefinition = pageDefinition;
    }


    public IPageDefinition getPageDefinition()
    {
        return this.pageDefinition;
    }


    public String getPageDefinitionUrl()
    {
        if (this.pageDefinition != null)
        {
            return this.pageDefinition.getPageDefinitionUrl();
        }

        return null;
    }

    public void setIsTemplate(boolean isTemplate)
    {
        this.isTemplate = isTemplate;
    }


    public boolean getIsTemplate()
    {
        return this.isTemplate;
    }

	public void setView(IPromptView v)
    {
        this.view = v;
    }


    public IPromptView getView()
    {
        return this.view;
    }
    
    public void setViewUI(IViewUI v)
    {
        this.viewUI = v;
    }

    public IViewUI getViewUI()
    {
        return this.viewUI;
    }
    
    public void setPrompt(IPrompt prompt)
    {
        this.prompt = prompt;
        // Attaching a prompt creates the evaluator if needed. It sets the state as the action
        // executor and exposes a message state's text as the "message" input.
        if (getPrompt() != null)
        {
            IUIState state = getPrompt().getState();
            getEvaluator().setActionExecutor(state);
            if (state instanceof IMessageState)
                getEvaluator().addInputData("message", ((IMessageState)state).getLocalizedMessage());
        }
    }
    
    public IPrompt getPrompt()
    {
        return this.prompt;
    }


    public void setDefaultMessageResource(String messageResourceBasename)
    {
        try
        {
            // The basename may be a variable or an expression. It is resolved now, at set time, so
            // changes made later in the evaluator's data are not reflected.
            this.defaultMessageResource = 
                getEvaluator().evaluateVariableOrExpression(messageResourceBasename);
        }
        catch(RendererException e)
        {
            logger.log(1000, "Could not evaluate message resource basename:" + 
                             messageResourceBasename, e);
        }
    }


    public String getDefaultMessageResource()
    {
        // When no resource is set, or evaluation failed, this falls back to
        // defaultTemplateMessageResource, which nothing here ever sets.
        if (StringUtils.notEmpty(defaultMessageResource))            
            return defaultMessageResource;
        else
            return defaultTemplateMessageResource;
    }


    @Override
	public void setDataFormatter(IDataFormatter dataFormatter)
    {
        this.dataFormatter = dataFormatter;
    }


    public IDataFormatter getDataFormatter()
    {
        return dataFormatter;
    }


    public void setDataParser(IDataParser dataParser)
    {
        this.dataParser = dataParser;
    }


    public IDataParser getDataParser()
    {
        return dataParser;
    }


    /**
     * Set the layot to be used by the page.
     * 
     * @param layout
     *            The layout definition specifying layout properties for the
     *            elements (or null)
     */
    public void setLayout(IPageDefinition layout)
    {
        this.layout = layout;
    }


    /**
     * @return The layout definition (or null is there is not layout set)
     */
    public IPageDefinition getLayout()
    {
        return this.layout;
    }


    public IElementExpressionEvaluator getEvaluator()
    {
        // Built once and cached. The formatter is chosen in priority order: an explicit
        // dataFormatter, then the view's formatter, then a default. Call resetEvaluator after
        // changing these.
        if (evaluator == null)
        {            
            if (dataFormatter != null)
            {
                evaluator = new ElementExpressionEvaluator(dataFormatter);
                initialiseExpressionEvaluator(evaluator);
                
            }
            else if (this.view != null)
            {
                evaluator = new ElementExpressionEvaluator(this.view.getDataFormatter());
                initialiseExpressionEvaluator(evaluator);
            }
            else
            {
                // Just create a default formatter
                evaluator = new ElementExpressionEvaluator();            
                initialiseExpressionEvaluator(evaluator);
            }
            
            // The Lorvemex function mapper needs to be wrapped with the function mapper from
            // the function library manager
            IFunctionLibraryManager libraryManager = getFunctionLibraryManager();
            FunctionMapper mapper = evaluator.getEvaluator().getContext().getFunctionMapper();
            
            if (mapper instanceof ApplicationProcessFunctionMapper)
            {
                ApplicationProcessFunctionMapper appMapper = (ApplicationProcessFunctionMapper)mapper;
                // The library manager's mapper is added as a delegate to the application mapper.
                // getFunctionLibraryManager() has created the manager by this point if it was
                // missing.
                appMapper.addDelegateMapper(libraryManager.getFunctionMapper());
            }
            else if (functionLibraryManager.hasLibraries()) {
                logger.log(1000, "Could not add function library manager to el function mapper, "+
                        "as it does not have the required type: "+ mapper);
            }
        }
        
        return evaluator;
    }
    
    public void resetEvaluator()
    {
        evaluator = null;
    }


    /**
     * Subclasses can use this method to extend and initialise the expression evaluator.
     * The default implementation does nothing.
     * @param expressionEvaluator
     */
    protected void initialiseExpressionEvaluator(ElementExpressionEvaluator expressionEvaluator)
    {
    }



    public void setPageEditable(boolean editable)
    {
        pageEditable = editable;
    }


    public boolean getPageEditable()
    {
        return this.pageEditable;
    }


    public void setPageEnabled(boolean enabled)
    {
        pageEnabled = enabled;
    }


    public boolean getPageEnabled()
    {
        return this.pageEnabled;
    }


    public String getCurrentPathId()
    {
        return this.currentPathId;
    }


    public String getAbsolutePathId()
    {
        return this.absolutePathId;
    }
    
    
    /**
     * Set the current path.
     * 
     * @param id The new path.
     */
    public void setPathId(String id)
    {
        currentPathId = id;
        absolutePathId = id;
    }
    
    
    public void setPathId(String currentPathId, String absolutePathId)
    {
        this.currentPathId = currentPathId;
        this.absolutePathId = absolutePathId;
    }
    

    /**
     * Add the specified id to the current path id and mark the path as ending
     * in a naming container (namely the addition identifier).
     * 
     * @param id The id to append onto the path.
     */
    public void addToPathId(String id)
    {
        addToPathId(id, true);
    }
    

    /**
     * Add the specified id to the current path id.
     * 
     * @param id The id to append onto the path.
     * @param namingContainer Whether the path up to and including this identifier marks a naming container.
     */
    public void addToPathId(String id, boolean namingContainer)
    {
        if (absolutePathId == null)
        {
            absolutePathId = id;
        }
        else
        {
            // absolutePathId records every id. currentPathId records only naming containers. For
            // example, adding "a" (a naming container) and then "b" (not one) gives "a.b" and "a".
            absolutePathId = absolutePathId + '.' + id;
        }
        
        if (namingContainer)
        {
            if (this.currentPathId == null)
            {
                this.currentPathId = id;
            }
            else
            {
                this.currentPathId = this.currentPathId + '.' + id;
            }
        }
    }
    

    /**
     * Remove the last item from the path.
     */
    public void removeFromPathId()
    {
        removeFromPathId(true);
    }


    /**
     * Remove the final element from the path id
     * 
     * @param isNamingContainer Whether the final element is also removed from the
     * naming container path.
     */
    public void removeFromPathId(boolean isNamingContainer)
    {
        // Pushes and pops must balance. Popping an empty path throws an exception rather than
        // being ignored.
        if (absolutePathId == null)
            throw new UnsupportedOperationException("Absolute path is null");
        
        // remove item from real path
        if (absolutePathId.indexOf('.') == -1)
        {
            absolutePathId = null;
        }
        else
        {
            absolutePathId = absolutePathId.substring(0, absolutePathId.lastIndexOf('.'));
        }
        
        // Pass the same namingContainer flag that was used in addToPathId, or the two paths go out
        // of step.
        if (isNamingContainer)
        {
            if (this.currentPathId == null)
                throw new UnsupportedOperationException("Current path is null");
            
            // remove item from named path
            if (this.currentPathId.indexOf('.') == -1)
            {
                this.currentPathId = null;
            }
            else
            {
                this.currentPathId = this.currentPathId.substring(0, this.currentPathId.lastIndexOf('.'));
            }
        }
    }


    public IFunctionLibraryManager getFunctionLibraryManager() {
        
        if(functionLibraryManager!=null) return functionLibraryManager;
        
        // Library manager doesn't yet exist to be set, so create a new empty one
        functionLibraryManager = new FunctionLibraryManager();
        return functionLibraryManager;
    }
    
    @Override
    public String toString()
    {
        String result = super.toString();
        result += "url=" + ((pageDefinition != null) ? pageDefinition.getPageDefinitionUrl() : "");
        return result;
    }
}

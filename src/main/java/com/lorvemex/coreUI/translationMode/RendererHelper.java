/*
 * Holds the three objects translation-mode handlers pass around together: a prompt renderer, the
 * page renderer context and the rendered element a component was matched to. The nested builder
 * collects each value through chained calls, and build copies them into a new helper through its
 * setters. TranslationModeBaseHandler reads the context to reach the expression evaluator and the
 * prompt's input data.
 */
package com.lorvemex.coreUI.translationMode;

import com.lorvemex.coreUI.pageDefinition.IExtendedPageRendererContext;
import com.lorvemex.coreUI.pageDefinition.RenderedElement;
import com.lorvemex.coreUI.prompts.IPromptRenderer;

public class RendererHelper {
	private IPromptRenderer promptRenderer;
	/**
	 * Message evaluation calls getEvaluator on this context without a null check, so it must be
	 * set before the helper reaches those methods.
	 */
	private IExtendedPageRendererContext context;
	private RenderedElement<Object> renderedElement;

	/**
	 * @return the promptRenderer for the promptView
	 */
	public IPromptRenderer getPromptRenderer() {
		return promptRenderer;
	}

	/**
	 * @param promptRenderer the promptRenderer to set
	 */
	public void setPromptRenderer(IPromptRenderer promptRenderer) {
		this.promptRenderer = promptRenderer;
	}

	/**
	 * @param context the context to set
	 */
	public void setContext(IExtendedPageRendererContext context) {
		this.context = context;
	}

	/**
	 * @return the context
	 */
	public IExtendedPageRendererContext getContext() {
		return context;
	}

	/**
	 * @return the renderedElement
	 */
	public RenderedElement<Object> getRenderedElement() {
		return renderedElement;
	}

	/**
	 * @param renderedElement the rendered element to set
	 */
	public void setRenderedElement(RenderedElement<Object> renderedElement) {
		this.renderedElement = renderedElement;
	}
	
	public static class RendererHelperBuilder {
		IPromptRenderer promptRenderer;
		IExtendedPageRendererContext context;
		RenderedElement<Object> renderedElement;
		
		
		public RendererHelperBuilder promptRenderer(IPromptRenderer promptRenderer) {
			this.promptRenderer = promptRenderer;
			return this;
		}
		
		public RendererHelperBuilder context(IExtendedPageRendererContext context) {
			this.context = context;
			return this;
		}
		
		public RendererHelperBuilder RenderedElement(RenderedElement<Object> renderedElement) {
			this.renderedElement = renderedElement;
			return this;
		}
		
		/**
		 * Each call returns a fresh helper sharing the builder's current references, and any value
		 * never supplied stays null.
		 */
		public RendererHelper build() {
			RendererHelper rendererHelper = new RendererHelper();
			rendererHelper.setPromptRenderer(this.promptRenderer);
			rendererHelper.setContext(this.context);
			rendererHelper.setRenderedElement(this.renderedElement);
			return rendererHelper;
		}
	}

}

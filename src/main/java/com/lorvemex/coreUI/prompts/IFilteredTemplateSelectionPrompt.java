/*
 * Mirrors the filtered selection prompt for the template list of a template selection prompt,
 * holding template filters, template order-by columns, and a template sort column and direction
 * under template-prefixed names. As in the plain filtered prompt, order-by columns can be set but
 * not read back.
 */
package com.lorvemex.coreUI.prompts;

import com.lorvemex.core.listFilters.IListFilter;
import com.lorvemex.core.servers.IOrderByProperty;
import com.lorvemex.core.servers.SortDirection;

import java.util.List;

public interface IFilteredTemplateSelectionPrompt extends ITemplateSelectionPrompt
{
	List<IListFilter> getTemplateFilters();

	void setTemplateFilters(List<IListFilter> filters);

	void setTemplateOrderByColumns(List<IOrderByProperty> templateOrderByColumns);

	void setTemplateSortColumn(String templateSortColumn);

	String getTemplateSortColumn();

	void setTemplateSortDirection(SortDirection templateSortDirection);

	SortDirection getTemplateSortDirection();

}

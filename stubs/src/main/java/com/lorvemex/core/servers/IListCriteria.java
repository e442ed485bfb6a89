// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.servers;

import java.util.List;

import com.lorvemex.core.listFilters.IListFilter;

/**
 * What to list: the filters entities must meet, the sort order and the page.
 */
public interface IListCriteria {
	List<IListFilter> getFilters();

	void setFilters(List<IListFilter> filters);

	IPageInfo getPageInfo();

	void setPageInfo(IPageInfo pageInfo);

	void addOrderByProperty(IOrderByProperty property);
}

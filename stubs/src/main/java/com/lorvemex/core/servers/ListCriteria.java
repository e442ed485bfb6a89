// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.servers;

import java.util.ArrayList;
import java.util.List;

import com.lorvemex.core.listFilters.IListFilter;

/**
 * What a list of a server holds: the filters its entries must pass, the page wanted and the order.
 */
public class ListCriteria implements IListCriteria {
	private List<IListFilter> filters = new ArrayList<IListFilter>();
	private IPageInfo pageInfo;
	private final List<IOrderByProperty> orderByProperties = new ArrayList<IOrderByProperty>();

	public ListCriteria() {
	}

	public List<IListFilter> getFilters() {
		return filters;
	}

	public void setFilters(List<IListFilter> filters) {
		this.filters = (filters != null) ? filters : new ArrayList<IListFilter>();
	}

	public IPageInfo getPageInfo() {
		return pageInfo;
	}

	public void setPageInfo(IPageInfo pageInfo) {
		this.pageInfo = pageInfo;
	}

	public void addOrderByProperty(IOrderByProperty property) {
		orderByProperties.add(property);
	}

	public List<IOrderByProperty> getOrderByProperties() {
		return orderByProperties;
	}
}

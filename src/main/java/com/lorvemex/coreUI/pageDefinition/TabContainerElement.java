/*
 * Keeps an ordered list of tab panels, keeps each tab's parent link aimed at this container, and
 * remembers the initially shown tab by its list index. addTab first takes a tab out of any other
 * tab container it belongs to, and removeTab drops the parent link. Only the index is stored, so
 * getInitialTab resolves it against the list on each call. Inserting or removing tabs earlier in
 * the list therefore shifts which tab it names.
 */
package com.lorvemex.coreUI.pageDefinition;

import com.lorvemex.coreUI.pageDefinition.extension.TabPanelExtensionElement;

import java.util.Collections;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TabContainerElement", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = TabContainerElement.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class TabContainerElement extends PageElement implements
		ITabContainerElement {

    public final static String ENTITY_NAME = "tabContainer";
    public final static QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

    /**
     * Each entry is written as tab or tabExtention according to its runtime class, and is read
     * back into that class.
     */
    @XmlElements(
    {
        @XmlElement(name = "tab", type = TabPanelElement.class),
        @XmlElement(name = "tabExtention", type = TabPanelExtensionElement.class)
    })
	private ParentingElementList<ITabPanelElement> tabs = new ParentingElementList<ITabPanelElement>(
			this);

	// Index of the current tab
    @XmlAttribute
	private Integer currentTab;
	
    @XmlAttribute
    private boolean cardLayout;
	
	public void addTab(ITabPanelElement element)  {
		tabs.add(element);
		// The old container's removeTab clears the parent, which is why setParent runs last.
		if ((element.getParent() instanceof ITabContainerElement) && (element.getParent() != this)) {
			((ITabContainerElement)element.getParent()).removeTab(element);
		}
		element.setParent(this);
	}

	public void addTab(int index, ITabPanelElement element)  {
		tabs.add(index, element);
		if (element.getParent() instanceof ITabContainerElement && element.getParent() != this) {
			((ITabContainerElement)element.getParent()).removeTab(element);
		}
		element.setParent(this);
	}

	@Override
	public List<ITabPanelElement> getElementsList() {
		return Collections.unmodifiableList(tabs);
	}
	
	@Override
	public ITabPanelElement getElement(String elementId) {
		// Linear scan that returns the first match, or null if none matches; a null elementId
		// throws NullPointerException.
		for (ITabPanelElement element : getElementsList()) {
			if (elementId.equals(element.getId())) {
				return element;
			}
		}
		return null;
	}

	@Override
	public IPageElement findElement(String elementId) {
		return getElement(elementId);
	}

	@Override
	public void removeTab(ITabPanelElement element) {
		this.tabs.remove(element);
		element.setParent(null);
	}

	public void clearTabs() {
		// Walks a snapshot array because removeTab shrinks the list during the loop.
		for (ITabPanelElement element :
				tabs.toArray(new ITabPanelElement[]{})) {
			removeTab(element);
		}
	}

	@Override
	public ITabPanelElement getInitialTab() {
		// With three tabs, an index of 2 gives the third tab, while 3, -1 or null give null.
		if(currentTab!=null && (currentTab>=0 && currentTab<tabs.size())){
			return tabs.get(currentTab);
		}
		else{
			return null;
		}
	}

	@Override
	public void setInitialTab(ITabPanelElement element) {
		// An element not in the list sets the index to null, so there is then no initial tab.
		if (tabs!=null && tabs.contains(element)){
			currentTab = tabs.indexOf(element);
		} else {
			currentTab = null;
		}
	}
	
	public boolean isCardLayout() {
		return cardLayout;
	}

	public void setCardLayout(boolean cardLayout) {
		this.cardLayout = cardLayout;
	}
	
	/**
	 * The copy gets its own tab list, owned by the copy, holding copies of the tabs.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		TabContainerElement element = (TabContainerElement) super.clone();
		// super.clone copies fields shallowly, so without a fresh list the copy would share the
		// original's tabs; currentTab carries over unchanged.
		element.tabs = new ParentingElementList<ITabPanelElement>(element);
		for (ITabPanelElement tab : tabs) {
			element.tabs.add((ITabPanelElement) tab.clone());
		}
		return element;
	}

	@Override
	public QName getEntityQName() {
		return ENTITY_QNAME;
	}
}

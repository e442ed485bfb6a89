/*
 * A panel that serves as one tab of a tab container, adding a tab label and message base and id
 * strings to the inherited panel contents. Whether it is the current tab is not stored here. It
 * asks its parent container, and making it current asks that container to record it as the initial
 * tab.
 */
package com.lorvemex.coreUI.pageDefinition;

import com.lorvemex.core.entities.PropertyValidationException;

import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TabPanelElement", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = TabPanelElement.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class TabPanelElement extends PanelElement<IPageElement> implements ITabPanelElement<IPageElement> {

    public final static String ENTITY_NAME = "tab";
    public final static QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

	
	/**
	 * These fields are unannotated, so under field access they bind as child elements named after
	 * the fields; the label's element is called label even though its accessors say TabLabel.
	 */
	private String messageBase;
	private String messageId;
	private String label;
	
	public String getMessageBase() {
		return messageBase;
	}

	public void setMessageBase(String messageBase)
			throws PropertyValidationException {
		this.messageBase = messageBase;
	}

	public String getMessageId() {
		return messageId;
	}

	public void setMessageId(String messageId)
			throws PropertyValidationException {
		this.messageId = messageId;
	}

	public String getTabLabel() {
		return label;
	}

	public void setTabLabel(String label) {
		this.label = label;
	}

	public boolean isCurrentTab() {
		// Compares by identity, and gives false when there is no parent or the parent is not a tab
		// container.
		return getParent() instanceof ITabContainerElement ?
				((ITabContainerElement)getParent()).getInitialTab() == this : false;
	}

	public void makeCurrentTab() {
		if (getParent() instanceof ITabContainerElement) {
			((ITabContainerElement)getParent()).setInitialTab(this);
		}
		
	}	
	
	@Override
	public QName getEntityQName() {
		return ENTITY_QNAME;
	}
	
	@Override
	public void afterUnmarshal(Unmarshaller u, Object parent) {
		super.afterUnmarshal(u, parent);
	}

}

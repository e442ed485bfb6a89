/*
 * Serializable tree node that keeps its children in a list created on first use. addChildNode
 * appends a node and sets that node's parent to this one, so parent links are kept from the parent
 * side. Callers see children only through an unmodifiable view, or an empty list before the first
 * add. hasChildren is false both before any add and when the list is empty.
 */
package com.lorvemex.coreUI.components;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TreeNodeImpl<D>
    implements ITreeNode<D>, Serializable
{
    private static final long serialVersionUID = 1L;

    /**
     * Stays null until the first addChildNode, so leaf nodes carry no list.
     */
    private List<ITreeNode<?>> childNodes;
    private String id;
    private String type;
    private boolean childrenAllowed = true;
    private boolean expanded = false;
    private D data = null;

    private ITreeNode<?> parentNode = null;

    public TreeNodeImpl(String id, String type) {
        this.id = id;
        this.type = type;
    }

    public TreeNodeImpl(String id, String type, D data) {
        this.id = id;
        this.type = type;
        this.data = data;
    }

    @Override
    public String getId() {
        return this.id;
    }

    @Override
    public List<ITreeNode<?>> getChildNodes() {
        if (this.childNodes == null) {
            return Collections.emptyList();
        }
        // A read-only view over the live list, so later additions show through it, while callers
        // must add through addChildNode.
        return Collections.unmodifiableList(this.childNodes);
    }

    @Override
    public void addChildNode(ITreeNode<?> node) {
        if (this.childNodes == null) {
            this.childNodes = new ArrayList<ITreeNode<?>>();
        }
        this.childNodes.add(node);
        // Sets the child's back-link, so getParentNode on the child returns this node.
        node.setParentNode(this);
    }

    @Override
    public String getType() {
        return this.type;
    }

    @Override
    public boolean hasChildren() {
        return ((this.childNodes != null) && (this.childNodes.size() > 0));
    }

    @Override
    public void setChildrenAllowed(boolean childrenAllowed) {
        this.childrenAllowed = childrenAllowed;
    }

    @Override
    public boolean getChildrenAllowed() {
        return this.childrenAllowed;
    }

    @Override
    public boolean isExpanded() {
        return this.expanded;
    }

    @Override
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    public D getData() {
        return this.data;
    }

    public void setData(D data) {
        this.data = data;
    }

    @Override
    public ITreeNode<?> getParentNode() {
        return this.parentNode;
    }

    @Override
    public void setParentNode(ITreeNode<?> node) {
        this.parentNode = node;
    }
}

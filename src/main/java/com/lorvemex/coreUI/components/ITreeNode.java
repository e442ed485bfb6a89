/*
 * Contract for a node carrying id, type, typed data, expansion state, children and a parent
 * back-link.
 */
package com.lorvemex.coreUI.components;

import java.util.List;

public interface ITreeNode<D>
{
    String getId();

    boolean isExpanded();

    void setExpanded(boolean expanded);

    String getType();

    boolean hasChildren();

    void setChildrenAllowed(boolean allowed);

    boolean getChildrenAllowed();

    List<ITreeNode<?>> getChildNodes();

    void addChildNode(ITreeNode<?> node);

    D getData();

    ITreeNode<?> getParentNode();

    void setParentNode(ITreeNode<?> node);

}

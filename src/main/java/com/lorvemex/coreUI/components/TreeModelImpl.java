/*
 * Holds a fixed root node and a current-node pointer for a tree.
 */
package com.lorvemex.coreUI.components;

import java.io.Serializable;

public class TreeModelImpl
    implements ITreeModel, Serializable
{
    private ITreeNode<?> rootNode;
    /**
     * Null until setCurrentNode is first called.
     */
    private ITreeNode<?> currentNode;

    public TreeModelImpl(ITreeNode<?> rootNode)
    {
        this.rootNode = rootNode;
    }

    @Override
    public ITreeNode<?> getRoot()
    {
        return this.rootNode;
    }

    @Override
    public ITreeNode<?> getCurrentNode()
    {
        return this.currentNode;
    }

    @Override
    public void setCurrentNode(ITreeNode<?> currentNode)
    {
        this.currentNode = currentNode;
    }

}

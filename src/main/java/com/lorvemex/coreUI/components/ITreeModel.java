/*
 * Tree contract exposing a root and a settable current node.
 */
package com.lorvemex.coreUI.components;

public interface ITreeModel
{
    ITreeNode<?> getRoot();

    ITreeNode<?> getCurrentNode();
    
    void setCurrentNode(ITreeNode<?> node);

}

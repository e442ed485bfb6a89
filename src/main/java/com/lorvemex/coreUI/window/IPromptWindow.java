/*
 * Window configuration for a prompt, so callers can set appearance and behaviour flags without a
 * concrete window class; most flags are a setter with a matching getter.
 */
package com.lorvemex.coreUI.window;

public interface IPromptWindow
{   
    public void setTitle(String title);
    
    public String getTitle();
    
    /**
     * Write-only: there is no getter, so resizability cannot be read back through this interface.
     */
    public void setResizable(boolean b);
    
    public void setEnableClose(boolean b);
    
    public boolean getEnableClose();
    
    public void setAllowContainerMove(boolean b);
    
    public boolean getAllowContainerMove();
    
    public void setTransparent(boolean b);
    
    public boolean getTransparent();
    
    public void setBlockOwner(boolean b);
    
    public boolean getBlockOwner();
    
    public void setDecorated(boolean b);
    
    public boolean getDecorated();
}

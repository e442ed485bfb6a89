/*
 * Key input callbacks that take either a whole AWT KeyEvent or its code, modifiers or character,
 * each returning a boolean.
 */
package com.lorvemex.coreUI.peripherals;

import java.awt.event.KeyEvent;

public interface IKeyListener {
	public boolean keyEvent(KeyEvent e);
	
	public boolean keyPressed(int keyCode, int modifiers);
	public boolean keyTyped(char key);
	
	public boolean keyReleased(int keyCode, int modifiers);
}

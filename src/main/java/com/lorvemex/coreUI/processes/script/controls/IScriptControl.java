package com.lorvemex.coreUI.processes.script.controls;

import com.lorvemex.coreUI.processes.script.IScriptEntry;

/**
 * 
 * a Control entry to manipulate the script play-back 
 * 
 * 
 */

public interface IScriptControl extends IScriptEntry {
}

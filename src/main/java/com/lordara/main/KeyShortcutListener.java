package com.lordara.main;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import com.lordara.util.LogUtil;

/**
 * Class to search files mapped to keyboard shortcut key
 */
final class  KeyShortcutListener implements KeyListener
{
	private AppConfig explorer;
	
	/**
	 * Creates new instance of KeyShortcutListener
	 */
	KeyShortcutListener(AppConfig explorer)
	{
		this.explorer=explorer;
	}
	
	/**
     * Overriden method of keytyped 
     * @param e KeyEvent
     */
    public final void keyTyped(KeyEvent e)
    {
    }  
    
    /**
     * Overriden method of keypressed  to catch the keye event
     * @param e KeyEvent
     */
    public final void  keyPressed(KeyEvent e)
    {
    	// This uses keyPressed, not keyTyped. For keys with no character, getKeyChar gives
    	// CHAR_UNDEFINED, and that value is still passed to the search.
    	LogUtil.searchTableByChar(e.getKeyChar(), explorer.table); 
    }       
    
    /**
     * Overriden method of keyreleased
     * @param e KeyEvent
     */
    public final void keyReleased(KeyEvent e)
    {
    }
}

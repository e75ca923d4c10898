/*
 * Lets the user jump within the panel's tree table by typing: each key press passes its character
 * to LogUtil.searchTableByChar.
 */
package com.lordara.main;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import com.lordara.util.LogUtil;

final class TableKeyListener implements KeyListener {
	private StorageCalculatorPanel bucketPanel;
	
	TableKeyListener( StorageCalculatorPanel bucketPanel){
		this.bucketPanel=bucketPanel;
	}
	
	/**
	 * Typed and released events are ignored; only presses search.
	 */
	@Override
	public final void keyTyped(KeyEvent evt) {
	}

	@Override
	public final void keyPressed(KeyEvent evt) {
		LogUtil.searchTableByChar(evt.getKeyChar(), bucketPanel.treeTable);
	}

	@Override
	public final void keyReleased(KeyEvent evt) {

	}
}

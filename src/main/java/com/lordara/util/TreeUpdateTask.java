/*
 * Repaints a file tree by reinstalling its UI delegate; loadChildren queues it on the event
 * thread.
 */
package com.lordara.util;

final class TreeUpdateTask implements Runnable {
	private FileTree tree;
	TreeUpdateTask(FileTree t){
		tree=t;
	}
	public final void run()
	{
		tree.updateUI();
	}
}

package com.lordara.main;

import com.lordara.util.TaskManager;
import com.lordara.util.TaskThread;

/**
 * Copies the left path field into the owner with a trailing "/" and lists that folder on the left
 * side. The listing is marked pending only when the slash had to be added.
 */
final class PathUpdateTask extends TaskThread{
	private BrowserPanel owner;
	PathUpdateTask(BrowserPanel ap, TaskManager manager, String name){
		super(manager, name);
		owner = ap;
	}
	@Override
	public final void run(){
		String path	=	owner.leftPathField.getText().trim();
		// An empty path is passed on unchanged and nothing is marked pending.
		if(path != null && !path.equalsIgnoreCase("") && !path.endsWith("/"))
		{
			path += "/";
			owner.setLeftListingPending(true);
			BrowserPanel.markFolderPrefix(owner, true);
		}
		owner.setLeftPath(path);
		BrowserPanel.runLeftListing(owner, path);
		if(owner.savedStates!=null && !owner.savedStates.isEmpty())
			BrowserPanel.selectObjectsInLeftTable(owner, owner.savedStates);
	    
	}
}

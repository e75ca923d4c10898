/*
 * Re-reads team permissions as a managed task. When they differ from the cached
 * explorer.teamPermissions, it replaces the cache, re-applies bucket actions and menu visibility,
 * and repaints. The multi-session check runs first, and each phase is reported through status
 * messages.
 */
package com.lordara.main;

import com.lordara.util.TaskManager;
import com.lordara.util.TaskThread;
import com.lordara.util.LogUtil;

import java.util.ArrayList;
import java.util.Hashtable;

final class TeamPermissionRefresher extends TaskThread {

	private MainController explorer;

	TeamPermissionRefresher(MainController explorer,TaskManager taskManager, String taskName) {
		super(taskManager, taskName);
		this.explorer = explorer;
	}

	@Override
	public final void run(){
		explorer.checkMultiSessionLogon();

		explorer.selectEntry("Refreshing team edition permissions.");

		boolean permsChanged = false;
		// Makes up to two reads. A null result or a RuntimeException moves on to the next try, and
		// the first non-null hash ends the loop whether or not it changed. For example, a failure
		// followed by an equal hash leaves permsChanged false.
		for (int i =0;i<2;i++){
			try {
				Hashtable permsHash = explorer.readUserPermissions();
				if (permsHash != null){
					if (!explorer.teamPermissions.equals(permsHash)) {
						permsChanged = true;
						explorer.teamPermissions = permsHash;
					}
					break;
				}

			} catch (RuntimeException e) {
				explorer.setStatus("Exception while refreshing team edition." + e.getMessage());
			}
		}

		try {
			if (permsChanged) {
				explorer.setIntValue(
						"Permission is changed. Refreshing team edition...", 0);
				// Actions are recomputed from the freshly stored permissions, with null as the
				// first argument, before being applied.
				ArrayList actionsList = explorer.getBucketActions(null, explorer.teamPermissions);
				explorer.applyBucketPermissions(actionsList, true);
				explorer.updateMenuVisibility();
				try {
					explorer.setStatus("Start repainting frame4");
					explorer.mainFrame.repaint();
					explorer.setStatus("Start repainted frame4");
				} catch (Exception ex) { }
				
				explorer.splitPane.repaint();
				explorer.setIntValue("Refreshed Team Edition ", 0);
			}
			else {
				explorer.setStatus("No change in permission for team edition...");
			}

			explorer.setStatus("Exit  From refreshing Permission Xml");
		} catch (Exception e) {
			String stackTrace = LogUtil.stackTraceToString(e);
			explorer.removeEntry("Error while reading permission xml Box Error-" + e.getMessage() + " Stacktrace " + stackTrace);
		}

		explorer.setStatus("Refreshing Team Edition Permissions - End");
	}

}

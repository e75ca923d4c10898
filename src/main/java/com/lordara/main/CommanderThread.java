/*
 * Opens the Commander config dialog on its own thread after a permission check. A refused
 * Commander permission only posts a message and ends the run. Otherwise a CommanderConfigDialog
 * that logs to the window is filled from the configured config file, or the default one, and is
 * then shown.
 */
package com.lordara.main;

import com.lordara.commander.CommanderConfigDialog;
import com.lordara.util.AppConfigBase;
import com.lordara.util.S3Operation;
import com.lordara.util.LogUtil;

import java.io.File;

final class CommanderThread  extends Thread {

	private CommanderListener listener;

        CommanderThread(CommanderListener pneumaticWindow) {
              listener = pneumaticWindow; 
        }

        @Override
        public final void run() {
                if (!listener.window.isActionAllowed(null, S3Operation.Commander)) {
                    listener.window.setIntValue("You do not have the permission to use Commander", 0);
                    return;
                }
                CommanderConfigDialog cd = new CommanderConfigDialog(listener.window);
                cd.setLogger(listener.window);
                String value = null;
                try {
                    // A null or empty "Commander_Config_File_Path" falls back to the default
                    // bucketCommanderConfigFile.
                    value = LogUtil.getXmlTagValue(AppConfigBase.lordaRaConfigFile, "Commander_Config_File_Path");
                    if ((value == null) || value.equalsIgnoreCase(""))
                        cd.writeXmlValues(new File(AppConfigBase.bucketCommanderConfigFile));
                    else
                        cd.writeXmlValues(new File(value));

                }
                catch (Exception e1) {
                    // Any failure while reading the path or writing values is only reported, and
                    // the run carries on to open the dialog.
                    listener.window.parentWindow.removeEntry("Exception caught while getting commander Config File loction" + e1.getMessage());
                }
                // The status message is posted before showDialog is called.
                listener.window.setIntValue("Edit Commander config window is being opened. Please wait..", 0);
                cd.showDialog();
        }
    }

/*
 * Opens the toolbar customizer on its own thread, offering commanderMenuItems as choices. The
 * current selection comes from the CustomizeObjectToolBar value in appConfigFile. The panel is
 * shown over mainFrame with false as its last argument, and findParentWindow is then called on it.
 */
package com.lordara.main;

import com.lordara.util.AppConfigBase;
import com.lordara.util.LogUtil;

final class ObjectToolBarCustomizeThread  extends Thread {

	private ObjectToolBarCustomizeListener listener;

        ObjectToolBarCustomizeThread(ObjectToolBarCustomizeListener pneumaticWindow) {
              listener = pneumaticWindow; 
        }

        @Override
        public final void run() {
            String[] items = AppConfigBase.commanderMenuItems;
            String[] currentSetup;
            try {
                // The value is split on commas without trimming, so "Copy,Delete" gives two
                // entries and "Copy, Delete" keeps a leading space; any exception falls back to
                // the full item list.
                currentSetup = LogUtil.getXmlTagValue(AppConfigBase.appConfigFile, "CustomizeObjectToolBar").split(",");
            }
            catch (Exception e1) {
                currentSetup = AppConfigBase.commanderMenuItems;
            }

            CustomizeToolbarPanel toolbarPanel = new CustomizeToolbarPanel(listener.window.parentWindow, items, currentSetup, false);
            toolbarPanel.showDialog(toolbarPanel, listener.window.mainFrame);
            LogUtil.findParentWindow(toolbarPanel);
        }
    }

/*
 * Opens the toolbar customizer on its own thread, offering bucketMenuItems as choices. The current
 * selection comes from the CustomizeBucketToolBar value in appConfigFile. The panel is shown over
 * mainFrame with true as its last argument.
 */
package com.lordara.main;

import com.lordara.util.AppConfigBase;
import com.lordara.util.LogUtil;

final class ToolBarCustomizeThread  extends Thread {

	private ToolBarCustomizeListener listener;

        ToolBarCustomizeThread(ToolBarCustomizeListener pneumaticWindow) {
              listener = pneumaticWindow; 
        }

        @Override
        public final void run() {
            String[] items = AppConfigBase.bucketMenuItems;
            String[] currentSetup;
            try {
                // The value is split on commas without trimming, so "A,B" yields two entries; any
                // exception falls back to the full bucketMenuItems list.
                currentSetup = LogUtil.getXmlTagValue(AppConfigBase.appConfigFile, "CustomizeBucketToolBar").split(",");
            }
            catch (Exception e1) {
                currentSetup = AppConfigBase.bucketMenuItems;
            }
            CustomizeToolbarPanel toolbarPanel = new CustomizeToolbarPanel(listener.window.parentWindow, items, currentSetup, true);
            toolbarPanel.showDialog(toolbarPanel, listener.window.mainFrame);
        }
    }

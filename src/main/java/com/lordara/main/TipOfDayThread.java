/*
 * Reads the ShowTipOnStartUp value from the config file and passes it, as a boolean, to a new
 * TipOfTheDayDialog's showTips. Any exception is reported through removeEntry.
 */
package com.lordara.main;

import com.lordara.util.ConfigConstants;
import com.lordara.util.LogUtil;

final class TipOfDayThread extends Thread {
    private MainController mainWindow = null;

     TipOfDayThread(MainController parentClass) {
        mainWindow = parentClass;
    }

    @Override
    public final void run() {
        try {
            String showTips = LogUtil.getXmlTagValue(ConfigConstants.lordaRaConfigFile, "ShowTipOnStartUp");
            TipOfTheDayDialog tip = new TipOfTheDayDialog(mainWindow);
            // parseBoolean gives true only for "true" in any letter case, so a null or any other
            // value passes false.
            tip.showTips(Boolean.parseBoolean(showTips));
        } catch (Exception ex) {
            mainWindow.removeEntry("Exception while checking Tip of day -5 Error- " + ex.getMessage() + "Stacktrace " + LogUtil.stackTraceToString(ex) + " Cause - " + ex.getCause());
        }
    }
}

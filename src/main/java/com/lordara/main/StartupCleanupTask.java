/*
 * Runs once at startup before the main window is launched. First it checks that the home folder
 * can be written to. If it cannot, it tells the user and stops without launching. If it can, it
 * makes sure the config folder exists and deletes each config, mime type, properties and HTTP
 * header file that is too small or cannot be read as XML. Then it calls launch with the original
 * arguments. A failed deletion is logged and does not stop the later checks or the launch.
 */
package com.lordara.main;

import java.io.File;
import java.io.IOException;

import javax.swing.JOptionPane;

import org.apache.commons.io.FileUtils;

import com.lordara.util.AppConfigBase;
import com.lordara.util.LogUtil;

final class StartupCleanupTask implements Runnable
{
    private String[] args;
    private MainController mainWindow;
    
    
    StartupCleanupTask( final MainController bi1, final String[] args) {
        this.mainWindow = bi1;
        this.args = args;
    }
    
    @Override
    public final void run() {
        // This probe creates and then deletes a scratch file in the folder named by the
        // lordara.home property.
        final File file = new File(System.getProperty("lordara.home"), "TempCheckWrite");
        boolean newFile;
        try {
            // createNewFile returns false when the file already exists, so a leftover scratch file
            // also counts as not writable. An IOException or SecurityException from either call
            // counts as a failure too.
            newFile = file.createNewFile();
            FileUtils.forceDelete(file);
        }
        catch (IOException ex) {
            newFile = false;
        }
        catch (SecurityException ex2) {
            newFile = false;
        }
        if (!newFile) {
            // With no arguments the message is shown in a dialog; otherwise it goes to setIntValue
            // instead.
            if (this.args.length == 0) {
                JOptionPane.showMessageDialog(null, "Bucket Explorer should be installed in a folder, where it had write" + "\n" + "permission. So, either add \"write\" permission to " + file.getAbsolutePath() + " or move " + "\n" + "bucket explorer to another folder where it has write permission.");
            }
            else {
                final String s = "Bucket Commander should be installed in a folder, where it had write" + "\n" + "permission. So, either add \"write\" permission to " + file.getAbsolutePath() + " or move " + "\n" + "bucket commander to another folder where it has write permission.";
                this.mainWindow.setIntValue(s, 0);
            }
            // Returning here means launch is never called.
            return;
        }
        // The config folder is created before the checks below.
        final File file2 = new File(AppConfigBase.configDir);
        if (!file2.exists()) {
            file2.mkdirs();
        }
        try {
            final File file3;
            if ((file3 = new File(AppConfigBase.lordaRaConfigFile)).exists()) {
                // Files of at most 100 bytes are deleted without parsing. A 100-byte file is
                // deleted; a 101-byte file is parsed. An exception while reading the root tag also
                // deletes the file.
                if (file3.length() <= 100L) {
                    FileUtils.forceDelete(file3);
                }
                else {
                    try {
                        LogUtil.getXmlTagValue(AppConfigBase.lordaRaConfigFile, "root");
                    }
                    catch (Exception ex3) {
                        FileUtils.forceDelete(file3);
                    }
                }
            }
        }
        catch (IOException ex4) {
            final String stackTrace = LogUtil.stackTraceToString(ex4);
            this.mainWindow.removeEntry("Exception while deleting bucket explorer config at startup : " + ex4.getMessage() + " Stacktrace " + stackTrace);
        }
        try {
            final File file4;
            if ((file4 = new File(AppConfigBase.bucketCommanderConfigFile)).exists()) {
                if (file4.length() <= 100L) {
                    FileUtils.forceDelete(file4);
                }
                else {
                    try {
                        final String xmlTagValue2;
                        // Unlike the first file, a null root value also deletes this file.
                        if ((xmlTagValue2 = LogUtil.getXmlTagValue(AppConfigBase.bucketCommanderConfigFile, "root")) == null) {
                            FileUtils.forceDelete(file4);
                        }
                    }
                    catch (Exception ex6) {
                        FileUtils.forceDelete(file4);
                    }
                }
            }
        }
        catch (IOException ex7) {
            final String stackTrace2 = LogUtil.stackTraceToString(ex7);
            this.mainWindow.removeEntry("Exception while deleting bucket explorer commander config at startup : " + ex7.getMessage() + " Stacktrace " + stackTrace2);
        }
        try {
            final File file5;
            if ((file5 = new File(AppConfigBase.mimeTypesFile)).exists()) {
                if (file5.length() <= 100L) {
                    FileUtils.forceDelete(file5);
                }
                else {
                    try {
                        final String xmlTagValue3;
                        // The mime types file uses the same rules as the commander config: too
                        // small, a null root value, or a parse exception deletes it.
                        if ((xmlTagValue3 = LogUtil.getXmlTagValue(AppConfigBase.mimeTypesFile, "root")) == null) {
                            FileUtils.forceDelete(file5);
                        }
                    }
                    catch (Exception ex9) {
                        FileUtils.forceDelete(file5);
                    }
                }
            }
        }
        catch (IOException ex10) {
            final String stackTrace3 = LogUtil.stackTraceToString(ex10);
            this.mainWindow.removeEntry("Exception while deleting bucket explorer mime type at startup : " + ex10.getMessage() + " Stacktrace " + stackTrace3);
        }
        try {
            final File file6;
            // The properties file is not parsed; only the 100-byte size limit applies. Any
            // Exception here is logged.
            if ((file6 = new File(AppConfigBase.propertiesFile)).exists() && file6.length() <= 100L) {
                FileUtils.forceDelete(file6);
            }
        }
        catch (Exception ex11) {
            final String stackTrace4 = LogUtil.stackTraceToString(ex11);
            this.mainWindow.removeEntry("Exception while deleting bucket explorer property at startup : " + ex11.getMessage() + " Stacktrace " + stackTrace4);
        }
        try {
            final File file7;
            if ((file7 = new File(AppConfigBase.httpHeadersFile)).exists()) {
                if (file7.length() <= 100L) {
                    FileUtils.forceDelete(file7);
                }
                else {
                    try {
                        // The HTTP header file is checked for the HttpHeaderList tag instead of
                        // root. Only an exception deletes it; the returned value is ignored.
                        LogUtil.getXmlTagValue(AppConfigBase.httpHeadersFile, "HttpHeaderList");
                    }
                    catch (Exception ex13) {
                        FileUtils.forceDelete(file7);
                    }
                }
            }
        }
        catch (IOException ex14) {
            final String stackTrace5 = LogUtil.stackTraceToString(ex14);
            this.mainWindow.removeEntry("Exception while deleting bucket http header config at startup : " + ex14.getMessage() + " Stacktrace " + stackTrace5);
        }
        // This call is reached only after the write check passed, even if some cleanup steps
        // failed.
        this.mainWindow.launch(this.args);
    }
}

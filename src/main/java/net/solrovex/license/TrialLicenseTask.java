/*
 * Requests a trial license on its own thread, started by the trial panel's Continue button or its
 * No thanks link. It checks the typed email when asked to, then shows a wait cursor and status
 * text on the owning LicenseDialog. It gathers version, date, OS and product ids into a table for
 * LicenseActivation.activateLicense, which also gets a .lic path under the product config home.
 * Afterwards it asks LicenseVerifier whether the license is valid. On success it writes a marker
 * file in the temp directory and disposes the owner; on any exception it shows an error dialog.
 */
package net.solrovex.license;

import com.lordara.main.BulkMetadataUpdater;

import net.solrovex.logging.LogSettings;

import java.awt.Cursor;
import java.io.File;
import java.io.FileWriter;
import java.net.URLEncoder;
import java.util.Date;
import java.util.Hashtable;

import javax.swing.JOptionPane;

final class TrialLicenseTask extends Thread {

    /**
     * true when the task is started from Continue, which makes the email required and checked;
     * false leaves the email empty.
     */
    private boolean emailOnly;
    private TrialLicensePanel panel;

    TrialLicenseTask(TrialLicensePanel panel, boolean emailOnly) {
        super();
        this.panel = panel;
        this.emailOnly = emailOnly;
    }

    @Override
    public final void run() {
        LogSettings.logIfEnabled("Get trial license with email address-Started",
                TrialLicensePanel.logLevel, TrialLicensePanel.debugLogger);
        String email = "";
        // The assignment inside the condition means the email is read only in email mode;
        // otherwise it stays empty. This return comes before the wait cursor is set and outside
        // the try, so there is nothing to undo.
        if (emailOnly && !BulkMetadataUpdater.isValidEmail((email = panel.emailField.getText().trim()))) {
            JOptionPane.showMessageDialog(panel.getParent(), "Enter valid email address, Correct your email address and try again.");
            panel.emailField.requestFocus(true);
            return;
        }
        panel.owner.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        panel.owner.statusLabel.setText("Trial activation may take some time. Please wait...");

        String strVersion = LicenseEntryPoint.getCurrentVersion().trim();

        // This one-argument encode uses the platform default charset; the encoded date is sent as
        // the machine value.
        String currentDate = URLEncoder.encode(String.valueOf(new Date()));

        String os = System.getProperty("os.name") + System.getProperty("os.version");

        if (os == null) {
            os = "";
        }
        LogSettings.logIfEnabled("Collecting License information with email address-Started",
                TrialLicensePanel.logLevel, TrialLicensePanel.debugLogger);

        // OS name and version are joined with no separator. For example, "Windows 10" and "10.0"
        // become "Windows 1010.0" before URL encoding.
        String enOS = URLEncoder.encode(os);
        // For example, an instance type of "Pro" gives <productConfigHome>/ProTrialLicense.lic.
        String strPath = LicenseEntryPoint.productConfigHome + File.separator + LicenseEntryPoint.getInstanceType() + "TrialLicense.lic";

        String strProductId = LicenseEntryPoint.getProductId().trim();
        String strInstanceType = LicenseEntryPoint.getInstanceType().trim();
        String strSubProductId = LicenseEntryPoint.getSubProductId();

        String getTrial = "http://activation.acmesoft.example/LicenseActivation.aspx?e=&k=&m=" + currentDate + "&p=" + strProductId + "&v=" + strVersion + "&o=" + enOS + "&iv=" + strInstanceType;
        try {
            // Hashtable rejects null values, so a null sub-product id throws NullPointerException
            // here, which ends in the error dialog.
            Hashtable<String, String> userInfo = new Hashtable<String, String>();
            userInfo.put("email", email);
            userInfo.put("key", "");
            userInfo.put("machine", currentDate);
            userInfo.put("productid", strProductId);
            userInfo.put("version", strVersion);
            userInfo.put("os", enOS);
            userInfo.put("instance", strInstanceType);
            userInfo.put("subproductid", strSubProductId);
            LicenseActivation.activateLicense(userInfo, strPath);
            LogSettings.logIfEnabled("Got trial license, now verifying", TrialLicensePanel.logLevel, TrialLicensePanel.debugLogger);
            // The state is set to downloaded before verification, so it keeps that value even if
            // the license then proves invalid.
            LicenseDialog.licenseState = "downloaded";
            panel.owner.licenseValid = LicenseVerifier.isLicenseValid();
            if (panel.owner.licenseValid) {
                // The marker file name is LicenseActivation.md5Hex of the instance type plus the
                // version, with a .bin suffix; its content is md5Hex of the directory plus the
                // name. The file is written only when it does not exist yet.
                String strLogFileName = LicenseActivation.md5Hex(LicenseEntryPoint.getInstanceType() + LicenseEntryPoint.getCurrentVersion()) + ".bin";
                String strDirName = System.getProperty("java.io.tmpdir");
                File file = new File(strDirName + "/" + strLogFileName);
                if (!file.exists()) {
                    FileWriter writer = new FileWriter(file);
                    String text = LicenseActivation.md5Hex(strDirName + strLogFileName);
                    writer.write(text);
                    writer.close();
                }
                LogSettings.logIfEnabled("Licensing has been verified.", TrialLicensePanel.logLevel, TrialLicensePanel.debugLogger);
                // Disposing the owner also closes the modal trial dialog it owns, which lets
                // showTrialDialog return.
                panel.owner.dispose();
            }

        } catch (Exception e) {
            // Any failure, whether from activation, verification or the marker file, is turned
            // into a message and shown over the owner.
            String errorMessage = LicenseActivation.describeError(e);
            LicenseActivation.showErrorDialog(panel.owner, errorMessage);
        } finally {
            LogSettings.logIfEnabled("Get trial license with email address-finished",
                    TrialLicensePanel.logLevel, TrialLicensePanel.debugLogger);
            // A single space rather than an empty string keeps the label's preferred height from
            // collapsing.
            panel.owner.statusLabel.setText(" ");
            panel.owner.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
    }
}

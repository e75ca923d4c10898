/*
 * Validates the email and license key from the request dialog, builds the request parameters and a
 * license file path, and hands both to LicenseActivation.activateLicense on this background
 * thread. Afterwards it sets the shared license state to "downloaded" and asks LicenseVerifier
 * whether the license is now valid; a valid one closes the request dialog and its owner. Failures
 * become an error dialog, and once a request has been attempted the finally block resets the
 * status text and the cursor.
 */
package net.solrovex.license;

import net.solrovex.logging.LogSettings;

import java.awt.Cursor;
import java.io.File;
import java.net.URLEncoder;
import java.util.Date;
import java.util.Hashtable;

import javax.swing.JOptionPane;

/**
 * Background thread that requests a full license for the email and license key entered in the
 * request dialog, then verifies it. The license file is named after the email, as on the command
 * line.
 */
final class LicenseRequestTask extends Thread {

    /**
     * Source of the email and key fields; its owner carries the status label and the licenseValid
     * flag and is closed with it on success.
     */
    private LicenseRequestDialog dialog;

    LicenseRequestTask(LicenseRequestDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        String email = dialog.emailField.getText().trim();
        String licenseKey = dialog.licenseKeyField.getText().trim();
        // Only the presence of both characters is tested. Both early returns come before the wait
        // cursor is set, so nothing needs resetting for them.
        if (email.indexOf("@") == -1 || email.indexOf(".") == -1) {
            JOptionPane.showMessageDialog(dialog, "Enter valid email address, Correct your email address and try again.");
            dialog.emailField.requestFocus(true);
            return;
        }
        if (licenseKey.equals("")) {
            JOptionPane.showMessageDialog(dialog, "Enter the license key and try again.");
            dialog.licenseKeyField.requestFocus(true);
            return;
        }
        LogSettings.logIfEnabled("Requesting valid license -Started", LicenseActivation.loggingSwitch, LicenseActivation.debugLogger);
        dialog.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        dialog.owner.statusLabel.setText("Activation may take some time. Please wait...");

        String emailId = email.replaceAll("[^a-zA-Z0-9@.]", "");
        String location = LicenseEntryPoint.productConfigHome + File.separator + LicenseEntryPoint.getInstanceType()
                + emailId.substring(0, emailId.indexOf("@")) + ".lic";
        try {
            Hashtable<String, String> licParams = new Hashtable<String, String>();
            licParams.put("email", email);
            licParams.put("key", licenseKey);
            // The "machine" value is the current date's text. It and the OS string are URL-encoded
            // so that spaces and colons survive as request parameters.
            licParams.put("machine", URLEncoder.encode(String.valueOf(new Date())));
            licParams.put("productid", LicenseEntryPoint.getProductId().trim());
            licParams.put("version", LicenseEntryPoint.getCurrentVersion().trim());
            licParams.put("os", URLEncoder.encode(System.getProperty("os.name") + System.getProperty("os.version")));
            licParams.put("instance", LicenseEntryPoint.getInstanceType().trim());
            licParams.put("subproductid", LicenseEntryPoint.getSubProductId());
            LicenseActivation.activateLicense(licParams, location);
            LicenseDialog.licenseState = "downloaded";
            // Validity comes from verifying again after the download and is stored on the owner,
            // so it can still be read after both windows close.
            dialog.owner.licenseValid = LicenseVerifier.isLicenseValid();
            if (dialog.owner.licenseValid) {
                dialog.dispose();
                dialog.owner.dispose();
            }
        } catch (Exception e) {
            String errorMessage = LicenseActivation.describeError(e);
            LicenseActivation.showErrorDialog(dialog, errorMessage);
        } finally {
            LogSettings.logIfEnabled("Requesting valid license -Finished", LicenseActivation.loggingSwitch, LicenseActivation.debugLogger);
            dialog.owner.statusLabel.setText(" ");
            dialog.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
    }
}

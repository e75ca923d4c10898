/*
 * Enables, inspects and removes logging for one bucket, or for a distribution when
 * distributionMode is set. setDistributionLogging, showBucketLogging and removeBucketLogging are
 * the entry points, and they check permissions or ask the user before acting. The dialog itself is
 * built by BucketLogWorker, after which btnOkEvent reads its fields and, in bucket mode, calls
 * enableBucketLogging. loadDistributionLogging caches a distribution's log prefix, log bucket,
 * cookie flag and origin settings in fields that the dialog and the removal path read later.
 * Failures are reported through explorer.showStatus or the app's status and entry methods rather
 * than thrown.
 */
package com.lordara.main;

import com.lordara.util.AppConfig;
import com.lordara.util.S3Operation;
import com.lordara.util.SequenceCounters;
import com.lordara.util.LogUtil;

import java.util.Arrays;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.jets3t.service.g_2;
import org.jets3t.service.h_2;

/**
 * Holds the state of one bucket's logging dialog, for both bucket logging and distribution logging
 * (distributionMode). The UI fields stay null until BucketLogWorker builds the dialog.
 * checkBucketLogging and btnOkEvent dereference them, so they must not run before that.
 */
public final class BucketLoggingManager {
    JDialog dialog = null;
    String bucketName = "";
    JComboBox targetBucketCombo = null;
    JCheckBox cookiesCheckBox = null;
    JTextField prefixField = null;
    /**
     * btnOkEvent sets this from the combo selection before calling enableBucketLogging.
     * setLogPermissions reads it, so it is empty until OK has been pressed in bucket mode.
     */
    String targetBucket = "";
    JTextField statusField = null;
    g_2 s3Service = null;
    MainController app = null;
    public JButton okButton = null;
    /**
     * This is a boxed Boolean that is unboxed in conditions. It is set to true only by
     * setDistributionLogging and is never reset here.
     */
    Boolean distributionMode = false;
    public String distributionId = "";
    String[] aliases = null;
    String rootObject = null;
    String distributionComment = "";
    String distributionEnabled = "";
    Boolean optionEnabled = false;
    String configReference = null;
    String logPrefix = "";
    /**
     * Filled by loadDistributionLogging. An empty or null value means distribution logging is off,
     * both for loggingEnabled and for the removal path.
     */
    String logBucket = "";
    boolean isCookies = false;
    Boolean loggingEnabled = false;
    BucketOperationEvent explorer = null;
    JButton granteeButton;
    /**
     * Holds the last logging status fetched by checkBucketLogging or enableBucketLogging. The
     * permission retry in enableBucketLogging sends this same object again.
     */
    org.jets3t.service.c.y loggingStatus = null;
    BucketAclManager granteeProvider = null;
    boolean logCheckPending = false;
    /**
     * loadDistributionLogging fills the keys OriginAccessIdentity, S3CanonicalID and
     * TrustedSigner. The TrustedSigner value is a Vector of account numbers.
     */
    public Hashtable settings = new Hashtable();
    /**
     * When true, distribution info is fetched with the streaming lookup and the cookies box is
     * left out of the dialog.
     */
    public boolean useAlternateLookup = false;

    /**
     * The grantee manager is bound to this bucket name and thread group. Its grants are attached
     * to the logging settings when enableBucketLogging sends them.
     */
    public BucketLoggingManager(String str, MainController mainController, BucketOperationEvent bucketOperationEvent, g_2 service, org.jets3t.service.c.x[] buckets) {
        this.bucketName = str;
        this.s3Service = service;
        this.app = mainController;
        this.explorer = bucketOperationEvent;
        this.granteeProvider = new BucketAclManager(this.bucketName, mainController.copyThreadGroup, true);
        // The grantee manager gets the same controller, parent frame, service and explorer, so its
        // dialogs sit over the explorer frame.
        this.granteeProvider.setAppContext(mainController);
        this.granteeProvider.setParentComponent(bucketOperationEvent.getFrame());
        this.granteeProvider.setS3Service(this.s3Service);
        this.granteeProvider.setBrowser(this.explorer);
    }

    /**
     * With true, this switches to distribution mode and opens the dialog. With false, it removes
     * logging, relying on the cached logBucket, so loadDistributionLogging must have run first.
     * Otherwise logBucket is still empty and removal is refused.
     */
    public final void setDistributionLogging(Boolean bool) {
        this.app.setStatus("Enter: Showing Logging for Distribution ");
        if (bool.booleanValue()) {
            this.distributionMode = bool;
            showBucketLogging();
            this.app.setStatus("Exit: Set Logging for Distribution ");
        } else if (this.logBucket == null || this.logBucket.equalsIgnoreCase("")) {
            JOptionPane.showMessageDialog(this.explorer.getFrame(), "Distribution Logging is not enabled on this bucket", "Remove Distribution Logging - Failed", JOptionPane.ERROR_MESSAGE);
            this.app.setStatus("Exit: Remove Logging for Distribution ");
        } else {
            int showConfirmDialog = JOptionPane.showConfirmDialog(this.explorer.getFrame(), "Are you sure you want to remove Distribution Logging ?", "Remove Distribution Logging", JOptionPane.YES_NO_OPTION);
            // Any other answer, including closing the dialog, leaves logging untouched.
            if (showConfirmDialog == JOptionPane.YES_OPTION) {
                // Removal goes through the same thread-backed path as enabling, with false as the
                // flag.
                toggleDistributionLogging(false);
            }
            this.app.setStatus("Exit: Remove Logging for Distribution ");
        }
    }

    /**
     * Returns as soon as the worker thread has started, and the dialog is built on that thread.
     * Only RuntimeExceptions from the permission check or the start are caught.
     */
    public final void showBucketLogging() {
        try {
            if (!this.app.isActionAllowed(this.bucketName, S3Operation.BucketLogging)) {
                this.explorer.showStatus("You do not have Permission for Bucket Logging", false);
            } else {
                new BucketLogWorker(this).start();
            }
        } catch (RuntimeException e2) {
            this.app.removeEntry("Mybucketlog Class: Exception in showBucketLogging " + e2.getMessage() + "Stacktrace " + LogUtil.stackTraceToString(e2));
        }
    }

    /**
     * Fetches one distribution with the explorer's current access and secret keys and copies its
     * logging and origin details into this manager's fields. It updates only the fields it
     * reaches, and any exception is logged.
     */
    public final void loadDistributionLogging(String str) {
        String[] trustedSigners;
        try {
            this.app.setStatus(" Distribution Logging Bucketlog : setValuesToUI() invoked");
            this.distributionId = str;
            String accessKey = this.explorer.serviceHolder.service.a().getAccessKey();
            String secretKey = this.explorer.serviceHolder.service.a().getSecretKey();
            AwsDistribution rootCredentials = new AwsDistribution(this.app, accessKey, secretKey);
            rootCredentials.setController(this.explorer);
            org.jets3t.service.c.a.d distributionInfo = this.useAlternateLookup ? rootCredentials.getStreamingDistributionInfo(str) : rootCredentials.getDistributionInfo(str);
            // When nothing usable comes back, the method returns after storing only
            // distributionId, so all earlier cached values stay.
            if (distributionInfo == null || distributionInfo.k() == null) {
                this.app.selectEntry("Unable to set value to UI - Logging Distribution");
                return;
            }
            org.jets3t.service.c.a.i loggingConfig = distributionInfo.k().g();
            // Only the first origin of the configuration is read.
            org.jets3t.service.c.a.j origin = distributionInfo.k().a()[0];
            String originDomain = origin.d();
            // Without a logging config, logPrefix, logBucket and isCookies keep their previous
            // values.
            if (loggingConfig != null) {
                this.logPrefix = loggingConfig.getPrefix();
                this.logBucket = loggingConfig.getBucket();
                this.isCookies = loggingConfig.c();
            }
            // loggingEnabled follows logBucket alone. For example, "logs.s3.amazonaws.com" gives
            // true, while null or "" gives false.
            if (this.logBucket == null || this.logBucket.equalsIgnoreCase("")) {
                this.loggingEnabled = false;
            } else {
                this.loggingEnabled = true;
            }
            this.configReference = distributionInfo.k().getDefaultRootObject();
            // An empty default root object is stored as null, so later readers test a single case.
            if ("".equals(this.configReference)) {
                this.configReference = null;
            }
            try {
                LogUtil.replaceSuffix(originDomain, ".s3.amazonaws.com", "");
            } catch (Exception e) {
                this.app.setStatus("Exception in set Values To UI - my bucket log UI while replacing .s3.amazonaws.com from " + originDomain + " Error :" + e.toString());
            }
            this.aliases = distributionInfo.k().getCNAMEs();
            this.rootObject = distributionInfo.k().p();
            this.distributionComment = distributionInfo.k().getComment();
            // Only an origin of this subtype is checked for an access identity. For other origins
            // the settings table is left untouched.
            if (origin instanceof org.jets3t.service.c.a.m) {
                org.jets3t.service.c.a.m s3Origin = (org.jets3t.service.c.a.m) origin;
                String identityPath = s3Origin.getOriginAccessIdentity();
                if (identityPath != null && !identityPath.equalsIgnoreCase("")) {
                    // The path prefix is stripped, so "origin-access-identity/cloudfront/ABC"
                    // becomes "ABC". That id is used for the identity lookup and stored under
                    // OriginAccessIdentity.
                    String identityId = identityPath.replace("origin-access-identity/cloudfront/", "");
                    org.jets3t.service.c.a.k identity = rootCredentials.service.h(identityId);
                    this.settings.put("OriginAccessIdentity", identityId);
                    if (identity != null) {
                        this.settings.put("S3CanonicalID", identity.getS3CanonicalUserId());
                        // TrustedSigner is stored only when the identity was found and the signer
                        // array is non-null and non-empty. It is copied into a Vector.
                        if (distributionInfo.k().hasTrustedSignerAwsAccountNumbers() && (trustedSigners = distributionInfo.k().getTrustedSignerAwsAccountNumbers()) != null && trustedSigners.length != 0) {
                            this.settings.put("TrustedSigner", new Vector(Arrays.asList(trustedSigners)));
                        }
                    }
                }
            }
            // The enabled state is kept as the string "true" or "false", not as a Boolean.
            if (distributionInfo.k().isEnabled()) {
                this.distributionEnabled = "true";
            } else {
                this.distributionEnabled = "false";
            }
            // optionEnabled is only ever set to true here. A load where HTTPS is not required
            // leaves the earlier value in place.
            if (distributionInfo.k().isHttpsProtocolRequired()) {
                this.optionEnabled = true;
            }
            distributionInfo.k().m();
        } catch (Exception e2) {
            this.app.removeEntry("Exception in set value to UI - Logging Distribution " + e2.getMessage() + "Stacktrace " + LogUtil.stackTraceToString(e2));
        }
    }

    /**
     * Without a network connection it reports this on the status bar and starts nothing. Otherwise
     * DistributionLoggingThread does the work, and this method returns before it finishes, so the
     * "Exit" status does not mean the change is done.
     */
    private void toggleDistributionLogging(boolean z) {
        try {
            Boolean checkNetConnection = this.app.checkNetConnection();
            if (!checkNetConnection.booleanValue()) {
                this.explorer.showStatus("Bucket Explorer could not connect to Amazon S3. There may be a problem with internet connection. Try again.", false);
                return;
            }
            this.app.setStatus(" OperationOnDistribution: Click on Logging " + z + " distribution");
            new DistributionLoggingThread(this, z).start();
            this.app.setStatus(" Exit From Logging " + z + " distribution Event");
        } catch (Exception e) {
            this.app.removeEntry("Exception in Action event Logging Distribution" + e.getMessage() + "Stacktrace " + LogUtil.stackTraceToString(e));
        }
    }

    /**
     * Fetches the bucket's logging status into loggingStatus and fills statusField and
     * prefixField, so the worker must have built those fields. When logging is off, the prefix
     * defaults to the bucket name, so bucket "photos" shows prefix "photos". The method returns
     * true only when the fetch succeeds.
     */
    final boolean checkBucketLogging() {
        try {
            this.app.setStatus("Mybucketlog: checkBuketLogging() is invoked");
            try {
                this.loggingStatus = this.s3Service.g(this.bucketName);
                // The counter is advanced only after the request returns, so failed requests are
                // not counted.
                SequenceCounters.nextCounterC();
            } catch (h_2 e2) {
                // Errors without an error message are treated as unexpected and logged with a
                // stack trace. Errors with a message just show that message on the status bar.
                if (e2.getErrorMessage() == null) {
                    this.explorer.showStatus(e2.getMessage() + " " + this.bucketName, false);
                    this.app.removeEntry("Exception while checking bucket logging Error " + e2.getMessage() + "Stacktrace " + LogUtil.stackTraceToString(e2));
                    return false;
                }
                this.explorer.showStatus(e2.getErrorMessage(), false);
                this.app.setStatus("Mybucketlog: return unsuccessfully from checkBucketLogging()");
                return false;
            }
            if (!this.loggingStatus.isLoggingEnabled()) {
                this.statusField.setText("Not Logged");
                this.prefixField.setText(this.bucketName);
            } else {
                this.statusField.setText(this.loggingStatus.getTargetBucketName());
                this.prefixField.setText(this.loggingStatus.getLogfilePrefix());
            }
            this.app.setStatus("Mybucketlog: return successfully from checkBuketLogging()");
            return true;
        } catch (RuntimeException e3) {
            this.app.removeEntry("Mybucketlog Class: Exception in checkBuketLogging() " + e3.getMessage() + "Stacktrace " + LogUtil.stackTraceToString(e3));
            return false;
        }
    }

    /**
     * str is the prefix and str2 the target bucket. It writes both into a freshly fetched status,
     * attaches any grants, and sends it. It returns true only when a send succeeds, and each known
     * error message is handled on its own path.
     */
    final boolean enableBucketLogging(String str, String str2) {
        boolean z = false;
        try {
            this.app.setStatus("Mybucketlog: enableBucketLogging() is invoked");
            try {
                this.loggingStatus = this.s3Service.g(this.bucketName);
                SequenceCounters.nextCounterC();
                this.loggingStatus.setTargetBucketName(str2);
                this.loggingStatus.setLogfilePrefix(str);
                // Grants are attached only when the grantee manager has some, so an unset list
                // leaves the fetched target grants as they are.
                if (this.granteeProvider.getGrants() != null) {
                    this.loggingStatus.setTargetGrants(this.granteeProvider.getGrants());
                }
                this.s3Service.a(this.bucketName, this.loggingStatus, true);
                SequenceCounters.nextCounterH();
                z = true;
            } catch (h_2 e) {
                String errorCode = e.getErrorMessage();
                // A missing error message means no code-specific handling is possible, so the
                // failure is logged and false is returned.
                if (errorCode == null) {
                    this.explorer.showStatus(e.getMessage() + " " + this.bucketName, false);
                    this.app.removeEntry("Exception while setting logging Error " + e.getMessage() + " Stacktrace " + LogUtil.stackTraceToString(e));
                    return false;
                } else {
                    if (errorCode.equalsIgnoreCase("The e-mail address you provided does not match any account on record")) {
                        this.explorer.showStatus(e.getMessage(), false);
                    } else if (errorCode.equalsIgnoreCase("You must give the log-delivery group WRITE and READ_ACP permissions to the target bucket")) {
                        // Grant the log-delivery group access on the target bucket, then retry
                        try {
                            // setLogPermissions works on this.targetBucket, not on str2.
                            // btnOkEvent sets targetBucket to the same value before calling, and
                            // any other caller must do the same.
                            setLogPermissions();
                            this.s3Service.a(this.bucketName, this.loggingStatus, true);
                            SequenceCounters.nextCounterH();
                            z = true;
                        } catch (h_2 e3) {
                            this.app.removeEntry("Mybucketlog Class: Exception in enableBucketLogging() " + e3.getErrorMessage() + "Stacktrace " + LogUtil.stackTraceToString(e3));
                            // The null test keeps startsWith from running on a missing message.
                            if (e3.getErrorMessage() != null && e3.getErrorMessage().startsWith("Cross")) {
                                SwingUtilities.invokeLater(new ObjectListReloadRunnable(this));
                            }
                        }
                    } else if (errorCode.startsWith("Cross")) {
                        // Reload work is queued on the Swing event thread rather than run on the
                        // caller's thread.
                        SwingUtilities.invokeLater(new BucketReloadRunnable(this));
                    } else if (AppConfig.teamMode) {
                        showWarning("You do not have permission of Bucket ACL on target bucket, Contact to your team admin to give permission");
                    } else {
                        this.app.removeEntry("Mybucketlog Class: Exception in enableBucketLogging() " + errorCode);
                        showWarning(errorCode);
                    }
                }
                // Reached after each handled error code, whether or not the retry succeeded. The
                // return value z is what tells the caller the outcome.
                this.app.setStatus("Mybucketlog: return successfully from enableBucketLogging()");
            }
        } catch (RuntimeException e4) {
            // An unexpected runtime failure returns false even if a send had already succeeded.
            z = false;
            this.app.removeEntry("Mybucketlog Class: Exception in enableBucketLogging() " + e4.getMessage() + "Stacktrace " + LogUtil.stackTraceToString(e4));
        }
        return z;
    }

    /**
     * Reads the ACL of targetBucket, adds two grants for the same grantee and writes the ACL back.
     * The status message is shown before the request, so it appears even when the update fails.
     * Failures are only logged, so the caller's retry still runs and reports its own error.
     */
    void setLogPermissions() {
        try {
            this.app.setStatus("Mybucketlog: setLogPermissions() is invoked");
            this.explorer.showStatus("Assigned Log-delivery READ_ACP and WRITE Permissions to the " + this.targetBucket, false);
            org.jets3t.service.a.a_2 targetAcl = this.s3Service.M(this.targetBucket);
            SequenceCounters.nextCounterB();
            targetAcl.a(org.jets3t.service.a.f.c, org.jets3t.service.a.g.d);
            targetAcl.a(org.jets3t.service.a.f.c, org.jets3t.service.a.g.c);
            this.s3Service.a(this.targetBucket, targetAcl);
            SequenceCounters.nextCounterF();
        } catch (org.jets3t.service.i e) {
            h_2 e2 = (h_2) e;
            String stackTraceToString = LogUtil.stackTraceToString(e2);
            if (e2.getErrorMessage() == null) {
                this.app.selectEntry("Problem in setting log permission" + this.targetBucket);
            } else {
                this.app.setStatus("Exception caught in setLogPermissions() " + e2.getErrorMessage() + "Stacktrace " + stackTraceToString);
            }
        }
    }

    /**
     * Removes bucket logging after the permission check. It reads the bucket ACL first, so a
     * failure there stops before logging is touched. It then turns logging off only if it is
     * currently on.
     */
    public final void removeBucketLogging() {
        try {
            if (!this.app.isActionAllowed(this.bucketName, S3Operation.BucketLogging)) {
                this.explorer.showStatus("You do not have Permission for Bucket Logging", false);
                return;
            }
            this.app.setStatus("Mybucketlog: removeBucketLogging() is invoked");
            org.jets3t.service.c.x bucket = new org.jets3t.service.c.x(this.bucketName);
            org.jets3t.service.a.a_2 acl;
            try {
                acl = this.s3Service.a(bucket);
                SequenceCounters.nextCounterB();
            } catch (h_2 e) {
                h_2 e2 = e;
                String stackTraceToString = LogUtil.stackTraceToString(e);
                if (e2.getErrorMessage() == null) {
                    this.explorer.showStatus(e2.getMessage() + " " + this.bucketName, false);
                    this.app.removeEntry("Exception while removeBucketLogging event Error-  " + e2.getMessage() + " Stacktrace " + stackTraceToString);
                    return;
                }
                this.app.setStatus("Mybucketlog: Exception in removeBucketLogging() " + e2.getErrorMessage() + "Stacktrace " + stackTraceToString);
                this.explorer.showStatus(e2.getErrorMessage(), false);
                this.app.setStatus("Mybucketlog: return unsuccessfully from removeBucketLogging()");
                return;
            }
            try {
                org.jets3t.service.c.y status = this.s3Service.g(this.bucketName);
                SequenceCounters.nextCounterC();
                // A bucket that is not logged ends here and resets the progress bar itself, since
                // it returns before the common reset at the end.
                if (!status.isLoggingEnabled()) {
                    this.explorer.showStatus(this.bucketName + " has not been logged", false);
                    this.explorer.getController().progressPanel.getProgressBar().setStringPainted(false);
                    this.explorer.getController().progressPanel.getProgressBar().setIndeterminate(false);
                    this.app.setStatus("Mybucketlog: return successfully from removeBucketLogging() when bucket is not logged");
                    return;
                }
                // Clearing the target and prefix in the status sent next is what turns logging
                // off.
                status.setTargetBucketName(null);
                status.setLogfilePrefix((String) null);
                this.s3Service.a(this.bucketName, status, true);
                SequenceCounters.nextCounterH();
                acl.revokeAllPermissions(org.jets3t.service.a.f.c);
                JLabel jLabel = new JLabel();
                jLabel.setText("Bucket Logging has been removed for " + this.bucketName + " bucket");
                JOptionPane.showMessageDialog(this.explorer.getFrame(), new Object[]{jLabel, null}, "Remove Bucket Logging", JOptionPane.INFORMATION_MESSAGE);
                this.explorer.showStatus("Bucket Logging has been removed for " + this.bucketName + " bucket", false);
            } catch (h_2 e) {
                h_2 e2 = e;
                String stackTraceToString = LogUtil.stackTraceToString(e);
                if (e2.getErrorMessage() == null) {
                    this.explorer.showStatus(e2.getMessage() + " " + this.bucketName, false);
                    this.app.removeEntry("Exception while remove bucket logging Error - " + e2.getMessage() + " Stacknum " + stackTraceToString);
                } else {
                    this.app.setStatus("Mybucketlog: Exception in removeBucketLogging() " + e2.getErrorMessage() + "Stacktrace " + stackTraceToString);
                    this.explorer.showStatus(e2.getErrorMessage(), false);
                    this.app.setStatus("Mybucketlog: return unsuccessfully from removeBucketLogging()");
                }
            }
            // The progress bar is reset after both success and a handled send failure.
            this.explorer.getController().progressPanel.getProgressBar().setIndeterminate(false);
            this.explorer.getController().progressPanel.getProgressBar().setStringPainted(false);
            this.app.setStatus("Mybucketlog: return successfully from removeBucketLogging()");
        } catch (RuntimeException e3) {
            this.app.removeEntry("Mybucketlog: Exception in removeBucketLogging() " + e3.getMessage() + "Stacktrace " + LogUtil.stackTraceToString(e3));
        }
    }

    /**
     * Shows the text both in a modal warning dialog and on the status bar.
     */
    private void showWarning(String str) {
        try {
            JLabel jLabel = new JLabel();
            jLabel.setText(str);
            JOptionPane.showMessageDialog(this.explorer.getFrame(), new Object[]{jLabel, null}, "Buket Log", JOptionPane.WARNING_MESSAGE);
            this.explorer.showStatus(str, false);
        } catch (RuntimeException e) {
            this.app.removeEntry("Mybucketlog: Exception in displayMessage() " + e.getMessage() + "Stacktrace " + LogUtil.stackTraceToString(e));
        }
    }

    /**
     * In distribution mode it returns right after starting the toggle and does not dispose the
     * dialog. In bucket mode the dialog is closed first and then the selected target is read.
     * targetBucket must be set before enableBucketLogging, because the permission retry reads it.
     */
    void btnOkEvent() {
        try {
            // In distribution mode the OK button switches distribution logging on
            if (this.distributionMode) {
                toggleDistributionLogging(true);
                return;
            }
            this.dialog.dispose();
            this.targetBucket = (String) this.targetBucketCombo.getSelectedItem();
            // A null selection, such as an empty combo, means nothing is sent, and the bucket is
            // reported as not logged.
            if (this.targetBucket == null) {
                this.explorer.showStatus(this.bucketName + " has not been logged", false);
                return;
            }
            // The prefix is trimmed first, so "  logs/ " is sent as "logs/".
            boolean enabled = enableBucketLogging(this.prefixField.getText().trim(), this.targetBucket);
            if (enabled) {
                this.explorer.showStatus("Bucket logging has been enabled for " + this.bucketName, false);
                // The bucket is refreshed only after a successful send.
                this.explorer.refreshBucket(this.bucketName);
            } else {
                this.explorer.showStatus("Bucket logging has not been enabled for " + this.bucketName, false);
            }
            this.explorer.getController().progressPanel.getProgressBar().setStringPainted(false);
            this.explorer.getController().progressPanel.getProgressBar().setIndeterminate(false);
        } catch (RuntimeException e) {
            this.app.removeEntry("Mybucketlog Class: Exception in btnOkEvent() " + e.getMessage() + " Stacktrace " + LogUtil.stackTraceToString(e) + "Cause " + e.getCause());
        }
    }

    /**
     * Shows a fixed warning that source and target buckets must be in the same location. A failure
     * while showing it is only logged.
     */
    void displayErrorMessage() {
        try {
            JLabel jLabel = new JLabel("Source bucket & Target bucket must be from same location. Cross S3 location logging isn't allowed");
            JOptionPane.showMessageDialog(this.explorer.getFrame(), new Object[]{jLabel, null}, "Bucket Log", JOptionPane.WARNING_MESSAGE);
        } catch (RuntimeException e) {
            this.app.removeEntry("Mybucketlog: Exception in displayErrorMessage() " + e.getMessage() + "Stacktrace " + LogUtil.stackTraceToString(e));
        }
    }
}

/*
 * Runs license activation from the console: it asks for a trial or key-based activation and for
 * proxy settings, posts the request form to the activation server with commons-httpclient,
 * downloads the license from the URL the server returns, checks it through LicenseVerifier, then
 * posts a second confirmation request carrying the outcome. The proxy settings, and the help and
 * contact links read from the server's response headers, live in static fields that the HTTP
 * methods, the console flow and the error dialog share. initLoggers must run before the other
 * methods, since most of them log through the three loggers without a null check. A hashed marker
 * file in the temporary directory records when a trial started. Small Swing helpers size, center
 * and show an error dialog.
 */
package net.solrovex.license;

import com.lordara.main.BulkMetadataUpdater;
import com.sun.org.apache.xerces.internal.impl.dv.util.Base64;

import de.schlichtherle.license.LicenseContentException;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Point;
import java.awt.Toolkit;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.security.MessageDigest;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;

import javax.crypto.BadPaddingException;
import javax.swing.JDialog;

import net.solrovex.logging.DebugLogAppender;
import net.solrovex.logging.ErrorLogAppender;
import net.solrovex.logging.InfoLogAppender;
import net.solrovex.logging.LogSettings;
import net.solrovex.logging.MessagePanel;

import org.apache.commons.httpclient.Header;
import org.apache.commons.httpclient.HostConfiguration;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.NTCredentials;
import org.apache.commons.httpclient.NameValuePair;
import org.apache.commons.httpclient.NoHttpResponseException;
import org.apache.commons.httpclient.ProxyHost;
import org.apache.commons.httpclient.UsernamePasswordCredentials;
import org.apache.commons.httpclient.auth.AuthScope;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.log4j.Logger;

public class LicenseActivation {
    /**
     * Proxy settings read by sendActivationRequest and downloadLicense on every call, set through
     * the setters below or by promptForLicense. A null or empty host means a direct connection.
     * promptForLicense uses -1 as the port value meaning not parsed yet.
     */
    private static String proxyHost;
    private static int proxyPort;
    private static String proxyUser;
    private static String proxyPassword;
    private static String proxyDomain;

    /**
     * Links taken from the license-help-link and contactus-link headers of the most recent 200
     * response and reset to null on each such response. requestLicense prints them on failure, and
     * showErrorDialog hides a link while its value is null or empty.
     */
    static String helpUrl = null;
    static String contactUrl = null;

    /**
     * These three loggers stay null until initLoggers assigns them.
     */
    static Logger infoLogger;
    static Logger errorLogger;
    static Logger debugLogger;

    /**
     * Kept so that requestLicense can write a log header to the error log only when a failure is
     * actually being logged.
     */
    private static ErrorLogAppender errorAppender;
    /**
     * Passed with every debug progress message to LogSettings.logIfEnabled, which decides whether
     * the message is written.
     */
    static String loggingSwitch = "on";

    /**
     * Expected to run once before any activation call. Each call attaches new appender instances
     * to the three named loggers, and the logger names are the class name with an Info, Error or
     * Debug suffix.
     */
    public static void initLoggers() {
        infoLogger = Logger.getLogger(LicenseActivation.class.getName() + "Info");
        errorLogger = Logger.getLogger(LicenseActivation.class.getName() + "Error");
        debugLogger = Logger.getLogger(LicenseActivation.class.getName() + "Debug");

        InfoLogAppender infoAppender = new InfoLogAppender();
        infoLogger.addAppender(infoAppender);

        errorAppender = new ErrorLogAppender();
        errorLogger.addAppender(errorAppender);

        DebugLogAppender debugLogAppender = new DebugLogAppender();
        debugLogger.addAppender(debugLogAppender);

        // Only the debug and info logs get a header here; the error log gets its header later, in
        // requestLicense's failure path.
        LogSettings.writeLogHeader(debugLogAppender);
        LogSettings.writeLogHeader(infoAppender);
    }

    /**
     * Forwards all three arguments unchanged to LogSettings.setLogNames.
     */
    public static void logMessage(String logSwitch, String logType, String message) {
        LogSettings.setLogNames(logSwitch, logType, message);
    }

    public static void setProxyHost(String proxyHost) {
        LicenseActivation.proxyHost = proxyHost;
    }

    public static void setProxyPort(int proxyPort) {
        LicenseActivation.proxyPort = proxyPort;
    }

    public static void setProxyUser(String proxyUser) {
        LicenseActivation.proxyUser = proxyUser;
    }

    public static void setProxyPassword(String proxyPassword) {
        LicenseActivation.proxyPassword = proxyPassword;
    }

    public static void setProxyDomain(String proxyDomain) {
        LicenseActivation.proxyDomain = proxyDomain;
    }

    /**
     * @param Hashtable licParams :
     * 'email'     '- email of the user'
     * 'key'     '- license key given to the user'
     * 'machine'   '- encoded request date'
     * 'productid' '- product id for which to get license '
     * 'version'   '- product's version'
     * 'os'        '- operating system name'
     * 'instance'  '- instance for whom license is downloaded'
     * 'subproductid'  '- subproductid '
     * @param String targetFile : path of local file to where license file will be downloaded.
     */
    public static void activateLicense(Hashtable licParams, String targetFile) throws Exception {
        // If either argument is null the method returns without sending anything and without
        // throwing.
        if (licParams != null && targetFile != null) {
            int retry = 0;
            StringBuffer clientStat = new StringBuffer();
            ElapsedTimer timer = new ElapsedTimer();
            timer.start();
            Hashtable result = null;
            // The result map always holds the four keys with "" defaults, so statusCode stays ""
            // when no HTTP status came back and nstatus_code stays 0.
            result = sendActivationRequest(licParams);
            String status_code = (String) result.get("statusCode");
            Integer nstatus_code = 0;

            if (status_code != null && !status_code.equalsIgnoreCase("")) {
                nstatus_code = Integer.parseInt(status_code);
            }

            String serverMessage = (String) result.get("messageFromServer");

            String error = (String) result.get("error");

            String status = "Error";
            String message = "error in downloading.";

            // When the server sent no message, the error text takes its place, so the non-URL
            // branch below reports the request error to the user.
            if (serverMessage == null || serverMessage.equals("")) {
                serverMessage = error;
            }

            // A reply starting with "http" is taken as the license download URL. Any other reply
            // is server text, and it becomes the thrown error message.
            if (serverMessage.startsWith("http")) {
                String downloadResult;
                // There are up to three attempts in all, and retry counts the repeated ones, from
                // 0 to 2. Only a thrown failure is retried. A non-success string returned by
                // downloadLicense, such as the reply from a server that is not S3, goes straight
                // to the error branch. After the third failure, that exception's message becomes
                // downloadResult.
                try {
                    downloadResult = downloadLicense(serverMessage, targetFile);
                } catch (Throwable ex) {
                    infoLogger.info("Retring to download license");
                    try {
                        retry++;
                        downloadResult = downloadLicense(serverMessage, targetFile);
                    } catch (Throwable ex1) {
                        infoLogger.info("Retring to download license");
                        retry++;
                        try {
                            downloadResult = downloadLicense(serverMessage, targetFile);
                        } catch (Throwable t) {
                            downloadResult = t.getMessage();
                        }
                    }
                }

                // Cleared here, so the MessageFromServer field of the client status is empty on
                // every download path and never carries the URL.
                serverMessage = "";
                if (downloadResult != null && downloadResult.equalsIgnoreCase("success")) {
                    boolean ok = false;
                    try {
                        // On a valid license, the verification code goes into licParams so that
                        // the confirmation request sends it as the "vc" field.
                        ok = LicenseVerifier.isLicenseValid();
                        if (ok) {
                            licParams.put("verificationcode", LicenseVerifier.getVerificationCode());
                            status = "Success";
                            message = "downloaded and verified successfully.";
                        }
                    } catch (Throwable t) {
                        // describeError can rename a corrupt license file as a side effect, and it
                        // then returns a re-activate message.
                        String errMsg = describeError(t);
                        if (errMsg != null) {
                            message = "License is downloaded but not verified. ";
                            message = message + errMsg;
                        } else {
                            message = "License is downloaded but not verified. ";
                            message = message + t.getMessage();
                        }
                        error = message + " Cause : " + t.toString();
                        status = "Error";
                    }
                } else {
                    error = downloadResult;
                    status = "Error";
                    message = "error in downloading.";
                }
            } else {
                status = "Error";
                message = serverMessage;
            }

            timer.stop();
            long time = timer.getElapsedMillis();
            // The client status is one pipe-separated line, for example
            // "ProductId:P1|SubProductId:S1|ProductVersion:2.0|TotalTime:1850|TotalRetry:1|MessageFromServer:|Status:Success".
            clientStat.append("ProductId:" + (String) licParams.get("productid") + "|SubProductId:" + (String) licParams.get(
                    "subproductid") +
                    "|ProductVersion:" + (String) licParams.get("version") + "|" + "TotalTime:" + time + "|TotalRetry:" + retry + "|" +
                    "MessageFromServer:" + serverMessage + "|Status:" + status);
            String requestId = (String) result.get("requestId");
            // Putting these keys into licParams makes the follow-up sendActivationRequest send
            // them as the "er", "rid" and "cs" form fields. The error text is Base64-encoded
            // there.
            licParams.put("error", error);
            licParams.put("requestId", requestId);
            licParams.put("clientStatus", clientStat.toString());
            // The confirmation is sent whenever the first request got a 200, whether the download
            // succeeded or not. Its failure is only logged. This second call also replaces helpUrl
            // and contactUrl with the values from its own response headers.
            if (nstatus_code != null && nstatus_code == 200) {
                //sending verification code for downloaded or verified successfully status
                try {
                    LogSettings.logIfEnabled("Sending confirmation for " + message + " -Started", loggingSwitch, debugLogger);
                    sendActivationRequest(licParams);
                    LogSettings.logIfEnabled("Sending confirmation for " + message + " -Finished", loggingSwitch, debugLogger);
                } catch (Exception e) {
                    LicenseEntryPoint.errorLogger.error("Exception while sending verification request: " + e.toString());
                }
            }
            // The throw comes after the confirmation, so the server still hears about failures.
            // Callers receive the user-facing message, not the detailed error text.
            if (status.equalsIgnoreCase("Error")) {
                LicenseEntryPoint.debugLogger.debug("Error occurred in activation process : " + error);
                if (message == null || message.equals("")) {
                    message = "Unable to perform activation.";
                }
                throw new Exception(message);
            }
        }
    }

    /**
     * Creates the trial marker only if it is missing. The marker is named md5Hex of instance type
     * plus version, with ".bin", inside java.io.tmpdir. It holds md5Hex of the directory and file
     * name joined without a separator, and its modification time is set to the given trial start
     * date.
     */
    public static void createTrialMarker(Date date) {
        String trailDir = System.getProperty("java.io.tmpdir");
        String key = LicenseEntryPoint.getInstanceType() + LicenseEntryPoint.getCurrentVersion();
        String filePath = md5Hex(key) + ".bin";
        File trailFile = new File(trailDir + "/" + filePath);
        // An existing marker is never rewritten, so the first recorded start date is the one that
        // stays.
        if (!trailFile.exists()) {
            try {
                FileWriter fw = new FileWriter(trailFile);
                fw.write(LicenseActivation.md5Hex(trailDir + filePath));
                fw.close();
                // The modification time carries the trial start, and isTrialMarkerValid reads it
                // back.
                trailFile.setLastModified(date.getTime());
            } catch (Exception e) {
                // Failures are only printed, and the method returns normally without a marker.
                System.out.println(e.toString());
            }
        }
    }

    /**
     * Returns true only when the marker exists and the current time is at or past its modification
     * time plus the trial day count. For example, with 30 trial days, 10 days after the start diff
     * is negative and the result is false; 31 days after the start the result is true. A missing
     * file or a missing java.io.tmpdir returns false.
     */
    public static boolean isTrialMarkerValid() {
        boolean trailFileExists = false;
        String trailDir = System.getProperty("java.io.tmpdir");
        if (trailDir == null) {
            return false;
        }
        String key = LicenseEntryPoint.getInstanceType() + LicenseEntryPoint.getCurrentVersion();
        String filePath = md5Hex(key) + ".bin";
        File trailFile = new File(trailDir + "/" + filePath);
        trailFileExists = trailFile.exists();
        if (trailFileExists) {
            long modifiedTime = trailFile.lastModified();
            Calendar instance = Calendar.getInstance(Locale.ENGLISH);
            instance.setTimeInMillis(modifiedTime);
            instance.add(Calendar.DATE, LicenseEntryPoint.getNumberOfTrailDays());
            long licenseValidTo = instance.getTimeInMillis();
            long now = Calendar.getInstance(Locale.ENGLISH).getTimeInMillis();
            long diff = now - licenseValidTo;
            if (diff < 0) {
                trailFileExists = false;

            } else {
                trailFileExists = true;
            }
        }
        return trailFileExists;
    }

    /**
     * Pins the minimum, preferred and maximum size to the same dimension, so a layout manager
     * cannot stretch or shrink the component.
     */
    public static void setComponentSize(Component comp, Dimension dim) {
        comp.setMinimumSize(dim);
        comp.setPreferredSize(dim);
        comp.setMaximumSize(dim);
    }


    /**
     * Console flow. It picks trial or key activation, collects the email, the key and optional
     * proxy settings, and then hands off to requestLicense, whose result it returns. It returns
     * false without any request when the answers don't select an option.
     */
    public static boolean promptForLicense(int licenseType) {
        String option = null;
        String proxyOption = null;
        String host = null;
        String port = null;
        String user = null;
        String password = null;
        String domain = null;

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));

        // Type 2 returns true at once, without prompting and without any request.
        if (licenseType == 2) {
            return true;
        }

        try {
            // Only type 0 offers the trial first; a "no" falls through to the activation question.
            // Other types go straight to the activation question. Any answer other than yes, y, no
            // or n ends with false.
            if (licenseType == 0) {
                System.out.print("Do you want to use trial version [YES/NO] : ");
                String trialOption = in.readLine();
                if (trialOption.equalsIgnoreCase("yes") || trialOption.equalsIgnoreCase("y")) {
                    option = "trial";
                } else if (trialOption.equalsIgnoreCase("no") || trialOption.equalsIgnoreCase("n")) {

                } else {
                    System.out.println("Not a valid option.");
                    return false;
                }
            }

            if (option == null) {

                System.out.print("Do you want to activate the product [YES/NO] : ");
                String activateOption = in.readLine();
                if (activateOption.equalsIgnoreCase("yes") || activateOption.equalsIgnoreCase("y")) {
                    option = "valid";
                } else if (activateOption.equalsIgnoreCase("no") || activateOption.equalsIgnoreCase("n")) {

                } else {
                    System.out.println("Not a valid option.");
                    return false;
                }
            }
        } catch (Exception e) {

        }

        // Reaching here with no option means both answers were no, or a read failed. At end of
        // input readLine returns null, the equalsIgnoreCase call throws, and the empty catch above
        // swallows it.
        if (option == null) {
            return false;
        }
        option = option.trim();
        String email = null;
        String fileName = null;
        String location = null;
        String licenseKey = "";
        String instanceName = LicenseEntryPoint.getInstanceType();

        if (option.equalsIgnoreCase("trial")) {
            fileName = "TrialLicense.lic";
            // The trial license path is the config home, a separator, then the instance type
            // joined directly to "TrialLicense.lic". requestLicense recognizes a trial by that
            // suffix.
            location = LicenseEntryPoint.productConfigHome + File.separator + instanceName + fileName;

            System.out.print("Would you like to be notified for " + LicenseEntryPoint.getInstanceType() + " updates and new releases ? [YES/NO] : ");
            String updatesNotification = null;

            try {
                updatesNotification = in.readLine();
            } catch (Exception e) {
                updatesNotification = "";
            }

            // Only yes or y asks for an email; anything else, or a failed read, sends an empty
            // email.
            if (updatesNotification == null || !(updatesNotification.trim().equalsIgnoreCase("y") || updatesNotification.trim().equalsIgnoreCase("yes"))) {
                email = "";
            } else {
                do {
                    System.out.print("Please enter your email id : ");

                    try {
                        email = in.readLine();
                    } catch (Exception e) {
                        email = "";
                    }

                    // The loop repeats until the input contains both "@" and "." and
                    // BulkMetadataUpdater.isValidEmail accepts it.
                    if (email.indexOf("@") == -1 || email.indexOf(".") == -1) {
                        email = "";
                    }

                    if (!BulkMetadataUpdater.isValidEmail(email)) {
                        email = "";
                    }
                } while (email == null || email.equalsIgnoreCase(""));
            }


            licenseKey = "";


        } else if (option.trim().equalsIgnoreCase("valid")) {
            // The activation path checks only for "@" and "." and does not call isValidEmail.
            do {
                System.out.print("Please enter your email id : ");

                try {
                    email = in.readLine();
                } catch (Exception e) {
                    email = "";
                }

                if (email.indexOf("@") == -1 || email.indexOf(".") == -1) {
                    email = "";
                }
            } while (email == null || email.equalsIgnoreCase(""));


            String emailId = null;

            if (email != null && !email.equalsIgnoreCase("")) {
                emailId = email.replaceAll("[^a-zA-Z0-9@.]", "");
            }

            // The license file takes the cleaned local part as its name, so the example above is
            // saved as "user1a.lic". Two emails whose local parts clean to the same text share one
            // file.
            fileName = emailId.substring(0, emailId.indexOf("@")) + ".lic";
            location = LicenseEntryPoint.productConfigHome + File.separator + instanceName + fileName;

            // The loop repeats until the key is non-blank, but the key is stored untrimmed.
            do {
                System.out.print("Please enter activation key : ");

                try {
                    licenseKey = in.readLine();
                } catch (Exception e) {
                    licenseKey = "";
                }
            } while (licenseKey == null || licenseKey.trim().equalsIgnoreCase(""));

        } else {
            System.out.println("Invalid license type specified.");
            return false;
        }

        System.out.print("Do you need to set proxy setting  [YES/NO] : ");
        int proxyPort = -1;
        try {
            proxyOption = in.readLine();
        } catch (Exception e) {

        }

        // Only yes or y collects proxy settings. Otherwise the static proxy fields keep whatever
        // the setters or an earlier prompt left in them.
        if (proxyOption != null && (proxyOption.equalsIgnoreCase("yes") || proxyOption.equalsIgnoreCase("y"))) {
            do {
                try {
                    System.out.print("Please enter proxy ip : ");
                    host = in.readLine();
                } catch (Exception ex) {
                    host = "";
                }
            } while (host == null || host.equalsIgnoreCase(""));

            // The loop repeats until the port parses as an integer; a parse failure resets it to
            // -1 and asks again.
            do {
                try {
                    System.out.print("Please enter port no : ");
                    port = in.readLine();
                    if (port != null) {
                        proxyPort = Integer.parseInt(port);
                    }
                } catch (Exception ex) {
                    proxyPort = -1;
                }
            } while (proxyPort == -1);

            // If any of these reads fails, user and password become "" while domain keeps whatever
            // it held.
            try {
                System.out.print("Please enter username : ");
                user = in.readLine();

                System.out.print("Please enter password : ");
                password = in.readLine();

                System.out.print("Please enter domain : ");
                domain = in.readLine();
            } catch (Exception ex) {
                user = "";
                password = "";
            }
            infoLogger.info("Proxy settings used: Host:" + host + ", Port: " + proxyPort + ", Username: " + user + ", Password: ****" + ", Domain: " + domain);

            // These values overwrite anything set through the setters, and the later activation
            // and download requests use them.
            LicenseActivation.proxyHost = host;
            LicenseActivation.proxyPort = proxyPort;
            LicenseActivation.proxyUser = user;
            LicenseActivation.proxyPassword = password;
            LicenseActivation.proxyDomain = domain;
        }

        infoLogger.info("Email: " + email);
        infoLogger.info("key: " + licenseKey);

        infoLogger.info("Encoded Email: " + email);
        infoLogger.info("Encoded key: " + licenseKey);
        infoLogger.info("Encoding " + System.getProperty("file.encoding"));

        boolean requestSent = requestLicense(option, email, licenseKey, location);
        return requestSent;
    }


    /**
     * Builds the request parameters and runs activateLicense. It returns true only when no
     * exception occurs and LicenseVerifier then reports a valid license. It catches every
     * exception, prints it with any help and contact links, and returns false.
     */
    public static boolean requestLicense(String type, String email, String key, String location) {
        String x = null;
        // x is "Trial" only for an empty type and appears only in the progress log text.
        if (type.equalsIgnoreCase("")) {
            x = "Trial";
        }
        String version = LicenseEntryPoint.getCurrentVersion().trim();
        boolean success = false;

        String date = null;
        try {
            // The "machine" value is the current Date's toString, URL-encoded through the
            // one-argument URLEncoder.encode, which uses the platform default encoding. A failure
            // leaves it "".
            date = String.valueOf(new Date());
            date = URLEncoder.encode(date);
        } catch (Exception ex) {
            date = "";
        }


        // The OS name and version are joined with no separator and then URL-encoded.
        String osName = System.getProperty("os.name") + System.getProperty("os.version");

        if (osName == null) {
            osName = "";
        }

        osName = URLEncoder.encode(osName);

        try {

            System.out.println("Please wait...");

            LogSettings.logIfEnabled("Requesting " + x + " License -Started", loggingSwitch, debugLogger);
            String instance = LicenseEntryPoint.getInstanceType();
            instance = instance.trim();

            Hashtable licParams = new Hashtable();
            licParams.put("email", email);
            licParams.put("key", key);
            licParams.put("machine", date);
            licParams.put("productid", LicenseEntryPoint.getProductId());
            licParams.put("version", version);
            licParams.put("os", osName);
            licParams.put("instance", instance);
            licParams.put("subproductid", LicenseEntryPoint.getSubProductId());
            activateLicense(licParams, location);
            LogSettings.logIfEnabled("Requesting " + x + " License -Finished", loggingSwitch, debugLogger);

            success = LicenseVerifier.isLicenseValid();
            // A successful trial, recognized by the location suffix set in promptForLicense,
            // writes the marker here. setLastModified is not called, so its modification time is
            // the creation time, and an existing marker is left as it is.
            if (success && location.endsWith("TrialLicense.lic")) {
                //user has requested trial on client side. Create the marker file accordingly
                LicenseStatus.trialRequested = "yes";

                String trailDir = System.getProperty("java.io.tmpdir");
                String key1 = LicenseEntryPoint.getInstanceType() + LicenseEntryPoint.getCurrentVersion();
                String filePath = md5Hex(key1) + ".bin";
                File trailFile = new File(trailDir + "/" + filePath);
                if (!trailFile.exists()) {
                    FileWriter fw = new FileWriter(trailFile);
                    fw.write(LicenseActivation.md5Hex(trailDir + filePath));
                    fw.close();
                }
                LogSettings.logIfEnabled(".Bin file created successfully", loggingSwitch, debugLogger);
            }
        } catch (Exception e) {
            // This message is the user-facing text thrown by activateLicense, and the links come
            // from the last 200 response headers.
            System.out.println(e.getMessage());
            if (contactUrl != null && !contactUrl.equalsIgnoreCase("")) {
                System.out.println("Contact Us: " + contactUrl);
            }

            if (helpUrl != null && !helpUrl.equalsIgnoreCase("")) {
                System.out.println("Visit for more help: " + helpUrl);
            }

            LogSettings.writeLogHeader(errorAppender);

            errorLogger.error("Exception while downloading license " + e.getMessage());

        }
        return success;
    }


    /**
     * Posts the license form to the activation server and returns a map with statusCode,
     * messageFromServer, error and requestId. Failures are reported through the error entry rather
     * than thrown. The one exception is a 200 response with a null body, which returns null
     * instead of the map.
     */
    private static Hashtable sendActivationRequest(Hashtable licParams) {
        int retry = 0;
        HttpClient hc = null;
        Hashtable result = new Hashtable();
        // Every key starts as "", so callers can read all four entries from any returned map
        // without null checks.
        result.put("statusCode", "");
        result.put("messageFromServer", "");
        result.put("error", "");
        result.put("requestId", "");
        try {
            if (licParams == null) {
                result.put("error", "No parameters are supplied for license");
                return result;
            }

            LogSettings.logIfEnabled("Sending License Request to activation.vendor.example -Started ", loggingSwitch, debugLogger);
            String proxyHost = LicenseActivation.proxyHost;
            int proxyPort = LicenseActivation.proxyPort;
            String proxyUser = LicenseActivation.proxyUser;
            String proxyPassword = LicenseActivation.proxyPassword;
            String proxyDomain = LicenseActivation.proxyDomain;
            boolean autoDetect = false;
            // autoDetect is true whenever a host is set. It only takes effect in the else-if
            // below, which is reached when the host is set but the port is -1.
            if (proxyHost != null && !proxyHost.equalsIgnoreCase("")) {
                autoDetect = true;
            }
            hc = new HttpClient();

            infoLogger.info("Using proxy settings used: Autodetect: " + autoDetect + ", Host:" + proxyHost + ", Port: " + proxyPort + ", Username: " + proxyUser + ", Password: ****" + ", Domain: " + proxyDomain);
            try {
                HostConfiguration hostConf = hc.getHostConfiguration();
                // An explicit proxy needs both a host and a port other than -1. Credentials are
                // added only for a non-blank user. NTCredentials, with the proxy host as the
                // workstation name, are used whenever the domain is non-null, even when it is
                // empty.
                if (proxyHost != null && proxyPort != -1) {
                    hostConf.setProxy(proxyHost, proxyPort);
                    if (proxyUser != null && !proxyUser.trim().equals("")) {
                        if (proxyDomain != null) {
                            hc.getState().setProxyCredentials(new AuthScope(proxyHost, proxyPort), new NTCredentials(proxyUser, proxyPassword, proxyHost, proxyDomain));
                        } else {
                            hc.getState().setProxyCredentials(new AuthScope(proxyHost, proxyPort), new UsernamePasswordCredentials(proxyUser, proxyPassword));
                        }
                    }
                } else if (autoDetect) {
                    ProxyHost ph = null;
                    try {
                        // ProxyDetector is asked for a proxy for the host configuration's URL. Any
                        // failure, or a null result, is ignored, and the request then goes out
                        // direct.
                        ph = ProxyDetector.findProxy(new URL(hostConf.getHostURL()));
                        if (ph != null) {
                            hostConf.setProxyHost(ph);
                        }
                    } catch (Throwable t) {

                    }
                }
            } catch (Exception e) {
                errorLogger.error("Exception while setting the init proxy " + e.toString());

            }


            // verificationcode, requestId, clientStatus and error are present only on the
            // confirmation call from activateLicense. On the first call they default to "", so the
            // form sends them empty.
            String verificationCode = (String) licParams.get("verificationcode");
            if (verificationCode == null) {
                verificationCode = "";
            }

            String requestId = (String) licParams.get("requestId");
            if (requestId == null) {
                requestId = "";
            }

            String clientStatus = (String) licParams.get("clientStatus");
            if (clientStatus == null) {
                clientStatus = "";
            }

            // Non-empty error text is sent as the Base64 of its UTF-8 bytes; empty text stays
            // empty.
            String err = (String) licParams.get("error");
            if (err == null) {
                err = "";
            } else if (!err.equalsIgnoreCase("")) {
                byte[] b = err.getBytes("UTF-8");
                err = Base64.encode(b);
            }
            PostMethod pm = new PostMethod("http://activation.vendor.example/LicenseActivation.aspx");
            pm.setRequestBody(new NameValuePair[]{
                    new NameValuePair("e", (String) licParams.get("email")),
                    new NameValuePair("k", (String) licParams.get("key")),
                    new NameValuePair("m", (String) licParams.get("machine")),
                    new NameValuePair("p", (String) licParams.get("productid")),
                    new NameValuePair("v", (String) licParams.get("version")),
                    new NameValuePair("o", (String) licParams.get("os")),
                    new NameValuePair("iv", (String) licParams.get("instance")),
                    new NameValuePair("spid", (String) licParams.get("subproductid")),
                    new NameValuePair("vc", verificationCode),
                    new NameValuePair("rid", requestId),
                    new NameValuePair("er", err),
                    new NameValuePair("cs", clientStatus)});


            LogSettings.logIfEnabled("Sending http request activation.vendor.example -Started ", loggingSwitch, debugLogger);
            int statusCode = 0;
            // No response at all is reported as a network problem, with statusCode left "". Other
            // I/O failures reach the outer catch, which stores their message.
            try {
                statusCode = hc.executeMethod(pm);
            } catch (NoHttpResponseException e) {
                result.put("error", "We encountered a technical problem in network connection");
                return result;
            }

            LogSettings.logIfEnabled("Sending http request activation.vendor.example -Finished ", loggingSwitch, debugLogger);
            infoLogger.info("Response code " + statusCode + " returned");
            // The status code is recorded before branching, so a 500 or any other non-200 result
            // still carries it alongside the error.
            result.put("statusCode", Integer.toString(statusCode));
            if (statusCode == 500) {
                result.put("error", "We encountered a technical problem in network connection");
                return result;
            } else if (statusCode == 200) {
                String message = null;
                Header[] h = pm.getResponseHeaders("license-source");
                Header[] h3 = pm.getResponseHeaders("license-help-link");
                Header[] h4 = pm.getResponseHeaders("contactus-link");

                Header[] h2 = pm.getResponseHeaders("responseid-for-client");

                byte[] b = pm.getResponseBody();
                if (b == null) {
                    return null;
                }
                message = new String(b);
                // Without a license-source header, the body is logged and replaced with fixed
                // text. That text does not start with "http", so activateLicense reports it as an
                // error.
                if (h == null || h.length == 0) {
                    LogSettings.logIfEnabled("Response: " + message, loggingSwitch, debugLogger);
                    message = "Unable to connect to the internet.";
                }
                // Both links are reset on every 200 response, so links from an earlier response
                // never remain after a response that lacks the headers.
                helpUrl = null;
                if (h3 != null && h3.length > 0) {
                    helpUrl = h3[0].getValue();
                    if (helpUrl != null) {
                        helpUrl = helpUrl.trim();
                    } else {
                        helpUrl = "";
                    }
                }

                contactUrl = null;
                if (h4 != null && h4.length > 0) {
                    contactUrl = h4[0].getValue();
                    if (contactUrl != null) {
                        contactUrl = contactUrl.trim();
                    } else {
                        contactUrl = "";
                    }
                }

                // A missing responseid-for-client header leaves requestId as "". activateLicense
                // passes it back on the confirmation request.
                if (h2 != null && h2.length > 0) {
                    String requestResId = h2[0].getValue();
                    if (requestResId != null) {
                        requestResId = requestResId.trim();
                    } else {
                        requestResId = "";
                    }
                    result.put("requestId", requestResId);
                }

                pm.releaseConnection();
                LogSettings.logIfEnabled("Request sent successfully", loggingSwitch, debugLogger);

                result.put("messageFromServer", message);
            } else {
                result.put("error", "We encountered a technical problem in network connection");
                return result;
            }
        } catch (Exception ex) {
            // Any other exception stores its message, which can be null, as the error.
            result.put("error", ex.getMessage());
            return result;
        }
        finally {
            // Runs on every return path, including the early ones.
            LogSettings.logIfEnabled("Finished License Request to activation.vendor.example", loggingSwitch, debugLogger);
        }
        return result;
    }

    /**
     * Turns an exception into user-facing text. Padding and unsupported-version errors mean an old
     * or corrupt license. In that case the method tries to move the license file aside, and it
     * tells the user to re-activate when the rename succeeds.
     */
    public static String describeError(Throwable ex) {
        String message = null;
        if (ex instanceof BadPaddingException || ex instanceof UnsupportedVersionException) {
            File file = LicenseVerifier.findLicenseFile();
            // The literal placeholder stays in the message when LicenseVerifier finds no license
            // file.
            String licenseFile = "$licensefile";
            if (file != null) {
                licenseFile = file.getAbsolutePath();
            }

            Calendar cal = Calendar.getInstance();
            message = "Either the the copy of license is from older version or is a corrupted license !" +
                    "\nPlease rename the " + licenseFile + " to " + licenseFile +
                    ".$yyyymmdd and \ntry activating the new version again.";
            // The new name has the form "name_old_second.day.month.year", with 1 added to
            // Calendar.MONTH because it counts months from zero. The rename is attempted only when
            // a file was found.
            boolean success = file != null && file.renameTo(new File(file.getParent(),
                    file.getName() + "_old_" + cal.get(Calendar.SECOND) + "." + cal.get(Calendar.DAY_OF_MONTH) + "." + (cal.get(Calendar.MONTH) + 1) + "." + cal.get(Calendar.YEAR)));

            if (success) {
                message = "Either the copy of license is from older version or is a corrupted license !" +
                        "\nPlease re-activate.";
            }

        } else if (ex instanceof UnknownHostException) {
            message = "Activation process could not complete ! This may be temporary internet problem. Please try again.";
        } else if (ex instanceof LicenseContentException) {
            message = ex.getLocalizedMessage();
        } else {
            message = ex.getMessage();
        }

        // A null message falls back to text built from the exception's toString and is logged as
        // an error. Otherwise the exception is logged at debug level.
        if (message == null) {
            errorLogger.error("Exception: " + ex.toString());
            message = "No any message associated with exception: " + String.valueOf(ex.toString());
        } else {
            debugLogger.debug("Exception occurred : " + ex.toString());
        }
        return message;
    }

    /**
     * Returns the MD5 of the value's ISO-8859-1 bytes as an unsigned number in base 32. Leading
     * zero digits are dropped, so the length varies, up to 26 characters. A null value, or any
     * other failure, returns null.
     */
    public static String md5Hex(String value) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(value.getBytes("8859_1"));
            BigInteger i = new BigInteger(1, md.digest());
            String s = i.toString(32);
            return s;
        } catch (Exception e) {
            return null;
        }

    }

    /**
     * Returns the top-left point that centers a box on the default screen. For example, a 1920 by
     * 1080 screen and a 550 by 210 box give (685, 435). A box larger than the screen gets negative
     * coordinates.
     */
    public static Point centeredPoint(int width, int height) {
        Toolkit tk = Toolkit.getDefaultToolkit();
        Dimension screenSize = tk.getScreenSize();
        int screenWidth = screenSize.width;
        int screenHeight = screenSize.height;
        int startX = (screenWidth - width) / 2;
        int startY = (screenHeight - height) / 2;
        return new Point(startX, startY);
    }


    /**
     * Downloads the license URL and writes the body to filePath, but only when the response comes
     * from S3. It returns "Success" on that path. It returns an explanatory message, without
     * throwing, when the server is not S3. It wraps every thrown failure into an Exception whose
     * text comes from describeError.
     */
    private static String downloadLicense(String url, String filePath) throws Exception {
        String message = null;
        FileOutputStream fos = null;

        LogSettings.logIfEnabled("Downloading License - Started", loggingSwitch, debugLogger);
        try {
            String proxyHost = LicenseActivation.proxyHost;
            int proxyPort = LicenseActivation.proxyPort;
            String proxyUser = LicenseActivation.proxyUser;
            String proxyPassword = LicenseActivation.proxyPassword;
            String proxyDomain = LicenseActivation.proxyDomain;

            HttpClient hc = new HttpClient();

            HostConfiguration hc1 = new HostConfiguration();
            // With a proxy host set, the configuration targets the S3 host over https on port 443
            // through that proxy. The same configuration object is passed to executeMethod either
            // way.
            if (proxyHost != null && !proxyHost.equalsIgnoreCase("")) {
                hc1.setHost("s3.amazonaws.com", 443, "https");
                hc1.setProxy(proxyHost, proxyPort);
                hc.setHostConfiguration(hc1);
            }

            // The credentials provider is installed whenever a user is set, independent of whether
            // a proxy host is set.
            if (proxyUser != null && !proxyUser.equalsIgnoreCase("")) {
                ProxyCredentialsProvider cp = new ProxyCredentialsProvider(proxyUser, proxyPassword, proxyDomain, proxyHost);
                hc.getParams().setParameter("http.authentication.credential-provider", cp);
            }

            GetMethod getMethod = new GetMethod(url);

            LogSettings.logIfEnabled("Sending http request for license downloading - Started", loggingSwitch, debugLogger);
            int statusCode = hc.executeMethod(hc1, getMethod);
            LogSettings.logIfEnabled("Sending http request for license downloading - Finished", loggingSwitch, debugLogger);
            infoLogger.info("Response code " + statusCode + " returned while downloading license");
            if (statusCode == 500) {
                infoLogger.info("Problem with network connection");
                System.out.println("We encountered a technical problem in network connection");
                throw new Exception("We encountered a technical problem in network connection");
            } else if (statusCode == 200) {
                Header h = getMethod.getResponseHeader("Server");
                String header_value = null;
                if (h != null) {
                    header_value = h.getValue();
                }
                // Only a Server header equal to "AmazonS3", ignoring case, lets the body be saved.
                // Anything else, such as a proxy or firewall page, comes back as a message that
                // includes the body.
                if (header_value != null && header_value.equalsIgnoreCase("AmazonS3")) {
                    LogSettings.logIfEnabled("Saving licensing at local filesystem - started", loggingSwitch, debugLogger);
                    // The target file is created or overwritten with the whole response body.
                    fos = new FileOutputStream(filePath);
                    fos.write(getMethod.getResponseBody());
                    fos.close();
                    getMethod.releaseConnection();
                    LogSettings.logIfEnabled("Saving licensing at local filesystem - finished", loggingSwitch, debugLogger);
                    infoLogger.info("License downloaded successfully.");
                    LogSettings.logIfEnabled("Downloaded License - Successfully", loggingSwitch, debugLogger);
                    message = "Success";
                } else {
                    message = "We could not connect to AmazonS3 to download license. May be your Firewall or Proxy settings restricting us to connect. We got the following response... " + "\n" + getMethod.getResponseBodyAsString();
                }
            } else {
                infoLogger.info("Problem with network connection");
                System.out.println("We encountered a technical problem in network connection");
                throw new Exception("We encountered a technical problem in network connection");
            }
        } catch (Throwable ex) {
            // Every Throwable, including the network exceptions thrown just above, ends up here
            // and is rethrown as a plain Exception. That is what activateLicense's retry loop
            // catches.
            errorLogger.error("Exception while downloading license " + ex.getMessage());
            message = describeError(ex);
            throw new Exception("Exception while downloading license " + message);
        }
        return message;
    }

    /**
     * A null or empty expected value matches anything. Otherwise the comparison is exact and
     * case-sensitive, and returned must then be non-null.
     */
    public static boolean matchesExpected(String returned, String expected) {
        if (expected == null || expected.equalsIgnoreCase("")) {
            return true;
        }
        return (returned.equals(expected));
    }

    /**
     * Compares the two versions up to two characters past the first dot and returns true when
     * those prefixes are equal, ignoring case. The variable name notwithstanding, true means the
     * two versions share that prefix.
     */
    public static boolean sameMajorMinorVersion(String oldVersion, String newVersion) {
        LogSettings.logIfEnabled("Checking version of application -Started", loggingSwitch, debugLogger);

        boolean hadUpgrade = false;
        // For example, "5.12.3" gives "5.12" and "5.1.0" gives "5.1.", so they differ. With no
        // dot, indexOf returns -1 and the prefix is the first two characters. A string shorter
        // than the computed end throws StringIndexOutOfBoundsException.
        String one = oldVersion.substring(0, oldVersion.indexOf(".") + 3);
        String two = newVersion.substring(0, newVersion.indexOf(".") + 3);
        if (one.equalsIgnoreCase(two)) {
            hadUpgrade = true;
        }
        LogSettings.logIfEnabled("Checking version of application -Finished", loggingSwitch, debugLogger);
        return hadUpgrade;
    }

    /**
     * Shows a modal error dialog with an icon, the message and optional Contact Us and More Help
     * links, placed by GridBagLayout. Only RuntimeExceptions raised while building it are caught,
     * and they are logged.
     */
    public static void showErrorDialog(javax.swing.JDialog owner, String message) {

        try {
            if (debugLogger != null) {
                debugLogger.info(message);
            }

            GridBagLayout layout = null;
            GridBagConstraints layoutconst = new GridBagConstraints();
            JDialog dialog;
            dialog = new javax.swing.JDialog(owner);

            layout = new GridBagLayout();
            dialog.setLayout(layout);
            dialog.getContentPane();

            // The icon is loaded from the classpath resource path shown.
            java.net.URL url = LicenseActivation.class.getResource("/images/errorinfo.png");
            javax.swing.JLabel iconLabel = new javax.swing.JLabel("", new javax.swing.ImageIcon(url), javax.swing.SwingUtilities.LEFT);

            javax.swing.JLabel l = new javax.swing.JLabel();

            javax.swing.JTextArea area = new javax.swing.JTextArea(message);
            area.setWrapStyleWord(true);
            area.setLineWrap(true);
            area.setEditable(false);
            area.setBackground(iconLabel.getBackground());
            area.setFont(l.getFont());

            javax.swing.JScrollPane scrollPane = new javax.swing.JScrollPane();
            scrollPane.setBorder(null);

            scrollPane.setViewportView(area);
            scrollPane.setFont(l.getFont());

            // The message is displayed through MessagePanel, which is the component added to the
            // dialog.
            MessagePanel panel = new MessagePanel(null);
            panel.addMessage(message);

            javax.swing.JButton okButton = null;
            org.jdesktop.swingx.JXHyperlink jHelpLink = null;
            org.jdesktop.swingx.JXHyperlink jContactLink = null;

            jHelpLink = new org.jdesktop.swingx.JXHyperlink();
            jHelpLink.setText("More Help");

            jContactLink = new org.jdesktop.swingx.JXHyperlink();
            jContactLink.setText("Contact Us");

            okButton = new javax.swing.JButton("OK");
            okButton.setPreferredSize(new Dimension(70, 23));

            //Apply Constraints...
            layoutconst.fill = GridBagConstraints.BOTH;
            layoutconst.gridwidth = 1;
            layoutconst.gridheight = 1;
            layoutconst.weightx = 0;
            layoutconst.weighty = 0;
            layoutconst.insets = new java.awt.Insets(10, 10, 5, 5);
            dialog.add(iconLabel, layoutconst);

            layoutconst.fill = GridBagConstraints.BOTH;
            // REMAINDER makes the message panel end the first row, so the links and the button
            // start a second row.
            layoutconst.gridwidth = GridBagConstraints.REMAINDER;
            layoutconst.gridheight = 1;
            layoutconst.weightx = 1;
            layoutconst.weighty = 1;
            layoutconst.anchor = GridBagConstraints.CENTER;
            layoutconst.insets = new java.awt.Insets(10, 10, 5, 10);
            dialog.add(panel, layoutconst);

            layoutconst.fill = GridBagConstraints.HORIZONTAL;
            layoutconst.gridwidth = 1;
            layoutconst.gridheight = 1;
            layoutconst.weightx = 0;
            layoutconst.weighty = 0;
            layoutconst.insets = new java.awt.Insets(5, 10, 10, 5);
            dialog.add(jContactLink, layoutconst);


            layoutconst.insets = new java.awt.Insets(5, 5, 5, 5);
            dialog.add(javax.swing.Box.createHorizontalStrut(5), layoutconst);

            layoutconst.fill = GridBagConstraints.HORIZONTAL;
            layoutconst.gridwidth = 1;
            layoutconst.gridheight = 1;
            layoutconst.weightx = 0;
            layoutconst.weighty = 0;
            layoutconst.insets = new java.awt.Insets(5, 5, 10, 10);
            dialog.add(jHelpLink, layoutconst);

            layoutconst.fill = GridBagConstraints.NONE;
            layoutconst.gridwidth = 1;
            layoutconst.gridheight = 1;
            // Horizontal weight 1 lets the OK button's cell take the spare width, and the EAST
            // anchor keeps the button at the right edge.
            layoutconst.weightx = 1;
            layoutconst.weighty = 0;
            layoutconst.anchor = GridBagConstraints.EAST;
            layoutconst.insets = new java.awt.Insets(5, 5, 10, 10);
            dialog.add(okButton, layoutconst);


            dialog.setDefaultCloseOperation(javax.swing.JDialog.DISPOSE_ON_CLOSE);
            okButton.addActionListener(new CloseDialogListener(dialog));
            jHelpLink.addActionListener(new HelpUrlListener());
            jContactLink.addActionListener(new ContactUrlListener());

            // Each link is hidden while its URL, from the last activation response, is null or
            // empty.
            if (contactUrl == null || contactUrl.equalsIgnoreCase("")) {
                jContactLink.setVisible(false);
            }

            if (helpUrl == null || helpUrl.equalsIgnoreCase("")) {
                jHelpLink.setVisible(false);
            }

            dialog.setTitle("Error Dialog");
            int width = 550;
            dialog.setMaximumSize(new Dimension(width, 250));
            dialog.setMinimumSize(new Dimension(100, 50));
            // The height is estimated at 50 characters per line and 35 pixels per line, then
            // clamped. For example, 120 characters gives 3 lines and 105 pixels, raised to 210;
            // 300 characters gives 7 lines and 245 pixels, kept as it is; 500 characters gives 11
            // lines and 385 pixels, set to 360.
            int lineCount = message.length() / 50;
            lineCount = lineCount + 1;
            if (lineCount <= 0) {
                lineCount = 1;
            }
            int lineHeight = 35;
            int height = lineCount * lineHeight;
            if (height > 300) {
                height = 360;
            } else if (height < 150) {
                height = 210;
            }
            dialog.setPreferredSize(new Dimension(width, height));
            dialog.validate();
            dialog.pack();
            // Because the dialog is modal, setVisible below blocks the calling thread until the
            // dialog is closed.
            dialog.setModal(true);
            // The dialog is centered on the owner when there is one and on the screen otherwise,
            // which uses the packed size.
            if (owner != null) {
                dialog.setLocationRelativeTo(owner);
            } else {
                dialog.setLocation(centeredPoint(dialog.getWidth(), dialog.getHeight()));
            }
            dialog.setVisible(true);
        } catch (RuntimeException re) {
            errorLogger.error("Exception while showing errorpanel " + re.toString());
        }
    }

    /**
     * Returns true only when the ".id" file named by licenseFileName exists in the config home and
     * is not empty.
     */
    public static boolean licenseFileExists() {
        boolean exists = false;
        String fileName = "";
        // This expression matches licenseFileName exactly, so the two must change together or they
        // will point at different files.
        fileName = md5Hex(LicenseEntryPoint.getProductName() + " Team Edtion") + ".id";
        String trialLicLoc = LicenseEntryPoint.productConfigHome + File.separator + fileName;
        File trialLic = new File(trialLicLoc);

        exists = trialLic.exists() && (trialLic.length() > 0);
        return exists;
    }

    public static String licenseFileName() {
        // The name is md5Hex of the product name plus the fixed suffix, and the ".id" extension is
        // appended.
        return md5Hex(LicenseEntryPoint.getProductName() + " Team Edtion") + ".id";
    }

}

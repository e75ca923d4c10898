/*
 * Holds process-wide static configuration and runs the license check. Host code first fills the
 * static fields through the setters, then calls checkLicense for the dialog-based flow or
 * checkLiteLicense for the console flow. Each check validates the settings, resolves the config
 * and temp home directories and publishes them as system properties, attaches the log appenders,
 * and asks LicenseVerifier whether the license is valid. Missing, expired or failing licenses then
 * go to LicenseDialog or to LicenseActivation prompts. All state is static and shared with the
 * dialog and listener classes, so every setter must run before either check.
 */
package net.solrovex.license;

import com.centerkey.utils.BareBonesBrowserLaunch;

import de.schlichtherle.license.LicenseContentException;
import de.schlichtherle.license.NoLicenseInstalledException;

import java.awt.Color;
import java.awt.Font;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.Properties;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

import net.solrovex.logging.DebugLogAppender;
import net.solrovex.logging.ErrorLogAppender;
import net.solrovex.logging.InfoLogAppender;
import net.solrovex.logging.LogSettings;

import org.apache.commons.io.FileUtils;
import org.apache.log4j.Logger;

public class LicenseEntryPoint
{

    /**
     * Starts empty, and validateSettings rejects empty, so setCurrentVersion must be called before
     * a check.
     */
    private static String currentVersion = "";

    /**
     * Required by validateSettings; the value "16" also switches the expired-license handling in
     * both check paths.
     */
    private static String productId = "";

    public static String getSubProductId()
    {
	return subProductId;
    }

    /**
     * Package-private so the dialog classes can read it; it names the hidden config and temp
     * folders and is written to the logs.
     */
    static String productName = "";

    /**
     * Filled through the package-private setter and reported in the lite path once a non-trial
     * license passes.
     */
    private static String licensedTo;

    /**
     * Owner for every message box and LicenseDialog created here; verifyLicense disposes whatever
     * frame is held here when it finishes.
     */
    private static JFrame parentWindow;

    /**
     * Passed to LogSettings.logIfEnabled with each start, finish and failure debug message;
     * nothing in this class changes it.
     */
    private static String logMode = "on";

    /**
     * Name of the system property that initializeProperties sets to the resolved config home;
     * validateSettings rejects null or empty.
     */
    private static String configPropertyName;

    /**
     * Name of the system property that receives the resolved temp home; it is checked together
     * with configPropertyName.
     */
    private static String tempPropertyName;

    /**
     * File name inside the config home; when that file exists and is hidden or read-only, both
     * homes move to the temp directory.
     */
    private static String productConfigName;

    /**
     * Kept in a field after loadLoggers attaches it to errorLogger.
     */
    private static ErrorLogAppender errorAppender;

    private static String productType;

    private static String subProductId;

    private static ImageIcon imageLogo;

    private static ImageIcon lowerImageLogo;

    /**
     * Must be non-empty for validateSettings to pass.
     */
    private static String instanceType = "";

    /**
     * Used only when auto handling is on and the team-edition license file exists; verifyLicense
     * creates and stores a SimpleTeamEditionLogin when this is null.
     */
    private static WindowValidator teamEditionHandler;

    private static boolean autoHandleTeamEdition = false;

    /**
     * Empty means not yet resolved; init.properties can set it first, and initializeProperties
     * fills it otherwise.
     */
    public static String productConfigHome = "";

    /**
     * Null until init.properties or the OS default sets it; it also serves as the log directory.
     */
    public static String productTempHome;

    /**
     * Read by BuyPageLinkListener on every click; null or empty disables the buy link.
     */
    static String buyPageUrl;

    /**
     * Read only for the remaining-trial message in the lite path.
     */
    static int trialDays;

    static String helpPageUrl;

    /**
     * Defaults to 30 days; verifyLicense backdates the trial marker by this many days when a
     * license has expired.
     */
    private static int numberOfTrailDays = 30;

    /**
     * These three loggers stay null until loadLoggers runs; both checks call it before logging
     * anything.
     */
    static Logger errorLogger = null;

    static Logger infoLogger;

    static Logger debugLogger;

    static
    {
	// Default owner frame, so dialogs have a parent even when the host never calls
	// setParentWindow.
	parentWindow = new JFrame();
	parentWindow.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
	// Set during class initialization, so parsers later created through the JAXP factory lookup
	// anywhere in this JVM use the Xerces implementations.
	System.setProperty("javax.xml.parsers.DocumentBuilderFactory", "org.apache.xerces.jaxp.DocumentBuilderFactoryImpl");
	System.setProperty("javax.xml.parsers.SAXParserFactory", "org.apache.xerces.jaxp.SAXParserFactoryImpl");
    }

    public static int getNumberOfTrailDays()
    {
	return numberOfTrailDays;
    }

    public static void setNumberOfTrailDays(final int numberOfTrailDays)
    {
	LicenseEntryPoint.numberOfTrailDays = numberOfTrailDays;
    }

    /**
     * Turns on the team-edition branch of verifyLicense; that branch still also requires the
     * license file to exist.
     */
    public static void setAutoHandleTEAuthentication(final boolean value)
    {
	LicenseEntryPoint.autoHandleTeamEdition = value;
    }

    public static boolean getAutoHandleTEAuthentication()
    {
	return LicenseEntryPoint.autoHandleTeamEdition;
    }

    /**
     * Replaces the validator used for team-edition login; null makes verifyLicense fall back to
     * SimpleTeamEditionLogin.
     */
    public static void setLoginToTeamEditionHandler(final WindowValidator loginToTeamEditionHandler)
    {
	LicenseEntryPoint.teamEditionHandler = loginToTeamEditionHandler;
    }

    public static WindowValidator getLoginToTeamEditionHandler()
    {
	return LicenseEntryPoint.teamEditionHandler;
    }

    public static void setSubProductId(final String subProductId)
    {
	LicenseEntryPoint.subProductId = subProductId;
    }

    public static void setImageLogo(final ImageIcon imgLogo, final ImageIcon lowerimgLogo, final ImageIcon productIcon)
    {
	LicenseEntryPoint.imageLogo = imgLogo;
	LicenseEntryPoint.lowerImageLogo = lowerimgLogo;
	// The product icon is applied only when both it and the current frame are non-null; a frame
	// set later through setParentWindow does not receive it.
	if (productIcon != null && LicenseEntryPoint.parentWindow != null)
	    LicenseEntryPoint.parentWindow.setIconImage(productIcon.getImage());
    }

    public static void setBuyPageUrl(final String buyNow)
    {
	LicenseEntryPoint.buyPageUrl = buyNow;
    }

    public static void setHelpPageUrl(final String helpPage)
    {
	LicenseEntryPoint.helpPageUrl = helpPage;
    }

    public static String getConfigPropertyName()
    {
	return LicenseEntryPoint.configPropertyName;
    }

    public static String getTempPropertyName()
    {
	return LicenseEntryPoint.tempPropertyName;
    }

    public static ImageIcon getImageLogo()
    {
	return LicenseEntryPoint.imageLogo;
    }

    public static ImageIcon getLowerImageLogo()
    {
	return LicenseEntryPoint.lowerImageLogo;
    }

    public static void setCurrentVersion(final String currentVersion)
    {
	LicenseEntryPoint.currentVersion = currentVersion;
	LogSettings.setVersions(currentVersion, LicenseEntryPoint.currentVersion);
    }

    public static void setConfigPropertyName(final String configPropertyName)
    {
	LicenseEntryPoint.configPropertyName = configPropertyName;
    }

    public static void setTempPropertyName(final String tempPropertyName)
    {
	LicenseEntryPoint.tempPropertyName = tempPropertyName;
    }

    public static void setInstanceType(final String instanceType)
    {
	LicenseEntryPoint.instanceType = instanceType;
    }

    public static String getInstanceType()
    {
	return LicenseEntryPoint.instanceType;
    }

    /**
     * Delegates to LicenseVerifier; the checks compare this value with "Trial".
     */
    public static String getLicenseType()
    {
	return LicenseVerifier.getUserType();
    }

    public static void setProductId(final String productId)
    {
	LicenseEntryPoint.productId = productId;
    }

    static void setProductType(final String productType)
    {
	LicenseEntryPoint.productType = productType;
    }

    public static String getProductType()
    {
	return LicenseEntryPoint.productType;
    }

    static void setLicensedTo(final String licensedTo)
    {
	LicenseEntryPoint.licensedTo = licensedTo;
    }

    public static String getLicensedTo()
    {
	return LicenseEntryPoint.licensedTo;
    }

    /**
     * The supplied frame replaces the default frame and becomes the owner that verifyLicense
     * disposes at the end.
     */
    public static void setParentWindow(final JFrame parentFrame)
    {
	LicenseEntryPoint.parentWindow = parentFrame;
    }

    public static void setProductName(final String productName)
    {
	// The name is also forwarded to LogSettings.setCopyright.
	LicenseEntryPoint.productName = productName;
	LogSettings.setCopyright(productName);
    }

    public static void setProductConfigName(final String productConfigName)
    {
	LicenseEntryPoint.productConfigName = productConfigName;
    }

    /**
     * Treats each file on its own: error logs are deleted regardless of age, and other logs only
     * when older than the cutoff. IOException and RuntimeException are caught per file, so one
     * locked file does not stop the rest. A null array, which listFiles returns when the folder is
     * missing, does nothing.
     */
    private static void deleteOldLogFiles(final File[] logFiles)
    {
	if (logFiles == null)
	    return;
	for (int i = 0; i < logFiles.length; i++)
	{
	    try
	    {
		// Delete error logs.
		if (logFiles[i].getName().toLowerCase(Locale.ENGLISH).contains("error"))
		    FileUtils.forceDelete(logFiles[i]);
		// Delete all log files which are older than one day.
		// This will not delete error log files.
		else
		{
		    final File logFile = logFiles[i];

		    boolean forceDelete = false;
		    if (logFile.exists())
		    {
			// The cutoff is now minus one calendar day. Example: at 10:00 a log last modified
			// yesterday at 09:59 is deleted, and one modified at 10:01 is kept.
			final Calendar cal = Calendar.getInstance();
			cal.add(Calendar.DATE, -1);
			final Date oldestFileDate = cal.getTime();
			forceDelete = FileUtils.isFileOlder(logFile, oldestFileDate);
		    }
		    if (forceDelete)
			FileUtils.forceDelete(logFiles[i]);
		}
	    }
	    catch (final IOException e)
	    {
	    }
	    catch (final RuntimeException re)
	    {
	    }

	}
    }

    /**
     * Resolves the two homes in a fixed order. init.properties overrides come first, then OS
     * defaults fill any home still empty. A hidden or read-only config file, or a config home that
     * fails the write probe, moves both homes to java.io.tmpdir. The results are then published as
     * system properties and old logs are purged. A RuntimeException at any step is printed and
     * ends the method, leaving whatever fields were already set.
     */
    public static void initializeProperties()
    {
	try
	{
	    // initialize these log directors location
	    String lConfigHome = null;
	    String lTempHome = null;
	    // Used only for paths that come from init.properties; the later fallbacks append
	    // productName directly.
	    String appTempName = LicenseEntryPoint.productName;
	    if (appTempName == null || appTempName.equals(""))
		appTempName = "Solrovex";
	    // check if init.properties file available at current location
	    final File lInitProps = new File("init.properties");
	    if (lInitProps.exists())
	    {
		List<String> lPropList = null;
		try
		{
		    lPropList = FileUtils.readLines(lInitProps);
		}
		catch (final Exception lExp)
		{

		}
		if (lPropList != null)
		{
		    for (final String lPropStr : lPropList)
		    {
			if (lPropStr != null)
			{
			    // Only lines with exactly one "=" are considered, so "a=b=c" is skipped, and
			    // "user.dir=" is skipped because split drops the trailing empty part. Example:
			    // "user.dir=%HOME%" with HOME set to /home/u and product Foo gives /home/u/.Foo.
			    final String[] lProps = lPropStr.split("=");
			    if (lProps != null && lProps.length == 2)
			    {
				if (lProps[0].equalsIgnoreCase("user.dir") || lProps[1].equalsIgnoreCase(lPropStr))
				{
				    String lHomePath = null;
				    final String lPropName = lProps[1].replace("%", "");
				    try
				    {
					lHomePath = System.getenv(lPropName) + File.separator + "." + appTempName;
				    }
				    catch (final NullPointerException npe)
				    {
					lHomePath = "./";
				    }
				    LicenseEntryPoint.productConfigHome = lHomePath;
				}
				else if (lProps[0].equalsIgnoreCase("temp.dir") || lProps[1].equalsIgnoreCase(lPropStr))
				{
				    String lHomePath = null;
				    final String lPropName = lProps[1].replace("%", "");
				    try
				    {
					lHomePath = System.getenv(lPropName) + File.separator + "." + appTempName;
				    }
				    catch (final NullPointerException npe)
				    {
					lHomePath = "./";
				    }
				    LicenseEntryPoint.productTempHome = lHomePath;
				}
			    }
			}
		    }
		}
	    }
	    // Runs only when init.properties set nothing. When os.name contains MAC or OSX in any
	    // case, the home is user.home plus "." plus productName; elsewhere it is "./". If
	    // user.home is null or empty, the field stays empty.
	    if (LicenseEntryPoint.productConfigHome == null || LicenseEntryPoint.productConfigHome.equalsIgnoreCase(""))
		if (System.getProperty("os.name").toUpperCase().indexOf("MAC") != -1 || System.getProperty("os.name").toUpperCase().indexOf("OSX") != -1)
		{

		    lConfigHome = System.getProperty("user.home");

		    if (lConfigHome != null && !"".equalsIgnoreCase(lConfigHome))
			LicenseEntryPoint.productConfigHome = lConfigHome + File.separator + "." + LicenseEntryPoint.productName;
		}
		else
		    LicenseEntryPoint.productConfigHome = "./";
	    // Same rule for the temp home, using java.io.tmpdir instead of user.home.
	    if (LicenseEntryPoint.productTempHome == null || LicenseEntryPoint.productTempHome.equalsIgnoreCase(""))
		if (System.getProperty("os.name").toUpperCase().indexOf("MAC") != -1 || System.getProperty("os.name").toUpperCase().indexOf("OSX") != -1)
		{
		    lTempHome = System.getProperty("java.io.tmpdir");
		    if (lTempHome != null && !"".equalsIgnoreCase(lTempHome))
			LicenseEntryPoint.productTempHome = lTempHome + File.separator + "." + LicenseEntryPoint.productName;
		}
		else
		    LicenseEntryPoint.productTempHome = "./";

	    // Fall back to the temp directory when the config file is hidden or read-only
	    if (LicenseEntryPoint.productConfigName != null)
	    {
		// A missing config file does not trigger the fallback; both homes move together, so config
		// and logs stay in the same place.
		final String configFileStr = LicenseEntryPoint.productConfigHome + File.separator + LicenseEntryPoint.productConfigName;

		if (new File(configFileStr).exists())
		    if (new File(configFileStr).isHidden() || !new File(configFileStr).canWrite())
		    {
			LicenseEntryPoint.productConfigHome = System.getProperty("java.io.tmpdir") + File.separator + "." + LicenseEntryPoint.productName;
			LicenseEntryPoint.productTempHome = System.getProperty("java.io.tmpdir") + File.separator + "." + LicenseEntryPoint.productName;
		    }
	    }

	    // The folder is created before the probe, so createNewFile can succeed on a first run.
	    File directory = new File(LicenseEntryPoint.productConfigHome);
	    if (!directory.exists())
		directory.mkdirs();
	    // Writability is proven by creating and then deleting a probe file; an IOException or
	    // SecurityException counts as not writable.
	    final File tempFile = new File(LicenseEntryPoint.productConfigHome, "TempCheckWrite");
	    boolean wirteable = false;
	    try
	    {
		wirteable = tempFile.createNewFile();
		FileUtils.forceDelete(tempFile);
	    }
	    catch (final IOException e)
	    {
		wirteable = false;
	    }
	    catch (final SecurityException se)
	    {
		wirteable = false;
	    }
	    if (!wirteable)
	    {
		LicenseEntryPoint.productConfigHome = System.getProperty("java.io.tmpdir") + File.separator + "." + LicenseEntryPoint.productName;
		LicenseEntryPoint.productTempHome = System.getProperty("java.io.tmpdir") + File.separator + "." + LicenseEntryPoint.productName;
	    }

	    // Both property names were checked non-empty by validateSettings, which each check runs
	    // before this method.
	    System.setProperty(LicenseEntryPoint.configPropertyName, LicenseEntryPoint.productConfigHome);
	    System.setProperty(LicenseEntryPoint.tempPropertyName, LicenseEntryPoint.productTempHome);

	    LogSettings.setLogDirectory(LicenseEntryPoint.productTempHome);

	    // A second mkdirs is needed because the config home may have moved to the temp directory
	    // after the first one.
	    directory = new File(LicenseEntryPoint.productConfigHome);
	    if (!directory.exists())
		directory.mkdirs();

	    // Only files accepted by LogFileFilter inside the Logs folder of the temp home are passed
	    // on for deletion.
	    final File logsDirectory = new File(LicenseEntryPoint.productTempHome, "Logs");
	    // Delete error logs and log files older than one day.
	    deleteOldLogFiles(logsDirectory.listFiles(new LogFileFilter()));
	}
	catch (final RuntimeException re)
	{
	    System.out.println(re.toString());
	}
    }

    public static String getProductId()
    {
	return LicenseEntryPoint.productId;
    }

    public static String getProductName()
    {
	return LicenseEntryPoint.productName;
    }

    public static String getCurrentVersion()
    {
	return LicenseEntryPoint.currentVersion;
    }

    /**
     * Builds three log4j loggers named after this class with an Info, Error or Debug suffix, and
     * gives each its own appender. Log headers go only to the debug and info appenders. System
     * details are written before LicenseActivation sets up its own loggers.
     */
    public static void loadLoggers()
    {
	LicenseEntryPoint.infoLogger = Logger.getLogger(LicenseEntryPoint.class.getName() + "Info");

	LicenseEntryPoint.errorLogger = Logger.getLogger(LicenseEntryPoint.class.getName() + "Error");

	LicenseEntryPoint.debugLogger = Logger.getLogger(LicenseEntryPoint.class.getName() + "Debug");

	InfoLogAppender infoAppender = new InfoLogAppender();
	LicenseEntryPoint.infoLogger.addAppender(infoAppender);

	LicenseEntryPoint.errorAppender = new ErrorLogAppender();
	LicenseEntryPoint.errorLogger.addAppender(LicenseEntryPoint.errorAppender);

	DebugLogAppender debugAppender = new DebugLogAppender();
	LicenseEntryPoint.debugLogger.addAppender(debugAppender);

	LogSettings.writeLogHeader(debugAppender);
	LogSettings.writeLogHeader(infoAppender);

	logSystemInfo();

	LicenseActivation.initLoggers();

	LicenseEntryPoint.infoLogger.info(LicenseEntryPoint.productName + ".home: " + LicenseEntryPoint.configPropertyName);
    }

    public static void setLogsName(final String Version, final String productName, final String productId)
    {
	LicenseActivation.logMessage(Version, productName, productId);
    }

    public static boolean checkLiteLicense()
    {
	return verifyLiteLicense();
    }

    public static boolean checkLicense()
    {
	return verifyLicense();
    }

    /**
     * Console flow: settings problems and license messages are printed to standard output instead
     * of shown in dialogs. Example: with no license installed and a valid trial marker,
     * promptForLicense(1) decides the result; without the marker, promptForLicense(0) decides it.
     */
    private static boolean verifyLiteLicense()
    {
	if (!validateSettings(true))
	    return false;

	initializeProperties();

	loadLoggers();

	boolean entryCheck;
	LicenseEntryPoint.infoLogger.info(LicenseEntryPoint.configPropertyName + " : " + LicenseEntryPoint.productConfigHome);
	LicenseEntryPoint.infoLogger.info(LicenseEntryPoint.tempPropertyName + " : " + LicenseEntryPoint.productTempHome);
	LogSettings.logIfEnabled("Checking lite license -Started", LicenseEntryPoint.logMode, LicenseEntryPoint.debugLogger);
	try
	{
	    entryCheck = LicenseVerifier.isLicenseValid();
	}
	catch (final NoLicenseInstalledException nlex)
	{
	    LicenseEntryPoint.infoLogger.info(nlex.getMessage());
	    System.out.println(nlex.getMessage());
	    final boolean trialMarkerValid = LicenseActivation.isTrialMarkerValid();
	    if (trialMarkerValid)
		entryCheck = LicenseActivation.promptForLicense(1);
	    else
		entryCheck = LicenseActivation.promptForLicense(0);
	}
	catch (final LicenseContentException lcex)
	{
	    LicenseEntryPoint.infoLogger.info(lcex.getMessage());

	    final String info = lcex.getLocalizedMessage();
	    // For product "16", a message containing "License is expired" prompts with mode 2; any
	    // other content failure prompts with mode 1.
	    if ("16".equalsIgnoreCase(LicenseEntryPoint.productId))
		if (info != null && info.contains("License is expired"))
		{
		    System.out.println("The free trial license has been expired. To manage more Amazon route 53 Hosted zones, Please ACTIVATE the product soon !");
		    entryCheck = LicenseActivation.promptForLicense(2);
		}
		else
		{
		    System.out.println(lcex.getLocalizedMessage());
		    entryCheck = LicenseActivation.promptForLicense(1);
		}
	    else
	    {
		System.out.println(lcex.getLocalizedMessage());
		entryCheck = LicenseActivation.promptForLicense(1);
	    }
	}
	catch (final Exception e)
	{
	    // Any other failure is described by LicenseActivation, printed, and followed by a mode 1
	    // prompt.
	    LicenseEntryPoint.infoLogger.info(e.getMessage());
	    final String err = LicenseActivation.describeError(e);
	    System.out.println(err);
	    entryCheck = LicenseActivation.promptForLicense(1);
	}

	// After a pass, the hotfix message is logged if it is non-empty. A trial user with no
	// LicenseDialog instance open is prompted again with mode 2, and the result replaces
	// entryCheck.
	if (entryCheck)
	{
	    if (LicenseVerifier.isHotfixRequired())
	    {
		final String hotfixMessage = LicenseVerifier.getHotfixMessage();
		if (hotfixMessage != null && !hotfixMessage.equalsIgnoreCase(""))
		    LicenseEntryPoint.infoLogger.info(hotfixMessage);
	    }
	    if (LicenseVerifier.getUserType().equalsIgnoreCase("Trial") && LicenseDialog.instance == null)
	    {
		entryCheck = LicenseActivation.promptForLicense(2);
		if (entryCheck)
		    LicenseEntryPoint.infoLogger.info("You can use trial version for next "
			    + LicenseEntryPoint.trialDays
			    + " days.");
	    }
	    else
		LicenseEntryPoint.infoLogger.info("The product is licensed to : " + getLicensedTo());
	}

	LogSettings.logIfEnabled("Checking lite license -Finished", LicenseEntryPoint.logMode, LicenseEntryPoint.debugLogger);

	return entryCheck;
    }

    /**
     * Stops at the first missing item in a fixed order: version, product id, sub product id, name,
     * instance type, upper logo, then the two property names. Example: a set version with an empty
     * product id yields only the product id message and false. A true check prints to standard
     * output; false shows a message box owned by parentWindow.
     */
    private static boolean validateSettings(final boolean check)
    {
	if (LicenseEntryPoint.currentVersion == null || LicenseEntryPoint.currentVersion.equalsIgnoreCase(""))
	{
	    if (check)
		System.out.println("Please set the current version of application.");
	    else
		JOptionPane.showMessageDialog(LicenseEntryPoint.parentWindow, "Please set the current version of application.");
	    return false;
	}
	if (LicenseEntryPoint.productId == null || LicenseEntryPoint.productId.equalsIgnoreCase(""))
	{
	    if (check)
		System.out.println("Please set the product id of application.");
	    else
		JOptionPane.showMessageDialog(LicenseEntryPoint.parentWindow, "Please set the product id of application.");
	    return false;
	}
	if (LicenseEntryPoint.subProductId == null || LicenseEntryPoint.subProductId.equalsIgnoreCase(""))
	{
	    if (check)
		System.out.println("Please set the sub product id of application.");
	    else
		JOptionPane.showMessageDialog(LicenseEntryPoint.parentWindow, "Please set the sub product id of application.");
	    return false;
	}
	if (LicenseEntryPoint.productName == null || LicenseEntryPoint.productName.equalsIgnoreCase(""))
	{
	    if (check)
		System.out.println("Please set the product name of application.");
	    else
		JOptionPane.showMessageDialog(LicenseEntryPoint.parentWindow, "Please set the product name of application.");
	    return false;
	}
	if (LicenseEntryPoint.instanceType == null || LicenseEntryPoint.instanceType.equalsIgnoreCase(""))
	{
	    if (check)
		System.out.println("Please set the instance type of Application in LicenseEntryPoint.");
	    else
		JOptionPane.showMessageDialog(LicenseEntryPoint.parentWindow, "Please set the instance type of Application in LicenseEntryPoint.");
	    return false;
	}
	if (LicenseEntryPoint.imageLogo == null)
	{
	    if (check)
		System.out.println("Please set the license image (Upper) for the product.");
	    else
		JOptionPane.showMessageDialog(LicenseEntryPoint.parentWindow, "Please set the license image (Upper) for the product.");
	    return false;
	}
	if (LicenseEntryPoint.configPropertyName == null || LicenseEntryPoint.configPropertyName.equalsIgnoreCase("") || LicenseEntryPoint.tempPropertyName == null || LicenseEntryPoint.tempPropertyName.equalsIgnoreCase(""))
	{
	    if (check)
		System.out.println("Please set the config and temp properties for the product.");
	    else
		JOptionPane.showMessageDialog(LicenseEntryPoint.parentWindow, "Please set the config and temp properties for the product.");
	    return false;
	}
	return true;
    }

    /**
     * Dialog flow: each failure kind builds a LicenseDialog, adjusts its trial controls, and uses
     * showDialog's result as the outcome.
     */
    private static boolean verifyLicense()
    {

	if (!validateSettings(false))
	    return false;

	initializeProperties();

	loadLoggers();

	boolean entryCheck;
	LicenseEntryPoint.infoLogger.info(LicenseEntryPoint.configPropertyName + " : " + LicenseEntryPoint.productConfigHome);
	LicenseEntryPoint.infoLogger.info(LicenseEntryPoint.tempPropertyName + " : " + LicenseEntryPoint.productTempHome);
	LogSettings.logIfEnabled("Checking license -Started", LicenseEntryPoint.logMode, LicenseEntryPoint.debugLogger);
	LicenseDialog ld = null;
	try
	{
	    // Runs before any dialog is created, so every dialog below uses the system look and feel
	    // when it loads.
	    UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
	}
	catch (final Exception e)
	{
	    // Keep the default look and feel.
	}
	try
	{
	    // The team-edition validator replaces the license check only when auto handling is on and
	    // the license file exists; the default handler created here is stored for later calls.
	    if (getAutoHandleTEAuthentication() && LicenseActivation.licenseFileExists())
	    {
		LicenseEntryPoint.infoLogger.info("Starting Team Edition");
		if (LicenseEntryPoint.teamEditionHandler == null)
		    LicenseEntryPoint.teamEditionHandler = new SimpleTeamEditionLogin();
		entryCheck = LicenseEntryPoint.teamEditionHandler.validate(LicenseEntryPoint.parentWindow);
	    }
	    else
		entryCheck = LicenseVerifier.isLicenseValid();
	}
	catch (final NoLicenseInstalledException nlex)
	{
	    LicenseEntryPoint.infoLogger.info(nlex.getMessage());
	    ld = new LicenseDialog(LicenseEntryPoint.parentWindow);
	    final boolean trialMarker = LicenseActivation.isTrialMarkerValid();
	    // The trial button is offered only when no valid trial marker exists yet.
	    ld.trialButton.setEnabled(!trialMarker);
	    entryCheck = ld.showDialog(null);
	}
	catch (final LicenseContentException lcex)
	{
	    LicenseEntryPoint.infoLogger.info(lcex.getMessage());
	    ld = new LicenseDialog(LicenseEntryPoint.parentWindow);
	    String info = lcex.getLocalizedMessage();
	    // For product "16", an expired license gets a replacement message, a re-labelled and
	    // enabled trial button, and the trialExpired flag.
	    if ("16".equalsIgnoreCase(LicenseEntryPoint.productId))
		if (info.contains("License has expired"))
		{
		    info = "<html>" + "The free trial license has been expired. To manage more Amazon route 53 Hosted zones, Please ACTIVATE the product soon !" + "</html>";
		    ld.trialButton.setText("Continue with trial version");
		    ld.trialInfoLabel.setText("Free trial expired, activate soon.");
		    ld.trialButton.setEnabled(true);
		    ld.trialExpired = true;
		}
	    // Any message containing "expired" is shown in red in messageLabel and then cleared, so
	    // showDialog receives null. The trial marker is written backdated by getNumberOfTrailDays.
	    // Example: with the default 30, the marker is dated 30 days before today.
	    if (info.contains("expired"))
	    {
		final Font fontPlain15 = new Font("Microsoft Sans Serif", Font.BOLD, 14);
		ld.messageLabel.setVisible(true);
		ld.messageLabel.setText(info);
		ld.messageLabel.setForeground(Color.RED);
		ld.messageLabel.setFont(fontPlain15);
		info = null;
		final Calendar cal = Calendar.getInstance(Locale.ENGLISH);
		final Date lDate = new Date();
		cal.setTimeInMillis(lDate.getTime());
		cal.add(Calendar.DATE, -LicenseEntryPoint.getNumberOfTrailDays());
		LicenseActivation.createTrialMarker(cal.getTime());
	    }

	    // Every product except "16" has the trial button turned off here, overriding the enabling
	    // above.
	    if (!"16".equalsIgnoreCase(LicenseEntryPoint.productId))
		ld.trialButton.setEnabled(false);
	    entryCheck = ld.showDialog(info);
	}
	catch (final Exception e)
	{
	    // Other failures have their description logged and shown as the dialog message, with no
	    // trial option.
	    final String err = LicenseActivation.describeError(e);
	    LicenseEntryPoint.infoLogger.info(err);
	    ld = new LicenseDialog(LicenseEntryPoint.parentWindow);
	    ld.trialButton.setEnabled(false);
	    entryCheck = ld.showDialog(err);
	}
	// The follow-up steps run only on success without a team-edition license file. The hotfix
	// message appears in a message box, trial users with no open dialog get a reminder, and any
	// dialog created here is disposed.
	if (entryCheck && !LicenseActivation.licenseFileExists())
	{
	    if (LicenseVerifier.isHotfixRequired())
	    {
		final String hotfixMessage = LicenseVerifier.getHotfixMessage();
		if (hotfixMessage != null && !hotfixMessage.equalsIgnoreCase(""))
		    JOptionPane.showMessageDialog(LicenseEntryPoint.parentWindow, LicenseVerifier.getHotfixMessage());
	    }
	    if ("Trial".equalsIgnoreCase(LicenseVerifier.getUserType()) && LicenseDialog.instance == null)
	    {
		ld = new LicenseDialog(LicenseEntryPoint.parentWindow);
		ld.showTrialReminder();
	    }
	    if (ld != null)
		ld.dispose();
	}
	// Reached on every outcome once validateSettings has passed, including failure.
	LicenseEntryPoint.parentWindow.dispose();
	LogSettings.logIfEnabled("Checking license -Finished", LicenseEntryPoint.logMode, LicenseEntryPoint.debugLogger);
	return entryCheck;
    }

    /**
     * Any exception while looking for the license file counts as no team edition and is logged to
     * the debug logger.
     */
    public static boolean checkForTeamEdition()
    {
	try
	{
	    return LicenseActivation.licenseFileExists();
	}
	catch (final Exception e)
	{
	    LogSettings.logIfEnabled("Unable to check Team Edition", LicenseEntryPoint.logMode, LicenseEntryPoint.debugLogger);
	    return false;
	}
    }

    /**
     * Depends on productConfigHome, so the answer is meaningful only after initializeProperties
     * has run; exceptions yield false.
     */
    public static boolean isTeamEditionRunningFirstTime()
    {
	try
	{
	    final String filePath = LicenseEntryPoint.productConfigHome + File.separator + LicenseActivation.licenseFileName();
	    final File f = new File(filePath);
	    return f.exists();
	}
	catch (final Exception e)
	{
	    LogSettings.logIfEnabled("Unable to check if Team Edition is running first time", LicenseEntryPoint.logMode, LicenseEntryPoint.debugLogger);
	    return false;
	}
    }

    /**
     * Does nothing before loadLoggers. It logs selected system details, then every system property
     * as one info message with one line per property.
     */
    private static void logSystemInfo()
    {
	if (LicenseEntryPoint.infoLogger != null)
	{
	    // Print System Info.
	    LicenseEntryPoint.infoLogger.info("User Country : " + System.getProperty("user.country"));
	    LicenseEntryPoint.infoLogger.info("OS Architecture : " + System.getProperty("os.arch"));
	    LicenseEntryPoint.infoLogger.info("Temp Dir : " + System.getProperty("java.io.tmpdir"));
	    LicenseEntryPoint.infoLogger.info("OS Name : " + System.getProperty("os.name"));
	    LicenseEntryPoint.infoLogger.info("OS Version : " + System.getProperty("os.version") + " " + System.getProperty("os.arch"));
	    LicenseEntryPoint.infoLogger.info("Jre Version : " + System.getProperty("java.runtime.version"));
	    LicenseEntryPoint.infoLogger.info("User Home : " + System.getProperty("user.home"));
	    LicenseEntryPoint.infoLogger.info("User Language : " + System.getProperty("user.language"));
	    LicenseEntryPoint.infoLogger.info("User Country: " + System.getProperty("user.country"));
	    LicenseEntryPoint.infoLogger.info("File Separator : " + System.getProperty("file.separator"));
	    LicenseEntryPoint.infoLogger.info("Current Working Directory : " + new File("").getAbsolutePath());
	    LicenseEntryPoint.infoLogger.info("Current Working Directory Identified by Class Code Base Location :  " + LicenseEntryPoint.class.getProtectionDomain().getCodeSource().getLocation().getPath());
	    LicenseEntryPoint.infoLogger.info("Java Properties\n---------------------------------------------------------------\n");

	    // Print system properties.
	    final Properties systemProperties = System.getProperties();
	    if (systemProperties != null)
	    {
		final Enumeration<Object> propertiesKeys = systemProperties.keys();
		String allProperties = "";

		if (propertiesKeys != null)
		{
		    while (propertiesKeys.hasMoreElements())
		    {
			final String propertyName = (String) propertiesKeys.nextElement();
			final String propertyValue = systemProperties.getProperty(propertyName);

			allProperties = allProperties + "Property :- (" + propertyName + " : " + propertyValue + ")" + "\n";
		    }
		    LicenseEntryPoint.infoLogger.info(allProperties);
		}
	    }
	}
    }

    /**
     * Opens the Logs folder under the temp home in the system browser or file viewer. On macOS,
     * when the absolute temp path contains the app bundle name, the folder inside the bundle is
     * used instead. Example: /Apps/Foo.app/x for product Foo gives
     * /Apps/Foo.app/Contents/Resources/Java/Logs. When a team-edition file exists, a fixed team
     * bundle name is matched instead. Any Throwable is logged to errorLogger.
     */
    public static void openLogs()
    {
	File destDirectory = new File(LicenseEntryPoint.productTempHome, "Logs");

	final String path = new File(LicenseEntryPoint.productTempHome).getAbsolutePath();
	try
	{
	    LicenseEntryPoint.infoLogger.info("Opening log folder from path :" + destDirectory.getCanonicalPath());

	    if (System.getProperty("os.name").toUpperCase(Locale.getDefault()).indexOf("MAC") != -1)
	    {
		String s = LicenseEntryPoint.productName + ".app";
		if (checkForTeamEdition())
		    s = "Bucket Explorer Team.app";

		final int ind = path.indexOf(s);
		if (ind != -1)
		{
		    String newPath = path.substring(0, ind + s.length());
		    newPath += File.separator + "Contents" + File.separator + "Resources" + File.separator + "Java";
		    final File temp = new File(newPath, "Logs");
		    destDirectory = temp;
		}
	    }
	    BareBonesBrowserLaunch.openURL(destDirectory.toURI().toString());

	}
	catch (final Throwable t)
	{
	    LicenseEntryPoint.errorLogger.error("Exception while opening logs folder at path " + destDirectory.toURI().toString() + t.getMessage());
	}

    }

    /**
     * Creates the team-edition file in the config home; creating it does nothing when it already
     * exists. When value is true, the file's own path is written into it, replacing earlier
     * content. Failures are logged through LicenseActivation.errorLogger.
     */
    public static boolean canContinueWithTeamEditionNextTime(final boolean value)
    {
	final String filePath = LicenseEntryPoint.productConfigHome + File.separator + LicenseActivation.licenseFileName();
	final File f = new File(filePath);

	try
	{
	    f.createNewFile();
	    if (value)
	    {
		final FileWriter fw = new FileWriter(f);
		fw.write(filePath);
		fw.close();
	    }

	}
	catch (final Exception et)
	{
	    LicenseActivation.errorLogger.error("Exception while creating teamedition temp file: " + et.toString());
	}
	f.exists();
	return false;
    }
}

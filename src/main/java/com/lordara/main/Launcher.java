/*
 * Starts the desktop application from main, or embeds it in a caller's frame through launch. main
 * picks command-line or window mode, refuses to run from inside the temp directory, configures the
 * license library through LicenseEntryPoint, and checks the license for the chosen mode. It then
 * records team edition in AppConfig and hands args to MainController.updateUi. The license
 * settings are all made before initializeProperties, and the MainController must exist before the
 * team login handler that wraps it.
 */
package com.lordara.main;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Locale;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

import net.solrovex.license.LicenseEntryPoint;

import com.lordara.util.AppConfig;
import com.lordara.util.BucketConfig;

public class Launcher {

	public static void main(String[] args) {
		
		URL machineUrl = null;
		String hostName = null;
		//set locale to English for JOptionPane Button Label Text ...
		try {
			// Locale or look-and-feel failures are ignored, so startup continues with the
			// defaults.
			JOptionPane.setDefaultLocale(Locale.ENGLISH);
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} catch (Exception e) {}
		try {
			String machineName;
			machineName = InetAddress.getLocalHost().getHostName();
			// Non-word characters are stripped, e.g. "dev-pc.local" becomes "devpclocal"; an
			// unknown host or an empty result falls back to "localhost" before it is stored in the
			// bemachinename property.
			hostName = machineName.replaceAll("[^\\w]", "");
		} catch (UnknownHostException e) {
			hostName = "localhost";
		}

		if (hostName == null) {
			hostName = "localhost";
		}
		if (hostName.equalsIgnoreCase("")) {
			hostName = "localhost";
		}

		boolean commandLineMode = false;

		// Command-line mode is chosen when a /bucketcommander resource is on the classpath, or
		// else when any argument is given. It decides between console and dialog messages and
		// which license check runs.
		machineUrl = Launcher.class.getResource("/bucketcommander");
		if (machineUrl != null) {
			commandLineMode = true;
		} else {
			if (args.length > 0) {
				commandLineMode = true;
			}
		}

		boolean isArchived = isRunningFromArchive();
		if (isArchived) {
			if (commandLineMode) {
				System.out.println("Extract the archived folder before runing the executable.");
			} else {
				JOptionPane.showMessageDialog(null, "Extract the archived folder before running " 
						+ "the executable.");
			}
			return;
		}
		
		System.setProperty("bemachinename", hostName);
		System.setProperty("lordara.log.type", "ALL");

		LicenseEntryPoint.setProductName("Bucket Explorer");
		LicenseEntryPoint.setProductId("4");

		LicenseEntryPoint.setTempPropertyName("lordara.temp.home");
		LicenseEntryPoint.setConfigPropertyName("lordara.home");
		LicenseEntryPoint.setProductConfigName("config" + File.separator + "LordaRa.xml");

		machineUrl = Launcher.class.getResource("/images/bucketexplorerlicupper.png");
		URL machineUrl2 = Launcher.class.getResource("/images/lordara.png");

		LicenseEntryPoint.setImageLogo(new ImageIcon(machineUrl), null, new ImageIcon(machineUrl2));

		LicenseEntryPoint.setCurrentVersion(readVersion());
		LicenseEntryPoint.setBuyPageUrl("http://www.storagebrowser.example/be-purchase.html");

		LicenseEntryPoint.setAutoHandleTEAuthentication(true);

		LicenseEntryPoint.initializeProperties();

		MainController controller = new MainController();

		TeamEditionLoginHandler loginHandler = new TeamEditionLoginHandler(controller);
		LicenseEntryPoint.setLoginToTeamEditionHandler(loginHandler);

		LicenseEntryPoint.setLogsName("LordaRaInfo", "LordaRaDebug", "LordaRaError");

		String subProductId = null;
		// Command-line mode needs only checkLiteLicense. Window mode needs checkLicense and then
		// accepts sub-product id "0" or "1", ignoring case; it returns for null or any other id.
		if (commandLineMode) {
			LicenseEntryPoint.setSubProductId("2");
			LicenseEntryPoint.setInstanceType("Bucket Commander");
			if (!LicenseEntryPoint.checkLiteLicense()) {
				System.out.println("You do not have a valid license");
				return;
			}
			subProductId = LicenseEntryPoint.getSubProductId();
		} else {
			LicenseEntryPoint.setSubProductId("0");
			LicenseEntryPoint.setInstanceType("Bucket Explorer");
			if (!LicenseEntryPoint.checkLicense()) {
				return;
			}
			subProductId = LicenseEntryPoint.getSubProductId();
			if (subProductId == null) {
				System.out.println("License is not valid for LordaRa");
				return;
			} else if (!subProductId.equalsIgnoreCase("0")) {
				if (!subProductId.equalsIgnoreCase("1")) {
					System.out.println("License is not valid for LordaRa");
					return;
				}
			}
		}

		// Team edition comes either from the library's team check, taking the licensed-to name
		// from the last login email, or from sub-product id "1", taking the licensed-to text up to
		// its last '('. For example, "A B (team)" gives "A B ". That text is expected to contain
		// '('.
		if (LicenseEntryPoint.checkForTeamEdition()) {
			AppConfig.teamEdition = true;
			AppConfig.setLicensedTo(loginHandler.loginPanel.lastLoginEmail);
		} else {
			if ((subProductId != null) && (subProductId.equalsIgnoreCase("1"))) {
				AppConfig.teamEdition = true;
				AppConfig.setLicensedTo(LicenseEntryPoint.getLicensedTo().substring(0, 
						LicenseEntryPoint.getLicensedTo().lastIndexOf('(')));
			}
		}

		// The dialog handler is set on the main thread only, just before the UI starts.
		Thread.currentThread().setUncaughtExceptionHandler(new ExceptionDialogHandler());

		controller.updateUi(args);
	}

	/**
	 * The embedding path creates the controller, marks it embedded, calls releaseInstance, uses
	 * the caller's frame as mainFrame and starts through startApplication. It does none of main's
	 * archive or license checks.
	 */
	public static void launch(String args[], JFrame jf) {

		MainController controller = new MainController();
		controller.embedded = true;
		MainController.releaseInstance();

		controller.mainFrame = jf;
		controller.startApplication(args);
	}

	/**
	 * Reads /lordara.version as UTF-8 and joins its lines with no separator, e.g. the lines "1.0"
	 * and "2" give "1.02". The result is also stored through BucketConfig.setCurrentName. A read
	 * error keeps what was read so far; a missing resource makes the InputStreamReader constructor
	 * throw, and null is returned.
	 */
	private static String readVersion() {
		BufferedReader reader = null;
		try {
			InputStream resources = Launcher.class.getResourceAsStream("/lordara.version");
			reader = new BufferedReader(new InputStreamReader(resources, "UTF-8"));
			StringBuilder stringBuilder = new StringBuilder();
			try {
				String line = null;
				while ((line = reader.readLine()) != null) {
					stringBuilder.append(line);
				}
			} catch (IOException e) {
				// keep whatever was read before the failure
			} finally {
				try {
					resources.close();
					reader.close();
				} catch (IOException e) {
				}
			}
			String versionInfo;
			versionInfo = stringBuilder.toString();
			BucketConfig.setCurrentName(versionInfo);
			return versionInfo;

		} catch (Exception e) {
			return null;
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
				}
			}
		}

	}

	/**
	 * Returns true when the canonical working directory contains the canonical temp directory
	 * path, e.g. temp "/tmp" and working directory "/tmp/x1/app"; main treats that as running from
	 * an unextracted archive. If either path can't be resolved or is empty, the result is false,
	 * so startup goes on.
	 */
	private static boolean isRunningFromArchive() {
		boolean isArchived = false;
		String tempDirPath = System.getProperty("java.io.tmpdir");
		File dir;
		String tempCanonicalPath;
		try {
			dir = new File(tempDirPath);
			tempCanonicalPath = dir.getCanonicalPath();
		} catch (IOException e) {
			return false;

		}
		File dir2;
		String currentCanonicalPath;

		try {
			dir2 = new File("./");
			currentCanonicalPath = dir2.getCanonicalPath();
		} catch (IOException e) {
			System.out.println("" + e.toString());
			return false;
		}
		if (currentCanonicalPath != null && !currentCanonicalPath.equalsIgnoreCase("")) {
			if (tempCanonicalPath != null && !tempCanonicalPath.equalsIgnoreCase("")) {
				if (currentCanonicalPath.contains(tempCanonicalPath)) {
					isArchived = true;
				}
			}

		}

		return isArchived;
	}
}

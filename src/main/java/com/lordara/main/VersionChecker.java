/*
 * Asks a remote update service which version is current, shows the reply in the main window, and
 * can offer a dialog about a newer release. checkVersion drives the flow and calls
 * matchesLatestVersion to compare the reply against the LatestVersion value in the application
 * configuration. Progress and errors are reported through the shared mainWindow controller.
 */
package com.lordara.main;

import java.awt.Dimension;
import java.net.URLEncoder;

import javax.swing.JDialog;

import com.lordara.util.AppConfigBase;
import com.lordara.util.BucketConfig;
import com.lordara.util.LogUtil;

import net.solrovex.license.LicenseEntryPoint;

public final class VersionChecker {
	MainController mainWindow = null ;

	/**
	 * Returns true only when the configured LatestVersion equals the given text ignoring case; a
	 * missing or empty value, a mismatch or any exception yields false, each with its own status
	 * message.
	 */
	private final boolean matchesLatestVersion(String version){
		String latestVersion = "" ;
		try{
			mainWindow.setStatus("Fetching Latest Version from the configuration.") ;
			latestVersion = LogUtil.getXmlTagValue(AppConfigBase.lordaRaConfigFile,"LatestVersion") ;
			if( latestVersion == null || latestVersion.equalsIgnoreCase("")){
				mainWindow.setStatus("No Version is set in the Configuration.") ;
				return false ;
			}
			else if(latestVersion != null && latestVersion.equalsIgnoreCase(version)){
				mainWindow.setStatus("Fetched Latest Version successfully.") ;
				return true ;
			}
		}
		catch(Exception e){
			mainWindow.setStatus("Unable to fetch the Latest Version from the Configuration."+e.getMessage()) ;
			return false ;
		}
		return false ;
	}

	/**
	 * silent is a boolean to indicate the Version Panel Show silently or non silently
	 */
	public final boolean checkVersion(boolean silent){
		try{
			// Identifies the running build to the update service by its current bucket name.
			final String ver = "lordara-version"+BucketConfig.getCurrentName();

			mainWindow.setStatus("Enter in adding Version") ;
			String productType = LicenseEntryPoint.getProductType();
			String iProductType = null;

			// A null product type from the licence layer selects the standard edition name; any
			// other value selects the team edition name.
			if(productType==null){
				iProductType= "LordaRa";
			}
			else{
				iProductType= "LordaRaTeamEdition";
			}

			String version = LicenseEntryPoint.getProductId()+"-"+LicenseEntryPoint.getSubProductId()+"-"+LicenseEntryPoint.getInstanceType();
			// The encoded OS name and the licence version string are appended with no separator
			// between them, followed by an underscore and the edition name.
			String vContent = mainWindow.fetchUrlContent("http://updates.example/versioncheck.aspx?myversion="+ver+"&myos="+URLEncoder.encode(System.getProperty("os.name"))+URLEncoder.encode(version)+"_"+iProductType);

			// A null or empty reply shows only the local version name.
			if(vContent == null){
				mainWindow.setIntValue("Version : "+BucketConfig.getCurrentName(),0);
			}
			else{
				if(vContent.equalsIgnoreCase("")){
					mainWindow.setIntValue("Version : "+BucketConfig.getCurrentName(),0);
				}
				else{
					if( vContent.startsWith("Latest") && !silent){
						// the panel is skipped when the reported version matches the one stored in the configuration
						if(matchesLatestVersion(vContent.substring(18,31)) == false ){
							LatestVersionPanel vLatestVersionPanel = null ;
							JDialog vDialog = null ;
							
							try{
								mainWindow.setStatus("Show the Latest Version Panel.") ;
								mainWindow.selectEntry("Open the latest Version Panel.") ;
								// A JDialog built with only an owner frame is non-modal, so
								// setVisible returns at once and the status update below still
								// runs.
								vDialog = new JDialog(mainWindow.mainFrame) ;
								vDialog.setTitle("Latest Version") ;
								vLatestVersionPanel = new LatestVersionPanel(vContent.toString()) ;
								vLatestVersionPanel.setStatusLog(mainWindow) ;
								vDialog.add(vLatestVersionPanel) ;
								vDialog.setPreferredSize(new Dimension(360,155)) ;
								vDialog.pack() ;
								vDialog.setLocationRelativeTo(vDialog.getOwner()) ;
								vDialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE) ;
								LogUtil.findParentWindow(vLatestVersionPanel) ;
								vDialog.setVisible(true) ;
							}
							catch(Exception e ){
								mainWindow.setStatus("Unable to show the latest version panel :"+e.getMessage()) ;
							}
						}
					}
					// Any non-empty reply is shown, whether or not the dialog was offered.
					mainWindow.setIntValue("Version : "+vContent,0);
				}
			}

			mainWindow.setStatus("Exit from adding Version") ;

		}
		catch(Exception exception){
			final Exception e = exception ;
			final String error = LogUtil.stackTraceToString(exception) ;
			mainWindow.removeEntry(" Exception while  adding  Version Error - "+e.getMessage()+" Stacktrace"+error) ;
		}

		// The result is true on every path, including after an exception.
		return true ;
	}

}

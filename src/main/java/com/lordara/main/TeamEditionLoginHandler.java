/*
 * Validates entry into the team edition as a WindowValidator: when isTeamEditionRunningFirstTime
 * returns false, a continue-confirm dialog runs first and a refusal ends validation, then a login
 * dialog decides the result. A successful login calls canContinueWithTeamEditionNextTime(false),
 * and the chosen profile stays available through getLoginDetails. Any exception is reported
 * through the main frame and yields false.
 */
package com.lordara.main;

import java.awt.Window;
import java.util.Hashtable;

import net.solrovex.license.LicenseEntryPoint;
import net.solrovex.license.WindowValidator;

public final class TeamEditionLoginHandler  implements WindowValidator {

	/**
	  * mainFrame is reference of MainController
	 */
	private MainController mainFrame = null;
	
	/**
	 * loginPanel is reference of TeamEditionLogin
	 */
	TeamEditionLogin loginPanel=null;
	
	/**
	 * dialog shown when the team edition is not running for the first time
	 */
	private ContinueConfirmDialog firstRunDialog=null;
	public TeamEditionLoginHandler(MainController mainFrame){
		this.mainFrame=mainFrame;
	}
	
	@Override
	public final boolean validate(Window parent) {
		   try{
			boolean canContinue=true;
			if (!LicenseEntryPoint.isTeamEditionRunningFirstTime()){
				firstRunDialog=new ContinueConfirmDialog(mainFrame, parent );
				firstRunDialog.showDialog();
				canContinue=firstRunDialog.confirmed;
			}
			if (!canContinue){
				return false;
			}			
			loginPanel=new TeamEditionLogin(mainFrame,parent);			
			boolean validUser= loginPanel.showLoginDialog();
			if (validUser){
				LicenseEntryPoint.canContinueWithTeamEditionNextTime(false);
			}	
			return validUser;
		}catch (Exception e){
			mainFrame.removeEntry("Exception caught while login for team edtion error "+e.toString());
			return false;
		}
	}

	/**
	 * Returns null while validate has not yet built a login panel.
	 */
	public final Hashtable getLoginDetails() {		
		if (loginPanel!=null){
			return loginPanel.getSelectedProfile();
		}
		return null;		
	}
}

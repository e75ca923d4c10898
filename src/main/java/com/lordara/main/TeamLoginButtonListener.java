/*
 * Handles a click on the team login button by creating a team-edition login handler, registering
 * it with the license entry point and asking it to validate against the controller's window. On
 * success it retitles that window, disables the button, sets the global logged-in flag, then
 * enables controls and loads user permissions. Any exception is reported through the controller's
 * removeEntry.
 */
package com.lordara.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.lordara.util.AppConfig;
import net.solrovex.license.LicenseEntryPoint;

final class TeamLoginButtonListener implements ActionListener
{
	   private TeamLoginPanel panel;
	   
	   TeamLoginButtonListener(TeamLoginPanel panel)
	   {
		  this.panel = panel;
	   }
	   
	   @Override
	   public final void actionPerformed(ActionEvent e) 
	   {
		  try
		  {
			  TeamEditionLoginHandler teamEditionHandler;
			  // The same instance is registered and then validated.
			  LicenseEntryPoint.setLoginToTeamEditionHandler(teamEditionHandler = new TeamEditionLoginHandler(this.panel.mainFrame));
			  
			  boolean loggedIn = teamEditionHandler.validate(this.panel.mainFrame.mainFrame);  
			  if(loggedIn)
			  {
				  if(this.panel.mainFrame != null && this.panel.mainFrame.mainFrame != null)
				  {
				       this.panel.mainFrame.mainFrame.setTitle("Bucket Explorer Team Edition 2.0");
				      this.panel.loginButton.setEnabled(false);
				  }
				  
				  AppConfig.isLoggedIn = true;
				  this.panel.mainFrame.enableControls();
				  this.panel.mainFrame.loadUserPermissions();
			  }
		  }
		  catch (Exception ioEx)
		  {
			  // Only a thrown exception produces a message here; a false validation result
			  // silently leaves the panel unchanged.
			  this.panel.mainFrame.removeEntry("Unable to open team edition log in page. - Error : " + ioEx.getMessage() + " cause : " + ioEx.toString());
		  }
		  
	   }
}

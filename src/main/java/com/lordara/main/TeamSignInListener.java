/*
 * Runs a team sign-in from the login dialog. After loading config and validating the email and
 * password fields, it saves the email as the last login in the config XML and calls authenticate.
 * Then, by the number of login profiles, it either continues at once, shows the team panel or
 * reports failure. Every exception becomes a user message in an error dialog.
 */
package com.lordara.main;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Enumeration;

import javax.swing.JDialog;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

import com.lordara.util.AppConstants;
import com.lordara.util.LogUtil;
import com.lordara.util.XmlDocument;

final class TeamSignInListener implements ActionListener {

	private TeamEditionLogin owner = null;
	
	TeamSignInListener(TeamEditionLogin target) 
	{
		owner = target;
	}

	@Override
	public final void actionPerformed(ActionEvent evt) {
		// window is fetched before the try and is used only to repack the dialog when profiles are
		// listed.
		JDialog window = (JDialog)LogUtil.findParentWindow(owner.signInButton);
		try
        {
            owner.loadConfig();
            if(!owner.validateField(owner.emailField,"Email"))
            	{
            	return;
            	}
            if(!owner.validateField(owner.passwordField,"Password"))
            	{
            	return;
            	}
            // Remember the e-mail of the last login in the config file
            XmlDocument xml = new XmlDocument(new File(AppConstants.lordaRaConfigFile));
            Document doc = xml.getDocument();
            // When /root/LastLoginBy/EmailId exists, its text is replaced. Otherwise missing
            // elements are created, or taken from wherever the tag already occurs, and appendChild
            // moves them under root.
            Node node = xml.findNode("/root/LastLoginBy/EmailId");
            if(node!=null)
            {
            	if(doc!=null)
            	{
            		XmlDocument.setNodeText(doc, node, owner.emailField.getText().trim());	
            	}
            }
            else 
            {
            	Node rootNode = doc.getElementsByTagName("root").item(0);
            	Node lastLoginBy = doc.getElementsByTagName("LastLoginBy").item(0);
            	if(lastLoginBy==null)
            	{
            		lastLoginBy = doc.createElement("LastLoginBy");
            	}
            	Node emailNode = doc.getElementsByTagName("EmailId").item(0);
            	if(emailNode==null)
            	{
            		emailNode = doc.createElement("EmailId");
            	}
            	XmlDocument.setNodeText(doc, emailNode, owner.emailField.getText().trim());	
            	lastLoginBy.appendChild(emailNode);
            	rootNode.appendChild(lastLoginBy);
            }
            
            // The config is saved before authenticate runs, so the email is remembered even when
            // sign-in fails.
            LogUtil.saveDocument(doc, AppConstants.lordaRaConfigFile);	
            owner.authenticated=owner.authenticate();
            if(owner.authenticated)
            	{
            	    owner.lastLoginEmail = owner.emailField.getText().trim();
            	    if(owner.loginProfiles!=null && owner.loginProfiles.size()>0)
                    {
            	    	window.pack();
                    	// The combo is emptied first, so a repeated sign-in does not list profile
                    	// names twice.
                    	owner.profileCombo.removeAllItems();
                    	Enumeration en = owner.loginProfiles.keys();
                    	while(en.hasMoreElements())
                    	{
                    		String name = (String)en.nextElement();
                    		if(name!=null)
                    		{
                    			owner.profileCombo.addItem(name);
                    		}
                    	}
                    }
                    else
                    {
                        // With no profiles the sign-in counts as failed: the dialog is hidden
                        // while the error shows, shown again, and authenticated cleared.
                        owner.dialog.setVisible(false);
                    	LogUtil.showErrorDialogWithOption(owner.dialog, "Unable to login with Team Edition.", new Dimension(430, 120), "Authentication Error", false);
                    	owner.dialog.setVisible(true);
                    	owner.authenticated=false;
                    }
                    // Example: with one profile, its name is the only combo item and
                    // continueButton is clicked at once. With two or more, the team panel is shown
                    // at 515×370. With none, both branches are skipped.
                    if(owner.loginProfiles!=null && owner.loginProfiles.size()==1)
                    {
                    	owner.continueButton.doClick();
                    }
                    else if(owner.authenticated)
                    {
                    	owner.setHaveNoAccountPanel(false);
                    	owner.teamPanel.setVisible(true);
                    	if(owner.dialog!=null)
                    	{
                    		owner.dialog.setSize(515, 370);
                    		owner.dialog.validate();
                    	}
                    	owner.updateUI();
                    	owner.validate();
                    }
            	}
            // Runs after every completed attempt, whether it succeeded or failed, but not after
            // the early returns for invalid fields.
            owner.addCloseListener();
            
        }
        catch(Exception e)
        {
        	// The message falls back from the friendly text to the exception message to a fixed
        	// default, so a null or empty message still yields text.
        	String errorMsg;
        	errorMsg = LogUtil.getUserFriendlyMessage(e);
        	if(errorMsg==null)
        	{
        		errorMsg=e.getMessage();
        	}
        	if(errorMsg==null || errorMsg.equalsIgnoreCase(""))
        	{
        		errorMsg="Unable to sign in with team edition.";
        	}
        	
        	if(errorMsg!=null)
        	{
            	owner.dialog.setVisible(false);
            	LogUtil.showErrorDialogWithOption(owner.dialog, errorMsg, new Dimension(430, 120), "Authentication Error", false);
            	owner.dialog.setVisible(true);
            	owner.mainFrame.setStatus("Exception caught while sign in for teamedition , Error : " + e.toString());
        	}
        	owner.mainFrame.removeEntry("Exception caught while sign in for teamedition , Error : " + e.toString());
        }

	}
}

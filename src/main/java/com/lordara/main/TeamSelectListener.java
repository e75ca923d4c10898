/*
 * Completes a team login for the profile selected in the login combo box. It reads that profile's
 * table, encrypts the sign-in email, team name and owner email with the login token, and posts
 * them with the request key. An iam.error reply header shows an error and keeps the dialog open.
 * Otherwise the email is stored in AppConfig and the dialog is disposed.
 */
package com.lordara.main;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;

import javax.swing.JDialog;

import org.apache.commons.httpclient.Header;
import org.apache.commons.httpclient.NameValuePair;
import org.apache.commons.httpclient.methods.PostMethod;

import com.lordara.util.AppConfig;
import com.lordara.util.MakeBucketDefault;
import com.lordara.util.LogUtil;

final class TeamSelectListener implements ActionListener {

	private TeamEditionLogin owner = null;
	
	TeamSelectListener(TeamEditionLogin target) 
	{
		owner = target;
	}

	@Override
	public final void actionPerformed(ActionEvent evt) {
		String name = (String)owner.profileCombo.getSelectedItem();
        Hashtable ht = (Hashtable)owner.loginProfiles.get(name);
        String ownerEmail=(String)ht.get("OwnerEmail");
        String teamName = (String)ht.get("TeamName");
        String myEmail="";
        try
        {
        // If one of these calls throws, the remaining ones are skipped and the request is still
        // sent. myEmail stays empty if the first fails, and the later values go out as read from
        // the profile.
        myEmail = MakeBucketDefault.encryptValue(owner.token,owner.emailField.getText());
        teamName = MakeBucketDefault.encryptValue(owner.token,teamName);
        ownerEmail = MakeBucketDefault.encryptValue(owner.token,ownerEmail);
        }
        catch(Exception e){}
        NameValuePair[] data = {  new NameValuePair("iam.rs", owner.requestKey),
	                		 new NameValuePair("iam.ae", myEmail),
                             new NameValuePair("iam.tn", teamName),
                             new NameValuePair("iam.oe", ownerEmail)};
        PostMethod filePost = null;
        try
        {
            // The URL is protocol, "://", host and a fixed path. A failed post shows an error and
            // returns before any header is read.
            String url = owner.protocol+"://"+owner.host + "/account/clientlogonsuccess";
            filePost = owner.postRequest(url, data);
        }
        catch(Exception e)
        {
            LogUtil.showErrorDialog((JDialog)LogUtil.findParentWindow(owner.cancelButton.getParent()),
                    "Unable to authenticate log in with team edition, Try again.", new Dimension(400,130), "Authentication Error");
            return;
        }
        Header serverHeader = filePost.getResponseHeader("iam.server");
        // serverName is recorded before the error check, so it is set even when the login is
        // refused.
        owner.serverName = (serverHeader!=null)?serverHeader.getValue():null;
        Header errorHeader = filePost.getResponseHeader("iam.error");
        String error = (errorHeader!=null)?errorHeader.getValue():null;
        JDialog parentFrame = (JDialog)LogUtil.findParentWindow(owner.cancelButton.getParent());
        // Any iam.error header means failure, even an empty one, which then gets the default
        // message.
        if(error!=null)
        {
            if("".equalsIgnoreCase(error))
            {
            	error="Unable to authenticate log in with team edition, Try again.";
            }
        	LogUtil.showErrorDialog(parentFrame, error, new Dimension(400,130), "Authentication Error");
            return;
        }
        AppConfig.setTeamLoginEmail(owner.emailField.getText().trim());
        if(parentFrame!=null)
        {
        	parentFrame.dispose();
        }
	}
}

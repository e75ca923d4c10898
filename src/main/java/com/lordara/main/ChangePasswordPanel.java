/*
 * Builds the change-password form and performs the change through the login panel of the
 * team-edition login handler. setApp must be called before buildPanel, which writes a status line
 * through app at once; buildPanel lays the fields out as label and field rows in a vertical box
 * and attaches listeners that read the package-private fields directly. The static changePassword
 * encrypts the email and both passwords with the login panel's token, posts them with the session
 * key, and confirms success by decrypting the new password sent back in a response header.
 */
package com.lordara.main;

import com.sun.org.apache.xerces.internal.impl.dv.util.Base64;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import com.lordara.util.MakeBucketDefault;

import net.solrovex.license.LicenseEntryPoint;

import org.apache.commons.httpclient.Header;
import org.apache.commons.httpclient.NameValuePair;
import org.apache.commons.httpclient.methods.PostMethod;

public final class ChangePasswordPanel {

	JTextField emailField=null;
	private JLabel oldPasswordLabel;
	private JLabel newPasswordLabel;
	private JLabel verifyPasswordLabel;
	private JLabel emailLabel;
	JPasswordField oldPasswordField=null;
	JPasswordField newPasswordField=null;
	JPasswordField verifyPasswordField=null;
	JButton cancelButton = null;
	private JButton okButton = null;	
	MainController app=null;
	
	public final void setApp(MainController application){
		this.app=application;
	}
	public final JPanel buildPanel(){

		app.setStatus("Enter in change Password Panel.");
		oldPasswordLabel=new JLabel("Old Password");
		newPasswordLabel=new JLabel("New Password");
		verifyPasswordLabel=new JLabel("Verify Password");
		emailLabel=new JLabel("Email");
		
	

		// d sizes every label to 100x20 and d2 every input to 200x23, so the rows line up as two
		// columns.
		Dimension d=new Dimension(100,20);
		Dimension d2=new Dimension(200,23);
		oldPasswordLabel.setPreferredSize(d);
		newPasswordLabel.setPreferredSize(d);
		verifyPasswordLabel.setPreferredSize(d);
		emailLabel.setPreferredSize(d);
				
		oldPasswordField=new JPasswordField();
		newPasswordField=new JPasswordField();
		verifyPasswordField=new JPasswordField();
		emailField=new JTextField();
		oldPasswordField.setPreferredSize(d2);
		newPasswordField.setPreferredSize(d2);
		verifyPasswordField.setPreferredSize(d2);
		emailField.setPreferredSize(d2);

		oldPasswordLabel.setLabelFor(oldPasswordField);
		newPasswordLabel.setLabelFor(newPasswordField);
		verifyPasswordLabel.setLabelFor(verifyPasswordField);
		emailLabel.setLabelFor(emailField);
		
		okButton = new JButton("Ok");
		cancelButton = new JButton("Cancel");
			
		panel = new JPanel();
		panel.setLayout(new BorderLayout());
		panel.setBorder(BorderFactory.createTitledBorder(""));
		Box vBox =Box.createVerticalBox();
		Box hBoxOldPassword=Box.createHorizontalBox();
		Box hBoxNewPassword=Box.createHorizontalBox();
		Box hBoxVerifyPassword=Box.createHorizontalBox();
		Box hBoxEmail=Box.createHorizontalBox();
		Box hBoxButton=Box.createHorizontalBox();
		hBoxOldPassword.add(oldPasswordLabel);
		hBoxOldPassword.add(oldPasswordField);
		hBoxNewPassword.add(newPasswordLabel);
		hBoxNewPassword.add(newPasswordField);
		hBoxVerifyPassword.add(verifyPasswordLabel);
		hBoxVerifyPassword.add(verifyPasswordField);
		hBoxEmail.add(emailLabel);
		hBoxEmail.add(emailField);
		
		hBoxButton.add(okButton);
		hBoxButton.add(cancelButton);
		
	
		vBox.add(hBoxOldPassword);
		vBox.add(Box.createVerticalStrut(4));
		vBox.add(hBoxNewPassword);
		vBox.add(Box.createVerticalStrut(4));
		vBox.add(hBoxVerifyPassword);
		vBox.add(Box.createVerticalStrut(4));
		vBox.add(hBoxEmail);
		vBox.add(Box.createVerticalStrut(4));
		vBox.add(hBoxButton);
		panel.add(vBox,BorderLayout.CENTER);	

		//validate new and verify password when the verify field loses focus
		verifyPasswordField.addFocusListener(new VerifyPasswordFocusListener(this));
		okButton.addActionListener(new ChangePasswordOkListener(this));
		cancelButton.addActionListener(new ChangePasswordCancelListener(this));
		return panel;

	}
	/**
	 * Assigned by buildPanel; a second call replaces the panel and all its fields.
	 */
	private JPanel panel = null;
	
	/**
	 * Returns true only when the decrypted echo equals the requested password, ignoring case. A
	 * transport failure or any server error header is thrown as an Exception, and the OK listener
	 * shows its message to the user.
	 */
	public static boolean changePassword(String oldPassword,String newPassword,String email) throws Exception{
		try{
			TeamEditionLoginHandler loginObj=(TeamEditionLoginHandler)LicenseEntryPoint.getLoginToTeamEditionHandler();
			String key=loginObj.loginPanel.token;
			// With no token yet, one is requested and read again; if requestToken returns false,
			// key stays null.
			if(key==null && loginObj.loginPanel.requestToken())
				key=loginObj.loginPanel.token;
			String sessionId=loginObj.loginPanel.requestKey;
			// A missing session key is sent as an empty value rather than left out.
			if(sessionId==null)
				sessionId="";
			String emailId=MakeBucketDefault.encryptValue(key,email);
			String oldPassTemp=MakeBucketDefault.encryptValue(key,oldPassword);
			String newPassTemp=MakeBucketDefault.encryptValue(key,newPassword);
			NameValuePair sessionIdPair=new NameValuePair("iam.rs",sessionId);
			NameValuePair emailIdPair=new NameValuePair("iam.ae",emailId);
			NameValuePair oldPassPair=new NameValuePair("iam.ap",oldPassTemp);
			NameValuePair newPass=new NameValuePair("iam.anp",newPassTemp);
			NameValuePair[] params={sessionIdPair,emailIdPair,oldPassPair,newPass};
			
			PostMethod pm=null;
			try{
				pm = loginObj.loginPanel.postRequest(loginObj.loginPanel.protocol+"://"+loginObj.loginPanel.host+"/account/changepassword",params);
			}catch(Exception e){
				// Only the message of a transport failure is kept, after a fixed prefix.
				throw new Exception("Unable to change password :"+e.getMessage());
			}
			//check for error
			Header obj=pm.getResponseHeader("iam.error");
			String errStr=null;
			if(obj!=null){
				errStr=obj.getValue();
			}
			// Any iam.error header value becomes the exception message.
			if(errStr!=null)
				throw new Exception(errStr);
			
			obj=pm.getResponseHeader("iam.newpass");
			String newPasswd=null;
			if(obj!=null)
				newPasswd=obj.getValue();
			else{
				// Without the iam.newpass header, the response body is thrown as the message, so
				// the service's reply text reaches the user.
				if(newPasswd==null)
					newPasswd=pm.getResponseBodyAsString();
				throw new Exception(newPasswd);
			}
			// The header value is Base64-decoded to UTF-8 text and then decrypted with the same
			// key that encrypted the request.
			newPasswd=MakeBucketDefault.decryptValue(key,new String(Base64.decode(newPasswd),"UTF-8"));
			
			if(newPasswd!=null && newPasswd.equalsIgnoreCase(newPassword))
				return true;
		} catch (Exception e) {
			throw e;
		}
		// Reached when the decrypted value is null or differs from the requested password.
		return false;
	}
	
}

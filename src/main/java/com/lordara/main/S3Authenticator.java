/*
 * Runs the sign-in flow for a desktop Amazon S3 client. connect() first checks the network, then
 * calls authenticate(), which builds the S3 and CloudFront service objects from the access and
 * secret keys and reads the owner id; after a successful sign-in it offers to save or update the
 * credentials under a nick name. Saved credentials are Authentication elements under a root
 * element in the XML file at AppConfigBase.lordaRaConfigFile, written through saveCredentials,
 * createAuthNode and saveDocument. For a nick that is already saved, checkKeyExpiry reads the
 * stored save time and DontPromptUntil value and may show a modal reminder whose controls call
 * back into updateDontPromptUntil, saveDontPromptUntil and openChangeKeyHelp. setMainFrame,
 * setStatusPanel and setCredentials must be called before connect(), because nearly every step
 * reports through, or reads, those fields.
 */
package com.lordara.main;

import com.lordara.util.AppConfig;
import com.lordara.util.AppConfigBase;
import com.lordara.util.SequenceCounters;
import com.lordara.util.StringCipher;
import com.lordara.util.LogUtil;
import com.lordara.util.XmlDocument;
import com.centerkey.utils.BareBonesBrowserLaunch;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextArea;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerFactoryConfigurationError;

import org.jets3t.service.BucketInfo;
import org.jets3t.service.CloudFrontService;
import org.jets3t.service.ServiceException;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.xml.sax.SAXException;

/**
 * S3Authenticator  authenticates the Bucket Explorer with  access and secret keys and then opens the connection to  S3 & CloudFront Services
 * S3Authenticator also does local changes that need to be done within bucket explorer with respect to authentication
 */
public class S3Authenticator extends Thread

{

	/**
	 * Set by authenticate from CredentialsHelper.createS3Service. logOut shuts it down and sets it
	 * to null, so callers must reconnect before using it again.
	 */
	public  BucketInfo service = null;
	/**
	 * Built by authenticate from the same keys, and only after the S3 service exists; if it is
	 * still null at that point, authenticate returns false.
	 */
	public  org.jets3t.service.a_2 cloudFrontService = null ;
	/**
	 * Emptied at the start of every authenticate call, so entries do not carry over from one
	 * sign-in to the next.
	 */
	public Hashtable cache = new Hashtable();
	boolean updated = false;
	/**
	 * The modal key-age reminder; showChangeKeyDialog replaces it each time it shows the dialog.
	 */
	private JDialog changeKeyDialog = null ;
	/**
	 * Set only by setCredentials. authenticate uses it to build both services. It also appears in
	 * status text, serves as the fallback nick in connect, and is the key under which the owner id
	 * goes into LogUtil.cache.
	 */
	private String accessKeyId = "";
	/**
	 * Passed with accessKeyId to both service builders in authenticate; it is never shown in
	 * status text.
	 */
	private String secretKey = "";
	/**
	 * Result of the last authenticate call made by connect, which is also what connect returns on
	 * its normal paths.
	 */
	private boolean authenticated = false ;
	/**
	 * This and the next three controls are created again by createExpiryPanel each time the
	 * reminder opens. The listeners attached there receive this object.
	 */
	JCheckBox remindLaterCheckBox = null ;
	JCheckBox neverRemindCheckBox = null ;
	JButton changeNowButton = null ;
	JButton closeButton = null ;
	/**
	 * Parsed by checkKeyExpiry from the Time entry, which holds epoch milliseconds. It is the
	 * starting point of the 30-day reminder.
	 */
	private Date savedTime = null ;
	/**
	 * Parsed from the DontPromptUntil entry by checkKeyExpiry. saveDontPromptUntil writes its
	 * millisecond value back, so it must be non-null before that method runs.
	 */
	Date dontPromptUntil = null ;
	/**
	 * Shared Calendar that checkKeyExpiry and updateDontPromptUntil reassign for their date
	 * arithmetic.
	 */
	Calendar calendar = null ;
	/**
	 * Set by setNickName. checkKeyExpiry returns early when it is null or empty, and otherwise
	 * passes it to loadCredentials. connect declares a local variable with the same name.
	 */
	private String nickName = "";
	/**
	 * The controller through which this class logs, shows status and errors, reads the key and
	 * nick fields, and changes the cursor and menus.
	 */
	MainController mainFrame = null ;
	/**
	 * When true, a duplicate nick is reported through mainFrame.selectEntry instead of a dialog,
	 * and a failed key or NotSignedUp error opens no dialog. It also stops saveCredentials from
	 * rebuilding the history menu.
	 */
	private Boolean  silentMode = false ;
	/**
	 * Empty until authenticate obtains an owner id, and left unchanged if building the endpoint
	 * name fails.
	 */
	private String usEndpoint = "";
	private String euEndpoint = "";
	/**
	 * Shows the user-visible status lines and owns the progress bar that connect resets on each
	 * exit path.
	 */
	BucketOperationEvent statusPanel = null ;
	/**
	 * Read only in silent mode after a SignatureDoesNotMatch or InvalidAccessKeyId error, when it
	 * is handed to mainFrame.updateCredentials.
	 */
	private String existingNick = null; //this member variable is used in the authentication method to update the values of the existing nick.
	/**
	 * Empty before the first authenticate call. During authentication it is set to null and then
	 * to the service's owner id; in team edition it falls back to AppConfig.teamOwnerId. It can
	 * stay null after an access-denied reply.
	 */
	private String ownerId ="" ;
	

	public final void setStatusPanel(BucketOperationEvent statusPanel) 
	{
		this.statusPanel = statusPanel ;
	}

	

	/**
	 * Takes a Boolean, but saveCredentials and authenticate test the value as a boolean, so pass
	 * true or false and not null.
	 */
	public final void setSilentMode(Boolean silentMode) 
	{
		this.silentMode = silentMode;
		
	}

	

	/**
	 * Must be set before any other method is called, because each method reports status and errors
	 * through this controller.
	 */
	public final void setMainFrame(MainController caller)
	{
		mainFrame = caller ;
		
	}

	
	/**
	 * Stores  access & secret keys into members
	 * @param accessKeyId
     * @param secretKey
	 */
	
	public final void setCredentials(String accessKeyId, String secretKey) 
	{
		
		// The keys are only stored here; authenticate reads them on its next run, so set them
		// before calling connect.
		this.accessKeyId = accessKeyId ;
		this.secretKey = secretKey ;		
	}
	
	

	public final void setNickName(String nickName) 
	{
		this.nickName = nickName ;
		
	}

	
	
	
	/**
	 * Returns an empty string until authenticate has read an owner id and derived the endpoint
	 * name from it.
	 */
	public final String getUsEndpoint()
	{
		return usEndpoint;
	}

	
	
	public final String getEuEndpoint()
	{
		return euEndpoint;
	}
	
	
	

	/**
	 * If Nick Name already exists and some credentials occur, sets that existing nick
	 * @param existingNick
	 */
	
	public final void setExistingNick(String existingNick) 
	{
		// Used by authenticate in silent mode so that a failed sign-in can update the stored entry
		// for this nick.
		this.existingNick = existingNick ;
		
	}

	/**
	 * Gets owner id for current user
	 * @return  String
	 */
	
	public final String getOwnerId() 
	{
		// Can be null after an access-denied owner lookup outside team edition, and is empty
		// before any sign-in.
		return ownerId;
	}





/**
 *  Closes the connection with S3.
 */

	public final void logOut() 
	{
		// The shutdown runs before the status lines. If shutdown throws, the error is logged,
		// service keeps its old value and neither status line is written.
		try
		{			
				service.shutdown();
				service = null;
				
			mainFrame.setStatus("logOut operation  is invoked");		
			mainFrame.setStatus("Exit from logOut operation");
		}
		catch(RuntimeException e)
		{
			String trace = LogUtil.stackTraceToString(e);
			mainFrame.logError("Exception in logout operation Error- "+e.getMessage()+"Stacktrace "+ trace +" Cause- "+e.getCause());
		}

		catch(ServiceException se)
		{
			String trace = LogUtil.stackTraceToString(se);
			mainFrame.logError("Sevice Exception in logout operation (Shutdown) Error- "+se.getMessage()+"Stacktrace "+ trace +" Cause- "+se.getCause());
		
		}
		
	}

/**
 * Connects to Amazon S3
 * After authentication, offers to save or update the credentials on the local machine
 * In case of authentication failure, current open session is closed. 
 */
	public final boolean connect() 
	{
		// Stays false only when the network check fails or throws before returning. In that case
		// the finally block resets the cursor, status and progress bar and returns false, and this
		// return replaces any value returned from the try or catch blocks.
		boolean operationCompleted = false ;

		try
		{
			mainFrame.setStatus("Enter in connecting to S3 operation");
			mainFrame.showProgressBar(false);
			// Cleared on every attempt. authenticate sets it back to true only after showing the
			// NotSignedUp dialog.
			mainFrame.skipBucketCheck = false ;
			
			// The wait cursor is set before the network check and restored on each path out of
			// this method.
			mainFrame.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			
			operationCompleted = mainFrame.checkNetConnection();
			if(operationCompleted == false ) // if the network connection check fails
			{
				mainFrame.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				statusPanel.showStatus("Bucket Explorer could not connect to Amazon S3. There may be a problem with internet connection. Try again." , false);
				statusPanel.progressPanel.progressPanel.getProgressBar().setIndeterminate(false);
				mainFrame.setStatus("Return unsuccessfully from connecting to S3 operation");
				return false ;
			}
			
			// Team edition leaves the access key id out of the status text; the failure message
			// further down does the same.
			if(!AppConfig.teamEdition)
			{
				statusPanel.showStatus("Attempting to authenticate using Access Key ID "+accessKeyId,false );
			}
			else
			{
				statusPanel.showStatus("Attempting to authenticate" ,false);	
			}
			
				// authenticate may open dialogs and start threads before it returns, so this call
				// can block on user input.
				authenticated = authenticate();

			mainFrame.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

			if(authenticated)// if authentication is successful
			{
				String pendingValue = LogUtil.formatNow("");
				mainFrame.setPendingValueIfEmpty(pendingValue);				
				mainFrame.setIntValue("Authentication completed", 0);
				
				if(AppConfig.teamEdition)
				{
					// The menuItem is enabled only in team edition, while the ACL menu item is
					// enabled for every successful sign-in.
					mainFrame.menuItem.setEnabled(true);
				}
				
				mainFrame.aclMenuItem.setEnabled(true);
				
				if(!AppConfig.teamEdition)
				{
					// An empty login mode leads to the save-or-update offer. Any other mode only
					// checks the key age for the nick currently in the field.
					if(mainFrame.getLoginMode().equalsIgnoreCase(""))
					{
						String nickName = "";
						if(( nickName = mainFrame.bucketNameField.getText().trim())==null)
							mainFrame.bucketNameField.setText("");
						
						// A blank nick field falls back to the access key id; for example, a blank
						// field with key id ABC123 yields the nick abc123 after lowercasing below.
						if((nickName = mainFrame.bucketNameField.getText().trim()).equalsIgnoreCase("") )
							nickName = accessKeyId;
						
						nickName = nickName.toLowerCase(Locale.ENGLISH); //converts the nick name to lowercase to make it capitals insensitive
						// Written back to the field because every save path reads the nick from
						// the field again, so the stored name ends up lowercase.
						mainFrame.bucketNameField.setText(nickName);
										
						int choice = 0;		
						
						JLabel message = null;
						String options[] = null;
						JOptionPane optionPane = null;
						JDialog dialog = null;

						try
						{
								// Chooses between the save dialog and the update dialog; a lookup
								// error counts as "not saved".
								boolean exist = credentialsExist(nickName);
								if(exist == false)//if nick name doesn't exists, credentials will be saved
								{
									message = new JLabel("Do you want to Save Credentials at Local Machine for future use ");
									
									options = new String[]
									{
											"Save With Password", "Save Without Password", "Don't Save" 
									};
									
									// With custom option strings, getValue returns the chosen
									// string, or null when the dialog's window is closed.
									optionPane = new JOptionPane(new Object[]{message}, JOptionPane.WARNING_MESSAGE,JOptionPane.YES_NO_CANCEL_OPTION, null, options, "Save Credentials");
													
									dialog = optionPane.createDialog(mainFrame.mainFrame, "Save Credentials");
									dialog.setSize(450, 125); 
									dialog.pack();
									dialog.setVisible(true);

									// Closing the dialog counts as cancelling the save, but the
									// sign-in result is still returned unchanged.
									if (optionPane.getValue() == null) 
									{
										mainFrame.setIntValue("Save credentials operation :- cancelled.", 0);
										return authenticated ;
									}
									// The choice is compared as text, ignoring case, against the
									// three option labels above.
									String selectedValue = String.valueOf(optionPane.getValue());

									if(selectedValue.equalsIgnoreCase("Don't Save"))
									{
										mainFrame.setIntValue("Save credentials operation :- cancelled", 0);
										return authenticated ;
									}
									else if (selectedValue.equalsIgnoreCase("Save With Password"))
									{
										try
										{
										//this method shows the enter encrypt Key
										promptEncryptKey();
										}
										catch(RuntimeException e)
										{
											String trace = LogUtil.stackTraceToString(e);
											mainFrame.logError("Exception while connectToS3 Error - "+e.getMessage()+"Stacktrace "+ trace +" Cause- "+e.getCause());
										}
									}
									if(selectedValue.equalsIgnoreCase("Save Without Password"))
									{
										try
										{
											// The keys and nick come from the dialog fields, and
											// the machine-name system property serves as the
											// cipher key for a save without a password.
											String akey = mainFrame.accessKeyField.getText().trim();
											String skey = mainFrame.secretKeyField.getText().trim();
											String nickName2 = mainFrame.bucketNameField.getText().trim();

											saveCredentials(System.getProperty("bemachinename"), false ,akey, skey,nickName2);
										}
										catch(RuntimeException e)
										{
											
											String trace = LogUtil.stackTraceToString(e);
											mainFrame.logError("Exception while connectToS3 Error - "+e.getMessage()+"Stacktrace "+ trace +" Cause- "+e.getCause());
										}
									}
								}
								else //if Nick Name exists, credentials will be updated
									{
												JLabel message1 = new JLabel(nickName+" already exist. Do you want to Update Credentials?");

												String options1[] = new String[]
												{
														"Update With Password", "Update Without Password", "Don't Update" 
												};
												
												// Same dialog layout as the save offer, but with
												// update labels; a null value again means the window
												// was closed.
												JOptionPane optionPane1 = new JOptionPane(new Object[]{message1}, JOptionPane.WARNING_MESSAGE,JOptionPane.YES_NO_CANCEL_OPTION, null, options1, "Update Credentials");
												
												JDialog dialog1 = optionPane1.createDialog(mainFrame.mainFrame, "Update Credentials");
												dialog1.setSize(450, 125); 
												dialog1.pack();
												dialog1.setVisible(true);
												
												if (optionPane1.getValue() == null) 
												{
													// dialog closed without a choice
													mainFrame.setIntValue("Update credentials operation :- cancelled", 0);
													return authenticated ;
												}
												
												String selectedValueC = String.valueOf(optionPane1.getValue());	
												 
												if(selectedValueC.equalsIgnoreCase("Don't Update"))
												{
													mainFrame.setIntValue("Update credentials operation :- cancelled", 0);
													return authenticated ;
												}
												
												// promptEncryptKey removes the existing entry for
												// the nick only after a non-blank password has been
												// entered, and then saves the new one.
												if (selectedValueC.equalsIgnoreCase("Update With Password"))
												{
													try
													{
														// The old entry is replaced only once a password
														// has been entered.

														promptEncryptKey();
													}
													catch(Exception e)
													{
														String trace = LogUtil.stackTraceToString(e);
														mainFrame.logError("Exception while Update Credential with password Error - "+e.getMessage()+"Stacktrace "+ trace +" Cause- "+e.getCause());
													}
														
												}
												
												if(selectedValueC.equalsIgnoreCase("Update Without Password"))
													try
													{
														// The old entry is removed first, because
														// saveCredentials will not add an entry for a nick
														// that already exists.
														AwsCredentials awsCredentials = new AwsCredentials(mainFrame);		
														awsCredentials.removeCredential(nickName);
														String akey = mainFrame.accessKeyField.getText().trim();
														String skey = mainFrame.secretKeyField.getText().trim();
														String nickName3 = mainFrame.bucketNameField.getText().trim();

														saveCredentials(System.getProperty("bemachinename"), false ,akey, skey,nickName3);
													}
													catch(Exception e)
													{
														String trace = LogUtil.stackTraceToString(e);
														mainFrame.logError("Exception while Update Credential without password Error - "+e.getMessage()+"Stacktrace "+ trace +" Cause- "+e.getCause());
													}
												
									}
						
						}
						catch(Exception e)
						{
							String trace = LogUtil.stackTraceToString(e);
							mainFrame.logError("Exception while connectToS3 Error -"+e.getMessage()+"Stacktrace "+trace+" Cause- "+e.getCause());
						}			
					}
					else
					{
						// Lowercased so that it matches the stored names, which createAuthNode
						// writes in lowercase.
						String nickName2 = mainFrame.bucketNameField.getText().trim().toLowerCase(Locale.ENGLISH);
									
						if(!nickName2.equalsIgnoreCase(""))
						{				
							// Runs the 30-day key-age check only when a nick is present.
							checkKeyExpiry(nickName2);
						}
					}
				}	
			}
			else
			{
				// A failed sign-in closes the session through the controller and leaves the menus
				// untouched.
				mainFrame.logOutInternal();
				mainFrame.setStatus("not connected");
				
				if(!AppConfig.teamEdition)
				{
					statusPanel.showStatus("Failed to authenticate using Access Key ID "+accessKeyId,false );
				}
				else
				{
					statusPanel.showStatus("Failed to authenticate" , false);	
				}
			}
			
			// Normal exit: the cursor and progress bar are reset and the authentication result is
			// returned.
			mainFrame.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			statusPanel.progressPanel.progressPanel.getProgressBar().setIndeterminate(false);
			mainFrame.setStatus("Return successfully from connectToS3");
			return authenticated ;
		}
		catch ( Throwable e)
		{
		
			// Any Throwable, including an Error, ends the attempt with false; the finally block
			// still runs afterwards.
			mainFrame.logError("Exception while connect To S3 Error - "+e.getMessage()+"Stacktrace "+ e.toString());
			return false ;
		}
		finally 
		{
			
			if( operationCompleted == false )
			{
				mainFrame.mainFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				statusPanel.showStatus("Unable to authenticate." , false);
				statusPanel.progressPanel.progressPanel.getProgressBar().setIndeterminate(false);
				return false ;
			}

		}

	}
	



/**
 * Prompts user to enter key with which credential have to be encoded and then calls saveCredentials()
 */

	private void promptEncryptKey()
	{
		JLabel message = null;	
		JPasswordField keyTextField = null;
		JOptionPane optionPane = null;
		JDialog dialog = null;
		

		try
		{
			mainFrame.setStatus("Enter encypt Key MainFrame");
			
			 message = new JLabel("Enter the password to Encrypt your Credentials");
				 
				 keyTextField = new JPasswordField();

					 
				 // With OK_CANCEL_OPTION and no custom options, getValue returns an Integer, which
				 // is what the cast below relies on.
				 optionPane = new JOptionPane(new Object[]{message, keyTextField},JOptionPane.QUESTION_MESSAGE,JOptionPane.OK_CANCEL_OPTION);

				 dialog = optionPane.createDialog(mainFrame.mainFrame,"Encrypt Credentials:"); 
				 dialog.addComponentListener(new PasswordFieldFocusAdapter(this, keyTextField));
				
				

				dialog.pack();
				dialog.setVisible(true);

				// when the dialog is closed without a choice
				if (optionPane.getValue() == null) 
				{
					mainFrame.setIntValue("Enter Encrypt Key operation:- Cancelled", 0);
					return;
				}
		 	 
				
				// if Cancel is clicked
				int chosenValue = ((Integer) optionPane.getValue()).intValue();
				// Cancel and the close-option value both end the prompt without saving anything.
				if (chosenValue == JOptionPane.CANCEL_OPTION || chosenValue == JOptionPane.CLOSED_OPTION) 
				{
					mainFrame.setIntValue("Enter Encrypt Key operation:- Cancelled", 0);
					return ;
				}
				
				String key = null;
				
				// A blank password shows a message and saves nothing, so the credentials stay
				// unsaved.
				if(( key = keyTextField.getText().trim())==null || key.trim().equals("")  ) 
				{
					mainFrame.setFlagValue("Password can not be left blank",true,0);
					return ;
				}
				
				if(key.trim().equalsIgnoreCase(""))
				{
					mainFrame.setIntValue("Your Credential hasn't been saved in your local machine", 0);
					return ;
				}
				
				try
				{
					// The dialog is disposed before saving so that the save's own messages are not
					// hidden behind it.
					dialog.dispose();
					String nickToSave = mainFrame.bucketNameField.getText().trim();
					// Any existing entry for the nick is removed first, because saveCredentials
					// rejects a nick that already exists in the file.
					if(credentialsExist(nickToSave))
						new AwsCredentials(mainFrame).removeCredential(nickToSave);
					// The password becomes the cipher key, and encrypt=true is recorded in the
					// entry's Password element.
					saveCredentials(key,true,mainFrame.accessKeyField.getText().trim(),mainFrame.secretKeyField.getText().trim(),mainFrame.bucketNameField.getText().trim());
					mainFrame.buildHistoryMenu(); //this call adds the entry in the history menu
				}
				 catch(Exception e)
					{
						String trace = LogUtil.stackTraceToString(e);
						mainFrame.logError("Exception in saving credentials "+e.getMessage()+"Stacktrace "+trace+" Cause "+e.getCause());
					}

				
		}
		catch(RuntimeException e)
		{
			mainFrame.logError("Exception while showing  encyptKey Main Frame Error-"+e.getMessage()+" Cause "+e.getCause());
		}
			
	}
	
	/**
	 * saves credentails for this session, can be either encrypted or unencrypted
	 * @param nickStr
	 * @param encrypt
	 * @param akey
     * @param skey
     * @param nick
	 */
	
	public final void saveCredentials(String nickStr, boolean encrypt, String akey, String skey, String nick) throws ParserConfigurationException, SAXException, IOException 
	{
		// nickStr is the cipher key (a password or the machine name), not the nick; nick is the
		// name stored in the entry. A missing file gets a new document with a root element, while
		// an existing file is parsed and the entry is appended under its first root element.
		DocumentBuilder builder = null;
		Document firstDocument = null;
	
		try
		{
			mainFrame.setStatus("Enter save Credentials");
			
		File config = new File(AppConfigBase.lordaRaConfigFile);

		if (!config.exists())//if file doesn't exists
		{
		    //create root element for authentication tag

		try
		{
			mainFrame.setStatus("Enter in create root element for authentication tag");
			// The new-file path uses a default factory; the existing-file path below turns off
			// external entities before parsing.
			builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();

			firstDocument = builder.newDocument();
		    Element root = firstDocument.createElement("root");
		    firstDocument.appendChild(root);
		    try
		    {
		    	// createAuthNode also writes the whole document to disk, so nothing further is
		    	// saved on this path.
		    	createAuthNode(root,firstDocument, nickStr ,encrypt, akey,skey,nick);
		    }
		    catch (DOMException e)
		    {
		    	// DOMException is a RuntimeException, so the catch below logs it.
		    	// TransformerFactoryConfigurationError is an Error and leaves the method.
		    	throw e;
		    }
		    catch (TransformerFactoryConfigurationError e) 
		    {
		    	throw e;
		    }
		}
		     catch(RuntimeException e)
		     {
		     	String trace = LogUtil.stackTraceToString(e);
		     	mainFrame.logError("Exception while creating  Authentication tag Error- "+e.getMessage()+"Stacktrace "+ trace );
		     }
		}
		else //if file already exists
		{
			//adds authentication tag other than root node
		try
		{
			mainFrame.setStatus("Authentication: addElement() is invoked");
		 DocumentBuilderFactory factory 
	     = DocumentBuilderFactory.newInstance();
		 // These two features turn off external general and parameter entities while the stored
		 // file is parsed.
		 factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		 factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	     builder = factory.newDocumentBuilder();
		 File f = new File(AppConfigBase.lordaRaConfigFile);

		 Document security = builder.parse(f);
		 NodeList nl = security.getElementsByTagName("root");
		 // The new entry goes under the first root element of the stored file.
		 Node auth = nl.item(0);

		 // Lowercased so that the existence check matches names stored in lowercase, e.g. "MyNick"
		 // is looked up as "mynick".
		 nick = nick.toLowerCase(Locale.ENGLISH);
		 
		if(nick == null)  //if no nick name
		{
			
			createAuthNode(auth, security, nickStr,encrypt, akey,skey,"");
			mainFrame.setStatus("Authentication: return from addElement() ");
		}
		else //if nick name has been specified
		{
			// An existing nick is reported instead of being overwritten; the callers remove the
			// old entry before calling this method.
			boolean exists = credentialsExist(nick);
			if(exists == false)//if nick name doesn't exists
			{
				createAuthNode( auth, security, nickStr,encrypt, akey,skey,nick);
				mainFrame.setStatus("Authentication: return from addElement() ");
			}
			else
			{
				if(silentMode)
				{ 
					mainFrame.selectEntry("Nick name "+nick+" already exists.");
				}
				else
				{
					JOptionPane.showMessageDialog(mainFrame.mainFrame, "Nick name already exists.");
				}
				 
				mainFrame.setStatus("Authentication:  return from addElement() ");
				
			}
		} 

		}//addsAuthentication tag other than root node
		 catch(RuntimeException e)
		 {
			
			String trace = LogUtil.stackTraceToString(e);
			mainFrame.logError("Exception while  adding element for Authentication tag Error-"+ e.getMessage()+"Stacktrace "+ trace);
		}
		}
		// The history menu is rebuilt unless in silent mode, whichever branch ran above.
		if(!silentMode)
			{
				mainFrame.buildHistoryMenu();//add history menu item as credentials have been saved
			}
			
		}
		 catch(RuntimeException ex)
		 {
			
			mainFrame.logError(" Exception while saving Credentials for Authentication tag Error- " +ex.getMessage()+" Cause- "+ex.getCause());
		}
	}
	
	
	
	/**
	 * this checks for existance of  the specified Nick Name in the lordara.xml file
	 * @param nick
	 * @return true if exists and false if not
	 */
	
	private boolean  credentialsExist(String nick)
	{
		// Asks AwsCredentials.hasCredential. Any RuntimeException counts as "not found", so
		// connect then offers to save rather than update.
		boolean exists = false  ;
		
		try
		{
			mainFrame.setStatus("Enter in Check Existing Name Operation");
			AwsCredentials awsCredentials = new AwsCredentials(mainFrame);		
			exists = awsCredentials.hasCredential(nick);
			
			mainFrame.setStatus("Exit from Check Existing Name operation");
		}
		catch(RuntimeException e)
		{
			mainFrame.logError("Exception while  checking Existing Name in LordaRa.xml Error- "+e.getMessage()+" Cause- "+e.getCause());
			exists = false ;
		}
		
		return exists;
	}

	
	/**
	 * Authenticates Secret & Access Keys with amazon services and retrieves the owner id
	 * @return true if authentication succeeded
	 */

	public final boolean authenticate() 
	{
		// The steps run in order: clear the cache, replace the S3 service, build the CloudFront
		// service, start DistributionLoader, check isAuthenticated, read the owner id and derive
		// the endpoint names. It also returns true on some NotSignedUp dialog choices, and in
		// silent mode when updateCredentials succeeds.
		try
		{
			mainFrame.setStatus("Enter in Authentication process");

			try
			{
				cache.clear();
				

				CredentialsHelper cHelper = new CredentialsHelper(); //creates credential helper
				cHelper.setLogger(mainFrame);
				
				// try to SignIn to check credentials.
				try 
				{
					
				
					// The previous service is shut down first, and any failure there is ignored so
					// that it cannot block the new sign-in.
					if(service != null)
					{
						
						try
						{
						service.shutdown();
						service = null ;						
						}
						catch(Exception e)
						{
							
						}
					}
							service = cHelper.createS3Service(accessKeyId, secretKey);
				
					
				} 
				
				catch (RuntimeException e3) 
				{
					mainFrame.logError("Exception while doing Authentication 0 - " + e3.getMessage() + " Cause - "
							+ e3.getCause());
					return false;
				}
				
				// createS3Service can return null; that ends the attempt without a message.
				if (service == null) 
				{
					
					return false;
				}
				
				try
				{
					// A RuntimeException here is only logged; the null check below then decides
					// whether to continue.
					cloudFrontService = cHelper.createAwsCredentials(accessKeyId, secretKey);							
				}
				
				catch ( RuntimeException e3 ) 
				{
					mainFrame.logError("Exception while doing Authentication 1 - "+e3.getMessage() + " Cause - "+e3.getCause());
				}
				
				if (cloudFrontService == null) 
				{
					mainFrame.setStatus("Exception while getting CloudFront service ");
					return false;
				}
		
				// DistributionLoader receives this object and starts on its own thread before the
				// isAuthenticated check below.
				DistributionLoader dLoader = new DistributionLoader(this);
				dLoader.start();

				if(!service.isAuthenticated())
				{
					return false;
				}

				try
				{
					// Cleared first so that a denied lookup leaves null rather than the previous
					// user's owner id.
					ownerId = null;
					
					ownerId = service.getOwner(null).getId() ;			
				}
				catch(ServiceException se)
				{
					
					// A reply with an error code whose text contains "access denied" sets
					// ownerAccessDenied and continues with a null owner id. Any other
					// ServiceException goes to the outer handler.
					if(se.getErrorCode() != null && se.toString().toLowerCase().contains("access denied"))
					{
						mainFrame.setStatus("Unable to get owner id"+se.toString());
						service.ownerAccessDenied = true;
					}
					else
					{
						throw se ;
					}
				}
				SequenceCounters.nextCounterC();
				
					// Team edition substitutes the configured owner id when the lookup gave none.
					if(AppConfig.teamEdition && ownerId == null )
					{
						ownerId = AppConfig.teamOwnerId;
					}	
					
					if(ownerId != null)
					{
						// LogUtil.cache maps the access key id to its owner id for use outside
						// this class.
						LogUtil.cache.put(accessKeyId, ownerId);
						try
						{
							// Endpoint names are derived from LogUtil.sha1Hex of the owner
							// id. A failure here is ignored and leaves the earlier values,
							// initially empty.
							usEndpoint = "us.lordara." + LogUtil.sha1Hex(ownerId);
							euEndpoint = "eu.lordara." + LogUtil.sha1Hex(ownerId);
						}
						catch(Exception e)
						{
							  
						}
					}
				
			}
			catch(ServiceException se)
			{
				// Without an S3 error message there is no error code to inspect, so the exception
				// text is shown and the attempt fails.
				if(se.getErrorMessage()==null)
				{
					statusPanel.showStatus(se.getMessage(), false);
					String trace = LogUtil.stackTraceToString(se);
					mainFrame.setStatus("S3Exception while doing Authentication and getting listing of buckets Error-"+se.getMessage()+" Stacktrace "+trace);
					return false;
				}

				statusPanel.showStatus(se.getErrorMessage(), false);
				
				if(!AppConfig.teamEdition)
				{
				
					//if two type of exceptions occurs
					if(se.getErrorCode().equalsIgnoreCase("SignatureDoesNotMatch") || se.getErrorCode().equalsIgnoreCase("InvalidAccessKeyId"))
					{
						StringBuilder sb  = new StringBuilder();
						sb.append(se.getErrorMessage());
						
						// Silent mode opens no dialogs. With a known nick, the result of
						// mainFrame.updateCredentials, given the user-friendly message, becomes
						// the result of authenticate.
						if(silentMode == true)
						{
							String string = "";

							string = LogUtil.getUserFriendlyMessage(se);
							
							if(existingNick != null )
							{
								boolean oprationCompleted = mainFrame.updateCredentials(existingNick, string);
								if(oprationCompleted)
								{
									return true;
								}
								else
									return false;
							}
							return false;
							
						}
						else
						{
							statusPanel.showStatus(sb.toString() ,true);
						}

					
						// The edit runs on its own thread, and authenticate itself still returns
						// false for this error.
						CredentialEditThread credentialEdit = new CredentialEditThread(this);
						credentialEdit.start();
						
						statusPanel.showStatus("S3Exception while doing Authentication and getting listing of buckets Error-"+se.getErrorMessage()+" Cause "+se.getCause() ,false);
					}
				}
				else
				{
					// In team edition every ServiceException with an error message ends here with
					// false, shown without further dialogs.
					mainFrame.setStatus("S3Exception while doing Authentication and getting listing of buckets Error-"+se.getMessage()); 
					
					if(se.getErrorMessage() != null)
					{
						statusPanel.showStatus(se.getErrorMessage(), false);
						return false ;
					}
					else
					{
						statusPanel.showStatus(se.getMessage(), false);
						return false ;
					}
				}
				
			
				mainFrame.setStatus("Returned unsuccessfully from authentication process");

				// NotSignedUp is the only code that can still lead to a true result.
				if(se.getErrorCode().equalsIgnoreCase("NotSignedUp"))
				{
					
					try
					{
					
						StringBuilder sb = new StringBuilder();
						
						// In silent mode only the status line is shown, and the attempt fails.
						if(silentMode == true )
						{
							sb.append("You have not subscribed at Amazon S3 Services, please subscribe for Amazon S3 ");
							statusPanel.showStatus(sb.toString(), false);
							return false;
						}
						
						sb.append("You have not subscribed at Amazon S3 Services. Please click Sign Up to subscribe for Amazon S3 ");
						sb.append("or click on continue to access the Buckets from the third party.");
						statusPanel.showStatus(sb.toString(), false);
						
						
						JTextArea description = new JTextArea(sb.toString());
						description.setFont(new Font("Arial", Font.PLAIN, 12));
						description.setEditable(false);
						description.setBorder(null);
						description.setBackground(Color.WHITE);
						description.setLineWrap(true);
						description.setWrapStyleWord(true);
						description.setOpaque(false);

						
						String[] optionE = { "Continue", "SignUp" };

						// With custom options, getValue returns "Continue" or "SignUp", or null
						// when the window is closed.
						JOptionPane optionPane = new JOptionPane(new Object[]{description},JOptionPane.WARNING_MESSAGE,JOptionPane.DEFAULT_OPTION, null, optionE, "SignUp for S3");
						
						JDialog dialog = optionPane.createDialog(statusPanel.getFrame(),"SignUp for S3");

						dialog.setPreferredSize(new Dimension(450,200));
						dialog.pack();
						dialog.setVisible(true);
						dialog.setResizable(true);

						// Set before the choice is read, so it holds for every outcome of this
						// dialog.
						mainFrame.skipBucketCheck = true ;

						
						// Closing the dialog is treated like Continue: the sign-in counts as
						// successful.
						if (optionPane.getValue() == null) 
						{
							 return true ;
						}
						
								// if user have chosen any button
								String selectedValue = (String) optionPane.getValue();
								if(selectedValue == null)
								{
									return false ;
								}
								
								if(selectedValue.equalsIgnoreCase("Continue"))
								{
									
									return true ;
								}
								else if(selectedValue.equalsIgnoreCase("SignUp"))
								{
									
										try
										{
											mainFrame.setStatus("Opening http://www.s3-client-docs.example/documentation/amazon-s3--how-to-create-a-new-Amazon-s3-account.html");
											// A browser failure is only logged; the SignUp choice
											// still returns true.
											BareBonesBrowserLaunch.openURL("http://www.s3-client-docs.example/documentation/amazon-s3--how-to-create-a-new-Amazon-s3-account.html");
											mainFrame.setStatus("Opening http://www.s3-client-docs.example/documentation/amazon-s3--how-to-create-a-new-Amazon-s3-account.html -Completed");
										}
										catch (RuntimeException ee) 
										{
											String trace = LogUtil.stackTraceToString(ee);
											mainFrame.logError(" Exception Caught while Sign Up For S3 account. Error-"+ee.getMessage()+"Stacktrace "+ trace );
										}
					
									return true ;
								}
						
							
				}
				catch ( Exception ex)
				{
					mainFrame.logError("Exception while prompting fro continue and sign up ui Error-"+se.toString());
					return false;
				}
					
				}
				
				// Any error code not handled above ends with false.
				return false;
			}
			catch(RuntimeException e)
			{
				mainFrame.logError("Exception while doing Authentication and getting listing of buckets Error-" + e.toString());
				return false;
			}

		
		// Reached only when the owner lookup and endpoint step complete without an unhandled
		// exception.
		mainFrame.setStatus("Returned successfully from Authentication process");
		
		}
		catch (Throwable e) 
		{
			mainFrame.logError("Authentication Class : Exception while doing Authentication Error- "+e.toString());
			return false ;
		}

		
		// Reaching this line means the service exists, reports itself authenticated, and the owner
		// lookup did not fail in a way that returns false.
		return true;

	}
	
	
	
	/**
	 * Gets time value when  user had chosen name with selected access key and secret key,
	 * Gives warning to user when chosen Nick Name exceeds than 30 days
	 * In case of exception, shows appropriate message to user
	 */
		
	private void checkKeyExpiry(String nickName2)
	{
		// The method loads the stored entry, parses Time and DontPromptUntil as epoch
		// milliseconds, and shows the reminder once 30 days have passed since Time, provided
		// DontPromptUntil is unset or already passed. The value "NA" ends the check with no
		// reminder.
		try
		{
			try
			{
				mainFrame.setStatus("Enter change Secret key");
				AwsCredentials awsCredentials = new AwsCredentials(mainFrame);
				Hashtable table = new Hashtable();

				// The guard tests the nickName field, which was set through setNickName, not the
				// parameter.
				if(nickName == null)
					return;
				
				else if(nickName.equalsIgnoreCase(""))
							return;
				
				else
				{
					// to load table containing credentials and metadata
					if(((( table = awsCredentials.loadCredentials(nickName2, nickName)))==null))
						return ;
				}
					if(table.isEmpty())
					{
						return ;
					}
					
		
					// A Hashtable enumerates its keys in no fixed order, but because "NA" returns
					// at once, a never-remind entry skips the reminder whatever the order.
					for (Enumeration e = table.keys() ; e.hasMoreElements();)
					{
			
						    String key = ((String) e.nextElement());
							String value = ((String) table.get(key));
							
							if(value == null)
						    	continue;
				
							
							//for time
							if(key.equalsIgnoreCase("Time"))
							{
								try
								{
									// createAuthNode writes the save moment here as
									// System.currentTimeMillis().
									long time = Long.parseLong(value);
									savedTime = new Date( time);
								}
								catch(Exception e2)
								{	
									String trace2 = LogUtil.stackTraceToString(e2);
									mainFrame.logError("Exception in getting date & time for Authentication tag Error-"+e2.getMessage()+"Stacktrace "+trace2);
								}
							}
				
							//for dont prompt untill
							if(key.equalsIgnoreCase("DontPromptUntil"))
							{
								String dontPromptStr = value;
								// "NA" is written by updateDontPromptUntil(false) when the user
								// picks never to be reminded again.
								if(dontPromptStr.equalsIgnoreCase("NA"))
									return;
								
								try
								{
									long time = Long.parseLong(dontPromptStr);
									dontPromptUntil = new Date(time);
								}
								catch(Exception e3)
								{
									String trace3 = LogUtil.stackTraceToString(e3);
									mainFrame.logError("Exception in getting date & time for Authentication tag Error-"+e3.getMessage()+"Stacktrace "+trace3);
								}
								
						  }	
				
					}// for searching key and value
						    
				
			}
			catch(Exception e)
			{
				String trace = LogUtil.stackTraceToString(e);
				mainFrame.logError("Exception in getting date & time for Authentication tag Error-"+e.getMessage()+"Stacktrace "+trace);
			}			
		
			try
			{				
				
				// Example: savedTime 0 ms plus 30 days gives 2,592,000,000 ms, and any sign-in
				// after that moment passes the age check below.
				calendar = Calendar.getInstance();
				calendar.setTime(savedTime);
				calendar.add(Calendar.DATE, 30);
				Date fdateM30 = calendar.getTime(); 
				Date today = new Date();
				
				if(fdateM30 != null)
				{
					// The reminder shows only when today is strictly later than the save time plus
					// 30 days.
					if((today.compareTo(fdateM30)) > 0 )
					{
						// A fresh entry's DontPromptUntil equals its save time, so it has already
						// passed by day 30 and the reminder appears.
						if(dontPromptUntil != null)
						{						
							if(isExpired(dontPromptUntil))
							{
								mainFrame.setIntValue("Your AWS secret key was saved 30 days ago", 0);
								showChangeKeyDialog();
							}
						}
						else
						{
							mainFrame.setIntValue("Your AWS secret key was saved 30 days ago", 0);
						    showChangeKeyDialog();	
						}
						
					}
				}

			}	
			catch(RuntimeException e2)
			{
				String trace = LogUtil.stackTraceToString(e2);
				mainFrame.logError("Exception in setting time for Authentication tag Error - "+e2.getMessage()+"Stacktrace "+trace);	
			}	
			
		}
		catch(RuntimeException e)
		{
			String trace = LogUtil.stackTraceToString(e);
			mainFrame.logError("Exception in changing key event after 30 days Error- "+e.getMessage()+"Stacktrace "+trace);			
		}
	}

	
	private boolean isExpired(Date dontPromptUntill)
	{
		// The result is true only when now is strictly after the given date; for a date
		// 604,800,000 ms (7 days) ahead it stays false for that whole span.
		boolean expired = false ;
		try
		{
			Date currentDate =new Date();

			if((currentDate.compareTo(dontPromptUntill)) > 0 ) 
			{
				expired = true ;
			}


		}
		catch(RuntimeException e)
		{
			String trace = LogUtil.stackTraceToString(e);
			mainFrame.logError("Exception while checking condition for expiry "+e.getMessage()+"Stacktrace "+trace);
		}

		return expired;
	}
	
	
	private JPanel createExpiryPanel()
	{
		// The controls are stored in fields, and each listener receives this object, so the
		// listeners act through this authenticator.
		JPanel expiryPanel = new JPanel();
		try
		{
			Font big = new Font("Arial", Font.PLAIN, 14);
	
			JLabel info = new JLabel();

			// The icon is loaded from the classpath, and any RuntimeException while building the
			// panel is caught and logged below.
			URL url = S3Authenticator.class.getResource("/images/alert.png");

			info.setIcon(new ImageIcon(url));
			info.setBackground(Color.WHITE);

				StringBuilder sb = new StringBuilder();
				sb.append("Your AWS secret key was saved 30 days ago.");
				sb.append(" It can be a good practice to change the key as often as you need.");
				sb.append(" Changing the secret key requires you to create new signed (time limited) URLs if you have shared any time limited URLs with friends.");
				sb.append(" Would you like to change it now?");


				
				JTextArea description = new JTextArea(sb.toString());
				description.setFont(big);
				description.setEditable(false);
				description.setBorder(null);
				description.setBackground(Color.WHITE);
				description.setLineWrap(true);
				description.setWrapStyleWord(true);
				description.setOpaque(false);

				
				Box hBox1 = Box.createHorizontalBox();
				hBox1.add(Box.createHorizontalStrut(4));
				hBox1.add(info);
				hBox1.add(Box.createHorizontalStrut(4));                                               
				hBox1.add(description);



				//add buttons
				changeNowButton = new JButton("Change Now");                                                               
				closeButton = new JButton("Close");          
				
				//add checkboxes
				remindLaterCheckBox = new JCheckBox("Don't remind me for next 7 days");
				remindLaterCheckBox.setFont(big);
				neverRemindCheckBox = new JCheckBox("Never remind me again");
				neverRemindCheckBox.setFont(big);

				// The layout stacks the message row, the two checkbox rows and a button row
				// centred between glue, with struts as padding.
				Box vBox = Box.createVerticalBox();
				Box hBox4 = Box.createHorizontalBox();

				changeNowButton.setFont(big);
				closeButton.setFont(big);

				hBox4.add(Box.createGlue());
				hBox4.add(changeNowButton);
				hBox4.add(new JLabel("   "));
				hBox4.add(closeButton);                                                   
				hBox4.add(Box.createGlue());

				Box hBox2 = Box.createHorizontalBox();
				hBox2.add(Box.createHorizontalStrut(6));
				hBox2.add(remindLaterCheckBox);
				hBox2.add(Box.createGlue());
				Box hBox3 = Box.createHorizontalBox();
				hBox3.add(Box.createHorizontalStrut(6));
				hBox3.add(neverRemindCheckBox);
				hBox3.add(Box.createGlue());


				vBox.add(Box.createVerticalStrut(5));

				vBox.add(hBox1);
				vBox.add(hBox2);
				vBox.add(hBox3); 
				vBox.add(Box.createVerticalStrut(5));
				vBox.add(hBox4);
				vBox.add(Box.createVerticalStrut(5));


				expiryPanel.setLayout(new BorderLayout());
				expiryPanel.setBorder(BorderFactory.createTitledBorder(""));
				//add listener for checkbox
				remindLaterCheckBox.addActionListener(new SevenDaysCheckBoxListener(this));

				neverRemindCheckBox.addActionListener(new NeverRemindCheckListener(this));

				changeNowButton.addActionListener(new TrialKeyYesListener(this));

				closeButton.addActionListener(new KeyReminderCloseListener(this));

				expiryPanel.add(vBox, BorderLayout.CENTER);
		}
		catch(RuntimeException e)
		{
			String trace = LogUtil.stackTraceToString(e);
			mainFrame.logError("Exception while initializing change Secret Key Panel Error - "+e.getMessage()+"Stacktrace "+trace);
		}

		return expiryPanel;
	}
	
	
	

	private void showChangeKeyDialog()
	{
		try
		{
			// A modal dialog: setVisible blocks until the dialog closes, so checkKeyExpiry and
			// connect wait for the user.
			changeKeyDialog = new JDialog(mainFrame.mainFrame, true);
				
			changeKeyDialog.setTitle("Change Credentials");
			
			JPanel panel = createExpiryPanel();
	
			changeKeyDialog.add(panel);

			changeKeyDialog.setPreferredSize(new Dimension(500, 250));
			changeKeyDialog.pack();


			//compute center location
			LogUtil.computeCenterLocation(changeKeyDialog.getWidth(),changeKeyDialog.getHeight());
			changeKeyDialog.setLocation(LogUtil.centerX, LogUtil.centerY);
			
			changeKeyDialog.setResizable(false);
			changeKeyDialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			changeKeyDialog.setVisible(true);

		}
		catch(Exception e)
		{
			String trace = LogUtil.stackTraceToString(e);
			mainFrame.logError(" Exception while Initialize Changing Secret Key after 30 days panel Error- "+e.getMessage() + "Stacktrace "+ trace);
		}


	}
	
	
	/**
	 * Creates child node of root in case of  initial entry to lordara.xml file
	 * and Adds authentication tag in case of existing tag
	 * @param auth
	 * @param xmlDocument
	 * @param nickStr
	 * @param encrypt
	 * @param akey
	 * @param skey
	 * @param nick
	 */
	
	private void createAuthNode(Node auth,Document xmlDocument, String nickStr,boolean encrypt, String akey, String skey, String nick)
	{
		// Builds one Authentication element with the children Akey, Skey, Time, Name,
		// DontPromptUntil, Password, CommanderAKey and CommanderSKey, then saves the whole
		// document. An empty access or secret key returns before anything is appended.
		Element keyNode = null;
		Text keyValue = null;	
		Element timeNode = null ;
		Element namenode = null ;
		Text timeValue = null;
		
		Text nameValue = null ;
		Element passtypeNode = null ;
		Text passtypeValue = null ;
		Element promptNode = null ;
		Text promptValue = null ;
		Element commanderAkeyNode = null ;
		Text commanderAkeyValue = null ;
		
		Element commanderSkeyNode = null ;
		Text commanderSkeyValue = null ;
		
		String passtypeStr = null; 
		
		try
		{
		    if(encrypt)
		    {
		    	passtypeStr = "true";
		    }
		    else 
		    	passtypeStr = "false";
		    
		    mainFrame.setStatus("Enter in creating node for authentication tag");
		    
		    
			//nick name is saved in lowercase to make it nick name case insensitive
    		if(nick != null)
    		{
    		
    			// The nick is lowercased so that later lookups, which also lowercase, match
    			// regardless of case.
    			if(!nick.equalsIgnoreCase(""))
    			{
    				nick = nick.toLowerCase(Locale.ENGLISH); //converts nickname to lowercase
    			}
    		}
    		
    		
    		if(akey == null)
    		{
    			akey = "";
    		}
    		
    		// A null or empty access key writes nothing; the secret key is checked the same way
    		// below.
    		if(akey.equalsIgnoreCase(""))
    		{
    			mainFrame.setStatus("Authentication: access keys are null and return from createNode() ");
    			return;
    		}
    		
    		if(skey == null)
    		{
    			skey = "";
    		}
    		
    		if(skey.equalsIgnoreCase(""))
    		{
    			mainFrame.setStatus("Authentication:  secret keys are null and return from createNode() ");
    			return;
    		}
    		
    		String akeyS = akey;
		    String skeyS = skey;
    		
			// The first pair of keys is encrypted with nickStr, the password or machine name that
			// the caller chose.
			StringCipher cipher = new StringCipher(nickStr);
		    Node authentication = xmlDocument.createElement("Authentication");
		 
		    // The element is attached first and filled in afterwards; if a later step throws,
		    // saveDocument is not reached and the file is not changed.
		    auth.appendChild(authentication);


		    //create access key
			keyNode = xmlDocument.createElement("Akey");

		    keyValue = xmlDocument.createTextNode(cipher.encrypt(akeyS));
		    keyNode.appendChild(keyValue);
		    authentication.appendChild(keyNode);

		    //create secret key
		    keyNode =  xmlDocument.createElement("Skey");
		    keyValue = xmlDocument.createTextNode(cipher.encrypt(skeyS));
		    keyNode.appendChild(keyValue);
		    authentication.appendChild(keyNode);

			//for time
		    timeNode = xmlDocument.createElement("Time");	
		    // The save moment in milliseconds, which checkKeyExpiry uses to measure the 30 days.
		    timeValue = xmlDocument.createTextNode(String.valueOf(System.currentTimeMillis()));
		    timeNode.appendChild(timeValue);
		    authentication.appendChild(timeNode);
		    
			//for name
		    namenode = xmlDocument.createElement("Name");
		    
			// An empty nick stores the access key as the name, in its original case.
			if(nick.equalsIgnoreCase(""))
			{
				nameValue = xmlDocument.createTextNode(akey);	
			}
			else
			{
				nameValue = xmlDocument.createTextNode(nick);
			}
		    namenode.appendChild(nameValue);

		    authentication.appendChild(namenode);

			//for dont prompt until
		    promptNode =  xmlDocument.createElement("DontPromptUntil");
			// Starts equal to the save time, so it never delays the first 30-day reminder.
			promptValue = xmlDocument.createTextNode(String.valueOf(System.currentTimeMillis()));
			promptNode.appendChild(promptValue);
			authentication.appendChild(promptNode);

		  //whether the credentials are encrypted with a user password ("true" or "false")
		    passtypeNode = xmlDocument.createElement("Password");
		    // Records whether a user password or the machine name encrypted Akey and Skey.
		    passtypeValue = xmlDocument.createTextNode(passtypeStr);	
		    passtypeNode.appendChild(passtypeValue);
		    
			authentication.appendChild(passtypeNode);
		    

			//for Commander
		    commanderAkeyNode = xmlDocument.createElement("CommanderAKey");
		    // This second pair of keys is always encrypted with the machine-name property,
		    // whatever the password choice.
		    StringCipher cipher2 = new StringCipher(System.getProperty("bemachinename"));

		    commanderAkeyValue = xmlDocument.createTextNode(cipher2.encrypt(akeyS));
		    commanderAkeyNode.appendChild(commanderAkeyValue);		    
			
		    authentication.appendChild(commanderAkeyNode);

			//for Commander
		    commanderSkeyNode = xmlDocument.createElement("CommanderSKey");
		    commanderSkeyValue = xmlDocument.createTextNode(cipher2.encrypt(skeyS));
		    commanderSkeyNode.appendChild(commanderSkeyValue);		    
		    authentication.appendChild(commanderSkeyNode);
		    
		    saveDocument(xmlDocument);
		    mainFrame.setStatus("Return from creating node for authentication tag");
		    
		}
		 catch(Exception ex)
		 {
				String trace = LogUtil.stackTraceToString(ex);
				mainFrame.logError("Exception while  creating node for authentication tag Error- "+ex.getMessage()+"Stacktrace "+ trace);
		 }
		
	}
		
/**
 * Saves lordara.xml file after new node has been added
 * @param xmlDocument
*/	
	private void saveDocument(Document xmlDocument)
	{
		// Hands the document to LogUtil.saveDocument for the configured file path. Failures are
		// logged and not thrown, so callers cannot tell whether the write succeeded.
		try
		{	
			mainFrame.setStatus("Enter in saving Document for authentication tag");	
			LogUtil.saveDocument(xmlDocument, AppConfigBase.lordaRaConfigFile);	
			mainFrame.setStatus("Exit from saving Document for authentication tag");	
		}
		 catch(Exception ex)
		 {
			String trace = LogUtil.stackTraceToString(ex);
			mainFrame.logError("Exception while saving Document for Authentication tag Error- "+ex.getMessage()+"Stacktrace "+ trace);
		 }
	}

/**
 * Updates Dont Prompt Until of the current nick in lordara.xml:
 * seven days from now, or "NA" to never remind again
 * @param sevenDays
 */
	void updateDontPromptUntil(boolean sevenDays) throws IOException, ParserConfigurationException, SAXException
	{
		// Parses the file, finds the first Authentication element whose Name matches the current
		// nick ignoring case, sets its DontPromptUntil to now plus 7 days or "NA", and saves.
		// Example: now N ms gives N + 604,800,000.
		try
		{
			mainFrame.setStatus("Authentication: updateTime is invoked");
			// The nick is taken from the field and lowercased, as when it was stored; a blank
			// field leaves the file untouched.
			String nick = mainFrame.bucketNameField.getText().trim().toLowerCase(Locale.ENGLISH);
			if(nick.equals(""))
				return;

			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document document = builder.parse(new File(AppConfigBase.lordaRaConfigFile));
			NodeList authList = document.getElementsByTagName("Authentication");
			int length = authList.getLength();

			for(int i = 0; i < length; i++)
			{
				Node node = authList.item(i);
				if(node.getNodeType() != Node.ELEMENT_NODE)
					continue;

				Element element = (Element) node;
				// The Name child's text is compared with the nick ignoring case; elements that do
				// not match are skipped.
				if(!nick.equalsIgnoreCase(XmlDocument.getFirstText(document, (Element) element.getElementsByTagName("Name").item(0))))
					continue;

				Element promptElement = (Element) element.getElementsByTagName("DontPromptUntil").item(0);
				calendar = Calendar.getInstance();
				calendar.add(Calendar.DATE, 7);
				long timeInMillis = calendar.getTimeInMillis();

				if(sevenDays)
					XmlDocument.setNodeText(document, promptElement, String.valueOf(timeInMillis));
				else
					XmlDocument.setNodeText(document, promptElement, "NA");
				// Only the first matching entry is changed.
				break;
			}

			// The document is written back even when no entry matched, so the file is then
			// rewritten unchanged.
			saveDocument(document);
			mainFrame.setStatus("Authentication: after saving document, return from updateTime()");
		}
		catch(RuntimeException e)
		{
			String trace = LogUtil.stackTraceToString(e);
			mainFrame.logError("Exception in updateTime() for senen days Error- "+e.getMessage()+"Stacktrace "+trace);
		}
	}

	boolean markUpdated(boolean value)
	{
		// Sets updated and always returns true.
		updated = true;
		return true;
	}

/**
 * Writes the current dontPromptUntil value for the current nick into lordara.xml
 */
	void saveDontPromptUntil() throws IOException, ParserConfigurationException, SAXException
	{
		// Writes the millisecond value of dontPromptUntil into the first entry whose Name matches
		// the current nick, then saves. dontPromptUntil must have been set earlier, normally by
		// checkKeyExpiry.
		try
		{
			mainFrame.setStatus("Authentication: updateTime() is invoked");
			String nick = mainFrame.bucketNameField.getText().trim().toLowerCase(Locale.ENGLISH);
			if(nick.equals(""))
				return;

			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document document = builder.parse(new File(AppConfigBase.lordaRaConfigFile));
			NodeList authList = document.getElementsByTagName("Authentication");
			int length = authList.getLength();

			for(int i = 0; i < length; i++)
			{
				Node node = authList.item(i);
				if(node.getNodeType() == Node.ELEMENT_NODE
						&& nick.equalsIgnoreCase(XmlDocument.getFirstText(document, (Element) ((Element) node).getElementsByTagName("Name").item(0))))
				{
					// A RuntimeException here, including one from a null dontPromptUntil or a
					// missing child element, is caught and logged below.
					XmlDocument.setNodeText(document, (Element) ((Element) node).getElementsByTagName("DontPromptUntil").item(0),
							String.valueOf(dontPromptUntil.getTime()));
					break;
				}
			}

			// As in updateDontPromptUntil, the file is rewritten whether or not an entry matched.
			saveDocument(document);
			mainFrame.setStatus("Authentication: after saving document, return from updateTime()");
		}
		catch(RuntimeException e)
		{
			String trace = LogUtil.stackTraceToString(e);
			mainFrame.logError("Exception in updateTime() for senen days Error- "+e.getMessage()+"Stacktrace "+trace);
		}
	}

/**
 * Opens the online documentation on changing the secret key
 */
	void openChangeKeyHelp()
	{
		// Opens the help page on changing the secret key through BareBonesBrowserLaunch.
		try
		{
			mainFrame.setStatus("Opening http://www.s3-client-docs.example/documentation/amazon-s3--how-to-change-secret-key.html");
			BareBonesBrowserLaunch.openURL("http://www.s3-client-docs.example/documentation/amazon-s3--how-to-change-secret-key.html");
			mainFrame.setStatus("Opening http://www.s3-client-docs.example/documentation/amazon-s3--how-to-change-secret-key.html -Completed");
		}
		catch(RuntimeException e)
		{
			// On failure, LogUtil.setButtonTextPosition is applied to the controller's help link
			// before the error is logged.
			LogUtil.setButtonTextPosition(mainFrame.helpLink);
			String trace = LogUtil.stackTraceToString(e);
			mainFrame.logError("Exception Caught while Request For Online Documentation http://www.s3-client-docs.example/documentation/amazon-s3--how-to-change-secret-key.html Error - "+e.getMessage()+"Stacktrace "+trace);
		}
	}
	
}

/*
 * Provides a Swing dialog for creating, editing and deleting SMTP profiles, which are stored as
 * SMTPServer elements under SMTPServers in the XML file named by AppConfigBase.lordaRaConfigFile,
 * and sends a report through a chosen profile. showConfigDialog builds a form panel and a profile
 * tree, and wires the tree, buttons and combo boxes to listener classes that are given this
 * object. Each file operation parses the file afresh, with external entities switched off. Saving
 * runs updateConfig first, which validates the form and overwrites a same-named entry; the
 * duplicateFound and formInvalid flags it leaves then decide whether appendServerElement adds a
 * new entry. Errors are mostly caught and passed as text to app.removeEntry or app.setStatus
 * instead of being thrown.
 */
package com.lordara.main;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;
import java.io.IOException;
import java.util.Locale;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeSelectionModel;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactoryConfigurationError;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import com.lordara.util.AppConfigBase;
import com.lordara.util.StringCipher;
import com.lordara.util.LogUtil;
import com.lordara.util.XmlDocument;

/**
 * Dialog for managing the SMTP email profiles stored in the Bucket Explorer config file.
 */

public final class SmtpProfileManager {
	/**
	 * Receives status text, messages and error reports. showConfigDialog and most error paths call
	 * it without a null check, so setApp must run before them.
	 */
	MainController app = null;
	
	/**
	 * Created by showConfigDialog. updateConfig uses it as the parent of its message boxes and
	 * disposes it after a successful update.
	 */
	public  JDialog dialog = null;
	private JButton deleteButton = null;
	private JButton closeButton = null;
	private JComboBox statusComboBox = null;
	private JComboBox secureComboBox = null;
	private JLabel serverLabel = null;
	private JLabel portLabel = null;
	private JLabel statusLabel = null;
	private JLabel fromLabel = null;
	private JLabel headerLabel = null;
	private JLabel blankLabel = null;
	private JLabel passwordLabel = null;
	private JLabel toLabel = null;
	private JLabel bccLabel = null;
	private JLabel ccLabel = null;
	private JLabel sslLabel = null;
	private JLabel profileNameLabel = null;
	/**
	 * The public form components exist only after createFormPanel has run. loadProfile writes
	 * them, updateConfig and saveConfig read them, and clearFields resets them.
	 */
	public JPasswordField passwordField = null;
	public JTextField serverNameField=null;
	public JTextField fromField = null;
	public JTextField toField = null;
	public JTextField bccField = null;
	public JTextField ccField = null;
	public JTextField portField = null;
	public JTextField profileNameField=null;
	/**
	 * Reassigned from AppConfigBase.lordaRaConfigFile at the start of each operation that
	 * touches the file.
	 */
	private String configPath="";
	private JButton saveButton=null;
	private JButton newButton = null;
	/**
	 * profileTree and rootNode are created by createTreePanel. refreshTree and deleteProfile
	 * rebuild the leaves under rootNode, so the tree panel must exist before either of them runs.
	 */
	JTree profileTree=null;
	private DefaultMutableTreeNode rootNode = null;
	/**
	 * Set by updateConfig and isProfileNameUnique when a stored name matches; appendServerElement
	 * skips writing while it is true. updateConfig clears it before checking again.
	 */
	private boolean duplicateFound =false;
	/**
	 * True while the form last checked by updateConfig did not pass validation; saveConfig then
	 * writes nothing.
	 */
	private boolean formInvalid = false;
	/**
	 * Name of the profile last passed to sendReport; its finally block uses it in the success or
	 * failure message.
	 */
	private String profileName = "";
			/*************************************** Init Component ********************************************/

	public final void setApp(MainController appValue){
		this.app = appValue;
	}
	
		/**
		 *  Initialize Main GUI Panel
		 */
		public final void showConfigDialog(){
			// Builds a split pane with the profile tree on the left and the form on the right,
			// building the form before the tree. If a builder returns null after logging its own
			// error, that side stays an empty panel.
			try{
				app.setStatus("Opening Email Configuration Panel");
				dialog = new JDialog(app.mainFrame,"Email Configuration");
				dialog.setPreferredSize(new Dimension(600,500));
				dialog.setLayout(new BorderLayout());
				JPanel treePanel = new JPanel();
				JPanel formPanel = new JPanel();
				formPanel.setLayout(new BorderLayout());
				treePanel.setLayout(new BorderLayout());
				JPanel form = null;
				if((form=createFormPanel())!=null){
					formPanel.add(createFormPanel(), BorderLayout.CENTER);
				}
				formPanel.setVisible(true);
				JPanel tree=null;
				if((tree=createTreePanel())!=null){
					treePanel.add(createTreePanel(), BorderLayout.CENTER);
				}
				treePanel.setVisible(true);
				JSplitPane splitPane = new JSplitPane();
				splitPane.setLeftComponent(treePanel);
				splitPane.setRightComponent(formPanel);
				// The divider is placed 150 pixels from the left edge, which sets the tree's
				// initial width.
				splitPane.setDividerLocation(150);
				dialog.add(splitPane);
				LogUtil.bindEscapeKey(splitPane);
				// pack sizes the dialog to its 600 by 500 preferred size. It must come before
				// computeCenterLocation, which is given the packed width and height; the result is
				// then read back from LogUtil.centerX and centerY.
				dialog.pack();
				LogUtil.computeCenterLocation(dialog.getWidth(), dialog.getHeight());
				dialog.setLocation(LogUtil.centerX,LogUtil.centerY);
				dialog.setVisible(true);
			}catch(Exception ex){
				String stacktrace=LogUtil.stackTraceToString(ex);
				// Any failure while building the dialog is reported through app.removeEntry with
				// its stack trace, and the dialog may then never be shown.
				app.removeEntry("Exception in initPanel of Email Report "+ex.getMessage()+" stacktrace "+ stacktrace);
			}
		}
		
		
		private JPanel createFormPanel()
		{
			try
			{
				// Creates every label, field, combo box and button anew on each call, replacing
				// the references held in the fields. A label added with default constraints,
				// followed by a field with gridwidth REMAINDER, forms one row, so each of the ten
				// settings gets its own row.
				JPanel mainPanel = new JPanel();
				headerLabel = new JLabel();
				blankLabel = new JLabel();
				profileNameLabel = new JLabel();
				profileNameField = new JTextField();
				serverLabel = new JLabel();
				serverNameField = new JTextField();
				fromLabel = new JLabel();
				fromField = new JTextField();
				passwordLabel = new JLabel();
				passwordField = new JPasswordField();
				toLabel = new JLabel();
				toField = new JTextField();
				ccLabel = new JLabel();
				ccField = new JTextField();
				bccLabel = new JLabel();
				bccField = new JTextField();
				sslLabel = new JLabel();
				new JTextField();
				portLabel = new JLabel();
				portField = new JTextField();
				statusLabel = new JLabel();
				statusComboBox = new JComboBox();
				secureComboBox = new JComboBox();
				newButton=new JButton("New");
				saveButton=new JButton("Save");
				deleteButton=new JButton();
				closeButton=new JButton();
				
				mainPanel.setLayout(new GridBagLayout());
		
				
				
				GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
				// The header and blank labels have no text. Each spans a whole row and spaces the
				// form from the top.
				gridBagConstraints2.gridwidth = GridBagConstraints.REMAINDER;
				mainPanel.add(headerLabel, gridBagConstraints2);
		
				GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
				gridBagConstraints3.gridwidth = GridBagConstraints.REMAINDER;
				mainPanel.add(blankLabel, gridBagConstraints3);
				
				
	
				
				profileNameLabel.setText("Profile Name");
				GridBagConstraints gridBagConstraints0 = new GridBagConstraints();
				// ipadx adds 28 pixels to the label's minimum width. Each label in the form gets
				// its own padding value.
				gridBagConstraints0.ipadx = 28;
				gridBagConstraints0.insets = new Insets(5, 0, 5, 0);
				mainPanel.add(profileNameLabel, gridBagConstraints0);
				
				GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
				gridBagConstraints11.gridwidth = GridBagConstraints.REMAINDER;
				gridBagConstraints11.fill = GridBagConstraints.HORIZONTAL;
				gridBagConstraints11.insets = new Insets(5, 0, 5, 0);
				mainPanel.add(profileNameField, gridBagConstraints11);
		
				
				
				serverLabel.setText("Server Name");
				GridBagConstraints gridBagConstraints01 = new GridBagConstraints();
				gridBagConstraints01.ipadx = 28;
				gridBagConstraints01.insets = new Insets(5, 0, 5, 0);
				mainPanel.add(serverLabel, gridBagConstraints01);
				
				// Pressing Enter in the server name field fires an action event to
				// EmptyActionListener.
				serverNameField.addActionListener(new EmptyActionListener(this));
				
				
				GridBagConstraints gridBagConstraints111 = new GridBagConstraints();
				gridBagConstraints111.gridwidth = GridBagConstraints.REMAINDER;
				gridBagConstraints111.fill = GridBagConstraints.HORIZONTAL;
				gridBagConstraints111.insets = new Insets(5, 0, 5, 0);
				mainPanel.add(serverNameField, gridBagConstraints111);
				// Accessible names give the fields fixed identifiers for accessibility clients,
				// independent of the label text.
				serverNameField.getAccessibleContext().setAccessibleName("tfServerID");
		
				
		
				fromLabel.setText("From");
				GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
				gridBagConstraints1.ipadx = 61;
				gridBagConstraints1.insets = new Insets(5, 0, 5, 0);
				mainPanel.add(fromLabel, gridBagConstraints1);
		
				GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
				gridBagConstraints4.gridwidth = GridBagConstraints.REMAINDER;
				gridBagConstraints4.fill = GridBagConstraints.HORIZONTAL;
				gridBagConstraints4.insets = new Insets(5, 0, 5, 0);
				mainPanel.add(fromField, gridBagConstraints4);
				fromField.getAccessibleContext().setAccessibleName("tfFrom");
	
				
				
		
				passwordLabel.setText("Password");
				GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
				gridBagConstraints6.ipadx = 40;
				gridBagConstraints6.insets = new Insets(5, 0, 5, 0);
				mainPanel.add(passwordLabel, gridBagConstraints6);
		
				GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
				gridBagConstraints5.gridwidth = GridBagConstraints.REMAINDER;
				gridBagConstraints5.fill = GridBagConstraints.HORIZONTAL;
				gridBagConstraints5.insets = new Insets(5, 0, 5, 0);
				mainPanel.add(passwordField, gridBagConstraints5);
				passwordField.getAccessibleContext().setAccessibleName("tfPassword");
		
				
		
				toLabel.setText("To");
				GridBagConstraints gridBagConstraints81 = new GridBagConstraints();
				gridBagConstraints81.ipadx = 75;
				gridBagConstraints81.insets = new Insets(5, 0, 5, 0);
				mainPanel.add(toLabel, gridBagConstraints81);

				GridBagConstraints gridBagConstraints71 = new GridBagConstraints();
				gridBagConstraints71.gridwidth = GridBagConstraints.REMAINDER;
				gridBagConstraints71.fill = GridBagConstraints.HORIZONTAL;
				gridBagConstraints71.insets = new Insets(5, 0, 5, 0);
				mainPanel.add(toField, gridBagConstraints71);
				toField.getAccessibleContext().setAccessibleName("tfTo");	
		
			
				ccLabel.setText("Cc");
				GridBagConstraints gridBagConstraints52 = new GridBagConstraints();
				gridBagConstraints52.ipadx = 71;
				gridBagConstraints52.insets = new Insets(5, 0, 5, 0);
				mainPanel.add(ccLabel, gridBagConstraints52);

				GridBagConstraints gridBagConstraints53 = new GridBagConstraints();
				gridBagConstraints53.gridwidth = GridBagConstraints.REMAINDER;
				gridBagConstraints53.fill = GridBagConstraints.HORIZONTAL;
				gridBagConstraints53.insets = new Insets(5, 0, 5, 0);
				mainPanel.add(ccField, gridBagConstraints53);
				ccField.getAccessibleContext().setAccessibleName("tfCc");
		
				
		
				bccLabel.setText("Bcc");
				GridBagConstraints gridBagConstraints91 = new GridBagConstraints();
				gridBagConstraints91.ipadx = 67;
				gridBagConstraints91.insets = new Insets(5, 0, 5, 0);
				mainPanel.add(bccLabel, gridBagConstraints91);

				GridBagConstraints gridBagConstraints61 = new GridBagConstraints();
				gridBagConstraints61.gridwidth = GridBagConstraints.REMAINDER;
				gridBagConstraints61.fill = GridBagConstraints.HORIZONTAL;
				gridBagConstraints61.insets = new Insets(5, 0, 5, 0);
				mainPanel.add(bccField, gridBagConstraints61);
				bccField.getAccessibleContext().setAccessibleName("tfBcc");
	
		
				
				sslLabel.setText("SSL");
				GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
				gridBagConstraints7.ipadx = 65;
				gridBagConstraints7.insets = new Insets(5, 0, 5, 0);
				mainPanel.add(sslLabel, gridBagConstraints7);
		
				GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
				gridBagConstraints9.gridwidth = GridBagConstraints.REMAINDER;
				gridBagConstraints9.fill = GridBagConstraints.HORIZONTAL;
				gridBagConstraints9.insets = new Insets(5, 0, 5, 0);
				// The SSL options are No at index 0 and Yes at index 1, with Yes as the default.
				// The selected text is what gets stored in the Secure element.
				secureComboBox.setModel(new DefaultComboBoxModel(new String[] { "No", "Yes" }));
				secureComboBox.setSelectedIndex(1);
				mainPanel.add(secureComboBox, gridBagConstraints9);
		
				
		
		
		
				portLabel.setText("Port");
				GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
				gridBagConstraints12.ipadx = 63;
				gridBagConstraints12.insets = new Insets(5, 0, 5, 0);
				mainPanel.add(portLabel, gridBagConstraints12);
		
				GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
				gridBagConstraints13.gridwidth = GridBagConstraints.REMAINDER;
				gridBagConstraints13.fill = GridBagConstraints.HORIZONTAL;
				gridBagConstraints13.insets = new Insets(5, 0, 5, 0);
				mainPanel.add(portField, gridBagConstraints13);
				portField.getAccessibleContext().setAccessibleName("tfPort");
	
		
				
				statusLabel.setText("Status");
				GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
				gridBagConstraints10.ipadx = 52;
				gridBagConstraints10.insets = new Insets(5, 0, 5, 0);
				mainPanel.add(statusLabel, gridBagConstraints10);
		
				
				// The status options are Off and On. sendReport sends only through profiles whose
				// stored Status is On, ignoring case.
				statusComboBox.setModel(new DefaultComboBoxModel(new String[] { "Off", "On" }));
				statusComboBox.addActionListener(new EmptyActionListenerTwo(this));
				GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
				gridBagConstraints14.gridwidth = GridBagConstraints.REMAINDER;
				gridBagConstraints14.fill = GridBagConstraints.HORIZONTAL;
				gridBagConstraints14.insets = new Insets(5, 0, 5, 0);
				mainPanel.add(statusComboBox, gridBagConstraints14);
				statusComboBox.getAccessibleContext().setAccessibleName("cboxStatus");
		
				// On is selected after the listener is attached, so EmptyActionListenerTwo also
				// receives this initial selection as an action event.
				statusComboBox.setSelectedIndex(1);

			
			
				// The New, Save, Delete and Close listeners are each constructed with this object.
				// What each button does is decided in those classes.
				newButton.addActionListener(new RefreshConfigListener(this));

				
				saveButton.addActionListener(new SaveConfigListener(this));

				
		
				deleteButton.addActionListener(new DeleteConfigListener(this));
				
				closeButton.addActionListener(new SmtpProfileCloseListener(this));
				
				
			
				GridBagConstraints gridLocation1=new GridBagConstraints();
				gridLocation1.insets = new Insets(23, 5, 12, 6);
				mainPanel.add(newButton, gridLocation1);
				
				GridBagConstraints gridLocation2=new GridBagConstraints();
				gridLocation2.insets = new Insets(23, 5, 12, 6);
				mainPanel.add(saveButton, gridLocation2);

				
				deleteButton.setText("Delete");
				
				// Delete starts disabled. loadProfile enables it, while clearFields and a
				// refreshTree that finds no names disable it again.
				deleteButton.setEnabled(false);
				GridBagConstraints gridLocation3=new GridBagConstraints();
				gridLocation3.insets = new Insets(23, 5, 12, 6);
				mainPanel.add(deleteButton, gridLocation3);
				
				
				closeButton.setText("Close");
				GridBagConstraints gridLocation4=new GridBagConstraints();
				gridLocation4.insets = new Insets(23, 5, 12, 6);
				mainPanel.add(closeButton, gridLocation4);				
				
				// Returns null only when construction throws, after the error has been logged.
				return mainPanel;
				
			} catch (Exception ex) {
				String stacktrace=LogUtil.stackTraceToString(ex);
				app.removeEntry("Exception in mainPanel of Commander Report "+ex.getMessage()+" stacktrace "+stacktrace);
				return null;
			}
		}
		
		// Checks a single address; used by areValidEmails
		private boolean isValidEmail(String email)
	{
		try {
			Pattern pattern;
			Matcher matcher;
			boolean emailMatch;
			pattern = Pattern.compile(".+@.+\\.[a-zA-Z]+");
			matcher = pattern.matcher(email);
			emailMatch = matcher.matches();
			if (!emailMatch)
				return false;
			else
				return true;
		} catch (PatternSyntaxException ex1) {
			String stacktrace=LogUtil.stackTraceToString(ex1);
			app.removeEntry("Exception in checking valid email matching "+ex1.getMessage()+" stacktrace "+ stacktrace);
			
			// Both failure branches log through app and report the address as invalid. A null
			// email ends in the second branch.
			return false;
		} catch (Exception ex2) {
			String stacktrace=LogUtil.stackTraceToString(ex2);
			app.removeEntry("Exception in checking valid email "+ex2.getMessage()+" stacktrace "+ stacktrace);
			
			return false;

		}
	}

	public final boolean areValidEmails(String multipleEmails) {
		try {
			boolean flag = true;
			if (multipleEmails.contains(",")) {
				String[] multipleEmail = multipleEmails.split(",");
				// The loop keeps checking after a failure; the result is false if any piece
				// failed.
				for (int i = 0; i < multipleEmail.length; i++) {
					if (!(isValidEmail(multipleEmail[i])))
						flag = false;
				}
			} else {
				if (!(isValidEmail(multipleEmails)))
					flag = false;
			}
			return flag;
		} catch (Exception ex1) {
			String stacktrace=LogUtil.stackTraceToString(ex1);
			app.removeEntry("Exception while checking valid email for multiple "+ex1.getMessage()+" stacktrace "+ stacktrace);
			
			return false;

		}
	}

	/**
	 * Returns true only if every character satisfies Character.isDigit, which also accepts
	 * non-ASCII digits. The empty string passes because the loop never runs and i equals the
	 * length 0. No range is checked, so 99999 passes. Null is caught and logged, and gives false.
	 */
	public final boolean isNumeric(String str) {
		try {
			int i = 0;
			for (; i < str.length(); i++) {
				if (!Character.isDigit(str.charAt(i))) {
					break;
				}
			}
			// i stops at the first non-digit. For "25a" it stops at 2, which differs from the
			// length 3, so the result is false.
			if (i != str.length()) {
				return false;
			} else {
				return true;
			}
		} catch (Exception ex) {
			String stacktrace=LogUtil.stackTraceToString(ex);
			app.removeEntry("Exception while checking Port "+ex.getMessage()+" stacktrace "+ stacktrace);
			
			return false;

		}
	}

/**
 * Resets the form for a new profile. The profile name becomes editable again after loadProfile
 * locked it, both combo boxes return to index 1 (On and Yes, the same defaults createFormPanel
 * sets), and Delete is disabled until a profile is loaded.
 */
public final void clearFields(){
	profileNameField.setEditable(true);
	profileNameField.setText("");
	serverNameField.setEditable(true);
	serverNameField.setText("");
	bccField.setText("");
	ccField.setText("");
	fromField.setText("");
	portField.setText("");
	toField.setText("");
	passwordField.setText("");
	statusComboBox.setSelectedIndex(1);
	secureComboBox.setSelectedIndex(1);
	deleteButton.setEnabled(false);
}

	// Keeps the config parser from resolving external entities and DTDs
	private static void disableExternalEntities(DocumentBuilderFactory factory){
		factory.setExpandEntityReferences(false);
		// The three features share one try block, so if the parser rejects the first one, the
		// other two are not attempted.
		try{
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		}catch(ParserConfigurationException ex){
			// parser does not support these features; keep its defaults
		}
	}
/*****************************SaveXML******************************/
        public final void saveConfig(){
        	// Validation, and any overwrite of an existing entry, happen inside updateConfig. This
        	// method only decides where a new SMTPServer element goes and whether to append it,
        	// based on formInvalid and, inside appendServerElement, duplicateFound.
        	try{

        		if(app!=null){
            		app.setStatus("Creating mail XML");
            	}
       				configPath=AppConfigBase.lordaRaConfigFile;
       				String xmlContent=null;
       				File ff=new File(configPath);
       				if(ff.exists()){
       					// A null result from getXmlTagValue selects the branch that creates the
       					// SMTPServers container. When the file does not exist, xmlContent also
       					// stays null.
       					xmlContent=LogUtil.getXmlTagValue(configPath, "SMTPServers");
       				}
       				if(xmlContent==null){
       					
       	   		        try{
	       	    				DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
	       	    				disableExternalEntities(docFactory);
	       	    				DocumentBuilder docBuilder = docFactory.newDocumentBuilder();
	       	    	 
	       	    				File file = new File(configPath);
	       	    				// When the file is missing, this branch writes nothing and does
	       	    				// not run updateConfig.
	       	    				if(file.exists()){
		       	    				Document doc = docBuilder.parse(file);
		       	    	 
		       	    				// Get the root element
		       	    				Node root = doc.getElementsByTagName("root").item(0);
		       	    				// The new SMTPServers element is appended to the first root
		       	    				// element. It reaches disk only when appendServerElement saves
		       	    				// this document, so a rejected form leaves the file unchanged.
		       	    				Element EmailReport= doc.createElement("SMTPServers");
		       	    				root.appendChild(EmailReport);
		       	    				// updateConfig validates the form and works on its own parsed
		       	    				// copy of the file, so any overwrite it saves does not go
		       	    				// through this doc.
		       	    				updateConfig();
		       	    				// The profile name is stored trimmed and lowercased with the
		       	    				// English locale, so "Alerts " becomes "alerts". Later lookups
		       	    				// compare names ignoring case.
		       	    				if(!formInvalid) appendServerElement(EmailReport,doc,configPath,profileNameField.getText().trim().toLowerCase(Locale.ENGLISH),statusComboBox.getSelectedItem().toString().trim(),fromField.getText().trim(),passwordField.getText().trim(),portField.getText().trim(),secureComboBox.getSelectedItem().toString().trim(),toField.getText().trim(),ccField.getText().trim(),bccField.getText().trim(),serverNameField.getText().trim());
	       	    				}
	       	   			}catch(Exception ex){
	       					String stacktrace=LogUtil.stackTraceToString(ex);
	       					app.removeEntry("Exception while creating CommanderMail XML "+ex.getMessage()+" stacktrace "+ stacktrace);
	       					
	       	   			}

       				}else{
       				try{
	       				/*Open existing file*/
	       			
	       					DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
	       					disableExternalEntities(docFactory);
	       					// If the builder cannot be created it stays null, and the parse below
	       					// throws into the outer catch of this branch.
	       					DocumentBuilder docBuilder=null;
	       					try{
	       						docBuilder = docFactory.newDocumentBuilder();
	       					}catch(ParserConfigurationException ex){
	       						String stacktrace=LogUtil.stackTraceToString(ex);
	       						app.removeEntry("Parser ConfigurationException while Adding element CommanderMail XML-1 "+ex.getMessage()+" stacktrace "+ stacktrace);
	       						
	       					}
	       					Document doc=null;
	       					// configExists becomes false only if the file disappears after the
	       					// earlier exists check. A failed parse leaves doc null with
	       					// configExists still true, and the lookup below then throws into this
	       					// branch's catch.
	       					boolean configExists=true;
	       					try{
			    				File file = new File(configPath);
			    				if(file.exists()){
				    				doc = docBuilder.parse(file);
			    				}else{
			    					configExists=false;
			    				}
	       					}catch(IOException ex){
	       						String stacktrace=LogUtil.stackTraceToString(ex);
	       						app.removeEntry("IO Exception while Adding element CommanderMail XML-2 "+ex.getMessage()+" stacktrace "+ stacktrace);
	       						

	       					}catch(SAXException ex){
	       						String stacktrace=LogUtil.stackTraceToString(ex);
	       						app.setStatus("SAX Exception while Adding element CommanderMail XML -3"+ex.getMessage()+" stacktrace "+ stacktrace);
	       						
	       					}
	       					if(configExists){
		       					// Only the first SMTPServers element receives new profiles.
		       					Node smtpServersNode = doc.getElementsByTagName("SMTPServers").item(0);
		       					// updateConfig must run before the append so that duplicateFound
		       					// and formInvalid reflect the current form.
		       					updateConfig();
		    	   				if(!formInvalid) appendServerElement(smtpServersNode,doc,configPath,profileNameField.getText().trim().toLowerCase(Locale.ENGLISH),statusComboBox.getSelectedItem().toString().trim(),fromField.getText().trim(),passwordField.getText().trim(),portField.getText().trim(),secureComboBox.getSelectedItem().toString().trim(),toField.getText().trim(),ccField.getText().trim(),bccField.getText().trim(),serverNameField.getText().trim());
	       					}
	       				}catch(Exception ex){
	       					String stacktrace=LogUtil.stackTraceToString(ex);
	       					app.removeEntry("Exception while Adding element CommanderMail XML-4 "+ex.getMessage()+" stacktrace "+ stacktrace);
	       					
	       				}
       				}
       	    		// The success message depends only on formInvalid, so it also appears when
       	    		// updateConfig found a same-named entry and appendServerElement wrote nothing.
       	    		if(app!=null&&!formInvalid){
           				app.setIntValue("Entries have been saved successfully.", 0);
           			}
        	}catch(Exception ex){
        		String stackTrace=LogUtil.stackTraceToString(ex);
				app.removeEntry("Exception while creating Mail XML "+ex.getMessage()+" stacktrace "+stackTrace);
        	}
        }
		 
        /**
         * Builds one SMTPServer element with Name and Status attributes and child elements From,
         * Password, Port, Secure, To, Cc, Bcc and ServerName. It appends the element to the given
         * SMTPServers node and writes the whole document to configPath. Nothing happens while
         * duplicateFound is true, since a same-named entry is handled by updateConfig. The
         * configPath parameter shadows the field of the same name.
         */
        public final void appendServerElement(Node SMTP,Document doc,String configPath,String profileNameNode,String statusNode,String fromNode,String passwordNode,String portNode,String secureRealNode,String toNode,String ccNode,String bccNode,String serverName){
    		try{
    			if(!duplicateFound){
    				Element singleCM= doc.createElement("SMTPServer"); 
        			singleCM.setAttribute("Name", profileNameNode);
        			singleCM.setAttribute("Status", statusNode);
    				SMTP.appendChild(singleCM);
    				Element from= doc.createElement("From");
    				XmlDocument.setNodeText(doc, from, fromNode);
    				singleCM.appendChild(from);
    				Element password= doc.createElement("Password");
    				// The password is encrypted with a StringCipher keyed by the bemachinename
    				// system property. loadProfile and sendReport build a cipher with the same key
    				// to decrypt it.
    				StringCipher encryption=new StringCipher(System.getProperty("bemachinename"));
    				String encryptedPasswordeNameNode="";
    				try{
    					// If encryption throws, the error is logged and an empty Password element
    					// is written instead.
    					encryptedPasswordeNameNode=encryption.encrypt(passwordNode);
    				}catch(Exception ex){
    					LogUtil.stackTraceToString(ex);
    					app.removeEntry("Exception caught while decrypt commander Report password in creating node "+ex.getMessage()+" and the cause is "+ex.getCause());
    				}
    				XmlDocument.setNodeText(doc, password, encryptedPasswordeNameNode);
    				singleCM.appendChild(password);
    				// Child order does not matter to readers: loadProfile and sendReport match
    				// children by element name.
    				Element port= doc.createElement("Port");
    				XmlDocument.setNodeText(doc, port, portNode);
    				singleCM.appendChild(port);
    				Element secureReal= doc.createElement("Secure");
    				XmlDocument.setNodeText(doc, secureReal, secureRealNode);
    				singleCM.appendChild(secureReal);
    				Element to= doc.createElement("To");
    				XmlDocument.setNodeText(doc, to, toNode);
    				singleCM.appendChild(to);
    				Element cc= doc.createElement("Cc");
    				XmlDocument.setNodeText(doc, cc, ccNode);
    				singleCM.appendChild(cc);
    				Element bcc= doc.createElement("Bcc");
    				XmlDocument.setNodeText(doc, bcc, bccNode);
    				singleCM.appendChild(bcc);
    				Element serverNameEle= doc.createElement("ServerName");
    				XmlDocument.setNodeText(doc, serverNameEle, serverName);
    				singleCM.appendChild(serverNameEle);
    				// The whole document, including every other element of the config file, is
    				// passed to saveDocument.
    				LogUtil.saveDocument(doc, configPath);
    			}
    		} catch (TransformerFactoryConfigurationError ex) {
    			// This Error subclass would not be caught by the final Exception clause, so it has
    			// its own. Its wrapped exception is what gets logged.
    			String stacktrace=LogUtil.stackTraceToString(ex.getException());
    			app.removeEntry("Transformer Factory Configuration Error Exception Creating node for CommanderMail xml "+ex.getMessage()+" stacktrace "+ stacktrace);
    			
    		} catch (TransformerException ex) {
    			String stacktrace=LogUtil.stackTraceToString(ex);
    			app.removeEntry("Transformer Exception Creating node for CommanderMail xml "+ex.getMessage()+" stacktrace "+ stacktrace);
    		}catch(Exception ex){
    			String stacktrace=LogUtil.stackTraceToString(ex);
    			app.removeEntry("Exception Creating node for CommanderMail xml "+ex.getMessage()+" stacktrace "+ stacktrace);
    			
    		}
        }

        /**************************************** Mail Sending Function ***********************************************/
        public final void sendReport(String fileKey,String profileName){
			// Message values start as empty strings, so any element missing from the stored entry
			// reaches MailSender as an empty value.
			String from="";
			String to="";
			String bcc="";
			String cc="";
			String port="";
			String server="";
			String secureReal="";
			String password="";
			// flag carries the outcome into the finally block. Every early return leaves it false,
			// so those paths end with the "Mail not sent" message.
			boolean flag=false;
			this.profileName=profileName;
			try{
		
				// Reads the config file afresh and walks every SMTPServers element. For each
				// matching profile it collects the stored fields, decrypts the password, and hands
				// everything, together with fileKey, to a new MailSender.
				configPath=AppConfigBase.lordaRaConfigFile;
				DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
				disableExternalEntities(docFactory);
				
				DocumentBuilder docBuilder= null;
				try{
					docBuilder = docFactory.newDocumentBuilder();
				}catch(ParserConfigurationException ex){
					String stacktrace=LogUtil.stackTraceToString(ex);
					app.removeEntry("Parser Configuration Exception while reading CommanderMail xml "+ex.getMessage()+" stacktrace "+ stacktrace);
					// A null builder makes the parse below throw a NullPointerException, which
					// skips to the outer catch.
					flag=false;
				}
				
				Document doc=null;
				try{
    				File file = new File(configPath);
    				if(file.exists()){
	    				doc = docBuilder.parse(file);
    				}else{
    					// A missing config file ends the method here, and the finally block still
    					// reports that mail was not sent.
    					return;
    				}
				}catch(IOException ex){
					String stacktrace=LogUtil.stackTraceToString(ex);
					flag=false;
					app.removeEntry("IO Exception while reading CommanderMail xml "+ex.getMessage()+" stacktrace "+ stacktrace);
				}catch(SAXException ex){
					String stacktrace=LogUtil.stackTraceToString(ex);
					// A SAX failure is shown as status instead of being logged. doc stays null, so
					// no mail is sent.
					app.setStatus("SAX Exception while reading CommanderMail xml "+ex.getMessage()+" stacktrace "+ stacktrace);
					flag=false;
				}
				
    	    	// progress makes the "Sending email report" notice appear only once, before the
    	    	// first matching profile is processed.
    	    	int progress=0;
    			if(doc !=null){
    				NodeList smtpServersList = doc.getElementsByTagName("SMTPServers");
    				for (int i = 0; i < smtpServersList.getLength(); i++) {
    			    	NodeList smtpServerList = smtpServersList.item(i).getChildNodes();
    		    	       
    					for (int j = 0; j < smtpServerList.getLength(); j++) {
    						NodeList node = smtpServerList.item(j).getChildNodes();
        					if(smtpServerList.item(j).getNodeName().equalsIgnoreCase("SMTPServer"))
        					{
        						Node getValue=smtpServerList.item(j);
        						String statusValue=getValue.getAttributes().getNamedItem("Status").getNodeValue();
		    					// A profile matches when its Name equals the argument ignoring
		    					// case and its Status is On ignoring case. An Off profile is
		    					// skipped silently and the method ends with "Mail not sent". Every
		    					// matching entry sends its own mail.
		    					if(profileName.equalsIgnoreCase(getValue.getAttributes().getNamedItem("Name").getNodeValue())&& statusValue.equalsIgnoreCase("On")){	
		    							if(progress==0){
		    								app.setIntValue("Sending email report. Please wait... ",0);
		    								progress=1;
		    						}
		    						// The text nodes of each child element are copied into the
		    						// local variable with the same name; for an empty element such
		    						// as <Cc/> the inner loop never runs. The locals are not reset
		    						// between matching entries, so a second match without a Cc
		    						// element reuses the first match's value.
		    						for(int k=0;k<node.getLength();k++){
		    	    					NodeList childNode=node.item(k).getChildNodes();
		    	    						
		    	    					String name = node.item(k).getNodeName();
					    				for(int l=0; l<childNode.getLength(); l++){
					    					if(name.equalsIgnoreCase("From")){
					    						from=childNode.item(l).getNodeValue();
					    					}
					    					if(name.equalsIgnoreCase("Port")){
					    						port=childNode.item(l).getNodeValue();
					    					}
					    					if(name.equalsIgnoreCase("To")){
					    						to=childNode.item(l).getNodeValue();
					    					}
					    					if(name.equalsIgnoreCase("Bcc")){
					    						bcc=childNode.item(l).getNodeValue();
					    					}
					    					if(name.equalsIgnoreCase("Cc")){
					    						cc=childNode.item(l).getNodeValue();
					    					}
					    					if(name.equalsIgnoreCase("Password")){
					    						StringCipher decryption= new StringCipher(System.getProperty("bemachinename"));
					    						try{
					    							// A missing text value, or the marker text
					    							// PlainText:Password (ignoring case), means there is
					    							// no usable password, so the method returns without
					    							// sending.
					    							if(childNode.item(l).getNodeValue()==null||childNode.item(l).getNodeValue().trim().equalsIgnoreCase("PlainText:Password")){
					    								flag=false;
					    								return;
					    							}
						    						password=decryption.decrypt(childNode.item(l).getNodeValue().trim());
					    						}catch(Exception e){
					    							String stacktrace=LogUtil.stackTraceToString(e);
					    							app.removeEntry("Exception caught while decrypt commander Report password in reading XML "+e.getMessage()+" and the cause is "+ stacktrace);
					    							flag=false;
					    							return;
					    						}
					    						
					    					}
					    					if(name.equalsIgnoreCase("Secure")){
					    						secureReal=childNode.item(l).getNodeValue();
					    					}
					    					if(name.equalsIgnoreCase("ServerName")){
					    						server=childNode.item(l).getNodeValue();
					    						
					    					}
					    					
					    				}
		    							
		    								
		    							
		    						}
		    						// flag takes MailSender's result. With several matches, only
		    						// the last send decides the final message.
		    						MailSender mail = new MailSender();
		    						mail.setStatusLog(app);
		    						flag=mail.sendMail(from, to, bcc, cc, port, server, password, secureReal,fileKey);
		    						
		    				}
        					}
    				}
    				}
    			}
			}catch(Exception ex){
				String stackTrace=LogUtil.stackTraceToString(ex);
				app.removeEntry("Exception while reading CommanderMail xml "+ex.getMessage()+" stacktrace "+stackTrace);
				flag=false;
			}finally{
				// Runs on every exit, including the early returns, and shows one of the two
				// messages using the profile name stored in the field.
				if(flag)
					app.setIntValue("Mail has been sent successfully for Profile :"+this.profileName, 0);
				else
					app.setIntValue("Mail not sent for Profile : "+this.profileName, 0);
			}
        }

        /**
         * Validates the form and, when the config file exists, overwrites any stored SMTPServer
         * entry whose Name matches the profile name field ignoring case, then saves the file and
         * closes the dialog. It leaves two flags for saveConfig: formInvalid stays true unless
         * every check passes, and duplicateFound becomes true once a matching name is seen, even
         * if the user declines the update.
         */
        private void updateConfig(){
        	try{
        		String profileNameNode=profileNameField.getText().trim();
        		// Both flags are reset at the start so an earlier call cannot affect this one.
        		// formInvalid starts true and is cleared only after validation passes.
        		duplicateFound=false;
        		formInvalid=true;
      			int flag=1;
    			// Only the first empty required field among From, Password, To and Port is
    			// reported. Profile name, server name, Cc and Bcc may be left empty.
    			if(fromField.getText().trim().equalsIgnoreCase("")){
    				JOptionPane.showMessageDialog(dialog, "From field should not be left empty.");
    				fromField.requestFocus();
    				flag=0;
    			}else if(passwordField.getText().trim().equalsIgnoreCase("")){
    				JOptionPane.showMessageDialog(dialog, "Password Field should not be left empty.");
    				passwordField.requestFocus();
    				flag=0;
    			}else if(toField.getText().trim().equalsIgnoreCase("")){
    				JOptionPane.showMessageDialog(dialog, "To Field should not be left empty.");
    				toField.requestFocus();
    				flag=0;
    			}else if(portField.getText().trim().equalsIgnoreCase("")){
    				JOptionPane.showMessageDialog(dialog, "Port Field should not be left empty");
    				portField.requestFocus();
    				flag=0;
    			}
    			
    			// Format checks run in the order From, To, Cc, Bcc, port. The first failure shows
    			// a message, focuses that field and returns with formInvalid still true. Cc and
    			// Bcc are checked only when they are not empty.
    			if(flag==1){
    				boolean nameFlag;
    				nameFlag = areValidEmails(fromField.getText().trim());
    				if(!nameFlag){
    					JOptionPane.showMessageDialog(dialog,"Enter valid email id in From field.");
    					fromField.requestFocus();
    			        return;
    			    }
    					nameFlag = areValidEmails(toField.getText().trim()); 
    			    if(!nameFlag){
    					JOptionPane.showMessageDialog(dialog,"Enter valid email id in To field.");
       					 toField.requestFocus();
       				      return;
      			    }
    			    String cc=ccField.getText().trim();
    				if(!cc.equalsIgnoreCase(""))
    				{
    			    nameFlag = areValidEmails(cc); 
       			    if(!nameFlag){
       					JOptionPane.showMessageDialog(dialog,"Enter valid email id in Cc field.");
          					 ccField.requestFocus();
          				      return;
      			    }
    				}
    			    String bcc=bccField.getText().trim();
    			    if(!bcc.equalsIgnoreCase(""))
    				{
    			    nameFlag = areValidEmails(bcc); 
       			    if(!nameFlag){
       					JOptionPane.showMessageDialog(dialog,"Enter Valid email id in Bcc field.");
          					 bccField.requestFocus();
          				      return;
      			    }
      			    }
    				// The port has already been checked as non-empty, so isNumeric's acceptance of
    				// an empty string does not apply here.
    				nameFlag=isNumeric(portField.getText().trim());
    				if(!nameFlag){
    					JOptionPane.showMessageDialog(dialog,"Enter numeric port.");
       					 portField.requestFocus();
       				     return;
      			    }
    			}
    				if(flag==1){
		    			
    		        // formInvalid is cleared before the file work, so a failure while reading the
    		        // file still leaves the form counted as valid.
    		        formInvalid=false;
    		        try{
    		        	configPath=AppConfigBase.lordaRaConfigFile;
	    				File file = new File(configPath);
		    			if(file.exists()){
				    				//Open existing file XML
				    				DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
				    				disableExternalEntities(docFactory);
				    				DocumentBuilder docBuilder=null;
				    				try{
				    					docBuilder = docFactory.newDocumentBuilder();
				    				}catch(ParserConfigurationException ex){
				    					String stacktrace=LogUtil.stackTraceToString(ex);
				    					app.removeEntry("update XML : Parser Configuration Exception  while reading CommanderMail xml "+ex.getMessage()+" stacktrace "+ stacktrace);
				    					
				    				}
				    				Document doc=null;
				    				try{
				    					// A failed parse leaves doc null, so the lookup below
				    					// throws and the catch at the end of this block logs the
				    					// error and returns.
				    					doc = docBuilder.parse(new File(configPath));
				    					
				    				}catch(IOException ex){
				    					String stacktrace=LogUtil.stackTraceToString(ex);
				    					app.removeEntry("update XML: IO Exception while parsinging "+configPath+" :"+ex.getMessage()+" stacktrace "+ stacktrace);
				    					
				    				}catch(SAXException ex){
				    					String stacktrace=LogUtil.stackTraceToString(ex);
				    					app.setStatus("update XML :SAX Exception while parsinging "+configPath+" :"+ex.getMessage()+" stacktrace "+ stacktrace);
				    					
				    				}
				    				NodeList smtpServersList = doc.getElementsByTagName("SMTPServers");
				    				if(smtpServersList!=null){
					    				for (int i = 0; i < smtpServersList.getLength(); i++) {
					    			    	NodeList smtpServerList = smtpServersList.item(i).getChildNodes();
					    			    	if(smtpServerList!=null){
							    				// The scan does not stop at the first match: every
							    				// entry with the same name prompts and is updated
							    				// separately.
							    				for (int j = 0; j < smtpServerList.getLength(); j++) {
							    					NodeList getValue = smtpServerList.item(j).getChildNodes();
							    					String name= smtpServerList.item(j).getNodeName();
							    					if(name.equalsIgnoreCase("SMTPServer"))
							    					{
							    						Node value1=smtpServerList.item(j);
							    						String value=value1.getAttributes().getNamedItem("Name").getNodeValue();
							    						// Names are compared ignoring case against the
							    						// trimmed field text, so "Alerts" matches a stored
							    						// "alerts".
							    						if(value.equalsIgnoreCase(profileNameNode)){
							        						
							        						duplicateFound=true;
							        						
							        						// duplicateFound is already true when the user is
							        						// asked, so answering No still stops saveConfig from
							        						// appending a second entry with this name.
							        						int option=JOptionPane.showConfirmDialog(dialog, "Profile name already exists. Do do you want to update it?","Update Configuration", JOptionPane.YES_NO_OPTION);
							        						// Only Yes goes on to overwrite the stored entry.
							        						if(option==JOptionPane.NO_OPTION||option==JOptionPane.CLOSED_OPTION){
							        							return;
							        						}else{
							        							// On Yes, the Status attribute is overwritten here,
							        							// and the child elements are rewritten by the next
							        							// block.
							        							value1.getAttributes().getNamedItem("Status").setNodeValue(statusComboBox.getSelectedItem().toString().trim());
							        						}
							        					}
							    						// The same comparison is repeated to rewrite each
							    						// child element the entry already has. Missing
							    						// elements are not created, and any other children
							    						// are left as they are.
							    						if(value.equalsIgnoreCase(profileNameNode)){
							    							if(getValue!=null){
								    							for(int k=0;k<getValue.getLength();k++){
							    		    					NodeList node=getValue.item(k).getChildNodes();
							    		    					String nodeName = getValue.item(k).getNodeName();
							    		    					if(node!=null&&nodeName!=null){
								    								if(nodeName.equalsIgnoreCase("ServerName")){
								    									
								    									XmlDocument.setNodeText(doc,getValue.item(k),serverNameField.getText().trim());
								    									
								    								}else if(nodeName.equalsIgnoreCase("From")){
								    									XmlDocument.setNodeText(doc,getValue.item(k),fromField.getText().trim());
								    								}else if(nodeName.equalsIgnoreCase("Port")){
								    									XmlDocument.setNodeText(doc,getValue.item(k),portField.getText().trim());
								    								}else if(nodeName.equalsIgnoreCase("To")){
								    									XmlDocument.setNodeText(doc,getValue.item(k),toField.getText().trim());
								    								}else if(nodeName.equalsIgnoreCase("Bcc")){
								    									XmlDocument.setNodeText(doc,getValue.item(k),bccField.getText().trim());
								    								}else if(nodeName.equalsIgnoreCase("Cc")){
								    									XmlDocument.setNodeText(doc,getValue.item(k),ccField.getText().trim());
								    								}else if(nodeName.equalsIgnoreCase("Password")){
								    									// The new password is encrypted the same way as in
								    									// appendServerElement. If encryption throws, an
								    									// empty value replaces the stored one.
								    									StringCipher encryption=new StringCipher(System.getProperty("bemachinename"));
								    									String encryptedt="";
								    									try{
								    										encryptedt=encryption.encrypt(passwordField.getText().trim());
								    									}catch(Exception ex){
								    										String stacktrace=LogUtil.stackTraceToString(ex);
								    										app.removeEntry("Exception caught while decrypt commander Report password in updating XML "+ex.getMessage()+" stackNum "+ stacktrace);
								    									}
								    									XmlDocument.setNodeText(doc,getValue.item(k),encryptedt);
								    								}else if(nodeName.equalsIgnoreCase("Secure")){
								    									XmlDocument.setNodeText(doc,getValue.item(k),secureComboBox.getSelectedItem().toString().trim());
								    								}
							    							}
								    					}
							    						
					    						}
										 }
							    		}
							    	
					    		}

					    	}
					    }
					}
				    				// The file is written only when a match was found. Otherwise
				    				// appendServerElement, called from saveConfig, writes the new
				    				// entry.
				    				if(duplicateFound){
				    	    			LogUtil.saveDocument(doc, configPath);
				    					
				    					}
				    	    			// The message and the dispose happen whenever the file
				    	    			// exists and validation passed, including when no entry
				    	    			// matched. The form components keep their text after
				    	    			// dispose, so saveConfig can still read them for the
				    	    			// append.
				    	    			app.setIntValue("Configuration Updated successfully.",0);
				    					
				    	    			dialog.dispose();
				    	}
			    	}catch(Exception ex){
			    		String stacktrace=LogUtil.stackTraceToString(ex);
						app.removeEntry("updateXML :Exception while reading CommanderMail xml "+ex.getMessage()+" stacktrace "+ stacktrace);
						return;
			    	}
				}
    	    	
    		}catch(Exception ex){
    			String stacktrace=LogUtil.stackTraceToString(ex);
				app.removeEntry("updateXML : Exception while reading CommanderMail xml- outer "+ex.getMessage()+" stacktrace "+ stacktrace);
    		}
        }

	
        /**
         * Returns false, with a message, when the config file is missing or a stored Name equals
         * the argument ignoring case. Returns true when no entry matches, and also when reading
         * the file fails. The argument is used as given, without trimming, and a match also sets
         * duplicateFound, which the next updateConfig clears.
         */
        public final boolean isProfileNameUnique(String profileNameToCheck){
        	try{
        		String profileNameNode=profileNameToCheck;
   		        try{
	    				//Open existing file XML
        			configPath=AppConfigBase.lordaRaConfigFile;
   					File file = new File(configPath);
   					if(!file.exists()){
   						app.showMessage("Bucket Explorer config "+configPath+" is not exists.");
   						return false;
   					}
    				DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
    				disableExternalEntities(docFactory);
    				DocumentBuilder docBuilder=null;
    				try{
    					docBuilder = docFactory.newDocumentBuilder();
    				}catch(ParserConfigurationException ex){
    					String stacktrace=LogUtil.stackTraceToString(ex);
    					app.removeEntry("update XML : Parser Configuration Exception  while reading CommanderMail xml "+ex.getMessage()+" stacktrace "+ stacktrace);
    					
    				}
    				Document doc=null;
    				try{
    					// A failed parse leaves doc null; the lookup below then throws, and the
    					// inner catch returns true.
    					doc = docBuilder.parse(new File(configPath));
    					
    				}catch(IOException ex){
    					String stacktrace=LogUtil.stackTraceToString(ex);
    					app.removeEntry("update XML: IO Exception while parsinging "+configPath+" :"+ex.getMessage()+" stacktrace "+ stacktrace);
    					
    				}catch(SAXException ex){
    					String stacktrace=LogUtil.stackTraceToString(ex);
    					app.setStatus("update XML :SAX Exception while parsinging "+configPath+" :"+ex.getMessage()+" stacktrace "+ stacktrace);
    					
    				}
    				NodeList smtpServersList = doc.getElementsByTagName("SMTPServers");
    				if(smtpServersList!=null){
	    				for (int i = 0; i < smtpServersList.getLength(); i++) {
	    			    	NodeList smtpServerList = smtpServersList.item(i).getChildNodes();
	    			    	if(smtpServerList!=null){
			    				// Only direct SMTPServer children of each SMTPServers element are
			    				// compared; text nodes and other nodes are skipped by name.
			    				for (int j = 0; j < smtpServerList.getLength(); j++) {
			    					NodeList getValue = smtpServerList.item(j).getChildNodes();
			    					String name= smtpServerList.item(j).getNodeName();
			    					if(name.equalsIgnoreCase("SMTPServer"))
			    					{
			    						Node value1=smtpServerList.item(j);
			    						String value=value1.getAttributes().getNamedItem("Name").getNodeValue();
			    						if(value.equalsIgnoreCase(profileNameNode)){
			        						
			        						duplicateFound=true;
			        						app.showMessage("Profile name already exists. Try with different name.");
			        						return false;
			        					}
			    						
									 }
				    		}

			    		}
	    			  }
			    		
			    	}
		   		} catch (Exception ex) {
	    			String stacktrace=LogUtil.stackTraceToString(ex);
	    		 		app.removeEntry("updateXML :Exception while reading CommanderMail xml "+ex.getMessage()+" stacktrace "+ stacktrace);
	    		 		return true;
		    	}
    		}catch(Exception ex){
   				String stacktrace=LogUtil.stackTraceToString(ex);
    			app.removeEntry("updateXML : Exception while reading CommanderMail xml- outer "+ex.getMessage()+" stacktrace "+ stacktrace);
    			return true;
    		}
   		 		return true;
        }
	        
	/******************************creating tree panel******************************************************/	        
	        private void refreshTree(){
	        	// Rebuilds the leaves under rootNode from the names currently in the file. A
	        	// missing file yields an empty list, which clears the tree and disables Delete.
	        	try{
	        		Vector treeNodes=new Vector();
	        		File f=new File(AppConfigBase.lordaRaConfigFile);
	        		if(f.exists()){
	        			treeNodes=loadProfileNames();
	        		}
	        			// The old leaves are removed before the size check, so if loadProfileNames
	        			// returned null, the tree is left empty when the resulting exception is
	        			// caught.
	        			rootNode.removeAllChildren();
	        			if(treeNodes.size()==0){
	        				deleteButton.setEnabled(false);
	        			}
	    	    		for(int i=0;i<treeNodes.size();i++){
	    	    			DefaultMutableTreeNode leaf = new DefaultMutableTreeNode(treeNodes.elementAt(i).toString());
	    	    			rootNode.add(leaf);

	    	    		
	    		    }
	    	    	// Leaves were added to the nodes directly rather than through the tree model,
	    	    	// so updateUI is used to make the tree show them.
	    	    	profileTree.updateUI();
	        	}catch(Exception ex){
	        		String stacktrace=LogUtil.stackTraceToString(ex);
	           		app.removeEntry("Exception while refresh tree "+ex.getMessage()+" stacktrace "+ stacktrace);
	        	}
	        }
	        
	        
	        private  JPanel createTreePanel(){
	        	// Builds a new root node and JTree on each call, replacing the fields, and adds
	        	// one leaf per stored profile name in file order. A missing file gives an empty
	        	// tree. A null list from loadProfileNames, meaning the file could not be read,
	        	// makes this method return null.
	        	try{
	        		JPanel treePanel = new JPanel();
	        		rootNode = new DefaultMutableTreeNode("ProfileName");
	        		
		    		Vector treeNodes=new Vector();
	    			profileTree = new  JTree(rootNode);
	    			// Only one profile can be selected at a time.
	    			profileTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
	    			File f=new File(AppConfigBase.lordaRaConfigFile);
	    			if(f.exists()){
	    				treeNodes=loadProfileNames();
	    			}
		    		if(treeNodes==null){
		    			return null;
		    		}
		    		for(int i=0;i<treeNodes.size();i++){
		    			DefaultMutableTreeNode leaf = new DefaultMutableTreeNode(treeNodes.elementAt(i).toString());
		    			rootNode.add(leaf);		    	    		
		    		}
		    		profileTree.updateUI();
		    		JScrollPane scrollPane = new JScrollPane(profileTree,JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED , JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		    		treePanel.setLayout(new BorderLayout());
		    		treePanel.add(scrollPane,BorderLayout.CENTER);
		    		
		    		// Mouse events on the tree go to ProfileTreeMouseListener, which is given this
		    		// object.
		    		profileTree.addMouseListener(new ProfileTreeMouseListener(this));
		    		
	        		return treePanel;
	        	}catch(Exception ex){
	        		String stacktrace=LogUtil.stackTraceToString(ex);
	           		app.removeEntry("Exception in treePanel "+ex.getMessage()+" stacktrace "+ stacktrace);
	           		return null;
	           	}
	        }
	        
	        
	        private Vector loadProfileNames(){
	    		// Returns the Name attribute of every SMTPServer element directly under any
	    		// SMTPServers element, in document order, keeping duplicates. Returns null when
	    		// the file is missing or anything throws, including a failed parse, which leaves
	    		// doc null.
	    		try{
	    			String file=null;
	    			file=AppConfigBase.lordaRaConfigFile;
		    		DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
		    		disableExternalEntities(docFactory);
					DocumentBuilder docBuilder= null;
					try{
						docBuilder = docFactory.newDocumentBuilder();
					}catch(ParserConfigurationException ex){
						String stacktrace=LogUtil.stackTraceToString(ex);
						app.removeEntry("Parser Configuration Exception while reading CommanderMail xml for tree "+ex.getMessage()+" stacktrace "+ stacktrace);
						
					}
					
					Document doc=null;
					try{
	    				File f = new File(file);
	    				if(f.exists()){
		    				doc = docBuilder.parse(f);
	    				}else{
	    					return null;
	    				}
					}catch(IOException ex){
						String stacktrace=LogUtil.stackTraceToString(ex);
						app.removeEntry("IO Exception reading CommanderMail xml for tree "+ex.getMessage()+" stacktrace "+ stacktrace);
						
					}catch(SAXException ex){
						String stacktrace=LogUtil.stackTraceToString(ex);
						app.removeEntry("SAX Exception while reading CommanderMail xml for tree"+ex.getMessage()+" stacktrace "+ stacktrace);
						
					}
	/*******************************for loop for smtp server*******************************************************/
					Vector nodes= new Vector();
		    	    NodeList smtpServerslist = doc.getElementsByTagName("SMTPServers");
	        			for (int k = 0; k < smtpServerslist.getLength(); k++) {
	        		    	NodeList smtpServerList = smtpServerslist.item(k).getChildNodes();
	        	    	       
	        				for (int j = 0; j < smtpServerList.getLength(); j++) {
	        					String nodeName=(smtpServerList.item(j).getNodeName());
	        					if(nodeName.equalsIgnoreCase("SMTPServer"))
	        					{
	        						Node value=smtpServerList.item(j);
		        						nodes.add(value.getAttributes().getNamedItem("Name").getNodeValue());
	        						
	        					}
	        				}
	        			}
		    	        
			   		return nodes;
	    		}catch(Exception ex){
	    			String stacktrace=LogUtil.stackTraceToString(ex);
					app.removeEntry("Exception while reading CommanderMail xml for tree "+ex.getMessage()+" stacktrace "+ stacktrace);

				}
				return null;
	    	}
	        
	        /**
	         * Copies the stored values of the entry whose Name equals the trimmed argument,
	         * ignoring case, into the form, then locks the profile name field and enables Delete.
	         * The form is not cleared first, so fields with no stored value keep whatever text
	         * they already had.
	         */
	        public final void loadProfile(String profileName){
		
				try{
					String profilename=profileName.trim();
	    			String file=null;
	    			file=AppConfigBase.lordaRaConfigFile;
		    		DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
		    		disableExternalEntities(docFactory);
					DocumentBuilder docBuilder= null;
					try{
						docBuilder = docFactory.newDocumentBuilder();
					}catch(ParserConfigurationException ex){
						String stacktrace=LogUtil.stackTraceToString(ex);
						app.removeEntry("Exception while reading CommanderMail xml for tree "+ex.getMessage()+" stacktrace "+ stacktrace);
						
					}
					
					Document doc=null;
					try{
	    				File f = new File(file);
	    				if(f.exists()){
		    				doc = docBuilder.parse(f);
	    				}else{
	    					return;
	    				}
					}catch(IOException ex){
						String stacktrace=LogUtil.stackTraceToString(ex);
						app.removeEntry("Exception while reading CommanderMail xml for tree "+ex.getMessage()+" stacktrace "+ stacktrace);
						
					}catch(SAXException ex){
						String stacktrace=LogUtil.stackTraceToString(ex);
						app.removeEntry("Exception while reading CommanderMail xml for tree "+ex.getMessage()+" stacktrace "+ stacktrace);
						
					}
	/*******************************for loop for smtp server*******************************************************/
					NodeList smtpServerslist = doc.getElementsByTagName("SMTPServers");
        			for (int k = 0; k < smtpServerslist.getLength(); k++) {
        		    	NodeList smtpServerList = smtpServerslist.item(k).getChildNodes();
        	    	       
        				for (int j = 0; j < smtpServerList.getLength(); j++) {
        					NodeList node = smtpServerList.item(j).getChildNodes();
        					String nodeName=(smtpServerList.item(j).getNodeName());
        					if(nodeName.equalsIgnoreCase("SMTPServer"))
        					{
        						Node value=smtpServerList.item(j);
        						// A missing Status or Name attribute makes getNamedItem return
        						// null, so this call throws and the outer catch aborts the load,
        						// possibly after some fields were filled.
        						String status=value.getAttributes().getNamedItem("Status").getNodeValue();
	        					String nameValue=value.getAttributes().getNamedItem("Name").getNodeValue();
	        					
	        					if(nameValue.equalsIgnoreCase(profilename)){
			    	        		for(int l=0;l<node.getLength();l++){
	        							NodeList list =node.item(l).getChildNodes();
	        							String listName=node.item(l).getNodeName();
		        						// Each value is set once per text node of the child
		        						// element. An empty element sets nothing and leaves the
		        						// previous text.
		        						for(int l1=0; l1<list.getLength(); l1++){
		        					
			        						if(listName.equalsIgnoreCase("From")){
												fromField.setText(list.item(l1).getNodeValue().trim());
												
											}
			        						if(listName.equalsIgnoreCase("Port")){
			        							portField.setText(list.item(l1).getNodeValue().trim());
			        						}
			        						if(listName.equalsIgnoreCase("To")){
			        							toField.setText(list.item(l1).getNodeValue().trim());
			        						}
			        						if(listName.equalsIgnoreCase("Cc")){
			        							ccField.setText(list.item(l1).getNodeValue().trim());
			        						}
			        						if(listName.equalsIgnoreCase("Bcc")){
			        							bccField.setText(list.item(l1).getNodeValue().trim());
			        						}
			        						if(listName.equalsIgnoreCase("ServerName")){
			        							serverNameField.setText(list.item(l1).getNodeValue().trim());
			        						}
			        						if(listName.equalsIgnoreCase("Password")){
			        							String decryptedt="";
			        							StringCipher decryption= new StringCipher(System.getProperty("bemachinename"));
			        							try{
			        								String decryptedPassword=list.item(l1).getNodeValue().trim();
			        							    // Stored text containing PlainText: is not decrypted
			        							    // and leaves the password field empty. A decryption
			        							    // failure does the same, after being logged.
			        							    if(decryptedPassword!=null&&!decryptedPassword.contains("PlainText:")){
			        									decryptedt=decryption.decrypt(list.item(l1).getNodeValue().trim());
			        								}
			        							}catch(Exception e){
			        								String stacktrace=LogUtil.stackTraceToString(e);
			        								app.removeEntry("Exception caught while decrypt commander Report password in getting data from XML "+e.getMessage()+" Stackstarce "+ stacktrace);
			        							}
			        							passwordField.setText(decryptedt);
			        						}
			        						if(listName.equalsIgnoreCase("Secure")){
			        							// setSelectedItem on these non-editable combo boxes
			        							// changes the selection only when the stored text
			        							// exactly equals one of the items: No or Yes here,
			        							// On or Off for status. Any other text leaves the
			        							// current choice.
			        							secureComboBox.setSelectedItem(list.item(l1).getNodeValue().trim());
			        						}
			        						
			        						// The profile name and status are set inside the
			        						// innermost loop, so they apply only if at least one
			        						// child element of the entry has a text node. The name
			        						// shown is the argument's trimmed text, not the stored
			        						// spelling.
			        						profileNameField.setText(profilename);
			        						statusComboBox.setSelectedItem(status);
			        						
		        						}
		        					}
	        						
        						}
        						
        					}
        				}
        			}
	        				// These run after the scan whether or not any entry matched.
	        				profileNameField.setEditable(false);
	        				serverNameField.setEditable(true);
	            	    deleteButton.setEnabled(true);
		    	        
	        	}catch(Exception ex){
        			String stacktrace=LogUtil.stackTraceToString(ex);
					app.removeEntry("Exception while reading CommanderMail xml "+ex.getMessage()+" stacktrace "+ stacktrace);
					
				}
				
	    		
	        }

	/**
	 * Removes the first SMTPServer element anywhere in the document whose Name equals the trimmed
	 * profile name field ignoring case, writes the document back, then clears the form and
	 * rebuilds the tree. The file is rewritten even when no entry matched.
	 */
	public final void deleteProfile(){
		try
		{

			app.setStatus("Enter in delete Config to delete node");
		
			String configFile=AppConfigBase.lordaRaConfigFile;
				File file = new File(configFile);
				if(!file.exists()){
					return;
				}
				DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
				disableExternalEntities(factory);
				DocumentBuilder db = null;
				try{
					db = factory.newDocumentBuilder();
				}catch(ParserConfigurationException ex){
					String stacktrace=LogUtil.stackTraceToString(ex);
					app.removeEntry("Exception while deleting tag from CommanderMail xml "+ex.getMessage()+" stacktrace "+ stacktrace);
					
				}
				Document doc=null;
				try{
					// A failed parse leaves doc null, so the lookup below throws and the outer
					// catch logs the error without writing the file.
					doc = db.parse(file);
				}catch(IOException ex){
					String stacktrace=LogUtil.stackTraceToString(ex);
					app.removeEntry("Exception while deleting tag from CommanderMail xml "+ex.getMessage()+" stacktrace "+ stacktrace);
					
				}catch(SAXException ex){
					String stacktrace=LogUtil.stackTraceToString(ex);
					app.setStatus("Exception while deleting tag from CommanderMail xml "+ex.getMessage()+" stacktrace "+ stacktrace);
					
				}
				NodeList nl=null;
				if((nl = doc.getElementsByTagName("SMTPServer"))==null){
					return;
				}
				int len = nl.getLength();

				// getElementsByTagName returns a live list that shrinks when a node is removed.
				// Breaking right after the removal keeps the loop from indexing past the shortened
				// list.
				for (int i = 0; i < len; i++) {
					String value = nl.item(i).getNodeName();
					if (value.equalsIgnoreCase("SMTPServer")) {
						Node x;
						if((x = nl.item(i)) ==null){
							return;
						}
						String valueProfileName = x.getAttributes().getNamedItem("Name").getNodeValue();
						if(valueProfileName.equalsIgnoreCase(profileNameField.getText().trim())){
							x.getParentNode().removeChild(x);
							break;
						}	
					}
				}
				LogUtil.saveDocument(doc, configFile);
				// clearFields unlocks the name field and disables Delete, and refreshTree then
				// drops the deleted name from the tree.
				clearFields();
				refreshTree();
				profileTree.updateUI();
			
		}catch(Exception ex){
			String stacktrace=LogUtil.stackTraceToString(ex);
			app.removeEntry("Delete Config : Exception while deleting tag from CommanderMail xml "+ex.getMessage()+" stacktrace "+ stacktrace);
			
		 }
	}
}

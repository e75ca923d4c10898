/*
 * Builds and fills the modal dialog for creating, updating or deleting one distribution. Callers
 * first supply the logger and service through setServices, the controller through setController,
 * and optionally bucket info. For Update or Delete they also call loadDistribution. That method
 * caches the distribution's values in private strings and in the settings table. initComponents
 * then reads those caches to build every widget for the chosen mode, and attaches listeners that
 * keep this panel and read its package fields. refreshValues copies a later load back into the
 * existing widgets. The dialog is packed, centred and made modal here, but not made visible.
 */
package com.lordara.main;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.border.TitledBorder;

import net.java.balloontip.BalloonTip;

import org.jets3t.service.c.a.b;
import org.jets3t.service.g_2;
import com.lordara.util.LogUtil;

/**
 * <p>
 * Builds the dialog for creating, updating or deleting a CloudFront distribution
 * 
 * </p>
 */
  public final class DistributionPanel 
  {

	 private JButton removeCnameButton=null;
	 private JButton addCnameButton=null;
	 private JTextField domainField =null;
	 public  JButton updateButton=null;
	 public JButton deleteButton =null;
	 public JButton cancelButton=null;
	 JTextField statusField =null;
	 JCheckBox enableCheckBox =null;
	 JCheckBox httpsCheckBox=null;
	 public JTextField cnameField=null;
	 JTextField commentField = null;
	 private JTextField bucketField=null;
	 private JLabel statusLabel=null;
	 private JLabel cnameLabel=null;
	 private JLabel commentLabel=null;
	 private JLabel bucketLabel=null;
	 private JLabel typeLabel = null;
	 private JLabel domainLabel =null;
	 private JPanel mainPanel=null;
	 JList cnameList=null;
	 DefaultListModel cnameListModel=null;
  	 public JButton createButton=null;
  	 /**
  	  * Mode passed to initComponents. It is tested case-insensitively against Create, Update and
  	  * Delete, and refreshValues reads it again later.
  	  */
  	 private String action="";
  	 /**
  	  * Origin bucket name or custom origin host. For an S3 origin the suffix is removed, so
  	  * mybucket.s3.amazonaws.com becomes mybucket, which then matches the bucket names listed in
  	  * originCombo.
  	  */
  	 private String originDomain=null;
   	 private String cloudFrontDomain=null;
     private String status =null;
     /**
      * Holds the text "true" or "false" after a load. It stays null before any load, which
      * initComponents treats as leaving the check box at its default.
      */
     private String enabledText=null;
     private String comment=null; 
     /**
      * Filled from the distribution's default root object and shown in the oaiPanel comment field.
      * Create resets it to empty.
      */
     private String oaiComment=null;
     private String priceClass=null;
     /**
      * Starts as a fresh empty object on each load and is replaced by the distribution's own value
      * only when that value reports enabled. refreshValues passes it to loggingPanel.
      */
     org.jets3t.service.c.a.i restrictionConfig=null;
	 private String customOriginHost=null;
	 private String httpPort=null;
     private String httpsPort=null;
     private String protocolPolicy=null;
     private String minTtl;
     /**
      * True when the first origin is of type b. It selects the custom origin check box and decides
      * whether host, ports and policy are copied into privatePanel.
      */
     private boolean customOriginFlag=false;
     private boolean httpsRequired=false;
     String distributionId=null;
     MainController logger=null;
     /**
      * Created at the end of initComponents, so it stays null until that method gets that far.
      */
     JDialog dialog=null;
	 JComboBox originCombo=null;
	 /**
	  * CNAMEs of the loaded distribution. They are copied into cnameListModel only in non-Create
	  * modes and on refreshValues.
	  */
	 private String[] cnames = null;
	 JLabel cnameHintLabel=null;
	 g_2 s3Service=null;
	 private S3Authenticator bucketInfo=null;
	 /**
	  * Only one of ownerDialog and ownerFrame is set, depending on the constructor used.
	  * initComponents parents the new dialog on ownerDialog when it is non-null, otherwise on
	  * ownerFrame.
	  */
	 public JDialog ownerDialog;
	 public JFrame ownerFrame;
	 BucketOperationEvent controller;
	 public JButton advancedButton=null;
	 OriginAccessIdentityPanel advancedDetails=null;
	 /**
	  * Filled by loadDistribution with the keys OriginAccessIdentity, S3CanonicalID,
	  * TrustedSignerEnabled and TrustedSigner. Whether OriginAccessIdentity is present decides if
	  * the distribution shows as PRIVATE STREAMING.
	  */
	 public Hashtable settings=new Hashtable();
	 JComboBox distributionTypeCombo=null;
	 /**
	  * When true, loadDistribution loads streaming distribution info, and the Update and Delete
	  * modes offer and preselect the STREAMING type choices.
	  */
	 public boolean useNewApi=true;
	 public BalloonTip privateTip=null;
	 OaiCommentPanel oaiPanel=null;
	 CustomOriginPanel privatePanel=null;
	 JTextField minTtlField=null; 
	 private JLabel priceClassLabel=null;
	JComboBox priceClassCombo=null;
	LoggingPanel loggingPanel=null;
	/**
	 * Optional. When set, refreshValues enables or disables its advanced button together with this
	 * panel's own button, and createPrivateTip anchors the balloon tip on it.
	 */
	CloudFrontDistributionPanel advancedHolder=null;
	/**
     * Creates the panel owned by the given dialog
     * 
     * @param dialog
     */
	  public DistributionPanel(JDialog dialog) 
	  {	
		  // Leaves ownerFrame null, so the dialog built later is owned by this dialog.
		  this.ownerDialog=dialog;
	  }
	  /**
	   * Leaves ownerDialog null, so initComponents falls back to this frame as owner.
	   */
	  public DistributionPanel(JFrame frame){
		  this.ownerFrame=frame;
	  }
	  
	  /**
	   * Set the controller for BucketOperationEvent
	   * @param controller
	   */
	  public final void setController(BucketOperationEvent controller){
		  // Must run before initComponents and loadDistribution, since both read controller
		  // without a null check.
		  this.controller=controller;
	  }
 
	  /**
	   * Setter method for Service Objects
	   * @param logger
	   * @param s3Service
	   */
	  public final void setServices(MainController logger,g_2 s3Service)
	  {
		  // logger is used by every error path, so it must be set before any other method runs.
		  this.logger=logger;
		  this.s3Service=s3Service;
	  }
	  
	  /**
	   * Set the bucket info
	   * @param bucketInfo
	   */
	  public final void setBucketInfo(S3Authenticator bucketInfo){
			this.bucketInfo=bucketInfo;
		}
	 
	  /**
	   * 
	   * @return the main panel
	   */
	  public final JPanel getMainPanel()
	  {
		  // Returns null until initComponents has run.
		  return mainPanel;
	  }
	 /**
	  * <p>
	  * Method for initializing the components of the distribution dialog for the given action
	  * </p>
	 */
	  public final void initComponents(String action)
	  {	  
		  
	    // Any exception while building is caught at the end and logged with its stack trace. The
	    // dialog may then be half built or still null.
	    try
	    {
	    	
	    	// Precondition: setServices and setController must have run, because logger and
	    	// controller.selectedBuckets are used below. For non-Create actions, loadDistribution
	    	// should run first so the loaded values fill the fields.
	    	if(!action.equalsIgnoreCase("Create"))
	    		logger.selectEntry(cloudFrontDomain+" domain is selected for "+action+" distribution");
	    	else
	    		logger.selectEntry("Creating new distribution for s3 bucket");
	    	// Stored here because refreshValues later checks the mode again.
	    	this.action=action;
			mainPanel=new JPanel();
			// Created early because the loaded custom origin values and the check box state are
			// written into its fields further down.
			privatePanel=new CustomOriginPanel();
	    	mainPanel.setLayout(new BorderLayout());
	    	JLabel infoLabel=null;
	    	final TitledBorder titledBorder = BorderFactory.createTitledBorder("");
	    	
	    	//Setting border
	    	mainPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder()));
		
		    //domain label
		    domainLabel = new JLabel();
	    	domainLabel.setText("Domain Name");
	    	 
	    	statusLabel = new JLabel();
	    	statusLabel.setText("Status");
	    	
	       //bucket name label
	        bucketLabel = new JLabel();
	        bucketLabel.setText("Bucket Name");
   
	      //Type label
	        typeLabel = new JLabel();
	        typeLabel.setText("Type");
	        
	      //Comment label
	        commentLabel = new JLabel();
	        commentLabel.setText("Comment");
        
	      //CName label
	        cnameLabel = new JLabel();
	        cnameLabel.setText("CNAME");
	        
	      //set label size
	        setLabelSize(domainLabel,100,23);
	        // Only the first size number is used as the width; the height is always 23. For
	        // example, statusLabel becomes 70 by 23.
	        setLabelSize(statusLabel,70,23);
	        setLabelSize(bucketLabel,100,23);
	        setLabelSize(typeLabel,70,23);
	        setLabelSize(commentLabel,100,23);
	        setLabelSize(cnameLabel,87,23);
	        
	        cnameHintLabel = new JLabel();
	        cnameHintLabel.setText("<html>CNAME should be like be.example.com. Maximum 10 CNAME are allowed.</html>");
	        cnameHintLabel.setForeground(new Color(0,51,204));
	        Dimension d=new Dimension(100,50);
	        cnameHintLabel.setSize(d);
	        //domain field
	        domainField = new JTextField();
	        domainField.setText("");
	        setFieldSize(domainField,180,23);
	        domainField.setEditable(false);
	        
	        //bucket name field
	        originCombo=new JComboBox();
	        originCombo.setEditable(true);
	        // Reads the controller's currently selected buckets; a null array leaves the combo
	        // empty.
	        org.jets3t.service.c.x[] myBuckets=controller.selectedBuckets;
	        
	        // bucket field size
	        Dimension dim=new Dimension(220,23); 
	  		originCombo.setPreferredSize(dim);
	  		originCombo.setMinimumSize(dim);
	  		originCombo.setMaximumSize(dim);
	        
	        
	        // When either bucketInfo or the bucket array is missing, no names are listed at all.
	        if((bucketInfo!=null)&&(myBuckets!=null)){
	        	for(int i=0;i<myBuckets.length;i++)
	        	{
	        		// Lists every selected bucket except the session's two system buckets (the US and
	        		// EU endpoint buckets of the signed-in owner), matched case-insensitively, and
	        		// null entries are skipped.
	        		if((myBuckets[i]!=null)&&(!myBuckets[i].getName().equalsIgnoreCase(bucketInfo.getUsEndpoint()))&&(!myBuckets[i].getName().equalsIgnoreCase(bucketInfo.getEuEndpoint()))){
	        			originCombo.addItem(myBuckets[i].getName());
	        		}
	        	}
	        }
	        
	        // Preselects the loaded origin. If that name is not among the listed items, the
	        // non-editable combo keeps its current choice.
	        if(originDomain!=null)
	        	originCombo.setSelectedItem(originDomain);
	        // Only Create lets the user pick an origin. The combo is then made non-editable, so
	        // free text cannot be typed in any mode.
	        originCombo.setEnabled(false);
	        if(action.equalsIgnoreCase("Create"))
	        originCombo.setEnabled(true);
	        originCombo.setEditable(false);
	        
	        bucketField = new JTextField();
	        bucketField.setText("");
	        setFieldSize(bucketField,180,23);
	        bucketField.setEditable(false);

	       //Comment field
	        commentField = new JTextField();
		    commentField.setText(""); 
		    setFieldSize(commentField,503,23);
		
		     //CName field
	       cnameField = new JTextField();
		    cnameField.setText(""); 
		    setFieldSize(cnameField,170,23);
			
	       //status field
	        statusField = new JTextField();
	        statusField.setText(""); 
	        setFieldSize(statusField,160,23);
	        statusField.setEditable(false);
	        
	        //Enable Check box
	        enableCheckBox=new JCheckBox();
	        enableCheckBox.setText("Enable Distribution");
	        
	        //HTTPS Check box
	        httpsCheckBox=new JCheckBox();
	        httpsCheckBox.setText("Required HTTPS Protocol");
	        
	        //min TTL
	        JLabel minTtlLabel=new JLabel("Min. TTL");
			// The field starts at 3600 and is set again just below according to the mode.
			minTtlField=new JTextField("3600");
			setFieldSize(minTtlField,50,23);
	        // Create starts from 3600. Other actions show the loaded minTtl, which is null until
	        // loadDistribution has run.
	        if(action.equalsIgnoreCase("Create"))
	        	minTtlField.setText("3600");
	        else
	        	minTtlField.setText(minTtl);
	       
	        // Index 0, PriceClass_All, is the default that Create reselects later.
	        priceClassLabel=new JLabel("Price Class");
	        priceClassCombo=new JComboBox();
	        priceClassCombo.addItem("PriceClass_All");
	        priceClassCombo.addItem("PriceClass_200");
	        priceClassCombo.addItem("PriceClass_100");

			// Each loaded value replaces its default only when loadDistribution supplied it.
			// enabledText is compared with the text "true", case-insensitively.
			if(cloudFrontDomain!=null)
				domainField.setText(cloudFrontDomain);
			if(comment!=null)
				commentField.setText(comment);
			if(priceClass!=null)
				priceClassCombo.setSelectedItem(priceClass);
			if(originDomain!=null)
				bucketField.setText(originDomain);
			if(status!=null)
				statusField.setText(status);
			if(enabledText!=null){
				if(enabledText.equalsIgnoreCase("true"))
					enableCheckBox.setSelected(true);
				else
					enableCheckBox.setSelected(false);
			}
			// Set on every load and reset to false before each load, so a failed load leaves HTTPS
			// unticked.
			httpsCheckBox.setSelected(httpsRequired);
			privatePanel.customOriginCheckBox.setSelected(customOriginFlag);
			if(customOriginFlag){
				privatePanel.dnsNameField.setText(customOriginHost);
				privatePanel.httpPortField.setText(httpPort);
				privatePanel.httpsPortField.setText(httpsPort);
				// Any policy text other than http_only, compared case-insensitively, selects the
				// match-viewer radio.
				if(protocolPolicy.equalsIgnoreCase("http_only"))
					privatePanel.httpOnlyRadio.setSelected(true);
				else
					privatePanel.matchViewerRadio.setSelected(true);
				// The fields are enabled in every mode, but customOriginEnabled is true only in
				// Create.
				if(!action.equalsIgnoreCase("Create")){
					privatePanel.customOriginEnabled=false;
				}
				else{
					privatePanel.customOriginEnabled=true;
				}
				privatePanel.setFieldsEnabled(true);
			}
	        //create cnames list
	        cnameListModel = new DefaultListModel();
	
	        // Create always starts with an empty list, even when an earlier load left cnames set.
	        if(!action.equalsIgnoreCase("Create")){
				if(cnames!=null){
					for(int i=0;i<cnames.length;i++){
						cnameListModel.addElement(cnames[i]);
					}
				}
	        }
	        cnameList=new JList(cnameListModel);
	        // Single selection keeps the remove button acting on exactly one entry.
	        cnameList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	        JScrollPane cnameScrollPane=new JScrollPane(cnameList);
	        Dimension dimen=new Dimension(100,70);
	        cnameScrollPane.setPreferredSize(dimen);
	        cnameScrollPane.setMinimumSize(dimen);
	        cnameScrollPane.setMaximumSize(dimen);
	        
	        // All action buttons are built in every mode; the mode branches below hide the ones
	        // that do not apply.
	        updateButton=new JButton("Update");
	        updateButton.setToolTipText("Update Distribution");
	        
	        deleteButton=new JButton("Delete");
	        deleteButton.setToolTipText("Delete Distribution");
	        
	        cancelButton=new JButton("Cancel");
	        
	        addCnameButton=new JButton("+");
	        addCnameButton.setPreferredSize(new Dimension(50,25));
	        addCnameButton.setToolTipText("Add CNAME to List");
	        
	        removeCnameButton=new JButton("-");
	        removeCnameButton.setPreferredSize(new Dimension(50,25));
	        removeCnameButton.setToolTipText("Remove CNAME from List");
	        createButton=new JButton("Create");
	        
	        advancedButton=new JButton("Advanced");
	        advancedButton.setToolTipText("Set Private Content Details");
	        
	        distributionTypeCombo=new JComboBox();
	        Dimension typeSize=new Dimension(160,23);
	        distributionTypeCombo.setMinimumSize(typeSize);
	        distributionTypeCombo.setMaximumSize(typeSize);
	        distributionTypeCombo.setPreferredSize(typeSize);
	        // Create clears the values an earlier loadDistribution may have filled in, enables the
	        // distribution by default and disables Advanced until a private type is chosen.
	        if(action.equalsIgnoreCase("Create")){
	        	updateButton.setVisible(false);
	        	deleteButton.setVisible(false);
	        	commentField.setText("");
				enableCheckBox.setSelected(true);
				domainField.setText("");
				oaiComment="";
				statusField.setText("");
				priceClassCombo.setSelectedIndex(0);
	        	distributionTypeCombo.addItem("STREAMING");
	        	distributionTypeCombo.addItem("PRIVATE STREAMING");
	        	advancedButton.setEnabled(false);
	        }
	        // When useNewApi is false, Update leaves the type combo with no items.
	        if(action.equalsIgnoreCase("Update")){
	        	createButton.setVisible(false);
				deleteButton.setVisible(false);
				if(useNewApi){
					distributionTypeCombo.addItem("STREAMING");
					distributionTypeCombo.addItem("PRIVATE STREAMING");
				}
	        }
			//Create OAI panel
			oaiPanel=new OaiCommentPanel(logger);

	        // Delete shows the loaded values read-only. PRIVATE STREAMING is added first, so it is
	        // the selection when useNewApi is false. Otherwise the presence of
	        // OriginAccessIdentity in settings picks the type.
	        if(action.equalsIgnoreCase("Delete")){
	        	createButton.setVisible(false);
	        	updateButton.setVisible(false);
	        	commentField.setEditable(false);
	        	cnameField.setEditable(false);
	        	priceClassCombo.setEditable(false);
	        	cnameList.setEnabled(false);
	        	enableCheckBox.setEnabled(false);
	        	distributionTypeCombo.addItem("PRIVATE STREAMING");
	        	distributionTypeCombo.addItem("STREAMING");
	        	if(useNewApi){
		        	if(settings.containsKey("OriginAccessIdentity"))
		        		distributionTypeCombo.setSelectedItem("PRIVATE STREAMING");
		        	else
		        		distributionTypeCombo.setSelectedItem("STREAMING");
	        	}
				distributionTypeCombo.setEnabled(false);
				advancedButton.setEnabled(false);
				minTtlField.setEnabled(false);
				priceClassCombo.setEnabled(false);
				oaiPanel.commentField.setEnabled(false);
	        }
	        
	        //put Domain components in Box
	        Box domainHorizontalBox=Box.createHorizontalBox();
	        domainHorizontalBox.add(Box.createHorizontalStrut(3));
	        domainHorizontalBox.add(domainLabel);
	        domainHorizontalBox.add(Box.createHorizontalStrut(3));
	        domainHorizontalBox.add(domainField);
	        
	        //put glue so that next items will get align to right
	        domainHorizontalBox.add(Box.createHorizontalGlue());
	        
	        domainHorizontalBox.add(statusLabel);
	        domainHorizontalBox.add(Box.createHorizontalStrut(3));
	        domainHorizontalBox.add(statusField);
	        domainHorizontalBox.add(Box.createHorizontalStrut(3));
	        
	        //box for origin and access mode 
	      	Box domainHorizontalBox2=Box.createHorizontalBox();
	      	domainHorizontalBox2.add(Box.createHorizontalStrut(3));
	      	domainHorizontalBox2.add(bucketLabel);
	      	domainHorizontalBox2.add(Box.createHorizontalStrut(3));
	      	domainHorizontalBox2.add(originCombo);
	      	domainHorizontalBox2.add(Box.createHorizontalGlue());
	      	domainHorizontalBox2.add(typeLabel);
	      	domainHorizontalBox2.add(Box.createHorizontalStrut(3));
	      	domainHorizontalBox2.add(distributionTypeCombo);
	      	domainHorizontalBox2.add(Box.createHorizontalStrut(3));
	      	
	        
	        //put Comment components in Box
	        Box commentHorizontalBox=Box.createHorizontalBox();
	        commentHorizontalBox.add(Box.createHorizontalStrut(3));
	        commentHorizontalBox.add(commentLabel);
	        commentHorizontalBox.add(Box.createHorizontalStrut(3));
	        commentHorizontalBox.add(commentField);
	        commentHorizontalBox.add(Box.createHorizontalStrut(3));
  
	       //add Cname box
	        
	        JPanel cnameHorizontalBox=new JPanel();
	        cnameHorizontalBox.setLayout(new GridBagLayout());
	        GridBagConstraints cnameGcl=new GridBagConstraints();
	        cnameGcl.gridwidth=1;
	        cnameGcl.insets=new Insets(3, 3, 3, 3);
	        cnameGcl.weightx=0.0D;
			
			cnameHorizontalBox.add(cnameLabel,cnameGcl);
			cnameGcl.weightx=1.0D;
			cnameGcl.fill=GridBagConstraints.HORIZONTAL;
			cnameHorizontalBox.add(cnameField,cnameGcl);
			cnameGcl.weightx=0.0D;
			cnameGcl.fill=GridBagConstraints.NONE;
			cnameHorizontalBox.add(addCnameButton,cnameGcl);
			cnameHorizontalBox.add(removeCnameButton,cnameGcl);
	        
	        //add Cname List
	        Box cnameListBox=Box.createHorizontalBox();
	
	        cnameListBox.add(Box.createHorizontalStrut(110));
	        cnameListBox.add((Box.createHorizontalGlue()));
	        
	        // Update with useNewApi then overrides this text with empty and locks both the comment
	        // and Min. TTL fields.
	        if(oaiComment!=null)
				oaiPanel.commentField.setText(oaiComment);
			if(action.equalsIgnoreCase("Update")){
				if(useNewApi){
					oaiPanel.commentField.setText("");
					oaiPanel.commentField.setEnabled(false);
					minTtlField.setEnabled(false);
				}
	        }
			
	      //Create panel for CNAME components
	        
	        JPanel cnameMainBox=new JPanel();
	        cnameMainBox.setLayout(new GridBagLayout());
	        GridBagConstraints cgc=new GridBagConstraints();
	        cgc.fill=GridBagConstraints.HORIZONTAL;
	        cgc.weightx=1.0D;
	        cgc.insets=new Insets(3, 3, 3, 3);
	        cgc.anchor=GridBagConstraints.WEST;
	        cgc.gridwidth=GridBagConstraints.REMAINDER;
	        cnameMainBox.add(cnameHorizontalBox,cgc);
	        cgc.weightx=1.0D;
	        cgc.insets=new Insets(3, 100, 3, 3);
	        cnameMainBox.add(cnameScrollPane,cgc);
	        cgc.insets=new Insets(3, 6, 3, 3);
	        cnameMainBox.add(cnameHintLabel,cgc);
			cnameMainBox.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder()));


			//Create general panel for general tab
	        JPanel generalPanel=new JPanel();
			generalPanel.setLayout(new GridBagLayout());
			GridBagConstraints generalGbc=new GridBagConstraints();
			generalGbc.fill=GridBagConstraints.BOTH;
			generalGbc.weightx=1.0D;
			generalGbc.weighty=1.0D;
			generalGbc.anchor=GridBagConstraints.WEST;
			generalGbc.insets=new Insets(3, 3, 3, 3);
			// Built with the same logger, service and controller. refreshValues later hands it the
			// restriction settings.
			loggingPanel=new LoggingPanel(logger, s3Service, controller);
			generalPanel.add(loggingPanel,generalGbc);
			
			//add price class panel 
			GridBagConstraints pc=new GridBagConstraints();
			pc.fill=GridBagConstraints.NONE;
			pc.weightx=0.0D;
			pc.weighty=0.0D;
			pc.insets=new Insets(3, 3, 3, 0);
			pc.anchor=GridBagConstraints.WEST;
			setLabelSize(priceClassLabel,100,23);
			JPanel priceClassHorizontalBox=new JPanel();
			priceClassHorizontalBox.setLayout(new GridBagLayout());
			priceClassHorizontalBox.add(priceClassLabel, pc);
			pc.fill=GridBagConstraints.NONE;
			pc.weightx=1.0D;
			Dimension priceClassDimen=new Dimension(150,23);
			priceClassCombo.setMinimumSize(priceClassDimen);
			priceClassCombo.setMaximumSize(priceClassDimen);
			priceClassCombo.setPreferredSize(priceClassDimen);
			priceClassHorizontalBox.add(priceClassCombo, pc);
			// End price class panel 
			
			JPanel generalTab=new JPanel();
			generalTab.setLayout(new GridBagLayout());
			GridBagConstraints mainTabConst=new GridBagConstraints();
			mainTabConst.fill=GridBagConstraints.NONE;
			mainTabConst.weightx=0.0D;
			mainTabConst.weighty=1.0D;
			mainTabConst.insets=new Insets(3, 3, 3, 3);
			mainTabConst.anchor=GridBagConstraints.WEST;
			generalTab.add(cnameMainBox,mainTabConst);
			mainTabConst.weightx=1.0D;
			mainTabConst.weighty=1.0D;
			mainTabConst.fill=GridBagConstraints.BOTH;
			mainTabConst.gridwidth=GridBagConstraints.REMAINDER;
			generalTab.add(generalPanel,mainTabConst);



		//  Create a sub-panel for the bottom buttons
		final Box buttonBox = Box.createHorizontalBox();
		buttonBox.add(Box.createHorizontalStrut(5));
		buttonBox.add(advancedButton);
		
		buttonBox.add(Box.createGlue());
		buttonBox.add(createButton);
		buttonBox.add(Box.createHorizontalStrut(5));
		buttonBox.add(updateButton);
		buttonBox.add(Box.createHorizontalStrut(5));
		buttonBox.add(deleteButton);
		buttonBox.add(Box.createHorizontalStrut(5));
		buttonBox.add(cancelButton);

		// Replaces the BorderLayout set at the start. Every add uses REMAINDER, so each part takes
		// its own full-width row in the order added.
		mainPanel.setLayout(new GridBagLayout());
		GridBagConstraints gc=new GridBagConstraints();
		gc.fill=GridBagConstraints.BOTH;
		gc.weightx=1.0D;
		gc.weighty=1.0D;
		gc.gridwidth=GridBagConstraints.REMAINDER;
		gc.insets=new Insets(3, 3, 3, 3);
     	mainPanel.add(domainHorizontalBox,gc);
		mainPanel.add(domainHorizontalBox2,gc);
		mainPanel.add(priceClassHorizontalBox,gc);
        gc.insets=new Insets(3, 2, 3, 2);
		mainPanel.add(generalTab,gc);
		mainPanel.add(commentHorizontalBox,gc);
		mainPanel.add(enableCheckBox,gc);
	    mainPanel.add(buttonBox,gc);

		// mainPanel is placed through privatePanel, and privatePanel is what the dialog holds
		// below.
		privatePanel.addToGeneralTab(mainPanel);
	    	    	
	 	//add the listeners to the various UI elements
	    cancelButton.addActionListener(new DisposeDialogListener(this));
	    enableCheckBox.addChangeListener(new DeleteOptionListener(this,action));
	    createButton.addActionListener(new CreateDistributionListener(this));
	    deleteButton.addActionListener(new DeleteDistributionListener(this));
	    updateButton.addActionListener(new UpdateDistributionListener(this));
	    addCnameButton.addActionListener(new AddCnameListener(this));
	    removeCnameButton.addActionListener(new RemoveCnameListener(this));
	    advancedButton.addActionListener(new AdvancedSettingsListener(this));
		distributionTypeCombo.addItemListener(new AccessModeListener(this));
		privatePanel.customOriginCheckBox.addActionListener(new PublicToggleListener(this));
	    // Update stays enabled only when the loaded origin equals the combo's current selection,
	    // ignoring case. An origin that was not listed, for example a filtered system bucket,
	    // leaves another entry selected and disables Update.
	    if(originDomain!=null){
	      	if(!originDomain.equalsIgnoreCase(originCombo.getSelectedItem().toString()))
	      		updateButton.setEnabled(false);
	    }
	    
	    // The title is the mode followed by " Distribution", for example "Delete Distribution".
	    if(ownerDialog!=null)
	    	dialog=new JDialog(ownerDialog,action+" Distribution");
	    else
	    	dialog=new JDialog(ownerFrame,action+" Distribution");
		dialog.setLayout(new GridBagLayout());
		GridBagConstraints dialogGbl=new GridBagConstraints();
		dialogGbl.fill=GridBagConstraints.BOTH;
		dialogGbl.weightx=1.0D;
		dialogGbl.weighty=1.0D;
		dialogGbl.insets=new Insets(4, 4, 4, 4);
		dialog.add(privatePanel,dialogGbl);
	    // Bound on privatePanel, the content the dialog actually shows.
	    LogUtil.bindEscapeKey(privatePanel);
	    
		//Place the dialog at the center of the screen
	    dialog.setPreferredSize(new Dimension(670,450));
	    dialog.pack();
	    LogUtil.computeCenterLocation(dialog.getWidth(),dialog.getHeight());
	    dialog.setLocation(LogUtil.centerX,LogUtil.centerY);
		dialog.setResizable(true);
		// Modal, but not shown here.
		dialog.setModal(true);		   
	    	    	
		}catch(Exception e)
	    {
	    	// Logged through removeEntry with the message and the full stack trace.
	    	String stacktrace=LogUtil.stackTraceToString(e);
		  	logger.removeEntry("Exception in initComponents ObjectOnDistribution"+e.getMessage()+"Stacktrace "+stacktrace);
	    }
	    
	  }
	  
	  /**
	   * Loads the details of the given distribution
	   * @param distroId
	   * @return true if the details were loaded
	   */
	  public final boolean loadDistribution(String distroId){
		  // Loads one distribution into the fields read by initComponents and refreshValues.
		  // Returns false when s3Service is missing, no info is found, or any step throws.
		  // httpsRequired and the identity and signer settings are reset first so a failed load
		  // does not keep the previous values.
		  try{
			  httpsRequired=false;
			  settings.remove("OriginAccessIdentity");
			  settings.remove("S3CanonicalID");
			  settings.remove("TrustedSignerEnabled");
			  settings.remove("TrustedSigner");
			  // Without a service there are no keys to build the distribution client, so the load
			  // stops early.
			  if(s3Service==null){
				  controller.showStatus("Unable to get distribution info",false);
			      return false;
			  }
			  logger.setStatus(" OperationOnDistribution: setValuesToUI() invoked");
			  distributionId=distroId;
			  // The keys are passed into a new AwsDistribution, which performs the lookup.
			  String accessKey=s3Service.a().getAccessKey();
			  String secretKey=s3Service.a().getSecretKey();
			  AwsDistribution distribution=new AwsDistribution(logger,accessKey,secretKey);
			  distribution.setController(controller);
			  org.jets3t.service.c.a.d distributionInfo=null;
			  // useNewApi picks the streaming lookup; otherwise the regular distribution lookup is
			  // used.
			  if(useNewApi)
				  distributionInfo=distribution.getStreamingDistributionInfo(distroId);
			  else	
				  distributionInfo=distribution.getDistributionInfo(distroId);
			  
			  if(distributionInfo==null)
			  {
				  controller.showStatus("Unable to get distribution info",false);
				  return false;
			  }
			  
			  // Only the first origin is read. An empty origin array throws here and ends in the
			  // catch, which returns false.
			  org.jets3t.service.c.a.j origin= distributionInfo.k().a()[0];
			  
			  String domainName = new String(distributionInfo.k().a()[0].d());
			 
			  // An origin of type b supplies its own host, ports and protocol policy. Its host
			  // replaces the domain read just above.
			  if(origin instanceof b){
			  	  customOriginFlag=true;
			  	  b s3Origin=(b)origin;
				  domainName=customOriginHost=s3Origin.getDomainName();
				  int httpport=s3Origin.getHttpPort();
				  int httpsport=s3Origin.getHttpsPort();
				  httpPort=Integer.toString(httpport);
				  httpsPort=Integer.toString(httpsport);
				  protocolPolicy=s3Origin.a().toString();
			  }
			  else{
			  	  // For other origins the S3 suffix is removed and every custom-origin value is
			  	  // reset to empty. A failure in the replacement is only logged, and the load
			  	  // continues with the unchanged name.
			  	  try{
			  	  	  domainName=LogUtil.replaceSuffix(domainName, ".s3.amazonaws.com", "");
			  	  	  customOriginFlag=false;
						customOriginHost="";
						httpPort="";
						httpsPort="";
						protocolPolicy="";
				  }
			  	  catch(Exception e){
				  	  logger.setStatus(("Exception caught in set Values To UI - operation on distribution while replacing .s3.amazonaws.com from "+domainName)+" Error :"+e.toString());
				  }
			  }
			  this.originDomain=domainName;
			  this.cnames=distributionInfo.k().getCNAMEs();
			  this.cloudFrontDomain=distributionInfo.getDomainName();
			  this.comment=distributionInfo.k().getComment();
			  this.priceClass=distributionInfo.k().p();
			  this.status=distributionInfo.getStatus();
			  this.oaiComment=distributionInfo.k().getDefaultRootObject();
			  // The default is a fresh empty object, so a disabled setting never carries over from
			  // an earlier load.
			  restrictionConfig=new org.jets3t.service.c.a.i();
			  if(distributionInfo.k().g().isEnabled())
					restrictionConfig=distributionInfo.k().g();
			  if(distributionInfo.k().isEnabled())
			  	this.enabledText="true";
			  else
			  	this.enabledText="false";
			  httpsRequired=distributionInfo.k().isHttpsProtocolRequired();
			 this.minTtl=distributionInfo.k().m();
			  // Only an origin of type m can carry an origin access identity. Its presence in
			  // settings later marks the distribution as PRIVATE STREAMING.
			  if(origin instanceof org.jets3t.service.c.a.m){
			  	org.jets3t.service.c.a.m s3Origin=(org.jets3t.service.c.a.m)origin;
			  	String oaiId=s3Origin.getOriginAccessIdentity();
			  	// The path prefix is removed from the identity, so
			  	// origin-access-identity/cloudfront/ABC becomes ABC.
			  	if(oaiId!=null&&!oaiId.equalsIgnoreCase("")){
			  		oaiId=oaiId.replace("origin-access-identity/cloudfront/", "");
			  		org.jets3t.service.c.a.k oaiDetails=distribution.service.h(oaiId);
			  		// The id is stored even if the lookup returns null. The canonical id and the
			  		// signer entries are added only when it returns details.
			  		settings.put("OriginAccessIdentity",oaiId);
			  		if(oaiDetails!=null){
				  		settings.put("S3CanonicalID",oaiDetails.getS3CanonicalUserId());
						settings.put("TrustedSignerEnabled",distributionInfo.k().isUrlSigningRequired());
						if(distributionInfo.k().hasTrustedSignerAwsAccountNumbers()){
							String[] signers=distributionInfo.k().getTrustedSignerAwsAccountNumbers();
							// The signers are stored as a Vector copy; an empty or null array adds
							// no TrustedSigner entry.
							if(signers!=null&&signers.length!=0){
								List signerList=Arrays.asList(signers);
				 				Vector signersVector=new Vector(signerList);
				 				settings.put("TrustedSigner",signersVector);
							}
						}
			  		}
			  	}
			  }
			  return true;	
		  
		  }catch(Exception e){
			  
			  String stacktrace=LogUtil.stackTraceToString(e);
			  logger.removeEntry("Exception in set value to UI"+e.getMessage()+"Stacktrace "+stacktrace);
		  	
		  }
		  // Reached only through the catch; every successful path returns true above.
		  return false;
	  }
	  	  
	  
	
	  
	  /**
	   * Copies the loaded distribution values back into the UI components
	   *
	   */
	  public final void refreshValues()
	  {
		  // Requires initComponents and a successful loadDistribution first, so that cnames,
		  // enabledText and the UI fields are all set. The CNAME list is rebuilt from scratch, so
		  // earlier entries do not remain.
		  bucketField.setText(originDomain);
		  // Cleared first, so entries added by hand or from an earlier load are dropped before the
		  // loaded CNAMEs are added in order.
		  cnameListModel.clear();
		  for(int i=0;i<cnames.length;i++)
		  	cnameListModel.add(i,cnames[i]);
		  commentField.setText(comment);
		  originCombo.setSelectedItem(originDomain);
		  priceClassCombo.setSelectedItem(priceClass);
		  statusField.setText(status);
		  domainField.setText(cloudFrontDomain);
		  // Only the exact text true, in any case, ticks the box.
		  enableCheckBox.setSelected((enabledText.equalsIgnoreCase("true")));
		  // A null restrictionConfig is swapped for an empty object, so loggingPanel always
		  // receives an instance.
		  loggingPanel.applyLoggingStatus(restrictionConfig==null ? new org.jets3t.service.c.a.i() : restrictionConfig);
		  // In Delete mode the combo is enabled around the selection change and disabled again at
		  // the end, so it finishes read-only.
		  if(action.equalsIgnoreCase("delete"))
		  	distributionTypeCombo.setEnabled(true);
		  // A stored OriginAccessIdentity means the distribution is private. That selects PRIVATE
		  // STREAMING and enables both advanced buttons; otherwise STREAMING is selected and both
		  // are disabled.
		  if(settings.containsKey("OriginAccessIdentity")){
		  	distributionTypeCombo.setSelectedItem("PRIVATE STREAMING");
		  	if(advancedHolder!=null)
		  	advancedHolder.getAdvancedButton().setEnabled(true);
		  	advancedButton.setEnabled(true);
		  }
		  else{
		  	distributionTypeCombo.setSelectedItem("STREAMING");
		  	if(advancedHolder!=null)
				advancedHolder.getAdvancedButton().setEnabled(false);
		  	advancedButton.setEnabled(false);
		  }
		  
		  if(action.equalsIgnoreCase("delete"))
		   	distributionTypeCombo.setEnabled(false);
	  }
	   
	  /**
	   * <p>
	   * Set the dimension of the text field as per inputs
	   * </p>
	   * @param field
	   * @param height
	   * @param width
	   */
	 private void setFieldSize(JTextField field,int height,int width){
	 	// Only the first size number is used, as width; the height is fixed at 23. For example,
	 	// setFieldSize(commentField,503,23) gives 503 by 23 for the preferred, minimum and maximum
	 	// sizes, which keeps box layouts from stretching the field.
	 	try{
	 		Dimension dimen=new Dimension(height,23);
	 		field.setPreferredSize(dimen);
	 		field.setMinimumSize(dimen);
	 		field.setMaximumSize(dimen);
	 	}
	 	catch(RuntimeException e){
	  		String stackTrace=LogUtil.stackTraceToString(e);
			logger.removeEntry("Exception in set size of text field"+e.getMessage()+"Stacktrace "+stackTrace);
	 	}
	 }
	 
	  /**
	   * <p>
	   * Set the dimension for label fields as per inputs
	   * </p>
	   * @param field
	   * @param height
	   * @param width
	   */
	 private void setLabelSize(JLabel field,int height,int width){
	 	// Same sizing as setFieldSize, for example 87 by 23 for the CNAME label, and the text is
	 	// also left-aligned.
	 	try{
	 		Dimension dimen=new Dimension(height,23);
	 		field.setPreferredSize(dimen);
	 		field.setMinimumSize(dimen);
	 		field.setMaximumSize(dimen);
	 		field.setHorizontalAlignment(JLabel.LEFT);
	 	}
	 	catch(RuntimeException e){
	  		String stackTrace=LogUtil.stackTraceToString(e);
			logger.removeEntry("Exception in set size of label field"+e.getMessage()+"Stacktrace "+stackTrace);
	 	}
	 }
	 
	 /**
	  * Walks up the parent chain until it reaches a JDialog. The starting container must sit
	  * inside a dialog, or the walk reaches a null parent.
	  */
	 public static Container findDialog(final Container container) {
			if (container instanceof JDialog) {
				return container;
			}
			return findDialog(container.getParent());
		}
	 
	 /**
	  * 
	  * @param cname
	  * @return true if the cname is not yet in the list
	  */
	 public final boolean isCnameUnique(String cname)
	 {
		 boolean flag=true;
		 DefaultListModel model=(DefaultListModel)cnameList.getModel();
	     int size = model.getSize();
	     for (int n=0;n<size;n++)
	     {
	    	   if (model.getElementAt(n).toString().equalsIgnoreCase(cname))
	    	   {
	    		 flag=false;
	    		break;  
	    	   }
	     }
		 return flag;
	 }

	 /**
	  * Anchors on the holder's advanced button when advancedHolder is set, otherwise on this
	  * panel's own. Returns null if the tip cannot be created; the failure is only logged.
	  */
	 public final BalloonTip createPrivateTip(){
			JButton centerButton=advancedButton;
			if(advancedHolder!=null)
				centerButton=advancedHolder.getAdvancedButton();
			String toolMessage="Click on Advance Button to set private distribution details";
			String toolTitle="<html><b>Private Distribution Details</b></html>";
			BalloonTip tip=null;
			try{
				tip=LogUtil.showBalloonTip(toolMessage, toolTitle, 5, centerButton, BalloonTip.Orientation.LEFT_ABOVE, BalloonTip.AttachLocation.ALIGNED, 60, 370);
			}catch(Exception e){
				String stacktrace = LogUtil.stackTraceToString(e);
				logger.removeEntry("Exception in thread for showing tip for Private Distribution details. " + e.getMessage()
										+ "Stacktrace " + stacktrace+" Cause "+e.getCause());
			}
			return tip;
		}
}

/*
 * Swing panel that collects a ship-to job ID, contact details and a list of jobId;serial rows,
 * then fills a JasperReports packing slip and shows it in a modal viewer dialog. Listener classes
 * in this package read and change its non-private fields, and every handler reports status and
 * errors through the shared controller. Contact values are prefilled from static AppPaths fields
 * and written back there after a report is filled, so the next panel starts with them. Panels that
 * respond to input need the controller-taking constructor, which also installs the list model the
 * listeners cast to.
 */
package com.lordara.main;

import com.lordara.util.AppPaths;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.io.ByteArrayInputStream;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.UIManager;

import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.data.JRCsvDataSource;
import net.sf.jasperreports.view.JRViewer;

import com.lordara.util.LogUtil;

public class PackingSlipPanel extends javax.swing.JPanel {
    
    /**
     * This stays null with the no-argument constructor, but the handlers and isValidEmail's error
     * paths call it.
     */
    MainController controller=null;
    /**
     * Creates new form PackingSlipPanel
     */
    public PackingSlipPanel()
    {
    	// initComponents creates every component, so it must run before any field is touched.
    	initComponents();
    	shipToField.setEditable(false);
    	addressArea.setEditable(false);
    	Dimension bigFlushDimension=new Dimension(120,23);
    	Dimension flushDimension=new Dimension(85,23);
    	// os.name is upper-cased and searched for MAC. On such systems the generate button is 120
    	// wide, otherwise 85, overriding the 125 set in initComponents.
    	if(System.getProperty("os.name").toUpperCase(Locale.getDefault()).indexOf("MAC")!=-1)
    		generateButton.setPreferredSize(bigFlushDimension);
    	else
    		generateButton.setPreferredSize(flushDimension);
    }
   
    
    /**
     * 
     * Creates the form for PackingSlipPanel
     */
    public PackingSlipPanel(MainController controller)
    {
    	// The same order applies here: components must exist before they are configured.
    	initComponents();
    	shipToField.setEditable(false);
    	addressArea.setEditable(false);
    	this.controller=controller;
    	// The selection and focus listeners are attached only in this constructor. The add,
    	// remove, generate, close and contact listeners come from initComponents.
    	this.jobList.addListSelectionListener(new JobListSelectionListener(this));
    	this.deviceIdField.addFocusListener(new DeviceFieldFocusListener(this));
    	this.emailField.setText(AppPaths.contactEmail);
    	this.contactNameField.setText(AppPaths.contactName);
    	this.contactPhoneField.setText(AppPaths.contactPhone);
    	// The ship-to and device fields both start with AppPaths.jobId, so adding the first row
    	// unchanged already satisfies the check in generateSlipActionPerformed that the ship-to
    	// job appears in the list.
    	this.shipToField.setText(AppPaths.jobId);
    	this.deviceIdField.setText(AppPaths.jobId);
    	this.serialNumberField.setText(AppPaths.deviceId);
    	// The address area gets the text field font so both sections look alike.
    	this.addressArea.setFont(this.deviceIdField.getFont());
    	this.addressArea.setText(AppPaths.awsShippingAddress);
    	// Add, remove and generate all cast the list model to DefaultListModel. The model JList
    	// creates by itself is a different class, so it has to be replaced here.
    	this.jobList.setModel(new DefaultListModel<String>());
    	
    }
   
     
 
   
    
    /**
     * Builds the panel as three stacked GridBagLayout sections: the ship-to and contact form, the
     * job details block with the list and the address, and the button row. All components are
     * created first, then each is configured and added with a fresh GridBagConstraints.
     */
    private void initComponents()
    {        
        shipToPanel = new JPanel();
        shipToLabel = new JLabel();
        shipToField = new JTextField();
        emailLabel = new JLabel();
        emailField = new JTextField();
        contactNameLabel = new JLabel();
        contactNameField = new JTextField();
        contactPhoneLabel = new JLabel();
        contactPhoneField = new JTextField();
        jobPanel = new JPanel();
        jobIdLabel = new JLabel();
        deviceLabel = new JLabel();
        deviceIdField = new JTextField();
        serialNumberField = new JTextField();
        addButton = new JButton();
        removeButton = new JButton();
        jobScrollPane = new JScrollPane();
        jobList = new JList<String>();
        addressPanel = new JPanel();
        addressScrollPane = new JScrollPane();
        addressArea = new JTextArea();
        buttonPanel = new JPanel();
        generateButton = new JButton();
        closeButton = new JButton();
        noteLabel = new JLabel();

        setBorder(BorderFactory.createTitledBorder("Packing Slip Details"));
        // With all size hints at zero, the panel reports 0x0, so its size comes from the container
        // holding it rather than from its children.
        setMaximumSize(new Dimension(0, 0));
        setMinimumSize(new Dimension(0, 0));
        setPreferredSize(new Dimension(0, 0));
        setLayout(new GridBagLayout());

       

        // This is a two-column form. Each label keeps default constraints, and its field ends the
        // row with gridwidth REMAINDER.
        shipToPanel.setLayout(new GridBagLayout());

        shipToLabel.setText("Ship to Job ID *");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(4, 4, 4, 4);
        shipToPanel.add(shipToLabel, gridBagConstraints);

        // The ship-to field is fixed at 75x23 and not stretched, since it only shows a short job
        // ID.
        shipToField.setMaximumSize(new Dimension(75, 23));
        shipToField.setMinimumSize(new Dimension(75, 23));
        shipToField.setPreferredSize(new Dimension(75, 23));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(4, 4, 4, 4);
        shipToPanel.add(shipToField, gridBagConstraints);

        emailLabel.setText("Contact E-mail");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(4, 4, 4, 4);
        shipToPanel.add(emailLabel, gridBagConstraints);

        // A null maximum restores the computed one. The 6-pixel preferred width means fill
        // HORIZONTAL with weightx 1.0, not the text, sets the field's width.
        emailField.setMaximumSize(null);
        emailField.setMinimumSize(new Dimension(6, 23));
        emailField.setPreferredSize(new Dimension(6, 23));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(4, 4, 4, 4);
        shipToPanel.add(emailField, gridBagConstraints);

        contactNameLabel.setText("Contact Name");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(4, 4, 4, 4);
        shipToPanel.add(contactNameLabel, gridBagConstraints);

        contactNameField.setMaximumSize(null);
        contactNameField.setMinimumSize(new Dimension(6, 23));
        contactNameField.setPreferredSize(new Dimension(6, 23));
        contactNameField.addActionListener(new ContactNameActionListener(this));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(4, 4, 4, 4);
        shipToPanel.add(contactNameField, gridBagConstraints);

        contactPhoneLabel.setText("Contact Phone");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(4, 4, 4, 4);
        shipToPanel.add(contactPhoneLabel, gridBagConstraints);

        contactPhoneField.setMaximumSize(null);
        contactPhoneField.setMinimumSize(new Dimension(6, 23));
        contactPhoneField.setPreferredSize(new Dimension(6, 23));
        // No REMAINDER is needed here, because the phone field is the last component in this
        // sub-panel.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(4, 4, 4, 4);
        shipToPanel.add(contactPhoneField, gridBagConstraints);
        
        // The form spans the whole row and stretches only horizontally; with no weighty it keeps
        // its natural height at the top.
        GridBagConstraints gridBagConstraintsMain = new GridBagConstraints();
        gridBagConstraintsMain.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraintsMain.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraintsMain.anchor = GridBagConstraints.NORTH;
        gridBagConstraintsMain.weightx = 1.0;
        add(shipToPanel, gridBagConstraintsMain);
        

        // The job panel grid has row 0 for the column labels, row 1 for the two fields and the
        // buttons, row 2 for the list and row 3 for the address.
        jobPanel.setBorder(BorderFactory.createTitledBorder("JOB Details"));
        jobPanel.setPreferredSize(new Dimension(280, 280));
        jobPanel.setLayout(new GridBagLayout());

        jobIdLabel.setText("JOB ID");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        jobPanel.add(jobIdLabel, gridBagConstraints);

        deviceLabel.setText("DEVICE IDENTIFIER/SERIAL NUMBER");
        gridBagConstraints = new GridBagConstraints();
        // The device label starts at column 1 and spans three columns, covering the serial field
        // and both buttons below it.
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        jobPanel.add(deviceLabel, gridBagConstraints);

        deviceIdField.setMaximumSize(null);
        deviceIdField.setMinimumSize(new Dimension(6, 23));
        deviceIdField.setPreferredSize(new Dimension(6, 23));
        gridBagConstraints = new GridBagConstraints();
        // Only gridx is set, so GridBagLayout puts the field in the first free row of column 0,
        // which is row 1 under the JOB ID label.
        gridBagConstraints.gridx = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(4, 4, 4, 4);
        jobPanel.add(deviceIdField, gridBagConstraints);

        serialNumberField.setMaximumSize(null);
        serialNumberField.setMinimumSize(new Dimension(6, 23));
        serialNumberField.setPreferredSize(new Dimension(6, 23));
        gridBagConstraints = new GridBagConstraints();
        // This field also has only gridx set, so it lands in row 1, under the spanning device
        // label.
        gridBagConstraints.gridx = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(4, 4, 4, 4);
        jobPanel.add(serialNumberField, gridBagConstraints);

        addButton.setText("+");
        addButton.setToolTipText("Add");
        addButton.setMaximumSize(new Dimension(50, 24));
        addButton.setMinimumSize(new Dimension(50, 24));
        addButton.setPreferredSize(new Dimension(50, 24));
        addButton.addActionListener(new AddJobActionListener(this));
        gridBagConstraints = new GridBagConstraints();
        // The add and remove buttons take columns 2 and 3 of row 1, beside the two entry fields.
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(4, 4, 4, 4);
        jobPanel.add(addButton, gridBagConstraints);

        removeButton.setText("-");
        removeButton.setToolTipText("Remove");
        removeButton.setMaximumSize(new Dimension(50, 24));
        removeButton.setMinimumSize(new Dimension(50, 24));
        removeButton.setPreferredSize(new Dimension(50, 24));
        removeButton.addActionListener(new RemoveJobActionListener(this));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = GridBagConstraints.RELATIVE;
        gridBagConstraints.insets = new Insets(4, 4, 4, 4);
        jobPanel.add(removeButton, gridBagConstraints);

        // The list spans all four columns in row 2, and weighty 1.0 makes it share extra height
        // with the address block in row 3.
        jobScrollPane.setPreferredSize(new Dimension(260, 40));
        jobScrollPane.setViewportView(jobList);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(4, 4, 4, 4);
        jobPanel.add(jobScrollPane, gridBagConstraints);

        // The address panel can grow without limit, but it asks for at least 232x104.
        addressPanel.setBorder(BorderFactory.createTitledBorder("AWS Shipping Address"));
        addressPanel.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
        addressPanel.setMinimumSize(new Dimension(232, 104));
        addressPanel.setPreferredSize(new Dimension(280, 280));
        addressPanel.setLayout(new GridBagLayout());

        addressScrollPane.setFocusTraversalPolicyProvider(true);
        addressScrollPane.setOpaque(false);
        addressScrollPane.setPreferredSize(new Dimension(220, 40));
        addressScrollPane.setRequestFocusEnabled(false);
        addressScrollPane.setVerifyInputWhenFocusTarget(false);

        addressArea.setColumns(20);
        addressArea.setRows(5);
        addressArea.setMaximumSize(new Dimension(0, 0));
        addressArea.setMinimumSize(new Dimension(0, 0));
        addressArea.setPreferredSize(new Dimension(0, 0));
        addressScrollPane.setViewportView(addressArea);

        // The scroll pane is the only child of the address panel and fills it in both directions.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 4, 5, 4);
        addressPanel.add(addressScrollPane, gridBagConstraints);

        // The address block sits in row 3 of the job panel under the list, spanning the same four
        // columns.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        jobPanel.add(addressPanel, gridBagConstraints);

        // The job panel is the only section with weighty, so it takes all extra height and the
        // form and buttons keep their natural heights.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(jobPanel, gridBagConstraints);

        buttonPanel.setLayout(new GridBagLayout());

        // The preferred size set here is replaced by the constructors only in the no-argument
        // case.
        generateButton.setText("Generate Slip");
        generateButton.setToolTipText("Generate Slip");
        generateButton.setMaximumSize(new Dimension(125, 25));
        generateButton.setMinimumSize(new Dimension(125, 25));
        generateButton.setPreferredSize(new Dimension(125, 25));
        generateButton.addActionListener(new PackingSlipGenerateListener(this));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(4, 4, 4, 4);
        buttonPanel.add(generateButton, gridBagConstraints);

        closeButton.setText("Close");
        closeButton.setToolTipText("Close");
        closeButton.setMaximumSize(new Dimension(83, 23));
        closeButton.setMinimumSize(new Dimension(83, 23));
        closeButton.setPreferredSize(new Dimension(83, 23));
        closeButton.addActionListener(new PackingSlipCloseListener(this));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(4, 4, 4, 4);
        buttonPanel.add(closeButton, gridBagConstraints);

        // The note tells the user the rule that generateSlipActionPerformed enforces before
        // filling the report.
        noteLabel.setFont(new Font("Tahoma", Font.PLAIN, 10)); // NOI18N
        noteLabel.setForeground(new Color(0, 51, 255));
        noteLabel.setText("* SHIP TO JOB ID must be in JOB Details");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(4, 4, 4, 4);
        buttonPanel.add(noteLabel, gridBagConstraints);
        
        // gridy 4 leaves rows 2 and 3 of the outer grid empty. Empty rows take no space, so the
        // button row sits directly under the job panel.
        gridBagConstraintsMain = new GridBagConstraints();
        gridBagConstraintsMain.gridx = 0;
        gridBagConstraintsMain.gridy = 4;
        gridBagConstraintsMain.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraintsMain.anchor = GridBagConstraints.EAST;
        add(buttonPanel, gridBagConstraintsMain);
    }
    
    /**
     * Validate email
     * @param email
     * @return Valid email or not
     */
    final boolean isValidEmail(String email)
	{
		try
		{
			Pattern pattern=null;	
			Matcher matcher = null;
			String parsedEmail=".+@.+\\.[a-zA-Z]+";
			pattern = Pattern.compile(parsedEmail);
			matcher = pattern.matcher(email);
			if(!matcher.matches())
				return false;
			else
				return true;
		}
		catch(PatternSyntaxException pse)
		{
			String stackTrace=LogUtil.stackTraceToString(pse);
			this.controller.removeEntry("Exception in checking valid email matching "+pse.getMessage()+" stacktrace "+stackTrace);
			return false;
		}
		catch(Exception e)
		{
			// A null email makes Pattern.matcher throw NullPointerException. It lands here, is
			// sent to the controller and comes back as false.
			String stackTrace=LogUtil.stackTraceToString(e);
			controller.removeEntry("Exception in checking valid email "+e.getMessage()+" stacktrace "+stackTrace);
			return false;
		}
	}
    
    /**
     * Validates the entered details and shows the packing slip report in a viewer dialog.
     */
    void generateSlipActionPerformed(ActionEvent evt)
	{
		// The checks run in a fixed order, and the first failure shows its flag message and
		// returns, so one click reports at most one problem.
		try
		{
			controller.setStatus("Enter in preview action  for generating packing slip.");
			controller.setIntValue("Showing print preview of packing slip.",0);
			DefaultListModel<String> listModel=(DefaultListModel<String>)jobList.getModel();
			if(shipToField.getText().trim().equals(""))
			{
				controller.setFlagValue("Enter JOB ID.",true,0);
				return;
			}
			// The blank test comes first and short-circuits, so isValidEmail only ever sees
			// non-empty trimmed text.
			if(emailField.getText().trim().equals("") || !isValidEmail(emailField.getText().trim()))
			{
				controller.setFlagValue("Enter AWS Account Email in valid format.",true,0);
				return;
			}
			if(contactNameField.getText().trim().equals(""))
			{
				controller.setFlagValue("Enter your contact name.",true,0);
				return;
			}
			if(contactPhoneField.getText().trim().equals(""))
			{
				controller.setFlagValue("Enter your contact number.",true,0);
				return;
			}
			// An empty list is rejected before any CSV text is built.
			if(listModel.getSize()==0)
			{
				controller.setFlagValue("Add atleast one JOBID in details.",true,0);
				return;
			}
			// Rows are joined with CRLF, including after the last one. The rows "J1;S1" and
			// "J2;S2" give "J1;S1\r\nJ2;S2\r\n", which matches the record delimiter set on the
			// data source.
			String csvData="";
			for(int index=0;index<listModel.getSize();index++)
				csvData=csvData+listModel.getElementAt(index).toString().trim()+"\r\n";
			// Compares the job ID field of each row with the ship-to job ID.
			boolean shipToListed=false;
			// Only the part before the first ';' is compared. "J1;S1" yields "J1", and a row
			// without ';' is compared whole.
			for(int index=0;index<listModel.getSize();index++)
			{
				String row=listModel.getElementAt(index).toString().trim();
				int separator=row.indexOf(';');
				String rowJobId=(separator==-1?row:row.substring(0,separator)).trim();
				if(rowJobId.equals(shipToField.getText().trim()))
					shipToListed=true;
			}
			if(!shipToListed)
			{
				controller.setFlagValue("The SHIP TO JOB ID must be in JOB Details list with Device Identifier(s)",true,0);
				return;
			}
			// The report is compiled from the classpath resource on every click, and a failure
			// here ends in the catch block below.
			JasperReport report=JasperCompileManager.compileReport(PackingSlipPanel.class.getResourceAsStream("/packaging-slip.jrxml"));
			Map<String,Object> parameters=new HashMap<String,Object>();
			// The report receives the logo as a classpath URL, together with the header values it
			// prints.
			parameters.put("LogoURL",PackingSlipPanel.class.getResource("/images/amazons3.png"));
			parameters.put("JOBIDMAIN",shipToField.getText().trim());
			parameters.put("DATE",LogUtil.formatCurrentDate("yyyy-MM-dd"));
			parameters.put("EMAIL",emailField.getText().trim());
			parameters.put("NAME",contactNameField.getText().trim());
			parameters.put("PHONE",contactPhoneField.getText().trim());
			// The two names map the ';'-split fields of each row, in order, to the report's JOBID
			// and DEVICESRNO fields.
			String[] columnNames={"JOBID","DEVICESRNO"};
			// csvData starts as "" and is only appended to, so it is never null and this block
			// always runs.
			if(csvData!=null)
			{
				StringBuffer buffer=new StringBuffer(csvData);
				ByteArrayInputStream stream=new ByteArrayInputStream(buffer.toString().getBytes("UTF-8"));
				JRCsvDataSource dataSource=new JRCsvDataSource(stream);
				dataSource.setFieldDelimiter(';');
				dataSource.setRecordDelimiter("\r\n");
				// With no header row, the first job row is read as data rather than as column
				// names.
				dataSource.setUseFirstRowAsHeader(false);
				dataSource.setColumnNames(columnNames);
				JasperPrint print=JasperFillManager.fillReport(report,parameters,dataSource);
				// This sets the look and feel for the whole application, and it affects the viewer
				// and any component created after it.
				UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
				// remember the contact details for the next slip
				AppPaths.contactEmail=emailField.getText().trim();
				AppPaths.contactName=contactNameField.getText().trim();
				AppPaths.contactPhone=contactPhoneField.getText().trim();
				JRViewer viewer=new JRViewer(print);
				// The dialog is modal and owned by the controller's main frame, so show(true)
				// blocks until the viewer is closed.
				JDialog dialog=new JDialog(controller.mainFrame,"Bucket Explorer Viewer",true);
				dialog.setLayout(new BorderLayout());
				dialog.add(viewer,BorderLayout.CENTER);
				LogUtil.bindEscapeKey(viewer);
				Toolkit toolkit=Toolkit.getDefaultToolkit();
				Dimension screenSize=toolkit.getScreenSize();
				// scale the default size to the screen resolution, capped to the screen
				float scale=toolkit.getScreenResolution()/72.0F;
				// With a 96 dpi screen the scale is 96/72, about 1.333, giving a height of 733 and
				// a width of 1000 before each is capped to the screen size.
				int height=(int)(550.0F*scale);
				if(height>screenSize.getHeight())
					height=(int)screenSize.getHeight();
				int width=(int)(750.0F*scale);
				if(width>screenSize.getWidth())
					width=(int)screenSize.getWidth();
				Dimension dialogSize=new Dimension(width,height);
				// Setting both the size and the preferred size makes pack keep the computed
				// dimensions instead of sizing to the viewer's content.
				dialog.setSize(dialogSize);
				dialog.setPreferredSize(dialogSize);
				dialog.pack();
				// The result lands in the static centerX/centerY read on the next line, so the
				// two calls must stay adjacent.
				LogUtil.computeCenterLocation(dialog.getWidth(),dialog.getHeight());
				dialog.setLocation(LogUtil.centerX,LogUtil.centerY);
				dialog.show(true);
			}
			// Because the dialog is modal, this exit status is set only after the viewer is
			// closed.
			controller.setStatus("Exit in preview action  for generating packaging slip");
		}
		catch(Exception ex)
		{
			// Failures in compiling, filling, setting the look and feel or showing the dialog all
			// end here. Only the controller receives the message, stack trace and cause.
			String stackTrace=LogUtil.stackTraceToString(ex);
			controller.removeEntry("Exception while generating packaging slip  Error- "+ex.getMessage()+"Stacktrace "+stackTrace+" Cause "+ex.getCause());
		}
	}
    
    /**
     * Closes the dialog holding this panel.
     */
    void closeActionPerformed(ActionEvent evt)
	{
		// The window holding the close button's parent is cast to JDialog. If the panel sits in
		// another kind of window, the cast throws and the error is reported below instead of
		// closing anything.
		try
		{
			((JDialog)LogUtil.findParentWindow(closeButton.getParent())).dispose();
		}
		catch(Exception ex)
		{
			String stackTrace=LogUtil.stackTraceToString(ex);
			controller.removeEntry("Exception while closing the packaging slip dialog  Error- "+ex.getMessage()+"Stacktrace "+stackTrace+" Cause "+ex.getCause());
		}
	}
    
    /**
     * Non-private fields are used by the listener classes in this package.
     * JobListSelectionListener enables removeButton, and RemoveJobActionListener disables it.
     */
    public javax.swing.JButton removeButton;
    JButton closeButton;
    JTextField contactNameField;
    JTextField contactPhoneField;
    public JTextField deviceIdField;
    JTextField emailField;
    JTextField serialNumberField;
    JTextField shipToField;
    /**
     * Holds jobId;serial strings in a DefaultListModel installed by the controller-taking
     * constructor.
     */
    JList<String> jobList;
    private JButton addButton;
    private JButton generateButton;
    private JLabel contactNameLabel;
    private JLabel contactPhoneLabel;
    private JLabel deviceLabel;
    private JLabel emailLabel;
    private JLabel jobIdLabel;
    private JLabel shipToLabel;
    private JLabel noteLabel;
    private JPanel addressPanel;
    private JPanel buttonPanel;
    private JPanel jobPanel;
    private JPanel shipToPanel;
    private JScrollPane jobScrollPane;
    private JTextArea addressArea;
    private JScrollPane addressScrollPane;
}

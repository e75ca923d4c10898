/*
 * Builds a modal dialog for picking one HTTP header name and value from two editable combo boxes,
 * filled from the headers XML file, which is parsed again on each lookup. The constructor builds
 * the widgets and selects a name, and through HeaderNameItemListener that selection fills the
 * value list. The listener classes in this package read and change the combos and errorLabel
 * directly. showMetadataDialog blocks until Add, Cancel or a window close disposes the dialog, and
 * the caller then reads getAddedHeaders. addButtonActionPerformed validates the input, saves the
 * name's value list through headerStore and records the pair.
 */
package com.lordara.main;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import com.lordara.util.AppConfigBase;
import com.lordara.util.LogUtil;
import com.lordara.util.XmlDocument;

/**
 * This panel is placed inside a modal dialog to choose one HTTP header name and value. Names and
 * values are read from the XML file named by AppConfigBase.httpHeadersFile. After a successful Add,
 * getAddedHeaders returns exactly two entries: the name, then the value.
 */
public class HeaderDialogPanel extends JPanel {

		/**
		 * Filled by addButtonActionPerformed, which resets it to an empty vector at the start of
		 * each Add, so a rejected Add leaves it empty and getAddedHeaders returns null.
		 */
		Vector addedHeaders = null;
		MainController logger;
		/**
		 * Saves value lists and supplies the reserved System and LordaRa name lists that Add and
		 * the focus check reject.
		 */
		HttpHeaderPanel headerStore = null;

		private JDialog parentDialog = null;
		/**
		 * Names already in the caller's list; Add rejects a name equal to any of them ignoring
		 * case unless editMode is set, and null turns the check off.
		 */
		Vector existingHeaders = null;
		/**
		 * Set only in showMetadataDialog when an editable name is given; while true, the
		 * duplicate-name check in Add is skipped.
		 */
		boolean editMode = false;
		 private JButton addButton;
	     JButton cancelButton;
	     /**
	      * Package-private, like headerValueCombo and errorLabel, because the listener classes
	      * read and change them directly.
	      */
	     JComboBox headerNameCombo;
	     JComboBox headerValueCombo;
	     private JLabel helpLabel;
	     private JLabel headerLabel;
	     private JLabel valueLabel;
	     JLabel errorLabel;
	     private JPanel buttonPanel;
	     private JPanel inputPanel;
	     private JPanel helpPanel;
	     private JSeparator bottomSeparator;
	     private JSeparator topSeparator;
	     public HeaderDialogPanel(MainController logger,JDialog parentDialog)
	    {
	        this.logger = logger;
	        this.parentDialog = parentDialog;
	        headerStore = new HttpHeaderPanel(this.logger);
	        // Must run before the icons and the selection below, because it creates the buttons
	        // and combos and registers the item listener that the selection change relies on.
	        initComponents();
	        addButton.setIcon(new ImageIcon(HeaderDialogPanel.class.getResource("/images/button_add.png")));
	        cancelButton.setIcon(new ImageIcon(HeaderDialogPanel.class.getResource("/images/button_delete.png")));
	        // With one name, selecting index 0 again would not change the selection and would fire
	        // no item event, so values are loaded directly instead of through the index change.
	        if(headerNameCombo.getItemCount() > 1)
	        {
	           // Change the selection so the item listener loads the values of the first header
	           headerNameCombo.setSelectedIndex(1);
	           headerNameCombo.setSelectedIndex(0);
	        }else
	        {
	           loadHeaderValues((String)headerNameCombo.getSelectedItem());
	        }
	        showError(" ");
	    }

	public final void showError(String error)
	{
		logger.setStatus("Start: Adding error message to panel.");
		// The color is set on every call; listeners that write errorLabel with setText directly
		// rely on it already being red.
		errorLabel.setForeground(new Color(204, 0, 0));
		errorLabel.setText(error);
		errorLabel.invalidate();
	}

	/**
	 * Null covers both "no Add yet" and "last Add rejected", since each Add starts with a new
	 * empty vector.
	 */
	public final Vector getAddedHeaders()
	{
		if(addedHeaders != null && !addedHeaders.isEmpty())
			return addedHeaders;
		else
			return null;
	}

	/**
	 * Must be called before the dialog is shown for the duplicate check to apply; entries are
	 * compared by toString, ignoring case.
	 */
	final void setExistingHeaders(Vector existingHeaders)
	{
		this.existingHeaders = existingHeaders;
	}

	 /**
	  * Each call wraps this panel in a new modal JDialog owned by parentDialog; setVisible blocks
	  * until Add, Cancel or the window close disposes it.
	  */
	 public final void showMetadataDialog()
	{
		 String editableValue = "";
		 String editableName = ""; 
		String title="Metadata";
		try
	    {
	        logger.setStatus("Start: Showing dialog of http headers.");
	        JDialog dialog = new JDialog(parentDialog);
	        dialog.setTitle(title);
	        dialog.setLayout(new GridBagLayout());
	        GridBagConstraints gridBagConstraints = new GridBagConstraints();
	        // The panel stretches with the dialog.
	        gridBagConstraints.fill = GridBagConstraints.BOTH;
	        gridBagConstraints.weightx = 1.0D;
	        gridBagConstraints.weighty = 1.0D;
	        // A non-empty name switches to edit mode: the name is locked, Add is relabelled Edit
	        // and the duplicate-name check is skipped.
	        if(!editableName.equalsIgnoreCase(""))
	        {
	            editMode = true;
	            headerNameCombo.setSelectedItem(editableName);
	            headerNameCombo.setEnabled(false);
	            addButton.setIcon(new ImageIcon(HeaderDialogPanel.class.getResource("/images/button_edit.png")));
	            addButton.setText("Edit");
	        }
	        if(!editableValue.equalsIgnoreCase(""))
	            headerValueCombo.setSelectedItem(editableValue);
	        gridBagConstraints.insets = new Insets(4, 4, 4, 4);
	        // The panel's own preferred size is zero, so fill BOTH with weight 1 is what gives it
	        // the dialog's area.
	        dialog.add(this, gridBagConstraints);
	        LogUtil.bindEscapeKey(this);
	        // The dialog's size comes from this fixed 370 by 265, not from the panel.
	        dialog.setPreferredSize(new Dimension(370, 265));
	        dialog.pack();
	        dialog.setLocationRelativeTo(parentDialog);
	        dialog.setResizable(true);
	        // Modality is set before setVisible so that setVisible blocks this method until the
	        // dialog is disposed.
	        dialog.setModal(true);
	        // Closing the window ends the modal wait without filling addedHeaders, the same as
	        // Cancel.
	        dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
	        dialog.setVisible(true);
	        logger.setStatus("End: Showing dialog of http headers.");
	    }
	    catch(Exception e)
	    {
	        // Failures go to logger.removeEntry with the stack trace, and the method returns
	        // normally.
	        String error = LogUtil.stackTraceToString(e);
	        logger.removeEntry((new StringBuilder("Exception caught while showing metadata dialog. stacknum: ")).append(error).append(" error: ").append(e.getMessage()).toString());
	    }
	}

	/**
	 * Replaces the value list with the values stored for headerName; when the lookup gives null
	 * the list stays empty. Called by the constructor and by HeaderNameItemListener on each
	 * selection change.
	 */
	final void loadHeaderValues(String headerName)
	{
	    try
	    {
	        logger.setStatus((new StringBuilder("Start: adding header value in combo for header :")).append(headerName).toString());
	        if(headerValueCombo.getItemCount() > 0)
	            headerValueCombo.removeAllItems();
	        Vector headerValues = getHeaderValuesFromXml(headerName);
	        if(headerValues == null)
	            return;
	        // Items keep lookup order, and the first one added to the empty list becomes the
	        // selected value.
	        for(int cnt = 0; cnt < headerValues.size(); cnt++)
	            headerValueCombo.addItem(headerValues.get(cnt));

	        logger.setStatus((new StringBuilder("End: adding header value in combo for header :")).append(headerName).toString());
	    }
	    catch(Exception e)
	    {
	        String exception = LogUtil.stackTraceToString(e);
	        logger.removeEntry((new StringBuilder("Exception caught while adding header value in combo for header. stacknum: ")).append(exception).append(" error: ").append(e.getMessage()).toString());
	    }
	}

	final Vector getHeaderValuesFromXml(String headerName)
	{
	    logger.setStatus((new StringBuilder("Start: getting http header values from xml for header:")).append(headerName).toString());
	    try
	    {
	        org.w3c.dom.Document document = loadDocument();
	        if(document == null)
	            return null;
	        NodeList headerList = null;
	        String xpathexpression = (new StringBuilder("//HttpHeader[@Name='")).append(headerName).append("']").toString();
	        // A null result from evaluateNode ends the lookup with null, unlike a matched header
	        // without values, which yields an empty vector.
	        if((headerList = (NodeList)XmlDocument.evaluateNode(xpathexpression, document)) == null)
   	            return null;
	        Vector headerValues = new Vector();
	        for(int i = 0; i < headerList.getLength(); i++)
	        {
	            NodeList list = headerList.item(i).getChildNodes();
	            String name = headerList.item(i).getNodeName();
	            for(int j = 0; j < list.getLength(); j++)
	            {
	                if(list.item(j).getNodeName().equalsIgnoreCase("Value"))
	                    headerValues.add(list.item(j).getTextContent().trim());
	            }

	        }

	        logger.setStatus((new StringBuilder("End: getting http header values from xml for header:")).append(headerName).toString());
	        return headerValues;
	    }
	    catch(Exception e)
	    {
	        String exception = LogUtil.stackTraceToString(e);
	        logger.removeEntry((new StringBuilder("Exception caught while getting values of http headers from xml. stacknum: ")).append(exception).append(" error: ").append(e.getMessage()).toString());
	    }
	    return null;
	}

	/**
	 * Returns the names of user-editable headers, sorted in natural String order, which puts upper
	 * case before lower case. Headers whose Type is System or LordaRa, in any case, are
	 * left out.
	 */
	public final Vector getHeaderNamesFromXml()
	{
	    try
	    {
	        Vector headerNames = null;
	        logger.setStatus("Start: Loading http headers from xml to add in combo box of http header.");
	        logger.setIntValue("Showing list of HTTP headers.", 0);
	        org.w3c.dom.Document document = loadDocument();
	        if(document == null)
	            return null;
	        // Only direct children of each HttpHeaderList named HttpHeader, ignoring case, are
	        // read. Each needs both Name and Type attributes; a missing one makes getNamedItem
	        // return null, the lookup throws and the catch returns null.
	        NodeList node = document.getElementsByTagName("HttpHeaderList");
	        int i = 0;
	        for(; i < node.getLength(); i++)
	        {
	            NodeList childs = node.item(i).getChildNodes();
	            headerNames = new Vector();
	            for(int j = 0; j < childs.getLength(); j++)
	            {
	                if(childs.item(j).getNodeName().equalsIgnoreCase("HttpHeader"))
	                {
	                    Node nd = childs.item(j);
	                    String name = nd.getAttributes().getNamedItem("Name").getNodeValue();
	                    String type = nd.getAttributes().getNamedItem("Type").getNodeValue();
	                    if(!type.equalsIgnoreCase("System") && !type.equalsIgnoreCase("LordaRa"))
	                        headerNames.add(name);
	                }
	            }

	        }

	        logger.setStatus("End: Loading http headers from xml to add in combo box of http header.");
	        Collections.sort(headerNames);
	        return headerNames;
	    }catch(Exception e)
	    {
	        String error = LogUtil.stackTraceToString(e);
	        logger.removeEntry((new StringBuilder("Exception caught while getting http headers from xml to add in combo box. stacknum: ")).append(error).append(" error: ").append(e.getMessage()).toString());
	    }
	    return null;
	}

	/**
	 * Parses the file named by AppConfigBase.httpHeadersFile afresh on every call, so file changes
	 * show at the next lookup. Parse and read errors are logged and give null.
	 */
	private Document loadDocument()
	{
	    String FILE_NAME = AppConfigBase.httpHeadersFile;
	    logger.setStatus((new StringBuilder("Start: Getting document for file to parse xml: ")).append(FILE_NAME).toString());
	    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
	    try
	    {
	        // Do not resolve external entities or DTDs
	        factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
	        factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	        factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
	        factory.setExpandEntityReferences(false);
	    }
	    catch(ParserConfigurationException e)
	    {
	        // The parser does not support these features; keep its defaults
	    }
	    DocumentBuilder builder = null;
	    try
	    {
	        builder = factory.newDocumentBuilder();
	    }
	    catch(ParserConfigurationException e)
	    {
	        String exception = LogUtil.stackTraceToString(e);
	        logger.removeEntry((new StringBuilder("Exception while reading LordaRaHttpHeader xml for loading values to table. ")).append(e.getMessage()).append(" stacktrace ").append(exception).toString());
	    }
	    Document document = null;
	    try
	    {
	        File file = new File(FILE_NAME);
	        // A missing file is the one null return that writes no log entry.
	        if(!file.exists())
	            return null;
	        document = builder.parse(file);
	        logger.setStatus((new StringBuilder("End: Getting document for file to parse xml: ")).append(FILE_NAME).toString());
	        return document;
	    }
	    catch(SAXException se)
	    {
	        String exception = LogUtil.stackTraceToString(se);
	        logger.removeEntry((new StringBuilder("Parsing exception while LordaRaHttpHeader xml for getting http header values.")).append(se.getMessage()).append(" stacktrace ").append(exception).toString());
	    }
	    catch(IOException ioe)
	    {
	        String exception = LogUtil.stackTraceToString(ioe);
	        logger.removeEntry((new StringBuilder("File exception while reading LordaRaHttpHeader xml for getting http header values")).append(ioe.getMessage()).append(" stacktrace ").append(exception).toString());
	    }
	    return null;
	}

	    /**
	     * Builds the widget tree on a one-column GridBagLayout: inputPanel at row 0, topSeparator
	     * at row 1, helpPanel at row 2, bottomSeparator at row 3 and buttonPanel at row 4.
	     */
	    private void initComponents()
	    {

	       inputPanel = new JPanel();
	       headerLabel = new JLabel();
	       // Names are read before the combo is built, so it starts holding them with the first
	       // one selected; a null result gives an empty combo.
	       Vector headerNames = getHeaderNamesFromXml();
	       headerNameCombo = new JComboBox(headerNames != null ? headerNames : new Vector());
	       valueLabel = new JLabel();
	       headerValueCombo = new JComboBox();
	       errorLabel = new JLabel();
	       helpPanel = new JPanel();
	       helpLabel = new JLabel();
	       bottomSeparator = new JSeparator();
	       buttonPanel = new JPanel();
	       addButton = new JButton();
	       cancelButton = new JButton();
	       topSeparator = new JSeparator();

	       setBorder(BorderFactory.createTitledBorder(null, "Set HTTP Headers", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", Font.PLAIN, 11), new Color(0, 0, 204)));
	       // Zero minimum and preferred sizes leave the size to the dialog; see
	       // showMetadataDialog.
	       setMinimumSize(new Dimension(0, 0));
	       setPreferredSize(new Dimension(0, 0));
	       setLayout(new GridBagLayout());

	       inputPanel.setLayout(new GridBagLayout());
	       headerLabel.setText("HTTP Header");
	       GridBagConstraints gridBagConstraints = new GridBagConstraints();
	       gridBagConstraints.gridx = 0;
	       gridBagConstraints.gridy = 0;
	       gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
	       gridBagConstraints.insets = new Insets(5, 2, 5, 2);
	       inputPanel.add(headerLabel, gridBagConstraints);

	       // Editable, so users can type names not in the file; pressing Enter in the editor fires
	       // the comboBoxEdited action that HeaderNameComboListener handles.
	       headerNameCombo.setEditable(true);
	       headerNameCombo.setActionCommand("");
	       headerNameCombo.setMinimumSize(new Dimension(170, 23));
	       headerNameCombo.setPreferredSize(new Dimension(170, 23));
	       gridBagConstraints = new GridBagConstraints();
	       gridBagConstraints.gridx = 1;
	       gridBagConstraints.gridy = 0;
	       gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
	       gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
	       gridBagConstraints.weightx = 1.0D;
	       gridBagConstraints.insets = new Insets(5, 5, 5, 5);
	       inputPanel.add(headerNameCombo, gridBagConstraints);

	       valueLabel.setText("Header Value");
	       gridBagConstraints = new GridBagConstraints();
	       gridBagConstraints.gridx = 0;
	       gridBagConstraints.gridy = 1;
	       gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
	       gridBagConstraints.insets = new Insets(5, 2, 5, 2);
	       inputPanel.add(valueLabel, gridBagConstraints);

	       // Editable for the same reason; HeaderValueComboListener handles values typed here.
	       headerValueCombo.setEditable(true);
	       headerValueCombo.setActionCommand("");
	       headerValueCombo.setMinimumSize(new Dimension(170, 23));
	       headerValueCombo.setPreferredSize(new Dimension(170, 23));
	       gridBagConstraints = new GridBagConstraints();
	       gridBagConstraints.gridx = 1;
	       gridBagConstraints.gridy = 1;
	       gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
	       gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
	       gridBagConstraints.weightx = 1.0D;
	       gridBagConstraints.insets = new Insets(5, 5, 5, 5);
	       inputPanel.add(headerValueCombo, gridBagConstraints);

	       // Messages line up with the right edge of the combos.
	       errorLabel.setHorizontalAlignment(SwingConstants.RIGHT);
	       errorLabel.setMaximumSize(new Dimension(Integer.MAX_VALUE, 14));
	       errorLabel.setMinimumSize(new Dimension(188, 14));
	       errorLabel.setPreferredSize(new Dimension(395, 14));
	       errorLabel.setRequestFocusEnabled(false);
	       gridBagConstraints = new GridBagConstraints();
	       gridBagConstraints.gridx = 0;
	       gridBagConstraints.gridy = 2;
	       // Spans both columns under the two combos.
	       gridBagConstraints.gridwidth = 2;
	       gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
	       gridBagConstraints.anchor = GridBagConstraints.SOUTHEAST;
	       gridBagConstraints.weightx = 1.0D;
	       gridBagConstraints.insets = new Insets(2, 2, 2, 2);
	       inputPanel.add(errorLabel, gridBagConstraints);

	       // No gridx or gridy is set, so inputPanel, added first, takes row 0.
	       gridBagConstraints = new GridBagConstraints();
	       gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
	       gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
	       gridBagConstraints.weightx = 1.0D;
	       gridBagConstraints.insets = new Insets(5, 5, 2, 5);
	       add(inputPanel, gridBagConstraints);

	       helpPanel.setLayout(new GridBagLayout());

	       helpLabel.setText("<html><strong></strong> You can use keyword <strong>{$$file_name_without_path_$$}</strong> for adding file name.</html>");
	       gridBagConstraints = new GridBagConstraints();
	       gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
	       gridBagConstraints.weightx = 1.0D;
	       helpPanel.add(helpLabel, gridBagConstraints);

	       gridBagConstraints = new GridBagConstraints();
	       gridBagConstraints.gridx = 0;
	       gridBagConstraints.gridy = 2;
	       gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
	       gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
	       gridBagConstraints.weightx = 1.0D;
	       gridBagConstraints.insets = new Insets(2, 5, 2, 5);
	       add(helpPanel, gridBagConstraints);

	       gridBagConstraints = new GridBagConstraints();
	       gridBagConstraints.gridx = 0;
	       gridBagConstraints.gridy = 3;
	       gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
	       gridBagConstraints.insets = new Insets(2, 5, 2, 5);
	       add(bottomSeparator, gridBagConstraints);

	       buttonPanel.setPreferredSize(new Dimension(388, 45));
	       buttonPanel.setLayout(new GridBagLayout());

	       addButton.setText("Add");
	       addButton.setToolTipText("Add Header");
	       addButton.setMargin(new Insets(2, 5, 2, 5));
	       addButton.setMaximumSize(new Dimension(90, 23));
	       addButton.setMinimumSize(new Dimension(90, 23));
	       addButton.setPreferredSize(new Dimension(90, 23));
	       addButton.addActionListener(new HeaderDialogAddButtonListener(this));
	       gridBagConstraints = new GridBagConstraints();
	       gridBagConstraints.gridx = 0;
	       gridBagConstraints.gridy = 0;
	       gridBagConstraints.anchor = GridBagConstraints.SOUTHEAST;
	       gridBagConstraints.insets = new Insets(2, 3, 2, 3);
	       buttonPanel.add(addButton, gridBagConstraints);

	       cancelButton.setText("Cancel");
	       cancelButton.setToolTipText("Cancel");
	       cancelButton.setMargin(new Insets(2, 5, 2, 5));
	       cancelButton.setMaximumSize(new Dimension(90, 23));
	       cancelButton.setMinimumSize(new Dimension(90, 23));
	       cancelButton.setPreferredSize(new Dimension(90, 23));
	       cancelButton.addActionListener(new SecondaryForwardingActionListener(this));
	       gridBagConstraints = new GridBagConstraints();
	       gridBagConstraints.gridx = 1;
	       gridBagConstraints.gridy = 0;
	       gridBagConstraints.anchor = GridBagConstraints.SOUTHEAST;
	       gridBagConstraints.insets = new Insets(2, 3, 2, 3);
	       buttonPanel.add(cancelButton, gridBagConstraints);

	       gridBagConstraints = new GridBagConstraints();
	       gridBagConstraints.gridx = 0;
	       gridBagConstraints.gridy = 4;
	       gridBagConstraints.anchor = GridBagConstraints.SOUTHEAST;
	       gridBagConstraints.insets = new Insets(0, 5, 2, 5);
	       add(buttonPanel, gridBagConstraints);

	       // Added last but placed at row 1, between the inputs and the help text.
	       gridBagConstraints = new GridBagConstraints();
	       gridBagConstraints.gridx = 0;
	       gridBagConstraints.gridy = 1;
	       gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
	       gridBagConstraints.insets = new Insets(2, 5, 2, 5);
	       add(topSeparator, gridBagConstraints);
	       // Listeners are attached only after the name combo already holds its items, so building
	       // it fires nothing; the constructor's later selection change is the first event they
	       // see.
	       try
	       {
	    	   headerNameCombo.addActionListener(new HeaderNameComboListener(this));
	    	   headerValueCombo.addActionListener(new HeaderValueComboListener(this));
	    	   // The focus check listens on the editor's text component, because typing focus sits
	    	   // there rather than on the combo itself.
	    	   Component headerNameField = headerNameCombo.getEditor().getEditorComponent();
	    	   headerNameField.addFocusListener(new HeaderNameFocusListener(this));
	    	   headerNameCombo.addItemListener(new HeaderNameItemListener(this));	        
	       }
	       catch(Exception e)
	       {
	         String error = LogUtil.stackTraceToString(e);
	         logger.removeEntry((new StringBuilder("Exception caught while adding actions to http header and its value combo boxes. stacknum: ")).append(error).append(" error: ").append(e.getMessage()).toString());
	       }
	    }

	/**
	 * Checks in this order and stops at the first failure with a message: blank name, a name
	 * already in existingHeaders outside edit mode, a space in the name, blank value, a name that
	 * parses as an int, and a name on either reserved list. Only after all pass are the values
	 * saved and the dialog closed.
	 */
	static void addButtonActionPerformed(HeaderDialogPanel panel, ActionEvent event)
	{
	    panel.logger.setStatus("Start: Adding http header to xml file.");
	    // Reset before validation, so any rejected attempt leaves an empty vector and
	    // getAddedHeaders returns null.
	    panel.addedHeaders = new Vector();
	    String headerName = (String)panel.headerNameCombo.getSelectedItem();
	    String headerValue = (String)panel.headerValueCombo.getSelectedItem();
	    if(headerName == null || headerName.equalsIgnoreCase(""))
	    {
	        panel.headerNameCombo.requestFocus();
	        panel.showError("Header name can not be blank.");
	        return;
	    }
	    if(!panel.editMode && panel.existingHeaders != null)
	    {
	        for(int i = 0; i < panel.existingHeaders.size(); i++)
	        {
	            // Each entry is compared by toString ignoring case, so Accept matches an existing
	            // accept.
	            if(panel.existingHeaders.get(i).toString().equalsIgnoreCase(headerName))
	            {
	                String error = (new StringBuilder("'")).append(headerName).append("' already added.").toString();
	                panel.headerNameCombo.requestFocus();
	                panel.showError(error);
	                return;
	            }
	        }
	    }
	    // A space anywhere, as in X Foo, rejects the name.
	    if(headerName.contains(" "))
	    {
	        panel.showError("Space is not allowed in the header.");
	        return;
	    }
	    if(headerValue == null || headerValue.equalsIgnoreCase(""))
	    {
	        String error = (new StringBuilder("Enter header value for : '")).append(headerName).append("'").toString();
	        panel.headerValueCombo.requestFocus();
	        panel.showError(error);
	        return;
	    }
	    // The numeric test uses Integer.parseInt: 42 and -7 parse and are rejected, while 4x2, or
	    // 3000000000, which is beyond int range, throw NumberFormatException and continue in the
	    // catch, where the rest of the work runs.
	    try
	    {
	        Integer.parseInt(headerName);
	        panel.showError("Enter non numeric value.");
	        panel.headerNameCombo.requestFocus();
	        return;
	    }
	    catch(NumberFormatException e)
	    {
	        // Header name is not numeric, so it may be saved
	        if(panel.headerStore.getSystemHeaders("System").contains(headerName))
	        {
	            panel.showError("System headers can not be updated.");
	            return;
	        }
	        if(panel.headerStore.getSystemHeaders("LordaRa").contains(headerName))
	        {
	            panel.showError("Bucket Explorer headers can not be updated.");
	            return;
	        }
	        panel.errorLabel.setText("");
	        // Every item now in the value list is saved under the name, not only the selected
	        // value; the selected value goes into addedHeaders.
	        Vector headerValues = new Vector();
	        for(int i = 0; i < panel.headerValueCombo.getItemCount(); i++)
	            headerValues.add((String)panel.headerValueCombo.getItemAt(i));
	        panel.headerStore.saveHeaderValues(headerName, headerValues);
	        // Name then value are recorded, and the next line disposes the parent window of
	        // cancelButton, which is the JDialog from showMetadataDialog, ending that method's
	        // modal wait.
	        panel.addedHeaders.add(headerName);
	        panel.addedHeaders.add(headerValue);
	        ((JDialog)LogUtil.getParentWindow((Container)panel.cancelButton)).dispose();
	        panel.logger.setStatus("End: Adding http header to xml file.");
	    }
	}

	/**
	 * Closes the dialog without touching addedHeaders, so getAddedHeaders reflects only the last
	 * Add attempt, if any.
	 */
	static void cancelButtonActionPerformed(HeaderDialogPanel panel, ActionEvent event)
	{
	    ((JDialog)LogUtil.getParentWindow((Container)panel.cancelButton)).dispose();
	}

}

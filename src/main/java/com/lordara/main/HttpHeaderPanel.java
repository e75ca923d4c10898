/*
 * Reads and writes the XML header store at AppConfigBase.httpHeadersFile and shows a modal dialog
 * that adds or edits one header's values. Every instance calls createDefaultFile when built, so
 * the file exists before the first read. Reads go through loadDocument and findHeader, which match
 * names ignoring case, and each write saves the whole document again with LogUtil.saveDocument.
 * The dialog fields are filled only by showDialog, so actionPerformed relies on showDialog having
 * run first. OK saves the values and then reloads the owning HttpHeaderListPanel.
 */
package com.lordara.main;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import com.lordara.util.AppConfigBase;
import com.lordara.util.LogUtil;
import com.lordara.util.XmlDocument;

/**
 * The HTTP header store of the program, the file AppConfigBase.httpHeadersFile:
 * &lt;HttpHeaderList&gt;&lt;HttpHeader Name=".." Type=".."&gt;&lt;Value&gt;..&lt;/Value&gt;..&lt;/HttpHeader&gt;..
 * Type System marks the headers S3 sets itself and LordaRa the program's own; neither can be
 * changed by the user. The store creates the file with those headers when it is missing, and
 * its dialog adds or edits one user header for the header list panel (HttpHeaderListPanel).
 */
public final class HttpHeaderPanel implements ActionListener
{
	/** Headers S3 sets on every object, as the property panel lists them. */
	private static final String[] SYSTEM_HEADERS = { "Content-Length", "Content-MD5(Base64)", "Content-MD5(Hexa-Decimal)",
			"Date", "Etag", "id-2", "key", "Last-Modified", "md5-hash", "request-id", "bucket", "id", "Storage-class",
			"version-id" };

	/** Metadata the program writes on its uploads. */
	private static final String[] PROGRAM_HEADERS = { "lordara-md5", "lordara-sha1", "lordara-user" };

	/** Standard object headers the user may set. */
	private static final String[] USER_HEADERS = { "Cache-Control", "Content-Disposition", "Content-Encoding",
			"Content-Language", "Content-Type", "Expires" };

	/**
	 * Controller that receives the status lines (setStatus) and the exception reports
	 * (removeEntry) of every method here.
	 */
	private MainController logger = null;
	/**
	 * Name shown in the dialog. It is null from the one-argument constructor and "" for a new
	 * header; in both cases showDialog starts with an empty name and loads no values.
	 */
	private String header = null;
	/**
	 * Owner of the dialog. It is also reloaded after OK, which is skipped when this is null.
	 */
	private HttpHeaderListPanel headerList = null;

	/**
	 * The dialog components are rebuilt on each showDialog call; actionPerformed compares event
	 * sources against them.
	 */
	private JDialog dialog = null;
	private JTextField nameField = null;
	private JTextField valueField = null;
	private DefaultListModel valueModel = null;
	private JList valueList = null;
	private JButton addValueButton = null;
	private JButton removeValueButton = null;
	private JButton okButton = null;
	private JButton cancelButton = null;
	private JLabel errorLabel = null;

	public HttpHeaderPanel(MainController logger)
	{
		// The logger is set before createDefaultFile runs because that method reports through it.
		// Even an instance used only to read may therefore write the file.
		this.logger = logger;
		createDefaultFile();
	}

	/**
	 * The dialog for one header of the header list panel: header is the name to edit, or "" for
	 * a new one.
	 */
	public HttpHeaderPanel(MainController logger, String header, HttpHeaderListPanel headerList)
	{
		// Chaining runs createDefaultFile before header and headerList are assigned.
		this(logger);
		this.header = header;
		this.headerList = headerList;
	}

	/**
	 * Writes the header file with the system and program headers when it does not exist.
	 */
	private void createDefaultFile()
	{
		File file = new File(AppConfigBase.httpHeadersFile);
		// An existing file is left as it is, even if it lacks default headers, so the defaults are
		// written only the first time.
		if (file.exists())
		{
			return;
		}
		try
		{
			logger.setStatus("Creating http header file " + AppConfigBase.httpHeadersFile);
			// Writes System, then LordaRa, then User entries with no Value children: 14 + 3 + 6 =
			// 23 HttpHeader elements.
			Document document = new XmlDocument("<HttpHeaderList/>").getDocument();
			Element root = document.getDocumentElement();
			addHeaders(document, root, SYSTEM_HEADERS, "System");
			addHeaders(document, root, PROGRAM_HEADERS, "LordaRa");
			addHeaders(document, root, USER_HEADERS, "User");
			LogUtil.saveDocument(document, AppConfigBase.httpHeadersFile);
		}
		catch (Exception e)
		{
			// When this fails no file is written, so loadDocument later returns null and the reads
			// return empty vectors.
			logger.removeEntry("Exception while creating http header file Error- " + e.getMessage() + " Stacktrace "
					+ LogUtil.stackTraceToString(e));
		}
	}

	/**
	 * Appends one element per name in array order, without checking for duplicates.
	 */
	private static void addHeaders(Document document, Element root, String[] names, String type)
	{
		for (int i = 0; i < names.length; i++)
		{
			Element element = document.createElement("HttpHeader");
			element.setAttribute("Name", names[i]);
			element.setAttribute("Type", type);
			root.appendChild(element);
		}
	}

	private static boolean containsIgnoreCase(Vector names, String name)
	{
		for (int i = 0; i < names.size(); i++)
		{
			// String.valueOf turns a null entry into the text "null" instead of throwing.
			if (String.valueOf(names.get(i)).equalsIgnoreCase(name))
			{
				return true;
			}
		}
		return false;
	}

	private Document loadDocument() throws Exception
	{
		File file = new File(AppConfigBase.httpHeadersFile);
		if (!file.exists())
		{
			// Returns null instead of throwing for a missing file; findHeader and getSystemHeaders
			// both check for it.
			return null;
		}
		return new XmlDocument(file).getDocument();
	}

	/**
	 * The names of the headers of the given type (System, LordaRa or User), compared ignoring
	 * case. Empty when the file can not be read.
	 */
	public final Vector getSystemHeaders(String type)
	{
		// Works for whatever type string is passed and rereads the file on every call.
		Vector names = new Vector();
		try
		{
			Document document = loadDocument();
			if (document == null)
			{
				return names;
			}
			NodeList headers = document.getElementsByTagName("HttpHeader");
			for (int i = 0; i < headers.getLength(); i++)
			{
				Element element = (Element) headers.item(i);
				// The comparison ignores case, so "user" also matches entries typed "User".
				if (element.getAttribute("Type").equalsIgnoreCase(type))
				{
					names.add(element.getAttribute("Name"));
				}
			}
		}
		catch (Exception e)
		{
			logger.removeEntry("Exception while reading http headers of type " + type + " Error- " + e.getMessage()
					+ " Stacktrace " + LogUtil.stackTraceToString(e));
		}
		return names;
	}

	/**
	 * The values saved for the header, in file order.
	 */
	final Vector getHeaderValues(String headerName)
	{
		Vector values = new Vector();
		try
		{
			// findHeader accepts a null document, so a missing file or an unknown name yields an
			// empty vector.
			Element element = findHeader(loadDocument(), headerName);
			if (element == null)
			{
				return values;
			}
			NodeList list = element.getElementsByTagName("Value");
			for (int i = 0; i < list.getLength(); i++)
			{
				// Each value is trimmed, matching how saveHeaderValues stores it.
				values.add(XmlDocument.getFirstText(element.getOwnerDocument(), list.item(i)).trim());
			}
		}
		catch (Exception e)
		{
			logger.removeEntry("Exception while reading values of http header " + headerName + " Error- " + e.getMessage());
		}
		return values;
	}

	private static Element findHeader(Document document, String headerName)
	{
		if (document == null)
		{
			return null;
		}
		NodeList headers = document.getElementsByTagName("HttpHeader");
		for (int i = 0; i < headers.getLength(); i++)
		{
			Element element = (Element) headers.item(i);
			// The first name that matches ignoring case wins; a later duplicate name is never
			// found.
			if (element.getAttribute("Name").equalsIgnoreCase(headerName))
			{
				return element;
			}
		}
		return null;
	}

	/**
	 * Stores the values of the header, replacing the values it had. A header not in the file yet
	 * is added as a user header.
	 */
	public final void saveHeaderValues(String headerName, Vector values)
	{
		try
		{
			logger.setStatus("Start: saving values of http header " + headerName);
			// Makes sure the file exists before loading it; an existing file is not overwritten.
			createDefaultFile();
			Document document = loadDocument();
			Element element = findHeader(document, headerName);
			// Any name not yet stored is added with Type User, for example X-Foo becomes
			// HttpHeader Name="X-Foo" Type="User". A name matched ignoring case keeps its stored
			// spelling.
			if (element == null)
			{
				element = document.createElement("HttpHeader");
				element.setAttribute("Name", headerName);
				element.setAttribute("Type", "User");
				document.getDocumentElement().appendChild(element);
			}
			NodeList old = element.getElementsByTagName("Value");
			// The NodeList is live and shrinks with each removal, so it is walked from the end.
			// Going forward from 0 over three values would remove items 0 and 1 of the shrinking
			// list and leave one behind.
			for (int i = old.getLength() - 1; i >= 0; i--)
			{
				element.removeChild(old.item(i));
			}
			for (int i = 0; i < values.size(); i++)
			{
				// Values are trimmed and blank ones dropped, so [" a ", "", "b"] is stored as a
				// and b.
				String value = String.valueOf(values.get(i)).trim();
				if (value.equals(""))
				{
					continue;
				}
				Element valueElement = document.createElement("Value");
				valueElement.appendChild(document.createTextNode(value));
				element.appendChild(valueElement);
			}
			LogUtil.saveDocument(document, AppConfigBase.httpHeadersFile);
			logger.setStatus("End: saving values of http header " + headerName);
		}
		catch (Exception e)
		{
			logger.removeEntry("Exception while saving values of http header " + headerName + " Error- " + e.getMessage()
					+ " Stacktrace " + LogUtil.stackTraceToString(e));
		}
	}

	/**
	 * Removes the header with its values from the file.
	 */
	final void removeHeader(String headerName)
	{
		try
		{
			Document document = loadDocument();
			Element element = findHeader(document, headerName);
			if (element == null)
			{
				// A name that is not stored is silently ignored and nothing is saved. Type is not
				// checked here; the list panel refuses System rows before calling this.
				return;
			}
			// The header is removed together with its Value children.
			element.getParentNode().removeChild(element);
			LogUtil.saveDocument(document, AppConfigBase.httpHeadersFile);
		}
		catch (Exception e)
		{
			logger.removeEntry("Exception while removing http header " + headerName + " Error- " + e.getMessage()
					+ " Stacktrace " + LogUtil.stackTraceToString(e));
		}
	}

	/**
	 * Shows the modal dialog to add ("Add") or edit ("Edit") the header with its values. OK saves
	 * them and reloads the header list panel.
	 */
	public final void showDialog(String mode)
	{
		try
		{
			logger.setStatus("Start: showing " + mode + " http header dialog.");
			JPanel panel = new JPanel(new GridBagLayout());
			panel.setBorder(BorderFactory.createTitledBorder(""));
			nameField = new JTextField(header == null ? "" : header);
			// Edit locks the name so OK saves under the same header; Add lets the user type a
			// name.
			nameField.setEditable(!mode.equalsIgnoreCase("Edit"));
			valueField = new JTextField();
			valueModel = new DefaultListModel();
			if (header != null && !header.equals(""))
			{
				Vector values = getHeaderValues(header);
				for (int i = 0; i < values.size(); i++)
				{
					valueModel.addElement(values.get(i));
				}
			}
			valueList = new JList(valueModel);
			addValueButton = new JButton("Add Value");
			removeValueButton = new JButton("Remove Value");
			okButton = new JButton("OK");
			cancelButton = new JButton("Cancel");
			errorLabel = new JLabel(" ");
			// All four buttons share this listener, and actionPerformed tells them apart by source
			// identity.
			addValueButton.addActionListener(this);
			removeValueButton.addActionListener(this);
			okButton.addActionListener(this);
			cancelButton.addActionListener(this);

			// The layout has five rows: name, value field with Add, value list with Remove, error
			// label, and OK/Cancel. The one constraints object is reused, so gridwidth, fill,
			// weights and anchor are reset before each add; otherwise a setting would carry over
			// to the next cell.
			GridBagConstraints c = new GridBagConstraints();
			c.insets = new Insets(4, 4, 4, 4);
			c.anchor = GridBagConstraints.WEST;
			c.gridx = 0;
			c.gridy = 0;
			panel.add(new JLabel("Header"), c);
			c.gridx = 1;
			c.gridwidth = 2;
			c.fill = GridBagConstraints.HORIZONTAL;
			c.weightx = 1.0;
			panel.add(nameField, c);
			c.gridx = 0;
			c.gridy = 1;
			c.gridwidth = 1;
			c.fill = GridBagConstraints.NONE;
			c.weightx = 0;
			panel.add(new JLabel("Value"), c);
			c.gridx = 1;
			c.fill = GridBagConstraints.HORIZONTAL;
			c.weightx = 1.0;
			panel.add(valueField, c);
			c.gridx = 2;
			c.fill = GridBagConstraints.NONE;
			c.weightx = 0;
			panel.add(addValueButton, c);
			c.gridx = 1;
			c.gridy = 2;
			c.fill = GridBagConstraints.BOTH;
			c.weightx = 1.0;
			c.weighty = 1.0;
			panel.add(new JScrollPane(valueList), c);
			c.gridx = 2;
			c.fill = GridBagConstraints.NONE;
			c.weightx = 0;
			c.weighty = 0;
			c.anchor = GridBagConstraints.NORTHWEST;
			panel.add(removeValueButton, c);
			c.gridx = 0;
			c.gridy = 3;
			c.gridwidth = 3;
			c.anchor = GridBagConstraints.WEST;
			panel.add(errorLabel, c);
			JPanel buttons = new JPanel();
			buttons.add(okButton);
			buttons.add(cancelButton);
			c.gridy = 4;
			c.anchor = GridBagConstraints.EAST;
			panel.add(buttons, c);

			// An application-modal dialog makes setVisible(true) block until dispose, so the End
			// status is logged only after the dialog closes.
			dialog = new JDialog(LogUtil.findParentWindow(headerList), mode + " Http Header", Dialog.ModalityType.APPLICATION_MODAL);
			dialog.setLayout(new BorderLayout());
			dialog.add(panel, BorderLayout.CENTER);
			dialog.setPreferredSize(new Dimension(420, 300));
			dialog.pack();
			dialog.setLocationRelativeTo(headerList);
			LogUtil.bindEscapeKey(panel);
			dialog.setVisible(true);
			logger.setStatus("End: showing " + mode + " http header dialog.");
		}
		catch (Exception e)
		{
			logger.removeEntry("Exception while showing http header dialog Error- " + e.getMessage() + " Stacktrace "
					+ LogUtil.stackTraceToString(e));
		}
	}

	/**
	 * The buttons of the dialog.
	 */
	public final void actionPerformed(ActionEvent e)
	{
		Object source = e.getSource();
		if (source == addValueButton)
		{
			// Blank values and values already in the list, compared case-sensitively, are ignored.
			// The field is cleared in every case.
			String value = valueField.getText().trim();
			if (!value.equals("") && !valueModel.contains(value))
			{
				valueModel.addElement(value);
			}
			valueField.setText("");
			return;
		}
		if (source == removeValueButton)
		{
			int[] selected = valueList.getSelectedIndices();
			// Selected indices come in ascending order and are removed from the highest down so
			// the lower ones stay valid; for a selection of [1, 3], 3 goes first, then 1.
			for (int i = selected.length - 1; i >= 0; i--)
			{
				valueModel.remove(selected[i]);
			}
			return;
		}
		if (source == okButton)
		{
			// Each failed check returns before dispose, so the dialog stays open with the message
			// shown.
			String name = nameField.getText().trim();
			if (name.equals(""))
			{
				errorLabel.setText("<html><font color=\"red\">Enter the header name.</font></html>");
				return;
			}
			if (name.contains(" "))
			{
				errorLabel.setText("<html><font color=\"red\">Space is not allowed in the header.</font></html>");
				return;
			}
			// Names are checked against the System and LordaRa entries ignoring case, so "etag" is
			// rejected; names of User entries pass.
			if (containsIgnoreCase(getSystemHeaders("System"), name) || containsIgnoreCase(getSystemHeaders("LordaRa"), name))
			{
				errorLabel.setText("<html><font color=\"red\">System headers can not be updated.</font></html>");
				return;
			}
			Vector values = new Vector();
			for (int i = 0; i < valueModel.getSize(); i++)
			{
				values.add(valueModel.get(i));
			}
			// In Add mode, a name that matches an existing user header has its values replaced
			// instead of getting a second entry.
			saveHeaderValues(name, values);
			if (headerList != null)
			{
				headerList.loadHeaders();
				headerList.statusLabel.setText("Header '" + name + "' has been saved.");
			}
		}
		// Reached after a successful save and on Cancel; a failed validation has already returned.
		dialog.dispose();
	}
}

/*
 * Creates, checks, fills and repairs an XML configuration file whose root element holds Upload,
 * Download and CopyBucket sections plus Debug and IgnoreRootFolderInQueueOperation flags, and
 * stores StringCipher-encoded credentials in an Authentication element. writeConfig writes a
 * skeleton file if none exists, checks it with isValidConfig, then adds a mode block built from a
 * Hashtable of properties. createDefaultConfig writes a full template as literal text, and
 * repairConfig adds any element missing from that layout. updateCredentials adds or rewrites the
 * Authentication block. setLogger must be called before the other methods because their error
 * paths use the logger field without a null check.
 */
package com.lordara.commander;

import com.lordara.util.AppConfig;
import com.lordara.util.LogUtil;
import com.lordara.util.StringCipher;
import com.lordara.util.ViewController;
import com.lordara.util.XmlDocument;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.xerces.dom.DocumentImpl;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXParseException;

/**
 * Its only state is the logger, so one instance can handle several configuration files in turn.
 */
public final class CommanderConfig {
    /**
     * Receives every error and status message the methods produce; it stays null until setLogger
     * is called.
     */
    private ViewController logger = null;

    public final void setLogger(ViewController logger) {
        this.logger = logger;
    }

    /**
     * Returns true only when the file parses and contains an element named root. A parse failure
     * reports either a permission message or an error dialog, logs the stack trace through
     * setStatus and returns false.
     */
    public final boolean isValidConfig(File changeSourceFile) {
        Document doc = null;
        try {
            doc = XmlDocument.parseXmlFile(changeSourceFile);
        } catch (Exception idt) {
            // Access denial is recognised only by matching the exception text against two fixed
            // strings, so any other wording falls through to the generic dialog.
            if (idt.toString().contains("Acc?s refus?") || idt.toString().contains("Access is denied")) {
                logger.setIntValue("You do not have permission to access this configuration file- " + changeSourceFile.getAbsolutePath(), 0);
            } else {
                // showMessageDialog is modal, so the calling thread waits here until the user
                // closes the dialog.
                JOptionPane.showMessageDialog(null, "Selected file is invalid.", "Bucket Commander", JOptionPane.ERROR_MESSAGE);
            }
            String exceptionStackTrace = LogUtil.stackTraceToString(idt);
            logger.setStatus("Exception in getting value from file " + changeSourceFile + " while creating commander config error - " + idt.getMessage() + " stacktrace " + exceptionStackTrace);
            return false;
        }
        // Covers parseXmlFile returning null instead of throwing; no message is shown in that
        // case.
        if (doc == null) {
            return false;
        }
        Node node = null;
        // getElementsByTagName searches the whole tree, so a root element anywhere in the document
        // passes, not only at the top.
        node = doc.getElementsByTagName("root").item(0);
        if (node == null) {
            JOptionPane.showMessageDialog(null, "The file does not have a valid commander config", "Bucket Commander", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        return true;
    }

    /**
     * Action names the section element, such as Upload, and CurrentMode names the block added
     * under it. Every call creates a new CurrentMode element, so two calls with the same mode
     * leave two sibling blocks. Each key in the property table becomes a child of the new block.
     */
    public final void writeConfig(Hashtable property, File selectedFile,
                                  String Action, String CurrentMode) {
        try {
            String exceptionStackTrace = "";
            // When the file is missing, a skeleton with empty Upload, Download and CopyBucket
            // sections is saved first, so that the isValidConfig check below can pass.
            if (!selectedFile.exists()) {
                try {
                    String path = selectedFile.getAbsolutePath();
                    try {
                        DocumentBuilderFactory docFactory = null;
                        DocumentBuilder docBuilder = null;
                        Document doc = null;

                        docFactory = DocumentBuilderFactory.newInstance();
                        docBuilder = docFactory.newDocumentBuilder();

                        // root elements
                        doc = docBuilder.newDocument();
                        Element rootElement = doc.createElement("root");
                        doc.appendChild(rootElement);

                        Element Upload = doc.createElement("Upload");
                        rootElement.appendChild(Upload);

                        Element Download = doc.createElement("Download");
                        rootElement.appendChild(Download);

                        Element Copy = doc.createElement("CopyBucket");
                        rootElement.appendChild(Copy);

                        // Credentials are written only while logged in and only when email,
                        // password and token are all non-null. Otherwise the skeleton has no
                        // Authentication element, which updateCredentials can add later.
                        if (AppConfig.isLoggedIn) {
                            String email = AppConfig.getEmail();
                            String password = AppConfig.password;
                            String token = AppConfig.token;
                            if ((email != null) && (password != null) && (token != null)) {
                                Element Authentication = doc.createElement("Authentication");
                                // The cipher is built from the bemachinename system property.
                                // updateCredentials builds it with the same argument, so both
                                // writers encode values the same way.
                                String machinename = System.getProperty("bemachinename");
                                StringCipher des = new StringCipher(machinename);

                                Element nodeElement = doc.createElement("Email");
                                nodeElement.appendChild(doc.createTextNode(des.encrypt(email)));
                                Authentication.appendChild(nodeElement);

                                nodeElement = doc.createElement("Password");
                                nodeElement.appendChild(doc.createTextNode(des.encrypt(password)));
                                Authentication.appendChild(nodeElement);

                                nodeElement = doc.createElement("Token");
                                nodeElement.appendChild(doc.createTextNode(des.encrypt(token)));
                                Authentication.appendChild(nodeElement);

                                rootElement.appendChild(Authentication);
                            }
                        }

                        // If saving fails, the exception is logged and control still reaches
                        // isValidConfig, which then cannot parse the file and ends the method.
                        LogUtil.saveDocument(doc, path);
                    } catch (RuntimeException ex) {
                        exceptionStackTrace = LogUtil.stackTraceToString(ex);
                        this.logger.removeEntry("Exception while creating new XML for commander Error - " + ex.getMessage() + " stacktrace " + exceptionStackTrace);
                    }

                } catch (Exception ex) {
                    exceptionStackTrace = LogUtil.stackTraceToString(ex);
                    this.logger.removeEntry("Exception in creating new xml file " + selectedFile + " while creating commander config error - " + ex.getMessage() + " stacktrace " + exceptionStackTrace);
                }
            }
            boolean response = false;
            // The file is parsed once here for validation and again below for editing. The dialogs
            // shown for an invalid file come from isValidConfig.
            response = this.isValidConfig(selectedFile);
            if (!response) {
                return;
            }
            Document doc = null;
            try {
                doc = XmlDocument.parseXmlFile(selectedFile);
            } catch (Exception ex) {
                exceptionStackTrace = LogUtil.stackTraceToString(ex);
                this.logger.removeEntry("Exception in getting value from file " + selectedFile + " while creating commander config error - " + ex.getMessage() + " stacktrace " + exceptionStackTrace);
            }
            if (doc == null) {
                return;
            }
            Node root = doc.getElementsByTagName("root").item(0);

            // isValidConfig has already required a root element in this file, so this fallback
            // only matters if the second parse differs.
            if (root == null) {
                root = doc.createElement("root");
                doc.appendChild(root);
            }

            // Debug is added with the value off only when no Debug element exists anywhere in the
            // document.
            Node DebugNode = doc.getElementsByTagName("Debug").item(0);
            if (DebugNode == null) {
                Element nodeElement = doc.createElement("Debug");
                root.appendChild(nodeElement);
                XmlDocument.setNodeText(doc, nodeElement, "off");
            }

            // Action is used directly as a tag name, so it must be a valid XML name. The first
            // element with that name anywhere is reused; otherwise a new one is appended to root.
            Node ActionNode = doc.getElementsByTagName(Action).item(0);
            if (ActionNode == null) {
                ActionNode = doc.createElement(Action);
                root.appendChild(ActionNode);
            }

            Node PropertiesNode = null;
            // A null mode returns without saving, so any Debug or Action element added above is
            // not written.
            if (CurrentMode == null) {
                return;
            }
            // With an empty mode no block is created and none of the mode branches below match.
            // The loop then writes nothing, and only the Debug and Action additions are saved.
            if (!CurrentMode.equalsIgnoreCase("")) {
                PropertiesNode = doc.createElement(CurrentMode);
                ActionNode.appendChild(PropertiesNode);
            }
            // List tags default to the upload names; only DownloadContents switches to ObjectList
            // and ObjectPath. The Synchronize and Copy branches never read these two names.
            String KeyForList = "FileList";
            String KeyForListPath = "FilePath";
            if (CurrentMode.equalsIgnoreCase("DownloadContents")) {
                KeyForList = "ObjectList";
                KeyForListPath = "ObjectPath";
            }

            // A null table still saves the document, keeping the new empty mode block and any
            // Debug or Action element added above.
            if (property == null) {
                try {
                    LogUtil.saveDocument(doc, selectedFile.getAbsolutePath());
                } catch (Exception ex) {
                    exceptionStackTrace = LogUtil.stackTraceToString(ex);
                    this.logger.removeEntry("Exception in saving file " + selectedFile + " while creating commander config error - " + ex.getMessage() + " stacktrace " + exceptionStackTrace);
                }
                return;
            }
            // Hashtable enumeration order is unspecified, so the child elements may appear in any
            // order relative to how the table was filled.
            Enumeration<String> allkeys = (property).keys();
            while (allkeys.hasMoreElements()) {
                String key = allkeys.nextElement();
                // For downloads, the list key maps to a Vector of records: element 0 is the object
                // path and element 1 its Type. For example, the record ["a/b.txt","x"] becomes
                // <ObjectPath Type="x">a/b.txt</ObjectPath>. Every other key must map to a String.
                if (CurrentMode.equalsIgnoreCase("DownloadContents")) {
                    Element nodeElement = doc.createElement(key);
                    PropertiesNode.appendChild(nodeElement);
                    if (key.equalsIgnoreCase(KeyForList)) {
                        Vector<Vector<String>> data = (Vector<Vector<String>>) (property).get(key);
                        int length = data.size();
                        for (int index = 0; index < length; index++) {
                            Element fileObjectNode = doc.createElement(KeyForListPath);
                            Vector<String> record = null;
                            // A record that cannot be read is reported and skipped, and null
                            // records are skipped too; the remaining records are still written.
                            try {
                                record = data.elementAt(index);
                            } catch (RuntimeException e) {
                                logger.setStatus("Exception in casting of Vector while downloading the whole bucket" + e.getMessage());
                                continue;
                            }
                            if (record == null) {
                                continue;
                            }
                            fileObjectNode.setAttribute("Type", record.elementAt(1));
                            XmlDocument.setNodeText(doc, fileObjectNode, record.elementAt(0));
                            nodeElement.appendChild(fileObjectNode);
                        }
                    } else {
                        XmlDocument.setNodeText(doc, nodeElement, (String) (property).get(key));
                    }
                }
                // For uploads the list value is a single comma-separated String, so "a.txt,b.txt"
                // yields two FilePath elements. String.split keeps blank entries between commas,
                // so "a,,b" adds an empty FilePath, but trailing blanks are dropped.
                if (CurrentMode.equalsIgnoreCase("UploadContents")) {
                    Element nodeElement = doc.createElement(key);
                    PropertiesNode.appendChild(nodeElement);
                    String value = (String) (property).get(key);
                    if (key.equalsIgnoreCase(KeyForList)) {
                        String[] SubValues = value.split(",");
                        for (String subvalue : SubValues) {
                            Element fileObjectNode = doc.createElement(KeyForListPath);
                            XmlDocument.setNodeText(doc, fileObjectNode, subvalue);
                            nodeElement.appendChild(fileObjectNode);
                        }
                    } else {
                        XmlDocument.setNodeText(doc, nodeElement, value);
                    }
                }
                if (CurrentMode.equalsIgnoreCase("Synchronize")) {
                    String value = (String) (property).get(key);
                    // In Synchronize mode a key named Type becomes an attribute on the mode
                    // element itself rather than a child. All other keys become text children.
                    if (key.equalsIgnoreCase("Type")) {
                        ((Element) PropertiesNode).setAttribute("Type", value);
                    } else {
                        Element nodeElement = doc.createElement(key);
                        PropertiesNode.appendChild(nodeElement);
                        XmlDocument.setNodeText(doc, nodeElement, value);
                    }
                }
                // Copy mode writes every key as a plain text child, with no list handling.
                if (CurrentMode.equalsIgnoreCase("Copy")) {
                    String value = (String) (property).get(key);
                    Element nodeElement = doc.createElement(key);
                    PropertiesNode.appendChild(nodeElement);
                    XmlDocument.setNodeText(doc, nodeElement, value);
                }
            }
            try {
                // A single save at the end writes the whole new block. An exception thrown before
                // this point leaves the file as it was last saved.
                LogUtil.saveDocument(doc, selectedFile.getAbsolutePath());
            } catch (Exception ex) {
                exceptionStackTrace = LogUtil.stackTraceToString(ex);
                this.logger.removeEntry("Exception in saving file " + selectedFile + " while creating commander config error - " + ex.getMessage() + " stacktrace " + exceptionStackTrace);
            }
        } catch (RuntimeException re) {
            // Any unchecked failure above is logged here, for example a table value of the wrong
            // type failing its cast. The file then keeps its last saved content.
            String exceptionStackTrace = LogUtil.stackTraceToString(re);
            this.logger.removeEntry("Exception while creating Config XML for commander Error - " + re.getMessage() + " stacktrace " + exceptionStackTrace);
        }
    }

    /**
     * Builds no DOM; it writes the template text straight to the given path. The template contains
     * no Authentication element.
     */
    public final void createDefaultConfig(String CommanderConfigLocation) {
        Document doc = null;
        BufferedWriter bwBookMark = null;

        try {
            // The template follows the layout that repairConfig enforces: Debug off,
            // IgnoreRootFolderInQueueOperation false, and one empty entry in each list.
            String content = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"no\"?>"
                    + "<root>"
                    + "<Debug>off</Debug>"
                    + "<IgnoreRootFolderInQueueOperation>false</IgnoreRootFolderInQueueOperation>"
                    + "<Upload>"
                    + "<UploadContents>"
                    + "<ParentVirtualFolderPath></ParentVirtualFolderPath>"
                    + "<CompareNameAndSize></CompareNameAndSize>"
                    + "<Overwrite></Overwrite>"
                    + "<FileList><FilePath></FilePath>"
                    + "</FileList>"
                    + "<Bucket></Bucket>"
                    + "</UploadContents>"
                    + "</Upload>"
                    + "<Download>"
                    + "<DownloadContents>"
                    + "<ParentVirtualFolderPath></ParentVirtualFolderPath>"
                    + "<CompareNameAndSize></CompareNameAndSize>"
                    + "<Overwrite></Overwrite>"
                    + "<Bucket></Bucket>"
                    + "<DestinationFolderPath></DestinationFolderPath>"
                    + "<ObjectList><ObjectPath Type=\"\"></ObjectPath></ObjectList></DownloadContents>"
                    + "</Download>"
                    + "<CopyBucket>"
                    + "<Copy>"
                    + "<DestinationBucket></DestinationBucket>"
                    + "<CompareNameAndSize></CompareNameAndSize>"
                    + "<Overwrite></Overwrite>"
                    + "<SourceBucket></SourceBucket>"
                    + "</Copy>"
                    + "</CopyBucket></root>";

            File bmfile = new File(CommanderConfigLocation);
            // Parent folders are created only when the file itself is absent. mkdirs reports most
            // failures by returning false, so a folder that cannot be created shows up as an
            // IOException from the FileOutputStream below.
            if (!bmfile.exists()) {
                try {
                    bmfile.getParentFile().getAbsoluteFile().mkdirs();
                } catch (Exception unabletoCreatePath) {
                    String exceptionStackTrace = LogUtil.stackTraceToString(unabletoCreatePath);
                    logger.removeEntry("Unable to create path " + bmfile.getAbsolutePath() + unabletoCreatePath.toString() + " StackTrace " + exceptionStackTrace);
                }
            }
            // FileOutputStream truncates an existing file, so this replaces any earlier config.
            // The writer encodes as UTF-8 to match the declaration at the start of the template.
            bwBookMark = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(bmfile), "UTF-8"));
            bwBookMark.write(content);
        } catch (IOException ex) {
            String exceptionStackTrace = LogUtil.stackTraceToString(ex);
            logger.removeEntry("Exception while creating New Config XML for commander Error - " + ex.getMessage() + " stacktrace " + exceptionStackTrace);
        } finally {
            // Closing flushes the buffered text. A close failure is reported on its own, through
            // setStatus, so it is not hidden behind an earlier write error.
            try {
                if (bwBookMark != null) {
                    bwBookMark.close();
                }
            } catch (Exception ex) {
                String exceptionStackTrace = LogUtil.stackTraceToString(ex);
                logger.setStatus("Exception while creating New Config XML for commander Error - " + ex.getMessage() + " stacktrace " + exceptionStackTrace);
            }
        }
    }

    //Adds the nodes that are missing from the config file and saves it.
    public final void repairConfig(String CommanderConfigLocation) {
        // Reused as the current section element (Upload, Download, then CopyBucket) so that the
        // contents node found or created next goes under it.
        Node AddNode = null;
        File bmfile = null;
        // Set whenever an element is added. It is read only to choose the message for an
        // access-denied error, because the document is saved whether or not anything changed.
        boolean isConfigChange = false;
        try {
            DocumentImpl doc = null;
            // Null, empty, missing, directory and read-only paths all return early without
            // touching the file; the last three report through setIntValue.
            if (CommanderConfigLocation == null || CommanderConfigLocation.equalsIgnoreCase("")) {
                return;
            }
            bmfile = new File(CommanderConfigLocation);
            if (!bmfile.exists()) {
                logger.setIntValue("Commander configuration Xml file does not exist.", 0);
                return;
            }
            if (bmfile.isDirectory()) {
                logger.setIntValue("You have provided folder path or directory instead of configuration Xml file", 0);
                return;
            }
            if (!bmfile.canWrite()) {
                logger.setIntValue("You do not have permission to edit the configuration file." + CommanderConfigLocation, 0);
                return;
            }
            try {
                // On a parse failure, access denial goes to setStatus, a SAXParseException
                // (malformed XML) goes to setIntValue, and anything else goes to removeEntry. In
                // every case doc stays null and the method returns below.
                doc = XmlDocument.parseXmlFile(bmfile);
            } catch (Exception idt) {
                String exceptionStackTrace = LogUtil.stackTraceToString(idt);
                if (idt.toString().contains("Acc?s refus?") || idt.toString().contains("Access is denied")) {
                    this.logger.setStatus("You do not have permission to access the configuration file " + bmfile.getAbsolutePath() + "Access denied.");
                } else if (idt instanceof SAXParseException) {
                    this.logger.setIntValue("You have provided wrong Commander Configuration XML file as it contains different format in comparison with Bucket Commander.xml.", 0);
                } else {
                    this.logger.removeEntry("Exception while checking commander -1 " + idt.getMessage() + " stacktrace " + exceptionStackTrace);
                }
            }
            if (doc == null) {
                return;
            }
            // Lookups by tag name search the whole document, so a correctly named element in the
            // wrong place counts as present. The XPath checks below require the exact path from
            // root.
            Node root = doc.getElementsByTagName("root").item(0);
            if (root == null) {
                root = doc.createElement("root");
                doc.appendChild(root);
                isConfigChange = true;
            }

            AddNode = doc.getElementsByTagName("Debug").item(0);
            if (AddNode == null) {
                Element nodeElement = doc.createElement("Debug");
                root.appendChild(nodeElement);
                XmlDocument.setNodeText(doc, nodeElement, "off");
                isConfigChange = true;
            }

            // Each section is the first element with its name, or a new one under root. Its
            // contents node is found or created the same way, and the same pattern repeats for
            // Download and CopyBucket.
            AddNode = doc.getElementsByTagName("Upload").item(0);
            if (AddNode == null) {
                AddNode = doc.createElement("Upload");
                root.appendChild(AddNode);
                isConfigChange = true;
            }

            Node UploadContentsNode = doc.getElementsByTagName("UploadContents").item(0);
            if (UploadContentsNode == null) {
                UploadContentsNode = doc.createElement("UploadContents");
                AddNode.appendChild(UploadContentsNode);
                isConfigChange = true;
            }

            // Names such as Overwrite and Bucket occur in several sections, so they are checked
            // with full paths. For example, an Overwrite under Download does not satisfy this
            // Upload check.
            String xpathexpression = "/root/Upload/UploadContents/ParentVirtualFolderPath";
            Node ParentVirtualFolderPath = XmlDocument.evaluateNode(xpathexpression, doc);
            if (ParentVirtualFolderPath == null) {
                UploadContentsNode.appendChild(doc.createElement("ParentVirtualFolderPath"));
                isConfigChange = true;
            }

            xpathexpression = "/root/Upload/UploadContents/CompareNameAndSize";
            Node CompareNameAndSize = XmlDocument.evaluateNode(xpathexpression, doc);
            if (CompareNameAndSize == null) {
                UploadContentsNode.appendChild(doc.createElement("CompareNameAndSize"));
                isConfigChange = true;
            }

            xpathexpression = "/root/Upload/UploadContents/Overwrite";
            Node Overwrite = XmlDocument.evaluateNode(xpathexpression, doc);
            if (Overwrite == null) {
                UploadContentsNode.appendChild(doc.createElement("Overwrite"));
                isConfigChange = true;
            }

            // FileList and FilePath are matched by name anywhere in the document. A missing
            // FilePath is appended under whichever FileList was found, even one outside
            // UploadContents.
            Node FileList = doc.getElementsByTagName("FileList").item(0);
            if (FileList == null) {
                FileList = doc.createElement("FileList");
                UploadContentsNode.appendChild(FileList);
                isConfigChange = true;
            }

            AddNode = doc.getElementsByTagName("FilePath").item(0);
            if (AddNode == null) {
                FileList.appendChild(doc.createElement("FilePath"));
                isConfigChange = true;
            }

            xpathexpression = "/root/Upload/UploadContents/Bucket";
            Node Bucket = XmlDocument.evaluateNode(xpathexpression, doc);
            if (Bucket == null) {
                UploadContentsNode.appendChild(doc.createElement("Bucket"));
                isConfigChange = true;
            }

            AddNode = doc.getElementsByTagName("Download").item(0);
            if (AddNode == null) {
                AddNode = doc.createElement("Download");
                root.appendChild(AddNode);
                isConfigChange = true;
            }

            Node DownloadContents = doc.getElementsByTagName("DownloadContents").item(0);
            if (DownloadContents == null) {
                DownloadContents = doc.createElement("DownloadContents");
                AddNode.appendChild(DownloadContents);
                isConfigChange = true;
            }

            xpathexpression = "/root/Download/DownloadContents/ParentVirtualFolderPath";
            ParentVirtualFolderPath = XmlDocument.evaluateNode(xpathexpression, doc);
            if (ParentVirtualFolderPath == null) {
                DownloadContents.appendChild(doc.createElement("ParentVirtualFolderPath"));
                isConfigChange = true;
            }

            xpathexpression = "/root/Download/DownloadContents/CompareNameAndSize";
            CompareNameAndSize = XmlDocument.evaluateNode(xpathexpression, doc);
            if (CompareNameAndSize == null) {
                DownloadContents.appendChild(doc.createElement("CompareNameAndSize"));
                isConfigChange = true;
            }

            xpathexpression = "/root/Download/DownloadContents/Overwrite";
            Overwrite = XmlDocument.evaluateNode(xpathexpression, doc);
            if (Overwrite == null) {
                DownloadContents.appendChild(doc.createElement("Overwrite"));
                isConfigChange = true;
            }

            // ObjectList and ObjectPath follow the same name-only rule as FileList and FilePath,
            // within the Download section.
            Node ObjectList = doc.getElementsByTagName("ObjectList").item(0);
            if (ObjectList == null) {
                ObjectList = doc.createElement("ObjectList");
                DownloadContents.appendChild(ObjectList);
                isConfigChange = true;
            }

            AddNode = doc.getElementsByTagName("ObjectPath").item(0);
            if (AddNode == null) {
                ObjectList.appendChild(doc.createElement("ObjectPath"));
                isConfigChange = true;
            }

            xpathexpression = "/root/Download/DownloadContents/Bucket";
            Bucket = XmlDocument.evaluateNode(xpathexpression, doc);
            if (Bucket == null) {
                DownloadContents.appendChild(doc.createElement("Bucket"));
                isConfigChange = true;
            }

            // DestinationFolderPath is checked by name only, unlike the other DownloadContents
            // children, which are checked by path.
            AddNode = doc.getElementsByTagName("DestinationFolderPath").item(0);
            if (AddNode == null) {
                DownloadContents.appendChild(doc.createElement("DestinationFolderPath"));
                isConfigChange = true;
            }

            AddNode = doc.getElementsByTagName("CopyBucket").item(0);
            if (AddNode == null) {
                AddNode = doc.createElement("CopyBucket");
                root.appendChild(AddNode);
                isConfigChange = true;
            }

            Node Copy = doc.getElementsByTagName("Copy").item(0);
            if (Copy == null) {
                Copy = doc.createElement("Copy");
                AddNode.appendChild(Copy);
                isConfigChange = true;
            }

            // DestinationBucket is also checked by name only; the other Copy children below are
            // checked by path.
            Node DestinationBucket = doc.getElementsByTagName("DestinationBucket").item(0);
            if (DestinationBucket == null) {
                Copy.appendChild(doc.createElement("DestinationBucket"));
                isConfigChange = true;
            }

            xpathexpression = "/root/CopyBucket/Copy/CompareNameAndSize";
            CompareNameAndSize = XmlDocument.evaluateNode(xpathexpression, doc);
            if (CompareNameAndSize == null) {
                Copy.appendChild(doc.createElement("CompareNameAndSize"));
                isConfigChange = true;
            }

            xpathexpression = "/root/CopyBucket/Copy/Overwrite";
            Overwrite = XmlDocument.evaluateNode(xpathexpression, doc);
            if (Overwrite == null) {
                Copy.appendChild(doc.createElement("Overwrite"));
                isConfigChange = true;
            }

            xpathexpression = "/root/CopyBucket/Copy/SourceBucket";
            Node SourceBucket = XmlDocument.evaluateNode(xpathexpression, doc);
            if (SourceBucket == null) {
                Copy.appendChild(doc.createElement("SourceBucket"));
                isConfigChange = true;
            }

            // Checked last, so when it is added it lands after the three sections.
            // createDefaultConfig places it near the top, and element order is never checked.
            AddNode = doc.getElementsByTagName("IgnoreRootFolderInQueueOperation").item(0);
            if (AddNode == null) {
                Element nodeElement = doc.createElement("IgnoreRootFolderInQueueOperation");
                XmlDocument.setNodeText(doc, nodeElement, "false");
                root.appendChild(nodeElement);
                isConfigChange = true;
            }

            // Whitespace text nodes are trimmed before saving. The document is written back on
            // every run, even when isConfigChange is still false.
            LogUtil.trimWhitespaceNodes((Element) root);//Remove extra space from the text nodes
            LogUtil.saveDocument(doc, CommanderConfigLocation);
            return;
        } catch (RuntimeException ex) {
            String exceptionStackTrace = LogUtil.stackTraceToString(ex);
            this.logger.removeEntry("Exception while checking commander Error -2 " + ex.getMessage() + " stacktrace " + exceptionStackTrace);
            return;
        } catch (Exception iex) {
            String exceptionStackTrace = LogUtil.stackTraceToString(iex);
            // Checked exceptions here come from saving. On access denial, the edit-permission
            // message is added only when something had to change; otherwise only the status line
            // is shown.
            if (iex.toString().contains("Acc?s refus?") || iex.toString().contains("Access is denied")) {
                if (isConfigChange) {
                    logger.setIntValue("You do not have permission to edit the configuration file." + CommanderConfigLocation, 0);
                }
                this.logger.setStatus("Exception While accessing file :" + bmfile.getAbsolutePath() + " cause : " + iex.getMessage() + " .Check the access permission of the file.");
            } else {
                this.logger.removeEntry("Exception while checking commander Error -3 " + iex.getMessage() + " stacktrace " + exceptionStackTrace);
            }
        }
    }

    /**
     * Unlike writeConfig, this does not check isLoggedIn; it writes whatever AppConfig holds. A
     * missing file returns silently.
     */
    public final void updateCredentials(String filePath) {
        try {
            File f = new File(filePath);
            if (!f.exists()) {
                return;
            }
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            // Refuse DOCTYPE declarations so the file cannot pull in external entities
            dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            DocumentBuilder db = dbf.newDocumentBuilder();
            Document doc = db.parse(f);
            // root is found by name anywhere in the document, and a new Authentication block is
            // appended to it.
            Node root = doc.getElementsByTagName("root").item(0);
            NodeList list = doc.getElementsByTagName("Authentication");
            int nl = list.getLength();
            // With no Authentication element, a complete block is built with Email, Password and
            // Token in the same order writeConfig uses, then saved immediately.
            if (nl == 0) {
                Element Authentication = doc.createElement("Authentication");
                String machinename = System.getProperty("bemachinename");
                StringCipher des = new StringCipher(machinename);
                Element nodeElement = doc.createElement("Email");
                nodeElement.appendChild(doc.createTextNode(des.encrypt(AppConfig.getEmail())));
                Authentication.appendChild(nodeElement);

                nodeElement = doc.createElement("Password");
                nodeElement.appendChild(doc.createTextNode(des.encrypt(AppConfig.password)));
                Authentication.appendChild(nodeElement);

                nodeElement = doc.createElement("Token");
                nodeElement.appendChild(doc.createTextNode(des.encrypt(AppConfig.token)));
                Authentication.appendChild(nodeElement);

                ((Element) root).appendChild(Authentication);
                LogUtil.saveDocument(doc, filePath);
                return;
            }
            // Only the first match of element type is updated, and the loop then stops, so later
            // Authentication elements keep their old values. Each of the three children must
            // already exist, because its first match goes straight to setNodeText.
            for (int j = 0; j < nl; j++) {
                Node nNode = list.item(j);
                if (nNode.getNodeType() == Node.ELEMENT_NODE) {
                    Element eElement = (Element) nNode;
                    String machinename = System.getProperty("bemachinename");
                    StringCipher des = new StringCipher(machinename);
                    Node nodeElement = eElement.getElementsByTagName("Password").item(0);
                    XmlDocument.setNodeText(doc, (Element) nodeElement, des.encrypt(AppConfig.password));
                    nodeElement = eElement.getElementsByTagName("Token").item(0);
                    XmlDocument.setNodeText(doc, (Element) nodeElement, des.encrypt(AppConfig.token));
                    nodeElement = eElement.getElementsByTagName("Email").item(0);
                    XmlDocument.setNodeText(doc, (Element) nodeElement, des.encrypt(AppConfig.getEmail()));
                    break;
                }
            }
            // Reached only by the update branch; the create branch has already saved and returned.
            LogUtil.saveDocument(doc, filePath);
        } catch (Exception ex) {
            // Any failure, including a parse error from a file that declares a DOCTYPE, is
            // reported with its message but no stack trace. A failure before saving leaves the
            // file unchanged.
            this.logger.removeEntry("Exception while updating password in xml file " + ex.getMessage());
        }
    }
}

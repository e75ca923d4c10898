package com.lordara.util;

import com.sun.org.apache.xerces.internal.util.XMLChar;

import java.io.File;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;
import javax.xml.xpath.XPathVariableResolver;

import org.apache.xerces.dom.DocumentImpl;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Controls the queuing system through the use of XML queue files.
 */
public final class QueueFileManager {
    /**
     * Every catch block writes to this log, so setLog must be called before any failure can
     * happen.
     */
    private ViewController log = null;
    /**
     *
     * @param ct ViewController which log data is written to.
     */
    public final void setLog(final ViewController ct) {
        log = ct;
    }
   /**
    *
    * @param queueEntry Hashtable containing Key/Value pairs.
    * @param f File of queue file.
    * @param rootNode name of root element.
    * @param ID not used.
    */
    public final synchronized void createQueue(
            final Hashtable queueEntry,
            final File f, final String rootNode, String ID) {
        try {
            // Passes no custom headers and no ID. The new element gets neither a CustomHeaders
            // child nor an ID attribute.
            createQueue(queueEntry, null, f, rootNode, null);
        } catch (Exception e) {
            log.removeEntry(
                    "Exception while creating Queue() Error-"
                            + e.getMessage() + " stacktrace " + LogUtil.stackTraceToString(e));
        }
    }
   /**
    *
    * @param queueEntry Hashtable containing Key/Value pairs.
    * @param customhashEntry Hashtable containing Key/Value pairs.
    * @param f File of queue file.
    * @param rootNode name of root element.
    * @param ID The key for the element.
    */
    public final synchronized void createQueue(
            final Hashtable queueEntry, final Hashtable customhashEntry,
            final File f, final String rootNode, String ID) {

        try {
            DocumentImpl doc;
            Node rootNodeElement;
            Node currentNode;
            Element tempElement;
            Element customHeaderElemt;
            Node customHeaderNode;
            Enumeration keys;
            Enumeration Customkeys;
            String currentKey;
            String currentValue;
            // A missing file is first written with an empty root element, so the parse below has a
            // file to read.
            if (!f.exists()) {
                // create xml file
                createXmlFile(f.getAbsolutePath());
            }
            doc = XmlDocument.parseXmlFile(f);
            // Entries go under the first "root" element found. One is created only when the parsed
            // document has none.
            rootNodeElement = doc.getElementsByTagName("root").item(0); // first
                                                                        // node
                                                                        // will be
                                                                        // root
            if (rootNodeElement == null) {
                rootNodeElement = doc.createElement("root");
                doc.appendChild(rootNodeElement);
            }

            currentNode = doc.createElement(rootNode); // root node of parameter
            // A null or empty ID leaves the element without an ID attribute.
            if (!(ID == null) && !ID.equalsIgnoreCase("")) {
                ((Element) currentNode).setAttribute("ID", ID);
            }
            rootNodeElement.appendChild(currentNode);

            keys = queueEntry.keys();

            while (keys.hasMoreElements()) {
                // Keys and values must be Strings. Anything else throws here, the catch logs it,
                // and nothing is saved.
                currentKey = (String) keys.nextElement();
                currentValue = (String) queueEntry.get(currentKey);
                tempElement = doc.createElement(currentKey);

                XmlDocument.setNodeText(doc, tempElement, currentValue);
                currentNode.appendChild(tempElement);
            }
            // This element is attached only when customhashEntry is non-null. An empty table still
            // adds an empty CustomHeaders element.
            customHeaderNode = doc.createElement("CustomHeaders");

            if (customhashEntry != null) {
                // adding All custom headers on queue
                currentNode.appendChild(customHeaderNode);

                Customkeys = customhashEntry.keys();
                while (Customkeys.hasMoreElements()) {
                    currentKey = (String) Customkeys.nextElement();
                    currentValue = (String) customhashEntry.get(currentKey);
                    // A key that is not a valid XML name would make createElement throw and lose
                    // the whole entry. It is reported and skipped, and the remaining headers are
                    // still written.
                    if (!XMLChar.isValidName(currentKey)) {
                        log.setStatus("Supplied key : " + currentKey
                                + " contains invalid character, "
                                + "so it could not be added as bucket default.");
                        log.selectEntry("Supplied key : " + currentKey
                                + " contains invalid character, "
                                + "so it could not be added as bucket default.");

                        continue;
                    }
                    customHeaderElemt = doc.createElement(currentKey);

                    XmlDocument.setNodeText(doc, customHeaderElemt,
                            currentValue);
                    customHeaderNode.appendChild(customHeaderElemt);
                }

            }

            // The whole document is rewritten on every call. Synchronization covers only calls on
            // this instance.
            LogUtil.saveDocument(doc, f.getAbsolutePath());

        } catch (Exception e) {
            log.removeEntry("Exception while creating Queue(5) Error-"
                    + e.getMessage() + " stacktrace "
                    + LogUtil.stackTraceToString(e));

        }
    }
   /**
    *
    * @param path path of the queue file to create.
    */
    public final synchronized void createXmlFile(final String path) {
        Document xmlDoc;
        try {
            DocumentBuilder builder;
            builder = DocumentBuilderFactory
                    .newInstance().newDocumentBuilder();

            xmlDoc = builder.newDocument();
            Element root = xmlDoc.createElement("root");
            xmlDoc.appendChild(root);
            LogUtil.saveDocument(xmlDoc, path);
        } catch (Exception e) {
            log.removeEntry(
                    "Exception while creating XMLFile() for queue Error-"
                            + e.getMessage() + " stacktrace " + LogUtil.stackTraceToString(e));
        }
    }

   /**
    *
    * @param f file of queue file.
    * @param queElemNode name of data node.
    * @param ID the key of the item in doc.
    * @return true if item already exists in the queue file.
    */
    public final synchronized boolean isEntryExists(final File f,
            final String queElemNode, final String ID) {
        DocumentImpl doc;
        try {
            doc = XmlDocument.parseXmlFile(f);
            // The ID is passed in as an XPath variable, so it is never spliced into the expression
            // text.
            String xPath = "/root/" + queElemNode + "[@ID=$id]";
            XPathFactory xpf = XPathFactory.newInstance();
            XPath xpath = xpf.newXPath();
            // the ID is bound as a variable so quotes in it cannot alter the expression
            xpath.setXPathVariableResolver(new XPathVariableResolver() {
                public Object resolveVariable(final QName variableName) {
                    // String.valueOf turns a null ID into the text "null", which is then compared
                    // like any other value.
                    return String.valueOf(ID);
                }
            });
            Node item = (Node) xpath.evaluate(xPath.startsWith("/") ? xPath
                    : "//"
                            + xPath, doc, XPathConstants.NODE);
            if (item != null) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            // Any failure is logged and reported as "not present", so callers cannot tell an error
            // from a missing entry.
            log.removeEntry(" Exception in  isExists Error-"
                    + e.getMessage() + " stacktrace " + LogUtil.stackTraceToString(e));
            return false;
        }

    }

   /**
    *
    * @param f file of queue file.
    * @param queElemNode name of data node.
    * @param ID the key of the item in doc.
    */
    public final synchronized void removeFromQueue(
            final File f,
            final String queElemNode, final String ID) {
        DocumentImpl doc;

        try {
            if (!f.exists()) {
                // A missing file means there is nothing to remove, and no file is created.
                return;
            }
            doc = XmlDocument.parseXmlFile(f);
            String xPath;
            // Without an ID, the first element with this name is removed, whatever its ID.
            if (ID != null) {
                xPath = "/root/" + queElemNode + "[@ID=$id]";
            } else {
                xPath = "/root/" + queElemNode;
            }
            XPathFactory xpf = XPathFactory.newInstance();
            XPath xpath = xpf.newXPath();
            // the ID is bound as a variable so quotes in it cannot alter the expression
            xpath.setXPathVariableResolver(new XPathVariableResolver() {
                public Object resolveVariable(final QName variableName) {
                    return ID;
                }
            });
            // NODE returns only the first match in document order, so at most one element is
            // removed per call.
            Node item = (Node) xpath.evaluate(xPath.startsWith("/") ? xPath
                    : "//"
                            + xPath, doc, XPathConstants.NODE);
            if (item == null) {
                return;
            }
            // The file is saved only when an element was actually removed.
            if (item.getParentNode() == null) {
                return;
            }
            item.getParentNode().removeChild(item);
            LogUtil.saveDocument(doc, f.getAbsolutePath());
        } catch (Exception e) {
            log.removeEntry("Exception while removing From Queue Error-"
                    + e.getMessage() + " stacktrace " + LogUtil.stackTraceToString(e));
        }

    }

}

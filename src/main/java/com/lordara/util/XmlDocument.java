/*
 * Wraps a DOM document parsed by a builder with external entities and external DTD loading turned
 * off, and offers XPath lookups, flattening of element text into Hashtables, and in-place edits.
 * The two constructors parse a string, after passing it through LogUtil.stripInvalidXmlChars, or a
 * file; static helpers parse strings and files themselves, skipping a leading UTF-8 byte order
 * mark. The collect methods walk NodeLists recursively or by XPath and key each element's first
 * text child by tag name, joining repeats with commas. collectElementValues and collectAttributes
 * add to instance tables that keep their entries across calls until clear(). Most
 * RuntimeExceptions are rethrown as checked Exceptions whose message carries the stack trace.
 */
package com.lordara.util;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.StringReader;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathFactory;

import org.apache.commons.io.FileUtils;
import org.apache.xerces.dom.DocumentImpl;
import org.apache.xerces.jaxp.DocumentBuilderFactoryImpl;
import org.apache.xerces.jaxp.DocumentBuilderImpl;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXParseException;

public final class XmlDocument {

	/**
	 * Parsed tree that every instance query, getNodeText and edit works on; set by each
	 * constructor and reset to null only by clear().
	 */
	private DocumentImpl document = null;

	/**
	 * Used only by evaluateXPath, and so by collectTags and the per-file document in
	 * selectNodesFromFile; the other XPath methods build their own XPath object.
	 */
	private XPath xpath = null;

	/**
	 * Maps the first text of a matched element to one of its attribute values; collectAttributes
	 * keeps adding to it, so entries from earlier calls stay.
	 */
	private Hashtable attributeValues;

	/**
	 * Tag name to comma-joined text, filled by collectElementValues and kept across calls, so a
	 * second call on the same nodes appends the values again.
	 */
	private Hashtable elementValues;

	public XmlDocument(String xmlContent) throws Exception {
		super();
		new Vector();
		attributeValues = new Hashtable();
		elementValues = new Hashtable();
		DocumentBuilderImpl docBuilder = newDocumentBuilder();
		String cleanedXml = LogUtil.stripInvalidXmlChars(xmlContent);
		// A null or empty result is rejected with the unstripped input in the message;
		// whitespace-only text is not caught here and goes on to the parser.
		if (cleanedXml == null || cleanedXml.equalsIgnoreCase("")) {
			throw new SAXParseException(
					"Unable to parse xml : " + xmlContent, null);
		}
		// A character stream goes to the parser, so no byte decoding happens and an encoding named
		// in the prolog does not change how the text is read.
		document = (DocumentImpl) docBuilder.parse(new InputSource(
				new StringReader(cleanedXml)));

		XPathFactory xPathFactory = XPathFactory.newInstance();
		xpath = xPathFactory.newXPath();

	}

	/**
	 * Any failure in building, parsing or XPath setup is rethrown with the whole file text read by
	 * FileUtils.readFileToString in the platform default charset; if that read fails, its
	 * IOException is thrown instead.
	 */
	public XmlDocument(File file) throws Exception {
		super();
		new Vector();
		attributeValues = new Hashtable();
		elementValues = new Hashtable();
		try {
			DocumentBuilderImpl docBuilder = newDocumentBuilder();
			document = (DocumentImpl) docBuilder.parse(file);

			XPathFactory xPathFactory = XPathFactory.newInstance();
			xpath = xPathFactory.newXPath();

		} catch (Exception e) {
			String xmlContent = FileUtils.readFileToString(file);
			throw new Exception("Exception while parsing file " + file
					+ " Error " + e.toString() + "File Content are"
					+ xmlContent);
		}

	}

	// Parser that neither resolves external entities nor loads external DTDs
	private static DocumentBuilderImpl newDocumentBuilder() throws Exception {
		// setFeature throws ParserConfigurationException when the implementation does not know a
		// feature, so building fails rather than parsing with those features on.
		DocumentBuilderFactory factory = DocumentBuilderFactoryImpl.newInstance();
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		return (DocumentBuilderImpl) factory.newDocumentBuilder();
	}

	public final Document getDocument() {
		return document;
	}

	/**
	 * Uses nothing of this instance: it loads another file into a fresh XmlDocument and runs the
	 * XPath there, so the returned nodes belong to that document. Synchronized on this instance,
	 * so concurrent calls on one object run one at a time.
	 */
	public final synchronized NodeList selectNodesFromFile(String file,
			String xpathexpr) throws Exception {
		File fSource;
		XmlDocument fdocument;
		NodeList nodeList;
		try {
			fSource = new File(file);
			// A missing file and a zero-length file both give null before any parsing.
			if (!fSource.exists()) {
				return null;
			}
			if (fSource.length() == 0) {
				return null;
			}
			fdocument = new XmlDocument(fSource);

			nodeList = (NodeList) fdocument.evaluateXPath(xpathexpr,
					XPathConstants.NODESET);

			return nodeList;
		} catch (Exception e) {
			// An exception whose message equals "Premature end of file.", ignoring case, gives
			// null; anything else is wrapped with its stack trace.
			if (e.getMessage().equalsIgnoreCase("Premature end of file.")) {
				return null;
			}
			String stacktrace = LogUtil.stackTraceToString(e);
			throw new Exception(
					"Exception while reading XML(2) Error- stacktrace "
							+ stacktrace);
		}
	}

	/**
	 * The expression is compiled again on each call. XPathExpressionException is checked, so it
	 * passes through unwrapped; only RuntimeExceptions get the stack-trace message.
	 */
	private Object evaluateXPath(String expression, QName returnType) throws Exception {
		try {
			XPathExpression xpathExpr = xpath.compile(expression);
			return xpathExpr.evaluate(document, returnType);
		} catch (RuntimeException re) {

			String stacktrace = LogUtil.stackTraceToString(re);
			throw new Exception(
					"Exception while reading XPathExpresssion Error-"
							+ re.getMessage() + " stacktrace " + stacktrace);

		}
	}

	/**
	 * DOM lookup of all descendant elements in document order, "*" matching every element; null
	 * once clear() has run.
	 */
	public final NodeList getElementsByTagName(String nodeName) {
		if (document == null) {
			return null;
		}
		NodeList nodeList;
		nodeList = document.getElementsByTagName(nodeName);

		return nodeList;
	}

	/**
	 * The elements of the document with the given tag name; see getElementsByTagName.
	 */
	public final NodeList getElementsByName(String nodeName) {
		return getElementsByTagName(nodeName);
	}

	/**
	 * The tag values of the given nodes, as collectRootTagValues reads them. A failure is thrown
	 * unchecked.
	 */
	public final Hashtable toHashtable(NodeList nodeList) {
		try {
			return collectRootTagValues(nodeList);
		} catch (Exception e) {
			throw new IllegalStateException(e.getMessage(), e);
		}
	}

	/**
	 * Static synchronized, so it locks the class and runs one at a time with parseXmlString,
	 * toUtf8Stream and parseXmlFile across all instances; a null document gives null.
	 */
	public static synchronized NodeList selectNodesIn(Document doc,
			String expression) throws Exception {
		if (doc == null) {
			return null;
		}
		try {

			Object result = XPathFactory.newInstance().newXPath()
					.compile(expression).evaluate(doc, XPathConstants.NODESET);
			return (NodeList) result;
		} catch (Exception e) {

			String stacktrace = LogUtil.stackTraceToString(e);
			throw new Exception(
					"Exception while reading From XML doc Error-"
							+ e.getMessage() + " stacktrace " + stacktrace);
		}

	}

	/**
	 * Depth-first walk over the list and all descendants: each element with any child node stores
	 * its first text under its tag name. Example: <a><b>x</b><b>y</b></a> gives b="x,y"; a has
	 * only element children, so its first text is "" and it is not stored. Once a key exists, a
	 * later empty text is still appended, so "x" then "" becomes "x,".
	 */
	public final Hashtable collectElementValues(NodeList nodeList) throws Exception {
		try {
			Node currentNode;
			for (int i = 0; i < nodeList.getLength(); i++) {
				currentNode = nodeList.item(i);

				if (currentNode.getNodeType() == Node.ELEMENT_NODE) {
					NodeList children = currentNode.getChildNodes();

					StringBuffer childs = new StringBuffer();
					if (children.getLength() > 0) {
						if (elementValues.containsKey(currentNode.getNodeName())) {
							childs.append((String) elementValues.get(currentNode
									.getNodeName()));
							childs.append(',');
							childs.append(getFirstText(document, currentNode));
							String chVal = childs.toString();

							// The trim makes whitespace-only first text, as between pretty-printed
							// tags, count as empty.
							if (chVal != null
									&& !chVal.trim().equalsIgnoreCase("")) {
								elementValues
										.put(currentNode.getNodeName(), chVal);

							}
						} else {
							String chVal = getFirstText(document, currentNode);
							if (chVal != null
									&& !chVal.trim().equalsIgnoreCase("")) {
								elementValues
										.put(currentNode.getNodeName(), chVal);
							}
						}

					}
					// Traverse child nodes
					this.collectElementValues(currentNode.getChildNodes());

				}

			}
		} catch (RuntimeException e) {
			// A nested call throws a checked Exception, which this catch does not take, so a
			// failure is wrapped once, at the depth where it happened.
			String stacktrace = LogUtil.stackTraceToString(e);
			throw new Exception("Exception in traverse Error-" + e.getMessage()
					+ " stacktrace " + stacktrace);
		}

		return elementValues;

	}

	/**
	 * lastPass is an XPath to the parent; each child path selects that child by its position
	 * among the element children, e.g. "/root/a" gives "(/root/a/*)[2]" for the second child.
	 * Elements that have element children are descended into.
	 * Leaves with non-empty first text are stored by name, and repeats are joined with commas.
	 */
	public final Hashtable collectTags(String lastPass, Hashtable tagNames) throws Exception {
		try {
			// Evaluated against the document node, so lastPass is read as an absolute path, e.g.
			// "/root". The table passed in is changed in place and also returned.
			NodeList childNodes = (NodeList) evaluateXPath(lastPass + "/*",
					XPathConstants.NODESET);

			// No element children under lastPass leaves the table unchanged.
			if (childNodes == null || childNodes.getLength() == 0) {

				return tagNames;
			}

			Node currentNode;
			// if current is not leaf traverse children
			for (int i = 0; i < childNodes.getLength(); i++) {
				currentNode = childNodes.item(i);

				if (currentNode.getNodeType() == Node.ELEMENT_NODE) {

					String Xpath = "(" + lastPass + "/*)[" + (i + 1) + "]";

					// A second query decides leaf or not: an element holding only text has no
					// element children and is stored below.
					NodeList grandChildNodes = (NodeList) evaluateXPath(Xpath + "/*",
							XPathConstants.NODESET);
					if (grandChildNodes != null && grandChildNodes.getLength() > 0) {
						collectTags(Xpath, tagNames);
					} else {

						NodeList children = currentNode.getChildNodes();
						String val = this.getFirstText(this.document,
								currentNode);
						// Unlike collectElementValues, the text is not trimmed here, so
						// whitespace-only text is stored.
						if (val != null && !val.equalsIgnoreCase("")) {

							if (children.getLength() > 0) {

								if (tagNames.containsKey(currentNode
										.getNodeName())) {
									StringBuffer ch = new StringBuffer();
									ch.append((String) tagNames
											.get(currentNode.getNodeName()));
									ch.append(',');
									ch.append(val);
									String tt = ch.toString();
									tagNames.put(currentNode.getNodeName(), tt);
								} else {

									tagNames.put(currentNode.getNodeName(),
											val);
								}

							}
						}

					}
				}
			}
		} catch (RuntimeException e) {
			String stacktrace = LogUtil.stackTraceToString(e);
			throw new Exception("Exception in traverse Error-" + e.getMessage()
					+ " stacktrace " + stacktrace);
		}

		return tagNames;

	}

	/**
	 * For each element named tagName, ignoring case, that has child nodes and the attribute
	 * attrName, the element's first text becomes the key and the attribute value the entry. Two
	 * matches with the same text keep the later one's attribute; a match with no text child is
	 * keyed "". Matching elements are also descended into.
	 */
	public final Hashtable collectAttributes(NodeList currentNodeList,
			String tagName, String attrName) throws Exception {

		try {

			Node currentNode;

			for (int i = 0; i < currentNodeList.getLength(); i++) {
				currentNode = currentNodeList.item(i);
				if (currentNode.getNodeType() == Node.ELEMENT_NODE) {

					NodeList children = currentNode.getChildNodes();
					// Matching tag with children: record its attribute
					if (children.getLength() > 0) {
						if (currentNode.getNodeName().equalsIgnoreCase(tagName)
								&& currentNode.hasAttributes()) {
							NamedNodeMap map = currentNode.getAttributes();
							Node attr = map.getNamedItem(attrName);
							if (attr != null) {
								String val = attr.getNodeValue();
								String tagValue = getFirstText(document,
										currentNode);
								attributeValues.put(tagValue, val);
							}
						}
					}

					// Traverse child nodes
					this.collectAttributes(currentNode.getChildNodes(),
							tagName, attrName);

				}

			}
		} catch (RuntimeException e) {
			String stacktrace = LogUtil.stackTraceToString(e);
			throw new Exception("Exception in traverse(3) Error-"
					+ e.getMessage() + " stacktrace " + stacktrace);
		}

		return attributeValues;

	}

	/**
	 * Reads only the given nodes, without recursion, into a fresh table on each call; repeats are
	 * joined with commas even when empty, e.g. <v>1</v><v>2</v> gives v="1,2".
	 */
	public final Hashtable collectRootTagValues(NodeList nodeList) throws Exception {

		Hashtable rootTagWithVals = new Hashtable();
		try {
			Node currentNode;

			for (int i = 0; i < nodeList.getLength(); i++) {
				currentNode = nodeList.item(i);

				if (currentNode.getNodeType() == Node.ELEMENT_NODE) {
					NodeList children = currentNode.getChildNodes();

					StringBuffer childs = new StringBuffer();
					if (children.getLength() > 0) {
						if (rootTagWithVals.containsKey(currentNode
								.getNodeName())) {
							childs.append((String) rootTagWithVals
									.get(currentNode.getNodeName()));
							childs.append(',');
							childs.append(getFirstText(document, currentNode));
							// Encoding and decoding with UTF-8 leaves well-formed text unchanged;
							// a lone surrogate comes back as '?'.
							String converttoUtf8 = new String(childs.toString()
									.getBytes("UTF-8"), "UTF-8");
							rootTagWithVals.put(currentNode.getNodeName(),
									converttoUtf8);

						} else {
							String converttoUtf8 = new String(
									getFirstText(document, currentNode)
											.getBytes("UTF-8"), "UTF-8");
							rootTagWithVals.put(currentNode.getNodeName(),
									converttoUtf8);
						}

					}

				}

			}
		} catch (RuntimeException e) {
			String stacktrace = LogUtil.stackTraceToString(e);
			throw new Exception("Exception in  traverse OnlyRootTags Error-"
					+ e.getMessage() + " stacktrace " + stacktrace);
		}

		return rootTagWithVals;

	}

	/**
	 * Builds a new XPath each call instead of using the field; returns null once clear() has run.
	 */
	public final NodeList selectNodes(String expression) throws Exception {
		if (document == null) {
			return null;
		}
		try {
			XPathFactory factory = XPathFactory.newInstance();
			XPath xPath = factory.newXPath();
			XPathExpression xPathExpression = xPath.compile(expression);

			Object result = xPathExpression.evaluate(document,
					XPathConstants.NODESET);
			return (NodeList) result;
		} catch (Exception e) {
			if (e.getMessage().equalsIgnoreCase("Premature end of file.")) {
				return null;
			}
			String stacktrace = LogUtil.stackTraceToString(e);
			throw new Exception("Exception while loading XML String Error-"
					+ e.getMessage() + " stacktrace " + stacktrace);
		}
	}

	/**
	 * For each element in the list itself, not its descendants, named nodeName ignoring case,
	 * builds one table of its direct element children's first texts. Example:
	 * <item><f>a</f><f>b</f><g/></item> gives {f="a,b", g=""}. Only elements with at least one
	 * element child add a table, in list order.
	 */
	public final Vector getChildValueMaps(NodeList doc, String nodeName) throws Exception {

		try {
			Vector allChilds = new Vector();
			Node currentNode;
			for (int i = 0; i < doc.getLength(); i++) {
				currentNode = doc.item(i);
				if (currentNode.getNodeType() == Node.ELEMENT_NODE) {
					if (currentNode.getNodeName().equalsIgnoreCase(nodeName)) {
						NodeList childNodes1 = currentNode.getChildNodes();
						Hashtable nodeValues = new Hashtable();
						StringBuffer childs = new StringBuffer();
						for (int j = 0; j < childNodes1.getLength(); j++) {
							Node forDownloadNode = childNodes1.item(j);
							if (forDownloadNode.getNodeType() == Node.ELEMENT_NODE) {
								if (nodeValues.containsKey(forDownloadNode
										.getNodeName())) {
									// The buffer is shared across children, so it is emptied first
									// to hold just the stored value plus the new text.
									childs.setLength(0);
									childs.append((String) nodeValues
											.get(forDownloadNode.getNodeName()));
									childs.append(',');
									childs.append(getFirstText(document,
											forDownloadNode));
									String chVal = childs.toString();

									nodeValues.put(
											forDownloadNode.getNodeName(),
											chVal);
								} else {

									nodeValues.put(
											forDownloadNode.getNodeName(),
											getFirstText(document,
													forDownloadNode));
								}

							}

						}
						if (nodeValues.size() > 0)
							allChilds.add(nodeValues);
					}
				}
			}
			return allChilds;
		} catch (RuntimeException re) {
			String stacktrace = LogUtil.stackTraceToString(re);
			throw new Exception(
					"Exception while getting Tag Name With Value Error-"
							+ re.getMessage() + " stacktrace " + stacktrace);
		}

	}

	public static NodeList selectNodesFromString(String xml,
			String xpathExpression) throws Exception {
		if (xml == null) {
			return null;
		}
		Document tdoc = null;
		try {
			// Only CRLF pairs are removed, not a lone \n or \r, and also inside element text:
			// "<a>1\r\n2</a>" becomes "<a>12</a>".
			xml = xml.replace("\r\n", "");
			tdoc = XmlDocument.parseXmlString(xml.trim());

			XPathFactory factory = XPathFactory.newInstance();
			XPath xPath = factory.newXPath();
			XPathExpression xPathExpression = xPath.compile(xpathExpression);

			Object result = xPathExpression.evaluate(tdoc,
					XPathConstants.NODESET);
			return (NodeList) result;
		} catch (Exception e) {
			if (e.getMessage().equalsIgnoreCase("Premature end of file.")) {
				return null;
			}
			String stacktrace = LogUtil.stackTraceToString(e);
			throw new Exception("Exception while loading XML String Error-"
					+ e.getMessage() + " stacktrace " + stacktrace);
		}
	}

	/**
	 * The string is turned into UTF-8 bytes and parsed as a byte stream; IOException and
	 * SAXException are checked and pass through unwrapped.
	 */
	private static synchronized DocumentImpl parseXmlString(String xmlString) throws Exception {

		try {
			DocumentBuilderImpl dfactory = newDocumentBuilder();
			InputStream inputStream = toUtf8Stream(xmlString);
			BufferedInputStream bstream = new BufferedInputStream(inputStream);
			byte b[] = new byte[3];
			// Marks the start so the three bytes read next can be given back.
			bstream.mark(0);
			bstream.read(b, 0, 3);
			// check for the bom field
			if (b[0] != -17 || b[1] != -69 || b[2] != -65)
				bstream.reset();

			DocumentImpl doc = (DocumentImpl) dfactory.parse(bstream);

			return doc;

		} catch (RuntimeException se) {
			String stacktrace = LogUtil.stackTraceToString(se);
			throw new Exception("Exception while getting Document(String) Error-"
					+ se.getMessage() + "Xml is " + xmlString + " stacktrace "
					+ stacktrace);
		}
	}

	private static synchronized InputStream toUtf8Stream(String xmlString) throws Exception {

		try {
			// UnsupportedEncodingException is checked and passes through as is; a null string
			// fails here with a NullPointerException, which is wrapped.
			byte[] utf8Bytes = xmlString.getBytes("UTF-8");
			return new ByteArrayInputStream(
					utf8Bytes);

		} catch (RuntimeException e) {
			String stacktrace = LogUtil.stackTraceToString(e);
			throw new Exception("Exception while Converting from String Error-"
					+ e.getMessage() + " stacktrace " + stacktrace);

		}
	}

	/**
	 * The document only feeds getFirstText's null check, so after clear() this returns "" for
	 * every node.
	 */
	public final String getNodeText(Node node) {
		if (node == null) {
			return "";
		}
		return getFirstText(document, node);
	}

	/**
	 * Returns the first child whose type is exactly TEXT_NODE, so CDATA sections and comments are
	 * passed over: <a><![CDATA[x]]></a> gives "", and <a>x<b/>y</a> gives "x". The document is
	 * only checked for null.
	 */
	public static String getFirstText(Document doc, Node node) {
		if ((node == null) || (doc == null)) {
			return "";
		}
		NodeList nl = node.getChildNodes();
		if (nl != null && nl.getLength() > 0) {
			for (int j = 0; j < nl.getLength(); j++) {
				Node testNode = nl.item(j);

				if (testNode.getNodeType() == Node.TEXT_NODE)

					return testNode.getNodeValue();

			}

		}
		return "";
	}

	public static boolean setNodeText(Document doc, Node node, String text) {
		if ((node == null) || (text == null) || (doc == null)) {
			return false;
		}

		NodeList nl = node.getChildNodes();
		// A node with no children just gets the text appended in place.
		if (nl == null || nl.getLength() == 0) {
			Node txtnode = doc.createTextNode(text);
			node.appendChild(txtnode);
		} else {
			// Otherwise a new element with the same name and only the text replaces the node: it
			// drops attributes and other children and goes to the end of the parent. With no
			// parent nothing changes, yet true is still returned.
			Element newel = doc.createElement(node.getNodeName());
			Node txtnode = doc.createTextNode(text);
			newel.appendChild(txtnode);
			Node parent = node.getParentNode();
			if (parent != null) {
				parent.removeChild(node);
				parent.appendChild(newel);
			}
		}
		return true;
	}

	/**
	 * Same byte order mark skip as parseXmlString; IOException and SAXException pass through
	 * unwrapped, including FileNotFoundException for a missing file.
	 */
	public static synchronized DocumentImpl parseXmlFile(File f) throws Exception {

		try {
			DocumentBuilderImpl dfactory = newDocumentBuilder();
			FileInputStream fstream = new FileInputStream(f);
			BufferedInputStream bstream = new BufferedInputStream(fstream);
			byte b[] = new byte[3];
			bstream.mark(0);
			bstream.read(b, 0, 3);
			// check for the bom field
			if (b[0] != -17 || b[1] != -69 || b[2] != -65)
				bstream.reset();
			return (DocumentImpl) dfactory.parse(bstream);

		} catch (RuntimeException e) {
			String stacktrace = LogUtil.stackTraceToString(e);
			throw new Exception("Exception while getting Document(File) Error-"
					+ e.getMessage() + " stacktrace " + stacktrace);
		}
	}

	/**
	 * Returns the first match in document order, or null when nothing matches.
	 */
	public final Node findNode(String xpathExpression) throws Exception {
		return XmlDocument.evaluateNode(xpathExpression, this.document);
	}

	public static Node evaluateNode(String xpathExpression, Document doc) throws Exception {
		try {
			XPathFactory factory = XPathFactory.newInstance();
			XPath xPath = factory.newXPath();
			// XPathConstants.NODE yields the first matching node; a checked
			// XPathExpressionException passes through unwrapped.
			Node nodes = (Node) xPath.evaluate(xpathExpression, doc,
					XPathConstants.NODE);

			if (nodes != null) {
				return nodes;
			}

		} catch (RuntimeException e) {
			String stacktrace = LogUtil.stackTraceToString(e);
			throw new Exception("Exception while getting Document(File) Error-"
					+ e.getMessage() + " stacktrace " + stacktrace);
		}

		return null;
	}

	/**
	 * Afterwards the methods that check document return null or "", while collectTags, the collect
	 * methods and the edit methods fail on the null fields.
	 */
	public final void clear() {
		document = null;

		xpath = null;

		attributeValues = null;

		elementValues = null;
	}

	/**
	 * The child goes last under parentNode. A null value leaves the element empty, while "" adds
	 * an empty text node. The parent must belong to this document, or DOM appendChild throws
	 * WRONG_DOCUMENT_ERR.
	 */
	public final Node createChildElement(Node parentNode, String nodename,
			String value) {
		if (parentNode == null || nodename == null
				|| nodename.trim().equalsIgnoreCase("")) {
			return null;

		}
		Node child = document.createElement(nodename);
		if (value != null)
			child.appendChild(this.document.createTextNode(value));
		parentNode.appendChild(child);
		return child;

	}

	/**
	 * Appends one element per key under the first node that xpath selects, re-evaluated for each
	 * key. Hashtable key order is unspecified, so the new siblings do not follow insertion order.
	 */
	public final void appendElements(String xpath, Hashtable boundObj) throws Exception {
		if (xpath == null || boundObj == null) {
			return;
		}
		Enumeration en = boundObj.keys();
		String value = "";
		while (en.hasMoreElements()) {
			String nodename = ((String) en.nextElement());
			if (((String) boundObj.get(nodename)) != null) {
				value = ((String) boundObj.get(nodename));
			}
			this.appendChildByXPath(xpath, nodename, value);
			// Reset so one key's value cannot carry over to the next.
			value = "";
		}

	}

	public final Node appendChildByXPath(String xpath, String nodename,
			String value) throws Exception {
		if (this.document == null || nodename == null
				|| nodename.trim().equalsIgnoreCase("")) {
			return null;

		}
		// Only the first node the path selects gets the child; no match gives null and nothing is
		// added.
		Node parentNode = XmlDocument.evaluateNode(xpath, this.document);
		if (parentNode == null) {
			return null;
		}
		return this.createChildElement(parentNode, nodename, value);
	}

	/**
	 * Removes only the first match. The match needs a parent node, so an attribute node, which has
	 * none, ends in the wrapped failure.
	 */
	public final boolean removeNode(String xpath) throws Exception {
		try {
			Node obj = this.findNode(xpath);
			if (obj == null) {
				return false;
			} else {
				Node parent = obj.getParentNode();
				parent.removeChild(obj);

				return true;
			}
		} catch (Exception e) {
			String stacktrace = LogUtil.stackTraceToString(e);

			throw new Exception(
					"Exception while removing element Error-" + e.getMessage()
							+ " stacktrace " + stacktrace);
		}

	}

	/**
	 * Each entry becomes an attribute, replacing one of the same name. A node that is not an
	 * Element fails the cast, which is wrapped like other failures.
	 */
	public static void setAttributes(Node on, Hashtable attrs) throws Exception {
		if (on == null || attrs == null) {
			return;
		}
		try {
			Enumeration en = attrs.keys();
			Element obj = (Element) on;
			if (obj == null) {
				return;
			}
			String value = "";
			while (en.hasMoreElements()) {
				String attrName = ((String) en.nextElement());
				if (((String) attrs.get(attrName)) != null) {
					value = ((String) attrs.get(attrName));
				}
				obj.setAttribute(attrName, value);
				value = "";
			}
		} catch (Exception e) {
			String stacktrace = LogUtil.stackTraceToString(e);

			throw new Exception("Exception while removing add attributes-"
					+ e.getMessage() + " stacktrace " + stacktrace);
		}
	}

}

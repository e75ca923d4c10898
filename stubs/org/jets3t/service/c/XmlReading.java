/*
 * Part of the stand-in for the renamed JetS3t API: reads the XML documents of the bucket
 * sub-resources that JetS3t 0.9.4 has no model for (tagging, CORS).
 */
package org.jets3t.service.c;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

final class XmlReading {

	private XmlReading() {
	}

	static Document parse(InputStream xml) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// the document comes from the server: no DOCTYPE, no external entities
		factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		factory.setExpandEntityReferences(false);
		try {
			return factory.newDocumentBuilder().parse(xml);
		} finally {
			xml.close();
		}
	}

	/** Text of the first child element with the name, or null. */
	static String text(Element parent, String name) {
		NodeList nodes = parent.getElementsByTagName(name);
		return nodes.getLength() == 0 ? null : nodes.item(0).getTextContent();
	}
}

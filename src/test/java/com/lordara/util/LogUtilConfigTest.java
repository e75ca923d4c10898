/*
 * Checks the XML settings round trip: LogUtil creates a file with defaults, reads and sets tag
 * values and keeps them through validation, and XmlDocument edits a parsed Document that
 * LogUtil.saveDocument writes back.
 */
package com.lordara.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.Document;

/**
 * The configuration file as the settings panels read and write it through LogUtil and XmlDocument.
 */
public class LogUtilConfigTest {

	private static File dir;

	@BeforeClass
	public static void logsInTempDir() throws Exception {
		dir = Files.createTempDirectory("lordara-config").toFile();
		System.setProperty("lordara.temp.home", dir.getAbsolutePath());
	}

	@Test
	public void newConfigIsReadWrittenAndKeptByValidation() throws Exception {
		String path = new File(dir, "config/LordaRa.xml").getAbsolutePath();
		LogUtil.createNewXml(path);
		// A new file holds PageSize 1000 by default, and an absent tag reads as null.
		assertEquals("1000", LogUtil.getXmlTagValue(path, "PageSize"));
		assertNull(LogUtil.getXmlTagValue(path, "NoSuchTag"));

		assertTrue(LogUtil.setXmlTagValue(path, "PageSize", "250"));
		// a missing tag is added under its parent, as the options panel saves
		assertTrue(LogUtil.setXmlTagValue(path, "root", "AutoRestore", "True", true));
		// Validation must leave the saved 250 and the added AutoRestore in place rather than
		// restore the defaults.
		LogUtil.validateXmlDefaults(path);
		assertEquals("250", LogUtil.getXmlTagValue(path, "PageSize"));
		assertEquals("True", LogUtil.getXmlTagValue(path, "AutoRestore"));
	}

	@Test
	public void elementAddedThroughXmlDocumentIsSaved() throws Exception {
		// A separate file keeps this test apart from the edits made to the config file.
		String path = new File(dir, "other.xml").getAbsolutePath();
		LogUtil.createNewXml(path);
		XmlDocument xml = new XmlDocument(new File(path));
		Document doc = xml.getDocument();
		xml.appendChildByXPath("root", "CheckedVersion", "2.0");
		XmlDocument.setNodeText(doc, xml.findNode("/root/PageSize"), "500");
		// The edits live only in the parsed Document until saveDocument writes them, and the file
		// is then parsed again.
		LogUtil.saveDocument(doc, path);
		XmlDocument saved = new XmlDocument(new File(path));
		assertEquals("2.0", saved.getNodeText(saved.findNode("/root/CheckedVersion")));
		assertEquals("500", LogUtil.getXmlTagValue(path, "PageSize"));
	}
}

package com.lordara.main;

import java.io.File;
import java.util.Hashtable;
import java.util.Locale;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import com.lordara.util.AppConfigBase;
import com.lordara.util.CipherMode;
import com.lordara.util.LogUtil;
import com.lordara.util.StringCipher;
import com.lordara.util.ViewController;
import com.lordara.util.XmlDocument;

/**
 * The saved AWS accounts of the program: the Authentication entries of the config file
 * (AppConfigBase.lordaRaConfigFile) that S3Authenticator.saveCredentials writes, one per nick name
 * (Akey, Skey, Time, Name, DontPromptUntil, Password, CommanderAKey, CommanderSKey), and the
 * cipher that encrypts the keys of queued items with a pass phrase.
 */
public final class AwsCredentials
{
	private ViewController logger = null;

	public AwsCredentials(ViewController logger)
	{
		this.logger = logger;
	}

	/**
	 * Encrypts or decrypts both keys with the pass phrase, through StringCipher. The result holds
	 * them under "Akey" and "Skey". A key that can not be decrypted with the pass phrase ends in
	 * an IllegalArgumentException.
	 */
	public final Hashtable<String, String> transformKeys(String accessKey, String secretKey, CipherMode mode, String passPhrase)
	{
		StringCipher cipher = new StringCipher(passPhrase);
		Hashtable<String, String> keys = new Hashtable<String, String>();
		if (mode == CipherMode.Encryption)
		{
			keys.put("Akey", cipher.encrypt(accessKey));
			keys.put("Skey", cipher.encrypt(secretKey));
			return keys;
		}
		try
		{
			keys.put("Akey", cipher.decrypt(accessKey));
			keys.put("Skey", cipher.decrypt(secretKey));
		}
		catch (Exception e)
		{
			throw new IllegalArgumentException("Unable to decrypt the keys: " + e.toString(), e);
		}
		return keys;
	}

	/**
	 * True when the config file holds an entry for the nick name, compared ignoring case.
	 */
	public final boolean hasCredential(String nick)
	{
		return findEntry(readConfig(), nick) != null;
	}

	/**
	 * The entry of the nick name as it is stored: the keys stay encrypted. Empty when the config
	 * file holds no entry for the nick.
	 */
	public final Hashtable readRawCredential(String nick)
	{
		Hashtable entry = new Hashtable();
		Element element = findEntry(readConfig(), nick);
		if (element != null)
		{
			collectValues(element, entry);
		}
		return entry;
	}

	/**
	 * The entry of the nick name with its keys decrypted by the pass phrase. The other values
	 * (Time, DontPromptUntil, Password, ...) come as stored. When the pass phrase does not open
	 * the keys, they are left out and the failure is logged. Null when there is no entry.
	 */
	public final Hashtable loadCredentials(String nick, String passPhrase)
	{
		Element element = findEntry(readConfig(), nick);
		if (element == null)
		{
			logger.setStatus("No saved credentials found for " + nick);
			return null;
		}
		Hashtable entry = new Hashtable();
		collectValues(element, entry);
		String akey = (String) entry.get("Akey");
		String skey = (String) entry.get("Skey");
		if (akey != null && skey != null)
		{
			entry.remove("Akey");
			entry.remove("Skey");
			try
			{
				Hashtable<String, String> keys = transformKeys(akey, skey, CipherMode.Decryption, passPhrase);
				entry.putAll(keys);
			}
			catch (IllegalArgumentException e)
			{
				logger.removeEntry("Unable to decrypt the saved credentials of " + nick + " Error- " + e.getMessage());
			}
		}
		return entry;
	}

	/**
	 * Removes every entry of the nick name from the config file and writes the file back.
	 */
	public final void removeCredential(String nick)
	{
		Document document = readConfig();
		if (document == null || nick == null)
		{
			return;
		}
		logger.setStatus("Removing saved credentials of " + nick);
		Element element;
		boolean removed = false;
		while ((element = findEntry(document, nick)) != null)
		{
			element.getParentNode().removeChild(element);
			removed = true;
		}
		if (!removed)
		{
			return;
		}
		try
		{
			LogUtil.saveDocument(document, AppConfigBase.lordaRaConfigFile);
			logger.setStatus("Saved credentials of " + nick + " have been removed");
		}
		catch (Exception e)
		{
			logger.removeEntry("Exception while removing saved credentials of " + nick + " Error- " + e.getMessage()
					+ " Stacktrace " + LogUtil.stackTraceToString(e));
		}
	}

	/**
	 * The parsed config file, or null when it is missing or can not be read.
	 */
	private Document readConfig()
	{
		File config = new File(AppConfigBase.lordaRaConfigFile);
		if (!config.exists() || config.length() == 0)
		{
			return null;
		}
		try
		{
			return new XmlDocument(config).getDocument();
		}
		catch (Exception e)
		{
			logger.removeEntry("Exception while reading saved credentials Error- " + e.getMessage()
					+ " Stacktrace " + LogUtil.stackTraceToString(e));
			return null;
		}
	}

	/**
	 * The first Authentication element whose Name matches the nick, ignoring case, as nick names
	 * are stored lowercased.
	 */
	private static Element findEntry(Document document, String nick)
	{
		if (document == null || nick == null)
		{
			return null;
		}
		String wanted = nick.trim().toLowerCase(Locale.ENGLISH);
		NodeList entries = document.getElementsByTagName("Authentication");
		for (int i = 0; i < entries.getLength(); i++)
		{
			Element entry = (Element) entries.item(i);
			Node name = entry.getElementsByTagName("Name").item(0);
			if (name != null && XmlDocument.getFirstText(document, name).trim().equalsIgnoreCase(wanted))
			{
				return entry;
			}
		}
		return null;
	}

	private static void collectValues(Element element, Hashtable entry)
	{
		NodeList children = element.getChildNodes();
		for (int i = 0; i < children.getLength(); i++)
		{
			Node child = children.item(i);
			if (child.getNodeType() == Node.ELEMENT_NODE)
			{
				entry.put(child.getNodeName(), XmlDocument.getFirstText(element.getOwnerDocument(), child).trim());
			}
		}
	}
}

/*
 * Keeps per-bucket defaults in an XML file named from the bucket, held in a BucketDefault folder
 * under the lordara.temp.home property. The defaults are access level, serialized ACLs, a
 * reduced-redundancy flag and optional metadata headers. saveBucketDefaults downloads the file
 * through CredentialsHelper, replaces the bucket's entry via QueueFileManager and uploads it
 * again. getBucketDefaultDetails downloads the file and reads it back. The instance methods log
 * through the ViewController and pass the service from setService to each remote step. The static
 * methods wrap AesCipher with SunJCE and need no instance state.
 */
package com.lordara.util;

import com.lordara.main.CredentialsHelper;
import com.lordara.main.MainController;
import com.lordara.main.QueuePanel;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.Hashtable;
import java.util.Vector;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;

import org.apache.commons.io.FileUtils;
import org.jets3t.service.c.x;
import org.jets3t.service.g_2;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXParseException;

public class MakeBucketDefault {

	private String bucketName = "";

	private AccessLevel accessLevel = AccessLevel.Private;

	private Hashtable metadata = null;

	/**
	 * deleteBucketDefaults and getBucketDefaultDetails overwrite this, so a later save on the same
	 * instance writes the file of the last name used.
	 */
	private String fileName = "";

	private File folder = null;

	private g_2 service = null;

	private QueueFileManager xmlWriter = null;

	private ViewController log = null;

	private String serializedAcls = null;

	private String reducedRedundancy = null;

	public MakeBucketDefault() {
		// This constructor leaves every field unset.
		this.bucketName = null;
		// These overwrite the field initializers, and log and folder also stay null here, although
		// every instance method logs through log.
		this.accessLevel = null;
		this.fileName = null;
	}

	/**
	 * Decrypts a ciphertext value.
	 * 
	 * @param userKey
	 *            User secret key.
	 * @param value
	 *            Ciphertext value to decrypt.
	 * @return Plaintext value.
	 * @throws UnsupportedEncodingException
	 * @throws java.security.InvalidAlgorithmParameterException
	 * @throws java.security.InvalidKeyException
	 * @throws javax.crypto.BadPaddingException
	 * @throws javax.crypto.IllegalBlockSizeException
	 */
	public static String decryptValue(final String userKey, final String value) throws UnsupportedEncodingException,
			java.security.InvalidAlgorithmParameterException, java.security.InvalidKeyException, BadPaddingException,
			IllegalBlockSizeException {
		// The same userKey yields the same 16 key bytes that encryptValue uses; the IV comes from
		// the parsed value.
		final CipherTextReader cipherTextReader = new CipherTextReader();
		final CipherData cipherData = cipherTextReader.parse(value);
		final AesCipher decipher = new AesCipher(userKey, "SunJCE");
		decipher.setIv(cipherData.iv);
		final String plaintext = decipher.decrypt(cipherData.data);
		return plaintext;
	}

	/**
	 * Reads the encrypted value from a file, decrypts it, and returns the
	 * plaintext.
	 * 
	 * @param userKey
	 *            User key.
	 * @param fileName
	 *            Full path to the file containing the ciphertext.
	 * @return Plaintext value.
	 * @throws UnsupportedEncodingException
	 * @throws java.security.InvalidAlgorithmParameterException
	 * @throws java.security.InvalidKeyException
	 * @throws javax.crypto.BadPaddingException
	 * @throws javax.crypto.IllegalBlockSizeException
	 */
	public static String decryptFromStore(final String userKey, final String fileName) throws UnsupportedEncodingException,
			java.security.InvalidAlgorithmParameterException, java.security.InvalidKeyException, BadPaddingException,
			IllegalBlockSizeException {
		final CipherTextReader ctr = new CipherTextReader();
		// filePath is set directly before read, which then supplies both the IV and the data.
		ctr.filePath = fileName;

		final CipherData cd = ctr.read();
		final AesCipher decipher = new AesCipher(userKey, "SunJCE");
		decipher.setIv(cd.iv);
		final String plaintext = decipher.decrypt(cd.data);
		return plaintext;
	}

	/**
	 * Encrypts the original value using the given userKey.
	 * 
	 * @param userKey
	 *            User key.
	 * @param originalValue
	 *            Value to encrypt.
	 * @return Encrypted value.
	 */
	public static String encryptValue(final String userKey, final String originalValue) {
		final byte[] inputBytes = originalValue.getBytes(Charset.forName("UTF-8"));
		final AesCipher cipher = new AesCipher(userKey, "SunJCE");
		// The result carries its provider-generated IV on the first line, so encrypting the same
		// value twice gives different text.
		final String s = cipher.encrypt(originalValue);
		return s;
	}

	public MakeBucketDefault(final ViewController paramController) {
		this.log = paramController;
		// log is assigned first because createDefaultFolder reports through it; bucketName and
		// fileName stay empty and accessLevel stays Private.
		this.createDefaultFolder();
		this.xmlWriter = new QueueFileManager();
	}

	public MakeBucketDefault(final String bucket, final AccessLevel accessLevel,
			final Hashtable metadata, final ViewController log, final String serializedACLs) {
		try {
			this.log = log;
			this.log.setStatus("Enter- Make Bucket Default");
			this.bucketName = bucket;
			// A null accessLevel keeps Private, and a null metadata leaves the field null.
			if (accessLevel != null) {
				this.accessLevel = accessLevel;
			}
			if (metadata != null) {
				this.metadata = metadata;
			}
			this.serializedAcls = serializedACLs;
			// For bucket "photos" this gives "bucketexplorerbucketdefaults_photos.xml".
			this.fileName = "bucketexplorerbucketdefaults_" + bucket + ".xml";
			this.createDefaultFolder();
			this.xmlWriter = new QueueFileManager();
			this.log.setStatus("Exit- Make Bucket Default");
		} catch (final Exception e) {
			final String stackTrace = LogUtil.stackTraceToString(e);
			log.removeEntry("MakeBucketDefault Class : Exception in make bucket default " + e.getMessage()
					+ "Stacktrace  " + stackTrace);
		}
	}

	public void setService(final g_2 service) {
		this.service = service;
	}

	public void setLog(final ViewController controller) {
		this.log = controller;
	}

	public void setReducedRedundancy(final String reducedRedundancy) {
		this.reducedRedundancy = reducedRedundancy;
	}

	private void createDefaultFolder() {
		this.log.setStatus("Enter- create bucket default folder");
		try {
			// If the property is unset, the parent is null and the folder resolves to
			// BucketDefault relative to the working directory.
			this.folder = new File(System.getProperty("lordara.temp.home"), "BucketDefault");
			// A new folder returns straight after mkdirs, skipping the exit status message.
			if (!this.folder.exists()) {
				try {
					this.folder.mkdirs();
					return;
				} catch (final Exception e) {
					this.log.setStatus("Exception caught while making directory " + e.getMessage());
					return;
				}
			}
			// A plain file at the folder path is deleted so the directory can take its place;
			// mkdirs on an existing directory does nothing.
			if (this.folder.isFile()) {
				FileUtils.forceDelete(this.folder);
			}

			try {
				this.folder.mkdirs();
			} catch (final Exception e) {
				this.log.setStatus("Exception caught while making directory " + e.getMessage());
			}

			this.log.setStatus("Exit- create bucket default folder");

		} catch (final IOException e) {
			final String stackTrace = LogUtil.stackTraceToString(e);
			this.log.removeEntry("MakeBucketDefault Class : Exception in createBucketDefaultFolder() "
					+ e.getMessage() + "Stacktrace  " + stackTrace);

		} catch (final RuntimeException e) {
			final String stackTrace = LogUtil.stackTraceToString(e);
			this.log.removeEntry("MakeBucketDefault Class : Exception in createBucketDefaultFolder() "
					+ e.getMessage() + "Stacktrace  " + stackTrace);
		}
	}

	public boolean saveBucketDefaults() {
		
		try {
			this.log.setStatus("Enter- make it default");

			// This is the same local path that addDefaultBucketToFile builds, so the downloaded
			// copy is the one edited and uploaded.
			final File downloadFile = new File(this.folder, this.fileName);
			final String downloadFilePath = downloadFile.getAbsolutePath();

			final CredentialsHelper helper = new CredentialsHelper();
			helper.setLogger(this.log);
			boolean bDownload = helper.downloadBucketDefault(this.bucketName, this.fileName, this.service,
					downloadFilePath);

			final String path = downloadFile.getAbsolutePath();
			// The path is recorded in the profiles list of whichever controller type log is; other
			// ViewController types record nothing.
			if (log instanceof QueuePanel) {
				((QueuePanel) this.log).currentBucket.profiles.add(path);
				log.setStatus("Adding MakeBucketDefault");
			} else if (log instanceof MainController) {
				((MainController) this.log).profiles.add(path);
			}

			// When the download left no local file, a new XML file is created so the entry lookup
			// below has a file to read.
			if (!downloadFile.exists()) {
				this.xmlWriter.setLog(this.log);
				this.xmlWriter.createXmlFile(downloadFile.getAbsolutePath());
			}

			final Hashtable details = new Hashtable();
			// A null ACL string becomes "" and a null flag becomes "false", and both replacements
			// stay in the fields.
			details.put("Default", this.accessLevel.name());
			if (this.serializedAcls == null) {
				this.serializedAcls = "";
			}

			details.put("SerializedACLs", this.serializedAcls);
			if (this.reducedRedundancy == null) {
				this.reducedRedundancy = "false";
			}

			details.put("ReducedRedundancyStorage", this.reducedRedundancy);
			// An existing entry for this bucket is removed first so the new entry does not sit
			// beside the old one; both branches then add it.
			final boolean bCheck = this.checkExistence(downloadFile, "Bucket", this.bucketName);
			if (bCheck == true) {
				this.removeDefault(this.bucketName, downloadFile, "Bucket");
				this.addDefaultBucketToFile(details, this.metadata);
			} else {
				this.addDefaultBucketToFile(details, this.metadata);
			}

			// The result is the upload's result; any exception before it is logged and yields
			// false.
			final boolean uploaded = helper.uploadBucketDefault(this.bucketName, this.fileName, this.service,
					downloadFilePath);
			this.log.setStatus("Exit- make it default");
			return uploaded;
		} catch (Exception e) {
			final String stackTrace = LogUtil.stackTraceToString(e);
			log.removeEntry("MakeBucketDefault Class : Exception in makeItDefault() " + e.getMessage() + "Stacktrace "
					+ stackTrace);
		}
		return false;
	}

	public String deleteBucketDefaults(final String name) {
		try {
			this.log.setStatus("Enter- delete default");
			this.fileName = "bucketexplorerbucketdefaults_" + name + ".xml";

			x bucket = new x(name);
			// The service receives a bucket object built from the name alone, plus the file name;
			// refresh runs only when that call returns normally.
			this.service.c(bucket, this.fileName);
			BucketDefaultCache.refresh();
			this.log.setStatus("Exit- delete default");
		} catch (final Exception e) {
			final String stackTrace = LogUtil.stackTraceToString(e);
			log.removeEntry("MakeBucketDefault Class : Exception in deleteDefault() " + e.getMessage() + "Stacktrace "
					+ stackTrace);

			// Callers get a message string either way, and only its wording tells failure from
			// success.
			return "'Remove Default' operation failed for this bucket.:-" + name;
		}
		return "'Remove Default' operation successfull for this bucket.:-" + name;
	}

	private void removeDefault(final String bucket, final File file, final String entry) {
		this.log.setStatus("Enter- remove default");

		try {
			this.xmlWriter.setLog(this.log);
			// Errors here are logged, not rethrown, so saveBucketDefaults still goes on to add the
			// new entry.
			this.xmlWriter.removeFromQueue(file, entry, bucket);
			this.log.setStatus("Exit- remove default");
		} catch (final Exception e) {
			final String stackTrace = LogUtil.stackTraceToString(e);
			this.log.removeEntry("MakeBucketDefault Class : Exception in removeDefault() " + e.getMessage()
					+ "Stacktrace " + stackTrace);
		}
	}

	private void addDefaultBucketToFile(final Hashtable details, final Hashtable headers) throws IOException {
		this.log.setStatus("Enter- add default bucket to file");

		try {
			this.xmlWriter.setLog(this.log);
			final File file = new File(this.folder, this.fileName);
			if (!file.exists()) {
				this.xmlWriter.createXmlFile(file.getAbsolutePath());
			}

			// The field decides, not the headers parameter: empty or null metadata writes no
			// headers.
			if (this.metadata != null && this.metadata.size() != 0) {
				this.xmlWriter.createQueue(details, headers, file, "Bucket", this.bucketName);
			} else {
				this.xmlWriter.createQueue(details, null, file, "Bucket", this.bucketName);
			}

			// The file is read back only to log it; an IOException from this read is not caught
			// here and reaches the caller.
			final String content = FileUtils.readFileToString(file);
			this.log.setStatus("Bucket default xml content are :- " + content);
			this.log.setStatus("Exit- add default bucket to file");

		} catch (final RuntimeException e) {
			final String stackTrace = LogUtil.stackTraceToString(e);
			this.log.removeEntry("MakeBucketDefault Class : Exception in addDefaultBucketToFile() " + e.getMessage()
					+ "Stacktrace " + stackTrace);
		}
	}

	public Hashtable getBucketDefaultDetails(final String name) {
		Hashtable hsDetails = null;
		try {
			this.log.setStatus("Enter- get bucket default details");
			this.fileName = "bucketexplorerbucketdefaults_" + name + ".xml";

			final File file = new File(this.folder, this.fileName);

			final CredentialsHelper helper = new CredentialsHelper();
			helper.setLogger(this.log);
			boolean bSaveLocal = helper.downloadBucketDefault(name, fileName, service, file.getAbsolutePath());
			this.log.setStatus("bSaveLocale" + bSaveLocal);
			// A failed download returns null before the local file is consulted, even if an older
			// local copy exists.
			if (!bSaveLocal) {
				log.setStatus("Unable to read bucket default: either the bucket default does not "
						+ "exist or the Bucket Default has not been downloaded on local");
				return null;
			}

			log.selectEntry("Successfully downloaded bucket default  : " + file);
			if (!file.exists()) {
				return hsDetails;
			}

			hsDetails = new Hashtable();
			final XmlDocument xmlReader = new XmlDocument(file);
			final String xpath = "/root/Bucket[@ID='" + name + "']";
			final NodeList nodes = xmlReader.selectNodesFromFile(file.getAbsolutePath(), xpath);
			if (nodes == null) {
				return hsDetails;
			}

			// Runs once per matching node but always reads item(0) and writes the same two keys,
			// so the result reflects the first match; no match leaves an empty table.
			for (int i = nodes.getLength(); i > 0;) {
				if (i == 0) {
					break;
				}

				final NodeList entryChildNodes = nodes.item(0).getChildNodes();
				final XmlDocument doc = new XmlDocument(file);
				Hashtable settings = doc.collectRootTagValues(entryChildNodes);
				final Node node = nodes.item(0);
				if (node.hasAttributes()) {
					// The XPath matched on ID, so the attribute is present here; it is stored as
					// Bucket-ID.
					final String ID = node.getAttributes().getNamedItem("ID").getNodeValue();
					settings.put("Bucket-ID", ID);
				}
				Vector customHeaders = doc.getChildValueMaps(entryChildNodes, "CustomHeaders");
				if (customHeaders == null) {
					customHeaders = new Vector();
				}

				Hashtable customHeader = new Hashtable();
				if (!customHeaders.isEmpty()) {
					// Only the first CustomHeaders map is kept; without one, an empty table is
					// stored.
					customHeader = (Hashtable) customHeaders.elementAt(0);
				}
				hsDetails.put("Details", settings);
				// Callers must read the headers under this exact spelling, CustomeHeaders.
				hsDetails.put("CustomeHeaders", customHeader);
				--i;
				this.log.setStatus("Exit- get bucket default details");
			}
		} catch (final SAXParseException e) {
			// An empty or truncated file produces this message and counts as no defaults,
			// returning null without logging.
			if (e.getMessage().equalsIgnoreCase("Premature end of file.")) {
				return null;
			}
			final String stackTrace = LogUtil.stackTraceToString(e);
			this.log.removeEntry("MakeBucketDefault Class : Exception in getBucketDefaultDetails() " + e.toString()
					+ "Stacktrace " + stackTrace);
			return null;
		} catch (final Exception e) {
			// Other failures are logged, and whatever was built is returned: null if hsDetails did
			// not exist yet, otherwise a possibly partial table.
			final String stackTrace = LogUtil.stackTraceToString(e);
			this.log.removeEntry("MakeBucketDefault Class : Exception in getBucketDefaultDetails() " + e.toString()
					+ "Stacktrace " + stackTrace);
		}

		if (hsDetails != null) {
			log.setStatus("hsDetails length" + hsDetails.size());
		} else {
			log.setStatus("hsDetails null");
		}

		return hsDetails;
	}

	private boolean checkExistence(final File file, final String item, final String key) {
		this.log.setStatus("Enter- Checking file existence");
		try {
			this.xmlWriter.setLog(this.log);
			this.log.setStatus("Exit- Checking file existence");
			// Any failure in the lookup counts as no entry, so saveBucketDefaults then adds the
			// entry without removing one first.
			return this.xmlWriter.isEntryExists(file, item, key);
		} catch (final Exception e) {
			final String stackTrace = LogUtil.stackTraceToString(e);
			log.removeEntry("MakeBucketDefault Class : Exception in isExist() " + e.getMessage() + "Stacktrace "
					+ stackTrace);
		}
		return false;
	}

}

package com.lordara.main;

import static com.lordara.main.ProgramFixture.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Hashtable;
import java.io.FileWriter;
import java.net.ServerSocket;
import java.util.Properties;
import java.util.concurrent.Callable;

import javax.mail.internet.MimeMessage;
import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.jets3t.service.Jets3tProperties;
import org.jets3t.service.S3Service;
import org.jets3t.service.impl.rest.httpclient.RestS3Service;
import org.jets3t.service.model.S3Object;
import org.jets3t.service.security.AWSCredentials;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import com.lordara.util.AppConfigBase;
import com.lordara.util.LogUtil;

/**
 * Mail reports of the commander run through the saved SMTP profiles, the address book, and the
 * search panel of the main window.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MailAndSearchTest {

	/**
	 * One program instance, started once in startProgram and shared by every test; it is never
	 * shut down here.
	 */
	private static ProgramFixture program;
	/**
	 * Receives the commander's report mails; stop stops it after the last test.
	 */
	private static GreenMail smtp;
	private static int smtpPort;

	@BeforeClass
	public static void startProgram() throws Exception {
		ProgramFixture.prepareHome();
		// the settings file's empty proxy port does not parse as a number
		File file = new File(ProgramFixture.home, "lordara.properties");
		Properties settings = new Properties();
		java.io.FileInputStream in = new java.io.FileInputStream(file);
		settings.load(in);
		in.close();
		// The value is written back to the same settings file, so the Jets3t properties built from
		// it here read a number.
		settings.setProperty("httpclient.proxy-port", "-1");
		java.io.FileOutputStream out = new java.io.FileOutputStream(file);
		settings.store(out, null);
		out.close();
		Jets3tProperties props = new Jets3tProperties();
		// The changed settings become the properties of the REST client that seeds the bucket
		// before the program starts.
		props.loadAndReplaceProperties(settings, "test");
		S3Service s3 = new RestS3Service(new AWSCredentials(ProgramFixture.ACCESS_KEY, ProgramFixture.SECRET_KEY), null, null, props);
		s3.getOrCreateBucket("mail-bucket");
		// Two keys under docs/ and one under img/ give the search test two folders at the top
		// level and two objects under the docs/ prefix.
		for (String key : new String[] { "docs/report-2024.txt", "docs/notes.txt", "img/photo.jpg" }) {
			// Each body is "data of " plus the key, so later tests can compute sizes and MD5
			// digests from the key alone.
			s3.putObject("mail-bucket", new S3Object(key, "data of " + key));
		}
		smtpPort = freePort();
		smtp = new GreenMail(new ServerSetup(smtpPort, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
		smtp.start();
		// The login and password match the from address and the password that saveProfile types
		// into every profile.
		smtp.setUser("sender@example.com", "sender@example.com", "secret");
		program = new ProgramFixture();
		program.start();
		ProgramFixture.press(ProgramFixture.awaitDialog("Bucket Explorer"), "OK");
		// The click is posted with invokeLater so this thread stays free to press the modal Save
		// Credentials dialog that the login raises.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				program.controller.accessKeyField.setText(ProgramFixture.ACCESS_KEY);
				program.controller.secretKeyField.setText(ProgramFixture.SECRET_KEY);
				program.controller.loginButton.doClick();
			}
		});
		// saved without password, the keys also become the commander's keys
		ProgramFixture.press(ProgramFixture.awaitDialog("Save Credentials"), "Save Without Password");
		// Setup is only complete once the bucket manager exists and the saved config file holds
		// the access key text.
		ProgramFixture.waitFor(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return program.controller.bucketManager != null
						&& new String(Files.readAllBytes(new File(AppConfigBase.lordaRaConfigFile).toPath())).contains("akidfixture");
			}
		});
	}

	@AfterClass
	public static void stop() {
		smtp.stop();
	}

	/**
	 * Binds port 0 so the system picks an unused port, then closes the socket. Nothing listens on
	 * the returned port afterwards, which is what the wrongport profile relies on.
	 */
	private static int freePort() throws Exception {
		ServerSocket s = new ServerSocket(0);
		int port = s.getLocalPort();
		s.close();
		return port;
	}

	/** Fills the open e-mail settings form and presses Save. */
	private static void saveProfile(final JDialog dialog, final String name, final Object port) throws Exception {
		ProgramFixture.onEdt(new Runnable() {
			public void run() {
				// name, server, from, password, to, cc, bcc, port: the form's order
				String[] values = { name, "127.0.0.1", "sender@example.com", "secret", "ops@example.com", "lead@example.com", "", String.valueOf(port) };
				// Values are matched to text fields by position, so this depends on the container
				// order of the fields in the form.
				java.util.List<JTextField> fields = ProgramFixture.all(dialog, JTextField.class);
				for (int i = 0; i < values.length; i++) {
					fields.get(i).setText(values[i]);
				}
				// Any combo box whose first item is "No" is set to "No".
				for (JComboBox box : ProgramFixture.all(dialog, JComboBox.class)) {
					if ("No".equals(box.getItemAt(0))) {
						box.setSelectedItem("No");
					}
				}
			}
		});
		// Save is clicked only after the event-thread task has filled the form.
		click(ProgramFixture.find(dialog, AbstractButton.class, "Save"));
	}

	static void waitGone(final JDialog d) throws Exception {
		ProgramFixture.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return !d.isShowing();
			}
		});
	}

	private static JDialog openEmailSettings() throws Exception {
		// Posted with invokeLater because the menu item opens a modal dialog; awaitDialog then
		// finds that dialog by its title.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				program.menuItem("Email Settings").doClick();
			}
		});
		return ProgramFixture.awaitDialog("Email Configuration");
	}

	/** A click on the bucket opens its listing. */
	private static void openBucket(final String name) throws Exception {
		ProgramFixture.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return row(program.controller.bucketTable, name) >= 0;
			}
		});
		// The row is clicked five pixels into its first cell at half the row height. Only press
		// and release are sent, and they are enough to open the bucket listing.
		ProgramFixture.onEdt(new Runnable() {
			public void run() {
				JTable table = program.controller.bucketTable;
				Rectangle r = table.getCellRect(row(table, name), 0, true);
				for (int id : new int[] { MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED }) {
					table.dispatchEvent(new MouseEvent(table, id, System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK,
							r.x + 5, r.y + r.height / 2, 1, false, MouseEvent.BUTTON1));
				}
			}
		});
		// The listing has switched once objectListing.bucketName equals the bucket name.
		ProgramFixture.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return name.equals(program.controller.objectListing.bucketName);
			}
		});
	}


	/** The showing dialog that holds a component of the type. */
	private static JDialog awaitDialogWith(final Class<? extends Component> type) throws Exception {
		// One-element array so the anonymous Callable can hand the dialog back to this method.
		final JDialog[] found = new JDialog[1];
		ProgramFixture.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				for (Window w : Window.getWindows()) {
					// When several showing dialogs hold the type, the last one in
					// Window.getWindows order is kept.
					if (w instanceof JDialog && w.isShowing() && !ProgramFixture.all(w, type).isEmpty()) {
						found[0] = (JDialog) w;
					}
				}
				return found[0] != null;
			}
		});
		return found[0];
	}

	private static void addEntry(JDialog book, final String name, final String email) throws Exception {
		click(ProgramFixture.find(book, AbstractButton.class, "Add"));
		// The entry form is found by its panel type, not by a dialog title.
		final JDialog entry = awaitDialogWith(UpdateAddressBookPanel.class);
		final UpdateAddressBookPanel form = ProgramFixture.all(entry, UpdateAddressBookPanel.class).get(0);
		ProgramFixture.onEdt(new Runnable() {
			public void run() {
				form.nameField.setText(name);
				form.emailField.setText(email);
			}
		});
		click(form.addButton);
		// Waiting for the entry dialog to close keeps the next addEntry call from finding this old
		// form again.
		waitGone(entry);
	}

	@Test
	public void addressBookSavesTwoEntriesFromTheAclWindow() throws Exception {
		openBucket("mail-bucket");
		AbstractButton acl = null;
		// The ACL button is found by its action command among all buttons of the content pane; if
		// none matches, acl stays null.
		for (AbstractButton b : ProgramFixture.all(program.controller.mainFrame.getContentPane(), AbstractButton.class)) {
			if ("Update Bucket's Access Control List...".equals(b.getActionCommand())) {
				acl = b;
			}
		}
		click(acl);
		JDialog aclDialog = ProgramFixture.awaitDialog("Set ACL");
		// The ACL dialog leads to the e-mail dialog, and its "..." button opens the address book.
		click(ProgramFixture.find(aclDialog, AbstractButton.class, "Add access by Email-ID/Canonical-ID"));
		JDialog email = ProgramFixture.awaitDialog("Enter Email Address/Canonical-ID");
		click(ProgramFixture.find(email, AbstractButton.class, "..."));
		final JDialog book = awaitDialogWith(AddressBookPanel.class);
		addEntry(book, "Ops", "ops@example.com");
		addEntry(book, "Lead", "lead@example.com");
		final AddressBookPanel panel = ProgramFixture.all(book, AddressBookPanel.class).get(0);
		ProgramFixture.onEdt(new Runnable() {
			public void run() {
				// Row index 1 is the second entry added, Lead, which the assertion below expects
				// in the e-mail field.
				panel.table.setRowSelectionInterval(1, 1);
			}
		});
		click(ProgramFixture.find(book, AbstractButton.class, "OK"));
		waitGone(book);
		// the chosen entry goes into the e-mail field, and both entries into the address book file
		assertEquals("lead@example.com", ProgramFixture.all(email, JTextField.class).get(0).getText());
		// The address book file loads as a Hashtable keyed by entry name, and each value is a
		// Hashtable holding an "email" key.
		Hashtable saved = LogUtil.loadAddressBook(AppConfigBase.addressBookFile);
		assertEquals(2, saved.size());
		assertEquals("ops@example.com", ((Hashtable) saved.get("Ops")).get("email"));
		assertEquals("lead@example.com", ((Hashtable) saved.get("Lead")).get("email"));
		// Both dialogs are cancelled so later tests start from the bare main window.
		ProgramFixture.press(email, "Cancel");
		ProgramFixture.press(aclDialog, "CANCEL");
		waitGone(aclDialog);
	}

	@Test
	public void emailSettingsRefuseANonNumericPort() throws Exception {
		final JDialog dialog = openEmailSettings();
		// "25x" fails the form's numeric port check, so a message box appears instead of a save.
		saveProfile(dialog, "typo", "25x");
		final JDialog message = ProgramFixture.awaitDialog("Message");
		assertEquals("Enter numeric port.", ProgramFixture.all(message, JOptionPane.class).get(0).getMessage());
		ProgramFixture.press(message, "OK");
		// The profile name must not appear in the config file, which shows that nothing was
		// written.
		assertTrue(!new String(Files.readAllBytes(new File(AppConfigBase.lordaRaConfigFile).toPath())).contains("typo"));
		ProgramFixture.onEdt(new Runnable() {
			public void run() {
				// The form stays open after the refusal, so it is disposed here.
				dialog.dispose();
			}
		});
	}

	@Test
	public void emailSettingsSaveANewNameAfterAnUpdateIsDeclined() throws Exception {
		final JDialog first = openEmailSettings();
		// The first save of "daily" closes the form; the second save of the same name asks whether
		// to update it.
		saveProfile(first, "daily", smtpPort);
		waitGone(first);
		final JDialog dialog = openEmailSettings();
		saveProfile(dialog, "daily", smtpPort);
		// Answering No leaves the second form open with its fields intact.
		ProgramFixture.press(ProgramFixture.awaitDialog("Update Configuration"), "No");
		// the user keeps the form and saves it under a new name
		saveProfile(dialog, "weekly", smtpPort);
		waitGone(dialog);
		// Runs an empty task through onEdt before the config file is read.
		ProgramFixture.onEdt(new Runnable() {
			public void run() {
			}
		});
		// Saved profiles appear in the config file as Name="..." attributes.
		assertTrue(new String(Files.readAllBytes(new File(AppConfigBase.lordaRaConfigFile).toPath())).contains("Name=\"weekly\""));
	}

	@Test
	public void commanderRunMailsItsReportThroughTheSavedProfiles() throws Exception {
		JDialog dialog = openEmailSettings();
		// "Reports" points at the live SMTP port; "wrongport" gets a fresh free port where nothing
		// listens.
		saveProfile(dialog, "Reports", smtpPort);
		waitGone(dialog);
		saveProfile(openEmailSettings(), "wrongport", freePort());
		// There is no waitGone for the second form, so the test instead waits until the profile
		// reaches the config file.
		ProgramFixture.waitFor(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return new String(Files.readAllBytes(new File(AppConfigBase.lordaRaConfigFile).toPath())).contains("wrongport");
			}
		});
		// a command-line run with one upload; the report goes out when it ends
		File upload = new File(ProgramFixture.home, "mailed.txt");
		FileWriter w = new FileWriter(upload);
		w.write("mailed");
		w.close();
		File jobs = new File(ProgramFixture.home, "jobs.xml");
		w = new FileWriter(jobs);
		// One Upload job that puts the file into mail-bucket with Overwrite true; Debug is off and
		// the Download and CopyBucket sections are empty.
		w.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?><root><Debug>off</Debug><Upload><UploadContents><Bucket>mail-bucket</Bucket>"
				+ "<Overwrite>true</Overwrite><FileList><FilePath>" + upload.getPath() + "</FilePath></FileList></UploadContents></Upload><Download/><CopyBucket/></root>");
		w.close();
		// the command-line start: the run writes its messages to the console
		PrintStream console = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Autoflush makes every println reach the buffer, which is read after the run.
		System.setOut(new PrintStream(printed, true));
		try {
			// A second controller, separate from the window's, performs the command-line run; the
			// test reads the mail results right after startApplication returns.
			MainController commander = new MainController();
			commander.embedded = true;
			commander.startApplication(new String[] { jobs.getPath() });
		} finally {
			System.setOut(console);
		}
		String messages = printed.toString();
		MimeMessage[] mails = smtp.getReceivedMessages();
		// Only the Reports profile can connect. Its single report has two recipients, to and cc,
		// which is consistent with the two received messages.
		assertEquals(2, mails.length);
		assertEquals("[ops@example.com, lead@example.com]", Arrays.toString(mails[0].getAllRecipients()));
		assertTrue(mails[0].getSubject().startsWith("Bucket Commander Report on "));
		// the body holds the run's result
		String body = String.valueOf(mails[0].getContent());
		assertTrue(body, body.contains("Upload to mail-bucket: 1 item(s).") && body.contains("Upload:-") && body.contains("Success:1"));
		// The success line prints the profile name in lower case, "reports", although it was saved
		// as "Reports".
		assertTrue(messages.contains("Mail has been sent successfully for Profile :reports"));
		// the profile with a port nothing listens on
		assertTrue(messages.contains("Unable to connect. Check parameters for your given email profile."));
		assertTrue(messages.contains("Mail not sent for Profile : wrongport"));
	}

	@Test
	public void bucketSearchListsFoldersByDelimiterAndObjectsByPrefix() throws Exception {
		openBucket("mail-bucket");
		// with a delimiter the search shows the folders at that level, not the objects in them
		searchFor(program.controller.aquaPanel.searchByPrefixDelimiterItem, "", "/");
		ProgramFixture.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return row(program.controller.objectTable, "img") >= 0;
			}
		});
		assertTrue(row(program.controller.objectTable, "docs") >= 0);
		assertEquals(-1, row(program.controller.objectTable, "photo.jpg"));
		// With a null delimiter setText leaves the plain text field empty, so only the docs/
		// prefix filters the keys.
		searchFor(program.controller.aquaPanel.searchByPrefixItem, "docs/", null);
		ProgramFixture.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return row(program.controller.objectTable, "report-2024.txt") >= 0;
			}
		});
		assertTrue(row(program.controller.objectTable, "notes.txt") >= 0);
		assertEquals(-1, row(program.controller.objectTable, "img"));
	}

	/** Opens the search dialog through the menu item, fills it and presses Search. */
	private static void searchFor(final AbstractButton item, final String prefix, final String delimiter) throws Exception {
		// a search still running would first be offered to be stopped
		ProgramFixture.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Polls until the listing's event listener reports no running task named "Search".
				return !program.controller.objectListing.eventListener.isTaskRunning("Search");
			}
		});
		click(item);
		final JDialog search = ProgramFixture.awaitDialog("Search");
		ProgramFixture.onEdt(new Runnable() {
			public void run() {
				for (JTextField field : ProgramFixture.all(search, JTextField.class)) {
					// Each PrefixedTextField gets its own prefix followed by the given prefix, and
					// every other text field gets the delimiter. This relies on the dialog holding
					// only those two kinds of field.
					field.setText(field instanceof PrefixedTextField ? ((PrefixedTextField) field).prefix + prefix : delimiter);
				}
			}
		});
		ProgramFixture.press(search, "Search");
		waitGone(search);
	}

	@Test
	public void bucketListingIndexFindsTheListedObjectsByKey() throws Exception {
		openBucket("mail-bucket");
		// a transfer queue indexes the bucket's listing the same way before it runs (QueuePanel.createWorker)
		TrashFolderLister lister = new TrashFolderLister(program.controller.objectListing.getS3Service());
		lister.setLogger(program.controller);
		RemoteIndexHandler index = new RemoteIndexHandler(program.controller);
		// The whole bucket is listed into the index, with null and an empty string as the middle
		// arguments.
		lister.listObjects("mail-bucket", null, "", index);
		assertTrue(index.hasObject("docs/report-2024.txt"));
		// The size is the body length: "data of " (8) plus "img/photo.jpg" (13) gives 21.
		assertEquals("data of img/photo.jpg".length(), index.getSize("img/photo.jpg"));
		// For a single PUT the ETag is the hex MD5 of the body, so it is derived from "data of
		// docs/notes.txt".
		assertEquals(org.jets3t.service.utils.ServiceUtils.toHex(java.security.MessageDigest.getInstance("MD5").digest("data of docs/notes.txt".getBytes("UTF-8"))),
				index.getEtag("docs/notes.txt"));
		// the index finds a whole key only, not a part of it
		assertTrue(!index.hasObject("notes.txt") && !index.hasObject("docs/"));
	}

	/** The row whose cells hold the text, or -1. */
	static int row(JTable table, String text) {
		// Scans every cell of every row and returns the first row in which any cell's trimmed
		// String.valueOf equals the text; a null cell reads as "null".
		for (int i = 0; i < table.getRowCount(); i++) {
			for (int c = 0; c < table.getColumnCount(); c++) {
				if (text.equals(String.valueOf(table.getValueAt(i, c)).trim())) {
					return i;
				}
			}
		}
		return -1;
	}
}

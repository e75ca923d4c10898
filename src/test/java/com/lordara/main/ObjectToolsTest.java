/*
 * Runs the whole program once against the local S3 service that ProgramFixture starts, and tests
 * its object tools through the same menus, tool bar buttons, dialogs and panel fields a user
 * reaches. The start logs in and fills one bucket with two small objects. Most tests then act on
 * that bucket. Clicks go through ProgramFixture.click, which queues them on the event thread so
 * that a modal dialog cannot block the test. Results are awaited by polling the written files, the
 * service's stored objects, option-pane messages or the entries of the status combo. Every test
 * shares the one program, so settings, saved credentials and bookmarks written by one test stay
 * for the tests after it.
 */
package com.lordara.main;

import static com.lordara.main.ProgramFixture.all;
import static com.lordara.main.ProgramFixture.awaitDialog;
import static com.lordara.main.ProgramFixture.dialog;
import static com.lordara.main.ProgramFixture.find;
import static com.lordara.main.ProgramFixture.onEdt;
import static com.lordara.main.ProgramFixture.waitFor;
import static com.lordara.main.ProgramFixture.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.util.Base64;
import java.util.Date;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.jdesktop.swingx.JXHyperlink;
import org.jets3t.service.model.S3Object;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import com.lordara.util.AppConfigBase;
import com.lordara.util.LogUtil;
import com.sun.net.httpserver.HttpServer;

/**
 * Object tools against the S3 stand-in: URLs, export to CSV, counts and sizes, settings and help.
 */
public class ObjectToolsTest {

	/**
	 * Started once in startProgram and shared by every test; no test restarts it, so each test has
	 * to leave the program usable, which closeAll helps with by disposing dialogs.
	 */
	private static ProgramFixture program;
	private static final String BUCKET = "tools-bucket";

	@BeforeClass
	public static void startProgram() throws Exception {
		ProgramFixture.prepareHome();
		// the preferences take the bundled active throttle line for "on"; "off" is the commented line
		File file = new File(ProgramFixture.home, "lordara.properties");
		// The file is read and written back as ISO-8859-1, the encoding Properties.store wrote it
		// in, so all other bytes stay as they were. Only a key that starts a line after a newline
		// is matched, so a key on the very first line would stay active.
		Files.write(file.toPath(), new String(Files.readAllBytes(file.toPath()), "ISO-8859-1")
				.replace("\nhttpclient.read-throttle=", "\n#httpclient.read-throttle=").getBytes("ISO-8859-1"));
		// The properties edit above must be finished before the program starts, as it reads the
		// file during its start.
		program = new ProgramFixture();
		program.start();
		// answers the start's "no account saved yet" note and the login's offer to save the keys
		new Thread(() -> {
			try {
				// Polls until the save-credentials dialog shows, pressing OK on the account note
				// each time it is seen. A timeout's AssertionError is swallowed, so a missing
				// dialog does not fail the class.
				waitFor(() -> {
					JDialog save = dialog("Save Credentials");
					JDialog note = dialog("Bucket Explorer");
					if (note != null && button(note, "How to create a new Amazon S3 account") != null) {
						click(button(note, "OK"));
					}
					if (save != null) {
						click(button(save, "Don't Save"));
					}
					return save != null;
				});
			} catch (Exception e) {
			}
		}).start();
		// logIn itself also answers the save dialog, so whichever of the two sees it first presses
		// Don't Save.
		program.logIn();
		program.controller.getService().c(BUCKET, null);
		// The two objects hold 5 and 6 bytes, so the bucket totals 11 bytes; the CSV and
		// storage-calculator tests check exactly these numbers.
		program.controller.getService().putObject(BUCKET, new S3Object("docs/a.txt", "alpha"));
		program.controller.getService().putObject(BUCKET, new S3Object("docs/b.txt", "bravo!"));
		// Refreshes so that the bucket table lists the bucket created just above; select() waits
		// for that row.
		command("Refresh Bucket Listing");
	}

	/**
	 * Disposes every showing dialog after each test; tests also call it between steps so that a
	 * dialog title searched next cannot match a leftover one.
	 */
	@After
	public void closeAll() throws Exception {
		for (Window w : Window.getWindows()) {
			if (w instanceof JDialog && w.isShowing()) {
				onEdt(w::dispose);
			}
		}
	}

	/**
	 * The export writes one row per object with only the name and size columns chosen, sizes in
	 * bytes.
	 */
	@Test
	public void bucketListingIsExportedToCsv() throws Exception {
		select(BUCKET);
		command("Export To CSV Bucket");
		ExportCsvPanel panel = panel("Export To CSV", ExportCsvPanel.class);
		File csv = new File(ProgramFixture.home, "list.csv");
		panel.saveToField.setText(csv.getPath());
		// The two clicks tick the name and size columns, which gives the expected header
		// "ObjectName,Size".
		click(button(panel, "File Name"));
		click(button(panel, "File Size"));
		click(panel.exportButton);
		// Waits for the last object's name, since the file can exist before all rows are written.
		waitFor(() -> csv.exists() && new String(Files.readAllBytes(csv.toPath())).contains("b.txt"));
		// Carriage returns are removed so the check holds whichever line ending the export uses.
		assertEquals("ObjectName,Size\ndocs/a.txt,5\ndocs/b.txt,6\n", new String(Files.readAllBytes(csv.toPath())).replace("\r", ""));
	}

	@Test
	public void exportWithoutPathIsRefused() throws Exception {
		select(BUCKET);
		command("Export To CSV Bucket");
		click(panel("Export To CSV", ExportCsvPanel.class).exportButton);
		// With the save path left empty the export stops at a message pane instead of writing a
		// file.
		awaitPane("Select path to Export");
	}

	/**
	 * A signed URL is fetched once while valid, then regenerated with an expiry in the past and
	 * must be refused.
	 */
	@Test
	public void signedUrlIsServedUntilItExpires() throws Exception {
		UrlGeneratorPanel urls = toolsUrls();
		onEdt(() -> {
			urls.domainComboBox.setSelectedItem(BUCKET + ".s3.amazonaws.com");
			urls.signedUrlButton.doClick();
		});
		// Waits for a path-style URL, the bucket appearing as "/tools-bucket/" in the path, the
		// form the local service serves.
		String url = generated(urls, u -> u.contains("/" + BUCKET + "/"));
		assertEquals("alpha", new String(new URL(url).openStream().readAllBytes()));
		// Sets the expiry 120000 ms, two minutes, before now.
		onEdt(() -> urls.datePicker.setDate(new Date(System.currentTimeMillis() - 120000)));
		// Expires is in epoch seconds, so it is compared with the clock divided by 1000: a clock
		// of 1700000000500 ms gives 1700000000, and any Expires below that has passed.
		generated(urls, u -> Long.parseLong(u.replaceAll(".*Expires=(\\d+).*", "$1")) < System.currentTimeMillis() / 1000);
		try {
			new URL(urls.panels[0].signedLink.getActionCommand()).openStream();
			fail("expired URL served");
		} catch (IOException e) {
			// HttpURLConnection reports an error status as an IOException whose message carries
			// the code, so the 403 refusal is found in the message text.
			assertTrue(e.getMessage(), e.getMessage().contains("403"));
		}
	}

	/**
	 * Two objects of 5 and 6 bytes give a count of 2 and a size of 11 bytes; the listings made for
	 * this also count as GET requests.
	 */
	@Test
	public void bucketIsCountedMeasuredAndItsRequestsCounted() throws Exception {
		select(BUCKET);
		command("Bucket Count");
		assertTrue(awaitPane("Bucket " + BUCKET + " holds").contains("holds 2 object(s)"));
		closeAll();
		click(program.menuItem("Storage Calculator"));
		StorageCalculatorPanel calc = panel("Storage Calculator", StorageCalculatorPanel.class);
		onEdt(() -> calc.bucketCombo.setSelectedItem(BUCKET));
		click(button(calc, "Calculate"));
		// the count shows each file as it is listed, the size once the folder is summed
		waitFor(() -> "2".equals(calc.filesValue.getText()) && !calc.sizeValue.getText().startsWith("0."));
		// 5 + 6 = 11 bytes, shown with two decimals and the byte unit; the wait above skips the
		// "0." text that shows before the folder is summed.
		assertEquals("11.00 B", calc.sizeValue.getText());
		closeAll();
		click(program.menuItem("Request Statistics"));
		// the listings above are GET requests in the live row of today's table
		JTable today = all(awaitDialog("Request Statistics"), JTable.class).get(0);
		// At least 2, as the refresh and the calculator's listing each make a GET; earlier tests
		// may add more.
		assertTrue((Long) today.getValueAt(0, today.getColumnModel().getColumnIndex("GET")) >= 2);
	}

	@Test
	public void comparerFindsTheChangedFileAndSyncsIt() throws Exception {
		// The local folder holds a.txt equal to the bucket's copy and b.txt with other content
		// than the bucket's "bravo".
		File local = new File(ProgramFixture.home, "cmp/docs");
		local.mkdirs();
		Files.write(new File(local, "a.txt").toPath(), "alpha".getBytes());
		Files.write(new File(local, "b.txt").toPath(), "bravo, changed".getBytes());
		program.controller.getService().c("compare-bucket", null);
		program.controller.getService().putObject("compare-bucket", new S3Object("docs/a.txt", "alpha"));
		program.controller.getService().putObject("compare-bucket", new S3Object("docs/b.txt", "bravo"));
		// Also saves the "comparer" account, which the right source choice below selects.
		ComparerPanel cmp = comparer();
		onEdt(() -> cmp.leftSourceCombo.setSelectedItem("Local File System"));
		// "LOCAL" marks the left side as switched to the file system; the second condition waits
		// for its listing to end.
		waitFor(() -> "LOCAL".equals(cmp.leftBucketName) && !cmp.taskTracker.isTaskRunning("Listing"));
		onEdt(() -> cmp.rightSourceCombo.setSelectedItem("comparer"));
		waitFor(() -> row(cmp.rightTable, "compare-bucket") >= 0 && !cmp.taskTracker.isTaskRunning("Listing"));
		// the folder the Browse chooser would return and the bucket path, then the refresh
		onEdt(() -> {
			// Typed straight into the path fields; the right path is written as bucket, colon,
			// folder.
			cmp.leftPathField.setText(local.getPath());
			cmp.rightPathField.setText("compare-bucket:docs");
			cmp.refreshButton.doClick();
		});
		// Both tables must list b.txt, and no listing may still run, before comparing.
		waitFor(() -> row(cmp.rightTable, "b.txt") >= 0 && row(cmp.leftTable, "b.txt") >= 0 && !cmp.taskTracker.isTaskRunning("Listing"));
		onEdt(() -> {
			cmp.bucketComboBox.setSelectedItem("Name and Hash");
			cmp.compareButton2.doClick();
			cmp.downloadButton.doClick();
		});
		// The result table is read with the left table's row index, so its rows follow the left
		// listing's order; a non-null status for b.txt means the comparison reached that row.
		waitFor(() -> cmp.resultTable.getModel().getValueAt(row(cmp.leftTable, "b.txt"), 1) != null);
		// Same name and equal content give "Same"; b.txt's differing content gives "NotSame".
		assertEquals("Same", cmp.resultTable.getModel().getValueAt(row(cmp.leftTable, "a.txt"), 1));
		assertEquals("NotSame", cmp.resultTable.getModel().getValueAt(row(cmp.leftTable, "b.txt"), 1));
		// the comparer's messages go to its message box, not into the "Compare As" choice
		assertEquals("Name and Hash", cmp.bucketComboBox.getSelectedItem());
		// the changed file is uploaded from the left side to the bucket
		onEdt(() -> {
			// Selects only b.txt, so the upload sends that one file.
			cmp.leftTable.setRowSelectionInterval(row(cmp.leftTable, "b.txt"), row(cmp.leftTable, "b.txt"));
			cmp.uploadLeftButton.doClick();
		});
		JDialog overwrite = awaitDialog("Bucket Explorer Overwrite");
		assertTrue(pane("Do you want to overwrite existing") != null);
		click(button(overwrite, "Overwrite"));
		// Polls the bucket's stored object until it holds the local file's content.
		waitFor(() -> "bravo, changed".equals(new String(program.controller.getService().getObject("compare-bucket", "docs/b.txt")
				.getDataInputStream().readAllBytes())));
		// The comparer is its own frame, which closeAll does not dispose, so it is closed here.
		onEdt(() -> SwingUtilities.getWindowAncestor(cmp).dispose());
	}

	@Test
	public void queueSettingIsSavedAndReadBack() throws Exception {
		AdvancedSettingsPanel settings = openPreferences();
		// The new thread count is typed into the queue settings field before Save.
		settings.queueSettings.threadsField.setText("7");
		click(save(settings));
		// The confirmation arrives as a status entry, counted by count().
		waitFor(() -> count("Preferences setting have been set.") > 0);
		// openPreferences closes the old dialog and opens a fresh one, so the field is filled from
		// the saved setting.
		assertEquals("7", openPreferences().queueSettings.threadsField.getText());
	}

	/**
	 * A thread count that is not an integer is refused with a message pane.
	 */
	@Test
	public void threadCountThatIsNoNumberIsRefused() throws Exception {
		AdvancedSettingsPanel settings = openPreferences();
		settings.queueSettings.threadsField.setText("many");
		click(save(settings));
		awaitPane("Enter valid Integer number to set Maximum number of Threads.");
	}

	@Test
	public void mimeTypeIsAddedSavedAndReadBack() throws Exception {
		click(program.menuItem("MIME Types"));
		click(button(awaitDialog("Mime Types"), "Add"));
		// The program keeps the editor on the bucket panel, which lets the test type into it
		// directly.
		MimeTypeEditorPanel editor = program.controller.bucketPanel.mimeTypeEditor;
		awaitDialog("Add MimeType");
		editor.extensionField.setText("lordx");
		editor.mimeTypeField.setText("application/x-lordx");
		click(button(dialog("Add MimeType"), "OK"));
		// Waits until OK has put the new extension into the editor's map.
		waitFor(() -> "application/x-lordx".equals(editor.getMimeTypes().get("lordx")));
		click(button(dialog("Mime Types"), "Save"));
		waitFor(() -> count("All the mime types have been saved") > 0);
		click(program.menuItem("MIME Types"));
		awaitDialog("Mime Types");
		// Waits for a new editor instance, so the value below comes from the saved types and not
		// from the first editor.
		waitFor(() -> program.controller.bucketPanel.mimeTypeEditor != editor);
		assertEquals("application/x-lordx", program.controller.bucketPanel.mimeTypeEditor.getMimeTypes().get("lordx"));
	}

	@Test
	public void helpPageGoesToTheBrowserAndVersionCheckReportsTheVersion() throws Exception {
		click(program.menuItem("Online Documentation"));
		assertTrue(awaitPane("Please open this address yourself").contains("http"));
		closeAll();
		// Counts the version entries already in the status list, so only a new one passes the
		// wait.
		int before = count("Version : ");
		// the update server cannot be reached: the version of this build is reported
		click(program.menuItem("Check Latest Version"));
		// With no update server reachable, a new "Version : " status entry is the only sign the
		// check ran.
		waitFor(() -> count("Version : ") > before);
	}

	@Test
	public void urlsOfTheBareS3HostKeepTheBucket() throws Exception {
		UrlGeneratorPanel urls = toolsUrls();
		onEdt(() -> urls.domainComboBox.setSelectedItem("s3.amazonaws.com"));
		// With the bare host chosen, the default URL still carries the bucket, as the first label
		// of the host.
		String host = "http://" + BUCKET + ".s3.amazonaws.com/docs/a.txt";
		assertEquals(host, toolsLink(urls, "Default Url", "defaultLink"));
		assertEquals(host + "?torrent", toolsLink(urls, "Torrent Url", "torrentLink"));
		// The virtual-host form uses the bucket name itself as the host.
		assertEquals("http://" + BUCKET + "/docs/a.txt", toolsLink(urls, "Virtual Host Url", "virtualHostLink"));
		// the stand-in serves the signed URL only with the bucket in it; the ticked row's URL is copied
		String signed = toolsLink(urls, "Signed Url", "signedLink");
		assertEquals("alpha", new String(new URL(signed).openStream().readAllBytes()));
		onEdt(() -> {
			urls.panels[0].selectCheckBox.doClick();
			button(urls, "Copy URL(s)").doClick();
		});
		// The clipboard text is trimmed to drop surrounding whitespace such as a trailing line
		// break.
		String copied = Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor).toString().trim();
		// Only the part before "&Expires=" is compared, so the expiry value itself need not match.
		assertTrue(copied, copied.startsWith(signed.substring(0, signed.indexOf("&Expires="))));
	}

	@Test
	public void bookmarkIsAddedWithOneClickAndSaved() throws Exception {
		MainController c = program.controller;
		selectObject("a.txt");
		// The path field shows the folder of the selected object; the button must be enabled
		// before the event is sent.
		waitFor(() -> "docs".equals(c.pathField.getText().trim()) && c.cancelButton.isEnabled());
		// the bookmark button of the path bar acts on the mouse release
		onEdt(() -> c.cancelButton.dispatchEvent(new MouseEvent(c.cancelButton, MouseEvent.MOUSE_RELEASED,
				System.currentTimeMillis(), 0, 3, 3, 1, false, MouseEvent.BUTTON1)));
		// The tooltip changing to "Remove Bookmark" shows the folder is now bookmarked.
		waitFor(() -> "Remove Bookmark".equals(c.cancelButton.getToolTipText()));
		// the down key in the path field lists the bookmarks; choosing one opens and saves them
		onEdt(() -> c.pathField.dispatchEvent(new KeyEvent(c.pathField, KeyEvent.KEY_RELEASED,
				System.currentTimeMillis(), 0, KeyEvent.VK_DOWN, KeyEvent.CHAR_UNDEFINED)));
		// The popup item named "docs" is the bookmark just added.
		click(find(c.bookmarkPopup, JMenuItem.class, "docs"));
		File saved = new File(AppConfigBase.bookmarksFile);
		// Waits until the bookmarks file holds the folder's path element.
		waitFor(() -> saved.exists() && new String(Files.readAllBytes(saved.toPath())).contains("<Path>docs</Path>"));
	}

	@Test
	public void tipOfTheDayShowsTheTipsAndSavesItsStartUpChoice() throws Exception {
		// the tips host the program names is served here, through the JVM's http proxy setting
		HttpServer tips = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// The JVM's http.proxyHost makes every plain-HTTP request, whatever its host, reach this
		// server, with the full URL as the request target; getPath keeps only its path, such as
		// "/2".
		tips.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			// The list request gets the tip URLs as Base64-encoded XML; every other path gets a
			// tip whose title is "Tip" and that path.
			byte[] body = (path.endsWith("gettips.aspx") ? Base64.getEncoder().encodeToString(("<Tips><TipsURL>http://"
					+ "www.tips.example/1</TipsURL><TipsURL>http://www.tips.example/2</TipsURL></Tips>").getBytes())
					: "<Tip Title=\"Tip " + path + "\"><Description>d</Description></Tip>").getBytes();
			// The body length is sent as the content length before the body is written.
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		tips.start();
		// Port 0 made the operating system pick a free port, read back here for the proxy setting.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(tips.getAddress().getPort()));
		try {
			click(program.menuItem("Tip of the Day"));
			JDialog dialog = awaitDialog("Tip of the Day");
			// The first tip shown is the one at "/2".
			waitFor(() -> all(dialog, JLabel.class).stream().anyMatch(l -> "<HTML><P>Tip /2</P></Html>".equals(l.getText())));
			click(button(dialog, "Next Tip"));
			waitFor(() -> all(dialog, JLabel.class).stream().anyMatch(l -> "<HTML><P>Tip /1</P></Html>".equals(l.getText())));
			// Unticking makes Close store the start-up choice in the program's configuration file.
			onEdt(() -> button(dialog, "Show Tips on StartUp").setSelected(false));
			click(button(dialog, "Close"));
			// The stored value is read back from the XML tag until it becomes "false".
			waitFor(() -> "false".equals(LogUtil.getXmlTagValue(AppConfigBase.lordaRaConfigFile, "ShowTipOnStartUp")));
		} finally {
			// Clears the proxy host so later HTTP requests go direct again.
			System.clearProperty("http.proxyHost");
			tips.stop(0);
		}
	}

	/**
	 * Moves "Logging" off the bucket tool bar and checks the tool bar and a reopened customizer
	 * both keep it off.
	 */
	@Test
	public void itemTakenOffTheBucketToolBarStaysOff() throws Exception {
		click(program.menuItem("Customize Bucket Tool Bar"));
		CustomizeToolbarPanel custom = panel("Customize Toolbar", CustomizeToolbarPanel.class);
		onEdt(() -> custom.selectedList.setSelectedValue("Logging", false));
		// Every button with this tooltip is clicked; each one moves the selected "Logging" entry.
		for (AbstractButton b : all(custom, AbstractButton.class)) {
			if ("Move Right To Left".equals(b.getToolTipText())) {
				click(b);
			}
		}
		waitFor(() -> custom.remainingModel.contains("Logging"));
		click(button(custom, "OK"));
		// The Refresh check makes sure the tool bar was rebuilt and not merely emptied.
		waitFor(() -> button(program.controller.aquaPanel.bucketToolBar, "Logging") == null
				&& button(program.controller.aquaPanel.bucketToolBar, "Refresh") != null);
		click(program.menuItem("Customize Bucket Tool Bar"));
		// Waits for a new customizer panel, so the list below is filled from the saved setting.
		waitFor(() -> dialog("Customize Toolbar") != null && find(dialog("Customize Toolbar"), CustomizeToolbarPanel.class, null) != custom);
		assertEquals("[Logging]", panel("Customize Toolbar", CustomizeToolbarPanel.class).remainingModel.toString());
	}

	// ------------------------------------------------------------------ helpers

	/** Generates (when no run is going, as one going ignores the click) until the signed URL fits. */
	static String generated(UrlGeneratorPanel urls, Predicate<String> fits) throws Exception {
		// Each poll clicks Generate only while no run is going, then checks the first row's signed
		// link.
		waitFor(() -> {
			if (!urls.displayPanel.isTaskRunning("generate")) {
				onEdt(urls.generateUrlButton::doClick);
			}
			return urls.panels != null && urls.panels[0] != null && urls.panels[0].signedLink.isVisible()
					&& fits.test(urls.panels[0].signedLink.getActionCommand());
		});
		return urls.panels[0].signedLink.getActionCommand();
	}

	/**
	 * Counts the entries of the status combo bucketCombo2 that start with the text; a test counts
	 * before and after an action to see a new message.
	 */
	static int count(String status) {
		int n = 0;
		for (int i = 0; i < program.controller.bucketCombo2.getItemCount(); i++) {
			n += String.valueOf(program.controller.bucketCombo2.getItemAt(i)).startsWith(status) ? 1 : 0;
		}
		return n;
	}

	/**
	 * The preferences' own Save, outside any tab; a Save inside a JTabbedPane is skipped.
	 */
	static AbstractButton save(AdvancedSettingsPanel settings) {
		for (AbstractButton b : all(settings, AbstractButton.class)) {
			if ("Save".equals(b.getText()) && SwingUtilities.getAncestorOfClass(JTabbedPane.class, b) == null) {
				return b;
			}
		}
		return null;
	}

	/**
	 * Closes open dialogs first, so panel() finds the new preferences dialog and not an old one of
	 * the same title.
	 */
	AdvancedSettingsPanel openPreferences() throws Exception {
		closeAll();
		click(program.menuItem("Preferences"));
		return panel("Advance Setting", AdvancedSettingsPanel.class);
	}

	/** Opens the bucket and its docs folder with the mouse and selects the object's row. */
	static void selectObject(String name) throws Exception {
		// Opening is skipped when the object already shows in the table.
		JTable objects = program.controller.objectTable;
		if (row(objects, name) < 0) {
			select(BUCKET);
			// A single click on the bucket row loads its listing; the wait below checks the
			// listing is of this bucket and shows the docs folder.
			mouse(program.controller.bucketTable, row(program.controller.bucketTable, BUCKET), 1);
			waitFor(() -> BUCKET.equals(program.controller.objectListing.bucketName) && row(objects, "docs") >= 0);
			// Two as the click count makes the events a double-click, which opens the folder.
			mouse(objects, row(objects, "docs"), 2);
		}
		waitFor(() -> row(objects, name) >= 0);
		onEdt(() -> objects.setRowSelectionInterval(row(objects, name), row(objects, name)));
	}

	/**
	 * Sends press, release and click in that order to column 0 of the row, 5 px in from its left
	 * edge and at half its height.
	 */
	static void mouse(JTable table, int row, int clicks) throws Exception {
		onEdt(() -> {
			java.awt.Rectangle r = table.getCellRect(row, 0, true);
			for (int id : new int[] { MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED }) {
				table.dispatchEvent(new MouseEvent(table, id, System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK,
						r.x + 5, r.y + r.height / 2, clicks, false, MouseEvent.BUTTON1));
			}
		});
	}

	/** The message of a showing option pane that holds the text, or null. */
	static String pane(String text) {
		// Searches the option panes in every showing dialog; the message is compared as text.
		for (Window w : Window.getWindows()) {
			if (w instanceof JDialog && w.isShowing()) {
				for (JOptionPane p : all((JDialog) w, JOptionPane.class)) {
					if (String.valueOf(p.getMessage()).contains(text)) {
						return String.valueOf(p.getMessage());
					}
				}
			}
		}
		return null;
	}

	/**
	 * Looks the pane up again after the wait, returning its full message.
	 */
	static String awaitPane(String text) throws Exception {
		waitFor(() -> pane(text) != null);
		return pane(text);
	}

	/** The first row with a cell that holds the text (the bucket table: that equals it), or -1. */
	static int row(JTable table, String name) {
		// In the bucket table only the first column is read and the cell must equal the name;
		// other tables match any cell that contains it, so "a.txt" would also find "data.txt".
		boolean buckets = table == program.controller.bucketTable;
		for (int i = 0; i < table.getRowCount(); i++) {
			for (int c = 0; c < (buckets ? 1 : table.getColumnCount()); c++) {
				String cell = String.valueOf(table.getValueAt(i, c)).trim();
				if (buckets ? cell.equals(name) : cell.contains(name)) {
					return i;
				}
			}
		}
		return -1;
	}

	/**
	 * Finding the row and selecting it run in one event-thread task, so the index cannot go stale
	 * between them; the array carries the row out of the lambda.
	 */
	static void select(String bucket) throws Exception {
		JTable buckets = program.controller.bucketTable;
		waitFor(() -> {
			int[] r = { -1 };
			onEdt(() -> {
				r[0] = row(buckets, bucket);
				if (r[0] >= 0) {
					buckets.setRowSelectionInterval(r[0], r[0]);
				}
			});
			return r[0] >= 0;
		});
	}

	/** Clicks the item or button of the tool bar menus with the action command. */
	static void command(String actionCommand) throws Exception {
		// Reads every button-typed field declared by ToolBarMenuManager from aquaPanel and clicks
		// the first whose action command matches; none matching is an AssertionError.
		for (Field f : ToolBarMenuManager.class.getDeclaredFields()) {
			if (AbstractButton.class.isAssignableFrom(f.getType())) {
				f.setAccessible(true);
				AbstractButton b = (AbstractButton) f.get(program.controller.aquaPanel);
				if (b != null && actionCommand.equals(b.getActionCommand())) {
					click(b);
					return;
				}
			}
		}
		throw new AssertionError("no item " + actionCommand);
	}

	static AbstractButton button(java.awt.Container in, String text) {
		return find(in, AbstractButton.class, text);
	}


	/**
	 * Waits for the dialog, then for the component inside it, as a dialog can show before its
	 * content is added.
	 */
	static <T extends Component> T panel(String title, Class<T> type) throws Exception {
		JDialog d = awaitDialog(title);
		waitFor(() -> find(d, type, null) != null);
		return find(d, type, null);
	}

	/** Saves the logged-in keys as the account "comparer" (the comparer offers saved accounts) and opens the comparer. */
	static ComparerPanel comparer() throws Exception {
		// The three text fields of the add dialog are taken in order as account name, access key
		// and secret key.
		click(program.menuItem("Manage Credentials"));
		click(button(awaitDialog("Edit Credentials"), "Add"));
		JDialog add = awaitDialog("Add Credential");
		java.util.List<javax.swing.JTextField> fields = all(add, javax.swing.JTextField.class);
		onEdt(() -> {
			fields.get(0).setText("comparer");
			fields.get(1).setText(ProgramFixture.ACCESS_KEY);
			fields.get(2).setText(ProgramFixture.SECRET_KEY);
		});
		click(button(add, "OK"));
		// Each wait lets the dialog close, so the next lookup does not find it again.
		waitFor(() -> dialog("Add Credential") == null);
		click(button(dialog("Edit Credentials"), "Save"));
		waitFor(() -> dialog("Edit Credentials") == null);
		select(BUCKET);
		command("Comparer");
		ComparerPanel[] found = { null };
		waitFor(() -> {
			for (Frame f : Frame.getFrames()) {
				found[0] = f.isShowing() && "Comparer".equals(f.getTitle()) ? find(f, ComparerPanel.class, null) : found[0];
			}
			// Waits until the right source list holds more than two entries, as the test later
			// picks the saved account from it.
			return found[0] != null && found[0].rightSourceCombo.getItemCount() > 2;
		});
		return found[0];
	}

	// ------------------------------------------------------------------ tools helpers

	/** The URL generator of a.txt, opened with the tool bar button once a listing enables it again. */
	static UrlGeneratorPanel toolsUrls() throws Exception {
		// The web-URL button acts on the selected object and is enabled again once a listing
		// finishes.
		selectObject("a.txt");
		waitFor(() -> program.controller.aquaPanel.webUrlButton.isEnabled());
		click(program.controller.aquaPanel.webUrlButton);
		UrlGeneratorPanel urls = panel("Generate web Urls", UrlGeneratorPanel.class);
		// the domain list is filled in the background; its last step selects the first domain
		waitFor(() -> urls.copyAllBottomButton.getToolTipText() != null);
		return urls;
	}

	/** Picks the URL form (again while no run is going) until a finished run shows its link in the first row. */
	static String toolsLink(UrlGeneratorPanel urls, String form, String link) throws Exception {
		// The link is read by field name from UrlPanel, so one helper serves every URL form.
		AbstractButton button = button(urls, form);
		Field field = UrlPanel.class.getDeclaredField(link);
		waitFor(() -> {
			// While a run is going a click would be ignored, so the poll only waits.
			if (urls.displayPanel.isTaskRunning("generate")) {
				return false;
			}
			JXHyperlink shown = urls.panels == null || urls.panels[0] == null ? null : (JXHyperlink) field.get(urls.panels[0]);
			if (shown != null && shown.isVisible() && shown.getActionCommand().startsWith("http")) {
				return true;
			}
			// Clicks the form's button again if its link is not shown yet.
			onEdt(button::doClick);
			return false;
		});
		return ((JXHyperlink) field.get(urls.panels[0])).getActionCommand();
	}

	@Test
	public void countDialogOfTheComparisonReportsItsClosing() throws Exception {
		// The panel is built alone, without the comparer window.
		ComparisonPanel result = new ComparisonPanel(new String[] { "filename" }, new String[] { "hash" }, "filename");
		result.setLogger(program.controller);
		result.setTree(new javax.swing.JTree());
		javax.swing.JComboBox<String> messages = new javax.swing.JComboBox<String>();
		Field box = ComparisonPanel.class.getDeclaredField("messageBox");
		box.setAccessible(true);
		// The private message box is swapped for a combo the test keeps, so the message can be
		// read from it.
		box.set(result, messages);
		javax.swing.JFrame host = new javax.swing.JFrame("count host");
		onEdt(() -> {
			result.countButton = new javax.swing.JButton("Count");
			result.countButton.addActionListener(new CompareCountListener(result));
			host.add(result.countButton);
		});
		click(result.countButton);
		JDialog count = awaitDialog("Comparer");
		Object[] shown = { null };
		// the title bar's close: the closing itself is reported, before the dialog's closed event
		onEdt(() -> {
			// The closing event is dispatched and the message read in the same event-thread task,
			// so no later event can change the selection first.
			count.dispatchEvent(new java.awt.event.WindowEvent(count, java.awt.event.WindowEvent.WINDOW_CLOSING));
			shown[0] = messages.getSelectedItem();
		});
		onEdt(host::dispose);
		assertEquals("Comparison count window has been closed", shown[0]);
	}

	/** Today's request total takes this month's uncounted sessions up to today, none of another month or year on the same day number. */
	@Test
	public void todaysRequestTotalMergesOnlyThisMonthsSessions() throws Exception {
		// Starts from no statistics file, so only the four sessions below are in it.
		String path = AppConfigBase.configPrefix + "RequestStatistics.count";
		new File(path).delete();
		// the GET count of each session, by its start
		String[][] sessions = { { "2024-04-20T09:00:00", "7" }, { "2023-05-20T09:00:00", "20" }, { "2024-05-10T09:00:00", "3" }, { "2024-05-20T09:00:00", "1" } };
		// Each session is appended as a "Daily" record; its count is kept in elapsedTime, and its
		// timestamp is one hour after its start.
		for (String[] session : sessions) {
			RequestStatistics daily = new RequestStatistics();
			daily.type = "Daily";
			daily.source = session[0];
			daily.timestamp = session[0].replace("T09", "T10");
			daily.elapsedTime = Long.parseLong(session[1]);
			RequestStatistics.appendRecord(path, daily);
		}
		// Today is given as a fixed time, so the result does not depend on the clock.
		new RequestCounterPanel(program.controller).calculateTodayCost("2024-05-20T12:00:00");
		java.util.Vector day = new RequestStatistics(program.controller).loadByType(path, "Day");
		new File(path).delete();
		assertEquals(1, day.size());
		// The two sessions of today's month, on an earlier day and on today, give 3 + 1 = 4; the
		// one of the month before (7) and the one of the year before on the same month and day
		// (20) stay out.
		assertEquals(4, ((RequestStatistics) day.get(0)).elapsedTime);
	}
}

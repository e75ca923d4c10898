/*
 * Tests the commander feature against a local S3 endpoint, in two groups. startProgram seeds
 * buckets, starts the program and saves credentials so the Bucket Commander menu can act. The
 * dialog tests drive Swing dialogs through ProgramFixture helpers and reopen the commander dialog
 * to read back what was saved. The run tests write XML job files with CommanderConfig, run them
 * through an embedded MainController and check the captured console and the buckets. All tests
 * share the static program, S3 client, work directory and bucket contents, and they run in name
 * order.
 */
package com.lordara.main;

import static com.lordara.main.ProgramFixture.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Container;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.apache.commons.io.IOUtils;
import org.jets3t.service.Jets3tProperties;
import org.jets3t.service.impl.rest.httpclient.RestS3Service;
import org.jets3t.service.model.S3Object;
import org.jets3t.service.security.AWSCredentials;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import com.lordara.commander.CommanderConfig;

/**
 * The commander jobs: its configuration edited from the main window (Tools, Bucket Commander) and
 * the command-line run of that file, started as Launcher continues after the licence check.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class CommanderJobsTest {

	/**
	 * Started once for the whole class; every dialog test and every config writer uses its
	 * controller.
	 */
	private static ProgramFixture program;
	/**
	 * JetS3t client pointed at the local endpoint, used only to seed buckets and read results
	 * back.
	 */
	private static RestS3Service s3;
	/**
	 * Temporary directory holding local files, download targets and the generated job files.
	 */
	private static File work;

	@BeforeClass
	public static void startProgram() throws Exception {
		// Must come before the settings file is read, since the next lines edit the file it puts
		// in place.
		ProgramFixture.prepareHome();
		// JetS3t cannot read the empty proxy port of the bundled settings.
		File settings = new File(ProgramFixture.home, "lordara.properties");
		// Appends the proxy-port line to the end of the existing settings.
		write(settings, new String(Files.readAllBytes(settings.toPath()), "ISO-8859-1") + "httpclient.proxy-port=-1\n");
		// Plain HTTP to localhost on the fixture's port, with path-style bucket names, so no
		// bucket needs its own host name.
		Jets3tProperties props = new Jets3tProperties();
		props.setProperty("s3service.s3-endpoint", "localhost");
		props.setProperty("s3service.s3-endpoint-http-port", String.valueOf(ProgramFixture.aws.getPort()));
		props.setProperty("s3service.https-only", "false");
		props.setProperty("s3service.disable-dns-buckets", "true");
		s3 = new RestS3Service(new AWSCredentials(ProgramFixture.ACCESS_KEY, ProgramFixture.SECRET_KEY), "test", null, props);
		// Four buckets: upload target, download source, and two copy targets that differ only in
		// their Overwrite setting.
		s3.createBucket("cmd-up");
		s3.createBucket("cmd-down");
		s3.createBucket("cmd-copy");
		s3.createBucket("cmd-keep");
		// The object the download and copy jobs fetch.
		s3.putObject("cmd-down", new S3Object("report.txt", "downloaded text"));
		work = Files.createTempDirectory("commander-job").toFile();
		program = new ProgramFixture();
		program.start();
		// Saving the account without a password also stores the commander keys.
		program.controller.accessKeyField.setText(ProgramFixture.ACCESS_KEY);
		program.controller.secretKeyField.setText(ProgramFixture.SECRET_KEY);
		click(program.controller.loginButton);
		ProgramFixture.press(ProgramFixture.awaitDialog("Save Credentials"), "Save Without Password");
		// The bucket manager appears only once login has finished, so tests must not open menus
		// before this.
		ProgramFixture.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return program.controller.bucketManager != null;
			}
		});
	}

	@Test
	public void dialogRefusesACopyIntoItsSourceBucket() throws Exception {
		JDialog commander = openCommanderDialog();
		JTable copies = table(commander, "Destination Bucket");
		// Taken before the attempt so the refusal can be checked as an unchanged row count.
		int rows = copies.getRowCount();
		// The Add buttons come upload, download, copy, so index 2 opens the copy dialog.
		click(buttons(commander, "Add").get(2));
		JDialog copy = ProgramFixture.awaitDialog("Copy Bucket");
		select(copy, "cmd-down");
		// The second combo is the destination; giving it the same bucket as the source should
		// trigger the refusal.
		ProgramFixture.all(copy, JComboBox.class).get(1).setSelectedItem("cmd-down");
		click(ProgramFixture.find(copy, AbstractButton.class, "Ok"));
		// The message pane may belong to any showing window, so every window is searched for the
		// exact text.
		ProgramFixture.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				for (java.awt.Window w : java.awt.Window.getWindows()) {
					for (JOptionPane pane : w.isShowing() ? ProgramFixture.all(w, JOptionPane.class) : new Vector<JOptionPane>()) {
						if ("Source and Destination buckets must be different.".equals(pane.getMessage())) {
							return true;
						}
					}
				}
				return false;
			}
		});
		ProgramFixture.closeOptionPanes();
		// Same count means the refused copy never reached the copy table.
		assertEquals(rows, copies.getRowCount());
		// The copy dialog stays open after the refusal and must be cancelled before the commander
		// dialog.
		ProgramFixture.press(copy, "Cancel");
		ProgramFixture.press(commander, "Cancel");
		waitGone(commander);
	}

	@Test
	public void dialogSavesUploadAndDownloadJobs() throws Exception {
		File local = write(new File(work, "up.txt"), "uploaded text");
		JDialog commander = openCommanderDialog();
		List<AbstractButton> adds = buttons(commander, "Add");
		click(adds.get(0));
		JDialog upload = ProgramFixture.awaitDialog("Upload Operation");
		select(upload, "cmd-up");
		click(ProgramFixture.find(upload, AbstractButton.class, "Add Files"));
		// The chooser is modal, so it is found by polling the windows rather than returned by the
		// click.
		final JFileChooser chooser = awaitChooser();
		final File chosen = local;
		// Selection and approval run on the event thread, as Swing components require.
		ProgramFixture.onEdt(new Runnable() {
			public void run() {
				chooser.setSelectedFile(chosen);
				chooser.approveSelection();
			}
		});
		// Waits until the chosen file shows as the upload's only row before confirming.
		awaitRows(upload, 1);
		ProgramFixture.press(upload, "OK");
		click(adds.get(1));
		JDialog download = ProgramFixture.awaitDialog("Download Operation");
		select(download, "cmd-down");
		ProgramFixture.find(download, JCheckBox.class, "Overwrite").setSelected(true);
		// The first text field holds the download's destination folder.
		ProgramFixture.all(download, JTextField.class).get(0).setText(work.getPath());
		click(ProgramFixture.find(download, AbstractButton.class, "Add Object"));
		JDialog object = ProgramFixture.awaitDialog("Enter File Path");
		ProgramFixture.all(object, JTextField.class).get(0).setText("report.txt");
		ProgramFixture.press(object, "OK");
		ProgramFixture.press(download, "OK");
		click(adds.get(2));
		JDialog copy = ProgramFixture.awaitDialog("Copy Bucket");
		select(copy, "cmd-down");
		ProgramFixture.all(copy, JComboBox.class).get(1).setSelectedItem("cmd-copy");
		ProgramFixture.find(copy, JCheckBox.class, "Overwrite").setSelected(true);
		ProgramFixture.find(copy, AbstractButton.class, "Compare Name and Hash").setSelected(true);
		ProgramFixture.press(copy, "Ok");
		// Save writes the jobs; the dialog is then reopened so the checks read what was stored,
		// not what was typed.
		ProgramFixture.press(commander, "Save");
		waitGone(commander);

		commander = openCommanderDialog();
		JTable uploads = table(commander, "File List");
		assertEquals("cmd-up", uploads.getValueAt(0, 0));
		assertTrue(String.valueOf(uploads.getValueAt(0, 2)).contains(local.getPath()));
		JTable downloads = table(commander, "DestinationFolderPath");
		assertEquals("cmd-down", downloads.getValueAt(0, 0));
		// Flags come back as the strings "true" and "false", not as booleans.
		assertEquals("true", downloads.getValueAt(0, 1));
		assertEquals(work.getPath(), downloads.getValueAt(0, 2));
		assertTrue(String.valueOf(downloads.getValueAt(0, 5)).contains("report.txt"));
		JTable copies = table(commander, "Destination Bucket");
		// Exactly one row, since the refused copy of the earlier test added none.
		assertEquals(1, copies.getRowCount());
		assertEquals("cmd-down", copies.getValueAt(0, 0));
		assertEquals("cmd-copy", copies.getValueAt(0, 1));
		assertEquals("true", copies.getValueAt(0, 2));
		assertEquals("false", copies.getValueAt(0, 3));
		ProgramFixture.press(commander, "Cancel");
		waitGone(commander);
	}

	@Test
	public void dialogRemovesTheSelectedObjectOfASortedDownload() throws Exception {
		JDialog commander = openCommanderDialog();
		click(buttons(commander, "Add").get(1));
		JDialog download = ProgramFixture.awaitDialog("Download Operation");
		select(download, "cmd-down");
		for (String key : new String[] { "b.txt", "a.txt" }) {
			click(ProgramFixture.find(download, AbstractButton.class, "Add Object"));
			JDialog object = ProgramFixture.awaitDialog("Enter File Path");
			ProgramFixture.all(object, JTextField.class).get(0).setText(key);
			ProgramFixture.press(object, "OK");
		}
		awaitRows(download, 2);
		// sorted by name, the first row shown is a.txt, the second one added
		final JTable objects = ProgramFixture.all(download, JTable.class).get(0);
		ProgramFixture.onEdt(new Runnable() {
			public void run() {
				// Sorting column 0 ascending puts a.txt in view row 0, although it is model row 1.
				objects.getRowSorter().toggleSortOrder(0);
				objects.setRowSelectionInterval(0, 0);
			}
		});
		// If removal used the view index as a model index, model row 0 (b.txt) would be deleted;
		// b.txt surviving shows the index is converted.
		ProgramFixture.press(download, "Remove Object");
		awaitRows(download, 1);
		assertEquals("b.txt", objects.getValueAt(0, 0));
		ProgramFixture.press(download, "Cancel");
		ProgramFixture.press(commander, "Cancel");
		waitGone(commander);
	}

	@Test
	public void runUploadsDownloadsAndCopiesTheJobsOfTheFile() throws Exception {
		File local = write(new File(work, "run-up.txt"), "run upload");
		File target = new File(work, "run-down");
		target.mkdirs();
		// Download job keys as CommanderConfig writes them; each object row is a key followed by
		// its type, File or Folder.
		Hashtable<String, Object> download = new Hashtable<String, Object>();
		download.put("Bucket", "cmd-down");
		download.put("DestinationFolderPath", target.getPath());
		download.put("Overwrite", "true");
		Vector<String> object = new Vector<String>();
		object.add("report.txt");
		object.add("File");
		Vector<Vector<String>> objects = new Vector<Vector<String>>();
		objects.add(object);
		// With Ignore Root Folder, each folder's contents land in the destination itself.
		for (String folder : new String[] { "docs", "pics" }) {
			Vector<String> entry = new Vector<String>();
			entry.add(folder);
			entry.add("Folder");
			objects.add(entry);
		}
		download.put("ObjectList", objects);
		// The upload puts run-up.txt into cmd-up under the virtual folder "in".
		File config = config("run.xml", "cmd-up", local, download);
		// The bucket copies: a stale copy is replaced where the job says Overwrite, else kept.
		s3.putObject("cmd-down", new S3Object("docs/copied.txt", "copied text"));
		s3.putObject("cmd-down", new S3Object("pics/photo.txt", "photo text"));
		s3.putObject("cmd-copy", new S3Object("report.txt", "old"));
		s3.putObject("cmd-keep", new S3Object("report.txt", "old"));
		// Both copy jobs read cmd-down; cmd-copy overwrites the stale report.txt while cmd-keep
		// does not.
		copyJob(config, "cmd-copy", "true");
		copyJob(config, "cmd-keep", "false");
		// Ignore Root Folder leaves a bucket copy whole: the bucket is the copy's root.
		String xml = new String(Files.readAllBytes(config.toPath()), "UTF-8");
		// The flag is spliced in as raw XML just before the closing root tag.
		write(config, xml.replace("</root>", "<IgnoreRootFolderInQueueOperation>true</IgnoreRootFolderInQueueOperation></root>"));
		String console = runCommander(config);
		assertTrue(console, console.contains("all jobs have finished"));
		// The upload key is the virtual folder plus the file name.
		assertEquals("run upload", text("cmd-up", "in/run-up.txt"));
		assertEquals("downloaded text", new String(Files.readAllBytes(new File(target, "report.txt").toPath()), "UTF-8"));
		// docs/copied.txt arrives as target/copied.txt, with its folder prefix dropped.
		assertEquals("copied text", new String(Files.readAllBytes(new File(target, "copied.txt").toPath()), "UTF-8"));
		assertEquals("photo text", new String(Files.readAllBytes(new File(target, "photo.txt").toPath()), "UTF-8"));
		assertEquals("downloaded text", text("cmd-copy", "report.txt"));
		assertEquals("copied text", text("cmd-copy", "docs/copied.txt"));
		// With Overwrite false the existing object keeps its old text, though new keys such as
		// docs/copied.txt are still copied.
		assertEquals("old", text("cmd-keep", "report.txt"));
		assertEquals("copied text", text("cmd-keep", "docs/copied.txt"));
	}

	@Test
	public void runReportsAJobWithoutBucket() throws Exception {
		// A null bucket leaves out the Bucket key, so the upload job lacks it.
		String console = runCommander(config("nobucket.xml", null, write(new File(work, "lost.txt"), "x"), null));
		assertTrue(console, console.contains("the configuration holds no job to run"));
	}

	/**
	 * Timeout of 150 seconds bounds the retries against a bucket that does not exist.
	 */
	@Test(timeout = 150000)
	public void runRetriesAFailingJobUntilItsReport() throws Exception {
		File folder = new File(work, "retried");
		folder.mkdirs();
		write(new File(folder, "c.txt"), "c");
		// write returns the File, whose path goes into one comma-separated list: two files and a
		// folder holding c.txt.
		String files = write(new File(work, "a.txt"), "a") + "," + write(new File(work, "b.txt"), "b") + "," + folder;
		// The File only wraps the list string, which config stores unchanged as the FileList.
		String console = runCommander(config("retry.xml", "no-such-bucket", new File(files), null));
		assertTrue(console, console.contains("Retrying the queue : 1"));
		// The run counts four files, and all four fail because the bucket is missing.
		assertTrue(console, console.contains("Actual File Count:4") && console.contains("Failed:4"));
		assertTrue(console, console.contains("all jobs have finished"));
	}

	/** A commander file written by the program's own writer: one upload job, and a download job. */
	private static File config(String name, String bucket, File upload, Hashtable<String, Object> download) {
		// Written into work, so each test's job file sits beside its data.
		File file = new File(work, name);
		CommanderConfig writer = new CommanderConfig();
		writer.setLogger(program.controller);
		Hashtable<String, Object> job = new Hashtable<String, Object>();
		// Leaving the key out is how the missing-bucket case is built.
		if (bucket != null) {
			job.put("Bucket", bucket);
		}
		job.put("Overwrite", "true");
		job.put("FileList", upload.getPath());
		job.put("ParentVirtualFolderPath", "in");
		// The two trailing arguments name the job's element and its contents element.
		writer.writeConfig(job, file, "Upload", "UploadContents");
		if (download != null) {
			// The download job is written into the same file as the upload.
			writer.writeConfig(download, file, "Download", "DownloadContents");
		}
		return file;
	}

	/** Adds a copy job of cmd-down, as the commander dialog saves one, to the file. */
	private static void copyJob(File config, String target, String overwrite) {
		// The source is always cmd-down; only the destination and Overwrite vary between calls.
		Hashtable<String, Object> copy = new Hashtable<String, Object>();
		copy.put("SourceBucket", "cmd-down");
		copy.put("DestinationBucket", target);
		copy.put("Overwrite", overwrite);
		copy.put("CompareNameAndSize", "true");
		CommanderConfig writer = new CommanderConfig();
		writer.setLogger(program.controller);
		writer.writeConfig(copy, config, "CopyBucket", "Copy");
	}

	private static String text(String bucket, String key) throws Exception {
		// Reads the whole object body as UTF-8 text for comparison.
		return IOUtils.toString(s3.getObject(bucket, key).getDataInputStream(), "UTF-8");
	}

	/** Continues as Launcher does after the licence check, embedded so that the run does not exit. */
	private static String runCommander(File config) {
		// System.out is swapped out so the commander's console messages can be searched by the
		// tests.
		PrintStream console = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true));
		try {
			MainController commander = new MainController();
			commander.embedded = true;
			// The config path is passed as the only argument, as on a command line.
			commander.updateUi(new String[] { config.getPath() });
		} finally {
			// Restored in finally so a failing run does not leave later output captured.
			System.setOut(console);
		}
		// Echoes the captured output to the real console so it still shows in the test log.
		console.print(out);
		return out.toString();
	}

	private static JDialog openCommanderDialog() throws Exception {
		// Relies on the login in startProgram, which enables the menu entry.
		click(program.menuItem("Bucket Commander"));
		return ProgramFixture.awaitDialog("Bucket Commander Operations");
	}


	private static List<AbstractButton> buttons(Container in, String text) {
		List<AbstractButton> found = ProgramFixture.all(in, AbstractButton.class);
		// Walks backwards so removing an entry does not shift the ones still to be checked; the
		// kept buttons stay in the order all returned them.
		for (int i = found.size() - 1; i >= 0; i--) {
			if (!text.equals(found.get(i).getText())) {
				found.remove(i);
			}
		}
		return found;
	}

	/** The table with a column of the name. */
	private static JTable table(Container in, String column) {
		// Matches on model column names, so sorting or column order in the view does not matter.
		for (JTable t : ProgramFixture.all(in, JTable.class)) {
			for (int i = 0; i < t.getModel().getColumnCount(); i++) {
				if (column.equals(t.getModel().getColumnName(i))) {
					return t;
				}
			}
		}
		// Fails the test when no table has that column.
		throw new AssertionError("no table with " + column);
	}

	private static void select(Container in, final String bucket) throws Exception {
		// The first combo is the source bucket in each job dialog.
		final JComboBox box = ProgramFixture.all(in, JComboBox.class).get(0);
		ProgramFixture.onEdt(new Runnable() {
			public void run() {
				box.setSelectedItem(bucket);
			}
		});
		// A non-editable JComboBox ignores an item that is not in its list, so this fails when the
		// bucket was never offered.
		assertEquals(bucket, box.getSelectedItem());
	}

	private static JFileChooser awaitChooser() throws Exception {
		// One-slot array because the anonymous Callable cannot assign a local variable; if several
		// windows hold a chooser, the last one found is kept.
		final JFileChooser[] found = new JFileChooser[1];
		ProgramFixture.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				for (java.awt.Window w : java.awt.Window.getWindows()) {
					if (w.isShowing() && !ProgramFixture.all(w, JFileChooser.class).isEmpty()) {
						found[0] = ProgramFixture.all(w, JFileChooser.class).get(0);
					}
				}
				return found[0] != null;
			}
		});
		return found[0];
	}

	private static void awaitRows(final Container in, final int rows) throws Exception {
		ProgramFixture.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Checks only the first table of the container.
				return ProgramFixture.all(in, JTable.class).get(0).getRowCount() == rows;
			}
		});
	}

	private static void waitGone(final JDialog dialog) throws Exception {
		ProgramFixture.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Lets the next test open a dialog only after this one is closed.
				return !dialog.isShowing();
			}
		});
	}

	private static File write(File file, String text) throws Exception {
		// Replaces any earlier content; the file is returned so calls can be nested or joined into
		// paths.
		FileOutputStream out = new FileOutputStream(file);
		out.write(text.getBytes("UTF-8"));
		out.close();
		return file;
	}
}

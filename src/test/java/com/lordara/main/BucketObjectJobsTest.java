/*
 * Drives the program's main window with Swing events to run bucket and object jobs against the S3
 * service that ProgramFixture runs, then reads that service directly to confirm each result. One
 * program is started and logged in for the whole class, and one shared bucket is made and listed
 * before any test. Tests run in name order, so zWrongSecretKeyIsRefused, whose failed login leaves
 * no bucket manager, comes last. Helpers poll through ProgramFixture.waitFor, send mouse events on
 * the event thread, and press buttons through invokeLater so a modal dialog cannot block the test
 * thread. After each test, closeDialogs disposes every dialog still showing.
 */
package com.lordara.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import org.apache.commons.io.IOUtils;
import org.jets3t.service.g_2;
import org.jets3t.service.model.MultipartUpload;
import org.jets3t.service.model.S3Bucket;
import org.jets3t.service.model.S3Object;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import com.lordara.util.AppConfigBase;
import com.lordara.util.CellEditor;
import com.lordara.util.LogUtil;

/**
 * Buckets and objects through the main window's tool bars, menus and context menus, against the S3 stand-in:
 * also folder upload and download through the queue, copy into another folder of the bucket in the
 * transfer panel, bulk HTTP headers, and the resume of a stopped multipart upload.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class BucketObjectJobsTest {

	/**
	 * Shared by every test; its controller gives the tests the tables, fields and service they
	 * drive and check.
	 */
	private static ProgramFixture program;
	/**
	 * Objects put by one test stay in this bucket for the later ones, so each test uses keys no
	 * other test uses.
	 */
	private static final String BUCKET = "jobs-bucket";

	@BeforeClass
	public static void startProgram() throws Exception {
		// The home folder is prepared before the fixture is built and started, then the program
		// logs in.
		ProgramFixture.prepareHome();
		program = new ProgramFixture();
		program.start();
		program.logIn();
		program.controller.getService().c(BUCKET, null);
		// The listing is refreshed and the row awaited so that every test can click the bucket in
		// the bucket table at once.
		tool("Refresh Bucket Listing");
		awaitRow(program.controller.bucketTable, BUCKET);
		// Parent folder for the files that the upload, download and multipart tests write.
		local().mkdirs();
	}

	@After
	public void closeDialogs() throws Exception {
		// Leftover dialogs, modal ones above all, would catch the next test's events; each is
		// disposed on the event thread.
		for (final Window w : Window.getWindows()) {
			if (w instanceof JDialog && w.isShowing()) {
				ProgramFixture.onEdt(new Runnable() {
					public void run() {
						w.dispose();
					}
				});
			}
		}
	}

	@Test
	public void bucketIsCreatedListedAndQuickDeletedWithItsObjects() throws Exception {
		tool("Create Bucket");
		// The bucket name is typed into the panel's own field, and the button is pressed through
		// invokeLater because the success pane it opens is modal.
		CreateBucketPanel panel = ProgramFixture.find(ProgramFixture.awaitDialog("Create Bucket"), CreateBucketPanel.class, null);
		panel.bucketNameField.setText("made-bucket");
		click(panel.createButton);
		awaitPane("Bucket made-bucket has been created successfully.", "OK");
		awaitRow(program.controller.bucketTable, "made-bucket");
		// The object is put straight through the service, so Quick Delete has both a bucket and
		// content under a prefix to remove.
		program.controller.getService().putObject("made-bucket", new S3Object("a/b.txt", "data"));
		ProgramFixture.onEdt(new Runnable() {
			public void run() {
				int r = row(program.controller.bucketTable, "made-bucket");
				program.controller.bucketTable.setRowSelectionInterval(r, r);
			}
		});
		tool("Quick Delete");
		awaitPane("All objects of bucket made-bucket and the bucket itself will be deleted", "Yes");
		// Each poll answers whatever pane is then showing with OK, so no message left open holds
		// up the wait for the row to go.
		await(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				pane(null, "OK");
				return row(program.controller.bucketTable, "made-bucket") < 0;
			}
		});
		// Only the shared bucket is left: this test sorts first by name, so no other test has made
		// a bucket yet.
		assertTrue(program.controller.getService().listAllBuckets().length == 1);
	}

	@Test
	public void folderIsCreatedAndListedOnRefresh() throws Exception {
		openBucket();
		// The folder name goes into an input pane, and the status line in bucketCombo2 reports the
		// result.
		tool("Create folder");
		input("Name of the folder:", "docs");
		awaitStatus("Folder docs has been created successfully");
		// The object table shows the new folder only after a refresh.
		tool("Refresh File Listing");
		awaitRow(program.controller.objectTable, "docs");
	}

	@Test
	public void objectIsRenamed() throws Exception {
		program.controller.getService().putObject(BUCKET, new S3Object("old.txt", "data"));
		openBucket();
		// The row is awaited first because the listing fills the table in the background after
		// openBucket.
		awaitRow(program.controller.objectTable, "old.txt");
		click(program.controller.objectTable, "old.txt");
		tool("Rename Object");
		input("Enter New Name", "new.txt");
		awaitStatus("new.txt has been Renamed");
		tool("Refresh File Listing");
		awaitRow(program.controller.objectTable, "new.txt");
		// Each key in keys() ends with a newline, so "old.txt\n" cannot match a longer key that
		// merely starts with old.txt.
		assertTrue(keys().contains("new.txt\n") && !keys().contains("old.txt\n"));
	}

	@Test
	public void zWrongSecretKeyIsRefused() throws Exception {
		// Logs in again with a secret that does not match, through the same fields and button the
		// user uses.
		logIn("wrongSecretKey/0000000000000000000000000");
		awaitPane("The request signature we calculated does not match the signature you provided.", "OK");
		awaitStatus("Failed to authenticate using Access Key ID " + ProgramFixture.ACCESS_KEY);
		awaitStatus("Login failed");
		// A refused login leaves bucketManager unset; this is why the test must sort last.
		assertEquals(null, program.controller.bucketManager);
		// the refused keys open the credentials editor
		ProgramFixture.awaitDialog("Edit Credentials");
	}

	@Test
	public void objectIsDeletedFromTheContextMenu() throws Exception {
		// A key that no other test uses, so its absence afterwards can only come from this delete.
		program.controller.getService().putObject(BUCKET, new S3Object("gone.txt", "data"));
		openBucket();
		awaitRow(program.controller.objectTable, "gone.txt");
		click(program.controller.objectTable, "gone.txt");
		popup("Delete File(s)...");
		// The delete dialog offers Move To Trash, and pressing it sends the delete; the wait then
		// polls the bucket until the key is gone.
		ProgramFixture.press(ProgramFixture.awaitDialog("Delete File(s)"), "Move To Trash");
		await(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return !keys().contains("gone.txt\n");
			}
		});
	}

	@Test
	public void propertiesShowTheObjectAndWriteAChangedMetadataValue() throws Exception {
		// Five bytes of data and one custom metadata entry, which the properties table must show
		// as Size 5 and a colour row holding red.
		S3Object object = new S3Object("prop.txt", "props");
		object.addMetadata("colour", "red");
		program.controller.getService().putObject(BUCKET, object);
		openBucket();
		awaitRow(program.controller.objectTable, "prop.txt");
		click(program.controller.objectTable, "prop.txt");
		popup("Properties");
		final PropertyPanel panel = ProgramFixture.find(ProgramFixture.awaitDialog("Show Properties"), PropertyPanel.class, null);
		await(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				// Content-Type is matched on its start only, so a charset suffix after text/plain
				// still passes.
				return "5".equals(property(panel, "Size")) && "File".equals(property(panel, "Type"))
						&& String.valueOf(property(panel, "Content-Type")).startsWith("text/plain") && "red".equals(property(panel, "colour"));
			}
		});
		// drawing the cells changes the table's model only once, so the model comes to rest
		final long[] changed = { System.currentTimeMillis() };
		// The listener is added on the event thread, and each model change it sees stamps the
		// time.
		ProgramFixture.onEdt(new Runnable() {
			public void run() {
				panel.tableModel.addTableModelListener(new TableModelListener() {
					public void tableChanged(TableModelEvent e) {
						changed[0] = System.currentTimeMillis();
					}
				});
			}
		});
		// Waits until the model has gone more than 1000 ms without a change; editing before then
		// could be undone by a late refill.
		await(new Callable<Boolean>() {
			public Boolean call() {
				return System.currentTimeMillis() - changed[0] > 1000;
			}
		});
		// scroll the custom header into view, edit its value cell and type, then OK
		await(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				// Set only when the value cell could be put into editing and the text was typed
				// in; otherwise the outer wait tries again.
				final boolean[] typed = new boolean[1];
				ProgramFixture.onEdt(new Runnable() {
					public void run() {
						int r = propertyRow(panel, "colour");
						panel.table.scrollRectToVisible(panel.table.getCellRect(r, 1, true));
						// The value cell must already hold a CellEditor and editCellAt must
						// succeed; the edit is skipped on this poll if either fails.
						if (panel.table.getValueAt(r, 1) instanceof CellEditor && panel.table.editCellAt(r, 1)) {
							// The value is typed into the JTextField inside the editor component,
							// not into the table model.
							ProgramFixture.find((CellEditor) panel.table.getEditorComponent(), JTextField.class, null).setText("blue");
							typed[0] = true;
						}
					}
				});
				return typed[0];
			}
		});
		// OK is pressed through invokeLater, and the wait below reads the service until the
		// written value shows up.
		click(panel.okButton);
		await(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return "blue".equals(program.controller.getService().getObjectDetails(BUCKET, "prop.txt").getMetadata("colour"));
			}
		});
		// Changing metadata must leave the data alone: the length stays 5, the size of "props".
		assertEquals("5", String.valueOf(program.controller.getService().getObjectDetails(BUCKET, "prop.txt").getContentLength()));
	}

	@Test
	public void folderWithASubFolderIsUploaded() throws Exception {
		// A folder with one file and one sub-folder that holds a second file, to check that
		// nesting survives the upload.
		File up = new File(local(), "up");
		new File(up, "sub").mkdirs();
		Files.write(new File(up, "a.txt").toPath(), "first".getBytes("UTF-8"));
		Files.write(new File(up, "sub/b.txt").toPath(), "second".getBytes("UTF-8"));
		openBucket();
		click(program.menuItem("Upload Files..."));
		// Picks the folder itself in the Open chooser; the queue options dialog that follows is
		// started with Start.
		TransferQueueTest.choose("Open", up);
		ProgramFixture.press(ProgramFixture.awaitDialog("Select Options for Queue"), "Start");
		// The folder name becomes the key prefix, and the sub-folder stays one level below it:
		// up/a.txt and up/sub/b.txt.
		awaitText("up/a.txt", "first");
		awaitText("up/sub/b.txt", "second");
	}

	@Test
	public void folderIsDownloaded() throws Exception {
		// Two keys under fold/, one of them one level deeper, so the object table shows a single
		// fold row for both.
		program.controller.getService().putObject(BUCKET, new S3Object("fold/x.txt", "ex"));
		program.controller.getService().putObject(BUCKET, new S3Object("fold/in/y.txt", "why"));
		final File target = new File(local(), "down");
		target.mkdirs();
		openBucket();
		awaitRow(program.controller.objectTable, "fold");
		click(program.controller.objectTable, "fold");
		click(program.menuItem("Download Files..."));
		TransferQueueTest.choose("Save", target);
		ProgramFixture.press(ProgramFixture.awaitDialog("Select Options for Queue"), "Start");
		await(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				File x = new File(target, "fold/x.txt"), y = new File(target, "fold/in/y.txt");
				// The lengths match the data: "ex" is 2 bytes and "why" is 3. The content of the
				// deeper file is read too, to prove the nested path was written.
				return x.length() == 2 && y.length() == 3 && "why".equals(new String(Files.readAllBytes(y.toPath()), "UTF-8"));
			}
		});
	}

	@Test
	public void objectIsCopiedIntoAnotherFolderOfTheBucket() throws Exception {
		program.controller.getService().putObject(BUCKET, new S3Object("c.txt", "copied"));
		// An empty object whose key ends in a slash, so the transfer panel lists dst as a folder
		// of the bucket.
		program.controller.getService().putObject(BUCKET, new S3Object("dst/", ""));
		openBucket();
		awaitRow(program.controller.objectTable, "c.txt");
		click(program.controller.objectTable, "c.txt");
		popup("Copy");
		await(new Callable<Boolean>() {
			public Boolean call() {
				// The Copy item opens a browser panel; S3ObjectsTest.panels() finds it once it
				// exists.
				return !S3ObjectsTest.panels().isEmpty();
			}
		});
		final BrowserPanel panel = S3ObjectsTest.panels().get(0);
		awaitRow(panel.rightTable, BUCKET);
		// A single click and then a double click on the bucket row of the right table open the
		// bucket there.
		clicks(panel.rightTable, BUCKET, 1);
		clicks(panel.rightTable, BUCKET, 2);
		await(new Callable<Boolean>() {
			public Boolean call() {
				// The listing must be finished as well as show dst, or the next double click could
				// hit a table that is still being refilled.
				return S3ObjectsTest.row(panel.rightTable, -1, "dst") >= 0 && !panel.rightThreadHandler.isTaskRunning("TableListing");
			}
		});
		clicks(panel.rightTable, "dst", 2);
		await(new Callable<Boolean>() {
			public Boolean call() {
				// Inside dst, c.txt is not listed yet, and the listing has stopped; only then is
				// the right table the copy target.
				return S3ObjectsTest.row(panel.rightTable, -1, "c.txt") < 0 && !panel.rightThreadHandler.isTaskRunning("TableListing");
			}
		});
		// Copies the selected object into the folder the right table shows, and the wait reads
		// dst/c.txt back from the service.
		click(panel.copyRightButton);
		awaitText("dst/c.txt", "copied");
		// A newline is put before the keys so that "\nc.txt\n" matches only the exact key c.txt
		// and not dst/c.txt, which proves the source stays.
		assertTrue(("\n" + keys()).contains("\nc.txt\n"));
	}

	@Test
	public void headerIsAddedToAndDeletedFromSelectedObjectsInBulk() throws Exception {
		program.controller.getService().putObject(BUCKET, new S3Object("h1.txt", "one"));
		program.controller.getService().putObject(BUCKET, new S3Object("h2.txt", "two"));
		openBucket();
		awaitRow(program.controller.objectTable, "h2.txt");
		// a listing still running refills the table and drops the selection: select until it holds
		final JTable t = program.controller.objectTable;
		// Each poll selects both rows again on the event thread. It is done only when no listing
		// task runs and exactly two rows are selected.
		await(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				ProgramFixture.onEdt(new Runnable() {
					public void run() {
						if (row(t, "h1.txt") >= 0 && row(t, "h2.txt") >= 0) {
							t.setRowSelectionInterval(row(t, "h1.txt"), row(t, "h1.txt"));
							t.addRowSelectionInterval(row(t, "h2.txt"), row(t, "h2.txt"));
						}
					}
				});
				return !program.controller.objectListing.eventListener.isTaskRunning("TableListing") && t.getSelectedRowCount() == 2;
			}
		});
		tool("Add Metadata Object");
		// The dialog title holds two spaces before the bucket name, and the match is on that exact
		// text.
		JDialog bulk = ProgramFixture.awaitDialog("Add Metadata  " + BUCKET);
		// Add of the bulk dialog opens the header panel, which awaitShowing finds in whichever
		// window shows it.
		click(ProgramFixture.find(bulk, AbstractButton.class, "Add"));
		final HeaderDialogPanel header = (HeaderDialogPanel) awaitShowing(HeaderDialogPanel.class);
		ProgramFixture.onEdt(new Runnable() {
			public void run() {
				header.headerNameCombo.setSelectedItem("Cache-Control");
				header.headerValueCombo.setSelectedItem("no-cache");
			}
		});
		ProgramFixture.press(header, "Add");
		final JTable headers = ProgramFixture.find(bulk, JTable.class, null);
		await(new Callable<Boolean>() {
			public Boolean call() {
				// The bulk table must hold one row whose value column reads no-cache before the
				// second Add is tried.
				return headers.getRowCount() == 1 && "no-cache".equals(headers.getValueAt(0, 1));
			}
		});
		// the same header again is refused with the program's message
		click(ProgramFixture.find(bulk, AbstractButton.class, "Add"));
		final HeaderDialogPanel again = (HeaderDialogPanel) awaitShowing(HeaderDialogPanel.class);
		final String[] error = new String[1];
		ProgramFixture.onEdt(new Runnable() {
			public void run() {
				again.headerNameCombo.setSelectedItem("Cache-Control");
				// The second Add is clicked and the error label is read in the same event-thread
				// task, so the label is read straight after the click.
				ProgramFixture.find(again, AbstractButton.class, "Add").doClick();
				error[0] = again.errorLabel.getText();
			}
		});
		assertEquals("'Cache-Control' already added.", error[0]);
		ProgramFixture.press(again, "Cancel");
		// Applies the listed header to both selected objects; the wait reads each object's
		// metadata from the service.
		ProgramFixture.press(bulk, "Add Metadata");
		await(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return "no-cache".equals(program.controller.getService().getObjectDetails(BUCKET, "h1.txt").getMetadata("Cache-Control"))
						&& "no-cache".equals(program.controller.getService().getObjectDetails(BUCKET, "h2.txt").getMetadata("Cache-Control"));
			}
		});
		// and Delete Metadata takes it off again
		tool("Delete Metadata Object");
		// The delete dialog has the same shape; its Add lists the header that is to be taken off.
		bulk = ProgramFixture.awaitDialog("Delete Metadata  " + BUCKET);
		click(ProgramFixture.find(bulk, AbstractButton.class, "Add"));
		final HeaderDialogPanel gone = (HeaderDialogPanel) awaitShowing(HeaderDialogPanel.class);
		ProgramFixture.onEdt(new Runnable() {
			public void run() {
				gone.headerNameCombo.setSelectedItem("Cache-Control");
				gone.headerValueCombo.setSelectedItem("no-cache");
				ProgramFixture.find(gone, AbstractButton.class, "Add").doClick();
			}
		});
		final JTable removed = ProgramFixture.find(bulk, JTable.class, null);
		await(new Callable<Boolean>() {
			public Boolean call() {
				return removed.getRowCount() == 1;
			}
		});
		// Removes the listed header from both objects; both must come back without Cache-Control.
		ProgramFixture.press(bulk, "Delete Metadata");
		await(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return program.controller.getService().getObjectDetails(BUCKET, "h1.txt").getMetadata("Cache-Control") == null
						&& program.controller.getService().getObjectDetails(BUCKET, "h2.txt").getMetadata("Cache-Control") == null;
			}
		});
	}

	@Test
	public void renamedFolderStaysInTheFolderWhoseNameHoldsItsName() throws Exception {
		// A folder inside a folder whose own name holds the inner name, so the rename must change
		// only the inner part of the key.
		program.controller.getService().putObject(BUCKET, new S3Object("mydata/data/x.txt", "ex"));
		openBucket();
		awaitRow(program.controller.objectTable, "mydata");
		// A double click on mydata opens it, and data is then listed as its sub-folder.
		clicks(program.controller.objectTable, "mydata", 2);
		awaitRow(program.controller.objectTable, "data");
		click(program.controller.objectTable, "data");
		tool("Rename Object");
		input("Enter New Name", "info");
		await(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				// Each poll presses Start of the queue options dialog if one is showing, then
				// checks for the renamed key.
				startQueue();
				return keys().contains("mydata/info/x.txt\n");
			}
		});
		// The object must not end up under the old name nested inside the new folder.
		assertTrue(!keys().contains("mydata/info/data/x.txt\n"));
		// The "..." row takes the table back up one level, where mydata is listed again.
		clicks(program.controller.objectTable, "...", 2);
		awaitRow(program.controller.objectTable, "mydata");
	}

	@Test
	public void stoppedMultipartUploadIsListedAndResumed() throws Exception {
		// files above 5 MB go up in 5 MB parts, read at most at 150 KB/s a thread; a stopped part is not retried
		LogUtil.setXmlTagValue(AppConfigBase.lordaRaConfigFile, "FileSizeForMultipartUpload", "5");
		// Sets no retries, so a stopped part stays failed.
		LogUtil.setXmlTagValue(AppConfigBase.lordaRaConfigFile, "RetryQueue", "0");
		// The multipart sizes are read again so that the 5 MB threshold written above applies to
		// this upload.
		program.controller.initMultipartSizes();
		File settings = new File(ProgramFixture.home, "lordara.properties");
		// The original settings are kept so that they can be written back before the resume, which
		// lifts the throttle.
		byte[] before = Files.readAllBytes(settings.toPath());
		Files.write(settings.toPath(), (new String(before, "UTF-8") + "\nhttpclient.read-throttle=150\n").getBytes("UTF-8"));
		// 10 × 1024 × 1024 + 700 = 10,486,460 bytes: two full 5 MB parts and a last part of 700
		// bytes. At 150 KB/s a full part takes about 34 s, while the short part lands almost at
		// once.
		byte[] data = new byte[10 * 1024 * 1024 + 700];
		// A fixed seed makes the random data the same on every run.
		new Random(7).nextBytes(data);
		File big = new File(local(), "big.bin");
		Files.write(big.toPath(), data);
		openBucket();
		// The windows open before the upload, so the queue frame can be told apart as the new one.
		Set<Window> old = TransferQueueTest.windows();
		click(program.menuItem("Upload Files..."));
		TransferQueueTest.choose("Open", big);
		// the short last part arrives while the others still go up (to the work area); then the queue is stopped
		await(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				startQueue();
				return parts() > 0;
			}
		});
		JFrame queue = TransferQueueTest.newFrame("Bucket Explorer Queue", old);
		ProgramFixture.press(queue, "All");
		// Stops every transfer, and the wait below expects exactly two rows of Queued Files to
		// show Failed.
		TransferQueueTest.press(queue, "Stop");
		final JTable running = TransferQueueTest.queueTable(queue, "Queued Files");
		await(new Callable<Boolean>() {
			public Boolean call() {
				return TransferQueueTest.count(running, "Failed") == 2;
			}
		});
		Files.write(settings.toPath(), before);
		click(program.menuItem("Resume Multipart Transfers"));
		JDialog resume = ProgramFixture.awaitDialog("Resume Multipart");
		JTable rows = ProgramFixture.find(resume, JTable.class, null);
		// One unfinished upload is offered, and its second column holds the local path of big.bin.
		assertEquals(1, rows.getRowCount());
		assertEquals(big.getPath(), rows.getValueAt(0, 1));
		// The object is not listed yet because its parts were never combined.
		assertTrue(!keys().contains("big.bin\n"));
		ProgramFixture.press(resume, "Start Resume Multipart");
		await(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				startQueue();
				return keys().contains("big.bin\n");
			}
		});
		// ISO-8859-1 maps each byte to one char, so comparing the strings compares the data byte
		// for byte.
		awaitText("big.bin", new String(data, "ISO-8859-1"));
	}

	// ------------------------------------------------------------------ helpers

	// ------------------------------------------------------------------ helpers of the folder, copy, header and resume jobs

	static Component awaitShowing(final Class<? extends Component> type) throws Exception {
		// Scans the showing windows and keeps the first instance of the type from the last window
		// that has one; it waits until one is found.
		final Component[] found = new Component[1];
		await(new Callable<Boolean>() {
			public Boolean call() {
				for (Window w : Window.getWindows()) {
					if (w.isShowing() && !ProgramFixture.all(w, type).isEmpty()) {
						found[0] = ProgramFixture.all(w, type).get(0);
					}
				}
				return found[0] != null;
			}
		});
		return found[0];
	}

	/** Presses Start of the queue options dialog where one shows. */
	static void startQueue() throws Exception {
		// Looks the dialog up twice, so a call made when no dialog is showing does nothing.
		if (ProgramFixture.dialog("Select Options for Queue") != null) {
			ProgramFixture.press(ProgramFixture.dialog("Select Options for Queue"), "Start");
		}
	}

	/** The parts of the unfinished multipart uploads of all buckets at the stand-in. */
	static int parts() throws Exception {
		// Counts the uploaded parts of every unfinished multipart upload in every bucket; it is 0
		// when nothing is pending.
		int n = 0;
		g_2 s3 = program.controller.getService();
		for (S3Bucket b : s3.listAllBuckets()) {
			for (MultipartUpload u : s3.multipartListUploads(b.getName())) {
				n += s3.multipartListParts(u).size();
			}
		}
		return n;
	}

	static File local() {
		// A folder named local, beside the program's home folder.
		return new File(ProgramFixture.home.getParentFile(), "local");
	}

	static void awaitText(final String key, final String text) throws Exception {
		await(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				// The key must be listed first, so getObject is never called for a key that is not
				// there yet.
				if (!keys().contains(key + "\n")) {
					return false;
				}
				java.io.InputStream in = program.controller.getService().getObject(BUCKET, key).getDataInputStream();
				try {
					// Reads the data as ISO-8859-1 and compares it with the text. The stream is
					// closed in finally even when the compare fails.
					return text.equals(IOUtils.toString(in, "ISO-8859-1"));
				} finally {
					in.close();
				}
			}
		});
	}

	/** Mouse press, release and click with the count over the row, as the mouse gives them. */
	static void clicks(final JTable table, final String name, final int count) throws Exception {
		// Selects the row first, then sends press, release and click with the given count. A count
		// of 2 is what the tables treat as a double click.
		ProgramFixture.onEdt(new Runnable() {
			public void run() {
				java.awt.Rectangle r = table.getCellRect(S3ObjectsTest.row(table, -1, name), 0, true);
				table.setRowSelectionInterval(S3ObjectsTest.row(table, -1, name), S3ObjectsTest.row(table, -1, name));
				for (int id : new int[] { MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED }) {
					table.dispatchEvent(new MouseEvent(table, id, System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK,
							r.x + 5, r.y + r.height / 2, count, false, MouseEvent.BUTTON1));
				}
			}
		});
	}

	// ------------------------------------------------------------------ helpers

	static void logIn(final String secret) throws Exception {
		// Runs on the event thread: the access key is fixed, the given secret is typed, and the
		// login button is clicked.
		ProgramFixture.onEdt(new Runnable() {
			public void run() {
				program.controller.accessKeyField.setText(ProgramFixture.ACCESS_KEY);
				program.controller.secretKeyField.setText(secret);
				program.controller.loginButton.doClick();
			}
		});
	}

	/** A left click on the bucket lists its objects. */
	static void openBucket() throws Exception {
		click(program.controller.bucketTable, BUCKET);
		await(new Callable<Boolean>() {
			public Boolean call() {
				// Waits until the object listing reports the shared bucket as its bucket name.
				return BUCKET.equals(program.controller.objectListing.bucketName);
			}
		});
	}

	/**
	 * Presses and releases the left button over the row holding the name, as the mouse does; again
	 * until the row stays selected while the listing no longer grows.
	 */
	static void click(final JTable table, final String name) throws Exception {
		// On the first pass the press and release are sent even if the row is already selected, so
		// the table's click handling runs at least once.
		final boolean[] first = { true };
		final int[] rows = { -1 };
		await(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				final boolean[] selected = new boolean[1];
				ProgramFixture.onEdt(new Runnable() {
					public void run() {
						int row = table.getSelectedRow();
						selected[0] = row >= 0 && table.getSelectedRowCount() == 1 && name.equals(String.valueOf(table.getValueAt(row, 0)).trim());
						if (!selected[0] || first[0]) {
							java.awt.Rectangle r = table.getCellRect(row(table, name), 0, true);
							for (int id : new int[] { MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED }) {
								table.dispatchEvent(new MouseEvent(table, id, System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK,
										r.x + 5, r.y + r.height / 2, 1, false, MouseEvent.BUTTON1));
							}
						}
					}
				});
				// Each poll waits 300 ms and is done only when the selection holds and the row
				// count equals the last poll's. For example, counts of 3 then 5 go on polling,
				// while 5 then 5 with the row selected stop.
				Thread.sleep(300);
				boolean done = selected[0] && !first[0] && rows[0] == table.getRowCount();
				rows[0] = table.getRowCount();
				first[0] = false;
				return done;
			}
		});
	}

	/**
	 * Compares the trimmed text of column 0 and returns the first matching view row, or -1 when
	 * none matches.
	 */
	static int row(JTable table, String name) {
		for (int i = 0; i < table.getRowCount(); i++) {
			if (name.equals(String.valueOf(table.getValueAt(i, 0)).trim())) {
				return i;
			}
		}
		return -1;
	}

	static void awaitRow(final JTable table, final String name) throws Exception {
		await(new Callable<Boolean>() {
			public Boolean call() {
				return row(table, name) >= 0;
			}
		});
	}

	static void awaitStatus(final String text) throws Exception {
		await(new Callable<Boolean>() {
			public Boolean call() {
				// Looks only at the first ten items of bucketCombo2 and matches on a substring of
				// each.
				for (int i = 0; i < Math.min(10, program.controller.bucketCombo2.getItemCount()); i++) {
					if (String.valueOf(program.controller.bucketCombo2.getItemAt(i)).contains(text)) {
						return true;
					}
				}
				return false;
			}
		});
	}

	static void await(Callable<Boolean> condition) throws Exception {
		ProgramFixture.waitFor(condition);
	}

	static String keys() throws Exception {
		StringBuilder sb = new StringBuilder();
		// Each key is followed by a newline, so a whole key can be matched as "key\n".
		for (S3Object o : program.controller.getService().listObjects(BUCKET)) {
			sb.append(o.getKey()).append('\n');
		}
		return sb.toString();
	}

	/** Clicks the bucket or object tool bar item with the action command once it is enabled. */
	static void tool(String actionCommand) throws Exception {
		// Reads every button-typed field of ToolBarMenuManager from the controller's aquaPanel by
		// reflection and picks the one whose action command matches.
		for (Field f : ToolBarMenuManager.class.getDeclaredFields()) {
			if (AbstractButton.class.isAssignableFrom(f.getType())) {
				f.setAccessible(true);
				final AbstractButton b = (AbstractButton) f.get(program.controller.aquaPanel);
				if (b != null && actionCommand.equals(b.getActionCommand())) {
					await(new Callable<Boolean>() {
						public Boolean call() {
							return b.isEnabled();
						}
					});
					click(b);
					return;
				}
			}
		}
		// Reached only when no button carries the action command.
		throw new AssertionError("no item " + actionCommand);
	}

	/** Clicks later, as a modal dialog the click opens would block the caller. */
	static void click(final AbstractButton b) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				b.doClick();
			}
		});
	}

	/** Types the value into the input pane with the message and presses OK. */
	static void input(final String message, final String value) throws Exception {
		// Finds the first showing pane whose message holds the text. Setting the value to
		// OK_OPTION closes the pane with the input already set.
		await(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				for (final JOptionPane p : panes()) {
					if (text(p.getMessage()).contains(message)) {
						ProgramFixture.onEdt(new Runnable() {
							public void run() {
								p.setInputValue(value);
								p.setValue(Integer.valueOf(JOptionPane.OK_OPTION));
							}
						});
						return true;
					}
				}
				return false;
			}
		});
	}

	static java.util.List<JOptionPane> panes() {
		java.util.List<JOptionPane> found = new java.util.ArrayList<JOptionPane>();
		for (Window w : Window.getWindows()) {
			// Only showing JDialogs are searched, and every JOptionPane inside them is collected.
			if (w instanceof JDialog && w.isShowing()) {
				found.addAll(ProgramFixture.all((JDialog) w, JOptionPane.class));
			}
		}
		return found;
	}

	/** Answers a showing pane whose message holds the text (any pane for null) with the button. */
	static boolean pane(String text, String button) {
		for (JOptionPane p : panes()) {
			AbstractButton b = ProgramFixture.find(p, AbstractButton.class, button);
			// The pane must hold a button with that label; a null text accepts any such pane. Only
			// the first match is clicked, and the call returns true.
			if (b != null && (text == null || text(p.getMessage()).contains(text))) {
				click(b);
				return true;
			}
		}
		return false;
	}

	static String text(Object message) {
		if (message instanceof Object[]) {
			StringBuilder sb = new StringBuilder();
			for (Object o : (Object[]) message) {
				sb.append(text(o));
			}
			return sb.toString();
		}
		// An array message is joined item by item, a JLabel gives its text, and anything else goes
		// through String.valueOf, so null becomes "null".
		return message instanceof JLabel ? ((JLabel) message).getText() : String.valueOf(message);
	}

	static void awaitPane(final String text, final String button) throws Exception {
		await(new Callable<Boolean>() {
			public Boolean call() {
				return pane(text, button);
			}
		});
	}

	/** Opens the object table's context menu over the selected row, as the right button does, and clicks the item. */
	static void popup(final String item) throws Exception {
		ProgramFixture.onEdt(new Runnable() {
			public void run() {
				JTable table = program.controller.objectTable;
				java.awt.Rectangle r = table.getCellRect(table.getSelectedRow(), 0, true);
				// A right-button press marked as the popup trigger, over the selected row; callers
				// must select a row first.
				table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), InputEvent.BUTTON3_DOWN_MASK,
						r.x + 5, r.y + r.height / 2, 1, true, MouseEvent.BUTTON3));
			}
		});
		await(new Callable<Boolean>() {
			public Boolean call() {
				return program.controller.popupMenu.isShowing();
			}
		});
		// The item is clicked through invokeLater, because the dialogs its items open are modal.
		click(ProgramFixture.find(program.controller.popupMenu, AbstractButton.class, item));
	}

	static int propertyRow(PropertyPanel panel, String name) {
		for (int r = 0; r < panel.table.getRowCount(); r++) {
			// Column 0 is read through text(), so a label cell matches as well as a plain value.
			if (name.equals(text(panel.table.getValueAt(r, 0)))) {
				return r;
			}
		}
		return -1;
	}

	/** The text the properties table shows for the named row, read on the event thread. */
	static String property(final PropertyPanel panel, final String name) throws Exception {
		final String[] shown = new String[1];
		ProgramFixture.onEdt(new Runnable() {
			public void run() {
				int r = propertyRow(panel, name);
				Object value = r < 0 ? null : panel.table.getValueAt(r, 1);
				// Gives null when no row has the name; a CellEditor cell gives its own value, and
				// any other cell gives its text.
				shown[0] = r < 0 ? null : value instanceof CellEditor ? ((CellEditor) value).getValue() : text(value);
			}
		});
		return shown[0];
	}

	/** Quick Delete of a file picked with a version id and one picked without: the id goes with its own file. */
	@Test
	public void quickDeletePairsEachVersionIdWithItsFile() throws Exception {
		g_2 service = program.controller.getService();
		service.c("qd-versions", null);
		// Versioning is turned on before the puts, so a.txt keeps two versions; versions() lists
		// the newest first, so index 1 is the one holding "one".
		service.enableBucketVersioning("qd-versions");
		service.putObject("qd-versions", new S3Object("a.txt", "one"));
		service.putObject("qd-versions", new S3Object("a.txt", "two"));
		service.putObject("qd-versions", new S3Object("b.txt", "data"));
		java.util.List<String> versionsOfA = versions("qd-versions", "a.txt");
		java.util.Hashtable<String, java.util.Hashtable<String, String>> picked = new java.util.Hashtable<String, java.util.Hashtable<String, String>>();
		// Entries are keyed "0" and "1". a.txt carries its older version id, and b.txt carries an
		// empty id.
		for (String[] file : new String[][] { { "0", "a.txt", versionsOfA.get(1) }, { "1", "b.txt", "" } }) {
			java.util.Hashtable<String, String> entry = new java.util.Hashtable<String, String>();
			entry.put("objectname", file[1]);
			entry.put("Type", "File");
			entry.put("VersionId", file[2]);
			picked.put(file[0], entry);
		}
		// the file without a version id is queued first
		assertEquals("1", picked.keys().nextElement());
		QuickDelete delete = new QuickDelete();
		delete.setLogger(program.controller);
		delete.setService(service);
		delete.setStatusListener(program.controller.objectListing);
		delete.initialize("qd-versions", picked, "");
		// run() is called directly, so the delete finishes on the test thread before the checks.
		delete.run();
		// the older version of a.txt is gone, and b.txt gets a delete marker
		assertEquals(versionsOfA.subList(0, 1), versions("qd-versions", "a.txt"));
		assertEquals("marker", versions("qd-versions", "b.txt").get(0));
	}

	/** The versions of the key, newest first, a delete marker as "marker". */
	static java.util.List<String> versions(String bucket, String key) throws Exception {
		java.util.List<String> ids = new java.util.ArrayList<String>();
		for (org.jets3t.service.model.BaseVersionOrDeleteMarker v : program.controller.getService().getObjectVersions(bucket, key)) {
			// A delete marker is recorded as "marker" and any other version by its id, in the
			// order the service returns them.
			ids.add(v.isDeleteMarker() ? "marker" : v.getVersionId());
		}
		return ids;
	}
}

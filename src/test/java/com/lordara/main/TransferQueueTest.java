/*
 * Runs uploads, downloads, deletes, renames, Glacier restores and property changes through the
 * program's transfer queue by clicking its menus, dialogs and queue windows, then checks the
 * outcome directly through the service and, for items still waiting, through the Derby queue
 * databases under BEQueue. startProgram runs once and leaves every test a logged-in program with
 * five buckets and a local folder; the Quick Connect test logs out and back in so the tests after
 * it still find that state. Presses that can open a modal dialog are posted for later (clickLater,
 * command), and the test then waits for the dialog; tables that are filled while the test reads
 * them are read on the event thread. Waits are mostly ProgramFixture.waitFor polls on a condition
 * rather than fixed sleeps.
 */
package com.lordara.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.apache.commons.io.IOUtils;
import org.jdesktop.swingx.JXTable;

import org.junit.BeforeClass;
import org.junit.Test;

import com.lordara.util.AppConfigBase;
import com.lordara.util.LogUtil;

/**
 * Transfers through the program's queue (QueuePanel and its workers, the Derby queue store) as the
 * main window starts them, against the S3 stand-in: multi-file upload with a multipart file,
 * download of a bucket with a multipart part download, delete, rename and Glacier restore; the
 * queue's own actions (a failed item and Retry, pause and resume, Remove Queue of the Pending Queue
 * window), Clear history of Quick Connect, and storage class and encryption of an object through the
 * queue.
 */
public class TransferQueueTest {

	private static ProgramFixture program;
	private static File local;

	@BeforeClass
	public static void startProgram() throws Exception {
		ProgramFixture.prepareHome();
		program = new ProgramFixture();
		program.start();
		// files above 5 MB go up and come down in 5 MB parts
		LogUtil.setXmlTagValue(AppConfigBase.lordaRaConfigFile, "FileSizeForMultipartUpload", "5");
		// It is called after the value is written, so it runs with the new threshold already in
		// the config file.
		program.controller.initMultipartSizes();
		// the account is saved, so the Quick Connect history holds it
		logIn("Save Without Password");
		// The buckets are made directly on the service, so the bucket table only shows them after
		// the refresh, and awaitBuckets waits until xfer-g is listed.
		program.controller.getService().c("xfer-a", null);
		program.controller.getService().c("xfer-b", null);
		program.controller.getService().c("xfer-d", null);
		program.controller.getService().c("xfer-g", null);
		program.controller.getService().c("xfer-f", null);
		command("Refresh Bucket Listing");
		awaitBuckets();
		// The local files live beside the home folder, not inside it.
		local = new File(ProgramFixture.home.getParentFile(), "local");
		local.mkdirs();
	}

	@Test
	public void filesAreUploadedThroughTheQueueOneInParts() throws Exception {
		File small = write("small.txt", 1000);
		// 6 * 1024 * 1024 + 123 = 6,291,579 bytes is above the 5 MB threshold set at startup, so
		// big.bin goes in parts, while the 1000-byte small.txt goes in a single request.
		File big = write("big.bin", 6 * 1024 * 1024 + 123);
		openBucket("xfer-a");
		// Upload Files opens a modal Open chooser, so the click is posted and choose waits for
		// that chooser.
		clickLater(program.menuItem("Upload Files..."));
		choose("Open", small, big);
		ProgramFixture.press(ProgramFixture.awaitDialog("Select Options for Queue"), "Start");
		awaitObject("xfer-a", "big.bin");
		awaitObject("xfer-a", "small.txt");
		// Comparing every byte catches parts joined in the wrong order or cut short, which a check
		// of the key alone would miss.
		assertArrayEquals(bytes(small), stored("xfer-a", "small.txt"));
		assertArrayEquals(bytes(big), stored("xfer-a", "big.bin"));
	}

	@Test
	public void bucketIsDownloadedThroughTheQueueOneInParts() throws Exception {
		final byte[] big = content(6 * 1024 * 1024 + 77);
		program.controller.getService().putObject("xfer-d", new org.jets3t.service.model.S3Object("a.txt", "first"));
		org.jets3t.service.model.S3Object o = new org.jets3t.service.model.S3Object("big.dat");
		// write fills the file with content(size), which depends only on the size, so src.dat
		// holds exactly the bytes of big and the later comparison with big holds.
		o.setDataInputFile(write("src.dat", big.length));
		program.controller.getService().putObject("xfer-d", o);
		final File target = new File(local, "down");
		target.mkdirs();
		openBucket("xfer-d");
		clickLater(program.menuItem("Download Files..."));
		// The download first asks for confirmation; only after Continue does the Save chooser for
		// the target folder appear.
		ProgramFixture.press(ProgramFixture.awaitDialog("Confirmation"), "Continue");
		choose("Save", target);
		ProgramFixture.press(ProgramFixture.awaitDialog("Select Options for Queue"), "Start");
		final File got = new File(target, "big.dat");
		ProgramFixture.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The length is checked before the content, because big.dat already exists while
				// its parts are still being written.
				return got.length() == big.length && new File(target, "a.txt").isFile();
			}
		});
		assertArrayEquals(big, bytes(got));
		assertEquals("first", new String(bytes(new File(target, "a.txt")), "UTF-8"));
	}

	@Test
	public void selectedObjectsAreDeletedThroughTheQueue() throws Exception {
		put("xfer-b", "d1.txt", "one");
		put("xfer-b", "d2.txt", "two");
		put("xfer-b", "keep.txt", "kept");
		openBucket("xfer-b");
		selectObjects("d1.txt", "d2.txt");
		command("Delete File(s)...");
		// Move To Trash is one of the answers the Delete File(s) dialog offers; the deletes then
		// run without any further question.
		ProgramFixture.press(ProgramFixture.awaitDialog("Delete File(s)"), "Move To Trash");
		ProgramFixture.waitFor(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return !exists("xfer-b", "d1.txt") && !exists("xfer-b", "d2.txt");
			}
		});
		assertTrue(exists("xfer-b", "keep.txt"));
	}

	@Test
	public void deleteQueueWaitsForThePendingQueueWindow() throws Exception {
		final File store = new File(ProgramFixture.home, "BEQueue");
		// Queue databases left by earlier tests are noted first, so only the database made by this
		// test is looked at.
		final List<String> before = names(store);
		put("xfer-b", "q1.del", "one");
		put("xfer-b", "q2.del", "two");
		openBucket("xfer-b");
		selectObjects("q1.del", "q2.del");
		Set<Window> old = windows();
		command("Delete Queue");
		ProgramFixture.press(ProgramFixture.awaitDialog("Delete File(s)"), "Move To Trash");
		newFrame("Bucket Explorer Queue", old);
		final String[] queue = new String[1];
		ProgramFixture.waitFor(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				for (String name : names(store)) {
					// Keeps the name of a new database that has exactly two Pending items, which
					// are the two queued deletes that have not yet run.
					queue[0] = before.contains(name) || pending(new File(store, name)) != 2 ? queue[0] : name;
				}
				return queue[0] != null;
			}
		});
		// Neither object is gone yet: the queue only runs once it is processed from the Pending
		// Queue window below.
		assertTrue(exists("xfer-b", "q1.del") && exists("xfer-b", "q2.del"));
		old = windows();
		clickLater(program.menuItem("Pending Queue"));
		final JTable queues = ProgramFixture.all(newFrame("Pending Queue", old), JXTable.class).get(0);
		ProgramFixture.waitFor(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				// edtRow reads the table on the event thread, as the window fills it while the
				// test polls.
				return edtRow(queues, queue[0]) >= 0;
			}
		});
		ProgramFixture.onEdt(new Runnable() {
			public void run() {
				// The row is looked up again inside the event-thread task, so the index matches
				// the table as it is at that moment.
				queues.setRowSelectionInterval(row(queues, queue[0]), row(queues, queue[0]));
			}
		});
		old = windows();
		// Process Queue opens the modal Select Options for Queue dialog, so the press is posted
		// and the dialog is awaited.
		clickLater(ProgramFixture.find(SwingUtilities.getWindowAncestor(queues), JButton.class, "Process Queue"));
		ProgramFixture.press(ProgramFixture.awaitDialog("Select Options for Queue"), "Start");
		// The window set is taken again just before processing, so the queue window of the earlier
		// Delete Queue command is not picked up.
		final JTable queued = queueTable(newFrame("Bucket Explorer Queue", old), "Queued Files");
		ProgramFixture.waitFor(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				// the queue ends: its done rows are taken out of Queued Files
				return !exists("xfer-b", "q1.del") && !exists("xfer-b", "q2.del") && queued.getModel().getRowCount() == 0;
			}
		});
		// Move To Trash was the answer, so both are in the owner's trash
		String trashed = "";
		for (org.jets3t.service.model.S3Object o : program.controller.getService()
				.listObjects("us.lordara." + LogUtil.sha1Hex(program.controller.bucketManager.getOwnerId()))) {
			trashed += o.getKey() + " ";
		}
		// Trashed keys start with trash/ and the bucket/key path followed by an underscore and a
		// suffix, so only the prefix is matched; the key list is the failure message.
		assertTrue(trashed, trashed.contains("trash/xfer-b/q1.del_") && trashed.contains("trash/xfer-b/q2.del_"));
	}

	@Test
	public void objectIsRenamedThroughTheQueue() throws Exception {
		put("xfer-b", "old.txt", "renamed content");
		openBucket("xfer-b");
		selectObjects("old.txt");
		command("Rename Object");
		JDialog rename = ProgramFixture.awaitDialog("Rename");
		ProgramFixture.all(rename, javax.swing.JTextField.class).get(0).setText("new.txt");
		ProgramFixture.press(rename, "OK");
		// The new key is awaited first and the old key's removal after, so the test passes whether
		// the copy and the delete show up at once or one after the other.
		awaitObject("xfer-b", "new.txt");
		ProgramFixture.waitFor(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return !exists("xfer-b", "old.txt");
			}
		});
		assertEquals("renamed content", new String(stored("xfer-b", "new.txt"), "UTF-8"));
	}

	@Test
	public void glacierObjectRestoreReachesTheService() throws Exception {
		org.jets3t.service.model.S3Object cold = new org.jets3t.service.model.S3Object("cold.txt", "frozen");
		// The object is stored with the GLACIER storage class so that the restore command applies
		// to it.
		cold.setStorageClass("GLACIER");
		program.controller.getService().putObject("xfer-g", cold);
		openBucket("xfer-g");
		selectObjects("cold.txt");
		command("RestoreGlacierObject");
		JDialog restore = ProgramFixture.awaitDialog("Restore Glacier Object");
		// The first text field of the restore dialog receives 3 before Restore is pressed.
		ProgramFixture.all(restore, javax.swing.JTextField.class).get(0).setText("3");
		ProgramFixture.press(restore, "Restore");
		ProgramFixture.waitFor(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				// The restore state shows up in the object's metadata as ongoing-request="false"
				// once the restore has completed, which is what the poll waits for.
				return String.valueOf(program.controller.getService().getObjectDetails("xfer-g", "cold.txt").getMetadataMap())
						.contains("ongoing-request=\"false\"");
			}
		});
	}

	@Test
	public void failedUploadIsKeptAndRetryCompletesIt() throws Exception {
		// no automatic retries (Advanced settings), so the failed run ends with the Retry button
		LogUtil.setXmlTagValue(AppConfigBase.lordaRaConfigFile, "RetryQueue", "0");
		File f = write("lost.txt", 500);
		File g = write("lost2.txt", 700);
		openBucket("xfer-f");
		Set<Window> before = windows();
		clickLater(program.menuItem("Upload Files..."));
		choose("Open", f, g);
		JDialog options = ProgramFixture.awaitDialog("Select Options for Queue");
		// the bucket goes away behind the program's back
		program.controller.getService().L("xfer-f");
		// Start is pressed only after the bucket is gone, so both uploads of this run fail.
		ProgramFixture.press(options, "Start");
		// before was taken ahead of the upload click, so the queue window this run opens is the
		// only new frame.
		final JFrame queue = newFrame("Bucket Explorer Queue", before);
		final AbstractButton retry = ProgramFixture.find(queue, AbstractButton.class, "Retry");
		ProgramFixture.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return retry.isVisible();
			}
		});
		// Both files end up in the Failed tab, as neither could be uploaded.
		assertEquals(2, queueTable(queue, "Failed").getRowCount());
		program.controller.getService().c("xfer-f", null);
		// Retry reruns the failed items; only lost.txt is checked, once it arrives, against the
		// file on disk.
		ProgramFixture.press(queue, "Retry");
		awaitObject("xfer-f", "lost.txt");
		assertArrayEquals(bytes(f), stored("xfer-f", "lost.txt"));
	}

	@Test
	public void clearHistoryEmptiesTheQuickConnectHistory() throws Exception {
		// The popup is read from the controller before logging out; the same menu object is then
		// checked while it shows.
		final JPopupMenu history = program.controller.historyPopupMenu;
		// the saved accounts are offered in the login box, after a logout
		clickLater(program.menuItem("Logout"));
		ProgramFixture.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Login is over when bucketManager is null, and the Quick Connect button must be
				// showing and enabled before it can be pressed.
				return program.controller.bucketManager == null && program.controller.quickConnectButton.isShowing()
						&& program.controller.quickConnectButton.isEnabled();
			}
		});
		clickLater(program.controller.quickConnectButton);
		ProgramFixture.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The work entry must be present before clearing, so that its absence afterwards
				// proves Clear history removed it.
				return history.isShowing() && ProgramFixture.find(history, JMenuItem.class, "work") != null;
			}
		});
		clickLater(ProgramFixture.find(history, JMenuItem.class, "Clear history"));
		ProgramFixture.press(ProgramFixture.awaitDialog("Clear history"), "Yes");
		ProgramFixture.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return program.controller.getProfileEntries().isEmpty();
			}
		});
		// find returns null once the entry is no longer in the menu.
		assertEquals(null, ProgramFixture.find(history, JMenuItem.class, "work"));
		// Logs in again without saving, so the tests that follow still have a service and the
		// bucket table.
		logIn("Don't Save");
		awaitBuckets();
	}

	@Test
	public void finishedQueueIsRemovedFromThePendingQueues() throws Exception {
		final File store = new File(ProgramFixture.home, "BEQueue");
		List<String> before = names(store);
		openBucket("xfer-a");
		Set<Window> old = windows();
		clickLater(program.menuItem("Upload Files..."));
		choose("Open", write("q1.txt", 10), write("q2.txt", 20));
		ProgramFixture.press(ProgramFixture.awaitDialog("Select Options for Queue"), "Start");
		newFrame("Bucket Explorer Queue", old);
		awaitObject("xfer-a", "q1.txt");
		awaitObject("xfer-a", "q2.txt");
		String made = null;
		for (String name : names(store)) {
			// Keeps a name that was not there before; if several new databases appear, the last
			// one listed is used.
			made = before.contains(name) ? made : name;
		}
		final String queue = made;
		old = windows();
		clickLater(program.menuItem("Pending Queue"));
		final JFrame window = newFrame("Pending Queue", old);
		final JTable queues = ProgramFixture.all(window, JXTable.class).get(0);
		ProgramFixture.waitFor(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return edtRow(queues, queue) >= 0;
			}
		});
		ProgramFixture.onEdt(new Runnable() {
			public void run() {
				queues.setRowSelectionInterval(row(queues, queue), row(queues, queue));
			}
		});
		clickLater(ProgramFixture.find(window, JButton.class, "Remove Queue"));
		// OK answers the confirmation that Remove Queue opens.
		ProgramFixture.press(ProgramFixture.awaitDialog("Remove Queue"), "OK");
		ProgramFixture.waitFor(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				// Both the row in the window and the database folder under BEQueue must be gone.
				return edtRow(queues, queue) < 0 && !new File(store, queue).exists();
			}
		});
	}

	@Test
	public void runningUploadsArePausedAndResumed() throws Exception {
		File settings = new File(ProgramFixture.home, "lordara.properties");
		// The settings file is read first so the finally block can write it back unchanged.
		String before = new String(bytes(settings), "UTF-8");
		// upload speed limit of the Advanced settings (KB/s per thread), so the uploads are still running when paused
		Files.write(settings.toPath(), (before + "\nhttpclient.read-throttle=40\n").getBytes("UTF-8"));
		try {
			File a = write("slow-a.bin", 120 * 1024);
			File b = write("slow-b.bin", 120 * 1024);
			JFrame queue = startUploading(a, b);
			final JTable rows = queueTable(queue, "Queued Files");
			ProgramFixture.press(queue, "All");
			// This press finds the button by its tool tip, unlike ProgramFixture.press, which is
			// used just above.
			press(queue, "Pause");
			awaitStatuses(rows, "Pause");
			// the bytes already on the way arrive, but the paused workers report nothing done
			awaitObject("xfer-a", "slow-a.bin");
			awaitObject("xfer-a", "slow-b.bin");
			// Counted after both objects have arrived: both rows must still report Pause.
			assertEquals(2, count(rows, "Pause"));
			press(queue, "Resume");
			awaitBothSuccessful(queue);
			assertArrayEquals(bytes(a), stored("xfer-a", "slow-a.bin"));
		} finally {
			// Writing the old content back in finally removes the throttle even when an assertion
			// fails, so later uploads run at full speed.
			Files.write(settings.toPath(), before.getBytes("UTF-8"));
		}
	}

	@Test
	public void uploadsArePausedAndResumedFromTheRowMenu() throws Exception {
		File settings = new File(ProgramFixture.home, "lordara.properties");
		String before = new String(bytes(settings), "UTF-8");
		Files.write(settings.toPath(), (before + "\nhttpclient.read-throttle=40\n").getBytes("UTF-8"));
		try {
			File a = write("menu-a.bin", 120 * 1024);
			File b = write("menu-b.bin", 120 * 1024);
			JFrame queue = startUploading(a, b);
			final JTable rows = queueTable(queue, "Queued Files");
			// the row menu of the selected rows offers Pause, and then Resume
			rowMenu(rows, "Pause");
			awaitStatuses(rows, "Pause");
			rowMenu(rows, "Resume");
			awaitBothSuccessful(queue);
			assertArrayEquals(bytes(b), stored("xfer-a", "menu-b.bin"));
		} finally {
			Files.write(settings.toPath(), before.getBytes("UTF-8"));
		}
	}

	/** Selects both rows, opens their menu with a right press and clicks its item with the given label. */
	private static void rowMenu(final JTable rows, String label) throws Exception {
		ProgramFixture.onEdt(new Runnable() {
			public void run() {
				// Rows 0 and 1 are the two uploads started by startUploading; both must be
				// selected so that the menu acts on both.
				rows.setRowSelectionInterval(0, 1);
				java.awt.Rectangle cell = rows.getCellRect(0, 2, true);
				// A right-button press with the popup-trigger flag set, as a mouse would send it,
				// so a listener that checks isPopupTrigger on press opens the row menu.
				rows.dispatchEvent(new java.awt.event.MouseEvent(rows, java.awt.event.MouseEvent.MOUSE_PRESSED,
						System.currentTimeMillis(), 0, cell.x + 2, cell.y + 2, 1, true, java.awt.event.MouseEvent.BUTTON3));
			}
		});
		final JMenuItem[] item = new JMenuItem[1];
		ProgramFixture.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				for (Window w : Window.getWindows()) {
					// Every window is scanned because a popup menu may show in a window of its
					// own; the last showing item with the label is kept.
					for (JMenuItem shown : ProgramFixture.all(w, JMenuItem.class)) {
						item[0] = shown.isShowing() && label.equals(shown.getText()) ? shown : item[0];
					}
				}
				return item[0] != null;
			}
		});
		ProgramFixture.click(item[0]);
	}

	@Test
	public void closingTheCancelQuestionKeepsTheQueueRunning() throws Exception {
		File settings = new File(ProgramFixture.home, "lordara.properties");
		String before = new String(bytes(settings), "UTF-8");
		Files.write(settings.toPath(), (before + "\nhttpclient.read-throttle=40\n").getBytes("UTF-8"));
		try {
			File a = write("kept-a.bin", 120 * 1024);
			File b = write("kept-b.bin", 120 * 1024);
			final JFrame queue = startUploading(a, b);
			// the queue window's close button asks whether to cancel; that question is closed by its own close button
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					queue.dispatchEvent(new java.awt.event.WindowEvent(queue, java.awt.event.WindowEvent.WINDOW_CLOSING));
				}
			});
			final JDialog question = ProgramFixture.awaitDialog("Close");
			Thread.sleep(300);
			ProgramFixture.onEdt(new Runnable() {
				public void run() {
					// Closing the question through its own window close answers neither way, and
					// the queue must carry on.
					question.dispatchEvent(new java.awt.event.WindowEvent(question, java.awt.event.WindowEvent.WINDOW_CLOSING));
				}
			});
			awaitBothSuccessful(queue);
			// The queue window is still displayable, so closing the question did not dispose it.
			assertTrue(queue.isDisplayable());
			assertArrayEquals(bytes(b), stored("xfer-a", "kept-b.bin"));
		} finally {
			Files.write(settings.toPath(), before.getBytes("UTF-8"));
		}
	}

	/** Uploads the two files to xfer-a through a new queue and waits until both are uploading. */
	private JFrame startUploading(File a, File b) throws Exception {
		openBucket("xfer-a");
		Set<Window> old = windows();
		clickLater(program.menuItem("Upload Files..."));
		choose("Open", a, b);
		ProgramFixture.press(ProgramFixture.awaitDialog("Select Options for Queue"), "Start");
		JFrame queue = newFrame("Bucket Explorer Queue", old);
		// Both rows must reach Uploading before the caller acts, which the throttle set by the
		// tests makes possible.
		awaitStatuses(queueTable(queue, "Queued Files"), "Uploading");
		return queue;
	}

	/** Waits until both uploads are in the queue's Successful table. */
	static void awaitBothSuccessful(JFrame queue) throws Exception {
		final JTable done = queueTable(queue, "Successful");
		ProgramFixture.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Exactly two rows: one per file uploaded by startUploading.
				return done.getRowCount() == 2;
			}
		});
	}

	/** Waits until both rows of the queue table show the status. */
	static void awaitStatuses(final JTable rows, final String status) throws Exception {
		ProgramFixture.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return count(rows, status) == 2;
			}
		});
	}

	static int count(JTable rows, String status) {
		int n = 0;
		for (int r = 0; r < rows.getModel().getRowCount(); r++) {
			// Column 5 of the model holds the status; the model is read rather than the view, so
			// sorting or moved columns do not change the index.
			n += status.equals(rows.getModel().getValueAt(r, 5)) ? 1 : 0;
		}
		return n;
	}

	/** Presses the queue window's icon button with the tool tip. */
	static void press(Container in, String toolTip) throws Exception {
		for (final JButton b : ProgramFixture.all(in, JButton.class)) {
			// Only an exact tool-tip match counts, and the first match is pressed.
			if (toolTip.equals(b.getToolTipText())) {
				ProgramFixture.onEdt(new Runnable() {
					public void run() {
						b.doClick();
					}
				});
				return;
			}
		}
		throw new AssertionError("no button " + toolTip);
	}

	@Test
	public void storageClassOfAnObjectIsChangedThroughTheQueue() throws Exception {
		final File store = new File(ProgramFixture.home, "BEQueue");
		final List<String> before = names(store);
		put("xfer-b", "cls.txt", "class");
		openBucket("xfer-b");
		selectObjects("cls.txt");
		command("Update Storage Type");
		final JDialog dialog = ProgramFixture.awaitDialog("Update Storage Type");
		ProgramFixture.onEdt(new Runnable() {
			public void run() {
				// Ticking reduced redundancy in the dialog's storage panel is what turns the
				// update into REDUCED_REDUNDANCY below.
				ProgramFixture.find(dialog, StoragePolicyPanel.class, null).reducedRedundancyCheck.setSelected(true);
			}
		});
		ProgramFixture.press(dialog, "Update");
		ProgramFixture.waitFor(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				// The object's storage-class metadata is read through the service, not from the
				// program's table.
				return "REDUCED_REDUNDANCY".equals(program.controller.getService().getObjectDetails("xfer-b", "cls.txt").getMetadata("storage-class"));
			}
		});
		// the queue store marks the item done
		ProgramFixture.waitFor(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				int pending = 0;
				for (String name : names(store)) {
					// Only databases made during this test are summed, so items left Pending by
					// earlier tests do not hold the wait up.
					pending += before.contains(name) ? 0 : pending(new File(store, name));
				}
				return pending == 0;
			}
		});
	}

	@Test
	public void encryptionOfAnObjectIsSetThroughTheQueue() throws Exception {
		put("xfer-b", "sse.txt", "secret");
		openBucket("xfer-b");
		selectObjects("sse.txt");
		command("Object Server Side Encryption");
		// This command opens no dialog here; the poll waits for the service to report AES256 on
		// the object.
		ProgramFixture.waitFor(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return "AES256".equals(program.controller.getService().getObjectDetails("xfer-b", "sse.txt").getServerSideEncryptionAlgorithm());
			}
		});
		// The content read back must be unchanged after the encryption setting.
		assertEquals("secret", new String(stored("xfer-b", "sse.txt"), "UTF-8"));
	}

	static List<String> names(File folder) {
		// list() returns null when the folder does not exist yet, for example before any queue was
		// made, which becomes an empty list here.
		return Arrays.asList(folder.list() == null ? new String[0] : folder.list());
	}

	/** Items of the queue database that are still Pending. */
	static int pending(File database) throws Exception {
		// Embedded Derby URL without create=true, so it opens only an existing database.
		java.sql.Connection c = java.sql.DriverManager.getConnection("jdbc:derby:" + database.getPath());
		try {
			int n = 0;
			// Tables whose names start with BE; the pattern is upper case because Derby stores
			// unquoted names that way.
			java.sql.ResultSet tables = c.getMetaData().getTables(null, null, "BE%", null);
			while (tables.next()) {
				// A table name cannot be a bind parameter, so it is joined into the SQL text,
				// while the status value is bound.
				java.sql.PreparedStatement q = c.prepareStatement("SELECT COUNT(*) FROM " + tables.getString("TABLE_NAME") + " WHERE status=?");
				q.setString(1, "Pending");
				java.sql.ResultSet r = q.executeQuery();
				// COUNT(*) always yields one row, so next() is not checked.
				r.next();
				n += r.getInt(1);
			}
			return n;
		} finally {
			// The connection is closed in finally even if a query fails.
			c.close();
		}
	}

	/** Types the keys into the login box, presses Login and answers the offer to save them. */
	static void logIn(String save) throws Exception {
		ProgramFixture.onEdt(new Runnable() {
			public void run() {
				program.controller.bucketNameField.setText("Work");
				program.controller.accessKeyField.setText(ProgramFixture.ACCESS_KEY);
				program.controller.secretKeyField.setText(ProgramFixture.SECRET_KEY);
				program.controller.loginButton.doClick();
			}
		});
		// The Save Credentials dialog appears after Login; the caller's answer decides whether the
		// account is kept for Quick Connect.
		ProgramFixture.press(ProgramFixture.awaitDialog("Save Credentials"), save);
		ProgramFixture.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// A non-null bucketManager marks a finished login; the logout in the Quick Connect
				// test waits for it to become null again.
				return program.controller.bucketManager != null;
			}
		});
	}

	static void awaitBuckets() throws Exception {
		ProgramFixture.waitFor(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return edtRow(program.controller.bucketTable, "xfer-g") >= 0;
			}
		});
	}

	/** The row of the name, read on the event thread (the tables are filled while the test reads). */
	static int edtRow(final JTable table, final String name) throws Exception {
		// A one-element array carries the result out of the Runnable, which cannot assign a local
		// variable.
		final int[] found = new int[1];
		ProgramFixture.onEdt(new Runnable() {
			public void run() {
				found[0] = row(table, name);
			}
		});
		return found[0];
	}

	static Set<Window> windows() {
		// A copy of the windows at this moment, for newFrame to tell old windows from new.
		return new HashSet<Window>(Arrays.asList(Window.getWindows()));
	}

	/** A showing frame, not among the windows before, whose title starts with the text. */
	static JFrame newFrame(final String title, final Set<Window> before) throws Exception {
		final JFrame[] got = new JFrame[1];
		ProgramFixture.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				for (Window w : windows()) {
					// The title only has to start with the text; String.valueOf turns a null title
					// into the word null, so it never matches. The last matching frame is kept.
					if (!before.contains(w) && w.isShowing() && w instanceof JFrame && String.valueOf(((JFrame) w).getTitle()).startsWith(title)) {
						got[0] = (JFrame) w;
					}
				}
				return got[0] != null;
			}
		});
		return got[0];
	}

	/** The table of the queue window's tab with the title (the row-number header left out). */
	static JTable queueTable(JFrame queue, String tab) {
		JTabbedPane tabs = ProgramFixture.all(queue, JTabbedPane.class).get(0);
		// indexOfTab gives -1 for a missing title, and getComponentAt then throws
		// IndexOutOfBoundsException.
		Component c = tabs.getComponentAt(tabs.indexOfTab(tab));
		for (JTable t : ProgramFixture.all((Container) c, JTable.class)) {
			// The row-number table beside the data table is skipped; the first other table of the
			// tab is returned.
			if (!(t instanceof com.lordara.util.RowNumberTable)) {
				return t;
			}
		}
		throw new AssertionError("no table in " + tab);
	}

	static void put(String bucket, String key, String data) throws Exception {
		program.controller.getService().putObject(bucket, new org.jets3t.service.model.S3Object(key, data));
	}

	static boolean exists(String bucket, String key) throws Exception {
		for (org.jets3t.service.model.S3Object o : program.controller.getService().listObjects(bucket)) {
			if (o.getKey().equals(key)) {
				return true;
			}
		}
		return false;
	}

	/** Selects the rows of the object table that show the names. */
	static void selectObjects(final String... names) throws Exception {
		final JTable table = program.controller.objectTable;
		ProgramFixture.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				for (String n : names) {
					// Waits until every name is listed, so the selection loop below has rows to
					// select.
					if (objectRow(n) < 0) {
						return false;
					}
				}
				return true;
			}
		});
		// a listing that lands after the selection replaces the rows; select until the selection holds
		for (int i = 0; i < 20; i++) {
			ProgramFixture.onEdt(new Runnable() {
				public void run() {
					table.clearSelection();
					for (String n : names) {
						table.addRowSelectionInterval(objectRow(n), objectRow(n));
					}
				}
			});
			// At 300 ms each, the 20 tries allow about 6 seconds; if the selection still does not
			// hold, the method returns without failing and a later step fails instead.
			Thread.sleep(300);
			if (table.getSelectedRowCount() == names.length) {
				return;
			}
		}
	}

	static int objectRow(String name) {
		JTable table = program.controller.objectTable;
		for (int r = 0; r < table.getRowCount(); r++) {
			for (int c = 0; c < table.getColumnCount(); c++) {
				// Every column is searched, unlike row, which looks only at column 0.
				if (name.equals(String.valueOf(table.getValueAt(r, c)).trim())) {
					return r;
				}
			}
		}
		return -1;
	}

	static void openBucket(final String name) throws Exception {
		clickRow(program.controller.bucketTable, name);
		ProgramFixture.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The bucket counts as open once the object listing names it.
				return name.equals(program.controller.objectListing.bucketName);
			}
		});
	}

	/** Picks the files in the chooser dialog with the title and approves, as the user does. */
	static void choose(String title, final File... files) throws Exception {
		final JFileChooser chooser = ProgramFixture.all(ProgramFixture.awaitDialog(title), JFileChooser.class).get(0);
		ProgramFixture.onEdt(new Runnable() {
			public void run() {
				// A chooser that allows several files receives them all; otherwise only the first
				// file is set.
				if (chooser.isMultiSelectionEnabled()) {
					chooser.setSelectedFiles(files);
				} else {
					chooser.setSelectedFile(files[0]);
				}
				// Approving closes the chooser as if its Open or Save button were pressed.
				chooser.approveSelection();
			}
		});
	}

	static void awaitObject(final String bucket, final String key) throws Exception {
		ProgramFixture.waitFor(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return exists(bucket, key);
			}
		});
	}

	static byte[] stored(String bucket, String key) throws Exception {
		InputStream in = program.controller.getService().getObject(bucket, key).getDataInputStream();
		try {
			return IOUtils.toByteArray(in);
		} finally {
			// The stream is closed in finally even when reading fails.
			in.close();
		}
	}

	static byte[] bytes(File f) throws Exception {
		return Files.readAllBytes(f.toPath());
	}

	static void clickLater(final AbstractButton b) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				b.doClick();
			}
		});
	}

	static int row(JTable table, String name) {
		for (int r = 0; r < table.getRowCount(); r++) {
			// Only column 0 is compared, after trimming.
			if (name.equals(String.valueOf(table.getValueAt(r, 0)).trim())) {
				return r;
			}
		}
		return -1;
	}

	static void command(String actionCommand) throws Exception {
		// The toolbar and menu buttons are private fields of ToolBarMenuManager, read by
		// reflection from the controller's aquaPanel; the first button with the action command is
		// pressed later.
		for (java.lang.reflect.Field f : ToolBarMenuManager.class.getDeclaredFields()) {
			if (AbstractButton.class.isAssignableFrom(f.getType())) {
				f.setAccessible(true);
				final AbstractButton b = (AbstractButton) f.get(program.controller.aquaPanel);
				if (b != null && actionCommand.equals(b.getActionCommand())) {
					clickLater(b);
					return;
				}
			}
		}
		throw new AssertionError("no item " + actionCommand);
	}

	/** A left click on the row whose first column holds the name, as the mouse gives it. */
	static void clickRow(final JTable table, final String name) throws Exception {
		ProgramFixture.onEdt(new Runnable() {
			public void run() {
				for (int r = 0; r < table.getRowCount(); r++) {
					if (name.equals(String.valueOf(table.getValueAt(r, 0)).trim())) {
						java.awt.Rectangle cell = table.getCellRect(r, 0, true);
						// All three events carry the same time, as one real click would.
						long now = System.currentTimeMillis();
						for (int id : new int[] { java.awt.event.MouseEvent.MOUSE_PRESSED, java.awt.event.MouseEvent.MOUSE_RELEASED, java.awt.event.MouseEvent.MOUSE_CLICKED }) {
							// Press, release and click are sent in that order, so listeners on any
							// of the three see the click.
							table.dispatchEvent(new java.awt.event.MouseEvent(table, id, now, java.awt.event.InputEvent.BUTTON1_DOWN_MASK,
									cell.x + 5, cell.y + cell.height / 2, 1, false, java.awt.event.MouseEvent.BUTTON1));
						}
						return;
					}
				}
				throw new AssertionError("no row " + name);
			}
		});
	}

	static File write(String name, int size) throws Exception {
		File f = new File(local, name);
		FileOutputStream out = new FileOutputStream(f);
		out.write(content(size));
		out.close();
		return f;
	}

	static byte[] content(int size) {
		byte[] b = new byte[size];
		for (int i = 0; i < size; i++) {
			// The content depends on both position and size: for size 1000, i = 0 gives 1000,
			// whose low byte is 232 (-24 as a byte), and i = 1 gives 1031, whose low byte is 7, so
			// a part shifted or copied from elsewhere does not compare equal.
			b[i] = (byte) (i * 31 + size);
		}
		return b;
	}

	@Test
	public void refusedGlacierRestoreIsReportedFailed() throws Exception {
		// a STANDARD object: the service refuses the restore request
		put("xfer-g", "warm.txt", "not archived");
		// A queue panel made directly, with no window, wired to the controller and a new service
		// pool so the task can report to it.
		QueuePanel queue = new QueuePanel();
		queue.setProcessor(program.controller);
		queue.owner = new ServicePool();
		// Only the bucket and the key are given; the other settings stay null.
		RestoreGlacierSettings settings = new RestoreGlacierSettings("xfer-g", "warm.txt", null, null, null, null);
		settings.setUi(queue);
		settings.setService(program.controller.getService());
		settings.setPriority(2);
		RestoreGlacierTask task = new RestoreGlacierTask();
		task.setController(queue);
		task.initialize(settings);
		// The status is read right after the call returns, so the test expects startRestore to
		// finish the request on this thread.
		task.startRestore();
		assertEquals(com.lordara.util.TransferStatus.Failed, task.getStatus());
		// The report's Status entry is the text Failed, matching the status enum.
		assertEquals("Failed", task.getReport().get("Status"));
	}
}

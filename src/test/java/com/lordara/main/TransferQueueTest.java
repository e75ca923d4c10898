package com.lordara.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.concurrent.Callable;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

import org.apache.commons.io.IOUtils;

import org.junit.BeforeClass;
import org.junit.Test;

import com.lordara.util.AppConfig2;
import com.lordara.util.LogUtil;

/**
 * Transfers through the program's queue (QueuePanel and its workers, the Derby queue store) as the
 * main window starts them, against the S3 stand-in: multi-file upload with a multipart file,
 * download of a bucket with a multipart part download, delete, rename and Glacier restore.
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
		LogUtil.setXmlTagValue(AppConfig2.lordaRaConfigFile, "FileSizeForMultipartUpload", "5");
		program.controller.initMultipartSizes();
		ProgramFixture.onEdt(new Runnable() {
			public void run() {
				program.controller.accessKeyField.setText(ProgramFixture.ACCESS_KEY);
				program.controller.secretKeyField.setText(ProgramFixture.SECRET_KEY);
				program.controller.loginButton.doClick();
			}
		});
		ProgramFixture.press(ProgramFixture.awaitDialog("Save Credentials"), "Don't Save");
		ProgramFixture.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return program.controller.bucketManager != null;
			}
		});
		program.controller.getService().c("xfer-a", null);
		program.controller.getService().c("xfer-b", null);
		program.controller.getService().c("xfer-d", null);
		program.controller.getService().c("xfer-g", null);
		command("Refresh Bucket Listing");
		ProgramFixture.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return row(program.controller.bucketTable, "xfer-g") >= 0;
			}
		});
		local = new File(ProgramFixture.home.getParentFile(), "local");
		local.mkdirs();
	}

	@Test
	public void filesAreUploadedThroughTheQueueOneInParts() throws Exception {
		File small = write("small.txt", 1000);
		File big = write("big.bin", 6 * 1024 * 1024 + 123);
		openBucket("xfer-a");
		clickLater(program.menuItem("Upload Files..."));
		choose("Open", small, big);
		ProgramFixture.press(ProgramFixture.awaitDialog("Select Options for Queue"), "Start");
		awaitObject("xfer-a", "big.bin");
		awaitObject("xfer-a", "small.txt");
		assertArrayEquals(bytes(small), stored("xfer-a", "small.txt"));
		assertArrayEquals(bytes(big), stored("xfer-a", "big.bin"));
	}

	@Test
	public void bucketIsDownloadedThroughTheQueueOneInParts() throws Exception {
		final byte[] big = content(6 * 1024 * 1024 + 77);
		program.controller.getService().putObject("xfer-d", new org.jets3t.service.model.S3Object("a.txt", "first"));
		org.jets3t.service.model.S3Object o = new org.jets3t.service.model.S3Object("big.dat");
		o.setDataInputFile(write("src.dat", big.length));
		program.controller.getService().putObject("xfer-d", o);
		final File target = new File(local, "down");
		target.mkdirs();
		openBucket("xfer-d");
		clickLater(program.menuItem("Download Files..."));
		ProgramFixture.press(ProgramFixture.awaitDialog("Confirmation"), "Continue");
		choose("Save", target);
		ProgramFixture.press(ProgramFixture.awaitDialog("Select Options for Queue"), "Start");
		final File got = new File(target, "big.dat");
		ProgramFixture.waitFor(new Callable<Boolean>() {
			public Boolean call() {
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
		ProgramFixture.press(ProgramFixture.awaitDialog("Delete File(s)"), "Move To Trash");
		ProgramFixture.waitFor(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return !exists("xfer-b", "d1.txt") && !exists("xfer-b", "d2.txt");
			}
		});
		assertTrue(exists("xfer-b", "keep.txt"));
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
		cold.setStorageClass("GLACIER");
		program.controller.getService().putObject("xfer-g", cold);
		openBucket("xfer-g");
		selectObjects("cold.txt");
		command("RestoreGlacierObject");
		JDialog restore = ProgramFixture.awaitDialog("Restore Glacier Object");
		ProgramFixture.all(restore, javax.swing.JTextField.class).get(0).setText("3");
		ProgramFixture.press(restore, "Restore");
		ProgramFixture.waitFor(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return String.valueOf(program.controller.getService().getObjectDetails("xfer-g", "cold.txt").getMetadataMap())
						.contains("ongoing-request=\"false\"");
			}
		});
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
		final javax.swing.JTable table = program.controller.objectTable;
		ProgramFixture.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				for (String n : names) {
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
			Thread.sleep(300);
			if (table.getSelectedRowCount() == names.length) {
				return;
			}
		}
	}

	static int objectRow(String name) {
		javax.swing.JTable table = program.controller.objectTable;
		for (int r = 0; r < table.getRowCount(); r++) {
			for (int c = 0; c < table.getColumnCount(); c++) {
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
				return name.equals(program.controller.objectListing.bucketName);
			}
		});
	}

	/** Picks the files in the chooser dialog with the title and approves, as the user does. */
	static void choose(String title, final File... files) throws Exception {
		final JFileChooser chooser = ProgramFixture.all(ProgramFixture.awaitDialog(title), JFileChooser.class).get(0);
		ProgramFixture.onEdt(new Runnable() {
			public void run() {
				if (chooser.isMultiSelectionEnabled()) {
					chooser.setSelectedFiles(files);
				} else {
					chooser.setSelectedFile(files[0]);
				}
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
			in.close();
		}
	}

	static byte[] bytes(File f) throws Exception {
		return java.nio.file.Files.readAllBytes(f.toPath());
	}

	static void clickLater(final javax.swing.AbstractButton b) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				b.doClick();
			}
		});
	}

	static int row(javax.swing.JTable table, String name) {
		for (int r = 0; r < table.getRowCount(); r++) {
			if (name.equals(String.valueOf(table.getValueAt(r, 0)).trim())) {
				return r;
			}
		}
		return -1;
	}

	static void command(String actionCommand) throws Exception {
		for (java.lang.reflect.Field f : ToolBarMenuManager.class.getDeclaredFields()) {
			if (javax.swing.AbstractButton.class.isAssignableFrom(f.getType())) {
				f.setAccessible(true);
				final javax.swing.AbstractButton b = (javax.swing.AbstractButton) f.get(program.controller.aquaPanel);
				if (b != null && actionCommand.equals(b.getActionCommand())) {
					clickLater(b);
					return;
				}
			}
		}
		throw new AssertionError("no item " + actionCommand);
	}

	/** A left click on the row whose first column holds the name, as the mouse gives it. */
	static void clickRow(final javax.swing.JTable table, final String name) throws Exception {
		ProgramFixture.onEdt(new Runnable() {
			public void run() {
				for (int r = 0; r < table.getRowCount(); r++) {
					if (name.equals(String.valueOf(table.getValueAt(r, 0)).trim())) {
						java.awt.Rectangle cell = table.getCellRect(r, 0, true);
						long now = System.currentTimeMillis();
						for (int id : new int[] { java.awt.event.MouseEvent.MOUSE_PRESSED, java.awt.event.MouseEvent.MOUSE_RELEASED, java.awt.event.MouseEvent.MOUSE_CLICKED }) {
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
			b[i] = (byte) (i * 31 + size);
		}
		return b;
	}
}

package com.lordara.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.concurrent.Callable;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import org.junit.BeforeClass;
import org.junit.Test;

import com.lordara.util.AppConfig2;
import com.lordara.util.LogUtil;

public class TransferQueueTest {

	private static ProgramFixture program;
	private static File local;

	@BeforeClass
	public static void startProgram() throws Exception {
		ProgramFixture.prepareHome();
		// works around the empty httpclient.proxy-port of the bundled settings (request left in ProgramFixture.txt)
		java.nio.file.Path settings = new File(ProgramFixture.home, "lordara.properties").toPath();
		java.nio.file.Files.write(settings, new String(java.nio.file.Files.readAllBytes(settings), "ISO-8859-1")
				.replace("httpclient.proxy-port=\n", "httpclient.proxy-port=-1\n").getBytes("ISO-8859-1"));
		program = new ProgramFixture();
		program.start();
		LogUtil.setXmlTagValue(AppConfig2.lordaRaConfigFile, "FileSizeForMultipartUpload", "5");
		program.controller.initMultipartSizes();
		ProgramFixture.onEdt(new Runnable() {
			public void run() {
				program.controller.accessKeyField.setText(ProgramFixture.ACCESS_KEY);
				program.controller.secretKeyField.setText(ProgramFixture.SECRET_KEY);
				program.controller.loginButton.doClick();
			}
		});
		try {
			ProgramFixture.press(ProgramFixture.awaitDialog("Save Credentials"), "Don't Save");
			ProgramFixture.waitFor(new Callable<Boolean>() {
				public Boolean call() {
					return program.controller.bucketManager != null;
				}
			});
		} catch (AssertionError e) { dump(); throw e; }
		program.controller.getService().c("xfer-a", null);
		program.controller.getService().c("xfer-b", null);
		local = new File(ProgramFixture.home.getParentFile(), "local");
		local.mkdirs();
		System.out.println("HOME " + ProgramFixture.home);
	}

	@Test
	public void explore() throws Exception {
		File small = write("small.txt", 1000);
		File big = write("big.bin", 6 * 1024 * 1024 + 123);
		command("Refresh Bucket Listing");
		for (int i = 0; i < 40; i++) {
			Thread.sleep(250);
			System.out.println(i + " rows=" + program.controller.bucketTable.getRowCount() + " " + ProgramFixture.describeWindows());
			if (program.controller.bucketTable.getRowCount() >= 2) break;
		}
		clickRow(program.controller.bucketTable, "xfer-a");
		for (int i = 0; i < 20; i++) {
			Thread.sleep(250);
			System.out.println(i + " bucket=" + program.controller.objectListing.bucketName + " " + ProgramFixture.describeWindows());
		}
		final javax.swing.JMenuItem item = program.menuItem("Upload Files...");
		new Thread(new Runnable() { public void run() { item.doClick(); } }).start();
		JDialog open = ProgramFixture.awaitDialog("Open");
		final JFileChooser chooser = ProgramFixture.all(open, JFileChooser.class).get(0);
		final File[] files = { small, big };
		ProgramFixture.onEdt(new Runnable() {
			public void run() {
				chooser.setSelectedFiles(files);
				chooser.approveSelection();
			}
		});
		ProgramFixture.press(ProgramFixture.awaitDialog("Select Options for Queue"), "Start");
		for (int i = 0; i < 40; i++) {
			Thread.sleep(500);
			System.out.println(i + " " + ProgramFixture.describeWindows());
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing()) {
					for (JOptionPane p : ProgramFixture.all((JDialog) w, JOptionPane.class)) {
						System.out.println("PANE " + p.getMessage());
					}
				}
			}
			try {
				Object[] objs = program.controller.getService().listObjects("xfer-a");
				System.out.println("objects " + objs.length);
				if (objs.length == 2) break;
			} catch (Exception e) {
				System.out.println(e);
			}
		}
	}

	static void command(String actionCommand) throws Exception {
		for (java.lang.reflect.Field f : ToolBarMenuManager.class.getDeclaredFields()) {
			if (javax.swing.AbstractButton.class.isAssignableFrom(f.getType())) {
				f.setAccessible(true);
				final javax.swing.AbstractButton b = (javax.swing.AbstractButton) f.get(program.controller.aquaPanel);
				if (b != null && actionCommand.equals(b.getActionCommand())) {
					ProgramFixture.onEdt(new Runnable() { public void run() { b.doClick(); } });
					return;
				}
			}
		}
		throw new AssertionError("no item " + actionCommand);
	}

	static void dump() {
		System.out.println("HOME " + ProgramFixture.home);
		for (Window w : Window.getWindows()) {
			if (w instanceof JDialog && w.isShowing()) {
				for (JOptionPane p : ProgramFixture.all((JDialog) w, JOptionPane.class)) {
					System.out.println("PANE " + p.getMessage());
				}
				for (javax.swing.JLabel p : ProgramFixture.all((JDialog) w, javax.swing.JLabel.class)) {
					System.out.println("LABEL " + p.getText());
				}
			}
		}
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
		byte[] b = new byte[size];
		for (int i = 0; i < size; i++) {
			b[i] = (byte) (i * 31 + name.length());
		}
		FileOutputStream out = new FileOutputStream(f);
		out.write(b);
		out.close();
		return f;
	}
}

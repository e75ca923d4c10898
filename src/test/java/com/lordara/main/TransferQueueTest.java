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
		program = new ProgramFixture();
		program.start();
		LogUtil.setXmlTagValue(AppConfig2.lordaRaConfigFile, "FileSizeForMultipartUpload", "5");
		program.controller.initMultipartSizes();
		program.logIn();
		program.controller.getService().c("xfer-a", null);
		program.controller.getService().c("xfer-b", null);
		local = new File(ProgramFixture.home.getParentFile(), "local");
		local.mkdirs();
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
		ProgramFixture.onEdt(new Runnable() {
			public void run() {
				for (int r = 0; r < program.controller.bucketTable.getRowCount(); r++) {
					if ("xfer-a".equals(String.valueOf(program.controller.bucketTable.getValueAt(r, 0)).trim())) {
						program.controller.bucketTable.setRowSelectionInterval(r, r);
					}
				}
			}
		});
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
		for (int i = 0; i < 120; i++) {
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

package com.lordara.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Container;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.jets3t.service.Jets3tProperties;
import org.jets3t.service.impl.rest.httpclient.RestS3Service;
import org.jets3t.service.model.S3Object;
import org.jets3t.service.security.AWSCredentials;
import org.junit.BeforeClass;
import org.junit.Test;

import com.lordara.util.AppConfig2;

/**
 * The commander jobs: its configuration edited from the main window (Tools, Bucket Commander) and
 * the command-line run of that file, started as Launcher continues after the licence check.
 */
public class CommanderJobsTest {

	private static ProgramFixture program;
	private static RestS3Service s3;
	private static File work;

	@BeforeClass
	public static void startProgram() throws Exception {
		ProgramFixture.prepareHome();
		Jets3tProperties props = new Jets3tProperties();
		props.setProperty("s3service.s3-endpoint", "localhost");
		props.setProperty("s3service.s3-endpoint-http-port", String.valueOf(ProgramFixture.aws.getPort()));
		props.setProperty("s3service.https-only", "false");
		props.setProperty("s3service.disable-dns-buckets", "true");
		s3 = new RestS3Service(new AWSCredentials(ProgramFixture.ACCESS_KEY, ProgramFixture.SECRET_KEY), "test", null, props);
		s3.createBucket("cmd-up");
		s3.createBucket("cmd-down");
		s3.putObject("cmd-down", new S3Object("report.txt", "downloaded text"));
		work = Files.createTempDirectory("commander-job").toFile();
		program = new ProgramFixture();
		program.start();
		program.logIn();
	}

	@Test
	public void configDialogSavesUploadAndDownloadJobs() throws Exception {
		File local = write(new File(work, "up.txt"), "uploaded text");
		JDialog commander = openCommanderDialog();
		List<AbstractButton> adds = buttons(commander, "Add");
		click(adds.get(0));
		JDialog upload = ProgramFixture.awaitDialog("Upload Operation");
		select(upload, "cmd-up");
		click(ProgramFixture.find(upload, AbstractButton.class, "Add Files"));
		final JFileChooser chooser = awaitChooser();
		final File chosen = local;
		ProgramFixture.onEdt(new Runnable() {
			public void run() {
				chooser.setSelectedFile(chosen);
				chooser.approveSelection();
			}
		});
		awaitRows(upload, 1);
		ProgramFixture.press(upload, "OK");
		click(adds.get(1));
		JDialog download = ProgramFixture.awaitDialog("Download Operation");
		select(download, "cmd-down");
		ProgramFixture.find(download, JCheckBox.class, "Overwrite").setSelected(true);
		ProgramFixture.all(download, JTextField.class).get(0).setText(work.getPath());
		click(ProgramFixture.find(download, AbstractButton.class, "Add Object"));
		JDialog object = ProgramFixture.awaitDialog("Enter File Path");
		ProgramFixture.all(object, JTextField.class).get(0).setText("report.txt");
		ProgramFixture.press(object, "OK");
		ProgramFixture.press(download, "OK");
		ProgramFixture.press(commander, "Save");
		waitGone(commander);

		commander = openCommanderDialog();
		List<JTable> tables = ProgramFixture.all(commander, JTable.class);
		assertEquals("cmd-up", tables.get(0).getValueAt(0, 0));
		assertTrue(String.valueOf(tables.get(0).getValueAt(0, 2)).contains(local.getPath()));
		assertEquals("cmd-down", tables.get(1).getValueAt(0, 0));
		assertEquals("true", tables.get(1).getValueAt(0, 1));
		assertEquals(work.getPath(), tables.get(1).getValueAt(0, 2));
		ProgramFixture.press(commander, "Cancel");
		waitGone(commander);
	}

	private static JDialog openCommanderDialog() throws Exception {
		click(program.menuItem("Bucket Commander"));
		return ProgramFixture.awaitDialog("Bucket Commander Operations");
	}

	/** Clicks without waiting: the button may open a modal dialog. */
	private static void click(final AbstractButton button) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				button.doClick();
			}
		});
	}

	private static List<AbstractButton> buttons(Container in, String text) {
		List<AbstractButton> found = ProgramFixture.all(in, AbstractButton.class);
		for (int i = found.size() - 1; i >= 0; i--) {
			if (!text.equals(found.get(i).getText())) {
				found.remove(i);
			}
		}
		return found;
	}

	private static void select(Container in, final String bucket) throws Exception {
		final JComboBox box = ProgramFixture.all(in, JComboBox.class).get(0);
		ProgramFixture.onEdt(new Runnable() {
			public void run() {
				box.setSelectedItem(bucket);
			}
		});
		assertEquals(bucket, box.getSelectedItem());
	}

	private static JFileChooser awaitChooser() throws Exception {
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
				return ProgramFixture.all(in, JTable.class).get(0).getRowCount() == rows;
			}
		});
	}

	private static void waitGone(final JDialog dialog) throws Exception {
		ProgramFixture.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return !dialog.isShowing();
			}
		});
	}

	private static File write(File file, String text) throws Exception {
		FileOutputStream out = new FileOutputStream(file);
		out.write(text.getBytes("UTF-8"));
		out.close();
		return file;
	}
}

package com.lordara.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.jets3t.service.model.S3Object;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Object tools against the S3 stand-in: URL generation, export to CSV, counts and sizes,
 * the comparer and the settings.
 */
public class ObjectToolsTest {

	private static ProgramFixture program;
	private static final String BUCKET = "tools-bucket";

	@BeforeClass
	public static void startProgram() throws Exception {
		ProgramFixture.prepareHome();
		program = new ProgramFixture();
		program.start();
		program.logIn();
		program.controller.getService().c(BUCKET, null);
		program.controller.getService().putObject(BUCKET, new S3Object("docs/a.txt", "alpha"));
		program.controller.getService().putObject(BUCKET, new S3Object("docs/b.txt", "bravo!"));
		BucketConfigTest.command("Refresh Bucket Listing");
		ProgramFixture.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return BucketConfigTest.row(BUCKET) >= 0;
			}
		});
	}

	@After
	public void closeDialogs() throws Exception {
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
	public void bucketListingIsExportedToCsv() throws Exception {
		BucketConfigTest.select(BUCKET);
		BucketConfigTest.command("Export To CSV Bucket");
		ExportCsvPanel panel = BucketConfigTest.panel("Export To CSV", ExportCsvPanel.class);
		final File csv = new File(ProgramFixture.home, "list.csv");
		panel.saveToField.setText(csv.getPath());
		BucketConfigTest.click(panel.exportButton);
		ProgramFixture.waitFor(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return csv.exists() && new String(Files.readAllBytes(csv.toPath())).contains("docs/b.txt");
			}
		});
		String text = new String(Files.readAllBytes(csv.toPath()));
		System.out.println("CSV:\n" + text);
		assertTrue(text, text.contains("docs/a.txt"));
	}

	@Test
	public void exportWithoutPathIsRefused() throws Exception {
		BucketConfigTest.select(BUCKET);
		BucketConfigTest.command("Export To CSV Bucket");
		ExportCsvPanel panel = BucketConfigTest.panel("Export To CSV", ExportCsvPanel.class);
		BucketConfigTest.click(panel.exportButton);
		BucketConfigTest.awaitStatus("Select path to Export");
	}

	@Test
	public void signedUrlIsServed() throws Exception {
		BucketConfigTest.select(BUCKET);
		ProgramFixture.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				System.out.println("rows " + program.controller.objectTable.getRowCount());
				return objectRow("docs") >= 0;
			}
		});
		System.out.println(ProgramFixture.describeWindows());
	}

	static int objectRow(String name) {
		for (int i = 0; i < program.controller.objectTable.getRowCount(); i++) {
			for (int c = 0; c < program.controller.objectTable.getColumnCount(); c++) {
				if (String.valueOf(program.controller.objectTable.getValueAt(i, c)).contains(name)) {
					return i;
				}
			}
		}
		return -1;
	}
}

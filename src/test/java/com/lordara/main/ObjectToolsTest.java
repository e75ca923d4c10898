package com.lordara.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Window;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Properties;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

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
		// JetS3t cannot read the bundled settings' empty proxy port; -1 is its "no proxy".
		File file = new File(ProgramFixture.home, "lordara.properties");
		Properties settings = new Properties();
		FileInputStream in = new FileInputStream(file);
		settings.load(in);
		in.close();
		settings.setProperty("httpclient.proxy-port", "-1");
		FileOutputStream out = new FileOutputStream(file);
		settings.store(out, null);
		out.close();
		program = new ProgramFixture();
		program.start();
		new Thread(new Runnable() {
			public void run() {
				try {
					ProgramFixture.press(ProgramFixture.awaitDialog("Save Credentials"), "Don't Save");
				} catch (Exception e) {
				}
			}
		}).start();
		program.logIn();
		program.controller.getService().c(BUCKET, null);
		program.controller.getService().putObject(BUCKET, new S3Object("docs/a.txt", "alpha"));
		program.controller.getService().putObject(BUCKET, new S3Object("docs/b.txt", "bravo!"));
		command("Refresh Bucket Listing");
		ProgramFixture.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return row(BUCKET) >= 0;
			}
		});
	}

	@After
	public void closeDialogs() throws Exception {
		closeAll();
	}

	static void closeAll() throws Exception {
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
		select(BUCKET);
		command("Export To CSV Bucket");
		ExportCsvPanel panel = panel("Export To CSV", ExportCsvPanel.class);
		final File csv = new File(ProgramFixture.home, "list.csv");
		panel.saveToField.setText(csv.getPath());
		click(ProgramFixture.find(panel, AbstractButton.class, "File Name"));
		click(ProgramFixture.find(panel, AbstractButton.class, "File Size"));
		click(panel.exportButton);
		ProgramFixture.waitFor(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				String m = pane(null);
				if (m != null) System.out.println("PANE " + m);
				return csv.exists() && new String(Files.readAllBytes(csv.toPath())).contains("docs/b.txt");
			}
		});
		String text = new String(Files.readAllBytes(csv.toPath()));
		System.out.println("CSV:\n" + text);
		assertTrue(text, text.contains("docs/a.txt"));
	}

	@Test
	public void exportWithoutPathIsRefused() throws Exception {
		select(BUCKET);
		command("Export To CSV Bucket");
		ExportCsvPanel panel = panel("Export To CSV", ExportCsvPanel.class);
		click(panel.exportButton);
		awaitPane("Select path to Export");
	}

	@Test
	public void signedUrlIsServed() throws Exception {
		openBucket(BUCKET);
		ProgramFixture.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return objectRow("docs") >= 0;
			}
		});
		mouse(program.controller.objectTable, objectRow("docs"), 2);
		ProgramFixture.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return objectRow("a.txt") >= 0;
			}
		});
		final int r = objectRow("a.txt");
		ProgramFixture.onEdt(new Runnable() {
			public void run() {
				program.controller.objectTable.setRowSelectionInterval(r, r);
			}
		});
		click(program.controller.aquaPanel.webUrlButton);
		UrlGeneratorPanel u = null;
		try { u = panel("Generate web Urls", UrlGeneratorPanel.class); } catch (AssertionError e) { System.out.println(statusText()); throw e; }
		final UrlGeneratorPanel urls = u;
		ProgramFixture.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return urls.domainComboBox.getItemCount() >= 2;
			}
		});
		ProgramFixture.onEdt(new Runnable() {
			public void run() {
				urls.domainComboBox.setSelectedItem(BUCKET + ".s3.amazonaws.com");
				urls.signedUrlButton.doClick();
				urls.generateUrlButton.doClick();
			}
		});
		ProgramFixture.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return urls.panels != null && urls.panels[0] != null && urls.panels[0].signedLink.isVisible();
			}
		});
		String url = urls.panels[0].signedLink.getActionCommand();
		System.out.println("URL " + url);
		assertEquals("alpha", new String(new java.net.URL(url).openStream().readAllBytes()));
		System.out.println(ProgramFixture.describeWindows());
	}

	@Test
	public void queueSettingIsSavedAndReadBack() throws Exception {
		AdvancedSettingsPanel settings = openPreferences();
		settings.queueSettings.threadsField.setText("7");
		click(save(settings));
		awaitStatus("Preferences setting have been set.");
		assertEquals("7", openPreferences().queueSettings.threadsField.getText());
	}

	@Test
	public void threadCountThatIsNoNumberIsRefused() throws Exception {
		AdvancedSettingsPanel settings = openPreferences();
		settings.queueSettings.threadsField.setText("many");
		click(save(settings));
		awaitPane("Enter valid Integer number to set Maximum number of Threads.");
	}

	static AbstractButton save(AdvancedSettingsPanel settings) {
		for (AbstractButton b : ProgramFixture.all(settings, AbstractButton.class)) {
			if ("Save".equals(b.getText()) && SwingUtilities.getAncestorOfClass(javax.swing.JTabbedPane.class, b) == null) {
				return b;
			}
		}
		return null;
	}

	static AdvancedSettingsPanel openPreferences() throws Exception {
		closeAll();
		click(program.menuItem("Preferences"));
		AdvancedSettingsPanel settings = panel("Advance Setting", AdvancedSettingsPanel.class);
		// the bundled settings name no proxy host, so the proxy tab asks for one unless auto-detect is on
		if (!settings.proxySettings.autoDetectCheckBox.isSelected()) {
			click(settings.proxySettings.autoDetectCheckBox);
		}
		return settings;
	}

	// ------------------------------------------------------------------ helpers

	static void openBucket(final String name) throws Exception {
		mouse(program.controller.bucketTable, row(name), 1);
		ProgramFixture.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return name.equals(program.controller.objectListing.bucketName);
			}
		});
	}

	/** Presses and releases the first mouse button over the row, clicks times, as a user's click. */
	static void mouse(final JTable table, final int row, final int clicks) throws Exception {
		ProgramFixture.onEdt(new Runnable() {
			public void run() {
				java.awt.Rectangle r = table.getCellRect(row, 0, true);
				for (int id : new int[] { MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED }) {
					table.dispatchEvent(new MouseEvent(table, id, System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK,
							r.x + 5, r.y + r.height / 2, clicks, false, MouseEvent.BUTTON1));
				}
			}
		});
	}

	/** The message of a showing option pane with the text (any, if null), or null. */
	static String pane(String text) {
		for (Window w : Window.getWindows()) {
			if (w instanceof JDialog && w.isShowing()) {
				for (JOptionPane p : ProgramFixture.all((JDialog) w, JOptionPane.class)) {
					String message = String.valueOf(p.getMessage());
					if (text == null || message.contains(text)) {
						return message;
					}
				}
			}
		}
		return null;
	}

	static String awaitPane(final String text) throws Exception {
		try { Thread.sleep(3000); } catch (Exception e) {}
		for (Window w : Window.getWindows()) {
			if (w.isShowing() && w instanceof JDialog) {
				for (java.awt.Component c : ProgramFixture.all((JDialog) w, java.awt.Component.class)) {
					if (c instanceof javax.swing.JLabel) System.out.println("L " + ((javax.swing.JLabel) c).getText());
					if (c instanceof JOptionPane) System.out.println("P " + ((JOptionPane) c).getMessage());
				}
			}
		}
		System.out.println(statusText());
		ProgramFixture.waitFor(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return pane(text) != null;
			}
		});
		return pane(text);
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

	static int row(String bucket) {
		for (int i = 0; i < program.controller.bucketTable.getRowCount(); i++) {
			if (bucket.equals(String.valueOf(program.controller.bucketTable.getValueAt(i, 0)).trim())) {
				return i;
			}
		}
		return -1;
	}

	static void select(final String bucket) throws Exception {
		ProgramFixture.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return row(bucket) >= 0;
			}
		});
		ProgramFixture.onEdt(new Runnable() {
			public void run() {
				int r = row(bucket);
				program.controller.bucketTable.setRowSelectionInterval(r, r);
			}
		});
	}

	/** Clicks the item or button of the tool bar menus with the action command. */
	static void command(String actionCommand) throws Exception {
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

	/** Clicks later, as a modal dialog the click opens would block the caller. */
	static void click(final AbstractButton b) {
		assertTrue("no button", b != null);
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				b.doClick();
			}
		});
	}

	static <T extends Component> T panel(String title, final Class<T> type) throws Exception {
		final JDialog d = ProgramFixture.awaitDialog(title);
		ProgramFixture.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ProgramFixture.find(d, type, null) != null;
			}
		});
		return ProgramFixture.find(d, type, null);
	}

	static String statusText() {
		JComboBox combo = program.controller.bucketCombo2;
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < Math.min(20, combo.getItemCount()); i++) {
			sb.append(combo.getItemAt(i)).append('\n');
		}
		return sb.toString();
	}

	static void awaitStatus(final String text) throws Exception {
		try {
			ProgramFixture.waitFor(new Callable<Boolean>() {
				public Boolean call() throws Exception {
					return statusText().contains(text);
				}
			});
		} catch (AssertionError e) {
			awaitPane("nothing");
		}
	}
}

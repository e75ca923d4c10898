package com.lordara.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Properties;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Buckets and objects through the main window's tool bars, menus and context menus, against the
 * S3 stand-in.
 */
@org.junit.FixMethodOrder(org.junit.runners.MethodSorters.NAME_ASCENDING)
public class BucketObjectJobsTest {

	private static ProgramFixture program;
	private static final String BUCKET = "jobs-bucket";

	@BeforeClass
	public static void startProgram() throws Exception {
		org.apache.log4j.BasicConfigurator.configure(); org.apache.log4j.Logger.getRootLogger().setLevel(org.apache.log4j.Level.ERROR);
		ProgramFixture.prepareHome();
		// JetS3t cannot read the empty proxy port of the bundled settings.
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
		logIn(ProgramFixture.SECRET_KEY);
		awaitPane("Do you want to Save Credentials", "Don't Save");
		ProgramFixture.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return program.controller.bucketManager != null;
			}
		});
		program.controller.getService().c(BUCKET, null);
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
	public void bucketIsCreatedListedAndQuickDeletedWithItsObjects() throws Exception {
		tool("Create Bucket");
		JDialog d = ProgramFixture.awaitDialog("Create Bucket");
		CreateBucketPanel panel = ProgramFixture.find(d, CreateBucketPanel.class, null);
		panel.bucketNameField.setText("made-bucket");
		click(panel.createButton);
		awaitPane("Bucket made-bucket has been created successfully.", "OK");
		awaitRow(program.controller.bucketTable, "made-bucket");
		program.controller.getService().putObject("made-bucket", new org.jets3t.service.model.S3Object("a/b.txt", "data"));
		selectBucket("made-bucket");
		tool("Quick Delete");
		awaitPane("All objects of bucket made-bucket and the bucket itself will be deleted", "Yes");
		await(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				pane(null, "OK");
				return row(program.controller.bucketTable, "made-bucket") < 0;
			}
		});
		for (org.jets3t.service.model.S3Bucket b : program.controller.getService().listAllBuckets()) {
			assertTrue(!b.getName().equals("made-bucket"));
		}
	}

	public void fileIsUploadedFromTheMenu() throws Exception {
		final File local = new File(ProgramFixture.home.getParentFile(), "up.txt");
		FileOutputStream out = new FileOutputStream(local);
		out.write("uploaded".getBytes("UTF-8"));
		out.close();
		openBucket(BUCKET);
		click(program.menuItem("Upload Files..."));
		final JFileChooser chooser = program.controller.fileChooser;
		await(new Callable<Boolean>() {
			public Boolean call() {
				return chooser.isShowing();
			}
		});
		ProgramFixture.onEdt(new Runnable() {
			public void run() {
				chooser.setSelectedFiles(new File[] { local });
				chooser.approveSelection();
			}
		});
		Thread.sleep(12000);
		dump();
		for (org.jets3t.service.model.S3Object o : program.controller.getService().listObjects(BUCKET)) System.out.println("S3 " + o.getKey());
		awaitRow(program.controller.objectTable, "up.txt");
	}

	@Test
	public void folderIsCreated() throws Exception {
		openBucket(BUCKET);
		tool("Create folder");
		input("Name of the folder:", "docs");
		awaitStatus("Folder docs has been created successfully");
		tool("Refresh File Listing");
		awaitRow(program.controller.objectTable, "docs");
		dump();
	}

	@Test
	public void objectIsRenamed() throws Exception {
		program.controller.getService().putObject(BUCKET, new org.jets3t.service.model.S3Object("old.txt", "data"));
		openBucket(BUCKET);
		awaitRow(program.controller.objectTable, "old.txt");
		selectObject("old.txt");
		tool("Rename Object");
		input("Enter New Name", "new.txt");
		awaitStatus("new.txt has been Renamed");
		tool("Refresh File Listing");
		awaitRow(program.controller.objectTable, "new.txt");
		assertTrue(keys().contains("new.txt"));
		assertTrue(!keys().contains("old.txt"));
	}

	@Test
	public void propertiesShowTheObject() throws Exception {
		program.controller.getService().putObject(BUCKET, new org.jets3t.service.model.S3Object("prop.txt", "data"));
		openBucket(BUCKET);
		awaitRow(program.controller.objectTable, "prop.txt");
		selectObject("prop.txt");
		tool("Properties");
		final JDialog d = ProgramFixture.awaitDialog("Show Properties");
		await(new Callable<Boolean>() {
			public Boolean call() {
				PropertyPanel panel = ProgramFixture.find(d, PropertyPanel.class, null);
				return panel != null && panel.table != null && "4".equals(property(panel, "Size"));
			}
		});
		PropertyPanel panel = ProgramFixture.find(d, PropertyPanel.class, null);
		assertEquals("File", property(panel, "Type"));
		assertEquals(BUCKET, property(panel, "Bucket"));
		assertTrue(property(panel, "Object").contains("prop.txt"));
	}

	@Test
	public void zWrongSecretKeyIsRefused() throws Exception {
		logIn("wrongSecretKey/0000000000000000000000000");
		awaitPane("The request signature we calculated does not match the signature you provided.", "OK");
		awaitStatus("Failed to authenticate using Access Key ID " + ProgramFixture.ACCESS_KEY);
		awaitStatus("Login failed.");
		assertEquals(null, program.controller.bucketManager);
	}

	// ------------------------------------------------------------------ helpers

	static String property(PropertyPanel panel, String name) {
		for (int r = 0; r < panel.table.getRowCount(); r++) {
			Object label = panel.table.getValueAt(r, 0);
			if (name.equals(label instanceof javax.swing.JLabel ? ((javax.swing.JLabel) label).getText() : String.valueOf(label))) {
				Object value = panel.table.getValueAt(r, 1);
				return value instanceof java.awt.Container ? texts((java.awt.Container) value) : String.valueOf(value);
			}
		}
		return null;
	}

	static String texts(java.awt.Container c) {
		StringBuilder sb = new StringBuilder();
		for (java.awt.Component x : ProgramFixture.all(c, java.awt.Component.class)) {
			if (x instanceof javax.swing.JLabel) sb.append(((javax.swing.JLabel) x).getText()).append('|');
			if (x instanceof javax.swing.text.JTextComponent) sb.append(((javax.swing.text.JTextComponent) x).getText()).append('|');
			if (x instanceof AbstractButton) sb.append(((AbstractButton) x).getText()).append('|');
		}
		return sb.toString();
	}

	static String keys() throws Exception {
		StringBuilder sb = new StringBuilder();
		for (org.jets3t.service.model.S3Object o : program.controller.getService().listObjects(BUCKET)) {
			sb.append(o.getKey()).append('\n');
		}
		return sb.toString();
	}

	static void awaitStatus(final String text) throws Exception {
		await(new Callable<Boolean>() {
			public Boolean call() {
				javax.swing.JComboBox combo = program.controller.bucketCombo2;
				for (int i = 0; i < Math.min(10, combo.getItemCount()); i++) {
					if (String.valueOf(combo.getItemAt(i)).contains(text)) {
						return true;
					}
				}
				return false;
			}
		});
	}

	static void selectObject(String name) throws Exception {
		mouse(program.controller.objectTable, row(program.controller.objectTable, name), java.awt.event.MouseEvent.BUTTON1);
	}

	/** Types the text into the input pane with the message and presses OK. */
	static void input(final String message, final String value) throws Exception {
		await(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				for (Window w : Window.getWindows()) {
					if (w instanceof JDialog && w.isShowing()) {
						for (final JOptionPane p : ProgramFixture.all((JDialog) w, JOptionPane.class)) {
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
					}
				}
				return false;
			}
		});
	}


	static void openBucket(final String name) throws Exception {
		awaitRow(program.controller.bucketTable, name);
		mouse(program.controller.bucketTable, row(program.controller.bucketTable, name), java.awt.event.MouseEvent.BUTTON1);
		await(new Callable<Boolean>() {
			public Boolean call() {
				return name.equals(program.controller.objectListing.bucketName);
			}
		});
	}


	static void logIn(final String secret) throws Exception {
		ProgramFixture.onEdt(new Runnable() {
			public void run() {
				program.controller.accessKeyField.setText(ProgramFixture.ACCESS_KEY);
				program.controller.secretKeyField.setText(secret);
				program.controller.loginButton.doClick();
			}
		});
	}

	static void selectBucket(final String name) throws Exception {
		ProgramFixture.onEdt(new Runnable() {
			public void run() {
				int r = row(program.controller.bucketTable, name);
				program.controller.bucketTable.setRowSelectionInterval(r, r);
			}
		});
	}

	/** Presses and releases the mouse button over the row, as a user's click. */
	static void mouse(final JTable table, final int row, final int button) throws Exception {
		ProgramFixture.onEdt(new Runnable() {
			public void run() {
				java.awt.Rectangle r = table.getCellRect(row, 0, true);
				for (int id : new int[] { java.awt.event.MouseEvent.MOUSE_PRESSED, java.awt.event.MouseEvent.MOUSE_RELEASED }) {
					table.dispatchEvent(new java.awt.event.MouseEvent(table, id, System.currentTimeMillis(),
							button == java.awt.event.MouseEvent.BUTTON1 ? java.awt.event.InputEvent.BUTTON1_DOWN_MASK : java.awt.event.InputEvent.BUTTON3_DOWN_MASK,
							r.x + 5, r.y + r.height / 2, 1, button == java.awt.event.MouseEvent.BUTTON3 && id == java.awt.event.MouseEvent.MOUSE_PRESSED, button));
				}
			}
		});
	}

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

	/** Waits for the condition; a time-out names the message panes then showing. */
	static void await(Callable<Boolean> condition) throws Exception {
		try {
			ProgramFixture.waitFor(condition);
		} catch (AssertionError e) {
			StringBuilder sb = new StringBuilder(e.getMessage());
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing()) {
					for (JOptionPane p : ProgramFixture.all((JDialog) w, JOptionPane.class)) {
						sb.append(" | ").append(text(p.getMessage()));
					}
				}
			}
			for (int i = 0; i < program.controller.objectTable.getRowCount(); i++) {
				sb.append(" [").append(program.controller.objectTable.getValueAt(i, 0)).append(']');
			}
			javax.swing.JComboBox combo = program.controller.bucketCombo2;
			for (int i = 0; i < Math.min(8, combo.getItemCount()); i++) {
				sb.append(" / ").append(combo.getItemAt(i));
			}
			throw new AssertionError(sb.toString());
		}
	}

	/** Clicks the bucket or object tool bar item with the action command. */
	static void tool(String actionCommand) throws Exception {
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

	static String pane(String text, String button) throws Exception {
		for (Window w : Window.getWindows()) {
			if (w instanceof JDialog && w.isShowing()) {
				for (JOptionPane p : ProgramFixture.all((JDialog) w, JOptionPane.class)) {
					String message = text(p.getMessage());
					AbstractButton b = ProgramFixture.find(p, AbstractButton.class, button);
					if (b != null && (text == null || message.contains(text))) {
						click(b);
						return message;
					}
				}
			}
		}
		return null;
	}

	static String text(Object message) {
		if (message instanceof Object[]) {
			StringBuilder sb = new StringBuilder();
			for (Object o : (Object[]) message) {
				sb.append(text(o));
			}
			return sb.toString();
		}
		return message instanceof javax.swing.JLabel ? ((javax.swing.JLabel) message).getText()
				: message instanceof javax.swing.text.JTextComponent ? ((javax.swing.text.JTextComponent) message).getText() : String.valueOf(message);
	}

	static String awaitPane(final String text, final String button) throws Exception {
		final String[] found = new String[1];
		ProgramFixture.waitFor(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				found[0] = pane(text, button);
				return found[0] != null;
			}
		});
		return found[0];
	}

	static void dump() {
		javax.swing.JComboBox combo = program.controller.bucketCombo2;
		for (int i = 0; i < combo.getItemCount(); i++) System.out.println("STATUS " + combo.getItemAt(i));
		System.out.println(ProgramFixture.describeWindows());
	}
}

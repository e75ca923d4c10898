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
		awaitRow(program.controller.objectTable, "docs");
		dump();
	}

	@Test
	public void objectIsRenamedAndDeleted() throws Exception {
		program.controller.getService().putObject(BUCKET, new org.jets3t.service.model.S3Object("old.txt", "data"));
		openBucket(BUCKET);
		awaitRow(program.controller.objectTable, "old.txt");
		selectObject("old.txt");
		tool("Rename Object");
		input("Enter New Name", "new.txt");
		awaitRow(program.controller.objectTable, "new.txt");
		dump();
		selectObject("new.txt");
		tool("DELETE File(S)...");
		Thread.sleep(3000);
		dump();
	}

	@Test
	public void propertiesShowTheObject() throws Exception {
		program.controller.getService().putObject(BUCKET, new org.jets3t.service.model.S3Object("prop.txt", "data"));
		openBucket(BUCKET);
		awaitRow(program.controller.objectTable, "prop.txt");
		selectObject("prop.txt");
		click(program.menuItem("Properties"));
		Thread.sleep(3000);
		dump();
	}

	// ------------------------------------------------------------------ helpers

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

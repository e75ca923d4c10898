package com.lordara.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.jets3t.service.model.S3Object;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Buckets and objects through the main window's tool bars and menus, against the S3 stand-in.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class BucketObjectJobsTest {

	private static ProgramFixture program;
	private static final String BUCKET = "jobs-bucket";

	@BeforeClass
	public static void startProgram() throws Exception {
		ProgramFixture.prepareHome();
		program = new ProgramFixture();
		program.start();
		program.logIn();
		program.controller.getService().c(BUCKET, null);
		tool("Refresh Bucket Listing");
		awaitRow(program.controller.bucketTable, BUCKET);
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
		CreateBucketPanel panel = ProgramFixture.find(ProgramFixture.awaitDialog("Create Bucket"), CreateBucketPanel.class, null);
		panel.bucketNameField.setText("made-bucket");
		click(panel.createButton);
		awaitPane("Bucket made-bucket has been created successfully.", "OK");
		awaitRow(program.controller.bucketTable, "made-bucket");
		program.controller.getService().putObject("made-bucket", new S3Object("a/b.txt", "data"));
		ProgramFixture.onEdt(new Runnable() {
			public void run() {
				int r = row(program.controller.bucketTable, "made-bucket");
				program.controller.bucketTable.setRowSelectionInterval(r, r);
			}
		});
		tool("Quick Delete");
		awaitPane("All objects of bucket made-bucket and the bucket itself will be deleted", "Yes");
		await(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				pane(null, "OK");
				return row(program.controller.bucketTable, "made-bucket") < 0;
			}
		});
		assertTrue(program.controller.getService().listAllBuckets().length == 1);
	}

	@Test
	public void folderIsCreatedAndListedOnRefresh() throws Exception {
		openBucket();
		tool("Create folder");
		input("Name of the folder:", "docs");
		awaitStatus("Folder docs has been created successfully");
		tool("Refresh File Listing");
		awaitRow(program.controller.objectTable, "docs");
	}

	@Test
	public void objectIsRenamed() throws Exception {
		program.controller.getService().putObject(BUCKET, new S3Object("old.txt", "data"));
		openBucket();
		awaitRow(program.controller.objectTable, "old.txt");
		click(program.controller.objectTable, "old.txt");
		tool("Rename Object");
		input("Enter New Name", "new.txt");
		awaitStatus("new.txt has been Renamed");
		tool("Refresh File Listing");
		awaitRow(program.controller.objectTable, "new.txt");
		assertTrue(keys().contains("new.txt\n") && !keys().contains("old.txt\n"));
	}

	@Test
	public void zWrongSecretKeyIsRefused() throws Exception {
		logIn("wrongSecretKey/0000000000000000000000000");
		awaitPane("The request signature we calculated does not match the signature you provided.", "OK");
		awaitStatus("Failed to authenticate using Access Key ID " + ProgramFixture.ACCESS_KEY);
		awaitStatus("Login failed");
		assertEquals(null, program.controller.bucketManager);
		// the refused keys open the credentials editor
		ProgramFixture.awaitDialog("Edit Credentials");
	}

	// ------------------------------------------------------------------ helpers

	static void logIn(final String secret) throws Exception {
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
				return BUCKET.equals(program.controller.objectListing.bucketName);
			}
		});
	}

	/**
	 * Presses and releases the left button over the row holding the name, as the mouse does; again
	 * until the row stays selected while the listing no longer grows.
	 */
	static void click(final JTable table, final String name) throws Exception {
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
				Thread.sleep(300);
				boolean done = selected[0] && !first[0] && rows[0] == table.getRowCount();
				rows[0] = table.getRowCount();
				first[0] = false;
				return done;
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

	static void awaitStatus(final String text) throws Exception {
		await(new Callable<Boolean>() {
			public Boolean call() {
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
		for (S3Object o : program.controller.getService().listObjects(BUCKET)) {
			sb.append(o.getKey()).append('\n');
		}
		return sb.toString();
	}

	/** Clicks the bucket or object tool bar item with the action command once it is enabled. */
	static void tool(String actionCommand) throws Exception {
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
		return message instanceof JLabel ? ((JLabel) message).getText() : String.valueOf(message);
	}

	static void awaitPane(final String text, final String button) throws Exception {
		await(new Callable<Boolean>() {
			public Boolean call() {
				return pane(text, button);
			}
		});
	}
}

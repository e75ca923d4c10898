package com.lordara.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Bucket configuration through the bucket panel's menus: policy, website, CORS, lifecycle,
 * tagging, versioning and logging, against the S3 stand-in.
 */
public class BucketConfigTest {

	private static ProgramFixture program;
	private static final String BUCKET = "cfg-bucket";

	@BeforeClass
	public static void startProgram() throws Exception {
		ProgramFixture.prepareHome();
		program = new ProgramFixture();
		program.start();
		try { program.logIn(); } catch (AssertionError e) { for (Window w : Window.getWindows()) if (w.isShowing()) for (JOptionPane p : ProgramFixture.all((java.awt.Container) w, JOptionPane.class)) System.out.println("PANE " + p.getMessage()); System.out.println(statusText()); throw e; }
		program.controller.getService().c(BUCKET, null);
		program.controller.getService().c("cfg-logs", null);
		command("Refresh Bucket Listing");
		ProgramFixture.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return row(BUCKET) >= 0 && row("cfg-logs") >= 0;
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
	public void policyIsSetReadBackAndRemoved() throws Exception {
		select(BUCKET);
		command("SetBucketPolicy");
		BucketPolicyPanel panel = panel("Bucket Policy", BucketPolicyPanel.class);
		panel.policyArea.setText("{\"Version\":\"2012-10-17\",\"Statement\":[{\"Effect\":\"Allow\",\"Principal\":\"*\","
				+ "\"Action\":\"s3:GetObject\",\"Resource\":\"arn:aws:s3:::" + BUCKET + "/*\"}]}");
		click(ProgramFixture.find(panel, AbstractButton.class, "Set"));
		awaitStatus("Bucket policy has been set for bucket " + BUCKET);
		command("SetBucketPolicy");
		panel = panel("Bucket Policy", BucketPolicyPanel.class);
		assertTrue(panel.policyArea.getText(), panel.policyArea.getText().contains("\"Action\": \"s3:GetObject\""));
		click(ProgramFixture.find(panel, AbstractButton.class, "Cancel"));
		command("DeleteBucketPolicy");
		click(ProgramFixture.find(panel("Bucket Policy", BucketPolicyPanel.class), AbstractButton.class, "Remove"));
		awaitStatus("Bucket policy has been removed for bucket " + BUCKET);
	}

	@Test
	public void policyThatIsNotJsonIsRefused() throws Exception {
		select(BUCKET);
		command("SetBucketPolicy");
		BucketPolicyPanel panel = panel("Bucket Policy", BucketPolicyPanel.class);
		panel.policyArea.setText("not a policy");
		click(ProgramFixture.find(panel, AbstractButton.class, "Set"));
		assertTrue(awaitPane("Unable to set bucket policy of bucket " + BUCKET, "OK").contains("JSON"));
	}

	// ------------------------------------------------------------------ helpers

	static int row(String bucket) {
		for (int i = 0; i < program.controller.bucketTable.getRowCount(); i++) {
			if (bucket.equals(String.valueOf(program.controller.bucketTable.getValueAt(i, 0)).trim())) {
				return i;
			}
		}
		return -1;
	}

	static void select(final String bucket) throws Exception {
		ProgramFixture.onEdt(new Runnable() {
			public void run() {
				int r = row(bucket);
				program.controller.bucketTable.setRowSelectionInterval(r, r);
			}
		});
	}

	/** Clicks the menu item or button of the bucket tool bar menus with the action command. */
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

	static <T extends java.awt.Component> T panel(String title, final Class<T> type) throws Exception {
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
					closePane();
					return statusText().contains(text);
				}
			});
		} catch (AssertionError e) {
			assertEquals(text, statusText());
		}
	}

	/** Closes a showing message pane; returns its message or null. */
	static String closePane() throws Exception {
		return pane(null, "OK");
	}

	static String pane(String text, String button) throws Exception {
		for (Window w : Window.getWindows()) {
			if (w instanceof JDialog && w.isShowing()) {
				for (JOptionPane p : ProgramFixture.all((JDialog) w, JOptionPane.class)) {
					String message = String.valueOf(p.getMessage());
					if (text == null || message.contains(text)) {
						AbstractButton b = ProgramFixture.find(p, AbstractButton.class, button);
						if (b != null) {
							click(b);
						}
						return message;
					}
				}
			}
		}
		return null;
	}

	/** Waits for a message pane with the text and answers it with the button. */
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
}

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
		setNoProxyPort();
		System.out.println("HOME " + ProgramFixture.home);
		program = new ProgramFixture();
		program.start();
		ProgramFixture.onEdt(new Runnable() {
			public void run() {
				program.controller.accessKeyField.setText(ProgramFixture.ACCESS_KEY);
				program.controller.secretKeyField.setText(ProgramFixture.SECRET_KEY);
				program.controller.loginButton.doClick();
			}
		});
		awaitPane("Save Credentials", "Don't Save");
		ProgramFixture.waitFor(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				System.out.println("PANE " + pane(null, "OK"));
				return program.controller.bucketManager != null;
			}
		});
		program.controller.getService().c(BUCKET, null);
		program.controller.getService().c("cfg-logs", null);
		command("Refresh Bucket Listing");
		ProgramFixture.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return row(BUCKET) >= 0 && row("cfg-logs") >= 0;
			}
		});
	}

	@org.junit.Rule
	public org.junit.rules.Timeout timeout = org.junit.rules.Timeout.seconds(60);
	@org.junit.Rule
	public org.junit.rules.TestName name = new org.junit.rules.TestName();

	@After
	public void closeDialogs() throws Exception {
		System.out.println("DONE " + name.getMethodName() + " windows: " + ProgramFixture.describeWindows());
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
		closeWith(panel, "Cancel");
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
		awaitStatus("Unable to set bucket policy of bucket " + BUCKET + ".");
	}

	@Test
	public void websiteIsSetReadBackAndRemoved() throws Exception {
		select(BUCKET);
		command("SetS3Website");
		final WebsitePanel panel = panel("S3 Website", WebsitePanel.class);
		ProgramFixture.onEdt(new Runnable() {
			public void run() {
				panel.indexField.setText("index.html");
				panel.errorField.setText("error.html");
			}
		});
		click(panel.setButton);
		awaitPane("Bucket " + BUCKET + " has been set as s3 website", "OK");
		awaitGone("S3 Website");
		command("GetS3Website");
		WebsitePanel shown = panel("S3 Website", WebsitePanel.class);
		assertEquals("index.html", shown.indexField.getText());
		assertEquals("error.html", shown.errorField.getText());
		closeWith(shown, "Close");
		command("RemoveS3Website");
		awaitPane("Are you sure want to remove", "Yes");
		awaitPane("as S3 Website has been removed successfully", "OK");
		command("GetS3Website");
		awaitPane("does not have a website configuration", "OK");
	}

	@Test
	public void corsRuleIsSetReadBackAndRemoved() throws Exception {
		select(BUCKET);
		command("SetCORSConfig");
		final CorsConfigPanel panel = panel("CORS Configuratoin", CorsConfigPanel.class);
		ProgramFixture.onEdt(new Runnable() {
			public void run() {
				showing(panel, "Add Rule").doClick();
				panel.valueComboBox.setSelectedItem("AllowedOrigin");
				panel.valueField.setText("*");
				showing(panel, "Add").doClick();
				panel.valueComboBox.setSelectedItem("AllowedMethod");
				panel.valueField.setText("GET");
				showing(panel, "Add").doClick();
				showing(panel, "Set").doClick();
			}
		});
		closeWith(panel, "Set");
		awaitStatus("CORS Config has been set for bucket " + BUCKET);
		command("SetCORSConfig");
		CorsConfigPanel shown = panel("CORS Configuratoin", CorsConfigPanel.class);
		assertEquals(1, shown.ruleModel.getRowCount());
		assertEquals(1, shown.getCorsConfig().b(0).b().size());
		assertEquals("GET", shown.getCorsConfig().b(0).b().get(0));
		closeWith(shown, "Cancel");
		command("DeleteCORSConfig");
		closeWith(panel("CORS Configuratoin", CorsConfigPanel.class), "Remove");
		awaitStatus("CORS Config has been removed for bucket " + BUCKET);
	}

	@Test
	public void lifecycleRuleIsSetReadBackAndRemoved() throws Exception {
		select(BUCKET);
		command("setobjectlifecycle");
		final ObjectLifecyclePanel panel = panel("Object Life Cycle", ObjectLifecyclePanel.class);
		panel.prefixField.setText("logs/");
		click(panel.expirationCheck);
		awaitPane("ARE YOU SURE YOU WANT TO ADD EXPIRATION RULE", "Apply");
		ProgramFixture.onEdt(new Runnable() {
			public void run() {
				panel.enableRuleBox.setSelected(true);
				panel.expirationDaysOption.doClick();
				panel.expirationDaysField.setText("30");
				showing(panel, "Add").doClick();
			}
		});
		closeWith(panel, "Apply");
		awaitStatus("Object lifecycle has been set for bucket " + BUCKET);
		command("setobjectlifecycle");
		ObjectLifecyclePanel shown = panel("Object Life Cycle", ObjectLifecyclePanel.class);
		assertEquals(1, shown.tableModel.getRowCount());
		assertEquals("logs/", shown.tableModel.getValueAt(0, 1));
		assertEquals("30 (days)", shown.tableModel.getValueAt(0, 2));
		closeWith(shown, "Cancel");
		command("removeobjectlifecycle");
		awaitPane("remove the object life cycle", "Yes");
		awaitStatus("Object lifecycle has been removed for bucket " + BUCKET);
	}

	@Test
	public void lifecycleRuleWithoutExpirationOrTransitionIsRefused() throws Exception {
		select(BUCKET);
		command("setobjectlifecycle");
		ObjectLifecyclePanel panel = panel("Object Life Cycle", ObjectLifecyclePanel.class);
		panel.prefixField.setText("tmp/");
		click(showing(panel, "Add"));
		awaitPane("Atleast one entry must be required for either Expiration or Transition", "OK");
		assertEquals(0, panel.tableModel.getRowCount());
	}

	@Test
	public void tagIsAddedReadBackAndRemoved() throws Exception {
		select(BUCKET);
		command("Bucket Tagging Add");
		final BucketTaggingPanel panel = panel("S3 Bucket Tagging", BucketTaggingPanel.class);
		ProgramFixture.onEdt(new Runnable() {
			public void run() {
				panel.keyField.setText("team");
				panel.valueField.setText("ops");
				showing(panel, "Add").doClick();
			}
		});
		click(showing(panel, "Add Tag"));
		awaitPane("Bucket Tagging is successfully done on the bucket " + BUCKET, "OK");
		awaitGone("S3 Bucket Tagging");
		command("Bucket Tagging Add");
		BucketTaggingPanel shown = panel("S3 Bucket Tagging", BucketTaggingPanel.class);
		ProgramFixture.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return panel.tableModel.getRowCount() > 0;
			}
		});
		assertEquals("team", shown.tableModel.getValueAt(0, 0));
		assertEquals("ops", shown.tableModel.getValueAt(0, 1));
		closeWith(shown, "Cancel");
		command("Bucket Tagging Remove");
		awaitPane("remove the tags of bucket", "Yes");
		awaitStatus("Tags have been removed for bucket " + BUCKET);
	}

	@Test
	public void versioningIsEnabledReadBackAndSuspended() throws Exception {
		select(BUCKET);
		command("Set Versioning");
		final VersioningPanel panel = panel("Set Versioning", VersioningPanel.class);
		ProgramFixture.onEdt(new Runnable() {
			public void run() {
				panel.versioningCheckBox.setSelected(true);
			}
		});
		closeWith(panel, "Set");
		awaitStatus("Versioning of bucket " + BUCKET + " has been enabled.");
		command("Remove Versioning");
		final VersioningPanel shown = panel("Remove Versioning", VersioningPanel.class);
		assertTrue(shown.versioningCheckBox.isSelected());
		ProgramFixture.onEdt(new Runnable() {
			public void run() {
				shown.versioningCheckBox.setSelected(false);
			}
		});
		closeWith(shown, "Remove");
		awaitStatus("Versioning of bucket " + BUCKET + " has been suspended.");
	}

	@Test
	public void loggingIsSetReadBackAndRemoved() throws Exception {
		select(BUCKET);
		command("Set Logging");
		JDialog dialog = ProgramFixture.awaitDialog("Bucket Logging for " + BUCKET);
		final java.util.List<javax.swing.JTextField> fields = ProgramFixture.all(dialog, javax.swing.JTextField.class);
		final JComboBox target = ProgramFixture.find(dialog, JComboBox.class, null);
		ProgramFixture.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "Not Logged".equals(fields.get(0).getText());
			}
		});
		ProgramFixture.onEdt(new Runnable() {
			public void run() {
				fields.get(1).setText("access-log/");
				target.setSelectedItem("cfg-logs");
			}
		});
		closeWith(dialog, "OK");
		awaitStatus("Bucket logging has been enabled for " + BUCKET);
		command("Set Logging");
		dialog = ProgramFixture.awaitDialog("Bucket Logging for " + BUCKET);
		final java.util.List<javax.swing.JTextField> shown = ProgramFixture.all(dialog, javax.swing.JTextField.class);
		ProgramFixture.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "access-log/".equals(shown.get(1).getText());
			}
		});
		assertEquals("cfg-logs", shown.get(0).getText());
		closeWith(dialog, "Cancel");
		command("Remove Logging");
		awaitPane("Bucket Logging has been removed for " + BUCKET + " bucket", "OK");
	}

	// ------------------------------------------------------------------ helpers

	/** JetS3t cannot read the bundled settings' empty proxy port; -1 is its "no proxy". */
	static void setNoProxyPort() throws Exception {
		java.io.File file = new java.io.File(ProgramFixture.home, "lordara.properties");
		java.util.Properties settings = new java.util.Properties();
		java.io.FileInputStream in = new java.io.FileInputStream(file);
		settings.load(in);
		in.close();
		settings.setProperty("httpclient.proxy-port", "-1");
		java.io.FileOutputStream out = new java.io.FileOutputStream(file);
		settings.store(out, null);
		out.close();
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

	/** The showing button with the text (several cards of a panel share texts). */
	static AbstractButton showing(java.awt.Container in, String text) {
		for (AbstractButton b : ProgramFixture.all(in, AbstractButton.class)) {
			if (text.equals(b.getText()) && b.isShowing()) {
				return b;
			}
		}
		throw new AssertionError("no showing button " + text);
	}

	static void awaitGone(final String title) throws Exception {
		ProgramFixture.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ProgramFixture.dialog(title) == null;
			}
		});
	}

	/** Presses the button and waits until its window has closed. */
	static void closeWith(java.awt.Container in, String button) throws Exception {
		final Window w = in instanceof Window ? (Window) in : SwingUtilities.getWindowAncestor(in);
		click(showing(in, button));
		ProgramFixture.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return !w.isShowing();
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
					String message = ((JDialog) w).getTitle() + ": " + text(p.getMessage());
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

	static String text(Object message) {
		if (message instanceof Object[]) {
			StringBuilder sb = new StringBuilder();
			for (Object o : (Object[]) message) {
				sb.append(text(o));
			}
			return sb.toString();
		}
		return message instanceof javax.swing.JLabel ? ((javax.swing.JLabel) message).getText() : String.valueOf(message);
	}

	/** Waits for a message pane with the text and answers it with the button. */
	static String awaitPane(final String text, final String button) throws Exception {
		final String[] found = new String[1];
		try {
			ProgramFixture.waitFor(new Callable<Boolean>() {
				public Boolean call() throws Exception {
					found[0] = pane(text, button);
					return found[0] != null;
				}
			});
		} catch (AssertionError e) {
			throw new AssertionError("no pane " + text + "; panes: " + pane(null, "-") + "; status: " + statusText());
		}
		return found[0];
	}
}

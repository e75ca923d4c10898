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
		awaitPane("remove the tags of bucket " + BUCKET, "Yes");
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

	@Test
	public void bucketAclIsMadePublicReadBackAndMadePrivate() throws Exception {
		select(BUCKET);
		command("Update Bucket's Access Control List...");
		closeWith(press(ProgramFixture.awaitDialog("Set ACL"), "Make Public"), "Update ACL");
		awaitStatus("Acl Permission has been set successfully for bucket: " + BUCKET);
		assertEquals("true", allUsersRead());
		closeWith(press(ProgramFixture.awaitDialog("Set ACL"), "Make Private"), "Update ACL");
		ProgramFixture.waitFor(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return statusText().indexOf("Acl Permission has been set") != statusText().lastIndexOf("Acl Permission has been set");
			}
		});
		assertEquals("false", allUsersRead());
		closeWith(ProgramFixture.awaitDialog("Set ACL"), "CANCEL");
	}

	@Test
	public void requesterPaysIsSetAndRemoved() throws Exception {
		open(BUCKET);
		command("Set Requester Pay");
		awaitStatus("Requester pays has been set for bucket " + BUCKET + ".");
		assertTrue(program.controller.getService().isRequesterPaysBucket(BUCKET));
		command("Remove Requester Pay");
		awaitStatus("Requester pays has been removed for bucket " + BUCKET + ".");
		assertTrue(!program.controller.getService().isRequesterPaysBucket(BUCKET));
	}

	@Test
	public void bucketDefaultsAreSetEditedAndRemoved() throws Exception {
		select(BUCKET);
		command("Set Defaults...");
		closeWith(ProgramFixture.awaitDialog("Set Defaults"), "Save");
		awaitStatus("Bucket Default has been set succesfully on bucket  :" + BUCKET);
		assertEquals("bucketexplorerbucketdefaults_" + BUCKET + ".xml", program.controller.getService().listObjects(BUCKET)[0].getKey());
		command("Edit Defaults...");
		closeWith(ProgramFixture.awaitDialog("Set Defaults"), "Cancel");
		command("Remove Defaults...");
		awaitPane("remove the defaults of bucket " + BUCKET, "Yes");
		awaitStatus("'Remove Default' operation successfull for this bucket.:-" + BUCKET);
		for (org.jets3t.service.model.S3Object o : program.controller.getService().listObjects(BUCKET)) {
			assertTrue(o.getKey(), !o.getKey().startsWith("bucketexplorerbucketdefaults_"));
		}
	}
	@Test
	public void allVersionsOfAnObjectAreListed() throws Exception {
		final org.jets3t.service.g_2 s3 = program.controller.getService();
		s3.c("cfg-versions", null);
		s3.setBucketVersioning("cfg-versions", true, false, null, null);
		s3.putObject("cfg-versions", new org.jets3t.service.model.S3Object("a.txt", "one"));
		s3.putObject("cfg-versions", new org.jets3t.service.model.S3Object("a.txt", "two"));
		command("Refresh Bucket Listing");
		ProgramFixture.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return row("cfg-versions") >= 0;
			}
		});
		open("cfg-versions");
		command("ShowAllVersions");
		ProgramFixture.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				int versions = 0;
				for (int i = 0; i < program.controller.objectTable.getRowCount(); i++) {
					versions += String.valueOf(program.controller.objectTable.getValueAt(i, 0)).contains("a.txt") ? 1 : 0;
				}
				return versions == 2;
			}
		});
	}

	@Test
	public void bucketIsHiddenAndShownAgain() throws Exception {
		program.controller.getService().c("cfg-hidden", null);
		command("Refresh Bucket Listing");
		awaitRow("cfg-hidden", true);
		click(program.menuItem("Hide Buckets"));
		final JDialog dialog = ProgramFixture.awaitDialog("Hide Buckets");
		ProgramFixture.onEdt(new Runnable() {
			public void run() {
				javax.swing.JTable table = ProgramFixture.find(dialog, javax.swing.JTable.class, null);
				for (int i = 0; i < table.getRowCount(); i++) {
					if ("cfg-hidden".equals(table.getValueAt(i, 1))) {
						table.setValueAt("true", i, 0);
					}
				}
			}
		});
		closeWith(dialog, " OK ");
		awaitRow("cfg-hidden", false);
		assertTrue(row(BUCKET) >= 0);
		click(program.menuItem("Show Hidden Buckets"));
		awaitRow("cfg-hidden", true);
	}

	@Test
	public void thirdPartyBucketIsAdded() throws Exception {
		program.controller.getService().c("cfg-third", null);
		command("Third Party Bucket");
		ProgramFixture.awaitDialog("Third Party Bucket");
		ProgramFixture.onEdt(new Runnable() {
			public void run() {
				ProgramFixture.find(ProgramFixture.dialog("Third Party Bucket"), javax.swing.JTextField.class, null).setText("cfg-third");
			}
		});
		awaitPane("Name of the third party bucket to add:", "OK");
		awaitStatus("Third party bucket cfg-third has been added.");
		assertTrue(com.lordara.util.BucketConfig.readThirdPartyBuckets().contains("cfg-third"));
		awaitRow("cfg-third", true);
	}

	@Test
	public void storageClassOfABucketsObjectsIsChanged() throws Exception {
		final org.jets3t.service.g_2 s3 = program.controller.getService();
		s3.c("cfg-storage", null);
		s3.putObject("cfg-storage", new org.jets3t.service.model.S3Object("s.txt", "data"));
		command("Refresh Bucket Listing");
		awaitRow("cfg-storage", true);
		select("cfg-storage");
		command("Update Storage Class");
		final JDialog dialog = ProgramFixture.awaitDialog("Update Storage Type");
		ProgramFixture.onEdt(new Runnable() {
			public void run() {
				ProgramFixture.find(dialog, StoragePolicyPanel.class, null).reducedRedundancyCheck.setSelected(true);
			}
		});
		closeWith(dialog, "Update");
		ProgramFixture.waitFor(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return "REDUCED_REDUNDANCY".equals(s3.getObjectDetails("cfg-storage", "s.txt").getStorageClass());
			}
		});
	}

	static void awaitRow(final String bucket, final boolean listed) throws Exception {
		ProgramFixture.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return (row(bucket) >= 0) == listed;
			}
		});
	}

	/** Opens the bucket's ACL window and reads the All Users row's Read column. */
	private static String allUsersRead() throws Exception {
		command("Update Bucket's Access Control List...");
		final JDialog dialog = ProgramFixture.awaitDialog("Set ACL");
		javax.swing.JTable table = ProgramFixture.find(dialog, javax.swing.JTable.class, null);
		for (int i = 0; i < table.getRowCount(); i++) {
			if ("All Users".equals(table.getValueAt(i, 0))) {
				return String.valueOf(table.getValueAt(i, table.getColumnModel().getColumnIndex("Read")));
			}
		}
		throw new AssertionError("no All Users row");
	}

	static JDialog press(JDialog dialog, String button) throws Exception {
		ProgramFixture.press(dialog, button);
		return dialog;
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

	/** Selects the bucket's row, again while a relisting of the buckets replaces the rows. */
	static void select(final String bucket) throws Exception {
		final int[] stable = new int[1];
		ProgramFixture.waitFor(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				ProgramFixture.onEdt(new Runnable() {
					public void run() {
						javax.swing.JTable table = program.controller.bucketTable;
						int r = row(bucket);
						if (r >= 0 && table.getSelectedRow() != r) {
							table.setRowSelectionInterval(r, r);
							stable[0] = 0;
						}
					}
				});
				Thread.sleep(100);
				return row(bucket) >= 0 && ++stable[0] > 5;
			}
		});
	}

	/** Clicks the bucket's row, as a user does to list its objects; waits for the listing. */
	static void open(final String bucket) throws Exception {
		select(bucket);
		ProgramFixture.onEdt(new Runnable() {
			public void run() {
				java.awt.Rectangle cell = program.controller.bucketTable.getCellRect(row(bucket), 0, true);
				for (int id : new int[] { java.awt.event.MouseEvent.MOUSE_PRESSED, java.awt.event.MouseEvent.MOUSE_RELEASED }) {
					program.controller.bucketTable.dispatchEvent(new java.awt.event.MouseEvent(program.controller.bucketTable, id,
							System.currentTimeMillis(), 0, cell.x + 2, cell.y + 2, 1, false, java.awt.event.MouseEvent.BUTTON1));
				}
			}
		});
		ProgramFixture.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return bucket.equals(program.controller.objectListing.bucketName)
						&& !program.controller.objectListing.eventListener.isTaskRunning("TableListing");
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

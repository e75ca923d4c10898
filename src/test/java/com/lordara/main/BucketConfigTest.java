/*
 * Drives the running program through its bucket and object commands to test each bucket setting
 * from start to finish. A value is entered in its dialog. The result is then checked through the
 * status bar, a message pane, the reopened dialog or a direct query to the service, and the
 * setting is removed where a removal command exists. startProgram launches one program for the
 * whole class, logs in and lists the shared buckets, and closeDialogs disposes leftover dialogs
 * after each test. Commands are reached by action command through reflection, and every
 * asynchronous result is polled with waitFor, answering message panes on the way.
 */
package com.lordara.main;

import static com.lordara.main.ProgramFixture.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

import org.jets3t.service.g_2;
import org.jets3t.service.acl.AccessControlList;
import org.jets3t.service.acl.CanonicalGrantee;
import org.jets3t.service.acl.EmailAddressGrantee;
import org.jets3t.service.acl.GrantAndPermission;
import org.jets3t.service.acl.Permission;
import org.jets3t.service.model.S3Object;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.Timeout;

import com.lordara.util.BucketConfig;

/**
 * Bucket configuration from the bucket menus, against the S3 stand-in: each setting is set through
 * its panel, read back through it (or the listing) and removed where the panel offers it.
 */
public class BucketConfigTest {

	/**
	 * The bucket most tests configure. It is prepared once in startProgram and shared, so a
	 * setting left on it carries over to later tests in the same run.
	 */
	private static final String B = "cfg-bucket";
	/** Status lines above this one came after it (the status bar inserts at the top). */
	private static final String MARK = "-- test mark --";
	/**
	 * One program for the whole class, started in startProgram; every test shares its windows,
	 * tables and status bar.
	 */
	private static ProgramFixture program;
	/**
	 * Taken from the controller's getService after login; tests call it directly to prepare
	 * buckets and objects and to check what the dialogs stored, without going through the GUI.
	 */
	private static g_2 s3;

	/**
	 * A test fails after 60 seconds, so a wait for a pane or dialog that never appears cannot hang
	 * the run.
	 */
	@Rule
	public Timeout timeout = Timeout.seconds(60);

	@BeforeClass
	public static void startProgram() throws Exception {
		// Runs first because the settings file edited below is read from ProgramFixture.home.
		ProgramFixture.prepareHome();
		// JetS3t cannot read the bundled settings' empty proxy port; -1 is its "no proxy".
		java.io.File file = new java.io.File(ProgramFixture.home, "lordara.properties");
		// store writes back every loaded key, so the proxy port is the only setting that changes.
		Properties settings = new Properties();
		try (java.io.FileInputStream in = new java.io.FileInputStream(file)) {
			settings.load(in);
		}
		settings.setProperty("httpclient.proxy-port", "-1");
		try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
			settings.store(out, null);
		}
		// Started only after the settings file is rewritten, so the program reads the changed
		// port.
		program = new ProgramFixture();
		program.start();
		MainController c = program.controller;
		// The credential fields and login button are Swing components, so they are set and clicked
		// on the event thread.
		edt(() -> {
			c.accessKeyField.setText(ProgramFixture.ACCESS_KEY);
			c.secretKeyField.setText(ProgramFixture.SECRET_KEY);
			c.loginButton.doClick();
		});
		// Login first asks whether to save the credentials.
		awaitPane("Save Credentials", "Don't Save");
		// Each poll answers any pane still open with OK; login counts as finished once the
		// controller has a bucketManager.
		waitFor(() -> {
			pane(null, "OK");
			return c.bucketManager != null;
		});
		// Read only after login has finished, when the controller holds a service.
		s3 = c.getService();
		s3.c(B, null);
		// cfg-logs is the target bucket that loggingIsSetReadBackAndRemoved picks in its combo
		// box.
		s3.c("cfg-logs", null);
		// The listing is refreshed and both rows awaited so that later select calls can find them.
		command("Refresh Bucket Listing");
		awaitRow("cfg-logs", true);
		awaitRow(B, true);
	}

	@After
	public void closeDialogs() throws Exception {
		// A test that fails midway can leave dialogs open, and later title lookups could then
		// match them. Each showing dialog is disposed on the event thread.
		for (Window w : Window.getWindows()) {
			if (w instanceof JDialog && w.isShowing()) {
				edt(w::dispose);
			}
		}
	}

	@Test
	public void policyIsSetReadBackAndRemoved() throws Exception {
		select(B);
		command("SetBucketPolicy");
		BucketPolicyPanel panel = panel("Bucket Policy", BucketPolicyPanel.class);
		// The JSON allows public reads of every object in B; Set sends it as the policy.
		panel.policyArea.setText("{\"Version\":\"2012-10-17\",\"Statement\":[{\"Effect\":\"Allow\",\"Principal\":\"*\","
				+ "\"Action\":\"s3:GetObject\",\"Resource\":\"arn:aws:s3:::" + B + "/*\"}]}");
		closeWith(panel, "Set");
		awaitStatus("Bucket policy has been set for bucket " + B);
		command("SetBucketPolicy");
		panel = panel("Bucket Policy", BucketPolicyPanel.class);
		// The read-back is pretty-printed, with a space after each colon, so it is matched in that
		// form and not in the form typed above.
		assertTrue(panel.policyArea.getText(), panel.policyArea.getText().contains("\"Action\": \"s3:GetObject\""));
		closeWith(panel, "Cancel");
		// Removal opens the same Bucket Policy panel, this time with a Remove button.
		command("DeleteBucketPolicy");
		closeWith(panel("Bucket Policy", BucketPolicyPanel.class), "Remove");
		awaitStatus("Bucket policy has been removed for bucket " + B);
	}

	@Test
	public void policyThatIsNotJsonIsRefused() throws Exception {
		select(B);
		command("SetBucketPolicy");
		BucketPolicyPanel panel = panel("Bucket Policy", BucketPolicyPanel.class);
		panel.policyArea.setText("not a policy");
		closeWith(panel, "Set");
		// Invalid JSON is reported only as a status line; awaitStatus also dismisses any OK pane
		// shown with it.
		awaitStatus("Unable to set bucket policy of bucket " + B + ".");
	}

	@Test
	public void policyIsReformattedByItsLink() throws Exception {
		select(B);
		command("SetBucketPolicy");
		BucketPolicyPanel panel = panel("Bucket Policy", BucketPolicyPanel.class);
		edt(() -> panel.policyArea.setText("{\"Version\":\"2012-10-17\",\"Statement\":[]}"));
		click(showing(panel, "Reformat"));
		// Reformatting puts each key on its own line indented by five spaces; the wait allows for
		// the text to change after the click returns.
		waitFor(() -> panel.policyArea.getText().contains("\n     \"Version\": \"2012-10-17\""));
		closeWith(panel, "Cancel");
	}

	@Test
	public void websiteIsSetReadBackAndRemoved() throws Exception {
		select(B);
		command("SetS3Website");
		WebsitePanel panel = panel("S3 Website", WebsitePanel.class);
		edt(() -> {
			panel.indexField.setText("index.html");
			panel.errorField.setText("error.html");
		});
		click(panel.setButton);
		awaitPane("Bucket " + B + " has been set as s3 website", "OK");
		// Waiting for the dialog to close keeps panel from finding this dialog again when
		// GetS3Website opens one with the same title.
		waitFor(() -> ProgramFixture.dialog("S3 Website") == null);
		command("GetS3Website");
		WebsitePanel shown = panel("S3 Website", WebsitePanel.class);
		assertEquals("index.html", shown.indexField.getText());
		assertEquals("error.html", shown.errorField.getText());
		// GetS3Website opens the panel with a Close button, and the fields hold the stored pages.
		closeWith(shown, "Close");
		command("RemoveS3Website");
		// Removal asks for confirmation and then reports success in a second pane.
		awaitPane("Are you sure want to remove", "Yes");
		awaitPane("Bucket " + B + " as S3 Website has been removed successfully", "OK");
		command("GetS3Website");
		// After removal, GetS3Website reports the bucket as not a website, which shows the removal
		// took effect.
		awaitPane("This S3 Bucket is not set as S3 Website", "OK");
	}

	@Test
	public void websiteWithOnlyAnIndexPageIsSetWithoutAnErrorPage() throws Exception {
		select(B);
		command("SetS3Website");
		WebsitePanel panel = panel("S3 Website", WebsitePanel.class);
		edt(() -> {
			panel.indexField.setText("index.html");
			// The error field is given the panel's own placeholder text, which must be sent as no
			// error page at all.
			panel.errorField.setText(panel.errorPlaceholder);
		});
		click(panel.setButton);
		awaitPane("Bucket " + B + " has been set as s3 website", "OK");
		String errorPage = s3.l(B).getErrorDocumentKey();
		s3.m(B);
		// Both a null and an empty key are accepted as having no error page.
		assertTrue("error page " + errorPage, errorPage == null || errorPage.isEmpty());
	}

	@Test
	public void websiteRedirectIsSetReadBackAndRemoved() throws Exception {
		// A bucket of its own keeps the redirect on old.html away from B's listings.
		s3.c("cfg-redirect", null);
		s3.putObject("cfg-redirect", new S3Object("old.html", "moved"));
		command("Refresh Bucket Listing");
		awaitRow("cfg-redirect", true);
		// Opening lists the bucket's objects, so objectTable holds old.html to select.
		open("cfg-redirect");
		JTable table = program.controller.objectTable;
		selectRow(table, "old.html");
		command("Set S3 Website Redirect Location");
		S3WebsiteRedirectPanel panel = panel("Redirect S3 Website Page", S3WebsiteRedirectPanel.class);
		edt(() -> panel.redirectToField.setText("/new.html"));
		closeWith(panel, "Set");
		// Polls the service because the panel's Set finishes after the dialog closes.
		waitFor(() -> "/new.html".equals(redirect()));
		// The row is selected again each time, since a relisting after the change can replace the
		// table rows.
		selectRow(table, "old.html");
		command("Set S3 Website Redirect Location");
		S3WebsiteRedirectPanel shown = panel("Redirect S3 Website Page", S3WebsiteRedirectPanel.class);
		assertEquals("/new.html", shown.redirectToField.getText());
		closeWith(shown, "Cancel");
		selectRow(table, "old.html");
		command("Remove S3 Website Redirect Location");
		closeWith(panel("Redirect S3 Website Page", S3WebsiteRedirectPanel.class), "Remove");
		// Removal may leave the entry missing or empty; either counts.
		waitFor(() -> redirect() == null || "".equals(redirect()));
	}

	/**
	 * Reads the website-redirect-location entry of old.html in cfg-redirect straight from the
	 * service.
	 */
	private static Object redirect() throws Exception {
		return s3.b(new org.jets3t.service.c.x("cfg-redirect"), "old.html").b().get("website-redirect-location");
	}

	@Test
	public void corsRuleIsSetReadBackAndRemoved() throws Exception {
		select(B);
		command("SetCORSConfig");
		CorsConfigPanel panel = panel("CORS Configuratoin", CorsConfigPanel.class);
		// Add Rule starts a rule, each Add appends a value of the kind chosen in the combo box,
		// and the inner Set stores the rule in the panel. The dialog's Set below then sends the
		// configuration.
		edt(() -> {
			showing(panel, "Add Rule").doClick();
			panel.valueComboBox.setSelectedItem("AllowedOrigin");
			panel.valueField.setText("*");
			showing(panel, "Add").doClick();
			panel.valueComboBox.setSelectedItem("AllowedMethod");
			panel.valueField.setText("GET");
			showing(panel, "Add").doClick();
			showing(panel, "Set").doClick();
		});
		closeWith(panel, "Set");
		awaitStatus("CORS Config has been set for bucket " + B);
		command("SetCORSConfig");
		CorsConfigPanel shown = panel("CORS Configuratoin", CorsConfigPanel.class);
		// Reopening shows the stored configuration: one rule whose string form is a list holding
		// only GET.
		assertEquals(1, shown.ruleModel.getRowCount());
		assertEquals("[GET]", shown.getCorsConfig().b(0).b().toString());
		closeWith(shown, "Cancel");
		command("DeleteCORSConfig");
		closeWith(panel("CORS Configuratoin", CorsConfigPanel.class), "Remove");
		awaitStatus("CORS Config has been removed for bucket " + B);
	}

	@Test
	public void lifecycleRuleIsSetReadBackAndRemoved() throws Exception {
		select(B);
		command("setobjectlifecycle");
		ObjectLifecyclePanel panel = panel("Object Life Cycle", ObjectLifecyclePanel.class);
		panel.prefixField.setText("logs/");
		// Ticking expiration first asks for confirmation, answered with Apply.
		click(panel.expirationCheck);
		awaitPane("ARE YOU SURE YOU WANT TO ADD EXPIRATION RULE", "Apply");
		// Enables the rule, chooses expiration after a number of days, enters 30 and adds the rule
		// to the table.
		edt(() -> {
			panel.enableRuleBox.setSelected(true);
			panel.expirationDaysOption.doClick();
			panel.expirationDaysField.setText("30");
			showing(panel, "Add").doClick();
		});
		closeWith(panel, "Apply");
		awaitStatus("Object lifecycle has been set for bucket " + B);
		command("setobjectlifecycle");
		ObjectLifecyclePanel shown = panel("Object Life Cycle", ObjectLifecyclePanel.class);
		assertEquals(1, shown.tableModel.getRowCount());
		// Column 1 holds the prefix and column 2 the expiration, shown as the day count followed
		// by "(days)".
		assertEquals("logs/", shown.tableModel.getValueAt(0, 1));
		assertEquals("30 (days)", shown.tableModel.getValueAt(0, 2));
		closeWith(shown, "Cancel");
		command("removeobjectlifecycle");
		// Removal asks for confirmation naming the bucket, then reports by status line.
		awaitPane("remove the object life cycle of bucket " + B, "Yes");
		awaitStatus("Object lifecycle has been removed for bucket " + B);
	}

	@Test
	public void lifecycleRuleWithoutExpirationOrTransitionIsRefused() throws Exception {
		select(B);
		command("setobjectlifecycle");
		ObjectLifecyclePanel panel = panel("Object Life Cycle", ObjectLifecyclePanel.class);
		panel.prefixField.setText("tmp/");
		// Neither expiration nor transition is set, so Add must warn and add no row.
		click(showing(panel, "Add"));
		awaitPane("Atleast one entry must be required for either Expiration or Transition", "OK");
		assertEquals(0, panel.tableModel.getRowCount());
	}

	@Test
	public void tagIsAddedReadBackAndRemoved() throws Exception {
		select(B);
		command("Bucket Tagging Add");
		BucketTaggingPanel panel = panel("S3 Bucket Tagging", BucketTaggingPanel.class);
		edt(() -> {
			panel.keyField.setText("team");
			panel.valueField.setText("ops");
			showing(panel, "Add").doClick();
		});
		// Add Tag sends the tags listed in the table and confirms with a pane.
		click(showing(panel, "Add Tag"));
		awaitPane("Bucket Tagging is successfully done on the bucket " + B, "OK");
		// Wait for the dialog to close so the next lookup by the same title finds the new dialog.
		waitFor(() -> ProgramFixture.dialog("S3 Bucket Tagging") == null);
		command("Bucket Tagging Add");
		BucketTaggingPanel shown = panel("S3 Bucket Tagging", BucketTaggingPanel.class);
		// The reopened dialog fills its table after it shows, so the rows are awaited.
		waitFor(() -> shown.tableModel.getRowCount() > 0);
		assertEquals("team", shown.tableModel.getValueAt(0, 0));
		assertEquals("ops", shown.tableModel.getValueAt(0, 1));
		closeWith(shown, "Cancel");
		command("Bucket Tagging Remove");
		awaitPane("remove the tags of bucket " + B, "Yes");
		awaitStatus("Tags have been removed for bucket " + B);
	}

	@Test
	public void versioningIsEnabledReadBackAndSuspended() throws Exception {
		select(B);
		command("Set Versioning");
		VersioningPanel panel = panel("Set Versioning", VersioningPanel.class);
		edt(() -> panel.versioningCheckBox.setSelected(true));
		closeWith(panel, "Set");
		awaitStatus("Versioning of bucket " + B + " has been enabled.");
		// Remove Versioning opens the same panel, which reflects the current state; a ticked box
		// confirms that enabling took effect.
		command("Remove Versioning");
		VersioningPanel shown = panel("Remove Versioning", VersioningPanel.class);
		assertTrue(shown.versioningCheckBox.isSelected());
		edt(() -> shown.versioningCheckBox.setSelected(false));
		closeWith(shown, "Remove");
		awaitStatus("Versioning of bucket " + B + " has been suspended.");
	}

	@Test
	public void mfaDeleteIsEnabledReadBackAndRemoved() throws Exception {
		String serial = "arn:aws:iam::123456789012:mfa/root";
		select(B);
		command("Set Versioning");
		VersioningPanel panel = panel("Set Versioning", VersioningPanel.class);
		edt(() -> {
			panel.versioningCheckBox.setSelected(true);
			panel.mfaCheckBox.setSelected(true);
		});
		// With MFA ticked, Set opens a second dialog for the device serial and code before
		// anything is applied.
		click(showing(panel, "Set"));
		MfaDetailsPanel mfa = panel("Versioning MFA Authentication Details", MfaDetailsPanel.class);
		edt(() -> {
			mfa.serialField.setText(serial);
			mfa.authCodeField.setText("123456");
		});
		closeWith(mfa, "Done");
		awaitStatus("Versioning of bucket " + B + " has been enabled with MFA Delete.");
		command("Remove Versioning");
		VersioningPanel shown = panel("Remove Versioning", VersioningPanel.class);
		assertTrue(shown.mfaCheckBox.isSelected());
		// versioningIsEnabledReadBackAndSuspended may already have left the same "suspended" line,
		// so the mark hides earlier status lines from awaitStatus.
		program.controller.setIntValue(MARK, 0);
		edt(() -> {
			shown.versioningCheckBox.setSelected(false);
			shown.mfaCheckBox.setSelected(false);
		});
		click(showing(shown, "Remove"));
		MfaDetailsPanel again = panel("Versioning MFA Authentication Details", MfaDetailsPanel.class);
		// The serial entered when enabling is filled in again; only a fresh code is typed.
		assertEquals(serial, again.serialField.getText());
		edt(() -> again.authCodeField.setText("654321"));
		closeWith(again, "Done");
		awaitStatus("Versioning of bucket " + B + " has been suspended.");
		// The service itself must no longer require MFA delete.
		assertTrue(!s3.e(B).isMultiFactorAuthDeleteRequired());
	}

	@Test
	public void versionsOfOneObjectAreShown() throws Exception {
		s3.c("cfg-versions", null);
		// Versioning is on before the puts, so a.txt keeps two versions while b.txt has one.
		s3.setBucketVersioning("cfg-versions", true, false, null, null);
		s3.putObject("cfg-versions", new S3Object("a.txt", "one"));
		s3.putObject("cfg-versions", new S3Object("a.txt", "two"));
		s3.putObject("cfg-versions", new S3Object("b.txt", "bee"));
		command("Refresh Bucket Listing");
		awaitRow("cfg-versions", true);
		open("cfg-versions");
		JTable table = program.controller.objectTable;
		selectRow(table, "a.txt");
		command("ShowAllVersionsObject");
		// Showing all versions of a.txt must leave exactly its two rows, the latest first and then
		// the older version, with b.txt filtered out.
		waitFor(() -> "[LatestVersion, Version]".equals(versionTypes(table, "a.txt")) && table.getRowCount() == 2);
		// Restores the plain listing for later tests that use the object table.
		command("Refresh File Listing");
	}

	@Test
	public void deletedObjectIsListedAndItsVersionRestored() throws Exception {
		s3.c("cfg-trash", null);
		s3.setBucketVersioning("cfg-trash", true, false, null, null);
		s3.putObject("cfg-trash", new S3Object("b.txt", "bee"));
		// With versioning on, the delete leaves a delete marker as the latest entry and keeps the
		// stored version.
		s3.deleteObject("cfg-trash", "b.txt");
		command("Refresh Bucket Listing");
		awaitRow("cfg-trash", true);
		open("cfg-trash");
		command("ShowAllVersions");
		JTable table = program.controller.objectTable;
		waitFor(() -> "[LatestDelete, Version]".equals(versionTypes(table, "b.txt")));
		edt(() -> {
			// Model row 1 is the older version, after the delete marker in row 0, because b.txt is
			// the bucket's only object. It is turned into a view index because the table may be
			// sorted.
			int version = table.convertRowIndexToView(1);
			table.setRowSelectionInterval(version, version);
		});
		command("Restore Object");
		waitFor(() -> {
			try {
				// The restored object holds "bee", three bytes; until then the lookup throws or
				// reports another length.
				return s3.getObjectDetails("cfg-trash", "b.txt").getContentLength() == 3;
			} catch (Exception e) {
				return false;
			}
		});		command("Refresh File Listing");
	}

	/** The version types of the object's rows in the listing, in row order. */
	private static String versionTypes(JTable table, String name) {
		// Walks the model rather than the view, so the order is model order. Column 0 holds the
		// object name, and the type column is found by its header. For a.txt with two versions the
		// result reads [LatestVersion, Version].
		DefaultTableModel model = (DefaultTableModel) table.getModel();
		List<Object> types = new java.util.ArrayList<Object>();
		for (int i = 0; i < model.getRowCount(); i++) {
			if (name.equals(model.getValueAt(i, 0))) {
				types.add(model.getValueAt(i, model.findColumn("Version Type")));
			}
		}
		return types.toString();
	}

	@Test
	public void loggingIsSetReadBackAndRemoved() throws Exception {
		select(B);
		command("Set Logging");
		JDialog dialog = ProgramFixture.awaitDialog("Bucket Logging for " + B);
		List<JTextField> fields = ProgramFixture.all(dialog, JTextField.class);
		// Field 0 reads "Not Logged" once the dialog has loaded the current state; typing before
		// that could be overwritten.
		waitFor(() -> "Not Logged".equals(fields.get(0).getText()));
		edt(() -> {
			// Field 1 takes the log prefix, and the combo box picks the bucket that receives the
			// logs.
			fields.get(1).setText("access-log/");
			ProgramFixture.find(dialog, JComboBox.class, null).setSelectedItem("cfg-logs");
		});
		closeWith(dialog, "OK");
		awaitStatus("Bucket logging has been enabled for " + B);
		command("Set Logging");
		JDialog again = ProgramFixture.awaitDialog("Bucket Logging for " + B);
		List<JTextField> shown = ProgramFixture.all(again, JTextField.class);
		// When logging is on, field 0 shows the target bucket and field 1 the prefix.
		waitFor(() -> "access-log/".equals(shown.get(1).getText()));
		assertEquals("cfg-logs", shown.get(0).getText());
		closeWith(again, "Cancel");
		command("Remove Logging");
		// Removing logging reports through a pane, not the status bar.
		awaitPane("Bucket Logging has been removed for " + B + " bucket", "OK");
	}

	@Test
	public void bucketAclIsMadePublicReadBackAndMadePrivate() throws Exception {
		select(B);
		command("Update Bucket's Access Control List...");
		JDialog dialog = ProgramFixture.awaitDialog("Set ACL");
		ProgramFixture.press(dialog, "Make Public");
		closeWith(dialog, "Update ACL");
		awaitStatus("Acl Permission has been set successfully for bucket: " + B);
		// allUsersRead reopens the ACL dialog and leaves it open, so the next step awaits that
		// dialog instead of issuing the command again.
		assertEquals("true", allUsersRead());
		dialog = ProgramFixture.awaitDialog("Set ACL");
		// Both updates report the same status text, so the mark hides the first one.
		program.controller.setIntValue(MARK, 0);
		ProgramFixture.press(dialog, "Make Private");
		closeWith(dialog, "Update ACL");
		awaitStatus("Acl Permission has been set successfully for bucket: " + B);
		assertEquals("false", allUsersRead());
	}

	@Test
	public void objectAclIsMadePublic() throws Exception {
		s3.c("cfg-objacl", null);
		s3.putObject("cfg-objacl", new S3Object("o.txt", "data"));
		command("Refresh Bucket Listing");
		awaitRow("cfg-objacl", true);
		open("cfg-objacl");
		selectRow(program.controller.objectTable, "o.txt");
		command("Update File's Access Control List...");
		JDialog dialog = ProgramFixture.awaitDialog("ACLs Preferences");
		ProgramFixture.press(dialog, "Make Public");
		closeWith(dialog, "Update ACL");
		// Confirmation counts the selected objects; one is selected here.
		awaitPane("You are trying to update ACLs on 1 item(s)", "Yes");
		// Polls until the object's ACL, read from the service, names the all-users group.
		waitFor(() -> s3.getObjectAcl("cfg-objacl", "o.txt").toString().contains("AllUsers"));
	}

	@Test
	public void bucketIsSharedWithAnEmailGranteeAndUnshared() throws Exception {
		click(program.menuItem("Bucket Sharing"));
		JDialog sharing = ProgramFixture.awaitDialog("Bucket Sharing");
		JTable buckets = ProgramFixture.find(sharing, JTable.class, null);
		edt(() -> {
			for (int i = 0; i < buckets.getRowCount(); i++) {
				if (B.equals(buckets.getValueAt(i, 1))) {
					// Column 1 holds the bucket name; column 0 is the share flag, set as the
					// string "true". The row is also selected.
					buckets.setValueAt("true", i, 0);
					buckets.setRowSelectionInterval(i, i);
				}
			}
		});
		// The button text has spaces around OK, and showing matches text exactly.
		closeWith(sharing, " OK ");
		// Confirming the share opens the bucket ACL dialog, where the grantee is added.
		JDialog dialog = ProgramFixture.awaitDialog("Set ACL");
		program.controller.setIntValue(MARK, 0);
		addGrantee(dialog, "friend@example.com");
		closeWith(dialog, "Update ACL");
		awaitStatus("Acl Permission has been set successfully for bucket: " + B);
		select(B);
		command("Update Bucket's Access Control List...");
		JDialog shown = ProgramFixture.awaitDialog("Set ACL");
		TableModel acl = ProgramFixture.find(shown, JTable.class, null).getModel();
		// The grantee row, found by the name in column 0, must have Read (column 2) set.
		assertEquals("true", String.valueOf(acl.getValueAt(grantee(acl, "friend"), 2)));
		edt(() -> ProgramFixture.find(shown, JTable.class, null).setRowSelectionInterval(grantee(acl, "friend"), grantee(acl, "friend")));
		ProgramFixture.press(shown, "Remove User");
		closeWith(shown, "Update ACL");
		// Polls the service until the bucket ACL no longer mentions the removed grantee.
		waitFor(() -> !s3.getBucketAcl(B).toString().contains("friend"));
	}

	@Test
	public void objectIsSharedWithACanonicalIdGrantee() throws Exception {
		s3.c("cfg-canonical", null);
		s3.putObject("cfg-canonical", new S3Object("o.txt", "data"));
		// An account S3 knows by its canonical id: the one behind an address granted to before.
		AccessControlList bucketAcl = s3.getBucketAcl("cfg-canonical");
		bucketAcl.grantPermission(new EmailAddressGrantee("pal@example.com"), Permission.PERMISSION_READ);
		s3.putBucketAcl("cfg-canonical", bucketAcl);
		String id = null;
		for (GrantAndPermission g : s3.getBucketAcl("cfg-canonical").getGrantAndPermissions()) {
			// Keeps the identifier of the last grant whose display name is pal. The cast requires
			// every grant read back to be a canonical grantee.
			id = "pal".equals(((CanonicalGrantee) g.getGrantee()).getDisplayName()) ? g.getGrantee().getIdentifier() : id;
		}
		command("Refresh Bucket Listing");
		awaitRow("cfg-canonical", true);
		open("cfg-canonical");
		selectRow(program.controller.objectTable, "o.txt");
		command("Update File's Access Control List...");
		JDialog dialog = ProgramFixture.awaitDialog("ACLs Preferences");
		addGrantee(dialog, id);
		closeWith(dialog, "Update ACL");
		awaitPane("You are trying to update ACLs on 1 item(s)", "Yes");
		// Copied into a variable that is never reassigned, because the lambda cannot capture id,
		// which is reassigned in the loop.
		String granted = id;
		waitFor(() -> s3.getObjectAcl("cfg-canonical", "o.txt").toString().contains(granted));
		selectRow(program.controller.objectTable, "o.txt");
		command("Update File's Access Control List...");
		TableModel shown = ProgramFixture.find(ProgramFixture.awaitDialog("ACLs Preferences"), JTable.class, null).getModel();
		// The reopened dialog shows the grantee under its display name pal, not the id entered.
		waitFor(() -> grantee(shown, "pal") >= 0);
		assertEquals("true", String.valueOf(shown.getValueAt(grantee(shown, "pal"), 2)));
	}

	/** Adds the e-mail address or canonical id as a grantee with Read in the ACL window. */
	private static void addGrantee(JDialog acl, String grantee) throws Exception {
		// The grantee is typed into a second dialog and then appears as a row in the ACL table.
		click(showing(acl, "Add access by Email-ID/Canonical-ID"));
		JDialog dialog = ProgramFixture.awaitDialog("Enter Email Address/Canonical-ID");
		edt(() -> ProgramFixture.find(dialog, JTextField.class, null).setText(grantee));
		closeWith(dialog, "OK");
		TableModel model = ProgramFixture.find(acl, JTable.class, null).getModel();
		// The new row is found by the exact text entered, and its Read column (2) is set.
		edt(() -> model.setValueAt(Boolean.TRUE, grantee(model, grantee), 2));
	}

	/**
	 * Returns the first row whose column 0 equals the name, or -1 when no row does.
	 */
	private static int grantee(TableModel acl, String name) {
		for (int i = 0; i < acl.getRowCount(); i++) {
			if (name.equals(acl.getValueAt(i, 0))) {
				return i;
			}
		}
		return -1;
	}

	@Test
	public void requesterPaysIsSetAndRemoved() throws Exception {
		// Opens the bucket, which lists its objects, rather than only selecting its row.
		open(B);
		command("Set Requester Pay");
		awaitStatus("Requester pays has been set for bucket " + B + ".");
		assertTrue(s3.isRequesterPaysBucket(B));
		command("Remove Requester Pay");
		awaitStatus("Requester pays has been removed for bucket " + B + ".");
		assertTrue(!s3.isRequesterPaysBucket(B));
	}

	@Test
	public void bucketDefaultsAreSetEditedAndRemoved() throws Exception {
		select(B);
		command("Set Defaults...");
		closeWith(ProgramFixture.awaitDialog("Set Defaults"), "Save");
		awaitStatus("Bucket Default has been set succesfully on bucket  :" + B);
		String defaults = "bucketexplorerbucketdefaults_" + B + ".xml";
		// Expects the stored defaults object to be the first key listed in B.
		assertEquals(defaults, s3.listObjects(B)[0].getKey());
		command("Edit Defaults...");
		closeWith(ProgramFixture.awaitDialog("Set Defaults"), "Cancel");
		command("Remove Defaults...");
		awaitPane("remove the defaults of bucket " + B, "Yes");
		awaitStatus("'Remove Default' operation successfull for this bucket.:-" + B);
		// After removal, no key in B may be the defaults object.
		for (S3Object o : s3.listObjects(B)) {
			assertTrue(o.getKey(), !defaults.equals(o.getKey()));
		}
		command("Edit Defaults...");
		// Editing now reports that no defaults are set, which confirms the removal.
		awaitPane("Bucket Default has not been set for " + B + ".", "OK");
	}

	@Test
	public void bucketIsHiddenAndShownAgain() throws Exception {
		s3.c("cfg-hidden", null);
		command("Refresh Bucket Listing");
		awaitRow("cfg-hidden", true);
		click(program.menuItem("Hide Buckets"));
		JDialog dialog = ProgramFixture.awaitDialog("Hide Buckets");
		edt(() -> {
			JTable table = ProgramFixture.find(dialog, JTable.class, null);
			for (int i = 0; i < table.getRowCount(); i++) {
				// Column 1 holds the bucket name, and column 0 the hide flag, set as the string
				// "true".
				if ("cfg-hidden".equals(table.getValueAt(i, 1))) {
					table.setValueAt("true", i, 0);
				}
			}
		});
		closeWith(dialog, " OK ");
		// Also requiring B to stay listed shows the listing was rebuilt without cfg-hidden, not
		// merely emptied.
		waitFor(() -> row("cfg-hidden") < 0 && row(B) >= 0);
		click(program.menuItem("Show Hidden Buckets"));
		awaitRow("cfg-hidden", true);
	}

	@Test
	public void thirdPartyBucketIsAdded() throws Exception {
		s3.c("cfg-third", null);
		command("Third Party Bucket");
		JDialog dialog = ProgramFixture.awaitDialog("Third Party Bucket");
		edt(() -> ProgramFixture.find(dialog, JTextField.class, null).setText("cfg-third"));
		// The name typed into the dialog's field is submitted by answering its prompt with OK.
		awaitPane("Name of the third party bucket to add:", "OK");
		awaitStatus("Third party bucket cfg-third has been added.");
		// The added bucket must be saved in the stored list of third-party buckets as well as
		// shown in the listing.
		assertTrue(BucketConfig.readThirdPartyBuckets().contains("cfg-third"));
		awaitRow("cfg-third", true);
	}

	/**
	 * Opens the bucket ACL dialog and leaves it open for the caller. Returns the Read cell of the
	 * All Users row as "true" or "false", finding the column by its header, and fails when that
	 * row is missing.
	 */
	private static String allUsersRead() throws Exception {
		command("Update Bucket's Access Control List...");
		JTable table = ProgramFixture.find(ProgramFixture.awaitDialog("Set ACL"), JTable.class, null);
		for (int i = 0; i < table.getRowCount(); i++) {
			if ("All Users".equals(table.getValueAt(i, 0))) {
				return String.valueOf(table.getValueAt(i, table.getColumnModel().getColumnIndex("Read")));
			}
		}
		throw new AssertionError("no All Users row");
	}

	/**
	 * Runs the code on the Swing event thread through the fixture.
	 */
	static void edt(Runnable r) throws Exception {
		ProgramFixture.onEdt(r);
	}

	/**
	 * Polls the condition through the fixture until it holds; a timeout surfaces as an
	 * AssertionError, which awaitStatus and awaitPane catch.
	 */
	static void waitFor(Callable<Boolean> condition) throws Exception {
		ProgramFixture.waitFor(condition);
	}

	static int row(String bucket) {
		return row(program.controller.bucketTable, bucket);
	}

	/**
	 * Compares the trimmed text of column 0, so padding around a name still matches; returns -1
	 * when the name is absent.
	 */
	static int row(JTable table, String name) {
		for (int i = 0; i < table.getRowCount(); i++) {
			if (name.equals(String.valueOf(table.getValueAt(i, 0)).trim())) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * With listed false, waits until the bucket is gone from the listing.
	 */
	static void awaitRow(String bucket, boolean listed) throws Exception {
		waitFor(() -> (row(bucket) >= 0) == listed);
	}

	static void select(String bucket) throws Exception {
		selectRow(program.controller.bucketTable, bucket);
	}

	/** Selects the row, again while a relisting replaces the rows. */
	static void selectRow(JTable table, String name) throws Exception {
		// A one-element array, so the lambdas can change the counter. It is reset whenever the
		// selection had to be set again. Each poll sleeps 100 ms and succeeds only when the count
		// exceeds five: the first poll selects and counts 1, and the sixth reaches 6, so the row
		// must stay selected for six polls in a row.
		int[] stable = new int[1];
		waitFor(() -> {
			edt(() -> {
				int r = row(table, name);
				if (r >= 0 && table.getSelectedRow() != r) {
					table.setRowSelectionInterval(r, r);
					stable[0] = 0;
				}
			});
			Thread.sleep(100);
			return row(table, name) >= 0 && ++stable[0] > 5;
		});
	}

	/** Clicks the row as a user does to list the bucket. */
	static void open(String bucket) throws Exception {
		select(bucket);
		JTable table = program.controller.bucketTable;
		edt(() -> {
			// Sends a press and a release with button 1 at 2 pixels inside the name cell, as a
			// user's click would.
			java.awt.Rectangle cell = table.getCellRect(row(bucket), 0, true);
			for (int id : new int[] { MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED }) {
				table.dispatchEvent(new MouseEvent(table, id, System.currentTimeMillis(), 0, cell.x + 2, cell.y + 2, 1, false,
						MouseEvent.BUTTON1));
			}
		});
		BucketObjectController objects = program.controller.objectListing;
		// Listing is finished once the object controller names this bucket and its TableListing
		// task has stopped.
		waitFor(() -> bucket.equals(objects.bucketName) && !objects.eventListener.isTaskRunning("TableListing"));
	}

	static void command(String actionCommand) throws Exception {
		// Scans the button fields of ToolBarMenuManager by reflection, reading them from the
		// controller's aquaPanel. It clicks the first button with the given action command, skips
		// null fields and fails when none matches.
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


	/**
	 * Buttons with the same text in hidden parts of a window are skipped; only a showing button
	 * with exactly that text is returned.
	 */
	static AbstractButton showing(Container in, String text) {
		for (AbstractButton b : ProgramFixture.all(in, AbstractButton.class)) {
			if (text.equals(b.getText()) && b.isShowing()) {
				return b;
			}
		}
		throw new AssertionError("no showing button " + text);
	}

	static void closeWith(Container in, String button) throws Exception {
		// The window is resolved before the click. The wait then ensures it is gone before the
		// next command can open another dialog with the same title.
		Window w = in instanceof Window ? (Window) in : SwingUtilities.getWindowAncestor(in);
		click(showing(in, button));
		waitFor(() -> !w.isShowing());
	}

	static <T extends java.awt.Component> T panel(String title, Class<T> type) throws Exception {
		// The panel can be added after the dialog appears, so its presence is awaited before it is
		// returned.
		JDialog d = ProgramFixture.awaitDialog(title);
		waitFor(() -> ProgramFixture.find(d, type, null) != null);
		return ProgramFixture.find(d, type, null);
	}

	static String statusText() {
		// New status lines go on top, so reading downward from item 0 until MARK, and at most 20
		// items, gives the recent ones.
		JComboBox combo = program.controller.bucketCombo2;
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < Math.min(20, combo.getItemCount()) && !MARK.equals(combo.getItemAt(i)); i++) {
			sb.append(combo.getItemAt(i)).append('\n');
		}
		return sb.toString();
	}

	/**
	 * Each poll answers any open pane with OK, since some failures also show a pane.
	 */
	static void awaitStatus(String text) throws Exception {
		try {
			waitFor(() -> {
				pane(null, "OK");
				return statusText().contains(text);
			});
		} catch (AssertionError e) {
			// On timeout this assertion fails with the expected text beside the actual status
			// lines, a clearer message than a bare timeout.
			assertEquals(text, statusText());
		}
	}

	/** Answers a showing message pane holding the text (any for null); its text or null. */
	static String pane(String text, String button) throws Exception {
		// Only the first matching pane is handled. Its title is part of the matched text, so
		// either title or message can match.
		for (Window w : Window.getWindows()) {
			if (w instanceof JDialog && w.isShowing()) {
				for (JOptionPane p : ProgramFixture.all((JDialog) w, JOptionPane.class)) {
					String message = ((JDialog) w).getTitle() + ": " + text(p.getMessage());
					if (text == null || message.contains(text)) {
						// When the pane has no button with that text, nothing is clicked but the
						// message is still returned; awaitPane passes "-" for this.
						AbstractButton b = ProgramFixture.find(p, AbstractButton.class, button);
						if (b != null) {
							// A pane resets its value when its showing is handled; a click before that is lost.
							Thread.sleep(300);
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
		// Flattens array messages recursively and reads labels by their text; anything else goes
		// through String.valueOf, so null becomes "null".
		if (message instanceof Object[]) {
			StringBuilder sb = new StringBuilder();
			for (Object o : (Object[]) message) {
				sb.append(text(o));
			}
			return sb.toString();
		}
		return message instanceof JLabel ? ((JLabel) message).getText() : String.valueOf(message);
	}

	static String awaitPane(String text, String button) throws Exception {
		// A one-element array carries the matched message out of the lambda.
		String[] found = new String[1];
		try {
			waitFor(() -> (found[0] = pane(text, button)) != null);
		} catch (AssertionError e) {
			// On timeout, lists the first showing pane's text without clicking it, and the status
			// lines, to explain the failure.
			throw new AssertionError("no pane " + text + "; panes: " + pane(null, "-") + "; status: " + statusText());
		}
		return found[0];
	}
}

/*
 * Drives one running program through its Swing controls to test saved accounts. One test logs in
 * with the save prompt answered, logs out, logs in again from the Quick Connect history and
 * removes the entry in Manage Credentials. The other test checks the trash count shown after
 * repeated logins. The program is started once for the class and shared by both tests. Helpers
 * wait for the session to open or close and answer message panes by their text, and every check
 * polls with ProgramFixture.waitFor instead of sleeping.
 */
package com.lordara.main;

import static com.lordara.main.ProgramFixture.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.util.Hashtable;
import java.util.Vector;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;

import org.jdesktop.swingx.JXTable;
import org.jets3t.service.model.S3Object;
import org.junit.BeforeClass;
import org.junit.Test;

import com.lordara.util.BalloonContentPanel;
import com.lordara.util.LogUtil;

/**
 * An AWS account entered in the login box, saved, used again from the saved accounts, and removed.
 */
public class AccountsTest {

	private static ProgramFixture program;

	@BeforeClass
	public static void startProgram() throws Exception {
		// Called before the fixture is built, so the program starts from the home prepared here.
		ProgramFixture.prepareHome();
		program = new ProgramFixture();
		program.start();
	}

	/** Types the nick name Work and the stand-in's keys into the login box and logs in. */
	private void logInAsWork() throws Exception {
		ProgramFixture.onEdt(new Runnable() {
			public void run() {
				// Saved names are checked as "work" in lower case, which the typed "Work" would
				// not match itself.
				program.controller.bucketNameField.setText("Work");
				program.controller.accessKeyField.setText(ProgramFixture.ACCESS_KEY);
				program.controller.secretKeyField.setText(ProgramFixture.SECRET_KEY);
				program.controller.loginButton.doClick();
			}
		});
	}

	@Test
	public void accountIsSavedUsedAgainAndRemoved() throws Exception {
		logInAsWork();
		// The first save answer stores no password, and the session must be open before the saved
		// list is read.
		pane("Do you want to Save Credentials", "Save Without Password");
		awaitSession(true);
		assertTrue(saved().contains("work"));

		// The logout item is awaited until enabled, so the click is not lost while the login is
		// still finishing.
		final JMenuItem logout = program.menuItem("Logout");
		ProgramFixture.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return logout.isEnabled();
			}
		});
		click(logout);
		awaitSession(false);

		// updating the saved account with a password, then cancelling the password, keeps it
		logInAsWork();
		// Logging in with the same name again makes the program report that the account already
		// exists. Cancelling the password that the update asks for must still leave the entry
		// saved.
		pane("already exist", "Update With Password");
		pane("Enter the password to Encrypt", "Cancel");
		awaitSession(true);
		assertTrue(saved().contains("work"));
		click(logout);
		awaitSession(false);

		// the saved account from the Quick Connect menu
		click(program.controller.quickConnectButton);
		ProgramFixture.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ProgramFixture.find(program.controller.historyPopupMenu, JMenuItem.class, "work") != null
						&& program.controller.historyPopupMenu.isShowing();
			}
		});
		click(ProgramFixture.find(program.controller.historyPopupMenu, JMenuItem.class, "work"));
		awaitSession(true);
		// The session's access key matches the fixture's, which shows that the history entry
		// supplied the credentials.
		assertEquals(ProgramFixture.ACCESS_KEY, program.controller.accessKey);

		click(program.menuItem("Manage Credentials"));
		JDialog d = ProgramFixture.awaitDialog("Edit Credentials");
		final JXTable table = ProgramFixture.find(d, JXTable.class, null);
		ProgramFixture.onEdt(new Runnable() {
			public void run() {
				for (int r = 0; r < table.getRowCount(); r++) {
					if ("work".equals(table.getValueAt(r, 0))) {
						table.setRowSelectionInterval(r, r);
					}
				}
			}
		});
		assertEquals("work", table.getValueAt(table.getSelectedRow(), 0));
		// Remove only edits the table; after Save the list is polled until "work" is gone.
		ProgramFixture.press(d, "Remove");
		ProgramFixture.press(d, "Save");
		ProgramFixture.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return !saved().contains("work");
			}
		});
	}

	@Test
	public void trashDetailsCountTheTrashOnceAfterLoggingInAgain() throws Exception {
		program.logIn();
		final String owner = program.controller.bucketManager.getOwnerId();
		// The test starts from an empty trash count for this owner.
		ProgramFixture.waitFor(() -> program.controller.bucketPanel.selectedBuckets != null
				&& "0 object(s), 0 bytes in trash".equals(program.controller.getTrashDetails(owner)));
		// The objects go into "us.lordara." plus the SHA-1 hex of the owner id, and the counts
		// below are read back from the program, so the program must count that same bucket.
		String trash = "us.lordara." + LogUtil.sha1Hex(owner);
		program.controller.getService().createBucket(trash);
		// Each pass adds one 15-byte object ("fifteen bytes " is 14 characters, plus the digit)
		// and then logs in again; two passes give the 30 bytes asserted at the end. On pass n the
		// wait ends once the text no longer starts with the previous count n - 1 and no longer
		// says Calculating.
		for (int i = 1; i <= 2; i++) {
			final int n = i;
			program.controller.getService().putObject(trash, new S3Object("trash/b/" + n + ".txt_1", "fifteen bytes " + n));
			click(program.menuItem("Logout"));
			awaitSession(false);
			program.logIn();
			// the previous session's count stays until this session starts counting
			ProgramFixture.waitFor(() -> program.controller.bucketPanel.selectedBuckets != null
					&& !program.controller.getTrashDetails(owner).matches((n - 1) + " object.*|.*Calculating.*"));
		}
		click(program.menuItem("Trash Details"));
		final String[] shown = new String[1];
		ProgramFixture.waitFor(() -> {
			for (Window w : Window.getWindows()) {
				for (BalloonContentPanel b : ProgramFixture.all(w, BalloonContentPanel.class)) {
					shown[0] = ProgramFixture.find(b, JTextArea.class, null).getText();
				}
			}
			return shown[0] != null;
		});
		assertEquals("2 object(s), 30 bytes in trash", shown[0]);
	}

	/**
	 * Joins each profile entry's "Name" with a newline, so membership is a substring test; a null
	 * list gives an empty string.
	 */
	static String saved() {
		StringBuilder sb = new StringBuilder();
		Vector entries = program.controller.getProfileEntries();
		for (int i = 0; entries != null && i < entries.size(); i++) {
			sb.append(((Hashtable) entries.get(i)).get("Name")).append('\n');
		}
		return sb.toString();
	}

	/**
	 * Open means a bucket manager exists and Logout is enabled. Closed means there is no bucket
	 * manager and the Quick Connect button is showing and enabled.
	 */
	static void awaitSession(final boolean open) throws Exception {
		ProgramFixture.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// and its controls are enabled, once the login or logout has ended
				return (program.controller.bucketManager != null) == open && (open ? program.menuItem("Logout").isEnabled()
						: program.controller.quickConnectButton.isShowing() && program.controller.quickConnectButton.isEnabled());
			}
		});
	}


	/** Waits for the message pane with the text and answers it with the button. */
	static void pane(final String text, final String button) throws Exception {
		// Scans every showing dialog for option panes that have the button and whose first message
		// element is a JLabel containing the text. The message cast runs for each pane found, so
		// each pane is expected to have that array-with-label shape. Returning false makes waitFor
		// poll again.
		ProgramFixture.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				for (Window w : Window.getWindows()) {
					if (w instanceof JDialog && w.isShowing()) {
						for (JOptionPane p : ProgramFixture.all((JDialog) w, JOptionPane.class)) {
							AbstractButton b = ProgramFixture.find(p, AbstractButton.class, button);
							Object m = ((Object[]) p.getMessage())[0];
							if (b != null && ((javax.swing.JLabel) m).getText().contains(text)) {
								click(b);
								return true;
							}
						}
					}
				}
				return false;
			}
		});
	}
}

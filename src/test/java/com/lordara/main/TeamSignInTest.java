/*
 * Checks that the team-edition sign-in and password reset show the refusal of a local team server,
 * driven only through the program's dialogs. The server is started on the port it then reports,
 * and that port and its address are appended to lordara.properties before the program starts, so
 * the settings are already in the file when it launches. The test thread presses each button with
 * click, which posts the press to the event thread and returns at once, then waits for the dialog
 * that the press opens. labels joins the texts of a dialog's labels, so one assertion can search
 * them and print them all when it fails.
 */
package com.lordara.main;

import static org.junit.Assert.assertTrue;

import java.awt.Container;
import java.io.File;
import java.io.FileWriter;
import java.io.Writer;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.team.TeamServerStandIn;

/**
 * The team-edition sign-in from the main window's "Login to Team Edition" strip, against the
 * sign-in stand-in (which knows no account), reached through the team endpoint settings.
 */
public class TeamSignInTest {

	private static ProgramFixture program;
	private static TeamServerStandIn team;

	@BeforeClass
	public static void startProgram() throws Exception {
		ProgramFixture.prepareHome();
		team = TeamServerStandIn.start(0);
		// The file is opened for appending, which keeps the settings prepareHome already wrote;
		// the leading newline starts the first new key on its own line even when the file does not
		// end with one.
		Writer out = new FileWriter(new File(ProgramFixture.home, "lordara.properties"), true);
		out.write("\nbucket-explorer.team20-edition-endpoint=127.0.0.1\nbucket-explorer.team-edition.https-only=false\n"
				+ "bucket-explorer.team-edition-endpoint-http-port=" + team.getPort() + "\n");
		// Closing flushes the writer, so the keys are on disk before the program is started on the
		// next lines.
		out.close();
		program = new ProgramFixture();
		program.start();
	}

	@AfterClass
	public static void stopStandIn() {
		// Shuts the team server down once every test of the class has run.
		team.close();
	}

	/** Sign-in and password reset: the code shows the service's refusal in its own dialogs. */
	@Test
	public void signInAndPasswordResetAreRefused() throws Exception {
		// The strip's text carries its HTML tags, so the search has to use that exact text.
		click(program.controller.mainFrame, "<html>Login to Team Edition</html>");
		click(ProgramFixture.awaitDialog("Team Edition"), "Yes");
		JDialog login = ProgramFixture.awaitDialog("Team Edition Authentication");
		final TeamEditionLogin form = ProgramFixture.all(login, TeamEditionLogin.class).get(0);
		ProgramFixture.onEdt(new Runnable() {
			public void run() {
				form.emailField.setText("member@example.com");
				form.passwordField.setText("secret");
			}
		});
		click(login, "Sign In");
		JDialog error = ProgramFixture.awaitDialog("Authentication Error");
		// The joined label text is also the failure message, so a failing run shows what the
		// dialog actually said.
		assertTrue(labels(error), labels(error).contains("Unable to sign in: no such Team Edition account."));
		click(error, "OK");

		// Closing the error returns to the authentication dialog, which is awaited again before
		// its Forgot Password button is pressed.
		click(ProgramFixture.awaitDialog("Team Edition Authentication"), "Forgot Password");
		JDialog forgot = ProgramFixture.awaitDialog("Forgot Password");
		final ForgotPasswordPanel reset = ProgramFixture.all(forgot, ForgotPasswordPanel.class).get(0);
		ProgramFixture.onEdt(new Runnable() {
			public void run() {
				reset.emailField.setText("member@example.com");
			}
		});
		click(forgot, "Ok");
		JDialog refused = ProgramFixture.awaitDialog("Reset Password");
		assertTrue(labels(refused), labels(refused).contains("Unable to reset password: no such Team Edition account."));
	}

	/** Presses a button as a user would, without waiting on the modal dialog it may open. */
	private static void click(Container in, String text) {
		final AbstractButton b = ProgramFixture.find(in, AbstractButton.class, text);
		if (b == null) {
			// describeWindows is put into the message so a missing button can be traced to the
			// windows that were showing.
			throw new AssertionError("no button " + text + " in " + ProgramFixture.describeWindows());
		}
		// doClick runs later on the event thread, because a button that opens a modal dialog would
		// otherwise block the test thread until the dialog closed.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				b.doClick();
			}
		});
	}

	private static String labels(Container in) {
		StringBuilder text = new StringBuilder();
		for (JLabel label : ProgramFixture.all(in, JLabel.class)) {
			// One line per label; a label without text adds the word null, since StringBuilder
			// writes a null String that way.
			text.append(label.getText()).append('\n');
		}
		return text.toString();
	}
}

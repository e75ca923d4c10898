package com.lordara.main;

import java.awt.Window;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

import org.junit.BeforeClass;
import org.junit.Test;

public class BucketObjectJobsTest {

	private static ProgramFixture program;

	@BeforeClass
	public static void startProgram() throws Exception {
		ProgramFixture.prepareHome();
		program = new ProgramFixture();
		program.start();
	}

	@Test
	public void explore() throws Exception {
		ProgramFixture.onEdt(new Runnable() {
			public void run() {
				program.controller.accessKeyField.setText(ProgramFixture.ACCESS_KEY);
				program.controller.secretKeyField.setText(ProgramFixture.SECRET_KEY);
				program.controller.loginButton.doClick();
			}
		});
		for (int i = 0; i < 30; i++) {
			Thread.sleep(200);
			System.out.println(i + " bm=" + program.controller.bucketManager + " " + ProgramFixture.describeWindows());
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing()) {
					for (JOptionPane p : ProgramFixture.all((JDialog) w, JOptionPane.class)) {
						System.out.println("PANE " + p.getMessage());
					}
					if (i % 10 == 0) for (java.awt.Component c : ProgramFixture.all((JDialog) w, java.awt.Component.class)) {
						if (c instanceof javax.swing.JLabel || c instanceof javax.swing.AbstractButton || c instanceof javax.swing.text.JTextComponent)
						System.out.println("  C " + c.getClass().getSimpleName() + " " + (c instanceof javax.swing.JLabel ? ((javax.swing.JLabel) c).getText() : c instanceof javax.swing.AbstractButton ? ((javax.swing.AbstractButton) c).getText() : ((javax.swing.text.JTextComponent) c).getText()));
					}
				}
			}
		}
		dump();
	}

	static void dump() {
		for (java.util.Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
			StringBuilder sb = new StringBuilder();
			boolean ours = false;
			for (StackTraceElement el : e.getValue()) {
				sb.append("   ").append(el).append('\n');
				ours |= el.getClassName().startsWith("com.lordara");
			}
			if (ours) System.out.println("THREAD " + e.getKey().getName() + "\n" + sb);
		}
	}
}

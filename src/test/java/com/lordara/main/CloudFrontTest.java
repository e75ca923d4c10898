package com.lordara.main;

import java.io.File;
import java.io.FileWriter;

import org.jets3t.service.Jets3tProperties;
import org.jets3t.service.impl.rest.httpclient.RestS3Service;
import org.jets3t.service.security.AWSCredentials;
import org.junit.BeforeClass;
import org.junit.Test;

public class CloudFrontTest {

	private static ProgramFixture program;

	@BeforeClass
	public static void startProgram() throws Exception {
		ProgramFixture.prepareHome();
		// JetS3t cannot read the empty proxy port of the bundled settings.
		FileWriter settings = new FileWriter(new File(ProgramFixture.home, "lordara.properties"), true);
		settings.write("httpclient.proxy-port=-1\n");
		settings.close();
		Jets3tProperties props = new Jets3tProperties();
		props.setProperty("s3service.s3-endpoint", "localhost");
		props.setProperty("s3service.s3-endpoint-http-port", String.valueOf(ProgramFixture.aws.getPort()));
		props.setProperty("s3service.https-only", "false");
		props.setProperty("s3service.disable-dns-buckets", "true");
		new RestS3Service(new AWSCredentials(ProgramFixture.ACCESS_KEY, ProgramFixture.SECRET_KEY), "test", null, props)
				.createBucket("cf-bucket");
		program = new ProgramFixture();
		program.start();
		ProgramFixture.onEdt(new Runnable() {
			public void run() {
				program.controller.accessKeyField.setText(ProgramFixture.ACCESS_KEY);
				program.controller.secretKeyField.setText(ProgramFixture.SECRET_KEY);
				program.controller.loginButton.doClick();
			}
		});
		ProgramFixture.press(ProgramFixture.awaitDialog("Save Credentials"), "Don't Save");
		ProgramFixture.waitFor(new java.util.concurrent.Callable<Boolean>() {
			public Boolean call() {
				return program.controller.bucketManager != null;
			}
		});
	}

	static void dump() {
		for (java.awt.Window w : java.awt.Window.getWindows())
			if (w instanceof javax.swing.JDialog && w.isShowing()) {
				System.out.println("DIALOG " + ((javax.swing.JDialog) w).getTitle());
				for (java.awt.Component op : ProgramFixture.all((javax.swing.JDialog) w, java.awt.Component.class))
					if (op instanceof javax.swing.JLabel || op instanceof javax.swing.AbstractButton || op instanceof javax.swing.text.JTextComponent || op instanceof javax.swing.JTable || op instanceof javax.swing.JComboBox)
					System.out.println("  C " + op.getClass().getSimpleName() + " " + (op instanceof javax.swing.JLabel ? ((javax.swing.JLabel) op).getText() : op instanceof javax.swing.AbstractButton ? ((javax.swing.AbstractButton) op).getText() : op instanceof javax.swing.text.JTextComponent ? ((javax.swing.text.JTextComponent) op).getText() : op instanceof javax.swing.JTable ? ((javax.swing.JTable) op).getRowCount() + " rows" : String.valueOf(((javax.swing.JComboBox) op).getSelectedItem())) + (op.isShowing() ? "" : " (hidden)"));
			}
	}

	static void later(final javax.swing.AbstractButton b) {
		javax.swing.SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				b.doClick();
			}
		});
	}

	static void click(final javax.swing.AbstractButton b) throws Exception {
		ProgramFixture.onEdt(new Runnable() {
			public void run() {
				b.doClick();
			}
		});
	}

	static javax.swing.AbstractButton listened(java.awt.Container in, Class<?> listener) {
		for (javax.swing.AbstractButton b : ProgramFixture.all(in, javax.swing.AbstractButton.class))
			for (java.awt.event.ActionListener l : b.getActionListeners())
				if (listener.isInstance(l))
					return b;
		throw new AssertionError("no button with " + listener);
	}

	@Test
	public void explore() throws Exception {
		ProgramFixture.closeOptionPanes();
		ProgramFixture.onEdt(new Runnable() {
			public void run() {
				program.menuItem("CloudFront Distributions").doClick();
			}
		});
		javax.swing.JDialog list = ProgramFixture.awaitDialog("List Distribution");
		final DistributionManager manager = program.controller.bucketPanel.statusPanel;
		later(ProgramFixture.find(list, javax.swing.AbstractButton.class, "New "));
		javax.swing.JDialog create = ProgramFixture.awaitDialog("Create Distribution");
		final CloudFrontDistributionPanel panel = manager.viewHelper;
		click(panel.nextButton);
		ProgramFixture.onEdt(new Runnable() {
			public void run() {
				panel.cnameField.setText("www.example.com");
			}
		});
		click(listened(create, SaveActionListener.class));
		System.out.println("CNAMES " + panel.cnameListView.getModel().getSize() + " tab " + panel.mainTabs.getTitleAt(panel.mainTabs.getSelectedIndex()));
		click(panel.nextButton);
		click(ProgramFixture.find(create, javax.swing.AbstractButton.class, "Add Origin Detail"));
		ProgramFixture.onEdt(new Runnable() {
			public void run() {
				panel.s3OriginBucketCombo.setSelectedItem("cf-bucket");
			}
		});
		click(panel.submitOriginButton);
		System.out.println("ORIGINS " + panel.originTableModel.getRowCount() + " tab " + panel.mainTabs.getTitleAt(panel.mainTabs.getSelectedIndex()));
		click(panel.nextButton);
		System.out.println("tab " + panel.mainTabs.getTitleAt(panel.mainTabs.getSelectedIndex()));
		click(ProgramFixture.find(create, javax.swing.AbstractButton.class, "Add Behavior"));
		ProgramFixture.onEdt(new Runnable() {
			public void run() {
				panel.minTtlField.setText("0");
				panel.makeDefaultCheck.setSelected(true);
			}
		});
		click(panel.submitBehaviorButton);
		System.out.println("BEHAVIORS " + panel.cacheBehaviorTableModel.getRowCount());
		dump();
		later(panel.finishButton);
		Thread.sleep(5000);
		dump();
		org.jets3t.service.a_2 cf = new org.jets3t.service.a_2(new AWSCredentials(ProgramFixture.ACCESS_KEY, ProgramFixture.SECRET_KEY));
		for (org.jets3t.service.c.a.d d : cf.a())
			System.out.println("DIST " + d.c() + " " + d.b() + " " + java.util.Arrays.toString(d.f()) + " " + d.g() + " " + d.e()[0].d() + " oai=" + ((org.jets3t.service.c.a.m) d.e()[0]).a());
		click(ProgramFixture.find(list, javax.swing.AbstractButton.class, "Refresh"));
		Thread.sleep(3000);
		System.out.println("ROWS " + manager.distributionTable.getRowCount());
		ProgramFixture.onEdt(new Runnable() {
			public void run() {
				manager.distributionTable.setRowSelectionInterval(0, 0);
			}
		});
		later(ProgramFixture.find(list, javax.swing.AbstractButton.class, "Update "));
		final javax.swing.JDialog update = ProgramFixture.awaitDialog("Update Distribution");
		final CloudFrontDistributionPanel up = manager.viewHelper;
		System.out.println("UPDATE tab " + up.mainTabs.getTitleAt(up.mainTabs.getSelectedIndex()) + " cnames " + up.cnameListView.getModel().getSize() + " enabled " + up.enableDistributionCheck.isSelected());
		ProgramFixture.onEdt(new Runnable() {
			public void run() {
				up.cnameField.setText("cdn.example.com");
				listened(update, SaveActionListener.class).doClick();
				up.enableDistributionCheck.setSelected(false);
				up.nextButton.doClick();
				up.nextButton.doClick();
			}
		});
		System.out.println("UPDATE tab " + up.mainTabs.getTitleAt(up.mainTabs.getSelectedIndex()) + " cnames " + up.cnameListView.getModel().getSize() + " finish " + up.finishButton.isShowing() + up.finishButton.getText() + " origins " + up.originTableModel.getRowCount() + " beh " + up.cacheBehaviorTableModel.getRowCount());
		later(up.finishButton);
		Thread.sleep(3000);
		dump();
		for (org.jets3t.service.c.a.d d : cf.a())
			System.out.println("DIST " + d.c() + " " + d.b() + " " + java.util.Arrays.toString(d.f()) + " " + d.g() + " " + d.e()[0].d() + " oai=" + ((org.jets3t.service.c.a.m) d.e()[0]).a());
		click(ProgramFixture.find(list, javax.swing.AbstractButton.class, "Refresh"));
		Thread.sleep(2000);
		ProgramFixture.onEdt(new Runnable() {
			public void run() {
				java.awt.Rectangle r = manager.distributionTable.getCellRect(0, 2, true);
				manager.distributionTable.dispatchEvent(new java.awt.event.MouseEvent(manager.distributionTable, java.awt.event.MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), java.awt.event.InputEvent.BUTTON3_DOWN_MASK, r.x + 5, r.y + 5, 1, true, java.awt.event.MouseEvent.BUTTON3));
			}
		});
		System.out.println("POPUP " + manager.popupMenu.isShowing() + " copy " + manager.copyText + " names " + manager.bucketNames);
		later(manager.invalidationListItem);
		Thread.sleep(3000);
		dump();
		javax.swing.JDialog inv = ProgramFixture.awaitDialog("Invalidation List");
		click(ProgramFixture.find(inv, javax.swing.AbstractButton.class, "Create"));
		final javax.swing.JDialog ci = ProgramFixture.awaitDialog("Create Invalidation");
		final CreateInvalidationPanel cip = ProgramFixture.find(ci, CreateInvalidationPanel.class, null);
		ProgramFixture.onEdt(new Runnable() {
			public void run() {
				cip.filePathField.setText("/index.html");
				ProgramFixture.find(ci, javax.swing.AbstractButton.class, "Add").doClick();
				cip.filePathField.setText("images/logo.png");
				ProgramFixture.find(ci, javax.swing.AbstractButton.class, "Add").doClick();
			}
		});
		System.out.println("PATHS " + cip.pathTable.getRowCount() + " domain " + cip.domainComboBox.getSelectedItem());
		click(cip.invalidateButton);
		Thread.sleep(2000);
		dump();
		click(ProgramFixture.find(inv, javax.swing.AbstractButton.class, "Refresh"));
		Thread.sleep(2000);
		dump();
		System.out.println("INVS " + cf.j(cf.a()[0].c()));
		System.out.println("HOME " + ProgramFixture.home);
	}
}

package com.lordara.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;
import javax.swing.JTable;

import org.apache.commons.io.IOUtils;
import org.jets3t.service.g_2;
import org.jets3t.service.c.ab;
import org.junit.BeforeClass;
import org.junit.Test;

import com.lordara.util.AccessLevel;
import com.lordara.util.MakeBucketDefault;

/**
 * Copy and move between buckets through the transfer panel the main window opens, and the program's
 * own users of the renamed JetS3t types, against the S3 stand-in; transfers between a local folder
 * and a bucket side by side in the comparer.
 */
public class S3ObjectsTest {

	private static ProgramFixture program;

	@BeforeClass
	public static void startProgram() throws Exception {
		ProgramFixture.prepareHome();
		program = new ProgramFixture();
		program.start();
		program.logIn();
		for (String b : new String[] { "cp-src", "cp-dst", "mv-src", "mv-dst", "cb-src", "cb-dst", "cb-end", "dual-bucket", "up-src", "up-dst" }) {
			program.controller.getService().c(b, null);
		}
		command("Refresh Bucket Listing");
		ProgramFixture.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return row(program.controller.bucketTable, 0, "cb-end") >= 0;
			}
		});
	}

	@Test
	public void selectedObjectsAreCopiedToAnotherBucket() throws Exception {
		put("cp-src", "c1.txt", "c2.txt", "stay.txt");
		final BrowserPanel panel = transferPanel("Copy Object", "cp-src", "cp-dst", "c1.txt", "c2.txt");
		press(panel.copyRightButton);
		startQueue();
		awaitKeys("cp-dst", "[c1.txt, c2.txt]");
		assertEquals("[c1.txt, c2.txt, stay.txt]", keys("cp-src"));
		assertEquals("c2.txt", IOUtils.toString(program.controller.getService().getObject("cp-dst", "c2.txt").getDataInputStream(), "UTF-8"));
		// the same bucket and folder on both sides is refused with the program's message
		click(panel.rightTable, "cp-src");
		press(panel.copyRightButton);
		ProgramFixture.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "Copy Operation can not be prefromed as source path and destination path are same".equals(String.valueOf(panel.listingCombo.getItemAt(0)).trim());
			}
		});
		assertEquals("[c1.txt, c2.txt, stay.txt]", keys("cp-src"));
	}

	@Test
	public void selectedObjectsAreMovedToAnotherBucket() throws Exception {
		put("mv-src", "m1.txt", "m2.txt", "stay.txt");
		BrowserPanel panel = transferPanel("Move Object", "mv-src", "mv-dst", "m1.txt", "m2.txt");
		press(panel.moveRightButton);
		ProgramFixture.press(optionPane("'MOVE'"), "Yes");
		startQueue();
		awaitKeys("mv-dst", "[m1.txt, m2.txt]");
		awaitKeys("mv-src", "[stay.txt]");
	}

	/** Up from a folder on the left lists the bucket's root, so Copy with nothing selected there asks for a selection. */
	@Test
	public void copyAfterUpFromAFolderAsksForASelection() throws Exception {
		put("up-src", "top.txt", "d/in.txt");
		final BrowserPanel panel = transferPanel("Copy Object", "up-src", "up-dst", "top.txt");
		// a double click opens the folder
		ProgramFixture.onEdt(() -> {
			java.awt.Rectangle cell = panel.leftTable.getCellRect(row(panel.leftTable, -1, "d"), 0, true);
			panel.leftTable.dispatchEvent(new MouseEvent(panel.leftTable, MouseEvent.MOUSE_RELEASED, System.currentTimeMillis(), 0,
					cell.x + 5, cell.y + cell.height / 2, 2, false, MouseEvent.BUTTON1));
		});
		ProgramFixture.waitFor(() -> row(panel.leftTable, -1, "in.txt") >= 0 && !panel.leftThreadHandler.isTaskRunning("TableListing"));
		press(panel.leftUpButton);
		ProgramFixture.waitFor(() -> row(panel.leftTable, -1, "top.txt") >= 0 && !panel.leftThreadHandler.isTaskRunning("TableListing"));
		ProgramFixture.onEdt(() -> panel.leftTable.clearSelection());
		press(panel.copyRightButton);
		// later status lines of the right side may come above it
		ProgramFixture.waitFor(() -> java.util.stream.IntStream.range(0, panel.listingCombo.getItemCount())
				.anyMatch(i -> "Select objects for operation".equals(String.valueOf(panel.listingCombo.getItemAt(i)).trim())));
		assertEquals("[]", keys("up-dst"));
	}

	@Test
	public void wholeBucketIsCopiedThenMovedToAnotherBucket() throws Exception {
		put("cb-src", "a.txt", "d/b.txt");
		press(bucketsPanel("Copy Bucket", "cb-src", "cb-dst").copyRightButton);
		startQueue();
		awaitKeys("cb-dst", "[a.txt, d/b.txt]");
		press(bucketsPanel("Move Bucket", "cb-dst", "cb-end").moveRightButton);
		ProgramFixture.press(optionPane("'MOVE'"), "Yes");
		startQueue();
		awaitKeys("cb-end", "[a.txt, d/b.txt]");
		awaitKeys("cb-dst", "[]");
	}

	/** A bucket beside a local folder in the comparer: a file goes up to the bucket, an object comes down to the folder. */
	@Test
	public void fileIsUploadedAndObjectDownloadedBetweenFolderAndBucket() throws Exception {
		final java.io.File local = new java.io.File(ProgramFixture.home, "dual");
		local.mkdirs();
		java.nio.file.Files.write(new java.io.File(local, "up.txt").toPath(), "from the disk".getBytes());
		put("dual-bucket", "down.txt");
		final ComparerPanel cmp = dualComparer();
		try {
			ProgramFixture.onEdt(() -> cmp.leftSourceCombo.setSelectedItem("dual"));
			ProgramFixture.waitFor(() -> row(cmp.leftTable, 0, "dual-bucket") >= 0 && !cmp.taskTracker.isTaskRunning("Listing"));
			ProgramFixture.onEdt(() -> cmp.rightSourceCombo.setSelectedItem("Local File System"));
			ProgramFixture.waitFor(() -> "LOCAL".equals(cmp.rightBucketName2) && !cmp.taskTracker.isTaskRunning("Listing"));
			// the bucket path and the folder the Browse chooser would return, then the refresh
			ProgramFixture.onEdt(() -> {
				cmp.leftPathField.setText("dual-bucket");
				cmp.rightPathField.setText(local.getPath());
				cmp.refreshButton.doClick();
			});
			ProgramFixture.waitFor(() -> row(cmp.leftTable, 0, "down.txt") >= 0 && row(cmp.rightTable, 0, "up.txt") >= 0
					&& !cmp.taskTracker.isTaskRunning("Listing") && cmp.uploadRightButton.isEnabled() && cmp.downloadLeftButton.isEnabled());
			// Upload with nothing selected asks for a selection with the program's message
			press(cmp.uploadRightButton);
			ProgramFixture.waitFor(() -> "Select file(s) for upload".equals(String.valueOf(cmp.bucketCombo.getItemAt(0)).trim()));
			dualSelect(cmp.rightTable, "up.txt");
			press(cmp.uploadRightButton);
			awaitKeys("dual-bucket", "[down.txt, up.txt]");
			assertEquals("from the disk", IOUtils.toString(program.controller.getService().getObject("dual-bucket", "up.txt").getDataInputStream(), "UTF-8"));
			dualSelect(cmp.leftTable, "down.txt");
			press(cmp.downloadLeftButton);
			final java.io.File down = new java.io.File(local, "down.txt");
			ProgramFixture.waitFor(() -> down.isFile() && "down.txt".equals(new String(java.nio.file.Files.readAllBytes(down.toPath()), "UTF-8")));
		} finally {
			ProgramFixture.onEdt(() -> javax.swing.SwingUtilities.getWindowAncestor(cmp).dispose());
			// the transfer panels of the other tests offer the logged-in keys alone
			dualAccount(false);
		}
	}

	/** The program's own users of the renamed JetS3t types, one after another against the stand-in. */
	@Test
	public void programClassesCreateUploadListCopyReadAclDownloadAndDelete() throws Exception {
		final MainController app = program.controller;
		g_2 service = app.getService();
		final CreateBucketPanel create = new CreateBucketPanel(app);
		create.setService(service);
		create.setBrowser(app.bucketPanel);
		ProgramFixture.all(create, javax.swing.JTextField.class).get(0).setText("j8-objects");
		FutureTask<Boolean> created = new FutureTask<Boolean>(new Callable<Boolean>() {
			public Boolean call() {
				return create.createBucket();
			}
		});
		new Thread(created).start();
		ProgramFixture.press(javax.swing.SwingUtilities.getWindowAncestor(optionPane("Bucket j8-objects has been created successfully.")), "OK");
		assertTrue(created.get());
		UploadThread folders = new UploadThread();
		folders.setS3Service(service);
		folders.setFrame(app);
		folders.uploadVirtualFolder("j8-objects", "docs/");
		folders.uploadVirtualFolder("j8-objects", "docs/sub/");
		MakeBucketDefault defaults = new MakeBucketDefault("j8-objects", AccessLevel.Private, null, app, null);
		defaults.setService(service);
		assertTrue(defaults.saveBucketDefaults());
		S3ObjectManager objects = new S3ObjectManager(service, app);
		assertTrue(objects.copyObjectDefault(null, "j8-objects", "bucketexplorerbucketdefaults_j8-objects.xml", "j8-objects", new ab("docs/copy.xml"), false, null));
		ProgramFixture.onEdt(new Runnable() {
			public void run() {
				app.tableModel2.setRowCount(0);
			}
		});
		ObjectLister lister = new ObjectLister("j8-objects", app.tableModel2, Boolean.TRUE, "docs/", "/");
		lister.setMainWindow(app);
		lister.setS3Service(service);
		lister.run();
		ProgramFixture.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				int r = row(app.objectTable, 0, "docs/copy.xml");
				return r >= 0 && !String.valueOf(app.tableModel2.getValueAt(r, 3)).startsWith("Reading");
			}
		});
		assertEquals("[docs/, docs/copy.xml]", column(app.tableModel2, 0));
		assertEquals("[FULL_CONTROL, FULL_CONTROL]", column(app.tableModel2, 3));
		assertEquals("Private", ((Hashtable) defaults.getBucketDefaultDetails("j8-objects").get("Details")).get("Default"));
		assertEquals("[bucketexplorerbucketdefaults_j8-objects.xml, docs/, docs/copy.xml, docs/sub/]", keys("j8-objects"));
		assertEquals("'Remove Default' operation successfull for this bucket.:-j8-objects", defaults.deleteBucketDefaults("j8-objects"));
		assertEquals("[docs/, docs/copy.xml, docs/sub/]", keys("j8-objects"));
	}

	/** A service made with a wrong secret key is refused, and the copy reports the program's own message. */
	@Test
	public void wrongSecretKeyIsRefusedWithTheProgramsMessage() throws Exception {
		ServicePool pool = new ServicePool();
		pool.setLogger(program.controller);
		S3ObjectManager objects = new S3ObjectManager(pool.getService(ProgramFixture.ACCESS_KEY, "wrongSecret/000000000000000000000000000", false), program.controller);
		assertFalse(objects.copyObjectDefault(null, "cp-src", "any.txt", "cp-dst", new ab("any.txt"), false, null));
		assertEquals("Amazon is unable to authenticate you, due to signature does not match error, probably you have changed your secret key .", objects.lastError);
	}

	static String column(javax.swing.table.TableModel t, int c) {
		List<Object> values = new ArrayList<Object>();
		for (int r = 0; r < t.getRowCount(); r++) {
			values.add(t.getValueAt(r, c));
		}
		return values.toString();
	}

	/** Selects the bucket, gives the command and picks both buckets in the panel it opens. */
	static BrowserPanel bucketsPanel(String command, final String source, final String destination) throws Exception {
		click(program.controller.bucketTable, source);
		final BrowserPanel panel = newPanel(command);
		ProgramFixture.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return row(panel.rightTable, 0, destination) >= 0 && row(panel.leftTable, 0, source) >= 0;
			}
		});
		click(panel.leftTable, source);
		click(panel.rightTable, destination);
		return panel;
	}

	/** Gives the command and returns the transfer panel it opens. */
	static BrowserPanel newPanel(String command) throws Exception {
		final List<BrowserPanel> before = panels();
		command(command);
		ProgramFixture.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return panels().size() > before.size();
			}
		});
		List<BrowserPanel> after = panels();
		after.removeAll(before);
		return after.get(0);
	}

	/** Opens the bucket, selects the objects, gives the command and picks the destination bucket in the panel it opens. */
	static BrowserPanel transferPanel(String command, final String source, final String destination, final String... names) throws Exception {
		click(program.controller.bucketTable, source);
		ProgramFixture.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return source.equals(program.controller.objectListing.bucketName);
			}
		});
		final JTable table = program.controller.objectTable;
		ProgramFixture.waitFor(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				try {
					ProgramFixture.onEdt(new Runnable() {
						public void run() {
							table.clearSelection();
							for (String n : names) {
								int r = row(table, -1, n);
								if (r >= 0) {
									table.addRowSelectionInterval(r, r);
								}
							}
						}
					});
				} catch (java.lang.reflect.InvocationTargetException e) {
					return false;
				}
				// the lister fills the table off the event thread and clears the selection when done
				ObjectLister lister = program.controller.objectLister;
				return (lister == null || !lister.isAlive()) && table.getSelectedRowCount() == names.length;
			}
		});
		final BrowserPanel panel = newPanel(command);
		ProgramFixture.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return row(panel.rightTable, 0, destination) >= 0 && panel.leftTable.getSelectedRowCount() == names.length;
			}
		});
		click(panel.rightTable, destination);
		return panel;
	}

	/** The showing option pane whose message holds the text. */
	static JOptionPane optionPane(final String text) throws Exception {
		final JOptionPane[] found = new JOptionPane[1];
		ProgramFixture.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				for (Window w : Window.getWindows()) {
					for (JOptionPane p : ProgramFixture.all(w, JOptionPane.class)) {
						if (w.isShowing() && String.valueOf(p.getMessage()).contains(text)) {
							found[0] = p;
						}
					}
				}
				return found[0] != null;
			}
		});
		return found[0];
	}

	static void startQueue() throws Exception {
		ProgramFixture.press(ProgramFixture.awaitDialog("Select Options for Queue"), "Start");
	}

	static void awaitKeys(final String bucket, final String keys) throws Exception {
		ProgramFixture.waitFor(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return keys(bucket).equals(keys);
			}
		});
	}

	static void press(final AbstractButton b) throws Exception {
		ProgramFixture.onEdt(new Runnable() {
			public void run() {
				b.doClick();
			}
		});
	}

	/** The transfer panels showing. */
	static List<BrowserPanel> panels() {
		List<BrowserPanel> found = new ArrayList<BrowserPanel>();
		for (Window w : Window.getWindows()) {
			for (AbstractButton b : ProgramFixture.all(w, AbstractButton.class)) {
				for (java.awt.event.ActionListener l : b.getActionListeners()) {
					if (w.isShowing() && l instanceof CopyOutListener) {
						found.add(((CopyOutListener) l).owner);
					}
				}
			}
		}
		return found;
	}

	static String keys(String bucket) throws Exception {
		java.util.TreeSet<String> keys = new java.util.TreeSet<String>();
		for (org.jets3t.service.model.S3Object o : program.controller.getService().listObjects(bucket)) {
			keys.add(o.getKey());
		}
		return keys.toString();
	}

	/** Objects holding their own names. */
	static void put(String bucket, String... keys) throws Exception {
		for (String key : keys) {
			program.controller.getService().putObject(bucket, new org.jets3t.service.model.S3Object(key, key));
		}
	}

	/** The row showing the name in the column (-1: any column), or -1. */
	static int row(JTable table, int column, String name) {
		for (int r = 0; r < table.getRowCount(); r++) {
			for (int c = column < 0 ? 0 : column; c <= (column < 0 ? table.getColumnCount() - 1 : column); c++) {
				if (name.equals(String.valueOf(table.getValueAt(r, c)).trim())) {
					return r;
				}
			}
		}
		return -1;
	}

	static void command(String actionCommand) throws Exception {
		for (java.lang.reflect.Field f : ToolBarMenuManager.class.getDeclaredFields()) {
			if (AbstractButton.class.isAssignableFrom(f.getType())) {
				f.setAccessible(true);
				final AbstractButton b = (AbstractButton) f.get(program.controller.aquaPanel);
				if (b != null && actionCommand.equals(b.getActionCommand())) {
					javax.swing.SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							b.doClick();
						}
					});
					return;
				}
			}
		}
		throw new AssertionError("no item " + actionCommand);
	}

	/** A left click on the row whose first column holds the name, as the mouse gives it. */
	static void click(final JTable table, final String name) throws Exception {
		ProgramFixture.onEdt(new Runnable() {
			public void run() {
				int r = row(table, 0, name);
				java.awt.Rectangle cell = table.getCellRect(r, 0, true);
				for (int id : new int[] { MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED }) {
					table.dispatchEvent(new MouseEvent(table, id, System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK,
							cell.x + 5, cell.y + cell.height / 2, 1, false, MouseEvent.BUTTON1));
				}
			}
		});
	}

	/** Opens the comparer with the logged-in keys saved as the account "dual" (it offers saved accounts). */
	static ComparerPanel dualComparer() throws Exception {
		dualAccount(true);
		click(program.controller.bucketTable, "dual-bucket");
		command("Comparer");
		final ComparerPanel[] found = { null };
		ProgramFixture.waitFor(() -> {
			for (java.awt.Frame f : java.awt.Frame.getFrames()) {
				found[0] = f.isShowing() && "Comparer".equals(f.getTitle()) ? ProgramFixture.find(f, ComparerPanel.class, null) : found[0];
			}
			return found[0] != null && found[0].rightSourceCombo.getItemCount() > 2;
		});
		return found[0];
	}

	/** Adds the account "dual" or removes it, in the credentials dialog, and saves. */
	static void dualAccount(boolean add) throws Exception {
		dualLater(program.menuItem("Manage Credentials"));
		final javax.swing.JDialog d = ProgramFixture.awaitDialog("Edit Credentials");
		if (add) {
			dualLater(ProgramFixture.find(d, AbstractButton.class, "Add"));
			final javax.swing.JDialog a = ProgramFixture.awaitDialog("Add Credential");
			final List<javax.swing.JTextField> fields = ProgramFixture.all(a, javax.swing.JTextField.class);
			ProgramFixture.onEdt(() -> {
				fields.get(0).setText("dual");
				fields.get(1).setText(ProgramFixture.ACCESS_KEY);
				fields.get(2).setText(ProgramFixture.SECRET_KEY);
			});
			dualLater(ProgramFixture.find(a, AbstractButton.class, "OK"));
			ProgramFixture.waitFor(() -> ProgramFixture.dialog("Add Credential") == null);
		} else {
			dualSelect(ProgramFixture.find(d, JTable.class, null), "dual");
			ProgramFixture.press(d, "Remove");
		}
		dualLater(ProgramFixture.find(d, AbstractButton.class, "Save"));
		ProgramFixture.waitFor(() -> String.valueOf(program.controller.getProfileEntries()).matches("(?s).*Name=dual[,}].*") == add);
	}

	/** Clicks later, as the modal dialog the click opens would block the caller. */
	static void dualLater(AbstractButton b) {
		javax.swing.SwingUtilities.invokeLater(b::doClick);
	}

	static void dualSelect(final JTable table, final String name) throws Exception {
		ProgramFixture.onEdt(() -> table.setRowSelectionInterval(row(table, 0, name), row(table, 0, name)));
	}

	/** A rename whose source ACL can't be read (S3 refuses it) fails as a copy does, and the source stays. */
	@Test
	public void renameWhoseAclCannotBeReadFailsAndKeepsTheSource() throws Exception {
		program.controller.getService().c("acl-src", null);
		put("acl-src", "old.txt");
		g_2 refusing = new g_2(program.controller.getService().getProviderCredentials()) {
			@Override
			public org.jets3t.service.a.a_2 d(org.jets3t.service.c.x bucket, String objectKey) throws org.jets3t.service.h_2 {
				throw new org.jets3t.service.h_2("Access Denied");
			}
		};
		S3ObjectManager objects = new S3ObjectManager(refusing, program.controller);
		assertFalse(objects.renameObject("acl-src", "old.txt", "acl-src", "new.txt"));
		assertEquals("Unable to read the ACL of old.txt", objects.lastError);
		assertEquals("[old.txt]", keys("acl-src"));
	}

	/** Each folder of a chunk-limited listing starts at its own first key, not at the marker the folder before left. */
	@Test
	public void chunkLimitedListingOfTwoFoldersListsEach() throws Exception {
		program.controller.getService().c("chunk-src", null);
		put("chunk-src", "a/1.txt", "a/2.txt", "b/1.txt", "b/2.txt");
		Hashtable<String, Hashtable<String, String>> folders = new Hashtable<String, Hashtable<String, String>>();
		for (String name : new String[] { "a", "b" }) {
			Hashtable<String, String> folder = new Hashtable<String, String>();
			folder.put("objectname", name);
			folder.put("Type", "Folder");
			folders.put(name, folder);
		}
		// b is listed first, so a would start after b's marker
		assertEquals("b", folders.keys().nextElement());
		TrashFolderLister lister = new TrashFolderLister(program.controller.getService());
		lister.setLogger(program.controller);
		lister.setMaxKeys("1");
		lister.stopAfterChunks = true;
		ListingStatistics stats = new ListingStatistics();
		lister.listObjectsChunked("chunk-src", folders, "", stats);
		assertEquals(Long.valueOf(2), stats.objectCount);
	}
}

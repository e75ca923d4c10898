/*
 * Exercises the main window of one program that is started and logged in once for the whole class.
 * Setup fills bucket "paged" with five keys, one inside folder a, and bucket "tree" with two keys
 * under docs/ and one at the top. It then sets three entries a page through Preferences and
 * refreshes the bucket list. Tests drive the tables with dispatched mouse events and tool-bar
 * buttons found by action command, read table contents on the event thread, and poll with waitFor
 * until the background listings settle. No method order is fixed, so tests that change shared
 * buckets or stored restore rows undo it themselves.
 */
package com.lordara.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JMenuBar;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

import org.jets3t.service.model.S3Object;
import org.junit.BeforeClass;
import org.junit.Test;

import com.lordara.util.FileNode;
import com.lordara.util.TreeViewPanel;

/**
 * The main window, started behind the licence check as Launcher.launch starts it: the bucket list
 * and the object listing (pages, folders, refresh, full-path view and its prefix) against the S3
 * stand-in, the Glacier restore statistics, and the path bar of the local tree view.
 */
public class MainWindowTest {

	private static ProgramFixture program;

	@BeforeClass
	public static void startProgram() throws Exception {
		ProgramFixture.prepareHome();
		program = new ProgramFixture();
		program.start();
		program.logIn();
		// Five keys at three a page give two pages, and a/x.txt shows as a single folder row "a".
		for (String key : new String[] { "a/x.txt", "b.txt", "c.txt", "d.txt", "e.txt" }) {
			put("paged", key);
		}
		for (String key : new String[] { "docs/x.txt", "docs/y.txt", "top.txt" }) {
			put("tree", key);
		}
		// three entries a page (General Setting of Preferences)
		clickLater(program.menuItem("Preferences"));
		// The settings panel is located inside the "Advance Setting" dialog by its type.
		final AdvancedSettingsPanel settings = ProgramFixture.find(ProgramFixture.awaitDialog("Advance Setting"), AdvancedSettingsPanel.class, null);
		ProgramFixture.onEdt(() -> settings.generalSettings.pageSizeField.setText("3"));
		// Save is posted with invokeLater because it may raise a message box, which
		// closeOptionPanes dismisses once the page size has changed.
		clickLater(ProgramFixture.find(settings, AbstractButton.class, "Save"));
		waitFor(() -> "3".equals(program.controller.pageSize));
		ProgramFixture.closeOptionPanes();
		// Without a refresh the buckets seeded above would not show in the bucket table yet.
		tool("Refresh Bucket Listing");
		waitFor(() -> row(program.controller.bucketTable, "tree") >= 0);
	}

	@Test
	public void windowShowsMenusToolBarsAndBothListings() throws Exception {
		JMenuBar bar = program.controller.mainFrame.getJMenuBar();
		assertNotNull(bar);
		// More than three menus and at least two tool bars are expected in the frame.
		assertTrue(bar.getMenuCount() > 3);
		assertTrue(ProgramFixture.all(program.controller.mainFrame.getContentPane(), JToolBar.class).size() >= 2);
		assertTrue(program.controller.bucketTable.isShowing());
		assertTrue(program.controller.objectTable.isShowing());
	}

	@Test
	public void bucketMadeElsewhereIsListedAfterRefresh() throws Exception {
		program.controller.getService().c("elsewhere", null);
		tool("Refresh Bucket Listing");
		waitFor(() -> row(program.controller.bucketTable, "elsewhere") >= 0);
		program.controller.getService().deleteBucket("elsewhere");
		tool("Refresh Bucket Listing");
		// The test also waits for "tree" to be back, because column returns an empty list while a
		// refresh changes the rows, and that alone would make "elsewhere" look gone.
		waitFor(() -> row(program.controller.bucketTable, "elsewhere") < 0 && row(program.controller.bucketTable, "tree") >= 0);
	}

	@Test
	public void bucketIsListedPageByPageAlsoAfterLeavingAFolder() throws Exception {
		open("paged");
		// The first page holds folder a and the first two top-level files.
		final List<String> first = Arrays.asList("a", "b.txt", "c.txt");
		// A showing refresh button marks a listing that has more entries to load; the next button
		// stays hidden.
		waitFor(() -> names().equals(first) && program.controller.refreshButton.isShowing());
		assertFalse(program.controller.nextButton.isShowing());
		// the first page comes back from the folder with its place in the listing
		mouse("a", 2);
		// Inside a folder the "..." row leads back up to the parent.
		waitFor(() -> names().equals(Arrays.asList("...", "x.txt")));
		mouse("...", 2);
		waitFor(() -> names().equals(first) && program.controller.refreshButton.isShowing());
		// The refresh button loads the remaining entries, after which all five rows show and the
		// button hides.
		click(program.controller.refreshButton);
		waitFor(() -> names().equals(Arrays.asList("a", "b.txt", "c.txt", "d.txt", "e.txt")) && !program.controller.refreshButton.isShowing());
		// the full-path view pages the same way
		click(program.controller.browseButton);
		waitFor(() -> names().equals(Arrays.asList("a/x.txt", "b.txt", "c.txt")) && program.controller.refreshButton.isShowing());
		click(program.controller.refreshButton);
		waitFor(() -> names().equals(Arrays.asList("a/x.txt", "b.txt", "c.txt", "d.txt", "e.txt")) && !program.controller.refreshButton.isShowing());
	}

	@Test
	public void foldersAreEnteredLeftAndRefreshed() throws Exception {
		open("tree");
		waitFor(() -> names().equals(Arrays.asList("docs", "top.txt")));
		mouse("docs", 2);
		waitFor(() -> names().equals(Arrays.asList("...", "x.txt", "y.txt")));
		mouse("...", 2);
		waitFor(() -> names().equals(Arrays.asList("docs", "top.txt")));
		// z.txt is added behind the open listing.
		put("tree", "docs/z.txt");
		mouse("docs", 2);
		// containsAll is used because re-entering the folder may or may not list z.txt yet.
		waitFor(() -> names().containsAll(Arrays.asList("...", "x.txt", "y.txt")));
		tool("Refresh File Listing");
		waitFor(() -> names().equals(Arrays.asList("...", "x.txt", "y.txt", "z.txt")));
		// z.txt is removed again because other tests expect docs to hold only x.txt and y.txt.
		program.controller.getService().deleteObject("tree", "docs/z.txt");
	}

	@Test
	public void fullPathViewListsKeysUnderThePrefixTyped() throws Exception {
		open("tree");
		waitFor(() -> names().equals(Arrays.asList("docs", "top.txt")));
		click(program.controller.browseButton);
		waitFor(() -> names().equals(Arrays.asList("docs/x.txt", "docs/y.txt", "top.txt")));
		// In full-path view the button offers the way back, labelled "Folder View".
		assertEquals("Folder View", program.controller.browseButton.getText());
		ProgramFixture.onEdt(() -> {
			// The prefix "do" matches the start of whole keys, so both docs/ keys stay and top.txt
			// drops out; postActionEvent acts as pressing Enter.
			program.controller.pathField.setText("do");
			program.controller.pathField.postActionEvent();
		});
		waitFor(() -> names().equals(Arrays.asList("docs/x.txt", "docs/y.txt")));
		click(program.controller.browseButton);
		waitFor(() -> names().equals(Arrays.asList("docs", "top.txt")));
		assertEquals("Show Full Path", program.controller.browseButton.getText());
	}

	@Test
	public void restoreRequestIsShownInTheRestoreStatistics() throws Exception {
		S3Object cold = new S3Object("cold.txt", "frozen");
		// The GLACIER storage class makes the object one that can be restored.
		cold.setStorageClass("GLACIER");
		program.controller.getService().getOrCreateBucket("glacier");
		program.controller.getService().putObject("glacier", cold);
		tool("Refresh Bucket Listing");
		waitFor(() -> row(program.controller.bucketTable, "glacier") >= 0);
		open("glacier");
		waitFor(() -> row(program.controller.objectTable, "cold.txt") >= 0);
		// A single click selects the object, which is the selection the restore item acts on.
		mouse("cold.txt", 1);
		// the Advanced drop-down of the object tool bar
		AbstractButton restoreItem = ProgramFixture.find(program.controller.aquaPanel.objectQuickDeletePopupMenu, AbstractButton.class, "Restore Glacier Object");
		// the listing locks the object controls until it ends
		waitFor(() -> restoreItem.isEnabled());
		// Posted with invokeLater because the item opens a modal dialog.
		clickLater(restoreItem);
		JDialog restore = ProgramFixture.awaitDialog("Restore Glacier Object");
		// The first text field of the restore dialog takes the number of days, here 4.
		ProgramFixture.onEdt(() -> ProgramFixture.all(restore, javax.swing.JTextField.class).get(0).setText("4"));
		ProgramFixture.press(restore, "Restore");
		// Done once the object's metadata map, turned into a string, contains "ongoing-request".
		waitFor(() -> String.valueOf(program.controller.getService().getObjectDetails("glacier", "cold.txt").getMetadataMap())
				.contains("ongoing-request"));
		ProgramFixture.closeOptionPanes();
		clickLater(program.menuItem("Glacier Restore Statistics"));
		final JTable stats = ProgramFixture.find(ProgramFixture.awaitDialog("Glacier Restore Statistics"), JTable.class, null);
		// bucket, object, days and the status the service gives now
		waitFor(() -> stats.getRowCount() == 1 && "[glacier, cold.txt, 4, Restored]".equals(
				Arrays.asList(stats.getValueAt(0, 0), stats.getValueAt(0, 1), stats.getValueAt(0, 3), stats.getValueAt(0, 4)).toString()));
		ProgramFixture.onEdt(() -> ProgramFixture.dialog("Glacier Restore Statistics").dispose());
	}

	@Test
	public void absolutePathTypedInTheTreeViewIsSelected() throws Exception {
		final TreeViewPanel local = program.controller.explorerViewPanel;
		final String path = ProgramFixture.home.getAbsolutePath();
		ProgramFixture.onEdt(() -> {
			// The home folder's absolute path is typed and Enter is posted; the tree must select
			// the node whose file path equals it.
			local.pathField.setText(path);
			local.pathField.postActionEvent();
		});
		waitFor(() -> local.tree.getSelectionPath() != null
				&& path.equals(((FileNode) local.tree.getSelectionPath().getLastPathComponent()).getFilePath()));
	}

	/** The names in the first column of the object table, read on the event thread. */
	static List<String> names() throws Exception {
		return column(program.controller.objectTable);
	}

	static int row(JTable table, String name) throws Exception {
		// Index of the exact trimmed name in the first column, or -1 when absent or while the rows
		// are changing.
		return column(table).indexOf(name);
	}

	/** The first column; empty while a listing thread is changing the rows under the reader. */
	static List<String> column(JTable table) throws Exception {
		final List<String> found = new ArrayList<String>();
		ProgramFixture.onEdt(() -> {
			try {
				for (int r = 0; r < table.getRowCount(); r++) {
					found.add(String.valueOf(table.getValueAt(r, 0)).trim());
				}
			} catch (IndexOutOfBoundsException e) {
				// A half-read list is dropped so callers never compare against partial contents;
				// those calling through waitFor just poll again.
				found.clear();
			}
		});
		return found;
	}

	/** A click on the bucket's row, as the mouse gives it; waits for its listing to begin. */
	static void open(String bucket) throws Exception {
		waitFor(() -> row(program.controller.bucketTable, bucket) >= 0);
		// A single click on the bucket row starts its listing.
		click(program.controller.bucketTable, row(program.controller.bucketTable, bucket), 1);
		// Done when the listing shows this bucket and its "TableListing" task has ended, so the
		// rows are complete.
		waitFor(() -> bucket.equals(program.controller.objectListing.bucketName)
				&& !program.controller.objectListing.eventListener.isTaskRunning("TableListing"));
	}

	static void mouse(String name, int clicks) throws Exception {
		waitFor(() -> row(program.controller.objectTable, name) >= 0);
		click(program.controller.objectTable, row(program.controller.objectTable, name), clicks);
	}

	static void click(final JTable table, final int row, final int clicks) throws Exception {
		ProgramFixture.onEdt(() -> {
			java.awt.Rectangle r = table.getCellRect(row, 0, true);
			// Press, release and click all carry the click count, so 2 makes the table see a
			// double-click, which opens folders and "...".
			for (int id : new int[] { MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED }) {
				table.dispatchEvent(new MouseEvent(table, id, System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK,
						r.x + 5, r.y + r.height / 2, clicks, false, MouseEvent.BUTTON1));
			}
		});
	}

	/** Presses the showing button of the main window with the action command. */
	static void tool(String command) throws Exception {
		// Several buttons can share an action command, so only a showing one is pressed; it is
		// awaited until enabled because listings lock the controls.
		for (AbstractButton b : ProgramFixture.all(program.controller.mainFrame, AbstractButton.class)) {
			if (command.equals(b.getActionCommand()) && b.isShowing()) {
				waitFor(() -> b.isEnabled());
				click(b);
				return;
			}
		}
		// Fails the test when no showing button has the command.
		throw new AssertionError("no button " + command);
	}

	static void click(AbstractButton b) throws Exception {
		// Runs on the event thread through onEdt; buttons that open modal dialogs go through
		// clickLater instead.
		ProgramFixture.onEdt(() -> b.doClick());
	}

	static void clickLater(AbstractButton b) {
		SwingUtilities.invokeLater(() -> b.doClick());
	}

	/**
	 * Creates the bucket if needed and stores a body of "data of " plus the key.
	 */
	static void put(String bucket, String key) throws Exception {
		program.controller.getService().getOrCreateBucket(bucket);
		program.controller.getService().putObject(bucket, new S3Object(key, "data of " + key));
	}

	static void waitFor(Callable<Boolean> condition) throws Exception {
		ProgramFixture.waitFor(condition);
	}

	@Test
	public void restoreStatisticsTableIsRefilledOnTheEventThread() throws Exception {
		final RestoreStatisticsPanel stats = RestoreStatisticsPanel.getInstance(program.controller);
		final List<Boolean> onEdt = new java.util.concurrent.CopyOnWriteArrayList<Boolean>();
		// Records, for each model change, whether it arrived on the event thread.
		final javax.swing.event.TableModelListener listener = e -> onEdt.add(SwingUtilities.isEventDispatchThread());
		ProgramFixture.onEdt(() -> stats.statisticsTable.getModel().addTableModelListener(listener));
		// what the Refresh button of the statistics starts
		Thread refresher = new RestoreTableRefresher(stats);
		refresher.start();
		refresher.join();
		// The listener is removed through onEdt after join, which gives updates the refresher
		// posted to the event thread their turn first.
		ProgramFixture.onEdt(() -> stats.statisticsTable.getModel().removeTableModelListener(listener));
		// At least one event is required so that the thread check below cannot pass with nothing
		// recorded.
		assertFalse(onEdt.isEmpty());
		assertFalse("table changed off the event thread", onEdt.contains(false));
	}

	@Test
	public void restoreFormObjectNamesAreFilledOnTheEventThread() throws Exception {
		final RestoreStatisticsPanel stats = RestoreStatisticsPanel.getInstance(program.controller);
		RestoreStatisticsPanel.attach(program.controller.objectListing);
		final List<Boolean> onEdt = new java.util.concurrent.CopyOnWriteArrayList<Boolean>();
		final javax.swing.event.ListDataListener listener = new javax.swing.event.ListDataListener() {
			public void intervalAdded(javax.swing.event.ListDataEvent e) {
				onEdt.add(SwingUtilities.isEventDispatchThread());
			}

			public void intervalRemoved(javax.swing.event.ListDataEvent e) {
				onEdt.add(SwingUtilities.isEventDispatchThread());
			}

			public void contentsChanged(javax.swing.event.ListDataEvent e) {
				onEdt.add(SwingUtilities.isEventDispatchThread());
			}
		};
		ProgramFixture.onEdt(() -> stats.objectNameField.getModel().addListDataListener(listener));
		// what the restore form starts for the bucket and object it shows
		Thread loader = new PrefixComboLoader(stats, "tree", "top.txt");
		loader.start();
		loader.join();
		ProgramFixture.onEdt(() -> stats.objectNameField.getModel().removeListDataListener(listener));
		assertEquals("top.txt", stats.objectNameField.getSelectedItem());
		assertFalse(onEdt.isEmpty());
		assertFalse("combo changed off the event thread", onEdt.contains(false));
	}

	@Test
	public void restorePeriodAskedForAnotherObjectIsRecorded() throws Exception {
		program.controller.getService().getOrCreateBucket("period");
		for (String key : new String[] { "p.txt", "q.txt" }) {
			S3Object cold = new S3Object(key, "frozen");
			cold.setStorageClass("GLACIER");
			program.controller.getService().putObject("period", cold);
		}
		final RestoreStatisticsPanel panel = RestoreStatisticsPanel.getInstance(program.controller);
		// p.txt has a stored row, q.txt none
		panel.statsDb.insertRestoreRecord("RestoreRequestDetails_TBL", "period", "p.txt", "2020-01-01T00:00:00", "1", "NA", "", "", "");
		try {
			clickLater(program.menuItem("Glacier Restore Statistics"));
			JDialog statistics = ProgramFixture.awaitDialog("Glacier Restore Statistics");
			final JTable stats = ProgramFixture.find(statistics, JTable.class, null);
			// The statistics row is found by the bucket name in its first column.
			waitFor(() -> row(stats, "period") >= 0);
			final int r = row(stats, "period");
			ProgramFixture.onEdt(() -> stats.setRowSelectionInterval(r, r));
			clickLater(ProgramFixture.find(statistics, AbstractButton.class, "Update Period"));
			JDialog form = ProgramFixture.awaitDialog("update Restoration Period");
			// the object names are loaded into the box on a thread of their own
			waitFor(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t instanceof PrefixComboLoader));
			ProgramFixture.onEdt(() -> {
				panel.objectNameField.setSelectedItem("q.txt");
				panel.daysField.setText("2");
			});
			clickLater(ProgramFixture.find(form, AbstractButton.class, "Ok"));
			// the outcome comes in a message box; the form closes after it
			waitFor(() -> {
				ProgramFixture.closeOptionPanes();
				return ProgramFixture.dialog("update Restoration Period") == null;
			});
			// The stored records must now include a row for q.txt.
			assertTrue(String.valueOf(panel.statsDb.getRestoreRecords("RestoreRequestDetails_TBL")).contains("s3objectname=q.txt"));
		} finally {
			// Empties the record table and closes the statistics window even when an assertion
			// fails, so no rows or window carry over to other tests.
			panel.statsDb.deleteAllRecords("RestoreRequestDetails_TBL");
			ProgramFixture.onEdt(() -> ProgramFixture.dialog("Glacier Restore Statistics").dispose());
		}
	}
}

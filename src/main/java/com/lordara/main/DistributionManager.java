/*
 * Builds a dialog that lists distributions fetched through AwsDistribution, with a toolbar, a
 * right-click menu and a table whose rows the listener classes act on. Callers set the context
 * with setContext and setUiContext and then call initComponents, which checks permission and the
 * network, builds every component, wires each button and menu item to a listener holding this
 * instance, and fills the table once through DistributionRefresher. showDistributionDialog then
 * puts mainPanel into a modal dialog. listDistributions rebuilds the table rows and bucketList,
 * and the listeners read package-private fields such as distributionTable, copyText and
 * refreshThreads directly.
 */
package com.lordara.main;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.util.Arrays;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXTable;
import org.jets3t.service.g_2;
import com.lordara.util.ColumnComparator;
import com.lordara.util.RowNumberTable;
import com.lordara.util.S3Operation;
import com.lordara.util.TableColumnAdjuster;
import com.lordara.util.LogUtil;

public final class DistributionManager {
	MainController mainWindow = null;
	private JButton refreshButton = null;
	private JScrollPane tableScrollPane = null;
	JXTable distributionTable = null;
	private JButton newButton = null;
	private JButton updateButton = null;
	private JButton deleteButton = null;
	private JButton closeButton = null;
	JButton setLoggingButton = null;
	JButton removeLoggingButton = null;
	private JPanel southPanel = null;
	private JPanel mainPanel = null;
	private JPanel centerPanel = null;
	private JToolBar toolBar = null;
	public String cancelLabel = "Cancel";
	DefaultTableModel tableModel = null;
	DistributionPanel distributionDialogHelper = null;
	public JDialog dialog = null;
	/**
	 * Each RefreshThread is started in this group, and RefreshListener ignores a click while the
	 * group still reports an active thread, so a second background listing is not started while
	 * one runs.
	 */
	ThreadGroup refreshThreads = new ThreadGroup("Refresh");
	g_2 s3Service = null;
	BucketOperationEvent uiContext = null;
	/**
	 * Text the Copy DomainName menu item puts on the clipboard; CopyDomainListener does nothing
	 * while it is null or empty.
	 */
	String copyText = "";
	/**
	 * Only its first entry is read, as the bucket name for the permission check in initComponents.
	 */
	Vector bucketNames = new Vector();
	JPopupMenu popupMenu = null;
	/**
	 * Cleared and handed to uiContext.listVisibleBuckets in listDistributions; names not in it are
	 * left out of the Origin column, and showDistributionDialog refuses to open while it is empty.
	 */
	private Vector bucketList = new Vector();
	private JMenuItem copyDomainItem = null;
	JMenuItem originDetailsItem = null;
	JMenuItem invalidationListItem = null;
	JButton originIdentityListButton = null;
	CloudFrontDistributionPanel viewHelper = null;
	/**
	 * Merged result of the last listing pass, with download entries first and streaming entries
	 * after them; it is reset to null at the start of each pass.
	 */
	private org.jets3t.service.c.a.d[] distributions = null;
	DistributionDetailPanel bucketTreeView;

	public DistributionManager() {
	}

	/**
	 * Must be called before initComponents, which dereferences mainWindow at once; s3Service is
	 * passed on to the panels and dialogs created later.
	 */
	public final void setContext(MainController mainWindow,
			g_2 s3Service) {
		this.mainWindow = mainWindow;
		this.s3Service = s3Service;
	}

	public final void setUiContext(BucketOperationEvent uiContext) {
		this.uiContext = uiContext;
	}

	/**
	 * Returns early with a status message, and builds no components, when the permission or
	 * network check fails; any other exception is logged and rethrown unchecked, so callers see
	 * the original exception type.
	 */
	public final void initComponents() {
		try {
			// check permission

			if (bucketNames.size() == 0) {
				// get(0) below needs an element, so an empty vector first gets an empty name.
				bucketNames.add("");
			}

			boolean isAllowed = mainWindow.isActionAllowed(String.valueOf(bucketNames.get(0)),
					S3Operation.CloudDistribution);

			if (!isAllowed) {
				uiContext
						.showStatus(
								"You do not have Permission for Manage Distribution ",
								true);
				return;
			}

			// check for network connection

			Boolean connected = mainWindow.checkNetConnection();
			if (!connected) {
				String msg = "Bucket Explorer could not connect to Amazon S3. There may be a problem with internet connection. Try again.";
				uiContext.showStatus(msg, false);
				return;
			}

			// start of initComponents
			mainWindow
					.setStatus(" ManageDistributionUI: initComponents() is invoked");

			// create components
			new JPopupMenu();

			toolBar = new JToolBar();
			toolBar.setFloatable(false);

			mainPanel = new JPanel();
			southPanel = new JPanel();
			southPanel.setLayout(new BorderLayout());
			mainPanel.setLayout(new BorderLayout());

			LogUtil.bindEscapeKey(mainPanel);

			ImageIcon icon = new ImageIcon(MainController.class
					.getResource("/images/distributebkt.png"));
			newButton = new JButton("New ");
			newButton.setIcon(icon);
			newButton.setToolTipText("Create New Distribution");

			ImageIcon updateButtonIcon = new ImageIcon(MainController.class
					.getResource("/images/updatedistribute.png"));
			updateButton = new JButton("Update ");
			updateButton.setIcon(updateButtonIcon);
			updateButton.setToolTipText("Update Distribution");

			ImageIcon deleteButtonIcon = new ImageIcon(MainController.class
					.getResource("/images/delete.png"));
			deleteButton = new JButton("Delete ");
			deleteButton.setIcon(deleteButtonIcon);
			deleteButton.setToolTipText("Delete Distribution");

			ImageIcon refreshButtonImage = new ImageIcon(MainController.class
					.getResource("/images/refresh.png"));
			refreshButton = new JButton("Refresh");
			refreshButton.setIcon(refreshButtonImage);
			refreshButton.setToolTipText("Refresh Listing");

			ImageIcon logSetButtonImage = new ImageIcon(MainController.class
					.getResource("/images/bucket_logging_set.png"));
			setLoggingButton = new JButton("Set Logging ");
			setLoggingButton.setIcon(logSetButtonImage);
			setLoggingButton.setToolTipText("Set Logging Distribution");

			ImageIcon logRemoveImage = new ImageIcon(MainController.class
					.getResource("/images/bucket_logging_remove.png"));
			removeLoggingButton = new JButton("Remove Logging ");
			removeLoggingButton.setIcon(logRemoveImage);
			removeLoggingButton.setToolTipText("Remove Logging Distribution");

			ImageIcon exportToCsvImage2 = new ImageIcon(MainController.class
					.getResource("/images/export_to_csv.png"));
			originIdentityListButton = new JButton(
					"Origin Access Identity List");
			originIdentityListButton.setIcon(exportToCsvImage2);
			originIdentityListButton
					.setToolTipText("Show List of all Origin Access Identity of Distribution");

			toolBar.add(Box.createHorizontalStrut(10));
			toolBar.add(newButton);
			toolBar.add(updateButton);
			toolBar.add(deleteButton);
			toolBar.add(setLoggingButton);
			toolBar.add(removeLoggingButton);
			toolBar.add(refreshButton);
			toolBar.add(originIdentityListButton);


			toolBar.add(Box.createVerticalStrut(10));

			popupMenu = new JPopupMenu();

			copyDomainItem = new JMenuItem("Copy DomainName");
			originDetailsItem = new JMenuItem(
					"Get Origin Access Identity Details");
			invalidationListItem = new JMenuItem(
					"Get CloudFront Invalidation List");

			popupMenu.add(copyDomainItem);
			popupMenu.add(originDetailsItem);
			popupMenu.add(invalidationListItem);

			// Every listener gets this instance and reads its fields when the event fires, so the
			// fields it uses must be assigned before the user can click.
			copyDomainItem.addActionListener(new CopyDomainListener(this));

			originDetailsItem
					.addActionListener(new OriginAccessDetailsAction(this));

			invalidationListItem.addActionListener(new InvalidationListAction(
					this));

			// OPERATIONS OF TOOLBAR
			newButton.addActionListener(new CreateDistributionAction(this));

			closeButton = new JButton("Close");
			closeButton.addActionListener(new CloseDialogAction(this));

			deleteButton.addActionListener(new DeleteDistributionAction(this));
			updateButton.addActionListener(new UpdateDistributionAction(this));
			setLoggingButton.addActionListener(new EnableLoggingAction(this));
			removeLoggingButton
					.addActionListener(new DisableLoggingAction(this));
			refreshButton.addActionListener(new RefreshListener(this));
			originIdentityListButton.addActionListener(new OriginListListener(
					this));

			// The column order fixes the indices the rest of the code relies on: 0 is the ID, 1
			// the origin list, 8 the type string and 9 the distribution object, and
			// listDistributions adds its values in exactly this order.
			String[] columns = { "ID", "Origin", "Domain Name", "CNAME",
					"Active", "Status", "LastModified Date", "Comment",
					"DistributionType", "DistributionObject" };

			// A null data vector gives an empty model that has these ten columns.
			tableModel = new DefaultTableModel(null, columns);
			distributionTable = new DistributionTable(this, tableModel);

			RowNumberTable rowHeader = new RowNumberTable(distributionTable);
			tableScrollPane = new JScrollPane(distributionTable,
					ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
					ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			tableScrollPane.setRowHeaderView(rowHeader);

			// With reordering off, view column indices equal model column indices, which lets
			// getValueAt(row, 0) and getValueAt(row, 8) on the table find the ID and the type.
			distributionTable.getTableHeader().setReorderingAllowed(false);
			distributionTable.setEditable(false);
			distributionTable
					.addKeyListener(new DistributionKeyListener(this));
			distributionTable
					.addMouseListener(new DistributionMouseListener(this));
			distributionTable.setBackground(Color.white);
			// Single selection fits showOriginAccessIdentityDetails, which reads just one selected
			// row.
			distributionTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			distributionTable.setSortable(true);

			// invokeAndWait runs this on the event dispatch thread and blocks until it finishes,
			// so the column sizing below comes after it; invokeAndWait throws when called from
			// that thread itself, so initComponents has to be called from another thread.
			SwingUtilities.invokeAndWait(new DistributionRefresher(this));

			// hide table cell
			distributionTable
					.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			TableColumnAdjuster tca = new TableColumnAdjuster(distributionTable);
			tca.adjustColumns();

			// Columns 0 and 9 are shrunk to zero width rather than removed, so the ID and the
			// distribution object stay readable at their usual indices.
			hideColumn(distributionTable, 0);
			hideColumn(distributionTable, 9);

			Box buttonLayout = Box.createHorizontalBox();
			buttonLayout.add(Box.createGlue());
			buttonLayout.add(closeButton);

			Box boxlayout = Box.createVerticalBox();
			boxlayout.add(Box.createVerticalStrut(5));
			boxlayout.add(buttonLayout);
			boxlayout.add(Box.createVerticalStrut(5));

			southPanel.add(boxlayout, BorderLayout.SOUTH);

			centerPanel = new JPanel();
			centerPanel.setLayout(new BorderLayout());
			centerPanel.add(tableScrollPane);

			// The table's panel is wrapped by DistributionDetailPanel, and that panel, not
			// centerPanel, takes the center of mainPanel.
			bucketTreeView = new DistributionDetailPanel(centerPanel, mainWindow);

			mainPanel.add(toolBar, BorderLayout.NORTH);
			mainPanel.add(bucketTreeView, BorderLayout.CENTER);
			mainPanel.add(southPanel, BorderLayout.SOUTH);

			bucketTreeView.clearTable();
		} catch (Exception ex) {
			String stacktrace = LogUtil.stackTraceToString(ex);
			mainWindow
					.removeEntry("Exception in initComponents" + ex.getMessage()
							+ "Stacktrace " + stacktrace);

			throw sneakyThrow(ex);
		}
	}

	/**
	 * Shows a read-only panel with the origin access identity, its S3 canonical ID and any trusted
	 * signers of the selected row; each missing piece ends the method, quietly or with a status
	 * message, and failures are logged rather than thrown.
	 */
	public final void showOriginAccessIdentityDetails() {
		try {

			uiContext.showStatus("getting origin access identity details...",
					false);

			// Each call builds a fresh AwsDistribution from the access key and secret key of the
			// current service.
			String awsAccessId = uiContext.serviceHolder.service.a().getAccessKey();
			String awsAccessKey = uiContext.serviceHolder.service.a().getSecretKey();

			AwsDistribution service = new AwsDistribution(mainWindow,
					awsAccessId, awsAccessKey);
			service.setController(uiContext);

			// The view row index works here because the table's getValueAt also takes view
			// indices, even after sorting.
			int selectedRow = distributionTable.getSelectedRow();

			if (selectedRow == -1) {
				return;
			}
			String id = (String) distributionTable.getValueAt(selectedRow, 0);

			if (id == null) {
				return;
			}

			org.jets3t.service.c.a.e distConfig = null;

			try {
				String type = (String) distributionTable.getValueAt(
						selectedRow, 8);

				if (type == null) {
					return;
				}

				// Column 8 holds DOWNLOAD or STREAMING as written by listDistributions, so this
				// case-insensitive test sends streaming rows to e and every other row to d.
				if (type.equalsIgnoreCase("Streaming")) {
					distConfig = service.service.e(id);
				} else {
					distConfig = service.service.d(id);
				}

			} catch (Exception ex) {
				// A failed lookup only shows a status; distConfig stays null, and the method
				// returns just below.
				mainWindow
						.setStatus("Origin Access Identity Config not set on this distribution "
								+ ex.toString());
			}

			if (distConfig == null) {
				return;
			}

			org.jets3t.service.c.a.j[] originArray = distConfig
					.a();

			String originAccessIdentity = null;

			// Only the first array element is examined; if it is not of type m, the identity stays
			// null and the row is reported as not private.
			if (originArray[0] instanceof org.jets3t.service.c.a.m) {
				originAccessIdentity = ((org.jets3t.service.c.a.m) originArray[0])
						.getOriginAccessIdentity();
			}

			if (originAccessIdentity == null || originAccessIdentity.equalsIgnoreCase("")) {
				uiContext.showStatus("It is not a Private Content Distribution.", true);
				return;
			}
			
			// Strips the path prefix, so origin-access-identity/cloudfront/ABC123 becomes ABC123,
			// the ID passed to h.
			String originAccess = originAccessIdentity.replace(
					"origin-access-identity/cloudfront/", "");

			// Stays empty when the config lookup fails, so the panel still opens with the identity
			// alone.
			String s3CanonicalId = "";

			if (originAccess == null || originAccess.equalsIgnoreCase("")) {
				return;
			}

			org.jets3t.service.c.a.k originConfig = null;
			try {
				originConfig = service.service.h(originAccess);

			} catch (Exception ex) {
				mainWindow
						.removeEntry("Exception while getting Origin Access Identity Details for distribution."
								+ ex.toString());
			}

			if (originConfig != null) {
				s3CanonicalId = originConfig.getS3CanonicalUserId();
			}

			// These keys are what OriginAccessIdentityPanel receives; TrustedSigner is added only
			// for a non-empty signer array, so the panel gets no such key when there are no
			// signers.
			Hashtable h = new Hashtable();
			h.put("OriginAccessIdentity", originAccess);
			h.put("S3CanonicalID", s3CanonicalId);

			String[] signers = distConfig.getTrustedSignerAwsAccountNumbers();

			if (signers != null) {
				List list = Arrays.asList(signers);
				Vector trustedSigner = new Vector(list);
				if (trustedSigner.size() != 0) {
					h.put("TrustedSigner", trustedSigner);
				}
			}

			OriginAccessIdentityPanel view = new OriginAccessIdentityPanel(h);
			view.setServices(mainWindow, s3Service);
			view.setStatusDisplay(uiContext);
			view.showReadOnlyView();

			LogUtil.bindEscapeKey(view);

			try {

				// The owner is the window that holds the Close button, which is the List
				// Distribution dialog while it is shown; a failure here is logged, and the closing
				// status is still shown.
				view.showAdvancedDialog((JDialog) LogUtil
						.findParentWindow(closeButton.getParent()));
			} catch (Exception ex) {
				mainWindow
						.removeEntry("Exception while showing properties panel for distribution."
								+ ex.toString());
			}

			uiContext.showStatus(
					"origin access idnetity details has been shown", false);

		} catch (Exception ex) {
			mainWindow
					.removeEntry("Exception while showing Origin Access Identity Details for distribution."
							+ ex.toString());
		}
	}

	/**
	 * Needs initComponents to have built mainPanel and a listing to have left bucketList
	 * non-empty. The size is the main frame's size less one twenty-second, with the width also
	 * less 10 pixels, so a 1100 by 880 frame gives 1040 by 840.
	 */
	public final void showDistributionDialog() {

		if (bucketList == null || bucketList.isEmpty()) {
			uiContext.showStatus(
					"There is no bucket found for distribution operations.",
					true);
			return;
		}
		
		int ownerHeight = mainWindow.mainFrame.getHeight();
		int dialogHeight = ownerHeight - ownerHeight / 22;

		int ownerWidth = mainWindow.mainFrame.getWidth();
		int dialogWidth = ownerWidth - ownerWidth / 22 - 10;

		dialog = new JDialog(uiContext.getFrame());
		dialog.setTitle("List Distribution");
		dialog.add(mainPanel);

		dialog.setPreferredSize(new Dimension(dialogWidth, dialogHeight));
		dialog.pack();
		dialog.setResizable(true);
		dialog.setLocationRelativeTo(mainWindow.mainFrame);
		dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

		dialog.addWindowListener(new DistributionWindowCloseListener(this));

		distributionDialogHelper = new DistributionPanel(dialog);
		distributionDialogHelper.setBucketInfo(uiContext.serviceHolder);
		distributionDialogHelper.setController(uiContext);
		distributionDialogHelper.setServices(mainWindow, s3Service);

		// The dialog is modal, so setVisible below blocks the caller until it is closed; the
		// helper panel and the window listener are set up before that.
		dialog.setModal(true);

		dialog.setVisible(true);

	}

	/**
	 * RefreshThread calls this off the event thread. It clears the table, fetches the download and
	 * streaming lists, merges them and adds one row for each usable distribution, reporting
	 * progress through setStatus and showStatus.
	 */
	public final void listDistributions() {

		mainWindow.setStatus("Start- Listing of distribution started in table");

		try {
			uiContext.showStatus("Listing of distribution started", false);
			
			Boolean connected = mainWindow.checkNetConnection();
			if (!connected) {
				String msg = "Bucket Explorer could not connect to Amazon S3. There may be a problem with internet connection. Try again.";
				uiContext.showStatus(msg, false);
				return;
			}
			
			// The table is cleared before the context checks, so an early return below leaves an
			// empty table.
			if (distributionTable != null) {
				LogUtil.clearJXTable(distributionTable);
			}

			if (uiContext == null) {
				return;
			}

			if (uiContext.serviceHolder == null) {
				return;
			}

			if (uiContext.serviceHolder.service == null) {
				return;
			}

			// The row actions stay off during the fetch; the finally block turns them back on at
			// every exit, including the early returns.
			deleteButton.setEnabled(false);
			updateButton.setEnabled(false);
			setLoggingButton.setEnabled(false);
			removeLoggingButton.setEnabled(false);

			String awsAccessId = uiContext.serviceHolder.service.a().getAccessKey();
			String awsAccessKey = uiContext.serviceHolder.service.a().getSecretKey();

			AwsDistribution service = new AwsDistribution(mainWindow,
					awsAccessId, awsAccessKey);
			service.setController(uiContext);

			// Runs parallel to distributions: entry i is the type string that goes into column 8
			// for distributions[i].
			final Vector type = new Vector();

			org.jets3t.service.c.a.d[] downloadDistributions3 = null;
			try {
				mainWindow.setStatus("Getting list of public-private distribution");
				downloadDistributions3 = service.listDistributions();
				mainWindow.setStatus("Got successfully, list of public-private distribution");
			} catch (org.jets3t.service.b_2 ex) {
				String msg = LogUtil.getUserFriendlyMessage(ex);
				if (msg != null) {
					uiContext.showStatus(msg, true);
				} else {
					uiContext.showStatus(ex.b(), false);
				}
			}

			distributions = null;

			// If this call throws, distributions is not rebuilt and stays null.
			try {
				mainWindow.setStatus("Getting list of streaming distribution");
				final org.jets3t.service.c.a.d[] streamingDistributions2 = service
						.listStreamingDistributions();
				mainWindow.setStatus("Got successfully, list of streaming distribution");

				// Merge example: 2 download and 3 streaming entries give size 5; k runs from 0 to
				// 1 writing DOWNLOAD, j becomes 2, then k runs from 2 to 4 copying streaming
				// entries 0 to 2. With no download list k stays 0, so streaming entries start at
				// index 0.
				int size = 0;

				if (downloadDistributions3 != null) {
					size = downloadDistributions3.length;
				}

				if (streamingDistributions2 != null) {
					size += streamingDistributions2.length;
				}

				distributions = new org.jets3t.service.c.a.d[size];

				int k = 0;

				if (downloadDistributions3 != null) {
					for (k = 0; k < downloadDistributions3.length; k++) {
						type.add("DOWNLOAD");
						distributions[k] = downloadDistributions3[k];
					}
				}

				int j = k;

				if (streamingDistributions2 != null) {
					for (; k < j + streamingDistributions2.length; k++) {
						type.add("STREAMING");
						distributions[k] = streamingDistributions2[k - j];
					}
				}
			} catch (org.jets3t.service.b_2 ex) {
				String msg = LogUtil.getUserFriendlyMessage(ex);
				if (msg != null) {
					uiContext.showStatus(msg, true);
				} else {
					uiContext.showStatus(ex.b(), false);
				}
			}

			// Null here when the streaming block threw before the array was allocated; two empty
			// lists give a zero-length array, which passes this check and adds no rows.
			if (distributions == null) {
				uiContext.showStatus("No Distribution found", true);
				newButton.setEnabled(true);
				deleteButton.setEnabled(false);
				refreshButton.setEnabled(true);
				updateButton.setEnabled(false);
				setLoggingButton.setEnabled(false);
				removeLoggingButton.setEnabled(false);
				return;
			}

			if (bucketList != null) {
				bucketList.clear();
			}
			if (tableModel == null) {
				return;
			}

			// The visible bucket names are fetched before any row is built, because the filter
			// below checks each name against bucketList.
			uiContext.listVisibleBuckets(uiContext.serviceHolder.service, bucketList);

			for (int i = 0; i < distributions.length; i++) {
				Vector dataRow = new Vector();

				// Entries missing an ID, the e() array or a domain name are logged and skipped;
				// type is still read by index i, so later rows keep their own type.
				if (distributions[i].getId() == null
						|| distributions[i].e() == null
						|| distributions[i].getDomainName() == null) {
					mainWindow
							.setStatus("Unable to list distribution for :"
									+ distributions[i].toString());
					continue;
				}

				Vector bucketRow = new Vector();
				for (int j = 0; j < distributions[i].e().length; j++) {
					org.jets3t.service.c.a.j object = (distributions[i]
							.e())[j];

					String bucketName = object.d();
					try {
						// Strips the .s3.amazonaws.com ending so the name can match bucketList; if
						// that throws, the unstripped name is kept.
						bucketName = LogUtil.replaceSuffix(bucketName,
								".s3.amazonaws.com", "");
					} catch (Exception ex) {
						mainWindow
								.setStatus("Exception caught in show Table - manage distribution UI while replacing .s3.amazonaws.com from "
										+ bucketName + " Error :" + ex.toString());
					}

					// A name outside bucketList is dropped unless its element is of type b, which
					// is kept whatever its name; a distribution whose names are all dropped gets
					// no row.
					if (bucketList != null
							&& !(bucketList.contains(bucketName))
							&& !(object instanceof org.jets3t.service.c.a.b)) {
						mainWindow.setStatus("Bucket " + bucketName
								+ " is not visible or has not been given permission to access");
						continue;
					} else {
						bucketRow.add(bucketName);
					}
				}

				if (bucketRow.size() != 0) {
					dataRow.add(distributions[i].getId());
					dataRow.add(bucketRow);
					dataRow.add(distributions[i].getDomainName());

					String[] aliases = distributions[i].getCNAMEs();

					String alias = "";

					// Joins the CNAMEs with a comma and a space and trims the trailing separator,
					// so a.com and b.com become "a.com, b.com"; a null or empty array leaves an
					// empty string.
					if (aliases != null) {
						for (int j = 0; j < aliases.length; j++) {
							alias += aliases[j] + ", ";
						}

						if (alias.length() > 0)
							alias = alias.substring(0, alias.length() - 2);
					}

					dataRow.add(alias);

					if (distributions[i].isEnabled()) {
						dataRow.add("Yes");
					} else {
						dataRow.add("No");
					}

					dataRow.add(distributions[i].getStatus());
					dataRow.add(distributions[i].getLastModifiedTime());

					if (distributions[i].getComment() == null) {
						dataRow.add("");
					} else {
						dataRow.add(distributions[i].getComment());
					}
					dataRow.add(type.get(i));
					dataRow.add(distributions[i]);

					tableModel.addRow(dataRow);
				}
			}

			uiContext.showStatus("Distribution listing has been completed",
					false);

			// Sorts the model's row vector in place with ColumnComparator on column 1, the origin
			// list.
			Vector dataVector = tableModel.getDataVector();

			if (dataVector == null) {
				return;
			}

			Collections.sort(dataVector, new ColumnComparator(1, true));

			mainWindow.setStatus("Exit- Listing of distribution started in table");
		} catch (Exception ex) {
			String stacktrace = LogUtil.stackTraceToString(ex);
			mainWindow
					.removeEntry("Exception in showTable" + ex.getMessage()
							+ "Stacktrace " + stacktrace);
		} finally {
			deleteButton.setEnabled(true);
			updateButton.setEnabled(true);
			setLoggingButton.setEnabled(true);
			removeLoggingButton.setEnabled(true);
		}
	}

	/**
	 * Called on each press over a distribution row: the buttons that act on the selected row
	 * follow the argument, as they do when a listing ends.
	 */
	public final void setValuesToUI(boolean rowSelected) {
		deleteButton.setEnabled(rowSelected);
		updateButton.setEnabled(rowSelected);
		setLoggingButton.setEnabled(rowSelected);
		removeLoggingButton.setEnabled(rowSelected);
	}

	/**
	 * Zero preferred, minimum and maximum widths make the column invisible while it stays in the
	 * model and the column model; a bad index is logged, not thrown.
	 */
	private void hideColumn(JXTable tableName, int cellNumber) {
		mainWindow.setStatus("Enter- hiding selected column");

		try {
			tableName.getColumnModel().getColumn(cellNumber)
					.setPreferredWidth(0);
			tableName.getColumnModel().getColumn(cellNumber).setMinWidth(0);
			tableName.getColumnModel().getColumn(cellNumber).setMaxWidth(0);

			mainWindow.setStatus("Exit- hiding selected column");
		} catch (RuntimeException ex) {
			String stacktrace = LogUtil.stackTraceToString(ex);
			mainWindow.removeEntry("Exception in set size of textField"
					+ ex.getMessage() + "Stacktrace " + stacktrace);
		}
	}

	public final void selectDistributionRow(String cname) {

		try {
			mainWindow.setStatus("Enter- set selected row");
			if (tableModel != null && distributionTable != null) {
				int numRows = tableModel.getRowCount();

				for (int row = 0; row < numRows; row++) {
					// This compares against each origin in model column 1 and selects only the
					// first match. The model row is converted to a view row because sorting can
					// reorder the view.
					if (containsIgnoreCase(tableModel.getValueAt(row, 1), cname)) {
						int selIndex = distributionTable.convertRowIndexToView(row);
						ListSelectionModel model = distributionTable
								.getSelectionModel();
						model.setSelectionInterval(selIndex, selIndex);
						break;
					}
				}
			}

			mainWindow.setStatus("Exit- set selected row");
		} catch (Exception ex) {
			String stacktrace = LogUtil.stackTraceToString(ex);
			mainWindow
					.removeEntry("Exception in set selected row"
							+ ex.getMessage() + "Stacktrace " + stacktrace);
		}
	}

	/**
	 * Column 1 normally holds a Vector of names, so each element is compared; any other value is
	 * compared through its string form. For example, a vector of media and static matched against
	 * STATIC gives true.
	 */
	private static boolean containsIgnoreCase(Object value, String name) {
		if (value instanceof Vector) {
			for (Object item : (Vector) value) {
				if (name.equalsIgnoreCase(String.valueOf(item))) {
					return true;
				}
			}
			return false;
		}
		return name.equalsIgnoreCase(String.valueOf(value));
	}

	public final void showComponentMessage(JComponent comp, String msg,
			boolean isError, int toolTipDelay) {
		mainWindow.addMessageToComboBox(comp, msg, mainWindow.bucketCombo2,
				isError, 0);
	}

	// rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}

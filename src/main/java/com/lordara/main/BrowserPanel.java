/*
 * Builds and drives a two-sided bucket browser window. On each side the user picks an account,
 * logs in and lists buckets, then pages through one bucket's folders in a JXTable, and copy and
 * move buttons sit between the two sides. The constructor lays out the Swing components in one try
 * block, wires the transfer, toolbar and listing controllers in a second, and then fills the
 * account combos. Mouse, key and button listeners call back into the package and static methods
 * here. Those methods switch a table between bucket columns and object columns, list one page of
 * keys through a TrashFolderLister, and cache each listed folder's rows as a Base64 string keyed
 * by prefix. Both sides share the status combo, the progress bar, the busy indicator and the
 * hasFolderPrefix flag, so whichever side lists last sets that flag for both.
 */
package com.lordara.main;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JPopupMenu;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

import org.jdesktop.swingx.JXTable;
import org.jets3t.service.g_2;

import com.lordara.util.AppConfig;
import com.lordara.util.ColumnComparator;
import com.lordara.util.RowNumberTable;
import com.lordara.util.StringCipher;
import com.lordara.util.TaskManager;
import com.lordara.util.LogUtil;

/**
 * A window with a left and a right bucket listing and copy/move buttons between them. Each side
 * has its own authenticator, BucketOperationEvent, BucketObjectController, toolbar handler and
 * TaskManager. Both sides share listingCombo, the progress bar, busyIndicator and the
 * hasFolderPrefix flag.
 */
public class BrowserPanel {

    /**
     * Outer left column. It stacks the account and path box from initLeftControls, then
     * leftContentPanel with the toolbars, navigator and table, then the row holding the bucket
     * label and the Next button.
     */
    private JPanel leftPanel = null;
    /**
     * Outer right column, built the same way as leftPanel by initRightControls and the
     * constructor.
     */
    JPanel rightPanel = null;
    /**
     * Holds only copyMoveToolBar. The inner split pane places it between the left column and the
     * right column.
     */
    private JPanel iconPanel = null;
    private JPanel mainPanel = null;
    private JLabel leftRemotePathLabel = null;
    private JLabel rightRemotePathLabel = null;
    /**
     * The panel's own top-level window, separate from mainWindow.mainFrame. The main frame's glass
     * pane is made visible in the constructor and is hidden again only by showPanel.
     */
    public JFrame frame = null;
    /**
     * Account nick names for the left side, plus the marker entries "SelectSource", "S3BucketList"
     * or "No saved credential found" that initLeftServices adds. containsBucket searches only this
     * combo, even when the question is about the right side.
     */
    public JComboBox leftAccountCombo;
    JComboBox rightAccountCombo = null;
    private JButton leftGoButton = null;
    private JButton rightGoButton = null;
    private JButton copyLeftButton = null;
    JButton copyRightButton = null;
    public JButton leftUpButton = null;
    public JButton rightUpButton = null;
    private JButton moveLeftButton = null;
    JButton moveRightButton = null;
    public JButton leftNextButton = null;
    public JButton rightNextButton = null;
    MainController mainWindow;
    JXTable leftTable = null;
    JXTable rightTable;
    DefaultTableModel leftTableModel = null;
    DefaultTableModel rightTableModel = null;
    /**
     * Service used for every left listing. It is null until a login succeeds, and each new
     * TrashFolderLister for the left side is created with it.
     */
    g_2 leftService = null;
    g_2 rightService = null;
    private JToolBar copyMoveToolBar = null;
    /**
     * Shared by both sides and passed to every ObjectListingTableLoader as virtual folder mode. It
     * is true when the prefix being listed lies below the bucket root. Because both sides share
     * it, a listing on one side changes the flag the other side will read next.
     */
    boolean hasFolderPrefix = false;
    /**
     * Bucket open on the left. The empty string means the left table shows the bucket list, and
     * several methods check for empty before they list anything.
     */
    public String leftBucketName = "";
    public String rightBucketName = "";
    JTextField leftPathField = null;
    JTextField rightPathField = null;
    /**
     * True while the left table should show buckets rather than objects. refreshPanel reloads the
     * bucket list when it is set, and the up and reset paths set it again.
     */
    boolean leftListingPending = false;
    boolean rightListingPending = false;
    private JTableHeader tableHeader = null;
    boolean tableDirty = false;
    /**
     * Shows leftBucketName above the left Next button. It is also handed to leftTransferController
     * as its info label.
     */
    JLabel leftBucketLabel = null;
    JLabel rightBucketLabel = null;
    /**
     * Status combo shared by both sides. Both transfer controllers and both listing handlers
     * receive it together with busyIndicator.
     */
    public JComboBox listingCombo = null;
    /**
     * The bar inside busyIndicator's progress panel, fetched once in the constructor. Code here
     * sets it indeterminate while a call runs and clears it afterwards.
     */
    JProgressBar progressBar = null;
    JPopupMenu leftBucketPopup = null;
    JPopupMenu leftObjectPopup = null;
    private JPopupMenu rightBucketPopup = null;
    private JPopupMenu rightObjectPopup = null;
    private JScrollPane leftScrollPane = null;
    private JScrollPane rightScrollPane = null;
    /**
     * Builds the left popups and toolbars in initLeftPopups. Its bucket toolbar becomes
     * leftPrimaryToolBar and its object toolbar becomes leftSecondaryToolBar.
     */
    ToolBarMenuManager leftToolBarHandler = null;
    ToolBarMenuManager rightToolBarHandler = null;
    /**
     * Bucket toolbar, shown while the left side lists buckets. The secondary, object toolbar takes
     * its place whenever objects are listed, and resetLeftListing swaps them back.
     */
    private JToolBar leftPrimaryToolBar = null;
    private JToolBar leftSecondaryToolBar = null;
    private JToolBar rightPrimaryToolBar = null;
    private JToolBar rightSecondaryToolBar = null;
    private JPanel leftContentPanel = null;
    private JPanel rightContentPanel = null;
    /**
     * Object listing controller for the left table. It holds the continuation token, the queueOnly
     * and busy mode flags, and the cachedListings table that saveListingState and
     * restoreListingState read and write.
     */
    public BucketObjectController leftListingHandler = null;
    public BucketObjectController rightListingHandler = null;
    /**
     * Bucket-level controller for the left table. Its reloadBuckets fills the table with buckets,
     * and its setStatus reports most left-side messages.
     */
    BucketOperationEvent leftTransferController = null;
    BucketOperationEvent rightTransferController = null;
    /**
     * Authenticator for the left side. getService reuses it for each login and reads its service
     * field once authenticate returns true.
     */
    S3Authenticator leftAuthentication = null;
    S3Authenticator rightAuthentication = null;
    Hashtable savedStates = null;
    /**
     * One progress panel shared by both sides. It is created with the field so that the
     * constructor can fetch its progress bar before anything else needs it.
     */
    ProgressPanelManager busyIndicator = new ProgressPanelManager();
    /**
     * Runs the left side's background listing tasks. Before a new task starts, the task names
     * "TableListing" and "Search" are checked with isTaskRunning.
     */
    TaskManager leftThreadHandler = new TaskManager("CopyMoveLeftThreadHandler");
    TaskManager rightThreadHandler = new TaskManager("CopyMoveRightThreadHandler");
    /**
     * Nick name that refreshPanel selects in the account combos whenever it is not null.
     */
    private String pendingSource = null;
    /**
     * Lister for the current left listing. A new one replaces it for every listing or next page,
     * and its priorKey carries the continuation token in and out of listObjects.
     */
    TrashFolderLister leftLister = null;
    TrashFolderLister rightLister = null;
    public JButton leftFullPathButton = null;
    public JButton rightFullPathButton = null;
    /**
     * True when the left side lists every key flat, with no delimiter. Saving and restoring from
     * the listing cache is skipped in this mode.
     */
    boolean leftFullPathMode = false;
    boolean rightFullPathMode = false;
    /**
     * Navigator label above the left table. It receives the switch button, and the button that
     * updateFieldColors returns is placed next to it.
     */
    public SearchInfoLabel leftNavigator = null;
    public SearchInfoLabel rightNavigator = null;
    /**
     * Horizontal row with leftNavigator, a 10 pixel strut and leftSwitchButton. It sits between
     * the toolbar box and the table.
     */
    public Box leftNavBox = null;
    public Box rightNavBox = null;
    private JButton leftSwitchButton = null;
    private JButton rightSwitchButton = null;
    private JButton feedbackButton = null;

    /**
     * Create the transfer panel that holds a left and right side
     * bucket listing pane.
     */
    public BrowserPanel(MainController mainWindow1) {
        // Layout and wiring run in two separate try blocks. An exception in either one is logged
        // through removeEntry, and the code after it still runs.
        this.mainWindow = mainWindow1;
        frame = new JFrame("TransferPanel");
        // The main window's glass pane stays visible while this panel is built and until showPanel
        // hides it.
        LogUtil.installGlassPane(mainWindow.mainFrame);
        LogUtil.setGlassPaneVisible(mainWindow.mainFrame, true);

        // Both authenticators must exist before initLeftTable and initRightTable run, because
        // those pass them to setBucketColumnRenderer.
        this.leftAuthentication = new S3Authenticator();
        this.rightAuthentication = new S3Authenticator();

        //Initialize all components
        try {
            mainWindow.setStatus("Initializing components for Copy and Move Panel");
            frame.setTitle("Transfer Panel");
            frame.setLayout(new BorderLayout());
            Toolkit tk = Toolkit.getDefaultToolkit();

            // The preferred size is the full screen width and the screen height less 30 pixels.
            // For example, a 1920x1080 screen gives 1920x1050.
            Dimension d = tk.getScreenSize();
            Dimension dimScreen = new Dimension(d.width, d.height - 30);
            frame.setPreferredSize(dimScreen);

            // The window listener receives this panel, so closing the frame is handled by code
            // that can reach both sides.
            WindowCloseListener closeListener = new WindowCloseListener(this);
            frame.addWindowListener(closeListener);

            //Create the visual layout panels that hold the main listing
            this.leftPanel = new JPanel(new GridBagLayout());
            // leftPanel and rightPanel are filled by initLeftControls and initRightControls, so
            // they must exist before those calls.
            this.rightPanel = new JPanel(new GridBagLayout());
            this.iconPanel = new JPanel(new GridBagLayout());

            this.mainPanel = new JPanel(new GridBagLayout());
            this.leftContentPanel = new JPanel(new GridBagLayout());
            this.rightContentPanel = new JPanel(new GridBagLayout());

            //Create the left table and its controls
            initLeftTable();
            // initLeftTable has already created leftScrollPane. initLeftControls creates
            // leftNavigator and the up, full path and next buttons. initCopyMoveIcons then makes
            // the copy and move buttons that initLeftPopups enables, disables or hides, so these
            // calls must stay in this order.
            initLeftControls();
            //Create the copy and move icons that appear in the row between the
            //two file listing panels
            initCopyMoveIcons();
            // One GridBagConstraints object is reused for every add below. Each block resets fill,
            // weights, gridwidth and anchor because the earlier values would carry over, and the
            // insets set for the navigator rows are set back to zero before the scroll pane is
            // added.
            GridBagConstraints c = new GridBagConstraints();
            c.fill = GridBagConstraints.VERTICAL;
            c.weightx = 0;
            c.weighty = 1.0;
            c.anchor = GridBagConstraints.CENTER;
            iconPanel.add(copyMoveToolBar, c);

            //Now the right table and its controls
            initRightTable();
            // Right side setup mirrors the left side. initRightControls also adds
            // rightContentPanel to rightPanel before the constructor fills that content panel
            // further down.
            initRightControls();

            JPanel progressAndListingPanel = new JPanel(new GridBagLayout());

            c.fill = GridBagConstraints.HORIZONTAL;
            c.weightx = 0;
            c.weighty = 0;
            c.gridwidth = 1;
            c.anchor = GridBagConstraints.WEST;
            // progressBar points to the bar inside the shared busy indicator, so setting
            // indeterminate through progressBar or through
            // busyIndicator.progressPanel.getProgressBar() changes the same bar.
            ProgressPanelManager bi = busyIndicator;
            progressAndListingPanel.add(bi.progressPanel, c);
            ProgressPanelManager bi1 = busyIndicator;
            progressBar = bi1.progressPanel.getProgressBar();
            // The combo has a fixed 25 pixel height and a minimum width of 140. With weightx 1.0
            // it takes all remaining width beside the progress panel and the feedback button.
            listingCombo = new JComboBox();
            listingCombo.setMinimumSize(new Dimension(140, 25));
            listingCombo.setMaximumSize(new Dimension(Integer.MAX_VALUE, 25));
            c.fill = GridBagConstraints.HORIZONTAL;
            c.weightx = 1.0;
            c.weighty = 0;
            c.gridwidth = 1;
            c.anchor = GridBagConstraints.WEST;
            progressAndListingPanel.add(listingCombo, c);

            feedbackButton = new JButton();
            // A resource path with a leading slash is resolved from the classpath root, so the
            // class used to look it up only selects the class loader.
            URL feedbackURL = ComparerPanel.class.getResource("/images/feedback.png");
            feedbackButton.setContentAreaFilled(false);
            feedbackButton.setBorderPainted(false);
            feedbackButton.setFocusPainted(true);
            ImageIcon feedbackIcon = new ImageIcon(feedbackURL);
            feedbackButton.setIcon(feedbackIcon);
            c.fill = GridBagConstraints.NONE;
            c.weightx = 0;
            c.weighty = 0;
            progressAndListingPanel.add(feedbackButton, c);
            feedbackButton.addActionListener(new ContactUsListener(this));
            //create extra buttons that allow for switching the bucket listing pane to a new
            //mode
            URL imgRefresh = MainController.class.getResource("/images/switch_to_normal_list.png");
            // The same icon object is shared by both switch buttons.
            ImageIcon switchImage = new ImageIcon(imgRefresh);
            leftSwitchButton = new JButton(switchImage);
            // The button stored in leftSwitchButton, and later added to leftNavBox and given a
            // listener, is whatever updateFieldColors returns, not necessarily the one just
            // created.
            leftNavigator.setRefreshButton(leftSwitchButton);
            leftSwitchButton = leftNavigator.updateFieldColors();
            rightSwitchButton = new JButton(switchImage);
            rightNavigator.setRefreshButton(rightSwitchButton);
            rightSwitchButton = rightNavigator.updateFieldColors();
            // Vertical box that stacks the left bucket toolbar and object toolbar. Only one of the
            // two is visible at any time.
            Box b = Box.createVerticalBox();
            b.setMaximumSize(new Dimension(Integer.MAX_VALUE, 50));
            b.setMinimumSize(new Dimension(50, 50));
            //The navigational controls are positioned at the top side of the object listing panes
            leftNavBox = Box.createHorizontalBox();
            leftNavBox.setMaximumSize(new Dimension(Integer.MAX_VALUE, 50));
            leftNavBox.setMinimumSize(new Dimension(50, 30));
            leftNavBox.add(leftNavigator);
            leftNavBox.add(Box.createHorizontalStrut(10));
            leftNavBox.add(leftSwitchButton);
            rightNavBox = Box.createHorizontalBox();
            rightNavBox.setMaximumSize(new Dimension(Integer.MAX_VALUE, 50));
            rightNavBox.setMinimumSize(new Dimension(50, 30));
            rightNavBox.add(rightNavigator);
            rightNavBox.add(Box.createHorizontalStrut(10));
            rightNavBox.add(rightSwitchButton);

            // initLeftPopups creates leftToolBarHandler and assigns leftPrimaryToolBar and
            // leftSecondaryToolBar, which the following lines size. It must therefore run first.
            initLeftPopups();
            leftPrimaryToolBar.setMaximumSize(new Dimension(Integer.MAX_VALUE, 50));
            leftPrimaryToolBar.setMinimumSize(new Dimension(50, 50));
            leftSecondaryToolBar.setMaximumSize(new Dimension(Integer.MAX_VALUE, 50));
            leftSecondaryToolBar.setMinimumSize(new Dimension(50, 50));
            b.add(leftPrimaryToolBar);
            b.add(leftSecondaryToolBar);
            // The left side starts in bucket view, so the object toolbar is hidden.
            leftSecondaryToolBar.setVisible(false);

            c.fill = GridBagConstraints.HORIZONTAL;
            c.weightx = 1.0;
            c.weighty = 0;
            // With REMAINDER, the toolbar box, the navigator row and the scroll pane each take a
            // row of their own. Only the scroll pane gets weighty 1.0, so it receives all extra
            // height.
            c.gridwidth = GridBagConstraints.REMAINDER;
            c.anchor = GridBagConstraints.WEST;
            leftContentPanel.add(b, c);
            c.fill = GridBagConstraints.HORIZONTAL;
            c.weightx = 0;
            c.weighty = 0;
            c.gridwidth = GridBagConstraints.REMAINDER;
            c.anchor = GridBagConstraints.WEST;
            c.insets = new Insets(2, 0, 2, 0);
            leftContentPanel.add(leftNavBox, c);
            //Once navigation bar is added, we can add the listing that makes up most
            //of the panel
            c.fill = GridBagConstraints.BOTH;
            c.weightx = 1.0;
            c.weighty = 1.0;
            c.gridwidth = GridBagConstraints.REMAINDER;
            c.anchor = GridBagConstraints.WEST;
            c.insets = new Insets(0, 0, 0, 0);
            leftContentPanel.add(leftScrollPane, c);

            Box b1 = Box.createVerticalBox();
            // initRightPopups must run before hideCopyPopupMenus, because that method reads menu
            // items from both toolbar handlers.
            initRightPopups();

            // Copy, move, web URL, compare and tips entries are hidden in both handlers' menus and
            // toolbars.
            hideCopyPopupMenus();
            b1.add(rightPrimaryToolBar);
            b1.add(rightSecondaryToolBar);
            rightSecondaryToolBar.setVisible(false);
            c.fill = GridBagConstraints.HORIZONTAL;
            c.weightx = 1.0;
            c.weighty = 0;
            c.gridwidth = GridBagConstraints.REMAINDER;
            c.anchor = GridBagConstraints.WEST;
            rightContentPanel.add(b1, c);
            //Add controls for the remote side listing pane
            c.fill = GridBagConstraints.HORIZONTAL;
            c.weightx = 0;
            c.weighty = 0;
            c.gridwidth = GridBagConstraints.REMAINDER;
            c.anchor = GridBagConstraints.WEST;
            c.insets = new Insets(2, 0, 2, 0);
            rightContentPanel.add(rightNavBox, c);
            //Add the file listing to the right pane
            c.fill = GridBagConstraints.BOTH;
            c.weightx = 1.0;
            c.weighty = 1.0;
            c.gridwidth = GridBagConstraints.REMAINDER;
            c.anchor = GridBagConstraints.WEST;
            c.insets = new Insets(0, 0, 0, 0);
            rightContentPanel.add(rightScrollPane, c);

            //Now enable the top buttons
            addLeftButtonListeners();
            // Listeners are added only after every button they attach to exists, including the
            // switch buttons created above.
            addRightButtonListeners();
            leftPanel.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
            // The minimum width is the table width plus 10. The table has not been laid out yet,
            // so getWidth is typically 0 here, which gives a 10 pixel minimum.
            leftPanel.setMinimumSize(new Dimension(leftTable.getWidth() + 10, 30));
            leftPanel.setPreferredSize(new Dimension(30, Integer.MAX_VALUE));
            iconPanel.setMaximumSize(new Dimension(30, Integer.MAX_VALUE));
            iconPanel.setMinimumSize(new Dimension(30, 30));
            iconPanel.setPreferredSize(new Dimension(30, Integer.MAX_VALUE));
            rightPanel.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
            rightPanel.setMinimumSize(new Dimension(rightTable.getWidth() + 10, 30));
            rightPanel.setPreferredSize(new Dimension(30, Integer.MAX_VALUE));
            //Add the panels to a split pane
            JSplitPane fileAndIconSplitter = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
            // The inner split pane holds the left column and the icon strip with its divider at
            // 480 pixels. The outer split pane adds the right column with its divider at 520,
            // which leaves about 40 pixels for the icon strip.
            fileAndIconSplitter.setDividerLocation(480);
            fileAndIconSplitter.setLeftComponent(leftPanel);
            fileAndIconSplitter.setRightComponent(iconPanel);
            fileAndIconSplitter.setMinimumSize(new Dimension(0, 0));
            fileAndIconSplitter.setMaximumSize(new Dimension(480, Integer.MAX_VALUE));
            JSplitPane overallSplitter = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
            // The outer divider is 5 pixels wide, and one-touch arrows let the user collapse
            // either half.
            overallSplitter.setDividerLocation(520);
            overallSplitter.setDividerSize(5);
            overallSplitter.setOneTouchExpandable(true);
            overallSplitter.setMinimumSize(new Dimension(0, 0));
            overallSplitter.setMaximumSize(new Dimension(580, Integer.MAX_VALUE));
            overallSplitter.setEnabled(true);
            overallSplitter.setLeftComponent(fileAndIconSplitter);
            overallSplitter.setRightComponent(rightPanel);

            c.fill = GridBagConstraints.BOTH;
            c.weightx = 1.0;
            c.weighty = 1.0;
            c.gridwidth = GridBagConstraints.REMAINDER;
            c.anchor = GridBagConstraints.CENTER;
            mainPanel.add(overallSplitter, c);

            c.fill = GridBagConstraints.HORIZONTAL;
            c.weightx = 1.0;
            c.weighty = 0;
            c.gridwidth = GridBagConstraints.REMAINDER;
            c.anchor = GridBagConstraints.WEST;
            // The row with the progress panel, the status combo and the feedback button runs along
            // the bottom under both sides, and it does not grow vertically.
            mainPanel.add(progressAndListingPanel, c);

            frame.add(mainPanel, BorderLayout.CENTER);
            // The size limits of both columns are set again once the panels are inside the frame
            // and before pack computes the window size.
            leftPanel.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
            leftPanel.setMinimumSize(new Dimension(leftTable.getWidth() + 10, 30));
            leftPanel.setPreferredSize(new Dimension(30, Integer.MAX_VALUE));
            rightPanel.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
            rightPanel.setMinimumSize(new Dimension(rightTable.getWidth() + 10, 30));
            rightPanel.setPreferredSize(new Dimension(30, Integer.MAX_VALUE));

            // pack sizes the frame from the preferred size set above. The frame is not shown here;
            // showPanel shows it.
            frame.pack();
            URL img = BrowserPanel.class.getResource("/images/lordara.png");
            ImageIcon imgIcon = new ImageIcon(img);
            frame.setIconImage(imgIcon.getImage());
            mainWindow.setStatus("Initialized components for Copy and Move Panel");
        } catch (RuntimeException ex) {
            String causeMessage = LogUtil.stackTraceToString(ex);
            mainWindow.removeEntry("exception while initialize components for copy and move panel :" + ex.getMessage() + " Stacktrace " + causeMessage + " Cause " + ex.getCause());
        }
        try {
            //Create all the necessary controllers, table handlers, listeners and buttons
            //in order to get a complete GUI wired together
            leftTransferController = new BucketOperationEvent();
            leftTransferController.setController(mainWindow);
            leftTransferController.setParentFrame(frame);
            // Both transfer controllers start with busy set to true.
            leftTransferController.busy = true;
            leftTransferController.setComboAndProgress(listingCombo, busyIndicator);
            leftTransferController.serviceHolder = leftAuthentication;
            leftTransferController.setTaskRegistry(leftThreadHandler);
            leftTransferController.infoLabel = leftBucketLabel;
            leftAuthentication.setMainFrame(mainWindow);

            // leftToolBarHandler was created by initLeftPopups in the layout block. If that block
            // failed before creating it, this call throws and the rest of this block is skipped
            // and logged.
            leftToolBarHandler.setBucketTree(leftTransferController);
            leftToolBarHandler.hideObjectOps = true;
            leftToolBarHandler.hideCompareItems();
            leftListingHandler = new BucketObjectController();
            leftListingHandler.attachLogger(mainWindow);
            leftListingHandler.setBucketInfo(leftAuthentication);
            leftToolBarHandler.setListingPanel(leftListingHandler);
            leftListingHandler.setParentFrame(frame);
            leftListingHandler.setProgressPanel(busyIndicator);
            // Delete is allowed on both sides' listing handlers.
            leftListingHandler.allowDelete = true;
            leftListingHandler.setNavigator(leftNavigator);
            leftListingHandler.setThreadHandler(leftThreadHandler);
            leftListingHandler.setTable(leftTable);
            leftListingHandler.setObjectTable(leftTable);
            leftListingHandler.setInputField(leftPathField);
            leftListingHandler.setPanelsShown(true);
            leftListingHandler.attachLogger(mainWindow);
            leftListingHandler.setParentFrame(frame);
            leftListingHandler.setComboBox(listingCombo, busyIndicator);
            // The panel's own Next button and the toolbar handler's Next button are both handed to
            // the listing handler. Methods in this class enable or disable the two together.
            leftListingHandler.setButtons(leftNextButton, leftToolBarHandler.nextButton);
            // A single table serves as both the bucket table and the object table. The column
            // helpers in this class switch which set of columns is shown.
            leftTransferController.bucketTable = leftTable;
            leftTransferController.objectTable = leftTable;
            // The bucket toolbar is attached and the object toolbar detached, which matches the
            // bucket view the side starts in.
            leftListingHandler.attachToolBar(leftPrimaryToolBar);
            leftListingHandler.detachToolBar(leftSecondaryToolBar);
            leftListingHandler.setExtraButton(leftUpButton);
            leftListingHandler.setDetailPanel(this);
            // The left handler lists with includeSubfolders true, while the right handler is set
            // to false below.
            leftListingHandler.includeSubfolders = true;
            leftListingHandler.setPanelVisible(false);
            leftTransferController.setBucketPanel(leftListingHandler);

            rightTransferController = new BucketOperationEvent();
            rightTransferController.setController(mainWindow);
            rightTransferController.setParentFrame(frame);
            rightTransferController.busy = true;
            rightTransferController.setComboAndProgress(listingCombo, busyIndicator);
            rightTransferController.serviceHolder = rightAuthentication;
            rightTransferController.setTaskRegistry(rightThreadHandler);
            rightTransferController.infoLabel = rightBucketLabel;

            rightAuthentication.setMainFrame(mainWindow);
            rightToolBarHandler.setBucketTree(rightTransferController);
            rightToolBarHandler.hideObjectOps = true;
            rightToolBarHandler.hideCompareItems();
            rightListingHandler = new BucketObjectController();
            rightListingHandler.attachLogger(mainWindow);
            rightListingHandler.setBucketInfo(rightAuthentication);
            rightToolBarHandler.setListingPanel(rightListingHandler);
            rightListingHandler.setParentFrame(frame);
            rightListingHandler.setProgressPanel(busyIndicator);
            rightListingHandler.allowDelete = true;
            rightListingHandler.setNavigator(rightNavigator);
            rightListingHandler.setThreadHandler(rightThreadHandler);
            rightListingHandler.setTable(rightTable);
            rightListingHandler.setObjectTable(rightTable);
            rightListingHandler.setInputField(rightPathField);
            rightListingHandler.setPanelsShown(true);
            rightListingHandler.attachLogger(mainWindow);
            rightListingHandler.setParentFrame(frame);
            rightListingHandler.setComboBox(listingCombo, busyIndicator);
            rightListingHandler.setButtons(rightNextButton, rightToolBarHandler.nextButton);
            rightTransferController.bucketTable = rightTable;
            rightTransferController.objectTable = rightTable;
            rightListingHandler.attachToolBar(rightPrimaryToolBar);
            rightListingHandler.detachToolBar(rightSecondaryToolBar);
            rightListingHandler.setExtraButton(rightUpButton);
            rightListingHandler.setDetailPanel(this);
            rightListingHandler.includeSubfolders = false;
            rightListingHandler.setPanelVisible(false);
            rightTransferController.setBucketPanel(rightListingHandler);

            //glass pane for progress
            LogUtil.installGlassPane(frame);

        } catch (RuntimeException ex) {
            String causeMessage = LogUtil.stackTraceToString(ex);
            mainWindow.removeEntry("exception while initializing objects  for copy nad move panel :" + ex.getMessage() + " Stacktrace " + causeMessage + " Cause " + ex.getCause());
        }
        // initLeftServices fills both account combos and may also create leftService and
        // rightService. It runs last so that every control and controller it touches already
        // exists.
        initLeftServices();
    }

    /**
     * Set a name of a bucket to presume to work with
     */
    public final void setLeftBucketName(String name) {
        // Both controllers get the name first. The field and the label change only if both calls
        // return, so an exception leaves leftBucketName as it was and is only logged.
        try {
            leftTransferController.setBucketName(name);
            leftListingHandler.setBucketName(name);
            leftBucketName = name;
            leftBucketLabel.setText(leftBucketName);
        } catch (Exception ex) {
            String causeMessage = LogUtil.stackTraceToString(ex);
            mainWindow.removeEntry("exception while set Bucket name copy and move panel Error :" + ex.getMessage() + " Stacktrace " + causeMessage + " Cause " + ex.getCause());
        }
    }

    /**
     * Sets whether the left side shows the bucket listing
     */
    public final void setLeftListingPending(boolean value) {
        this.leftListingPending = value;
    }

    /**
     * Set the path value (left), without a trailing slash
     * @param value
     */
    public final void setLeftPath(String value) {
        // Only one trailing slash is removed. For example, "a/b/" becomes "a/b" and "a//" becomes
        // "a/".
        if (value.endsWith("/")) {
            value = value.substring(0, value.length() - 1);
        }
        leftPathField.setText(value);
    }

    /**
     * Get the controller used to render the menus and toolbars of a side
     * @param left
     */
    public final ToolBarMenuManager getToolBarHandler(boolean left) {
        // Any value other than true returns the right handler. getSideToolBarHandler returns the
        // same pair.
        if (left) {
            return leftToolBarHandler;
        }
        return rightToolBarHandler;
    }

    /**
     * Sets the account nick name to select when the panel is shown
     */
    public final void setPendingSource(String value) {
        this.pendingSource = value;
    }

    /**
     * Sets the credentials to work with and authenticates both sides
     * @param key
     * @param secretKey
     */
    public final void setCredentials(String key, String secretKey) {
        try {
            // The left side always authenticates with the given keys. Its service is then read
            // from the authenticator and given to both left controllers.
            leftAuthentication.setCredentials(key, secretKey);
            leftAuthentication.setStatusPanel(leftTransferController);
            leftAuthentication.authenticate();
            leftService = leftAuthentication.service;
            leftTransferController.setS3Service(leftService);
            leftListingHandler.setS3Service(leftService);
            // The right side is set up only in team edition, or when "S3BucketList" is among the
            // left combo's items.
            if (AppConfig.teamEdition == true
                    || (AppConfig.teamEdition == false && containsBucket("S3BucketList"))) {
                rightAuthentication.setCredentials(key, secretKey);
                rightAuthentication.setStatusPanel(rightTransferController);
                rightAuthentication.authenticate();
                rightService = rightAuthentication.service;
                rightTransferController.setS3Service(rightService);
                rightListingHandler.setS3Service(rightService);
                // Both combos become non-editable once the right side is set up.
                leftAccountCombo.setEditable(false);
                rightAccountCombo.setEditable(false);
            }
        } catch (RuntimeException ex) {
            String causeMessage = LogUtil.stackTraceToString(ex);
            mainWindow.removeEntry("exception while set authentication event object for copy nad move panel :" + ex.getMessage() + " Stacktrace " + causeMessage + " Cause " + ex.getCause());
        }
    }

    /**
     * Show this panel
     */
    public final void showPanel() {
        // Hides the glass pane that the constructor showed on the main frame, then shows this
        // panel's frame.
        LogUtil.setGlassPaneVisible(mainWindow.mainFrame, false);
        frame.setVisible(true);
    }

    /**
     * Lists all buckets on both sides in team edition.
     */
    public final void listTeamBuckets(S3Authenticator auth) {
        try {
            // With a non-null authenticator, both combos select "S3BucketList" and doClick runs
            // each GO button's action listeners at once on this thread. The authenticator is used
            // only for this null check.
            if (auth != null) {
                leftAccountCombo.setSelectedItem("S3BucketList");
                rightAccountCombo.setSelectedItem("S3BucketList");
                leftGoButton.doClick();
                rightGoButton.doClick();
            }
            // In team edition both GO buttons are disabled after the listing, whether or not a
            // listing ran.
            if (AppConfig.teamEdition == true) {
                leftGoButton.setEnabled(false);
                rightGoButton.setEnabled(false);
            }
            mainWindow.setStatus("End: Bucket listing Completed for team edition");
        } catch (RuntimeException ex) {
            String causeMessage = LogUtil.stackTraceToString(ex);
            mainWindow.removeEntry("exception while bucket listing in TeamEdition  :" + ex.getMessage() + " Stacktrace " + causeMessage + " Cause " + ex.getCause());
        }
    }

    /**
     * Prepares both sides each time the panel is shown to the user.
     */
    public final void refreshPanel() {
        try {
            mainWindow.setStatus("Start :Initialize copy and move panel");
            // The left side changes only once leftService exists. The right side is checked
            // separately below.
            if (leftService != null) {
                // In team edition, menu and icon visibility follow the user's rights for the open
                // left bucket, and both combos select "S3BucketList".
                if (AppConfig.teamEdition == true) {
                    hideCopyPopupMenus();
                    ArrayList actionList = mainWindow.getBucketActions(leftBucketName, mainWindow.userRights);
                    mainWindow.applyBucketPermissions(actionList, true);
                    leftToolBarHandler.updateIconVisibility();
                    setCopyIconVisible(AppConfig.leftStateKey, true);
                    setMoveIconVisible(AppConfig.rightStateKey, true);
                    leftAccountCombo.setSelectedItem("S3BucketList");
                    rightAccountCombo.setSelectedItem("S3BucketList");
                    leftGoButton.setVisible(true);
                    leftGoButton.setEnabled(false);
                } else {
                    leftToolBarHandler.setAllControlsEnabled(true);
                    setCopyMoveIconsEnabled(true);
                    // pendingSource is selected first. If the main window's current account name
                    // is not in the left combo, "S3BucketList" replaces it, and the right combo
                    // follows only when it holds a single item.
                    if (this.pendingSource != null) {
                        leftAccountCombo.setSelectedItem(this.pendingSource);
                    }
                    if (!containsBucket(mainWindow.bucketNameField.getText())) {
                        leftAccountCombo.setSelectedItem("S3BucketList");
                        if (rightAccountCombo.getItemCount() == 1) {
                            rightAccountCombo.setSelectedItem("S3BucketList");
                        }
                    }
                }
                // There are three left states. A pending bucket list reloads the buckets with
                // bucket columns. An open bucket lists its path again in the background. An empty
                // name with nothing pending leaves the table as it is.
                if (this.leftListingPending) {
                    this.leftTransferController.reloadBuckets();
                    leftPrimaryToolBar.setVisible(true);
                    leftSecondaryToolBar.setVisible(false);
                    hideAclColumns(leftTable);
                    hideObjectColumns(leftTable);
                    showBucketColumns(leftTable);

                    leftUpButton.setVisible(true);
                    leftUpButton.setEnabled(false);

                    leftFullPathButton.setEnabled(false);
                } else if (leftBucketName != null && !leftBucketName.equalsIgnoreCase("")) {
                    leftListingHandler.setBucketName(leftBucketName);

                    leftUpButton.setVisible(true);
                    leftUpButton.setEnabled(true);
                    leftFullPathButton.setEnabled(true);

                    leftPrimaryToolBar.setVisible(false);
                    leftSecondaryToolBar.setVisible(true);
                    hideAclColumns(leftTable);
                    hideBucketColumns(leftTable);
                    showObjectColumns(leftTable);

                    String taskType;
                    // Version mode and table mode run under different task names.
                    if (leftListingHandler.queueOnly) {
                        taskType = "VersionListing";
                    } else {
                        taskType = "TableListing";
                        leftListingHandler.hideVersionColumns(leftTable);
                    }

                    // PathUpdateTask runs on leftThreadHandler under the chosen task name, which
                    // handleLeftMouseRelease checks with isTaskRunning("TableListing") before
                    // starting another listing.
                    PathUpdateTask leftUpdateTask = new PathUpdateTask(this, leftThreadHandler, taskType);
                    leftThreadHandler.startTask(leftUpdateTask);
                }

            }
            // The right side is reset to its bucket list only in team edition, or when the right
            // combo holds exactly one item. That is the case when initLeftServices found no saved
            // profile and left just "S3BucketList" or "No saved credential found".
            if (rightService != null && (AppConfig.teamEdition == true || (AppConfig.teamEdition == false && rightAccountCombo.getItemCount() == 1))) {
                // Bucket actions are fetched here with a null bucket name, while the left branch
                // passes leftBucketName.
                ArrayList actionList = mainWindow.getBucketActions(null, mainWindow.userRights);
                mainWindow.applyBucketPermissions(actionList, true);
                if (AppConfig.teamEdition == true) {
                    rightToolBarHandler.updateIconVisibility();
                    setCopyIconVisible(AppConfig.leftStateKey, false);
                    setMoveIconVisible(AppConfig.rightStateKey, false);
                    hideCopyPopupMenus();
                } else {
                    rightToolBarHandler.setAllControlsEnabled(true);
                    if (this.pendingSource != null) {
                        rightAccountCombo.setSelectedItem(this.pendingSource);
                    }
                }
                // The right side goes back to bucket view: Up, Full Path and GO are disabled, the
                // buckets are reloaded, and only the bucket columns are shown.
                rightUpButton.setVisible(true);
                rightUpButton.setEnabled(false);
                rightFullPathButton.setEnabled(false);
                rightGoButton.setVisible(true);
                rightGoButton.setEnabled(false);
                rightTransferController.reloadBuckets();
                hideAclColumns(rightTable);
                hideObjectColumns(rightTable);
                showBucketColumns(rightTable);
            }

            mainWindow.setStatus("End :Initialize copy and move panel");
        } catch (RuntimeException ex) {
            String causeMessage = LogUtil.stackTraceToString(ex);
            mainWindow.removeEntry("exception while initialize panel  :" + ex.getMessage() + " Stacktrace " + causeMessage + " Cause " + ex.getCause());
        }

    }

    /**
     * Set a hash table holding saved states
     */
    public final void setVersionState(Hashtable value) {
        this.savedStates = value;
    }

    /**
     * Initiate toolbar and popup for left side
     */
    private void initLeftPopups() {
        try {
            mainWindow.setStatus("Initialize toolbar and pop up for the left side:start ");
            // The handler builds the bucket context menu, creates both toolbars, fills them, and
            // then builds the object menu. The menus and toolbars are read back from the handler
            // at the end of this method.
            this.leftToolBarHandler = new ToolBarMenuManager();
            this.leftToolBarHandler.setMainFrame(mainWindow);
            this.leftToolBarHandler.buildBucketContextMenu();
            this.leftToolBarHandler.createBucketToolBar();
            this.leftToolBarHandler.createObjectToolBar();
            this.leftToolBarHandler.buildBucketToolBar(true);
            this.leftToolBarHandler.buildObjectContextMenu();
            this.leftToolBarHandler.buildObjectToolBar(true);
            // Outside team edition, all left controls and the copy and move buttons start
            // disabled, and onLeftGoClicked enables them after a login. In team edition, icon
            // visibility follows the user's bucket permissions instead.
            if (AppConfig.teamEdition == false) {
                this.leftToolBarHandler.setAllControlsEnabled(false);
                setCopyMoveIconsEnabled(false);
            } else {
                this.leftToolBarHandler.hideGroupIcons();
                ArrayList actionList = mainWindow.getBucketActions(null, mainWindow.userRights);
                mainWindow.applyBucketPermissions(actionList, true);
                this.leftToolBarHandler.updateIconVisibility();
                // setCopyIconVisible takes the visibility first and the side second. Here the
                // left-state config flag shows or hides the right-pointing copy button, and the
                // right-state flag does the same for the right-pointing move button.
                setCopyIconVisible(AppConfig.leftStateKey, true);
                setMoveIconVisible(AppConfig.rightStateKey, true);
            }
            // Up and Full Path stay disabled while the side shows buckets. handleLeftDoubleClick
            // enables them once a bucket is opened.
            leftUpButton.setEnabled(false);
            leftFullPathButton.setEnabled(false);
            this.leftToolBarHandler.hideCompareItems();
            // The menus and toolbars are read from the handler after they are built, because the
            // handler created them.
            leftBucketPopup = this.leftToolBarHandler.bucketContextMenu;
            leftObjectPopup = this.leftToolBarHandler.objectContextMenu;
            leftPrimaryToolBar = this.leftToolBarHandler.bucketToolBar;
            leftSecondaryToolBar = this.leftToolBarHandler.objectToolBar;
            leftPrimaryToolBar.setMaximumSize(new Dimension(Integer.MAX_VALUE, 50));
            leftPrimaryToolBar.setMinimumSize(new Dimension(20, 50));
            leftSecondaryToolBar.setMaximumSize(new Dimension(Integer.MAX_VALUE, 50));
            leftSecondaryToolBar.setMinimumSize(new Dimension(20, 50));
            mainWindow.setStatus("Initialize toolbar and pop up for the left side:End ");
        } catch (Exception ex) {
            String causeMessage = LogUtil.stackTraceToString(ex);
            mainWindow.removeEntry("exception while initialize tool bar and popup option for left side :" + ex.getMessage() + " Stacktrace " + causeMessage + " Cause " + ex.getCause());
        }
    }

    /**
     * Initiate toolbar and popup for right side
     */
    private void initRightPopups() {
        try {
            mainWindow.setStatus("Initialize toolbar and pop up for the right side:Start ");
            this.rightToolBarHandler = new ToolBarMenuManager();
            this.rightToolBarHandler.setMainFrame(mainWindow);
            this.rightToolBarHandler.buildBucketContextMenu();
            this.rightToolBarHandler.createBucketToolBar();
            this.rightToolBarHandler.createObjectToolBar();
            this.rightToolBarHandler.buildBucketToolBar(true);
            this.rightToolBarHandler.buildObjectContextMenu();
            this.rightToolBarHandler.buildObjectToolBar(true);
            // Unlike the left side, the right Up and Full Path buttons are disabled here only
            // outside team edition.
            if (AppConfig.teamEdition == false) {
                this.rightToolBarHandler.setAllControlsEnabled(false);
                rightUpButton.setEnabled(false);
                rightFullPathButton.setEnabled(false);
                setCopyMoveIconsEnabled(false);
            } else {
                this.rightToolBarHandler.hideGroupIcons();
                ArrayList actionList = mainWindow.getBucketActions(null, mainWindow.userRights);
                mainWindow.applyBucketPermissions(actionList, true);
                this.rightToolBarHandler.updateIconVisibility();
                // In team edition the right side's bucket view hides or shows the left-pointing
                // copy and move buttons from the same config flags.
                setCopyIconVisible(AppConfig.leftStateKey, false);
                setMoveIconVisible(AppConfig.rightStateKey, false);
            }
            this.rightToolBarHandler.hideCompareItems();
            rightBucketPopup = this.rightToolBarHandler.bucketContextMenu;
            rightObjectPopup = this.rightToolBarHandler.objectContextMenu;
            rightPrimaryToolBar = this.rightToolBarHandler.bucketToolBar;
            rightSecondaryToolBar = this.rightToolBarHandler.objectToolBar;
            rightPrimaryToolBar.setMaximumSize(new Dimension(Integer.MAX_VALUE, 50));
            rightPrimaryToolBar.setMinimumSize(new Dimension(20, 50));
            rightSecondaryToolBar.setMaximumSize(new Dimension(Integer.MAX_VALUE, 50));
            rightSecondaryToolBar.setMinimumSize(new Dimension(20, 50));
            mainWindow.setStatus("Initialized toolbar and pop up for the right side:End ");
        } catch (RuntimeException ex) {
            String causeMessage = LogUtil.stackTraceToString(ex);
            mainWindow.removeEntry("exception while initialize tool bar and popup option for right side :" + ex.getMessage() + " Stacktrace " + causeMessage + " Cause " + ex.getCause());
        }
    }

    /**
     * Prepare icons to show for copy and move operations.
     */
    private void initCopyMoveIcons() {
        try {
            mainWindow.setStatus("Start :Initialize copy and move icon for  copy and move panel");

            //copy Left
            URL leftImgUrl = BrowserPanel.class.getResource("/images/copy_to_left_side.png");
            ImageIcon leftImgIcon = new ImageIcon(leftImgUrl);

            //copy Right
            URL rightImgUrl = BrowserPanel.class.getResource("/images/copy_to_right_side.png");
            ImageIcon rightImgIcon = new ImageIcon(rightImgUrl);

            //move Left
            URL leftMoveImgUrl = BrowserPanel.class.getResource("/images/move_to_left_side.png");
            ImageIcon leftMoveImgIcon = new ImageIcon(leftMoveImgUrl);

            //move Right
            URL rightMoveImgUrl = BrowserPanel.class.getResource("/images/move_to_right_side.png");
            ImageIcon rightMoveImgIcon = new ImageIcon(rightMoveImgUrl);

            //Create button for copying to the left side
            copyLeftButton = new JButton(leftImgIcon);
            // Each transfer button has a filled content area and no border. Focus painting stays
            // on.
            copyLeftButton.setContentAreaFilled(true);
            copyLeftButton.setBorderPainted(false);
            copyLeftButton.setFocusPainted(true);
            copyLeftButton.setToolTipText("Copy <-");
            // The preferred size equals the icon's own size, so each button is exactly as large as
            // its image.
            copyLeftButton.setPreferredSize(new Dimension(leftImgIcon.getIconWidth(), leftImgIcon.getIconHeight()));
            //Create button for copying to the right side
            copyRightButton = new JButton(rightImgIcon);
            copyRightButton.setToolTipText("Copy ->");
            copyRightButton.setContentAreaFilled(true);
            copyRightButton.setBorderPainted(false);
            copyRightButton.setFocusPainted(true);
            copyRightButton.setPreferredSize(new Dimension(rightImgIcon.getIconWidth(), rightImgIcon.getIconHeight()));

            //Create button for moving to the left side
            moveLeftButton = new JButton(leftMoveImgIcon);
            moveLeftButton.setToolTipText("Move <-");
            moveLeftButton.setContentAreaFilled(true);
            moveLeftButton.setBorderPainted(false);
            moveLeftButton.setFocusPainted(true);
            moveLeftButton.setPreferredSize(new Dimension(leftMoveImgIcon.getIconWidth(), leftMoveImgIcon.getIconHeight()));

            //Create button for moving to the right side
            moveRightButton = new JButton(rightMoveImgIcon);
            moveRightButton.setToolTipText("Move ->");
            moveRightButton.setContentAreaFilled(true);
            moveRightButton.setBorderPainted(false);
            moveRightButton.setFocusPainted(true);
            moveRightButton.setPreferredSize(new Dimension(rightMoveImgIcon.getIconWidth(), rightMoveImgIcon.getIconHeight()));
            // Non-floating vertical toolbar. Glue at both ends centres the group, while the 150
            // pixel strut above and the 30 pixel strut below offset it. The buttons are copy
            // right, copy left, move right and move left, separated by 5 pixel gaps.
            copyMoveToolBar = new JToolBar();
            copyMoveToolBar.setFloatable(false);
            copyMoveToolBar.setOrientation(javax.swing.JToolBar.VERTICAL);
            copyMoveToolBar.add(Box.createVerticalGlue());
            copyMoveToolBar.add(Box.createVerticalStrut(150));
            copyMoveToolBar.add(copyRightButton);
            copyMoveToolBar.add(Box.createVerticalStrut(5));
            copyMoveToolBar.add(copyLeftButton);
            copyMoveToolBar.add(Box.createVerticalStrut(5));
            copyMoveToolBar.add(moveRightButton);
            copyMoveToolBar.add(Box.createVerticalStrut(5));
            copyMoveToolBar.add(moveLeftButton);
            copyMoveToolBar.add(Box.createVerticalStrut(30));
            copyMoveToolBar.add(Box.createVerticalGlue());

            // The right-pointing buttons (tooltip "->") get the Out listeners and the
            // left-pointing buttons (tooltip "<-") get the In listeners. Each listener receives
            // this panel.
            copyRightButton.addActionListener(new CopyOutListener(this));
            copyLeftButton.addActionListener(new CopyInListener(this));
            moveLeftButton.addActionListener(new MoveInListener(this));
            moveRightButton.addActionListener(new MoveOutListener(this));

            mainWindow.setStatus("End :Initialized copy and move icon for copy and move panel");
        } catch (RuntimeException ex) {
            String causeMessage = LogUtil.stackTraceToString(ex);
            mainWindow.removeEntry("Exception while showing copy and move icon on copy and move panel:" + ex.getMessage() + " Stacktrace " + causeMessage + " Cause " + ex.getCause());
        }
    }

    /**
     * this method is used to get selected objects from table.
     */
    public final Hashtable getSelectedObjects(JXTable table) {
        try {
            // Returns null for an empty selection or for one selected bucket row. It throws when
            // several rows are selected and the first is a bucket. Otherwise it returns a
            // Hashtable keyed by selection position as a string ("0", "1", ...), with one
            // description per object.
            DefaultTableModel tableModel = (DefaultTableModel) table.getModel();
            Hashtable retValue = new Hashtable();
            Hashtable tableEntry = null;
            int selectedRows[] = table.getSelectedRows();
            String selectedBucketName = null;
            // A length of zero means nothing is selected, so there is nothing to return.
            if (selectedRows.length <= 0) {
                return null;
            }
            if (selectedRows.length == 1) {
                // Column 12 is the "objecttype" header. A single selected row of type Bucket holds
                // no object, so null is returned.
                selectedBucketName = table.getValueAt(selectedRows[0], 12).toString();
                if (selectedBucketName.equalsIgnoreCase("Bucket")) {
                    return null;
                }
            }
            if (selectedRows.length > 1) {
                // Only the first selected row's type is checked. sneakyThrow raises a plain
                // checked Exception. It is not a RuntimeException, so it passes the catch below
                // and reaches the caller.
                selectedBucketName = table.getValueAt(selectedRows[0], 12).toString();
                if (selectedBucketName.equalsIgnoreCase("Bucket")) {
                    throw sneakyThrow(new Exception("Select Single bucket only"));
                }
            }
            if (selectedRows.length > 0) {
                String type = null;
                String versionId = "";
                int i = 0;
                // Selected rows are view indices. The same numbers are used for model reads of
                // Version Type and Storage-Class further down.
                for (i = 0; i < selectedRows.length; i++) {
                    String storageClass = "";
                    String fileName = table.getValueAt(selectedRows[i], 8).toString();
                    String BucketName = table.getValueAt(selectedRows[i], 12).toString();
                    // Rows with an empty name, the "..." up row and rows whose type is "Unknown"
                    // are skipped, and skipped positions leave gaps. For example, selecting rows 0
                    // to 2 where row 0 is "..." gives the keys "1" and "2".
                    if (fileName.equalsIgnoreCase("")
                            || BucketName.equalsIgnoreCase("Unknown") || fileName.equalsIgnoreCase("...")) {
                        continue;
                    }
                    type = table.getValueAt(selectedRows[i], 12).toString();

                    // findColumn returns -1 when a header is missing, and the matching value is
                    // then not read from this row.
                    int index = tableModel.findColumn("Version Id");
                    if (index >= 0) {
                        versionId = (String) table.getValueAt(selectedRows[i], index);
                        if (versionId == null) {
                            versionId = "";
                        }
                    }
                    index = tableModel.findColumn("Version Type");
                    tableEntry = new Hashtable();

                    // Each entry carries the keys "objectname", "Type", "VersionId",
                    // "Delete-Marker" and "Storage-Class". selectObjectsInLeftTable later reads
                    // "objectname".
                    tableEntry.put("objectname", fileName);
                    tableEntry.put("Type", type);
                    if (versionId != null) {
                        tableEntry.put("VersionId", versionId);
                    }
                    index = tableModel.findColumn("Version Type");
                    String deleteType = null;

                    if (index >= 0) {
                        deleteType = String.valueOf(tableModel.getValueAt(selectedRows[i], index));
                    }
                    boolean deleteFlag;
                    // A Version Type of "LatestDelete" or "Delete", compared without case, marks
                    // the entry as a delete marker. Any other text, including "null" from
                    // String.valueOf, gives false.
                    if ((deleteType != null && deleteType.equalsIgnoreCase("LatestDelete")) || deleteType.equalsIgnoreCase("Delete")) {
                        deleteFlag = true;
                    } else {
                        deleteFlag = false;
                    }
                    tableEntry.put("Delete-Marker", deleteFlag);
                    index = tableModel.findColumn("Storage-Class");
                    if (index >= 0) {
                        // String.valueOf turns a null cell into the text "null", so the stored
                        // class is never a null reference.
                        storageClass = String.valueOf(tableModel.getValueAt(selectedRows[i], index));
                        if (storageClass == null) {
                            storageClass = "";
                        }
                    }
                    tableEntry.put("Storage-Class", storageClass);
                    // The key is the loop position, not a running count, which keeps each entry
                    // tied to its place in the selection.
                    retValue.put(i + "", tableEntry);
                }
            }
            return retValue;
        } catch (RuntimeException ex) {
            String causeMessage = LogUtil.stackTraceToString(ex);
            mainWindow.removeEntry("Exception while getting selected objects from table:" + ex.getMessage() + " Stacktrace " + causeMessage + " Cause " + ex.getCause());
            return null;
        }
    }

    /**
     * this method is used to hide the acl columns of a table.
     */
    private void hideAclColumns(JXTable table) {
        int index;
        try {
            // Columns 2 to 4 are Owner, All Users and Authenticated Users in the header list used
            // by both tables. The running index only names each call's argument.
            index = 2;
            mainWindow.hideColumn(table, index);
            index = 3;
            mainWindow.hideColumn(table, index);
            index = 4;
            mainWindow.hideColumn(table, index);
        } catch (RuntimeException ex) {
            String causeMessage = LogUtil.stackTraceToString(ex);
            mainWindow.removeEntry("Exception while Hide acl column on  copy and move panel:" + ex.getMessage() + " Stacktrace " + causeMessage + " Cause " + ex.getCause());
        }
    }

    /**
     * this method is used to show the bucket columns of a table.
     */
    private void showBucketColumns(JXTable table) {
        int index;
        try {
            // Bucket view widens Bucket, Creation Date and the two unnamed columns 5 and 7. Column
            // 6, Shared, is not shown again here.
            index = 0;
            mainWindow.setColumnWidth(table, index);
            index = 1;
            mainWindow.setColumnWidth(table, index);
            index = 5;
            mainWindow.setColumnWidth(table, index);
            index = 7;
            mainWindow.setColumnWidth(table, index);
            //fix the width of the image columns
            table.getColumn(5).setWidth(16);
            // Setting the minimum and maximum width to 16 fixes the column's width. sizeWidthToFit
            // then fits the header within that 16 pixel range.
            table.getColumn(5).setMinWidth(16);
            table.getColumn(5).setMaxWidth(16);
            table.getColumn(5).setPreferredWidth(16);
            table.getColumn(5).sizeWidthToFit();

            table.getColumn(7).setWidth(16);
            table.getColumn(7).setMinWidth(16);
            table.getColumn(7).setMaxWidth(16);
            table.getColumn(7).setPreferredWidth(16);
            table.getColumn(7).sizeWidthToFit();
        } catch (RuntimeException ex) {
            String causeMessage = LogUtil.stackTraceToString(ex);
            mainWindow.removeEntry("Exception while show bucket column on  copy and move panel:" + ex.getMessage() + " Stacktrace " + causeMessage + " Cause " + ex.getCause());
        }
    }

    /**
     * Hides the bucket-view columns 0, 1 and 5 to 7. initLeftTable and initRightTable call it just
     * before showBucketColumns, and the double-click handlers call it before showing object
     * columns.
     */
    public final void hideBucketColumns(JXTable table) {
        int index;
        try {
            index = 0;
            mainWindow.hideColumn(table, index);
            index = 1;
            mainWindow.hideColumn(table, index);
            index = 5;
            mainWindow.hideColumn(table, index);
            index = 6;
            mainWindow.hideColumn(table, index);
            index = 7;
            mainWindow.hideColumn(table, index);
        } catch (RuntimeException ex) {
            String causeMessage = LogUtil.stackTraceToString(ex);
            mainWindow.removeEntry("Exception while hide bucket column on  copy and move panel:" + ex.getMessage() + " Stacktrace " + causeMessage + " Cause " + ex.getCause());
        }
    }

    /**
     * this method is used to show the object columns of a table.
     */
    public final void showObjectColumns(JXTable table) {
        int index;
        try {
            // Object view widens File, Size and Last Modified (8, 10, 11), Version Type and
            // Version Id (16, 17), and the unnamed column 18. Columns 9, 12 to 15 and 19 are left
            // as they were.
            index = 8;
            mainWindow.setColumnWidth(table, index);
            index = 10;
            mainWindow.setColumnWidth(table, index);
            index = 11;
            mainWindow.setColumnWidth(table, index);
            index = 16;
            mainWindow.setColumnWidth(table, index);
            index = 17;
            mainWindow.setColumnWidth(table, index);
            index = 18;
            mainWindow.setColumnWidth(table, index);
        } catch (RuntimeException ex) {
            String causeMessage = LogUtil.stackTraceToString(ex);
            mainWindow.removeEntry("Exception while show object column on  copy and move panel:" + ex.getMessage() + " Stacktrace " + causeMessage + " Cause " + ex.getCause());
        }
    }

    /**
     * To hide object related columns
     */
    private void hideObjectColumns(JXTable table) {
        int index;
        try {
            // Hides every object column from 8 to 19, including the objecttype column 12 that the
            // mouse handlers read values from.
            index = 8;
            mainWindow.hideColumn(table, index);
            index = 9;
            mainWindow.hideColumn(table, index);
            index = 10;
            mainWindow.hideColumn(table, index);
            index = 11;
            mainWindow.hideColumn(table, index);
            index = 12;
            mainWindow.hideColumn(table, index);
            index = 13;
            mainWindow.hideColumn(table, index);
            index = 14;
            mainWindow.hideColumn(table, index);
            index = 15;
            mainWindow.hideColumn(table, index);
            index = 16;
            mainWindow.hideColumn(table, index);
            index = 17;
            mainWindow.hideColumn(table, index);
            index = 18;
            mainWindow.hideColumn(table, index);
            index = 19;
            mainWindow.hideColumn(table, index);
        } catch (RuntimeException ex) {
            String causeMessage = LogUtil.stackTraceToString(ex);
            mainWindow.removeEntry("Exception while hide object column on  copy and move panel:" + ex.getMessage() + " Stacktrace " + causeMessage + " Cause " + ex.getCause());
        }
    }

    /**
     * Fixes the width of column 18 of a table.
     */
    private static void hideStorageColumn(JXTable table, int i) {

        // Works through the table's column model, so 18 is a view column index. In the header
        // list, 18 is the unnamed column right before Storage-Class, and it is pinned to 16
        // pixels.
        TableColumnModel tcm = table.getColumnModel();
        tcm.getColumn(18).setWidth(16);
        tcm.getColumn(18).setMinWidth(16);
        tcm.getColumn(18).setMaxWidth(16);
        tcm.getColumn(18).setPreferredWidth(16);
        tcm.getColumn(18).sizeWidthToFit();
    }

    /**
     * This method initializes the left side table.
     */
    private void initLeftTable() {
        try {
            mainWindow.setStatus("Start: Initialize left side Table on Copy and Move panel");

            // Twenty headers, indices 0 to 19. All index-based code in this class depends on this
            // order (0 Bucket, 8 File, 12 objecttype, 16 to 19 version and storage), and the right
            // table uses the same list.
            String column[] = {"Bucket", "Creation Date", "Owner", "All Users",
                "Authenticated Users", "", "Shared", "", "File",
                "", "Size", "Last Modified", "objecttype", "longsize", "FullPath",
                "EndWith", "Version Type", "Version Id", "", "Storage-Class"};
            // The model starts with null data and these column names, so the table begins empty.
            leftTableModel = new BrowserLeftTableModel(this, null, column);
            leftTable = new BrowserLeftStorageClassTable(this, leftTableModel);
            leftTable.setModel(leftTableModel);
            leftTable.setRowSelectionAllowed(true);
            // With automatic column creation off, a later setDataVector in restoreListingState
            // keeps the existing columns with their hidden or sized state instead of rebuilding
            // them.
            leftTable.setAutoCreateColumnsFromModel(false);
            leftTable.getTableHeader().setReorderingAllowed(false);
            leftTable.setBackground(Color.WHITE);
            // JXTable's built-in sorting is off. sortAllRowsBy sorts the model's data vector
            // directly.
            leftTable.setSortable(false);
            mainWindow.setBucketColumnRenderer(leftTable, leftAuthentication);
            MainController.setFileColumnRenderers(leftTable);
            MainController.setOwnerColumnRenderers(leftTable);

            MainController.setColumnRendererWithRange(
                    leftTable,
                    16, 18, 18);

            // The three hide calls followed by showBucketColumns leave the table in bucket view at
            // startup.
            hideStorageColumn(leftTable, 18);
            hideAclColumns(leftTable);
            hideObjectColumns(leftTable);
            hideBucketColumns(leftTable);
            showBucketColumns(leftTable);
            leftScrollPane = new JScrollPane(leftTable);
            leftScrollPane.setMinimumSize(new Dimension(30, 30));
            leftScrollPane.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
            // RowNumberTable is set as the scroll pane's row header, so a row-number column sits
            // beside the listing.
            RowNumberTable rowHeader = new RowNumberTable(leftTable);
            leftScrollPane.setRowHeaderView(rowHeader);

            leftTable.getTableHeader().setReorderingAllowed(false);
            try {
                mainWindow.setStatus("Enter in adding TableMouseListener for left table ");

                // Key and mouse listeners receive this panel. The mouse listener is what routes
                // releases and double clicks to the handlers further down in this class.
                leftTable.addKeyListener(new LeftKeyListener(this));
                leftTable.addMouseListener(
                        new LeftTableMouseListener(this));
                mainWindow.setStatus("mouse listeners have been added in leftTable popup menu");

            } catch (RuntimeException ex) {
                String causeMessage = LogUtil.stackTraceToString(ex);
                mainWindow.removeEntry(" Exception in adding RightTableMouseListener for Bucket Error- " + ex.getMessage() + "Stacktrace " + causeMessage + " Cause " + ex.getCause());
            }
            frame.validate();
            // tableHeader is replaced later by initRightTable. The header listener attached here
            // stays on the left header.
            tableHeader = leftTable.getTableHeader();
            tableHeader.addMouseListener(new BrowserLeftTableHeaderMouseListener(this));
            mainWindow.setStatus("End: Initialized left side Table on Copy and Move panel");

        } catch (RuntimeException ex) {
            String causeMessage = LogUtil.stackTraceToString(ex);
            mainWindow.removeEntry("exception while initialize left table  :" + ex.getMessage() + " Stacktrace " + causeMessage + " Cause " + ex.getCause());
        }
    }

    /**
     * This method sorts the table on the basis of selected column and order type.
     */
    public final void sortAllRowsBy(DefaultTableModel model, int columnIndex, boolean ascending) {
        Vector data;
        try {
            if (model == null) {
                mainWindow.setStatus("model gets null in sortAllRowsBy");
                return;
            }
            if (columnIndex < 0) {
                mainWindow.setStatus("column index is -1");
                return;
            }
            data = model.getDataVector();
            if (data == null) {
                return;
            }
            // Collections.sort is stable. Sorting by the chosen column and then by column 12
            // groups rows by type while keeping the first order inside each group. The data vector
            // is sorted in place and no table event is fired here.
            Collections.sort(data, new ColumnComparator(columnIndex, ascending));
            Collections.sort(data, new ColumnComparator(12, ascending));
            mainWindow.setStatus(" Exit from sortAllRowsBy");
        } catch (RuntimeException ex) {
            String causeMessage = LogUtil.stackTraceToString(ex);
            mainWindow.removeEntry("Exception in sortAllRows in copy and move panel Error- " + ex.getMessage() + " Stacktrace " + causeMessage + " Cause " + ex.getCause());
        }
    }

    /**
     * this method adds the "..." folder row at the first position of the table.
     */
    public final void addFolderRow(JXTable table) {
        try {
            Vector folderRow = new Vector();
            // Sixteen cells, with "..." in column 8 (File). The model has twenty columns, so
            // DefaultTableModel pads the short row. The "Folder" type is written to column 12
            // after insertion, because the row's own column 12 is empty.
            String[] row = {"", "", "", "", "", "", "", "", "...", "", "", "", "", "", "", ""};
            folderRow.addAll(Arrays.asList(row));
            DefaultTableModel tableModel = (DefaultTableModel) table.getModel();
            tableModel.insertRow(0, folderRow);
            // getSelectedObjects skips this "..." row, and a double click on it moves the side one
            // level up.
            tableModel.setValueAt("Folder", 0, 12);
        } catch (RuntimeException ex) {
            String causeMessage = LogUtil.stackTraceToString(ex);
            mainWindow.removeEntry("Exception in addupRow in copy and move panel Error- " + ex.getMessage() + " Stacktrace " + causeMessage + " Cause " + ex.getCause());
        }
    }

    /**
     * Asks the user for the password that decrypts the saved credentials.
     */
    private String promptPassword() {
        String retValue = null;
        try {
            JLabel label = new JLabel("Enter the password to Decrypt your Credentials");
            JPasswordField passwordField1 = new JPasswordField();
            Object[] ob = {label, passwordField1};
            int value = -1;
            // A JOptionPane with a label and a password field is shown in a modal dialog over
            // frame. setVisible blocks until the dialog closes.
            final JOptionPane op = new JOptionPane(ob, JOptionPane.QUESTION_MESSAGE, JOptionPane.OK_CANCEL_OPTION);
            String title = "Decrypt Credentials:";
            final JDialog dialog = op.createDialog(frame, title);
            dialog.addComponentListener(new PasswordFieldShowListener(this, passwordField1));
            dialog.pack();
            dialog.setVisible(true);
            // A null value means the dialog closed without a button choice. Null and Cancel both
            // return null, which getService treats as cancelled.
            if (op.getValue() == null) {
                dialog.dispose();
                return null;
            }
            value = ((Integer) op.getValue()).intValue();
            dialog.dispose();
            if (value == JOptionPane.CANCEL_OPTION || value == JOptionPane.CLOSED_OPTION) {
                return null;
            }
            // The text is trimmed, so a password made only of spaces becomes "". getService
            // rejects that and asks for a password.
            retValue = passwordField1.getText().trim();

        } catch (RuntimeException ex) {
            String causeMessage = LogUtil.stackTraceToString(ex);
            mainWindow.removeEntry("Exception in initDecryptPanel Transferpanel Error- " + ex.getMessage() + "Stacktrace " + causeMessage + " Cause " + ex.getCause());
        }
        return retValue;
    }

    /**
     * This method initializes the right side table.
     */
    private void initRightTable() {
        try {
            mainWindow.setStatus("Start: Iniltlize the right side Table on Copy and Move panel");
            // Same twenty headers as the left table, so every column index means the same thing on
            // both sides.
            String column[] = {"Bucket", "Creation Date", "Owner", "All Users",
                "Authenticated Users", "", "Shared", "", "File",
                "", "Size", "Last Modified", "objecttype", "longsize", "FullPath",
                "EndWith", "Version Type", "Version Id", "", "Storage-Class"};
            // The right model starts empty, like the left one. Column setup, hiding and listeners
            // below mirror initLeftTable.
            rightTableModel = new BrowserRightTableModel(this, null, column);

            rightTable = new BrowserRightStorageClassTable(this, rightTableModel);
            rightTable.setModel(rightTableModel);
            rightTable.setRowSelectionAllowed(true);
            rightTable.setAutoCreateColumnsFromModel(false);
            rightTable.getTableHeader().setReorderingAllowed(false); //disallow column drag and drop movement

            rightTable.setBackground(Color.WHITE);
            rightTable.setSortable(false);
            mainWindow.setBucketColumnRenderer(rightTable, rightAuthentication);
            MainController.setFileColumnRenderers(rightTable);
            MainController.setOwnerColumnRenderers(rightTable);

            MainController.setColumnRendererWithRange(
                    rightTable,
                    16, 18, 18);
            hideStorageColumn(rightTable, 18);

            hideAclColumns(rightTable);
            hideObjectColumns(rightTable);
            hideBucketColumns(rightTable);
            showBucketColumns(rightTable);
            rightScrollPane = new JScrollPane(rightTable);
            rightScrollPane.setMinimumSize(new Dimension(30, 30));
            rightScrollPane.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));

            RowNumberTable rowHeader = new RowNumberTable(rightTable);
            rightScrollPane.setRowHeaderView(rowHeader);
            rightTable.getTableHeader().setReorderingAllowed(false);
            try {
                mainWindow.setStatus("Enter in adding TableMouseListener for Bucket");

                rightTable.addKeyListener(new RightKeyListener(this));
                rightTable.addMouseListener(new RightTableMouseListener(this));

                mainWindow.setStatus("mouse listener are added in right table popup menu");

            } catch (RuntimeException ex) {
                String causeMessage = LogUtil.stackTraceToString(ex);
                mainWindow.removeEntry(" Exception in adding RightTableMouseListener for Bucket Error- " + ex.getMessage() + "Stacktrace " + causeMessage + " Cause " + ex.getCause());
            }

            frame.validate();
            tableHeader = rightTable.getTableHeader();
            tableHeader.addMouseListener(new BrowserRightTableHeaderMouseListener(this));
            mainWindow.setStatus("End: Initialize right side Table on Copy and Move panel");
        } catch (RuntimeException ex) {
            String causeMessage = LogUtil.stackTraceToString(ex);
            mainWindow.removeEntry("exception while initialize right table  :" + ex.getMessage() + " Stacktrace " + causeMessage + " Cause " + ex.getCause());
        }
    }

    /**
     * Authenticates with the credentials of the selected account and returns the service.
     */
    private g_2 getService(String Bucket, S3Authenticator au) {
        mainWindow.setStatus("Start: get the service method invoked");
        Hashtable holder = null;
        String key = null;
        String secretKey = null;

        try {
            String passPhrase = null;
            // Credentials come from three sources. The main window's key fields are used when the
            // name matches its current account. Saved profile credentials are used for any other
            // name. The main window's service credentials are used for "S3BucketList".
            String currentAccount = mainWindow.bucketNameField.getText().trim();
            if (currentAccount != null && currentAccount.equalsIgnoreCase(Bucket)) {
                key = mainWindow.accessKeyField.getText().trim();
                secretKey = mainWindow.secretKeyField.getText().trim();
            } else if (Bucket == null || !Bucket.equalsIgnoreCase("S3BucketList")) {
                // The placeholder combo item ends here with a status line and a null result.
                if (Bucket != null && Bucket.equalsIgnoreCase("No saved credential found")) {
                    leftTransferController.setStatus("No saved credential found.", false);
                    return null;
                }
                AwsCredentials profile = new AwsCredentials(mainWindow);
                try {
                    // The profile is read by nick name. A failure is logged and execution
                    // continues to the key lookups.
                    holder = profile.readRawCredential(Bucket);
                } catch (Exception ex) {
                    String causeMessage = LogUtil.stackTraceToString(ex);
                    mainWindow.removeEntry("Exception in getkey details Transfer Panel  Error:" + ex.getMessage() + " Stacktrace" + causeMessage + " Cause " + ex.getCause());
                }
                // The keys "Akey" and "Skey" hold the encrypted access key and secret key.
                String encryptedKey = (String) holder.get("Akey");
                String encryptedSecretKey = (String) holder.get("Skey");
                // A "Password" entry of "true" prompts the user for the passphrase. "false" takes
                // it from the bemachinename system property. With no entry, passPhrase stays null.
                if (holder.containsKey("Password")) {
                    String requirePassword = (String) holder.get("Password");
                    if (requirePassword.equalsIgnoreCase("true")) {
                        passPhrase = promptPassword();
                        if (passPhrase == null) {
                            mainWindow.setStatus("Decrypt credential operation have been cancelled.");
                            leftTransferController.setStatus("Decrypt credential operation have been cancelled.", false);
                            return null;
                        }
                        if (passPhrase.equalsIgnoreCase("")) {
                            leftTransferController.setStatus("Enter password to decrypt the credentials.", true);
                            return null;
                        }
                    } else if (requirePassword.equalsIgnoreCase("false")) {
                        passPhrase = System.getProperty("bemachinename");
                    }
                }

                try {
                    // One StringCipher built from the passphrase decrypts both keys. Any failure
                    // returns null.
                    StringCipher cipherKey = new StringCipher(passPhrase);

                    key = cipherKey.decrypt(encryptedKey);
                    secretKey = cipherKey.decrypt(encryptedSecretKey);
                } catch (Exception ex) {
                    String causeMessage = LogUtil.stackTraceToString(ex);
                    String errorMsg = LogUtil.getUserFriendlyMessage(ex);
                    // When LogUtil names the error BadPaddingException, the user is told the
                    // password was wrong. Other errors are logged through removeEntry.
                    if (errorMsg != null && errorMsg.equalsIgnoreCase("BadPaddingException")) {
                        mainWindow.setStatus("Exception occurred while decrypting the password to get Service at the Transfer Panel:" + ex.getMessage() + " Stacktrace" + causeMessage + " Cause " + ex.getCause());
                        leftTransferController.setStatus("You have entered wrong password to decrypt your credentials.", true);
                    } else {
                        mainWindow.removeEntry("Exception occurred while decrypting the password to get Service at the Transfer Panel:" + ex.getMessage() + " Stacktrace" + causeMessage + " Cause " + ex.getCause());
                    }
                    return null;
                }
            } else {
                key = mainWindow.bucketManager.service.getCredentials().getAccessKey();
                secretKey = mainWindow.bucketManager.service.getCredentials().getSecretKey();
            }

            // The side's own authenticator is reused for the login. Status messages go through
            // leftTransferController.
            if ((key != null) && (secretKey != null)) {
                leftTransferController.setStatus("Attempting to authenticate using Access Key: " + key + ".", false);
                au.setMainFrame(mainWindow);
                au.setCredentials(key, secretKey);
                boolean authenticated = au.authenticate();
                if (authenticated == false) {
                    leftTransferController.setStatus("Authentication failed for Access Key: " + key + ".", false);
                    return null;
                }
                leftTransferController.setStatus("Authentication Completed for Access Key: " + key + ".", false);
                // On success the authenticator's service field is returned, and callers store it
                // as that side's service.
                g_2 retValue = au.service;
                mainWindow.setStatus("End: get service method ");
                return retValue;
            }
            return null;
        } catch (RuntimeException ex) {
            // Errors are logged only when getExceptionMessage returns a non-null name. The method
            // returns null either way.
            String nameOfError = LogUtil.getExceptionMessage(ex);
            if (nameOfError != null) {
                String causeMessage = LogUtil.stackTraceToString(ex);
                mainWindow.removeEntry("Exception in Get Service Transfer Panel  Error:" + ex.getMessage() + " Stacktrace" + causeMessage + " Cause " + ex.getCause());
            }
        }
        return null;
    }

    /**
     * Creates the top controls of the left listing side
     */
    private void initLeftControls() {
        try {
            mainWindow.setStatus("Start:Initialize the left side tool bar");
            // The navigator is given a width of 80, the main window as logger and a 500 by 25
            // size.
            leftNavigator = new SearchInfoLabel();
            leftNavigator.setWidth(80);
            leftNavigator.setLogger(mainWindow);
            leftNavigator.setSize(500, 25);
            // Titled-border box with two rows. The first holds the Nick Name label, the account
            // combo and GO. The second holds the Remote Path label, the path field and a small
            // toolbar with Up and Full Path.
            JPanel leftCombo = new JPanel(new GridBagLayout());
            leftCombo.setBorder(BorderFactory.createTitledBorder(""));
            leftCombo.setMaximumSize(new Dimension(500, 100));
            leftCombo.setMinimumSize(new Dimension(100, 100));
            GridBagConstraints rc = new GridBagConstraints();
            Dimension d = new Dimension(80, 23);
            JLabel leftLabel = new JLabel();
            leftLabel.setText("Nick Name ");
            leftLabel.setMaximumSize(d);
            leftLabel.setMinimumSize(d);
            leftLabel.setPreferredSize(d);
            leftAccountCombo = new JComboBox();
            leftAccountCombo.setMinimumSize(new Dimension(50, 23));
            leftAccountCombo.setPreferredSize(new Dimension(200, 23));
            URL leftImgUrl = MainController.class.getResource("/images/go.png");
            ImageIcon leftImgIcon = new ImageIcon(leftImgUrl);
            leftGoButton = new JButton("GO", leftImgIcon);
            leftGoButton.setToolTipText("Log In");
            leftGoButton.setContentAreaFilled(true);
            leftGoButton.setBorderPainted(false);
            leftGoButton.setFocusPainted(true);
            leftGoButton.setPreferredSize(new Dimension(70, 23));
            rc.fill = GridBagConstraints.HORIZONTAL;
            rc.weightx = 0;
            rc.weighty = 0;
            rc.gridwidth = 1;
            rc.anchor = GridBagConstraints.WEST;
            // The label gets 10 pixel side insets. The combo and GO that follow use smaller insets
            // and weightx 1.0.
            rc.insets = new Insets(0, 10, 5, 10);
            leftCombo.add(leftLabel, rc);
            rc.fill = GridBagConstraints.HORIZONTAL;
            rc.weightx = 1.0;
            rc.weighty = 0;
            rc.anchor = GridBagConstraints.WEST;
            rc.insets = new Insets(0, 0, 5, 0);
            leftCombo.add(leftAccountCombo, rc);
            rc.fill = GridBagConstraints.NONE;
            rc.weightx = 1.0;
            rc.weighty = 0;
            rc.anchor = GridBagConstraints.WEST;
            rc.gridwidth = GridBagConstraints.REMAINDER;
            rc.insets = new Insets(0, 5, 5, 0);
            leftCombo.add(leftGoButton, rc);

            leftRemotePathLabel = new JLabel();
            leftRemotePathLabel.setText("Remote Path");
            leftRemotePathLabel.setMaximumSize(d);
            leftRemotePathLabel.setMinimumSize(d);
            leftPathField = new JTextField();
            leftPathField.setMinimumSize(new Dimension(50, 23));
            leftPathField.setPreferredSize(new Dimension(200, 23));
            URL imgUrl = BrowserPanel.class.getResource("/images/up.png");
            ImageIcon imgIcon = new ImageIcon(imgUrl);
            leftUpButton = new JButton(imgIcon);
            leftUpButton.setContentAreaFilled(true);
            leftUpButton.setBorderPainted(false);
            leftUpButton.setFocusPainted(true);
            leftUpButton.setPreferredSize(new Dimension(20, 23));
            URL sImgUrl = MainController.class.getResource("/images/showfullpath.png");
            ImageIcon sImgIcon = new ImageIcon(sImgUrl);
            leftFullPathButton = new JButton("Full Path", sImgIcon);
            leftFullPathButton.setToolTipText("Show Full Path");
            leftFullPathButton.setText("Full Path");
            leftFullPathButton.setContentAreaFilled(true);
            leftFullPathButton.setBorderPainted(false);
            leftFullPathButton.setFocusPainted(true);
            leftFullPathButton.setPreferredSize(new Dimension(130, 23));
            URL nextImgUrl = BrowserPanel.class.getResource("/images/next.png");
            ImageIcon nextImgIcon = new ImageIcon(nextImgUrl);
            // Next starts disabled. It is enabled only when a listing leaves a continuation token.
            leftNextButton = new JButton("Next", nextImgIcon);
            leftNextButton.setEnabled(false);
            leftNextButton.setContentAreaFilled(true);
            leftNextButton.setBorderPainted(false);
            leftNextButton.setFocusPainted(true);

            leftNextButton.setPreferredSize(new Dimension(80, 23));
            leftNextButton.setMaximumSize(new Dimension(80, 23));
            leftNextButton.setMinimumSize(new Dimension(80, 23));
            rc.fill = GridBagConstraints.HORIZONTAL;
            rc.weightx = 0;
            rc.weighty = 0;
            rc.gridwidth = 1;
            rc.anchor = GridBagConstraints.WEST;
            rc.insets = new Insets(0, 10, 5, 10);
            leftCombo.add(leftRemotePathLabel, rc);
            rc.fill = GridBagConstraints.HORIZONTAL;
            rc.weightx = 1.0;
            rc.weighty = 0;
            rc.anchor = GridBagConstraints.WEST;
            rc.insets = new Insets(0, 0, 5, 0);
            leftCombo.add(leftPathField, rc);
            JToolBar toolBar = new JToolBar();
            toolBar.setFloatable(false);
            rc.fill = GridBagConstraints.NONE;
            rc.weightx = 0;
            rc.weighty = 0;
            rc.gridwidth = 1;
            rc.anchor = GridBagConstraints.WEST;
            rc.insets = new Insets(0, 10, 5, 10);
            toolBar.add(leftUpButton, rc);
            rc.fill = GridBagConstraints.NONE;
            rc.weightx = 0;
            rc.weighty = 0;
            rc.anchor = GridBagConstraints.WEST;
            rc.insets = new Insets(0, 0, 5, 0);
            toolBar.add(leftFullPathButton, rc);
            rc.fill = GridBagConstraints.HORIZONTAL;
            rc.weightx = 0;
            rc.weighty = 0;
            rc.gridwidth = GridBagConstraints.REMAINDER;
            rc.anchor = GridBagConstraints.WEST;
            rc.insets = new Insets(0, 0, 0, 0);
            leftCombo.add(toolBar, rc);
            rc.fill = GridBagConstraints.HORIZONTAL;
            rc.weightx = 1.0;
            rc.weighty = 0;
            rc.gridwidth = GridBagConstraints.REMAINDER;
            rc.anchor = GridBagConstraints.WEST;
            rc.insets = new Insets(0, 0, 0, 0);
            // leftCombo, then leftContentPanel (filled later in the constructor), then the bucket
            // label row are stacked in leftPanel. Only the content panel has weighty 1.0.
            leftPanel.add(leftCombo, rc);
            rc.fill = GridBagConstraints.BOTH;
            rc.weightx = 1.0;
            rc.weighty = 1.0;
            rc.gridwidth = GridBagConstraints.REMAINDER;
            rc.anchor = GridBagConstraints.WEST;
            leftPanel.add(leftContentPanel, rc);
            leftBucketLabel = new JLabel();
            leftBucketLabel.setText("");
            // Plain 13 point Arial in blue for the open bucket name.
            Font labelFont = new Font("Arial", java.awt.Font.PLAIN, 13);
            leftBucketLabel.setFont(labelFont);
            leftBucketLabel.setForeground(Color.BLUE);
            JPanel leftBucketPanel = new JPanel(new GridBagLayout());
            rc.fill = GridBagConstraints.HORIZONTAL;
            rc.weightx = 1.0;
            rc.weighty = 0;
            rc.gridwidth = 1;
            rc.anchor = GridBagConstraints.WEST;
            leftBucketPanel.add(leftBucketLabel, rc);

            rc.fill = GridBagConstraints.HORIZONTAL;
            rc.weightx = 0;
            rc.weighty = 0;
            rc.gridwidth = 1;
            rc.anchor = GridBagConstraints.EAST;
            leftBucketPanel.add(leftNextButton, rc);

            rc.fill = GridBagConstraints.HORIZONTAL;
            rc.weightx = 1.0;
            rc.weighty = 0;
            rc.gridwidth = GridBagConstraints.REMAINDER;
            rc.anchor = GridBagConstraints.WEST;
            leftPanel.add(leftBucketPanel, rc);
            mainWindow.setStatus("End:Initialize the left side tool bar");
        } catch (RuntimeException ex) {
            String causeMessage = LogUtil.stackTraceToString(ex);
            mainWindow.removeEntry("exception while setting tool bar for leftside :" + ex.getMessage() + " Stacktrace " + causeMessage + " Cause " + ex.getCause());
        }
    }

    /*
     * Wire up the listeners of the left side buttons
     */
    private void addLeftButtonListeners() {
        try {
            mainWindow.setStatus("Initialize action listener for left side button ");
            // Each listener receives this panel and calls back into it.
            leftGoButton.addActionListener(new GoButtonListener(this));
            leftSwitchButton.addActionListener(new BrowserLeftSwitchButtonListener(this));
            leftNextButton.addActionListener(new LeftNextButtonListener(this));
            leftUpButton.addActionListener(new LeftUpButtonListener(this));
            mainWindow.setStatus("Initialized action listener for left side button ");
        } catch (RuntimeException ex) {
            String causeMessage = LogUtil.stackTraceToString(ex);
            mainWindow.removeEntry("exception while adding leftSide panel button listner :" + ex.getMessage() + " Stacktrace " + causeMessage + " Cause " + ex.getCause());
        }
        // leftFullPathButton's listener is added outside the try, so it is still added when an
        // earlier add throws.
        leftFullPathButton.addActionListener(new LeftDownButtonListener(this));

    }

    /**
     * Goes one folder up on the left side, or back to the bucket listing
     */
    final void onLeftUpClicked() {
        try {
            // The bar is cleared before and after, so no earlier indeterminate state survives this
            // move.
            progressBar.setIndeterminate(false);
            String path = leftPathField.getText().trim();
            // Paging state and the last error are cleared first, so the listing below starts from
            // the first page.
            leftListingHandler.continuationToken = null;
            leftListingHandler.busy2 = false;
            leftListingHandler.lastError = null;
            // A non-empty path moves up one level. For "photos/2020" the field becomes "photos"
            // and the prefix "photos/". For "photos" the field and prefix become empty and
            // hasFolderPrefix becomes false.
            if ((path != null) && (!path.equalsIgnoreCase(""))) {
                leftListingPending = false;
                String prefix = "";
                if (path.contains("/")) {
                    int index = path.lastIndexOf("/");
                    String newPath = path.substring(0, index);
                    String obName = path.substring(index + 1, path.length());
                    leftPathField.setText(newPath);
                    prefix = path.substring(0, index + 1);
                    hasFolderPrefix = true;
                } else {
                    prefix = "";
                    leftPathField.setText(prefix);
                    hasFolderPrefix = false;
                }
                // listLeftFolder lists the parent prefix. updateUI then redraws the table with its
                // new rows.
                listLeftFolder(prefix);
                leftTable.updateUI();
                if (AppConfig.teamEdition == true) {
                    setCopyIconVisible(AppConfig.leftVersionKey, true);
                    setMoveIconVisible(AppConfig.rightVersionKey, true);
                }
            } else {
                // An empty path means the bucket root is shown, so Up goes back to the bucket
                // list. The table is emptied, version mode and Next are cleared, and
                // resetLeftListing reloads the buckets.
                try {
                    //Remove all previous contents from table
                    LogUtil.clearJXTable(leftTable);
                } catch (Exception eee) {
                    String fix = eee.getMessage();
                    mainWindow.setStatus("Exception caught while trying to empty the left table " + fix);
                }
                // Both Next buttons are turned off, because a bucket list has no continuation
                // token.
                leftNextButton.setEnabled(false);
                leftListingHandler.queueOnly = false;
                leftToolBarHandler.setNextButtonEnabled(false);
                resetLeftListing();
                leftListingPending = true;
                if (AppConfig.teamEdition == true) {
                    setCopyIconVisible(AppConfig.leftStateKey, true);
                    setMoveIconVisible(AppConfig.rightStateKey, true);
                }
            }
            progressBar.setIndeterminate(false);
        } catch (RuntimeException ex) {
            String causeMessage = LogUtil.stackTraceToString(ex);
            mainWindow.removeEntry("Exception while btn left up event perform  :" + ex.getMessage() + " Stacktrace " + causeMessage + " Cause " + ex.getCause());
        }
    }

    /**
     * Goes one folder up on the right side, or back to the bucket listing
     */
    final void onRightUpClicked() {
        try {
            // Paging state and the last error are cleared before either branch, as on the left
            // side.
            String prefix = "";
            rightListingHandler.continuationToken = null;
            rightListingHandler.busy2 = false;
            rightListingHandler.lastError = null;
            String path = rightPathField.getText().trim();
            // An empty path returns to the bucket list by clearing the table and calling
            // resetRightListing.
            if ((path == null) || (path.equalsIgnoreCase(""))) {
                try {
                    //Remove all previous contents from table
                    LogUtil.clearJXTable(rightTable);
                } catch (Exception eee) {
                    String fix = eee.getMessage();
                    mainWindow.setStatus("Exception caught while trying to empty the right table : " + fix);
                }
                rightListingHandler.queueOnly = false;
                resetRightListing();
                rightListingPending = true;
                if (AppConfig.teamEdition == true) {
                    setCopyIconVisible(AppConfig.leftStateKey, false);
                    setMoveIconVisible(AppConfig.rightStateKey, false);
                }
                return;
            }
            rightListingPending = false;
            String obName = "";
            // Same parent computation as on the left: "a/b/c" gives the field "a/b" and the prefix
            // "a/b/", and a path without a slash gives an empty field and prefix. hasFolderPrefix
            // is set to true in both branches here.
            if (path.contains("/")) {
                int index = path.lastIndexOf("/");
                String newPath = path.substring(0, index);
                obName = path.substring(index + 1, path.length());
                rightPathField.setText(newPath);
                prefix = path.substring(0, index + 1);
                hasFolderPrefix = true;
            } else {
                prefix = "";
                rightPathField.setText(prefix);
                hasFolderPrefix = true;
            }
            // The token is cleared once more just before listing, so the parent is listed from its
            // first page.
            rightListingHandler.continuationToken = null;
            listRightFolder(prefix);
            if (AppConfig.teamEdition == true) {
                setCopyIconVisible(AppConfig.leftVersionKey, false);
                setMoveIconVisible(AppConfig.rightVersionKey, false);
            }
        } catch (RuntimeException ex) {
            String causeMessage = LogUtil.stackTraceToString(ex);
            mainWindow.removeEntry("Exception while right up event perform  :" + ex.getMessage() + " Stacktrace " + causeMessage + " Cause " + ex.getCause());
        }
    }

    /*
     * Wire up the listeners of the right side buttons
     */
    private void addRightButtonListeners() {
        try {

            mainWindow.setStatus("Initialize action listener for right side button ");
            // Each listener receives this panel, as on the left side.
            rightGoButton.addActionListener(new RightGoButtonListener(this));
            rightNextButton.addActionListener(new RightNextButtonListener(this));
            rightUpButton.addActionListener(new RightUpButtonListener(this));
            mainWindow.setStatus("Initialize action listener for right side button ");
        } catch (RuntimeException ex) {
            String causeMessage = LogUtil.stackTraceToString(ex);
            mainWindow.removeEntry("exception while adding right panel button listner :" + ex.getMessage() + " Stacktrace " + causeMessage + " Cause " + ex.getCause());
        }
        // The full path and switch listeners are added outside the try, so they are still added
        // when an earlier add throws.
        rightFullPathButton.addActionListener(new RightDownButtonListener(this));
        rightSwitchButton.addActionListener(new RightPanelHideListener(this));
    }

    /**
     * Creates the top controls of the right listing side
     */
    private void initRightControls() {
        try {
            mainWindow.setStatus("Initialize Right side tool bar ");
            // Builds the same controls as initLeftControls for the right side. Unlike the left
            // side, the navigator's size is not set here.
            rightNavigator = new SearchInfoLabel();
            rightNavigator.setLogger(mainWindow);
            rightNavigator.setWidth(80);
            JPanel rightCombo = new JPanel(new GridBagLayout());
            rightCombo.setBorder(BorderFactory.createTitledBorder(""));
            rightCombo.setMaximumSize(new Dimension(500, 100));
            rightCombo.setMinimumSize(new Dimension(100, 100));
            GridBagConstraints rc = new GridBagConstraints();
            Dimension d = new Dimension(80, 23);
            JLabel rightLabel = new JLabel();
            rightLabel.setText("Nick Name ");
            rightLabel.setMaximumSize(d);
            rightLabel.setMinimumSize(d);
            rightLabel.setPreferredSize(d);
            rightAccountCombo = new JComboBox();
            rightAccountCombo.setMinimumSize(new Dimension(20, 23));
            rightAccountCombo.setPreferredSize(new Dimension(200, 23));
            URL rightImgUrl = MainController.class.getResource("/images/go.png");
            ImageIcon rightImgIcon = new ImageIcon(rightImgUrl);
            rightGoButton = new JButton("GO", rightImgIcon);
            rightGoButton.setToolTipText("Log In");
            rightGoButton.setContentAreaFilled(true);
            rightGoButton.setBorderPainted(false);
            rightGoButton.setFocusPainted(true);
            rightGoButton.setPreferredSize(new Dimension(70, 23));
            rc.fill = GridBagConstraints.HORIZONTAL;
            rc.weightx = 0;
            rc.weighty = 0;
            rc.gridwidth = 1;
            rc.anchor = GridBagConstraints.WEST;
            rc.insets = new Insets(0, 10, 5, 10);
            rightCombo.add(rightLabel, rc);
            rc.fill = GridBagConstraints.HORIZONTAL;
            rc.weightx = 1.0;
            rc.weighty = 0;
            rc.anchor = GridBagConstraints.WEST;
            rc.insets = new Insets(0, 0, 5, 0);
            rightCombo.add(rightAccountCombo, rc);
            rc.fill = GridBagConstraints.NONE;
            rc.weightx = 1.0;
            rc.weighty = 0;
            rc.anchor = GridBagConstraints.WEST;
            rc.gridwidth = GridBagConstraints.REMAINDER;
            rc.insets = new Insets(0, 5, 5, 0);
            rightCombo.add(rightGoButton, rc);
            rightRemotePathLabel = new JLabel();
            rightRemotePathLabel.setText("Remote Path");
            rightRemotePathLabel.setMaximumSize(d);
            rightRemotePathLabel.setMinimumSize(d);
            rightPathField = new JTextField();
            rightPathField.setMinimumSize(new Dimension(50, 23));
            rightPathField.setPreferredSize(new Dimension(200, 23));
            URL imgUrl = BrowserPanel.class.getResource("/images/up.png");
            ImageIcon imgIcon = new ImageIcon(imgUrl);
            rightUpButton = new JButton(imgIcon);
            rightUpButton.setContentAreaFilled(true);
            rightUpButton.setBorderPainted(false);
            rightUpButton.setFocusPainted(true);
            rightUpButton.setPreferredSize(new Dimension(20, 23));
            URL sImgUrl = MainController.class.getResource("/images/showfullpath.png");
            ImageIcon sImgIcon = new ImageIcon(sImgUrl);
            rightFullPathButton = new JButton("Full Path", sImgIcon);
            rightFullPathButton.setToolTipText("Show Full Path");
            rightFullPathButton.setText("Full Path");
            rightFullPathButton.setContentAreaFilled(true);
            rightFullPathButton.setBorderPainted(false);
            rightFullPathButton.setFocusPainted(true);
            rightFullPathButton.setPreferredSize(new Dimension(130, 23));
            URL nextImgURL = BrowserPanel.class.getResource("/images/next.png");
            ImageIcon nextImgIcon = new ImageIcon(nextImgURL);
            rightNextButton = new JButton("Next", nextImgIcon);
            rightNextButton.setEnabled(false);
            rightNextButton.setContentAreaFilled(true);
            rightNextButton.setBorderPainted(false);
            rightNextButton.setFocusPainted(true);
            rightNextButton.setPreferredSize(new Dimension(80, 23));
            rightNextButton.setMaximumSize(new Dimension(80, 23));
            rightNextButton.setMinimumSize(new Dimension(80, 23));
            rc.fill = GridBagConstraints.HORIZONTAL;
            rc.weightx = 0;
            rc.weighty = 0;
            rc.gridwidth = 1;
            rc.anchor = GridBagConstraints.WEST;
            rc.insets = new Insets(0, 10, 5, 10);
            rightCombo.add(rightRemotePathLabel, rc);
            rc.fill = GridBagConstraints.HORIZONTAL;
            rc.weightx = 1.0;
            rc.weighty = 0;
            rc.anchor = GridBagConstraints.WEST;
            rc.insets = new Insets(0, 0, 5, 0);
            rightCombo.add(rightPathField, rc);
            JToolBar rtoolBar = new JToolBar();
            rtoolBar.setFloatable(false);
            rc.fill = GridBagConstraints.NONE;
            rc.weightx = 0;
            rc.weighty = 0;
            rc.gridwidth = 1;
            rc.anchor = GridBagConstraints.WEST;
            rc.insets = new Insets(0, 10, 5, 10);
            rtoolBar.add(rightUpButton, rc);
            rc.fill = GridBagConstraints.NONE;
            rc.weightx = 0;
            rc.weighty = 0;
            rc.anchor = GridBagConstraints.WEST;
            rc.insets = new Insets(0, 0, 5, 0);
            rtoolBar.add(rightFullPathButton, rc);
            rc.fill = GridBagConstraints.HORIZONTAL;
            rc.weightx = 0;
            rc.weighty = 0;
            rc.anchor = GridBagConstraints.WEST;
            rc.insets = new Insets(0, 0, 0, 0);
            rightCombo.add(rtoolBar, rc);
            rc.fill = GridBagConstraints.HORIZONTAL;
            rc.weightx = 1.0;
            rc.weighty = 0;
            rc.gridwidth = GridBagConstraints.REMAINDER;
            rc.anchor = GridBagConstraints.WEST;
            rc.insets = new Insets(0, 0, 0, 0);
            rightPanel.add(rightCombo, rc);
            rc.fill = GridBagConstraints.BOTH;
            rc.weightx = 1.0;
            rc.weighty = 1.0;
            rc.gridwidth = GridBagConstraints.REMAINDER;
            rc.anchor = GridBagConstraints.WEST;
            rightPanel.add(rightContentPanel, rc);
            rightBucketLabel = new JLabel();
            rightBucketLabel.setText("");
            Font labelFont = new Font("Arial", java.awt.Font.PLAIN, 13);
            rightBucketLabel.setFont(labelFont);
            rightBucketLabel.setForeground(Color.BLUE);
            JPanel rightBucketPanel = new JPanel(new GridBagLayout());
            rc.fill = GridBagConstraints.HORIZONTAL;
            rc.weightx = 1.0;
            rc.weighty = 0;
            rc.gridwidth = 1;
            rc.anchor = GridBagConstraints.WEST;
            rightBucketPanel.add(rightBucketLabel, rc);

            rc.fill = GridBagConstraints.HORIZONTAL;
            rc.weightx = 0;
            rc.weighty = 0;
            rc.gridwidth = 1;
            rc.anchor = GridBagConstraints.EAST;
            rightBucketPanel.add(rightNextButton, rc);

            rc.fill = GridBagConstraints.HORIZONTAL;
            rc.weightx = 1.0;
            rc.weighty = 0;
            rc.gridwidth = GridBagConstraints.REMAINDER;
            rc.anchor = GridBagConstraints.WEST;
            rightPanel.add(rightBucketPanel, rc);
            mainWindow.setStatus("Initialized Right side tool bar");
        } catch (RuntimeException ex) {
            String causeMessage = LogUtil.stackTraceToString(ex);
            mainWindow.removeEntry("exception while initialize tool bar for right side panel :" + ex.getMessage() + " Stacktrace " + causeMessage + " Cause " + ex.getCause());
        }
    }

    /**
     * Returns the controller used to manipulate menus and toolbars of a side
     *
     * @param left
     * @see ToolBarMenuManager
     */
    public final ToolBarMenuManager getSideToolBarHandler(boolean left) {
        if (left) {
            return leftToolBarHandler;
        } else {
            return rightToolBarHandler;
        }
    }

    /**
     * Show listing for the left side folder
     */
    private void listLeftFolder(String prefix) {
        try {
            // A new lister is created on every call. The only paging state it gets is the token
            // copied from the listing handler below.
            this.leftLister = new TrashFolderLister(leftService);

            // In search mode (busy) the lister is only handed to the handler. In version mode
            // (queueOnly) the handler switches to its version display. Neither fills the table
            // here.
            if (leftListingHandler.busy) {
                leftListingHandler.setLister(this.leftLister);
                return;
            } else if (leftListingHandler.queueOnly) {
                leftToolBarHandler.setObjectItemsEnabled(false);
                leftListingHandler.showVersions(true);
                return;
            }

            //Table listing normal
            leftListingHandler.hideVersionColumns(leftTable);

            // The loader receives the listed rows. Its selected folder is the bucket name, virtual
            // folder mode follows hasFolderPrefix, and file-only mode follows full path mode.
            ObjectListingTableLoader ol = new ObjectListingTableLoader();
            ol.setTableModel(leftTableModel);
            ol.setSelectedFolder(leftBucketName);
            ol.setVirtualFolderMode(hasFolderPrefix);
            ol.setView(
                    leftTransferController);
            ol.setLogger(
                    mainWindow);
            ol.setFileOnlyMode(leftFullPathMode);
            if (AppConfig.teamEdition == true) {
                ArrayList actionList = mainWindow.getBucketActions(leftBucketName, mainWindow.userRights);
                mainWindow.applyBucketPermissions(actionList, true);
                leftToolBarHandler.updateIconVisibility();
                setCopyIconVisible(AppConfig.leftVersionKey, true);
                setMoveIconVisible(AppConfig.rightVersionKey, true);
            }
            // Full path mode lists with an empty delimiter, so every key under the prefix appears
            // flat. Folder view uses "/", so keys are grouped into folders.
            if (leftFullPathMode) {
                this.leftLister.setDelimiter("");
            } else {
                this.leftLister.setDelimiter("/");
            }

            this.leftLister.setStatusView(
                    leftListingHandler);
            this.leftLister.setLogger(
                    mainWindow);
            this.leftLister.setStatusView(
                    leftListingHandler);
            // The page size comes from the main window's pageSize and bounds how many keys one
            // listObjects call asks for.
            this.leftLister.setMaxKeys(
                    mainWindow.pageSize);
            // priorKey carries the continuation token in. listObjects leaves the next token there,
            // and it is copied back to the handler below.
            this.leftLister.priorKey = leftListingHandler.continuationToken;
            this.leftLister.stopAfterChunks = true;

            try {
                LogUtil.clearJXTable(leftTable);
            } catch (Exception eee) {
                String fix = eee.getMessage();
                mainWindow.setStatus("Exception caught while trying to empty the left table for new listing : " + fix);
            }
            leftSecondaryToolBar.setVisible(true);
            leftPrimaryToolBar.setVisible(false);
            // A cached listing for the prefix is shown when present, and restoreListingState also
            // restores its token. Otherwise one page is listed and saved under the prefix.
            if (!restoreListingState(prefix, true)) {
                this.leftLister.listObjects(leftBucketName, null, prefix, ol);
                leftListingHandler.continuationToken = this.leftLister.priorKey;
                saveListingState(prefix, true);
            }
            // Both Next buttons are enabled exactly when a continuation token remains.
            if (leftListingHandler.continuationToken != null) {
                leftNextButton.setEnabled(true);
                leftToolBarHandler.setNextButtonEnabled(true);
            } else {
                leftNextButton.setEnabled(false);
                leftToolBarHandler.setNextButtonEnabled(false);
            }

            progressBar.setIndeterminate(false);

            // The status names the bucket for a root listing and the prefix otherwise.
            if (prefix == null || prefix.equalsIgnoreCase("")) {
                leftTransferController.setStatus("File listing has been done Successfully for " + leftBucketName, false);
            } else {
                leftTransferController.setStatus("File listing has been done Successfully for " + prefix, false);
            }

        } catch (RuntimeException ex) {
            String causeMessage = LogUtil.stackTraceToString(ex);
            mainWindow.removeEntry("Exception while get left side listing :" + ex.getMessage() + " Stacktrace " + causeMessage + " Cause " + ex.getCause());
        }
    }

    /**
     * Handles selection, popups and double clicks on the right table
     */
    public final void handleRightMouseRelease(MouseEvent ee) {
        try {
            mainWindow.setStatus("Processing mouse released event");
            // The row comes from the release point, not from the selection model. A point below
            // the last row gives -1 and the method returns.
            Point p = ee.getPoint();
            String name = "";
            String type = "";
            int row = rightTable.rowAtPoint(p);
            if (row < 0) {
                return;
            }
            try {
                // Column 0 is Bucket and column 12 is objecttype. If reading either fails or gives
                // null, the method returns without changes.
                name = (String) rightTable.getValueAt(row, 0);
                type = (String) rightTable.getValueAt(row, 12);
            } catch (ArrayIndexOutOfBoundsException iobe) {
                mainWindow.setStatus("Ignoring array out of bound while getting value from the bucket table " + iobe.getMessage());
            }
            if ((name == null) || (type == null)) {
                mainWindow.setStatus("Either bucket name or type is null over the right table at mouse released");
                return;
            }
            // With several rows selected, the single-object menu items are turned off. The
            // left-pointing copy and move buttons stay usable except in version mode.
            int index = rightTable.getSelectedRows().length;
            if ((index > 1)) {
                rightToolBarHandler.setObjectMenuItemsEnabled(false);
                rightToolBarHandler.setCopyRestoreEnabled(false);
                rightToolBarHandler.setShowVersionsEnabled(false);
                if (rightListingHandler.queueOnly) {
                    copyLeftButton.setEnabled(false);
                    moveLeftButton.setEnabled(false);
                } else {
                    copyLeftButton.setEnabled(true);
                    moveLeftButton.setEnabled(true);
                }
            } else {

                // With one row in version mode, only a File row can be copied left and move is
                // off. Outside version mode both buttons are on.
                if (rightListingHandler.queueOnly) {
                    moveLeftButton.setEnabled(false);

                    if (type == null) {
                        return;
                    }
                    if (type.equalsIgnoreCase("File")) {
                        rightToolBarHandler.setCopyRestoreEnabled(true);
                        copyLeftButton.setEnabled(true);
                    } else {
                        rightToolBarHandler.setCopyRestoreEnabled(false);
                        copyLeftButton.setEnabled(false);
                    }
                } else {
                    moveLeftButton.setEnabled(true);
                    copyLeftButton.setEnabled(true);
                }
                rightToolBarHandler.setObjectMenuItemsEnabled(true);
                rightToolBarHandler.setShowVersionsEnabled(true);
            }
            // Releasing the middle or right button opens a popup: the bucket popup over a Bucket
            // row, the object popup otherwise. Nothing else runs after it.
            boolean rtn = (ee.getButton() == MouseEvent.BUTTON2) | (ee.getButton() == MouseEvent.BUTTON3);
            mainWindow.setStatus("Checking  Popup has been triggered");
            if ((rtn)) {
                mainWindow.setStatus("Popup has been triggered in mousereleased");
                if (type.equalsIgnoreCase("Bucket")) {
                    mainWindow.setStatus("Showing Bucket Popup on Transfer panel");
                    rightObjectPopup.setVisible(false);
                    rightBucketPopup.setVisible(true);
                    rightBucketPopup.show(ee.getComponent(), ee.getX(), ee.getY());
                } else {
                    mainWindow.setStatus("Showing object Popup on Transfer panel");
                    rightBucketPopup.setVisible(false);
                    rightObjectPopup.setVisible(true);
                    rightObjectPopup.show(ee.getComponent(), ee.getX(),
                            ee.getY());
                }
                mainWindow.setStatus("Shown");
                return;
            }
            // A single click on a Bucket row records that bucket for the right side without
            // listing it. rightListingPending is set, so the side still counts as showing buckets.
            if (ee.getClickCount() == 1) {
                MouseEvent e = ee;
                try {
                    Point p1 = e.getPoint();
                    String oldBucketName = null;
                    String type1 = null;
                    int rw = rightTable.rowAtPoint(p1);
                    rightTable.columnAtPoint(p1);
                    if (rw >= 0) {
                        try {
                            oldBucketName = (String) rightTable.getValueAt(rw, 0);
                            type1 = (String) rightTable.getValueAt(rw, 12);
                        } catch (ArrayIndexOutOfBoundsException iobe) {
                            // a missing cell is treated as no selection
                        }
                        if ((oldBucketName != null) && (type1 != null)) {
                            if (type1.equalsIgnoreCase("Bucket")) {
                                rightBucketName = oldBucketName;
                                rightListingHandler.continuationToken = null;
                                rightListingPending = true;
                                rightBucketLabel.setText(rightBucketName);
                                rightTransferController.setBucketName(rightBucketName);
                                rightListingHandler.setBucketName(rightBucketName);
                                if (AppConfig.teamEdition == true) {
                                    ArrayList actionList = mainWindow.getBucketActions(rightBucketName, mainWindow.userRights);
                                    mainWindow.applyBucketPermissions(actionList, true);
                                    rightToolBarHandler.updateIconVisibility();
                                    setCopyIconVisible(AppConfig.leftStateKey, false);
                                    setMoveIconVisible(AppConfig.rightStateKey, false);
                                }
                            } else {
                                progressBar.setIndeterminate(false);
                            }
                        } else {
                            mainWindow.setStatus("Either bucket name or type is null over the right table at single click event");
                        }
                    }
                } catch (RuntimeException ex) {
                    String causeMessage = LogUtil.stackTraceToString(ex);
                    mainWindow.removeEntry("Exception while right table single event perform  :" + ex.getMessage() + " Stacktrace " + causeMessage + " Cause " + ex.getCause());
                }
            }
            // Only a double click opens the clicked row; any other click count ends here.
            if (ee.getClickCount() != 2) {
                return;
            }

            // Double clicking a file only posts a hint.
            if (type.equalsIgnoreCase("file")) {
                rightTransferController.setStatus("Select any folder to explorer its containts from right side.", false);
                return;
            }
            // A new listing starts only when no "TableListing" task is running, and a running
            // "Search" is stopped first. The task name follows the handler's mode: busy gives
            // "Search", queueOnly gives "VersionListing", otherwise "TableListing".
            if (!rightThreadHandler.isTaskRunning("TableListing")) {
                if (rightThreadHandler.isTaskRunning("Search")) {
                    rightThreadHandler.stopTask("Search", false);
                }

                rightLister = new TrashFolderLister(rightService);

                String taskType;
                if (rightListingHandler.busy) {
                    taskType = "Search";
                } else if (rightListingHandler.queueOnly) {
                    taskType = "VersionListing";
                } else {
                    taskType = "TableListing";
                }
                // MouseEventTask receives the original event and runs on the right side's
                // TaskManager, so the opening work is done off this handler.
                MouseEventTask task = new MouseEventTask(this, rightThreadHandler, taskType, ee);
                rightThreadHandler.startTask(task);
                return;
            }
            rightTransferController.setStatus("Right side listing is already in process. Please wait", false);

        } catch (RuntimeException ex) {
            String causeMessage = LogUtil.stackTraceToString(ex);
            mainWindow.removeEntry("Exception in right table mouse release event  :" + ex.getMessage() + " Stacktrace " + causeMessage + " Cause " + ex.getCause());
        }
    }

    /**
     * Show listing for the right side folder
     */
    private void listRightFolder(String prefix) {
        try {
            // Mirrors listLeftFolder for the right side. Here the team edition copy and move icons
            // are set after the listing rather than before it.
            this.rightLister = new TrashFolderLister(rightService);
            if (rightListingHandler.busy) {
                rightListingHandler.setLister(this.rightLister);
                return;
            } else if (rightListingHandler.queueOnly) {
                rightToolBarHandler.setObjectItemsEnabled(false);
                rightListingHandler.showVersions(true);
                return;
            }

            rightListingHandler.hideVersionColumns(rightTable);
            ObjectListingTableLoader olr = new ObjectListingTableLoader();
            olr.setTableModel(rightTableModel);
            olr.setVirtualFolderMode(hasFolderPrefix);
            olr.setLogger(
                    mainWindow);
            olr.setSelectedFolder(rightBucketName);
            olr.setView(
                    rightTransferController);
            olr.setFileOnlyMode(rightFullPathMode);
            if (AppConfig.teamEdition == true) {
                ArrayList actionList = mainWindow.getBucketActions(rightBucketName, mainWindow.userRights);
                mainWindow.applyBucketPermissions(actionList, true);
                rightToolBarHandler.updateIconVisibility();
            }
            if (rightFullPathMode) {
                this.rightLister.setDelimiter("");
            } else {
                this.rightLister.setDelimiter("/");
            }

            this.rightLister.setLogger(
                    mainWindow);
            this.rightLister.setStatusView(
                    rightListingHandler);
            this.rightLister.setMaxKeys(
                    mainWindow.pageSize);
            // The right lister also starts from the handler's stored token.
            this.rightLister.priorKey = rightListingHandler.continuationToken;
            this.rightLister.stopAfterChunks = true;
            try {
                LogUtil.clearJXTable(rightTable);
            } catch (Exception es) {
                mainWindow.removeEntry("Exception in empty right table Error:" + es.getMessage() + " Stacktrace" + LogUtil.stackTraceToString(es) + " Cause " + es.getCause());
            }
            rightSecondaryToolBar.setVisible(true);
            rightPrimaryToolBar.setVisible(false);
            // The cache lookup, listing and save steps are the same as on the left, using the
            // right cache.
            if (!restoreListingState(prefix, false)) {
                this.rightLister.listObjects(rightBucketName, null, prefix, olr);
                rightListingHandler.continuationToken = this.rightLister.priorKey;
                saveListingState(prefix, false);
            }
            if (rightListingHandler.continuationToken != null) {
                rightNextButton.setEnabled(true);
                rightToolBarHandler.setNextButtonEnabled(true);
            } else {
                rightNextButton.setEnabled(false);
                rightToolBarHandler.setNextButtonEnabled(false);
            }
            // In team edition, the right side's object view hides or shows the left-pointing copy
            // and move buttons from the version config flags.
            if (AppConfig.teamEdition == true) {
                setCopyIconVisible(AppConfig.leftVersionKey, false);
                setMoveIconVisible(AppConfig.rightVersionKey, false);
            }
            progressBar.setIndeterminate(
                    false);

            if (prefix == null || prefix.equalsIgnoreCase("")) {
                rightTransferController.setStatus("File listing has been done Successfully for " + rightBucketName, false);
            } else {
                rightTransferController.setStatus("File listing has been done Successfully for " + prefix, false);
            }

        } catch (Exception ex) {
            mainWindow.removeEntry("Error occur while getting right side listing in Copy and Move panel " + ex.getMessage() + "Stack Trace" + LogUtil.stackTraceToString(ex));
        }
    }

    /**
     * Enables or disables all copy and move icons
     */
    private void setCopyMoveIconsEnabled(boolean value) {
        try {
            // Sets all four transfer buttons together. A null button, before initCopyMoveIcons has
            // created it, is caught and logged.
            copyLeftButton.setEnabled(value);
            copyRightButton.setEnabled(value);
            moveLeftButton.setEnabled(value);
            moveRightButton.setEnabled(value);
        } catch (RuntimeException ex) {
            String causeMessage = LogUtil.stackTraceToString(ex);
            mainWindow.removeEntry("Exception in Enable copy move icon on copy and move panel ." + ex.getMessage() + "Stacktrace " + causeMessage);
        }
    }

    /**
     * Return the left panel's state to the bucket listing
     */
    final void resetLeftListing() {
        try {
            // Puts the left side back in bucket view. The folder controls and full path mode are
            // turned off, bucket columns are shown, both controllers' state is cleared, the bucket
            // name is emptied, single selection is set and the buckets are reloaded.
            leftUpButton.setEnabled(false);
            leftFullPathButton.setEnabled(false);
            URL upImgUrl = MainController.class.getResource("/images/showfullpath.png");
            ImageIcon upImgIcon = new ImageIcon(upImgUrl);
            leftFullPathButton.setIcon(upImgIcon);
            // The label text matters: toggleLeftFullPath picks the direction by comparing it with
            // "Full Path".
            leftFullPathButton.setText("Full Path");
            leftFullPathButton.setToolTipText("Show Full Path");
            leftFullPathMode = false;
            leftNextButton.setVisible(true);
            leftNextButton.setEnabled(false);
            leftToolBarHandler.setNextButtonEnabled(false);
            hideObjectColumns(leftTable);
            showBucketColumns(leftTable);

            leftSecondaryToolBar.setVisible(false);
            leftPrimaryToolBar.setVisible(true);
            // resetState and clearState clear both controllers before reloadBuckets fills the
            // table again.
            leftTransferController.resetState();
            leftListingHandler.clearState();
            leftBucketLabel.setText("");
            leftBucketName = "";
            // Bucket view uses single selection. The double-click handlers switch to multiple
            // interval selection when a bucket is opened.
            leftTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            leftTransferController.reloadBuckets();
            progressBar.setIndeterminate(false);
            leftListingPending = true;

        } catch (RuntimeException ex) {
            String causeMessage = LogUtil.stackTraceToString(ex);
            mainWindow.removeEntry("Exception while get left side bucket listing  :" + ex.getMessage() + " Stacktrace " + causeMessage + " Cause " + ex.getCause());
        }
    }

    /**
     * Return the right panel's state to the bucket listing
     */
    final void resetRightListing() {
        try {
            // hideBucketColumns followed by showBucketColumns leaves the bucket view with column 6
            // hidden, the same state initRightTable sets up.
            hideObjectColumns(rightTable);
            hideBucketColumns(rightTable);
            showBucketColumns(rightTable);
            rightSecondaryToolBar.setVisible(false);
            rightPrimaryToolBar.setVisible(true);
            rightNextButton.setEnabled(false);
            rightToolBarHandler.setNextButtonEnabled(false);
            rightUpButton.setEnabled(false);
            rightFullPathButton.setEnabled(false);
            // The token is cleared as well, so a bucket opened later starts from its first page.
            rightListingHandler.continuationToken = null;
            rightListingHandler.clearState();
            rightTransferController.resetState();
            rightBucketName = "";
            rightBucketLabel.setText(rightBucketName);
            rightFullPathMode = false;
            URL upImgUrl = MainController.class.getResource("/images/showfullpath.png");
            ImageIcon upImgIcon = new ImageIcon(upImgUrl);
            rightFullPathButton.setIcon(upImgIcon);
            rightFullPathButton.setText("Full Path");
            rightFullPathButton.setToolTipText("Show Full Path");
            rightTransferController.setStatus("Buckets are being listed. Please wait..", false);
            rightTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            rightTransferController.reloadBuckets();
            progressBar.setIndeterminate(false);
            rightNextButton.setEnabled(false);
            rightToolBarHandler.setNextButtonEnabled(false);
            rightListingPending = true;
        } catch (RuntimeException ex) {
            String causeMessage = LogUtil.stackTraceToString(ex);
            mainWindow.removeEntry("Exception while get right bucket listing  :" + ex.getMessage() + " Stacktrace " + causeMessage + " Cause " + ex.getCause());
        }
    }

    /**
     * Add the saved account nick names to the combo boxes of each side
     */
    private void initLeftServices() {
        try {
            mainWindow.setStatus("Enter in Setting resources");
            // In team edition each combo gets only "S3BucketList", and both services are built
            // from the main window's service credentials without reading any profile.
            if (AppConfig.teamEdition == true) {
                leftAccountCombo.addItem("S3BucketList");
                rightAccountCombo.addItem("S3BucketList");
                this.leftService = new org.jets3t.service.impl.rest.a.g(mainWindow.bucketManager.service.getCredentials());
                this.rightService = new org.jets3t.service.impl.rest.a.g(mainWindow.bucketManager.service.getCredentials());
                return;
            }
            Vector profile = null;
            Hashtable element = null;
            String name_ = null;
            String accountName = null;
            // Profiles are a Vector of Hashtables. Each "Name" value except "ExampleName" is added
            // to both combos after the "SelectSource" entry.
            profile = mainWindow.getProfileEntries();
            leftAccountCombo.addItem("SelectSource");
            rightAccountCombo.addItem("SelectSource");
            if (profile != null) {
                Enumeration enum1 = null;
                int len = profile.size();
                for (int i = 0; i < len; i++) {
                    element = (Hashtable) profile.elementAt(i);
                    enum1 = element.keys();
                    // Every key of every profile is scanned, but only the "Name" key adds an item.
                    while (enum1.hasMoreElements()) {
                        name_ = (String) enum1.nextElement();
                        accountName = (String) element.get(name_);
                        if (name_.equalsIgnoreCase("Name")) {
                            if (accountName != null && !accountName.equalsIgnoreCase("ExampleName")) {
                                leftAccountCombo.addItem(accountName);
                                rightAccountCombo.addItem(accountName);
                            }
                        }
                    }
                }
            }
            if (AppConfig.teamEdition == false) {
                // A count of 1 means only "SelectSource" was added, so no profile names were
                // found. The combos are then replaced by "S3BucketList" when the main window has a
                // service, or by "No saved credential found" when it does not.
                if (rightAccountCombo.getItemCount() == 1) {
                    leftAccountCombo.removeAllItems();
                    rightAccountCombo.removeAllItems();
                    if (mainWindow.bucketManager != null && mainWindow.bucketManager.service != null) {
                        this.leftService = new org.jets3t.service.impl.rest.a.g(mainWindow.bucketManager.service.getCredentials());
                        this.rightService = new org.jets3t.service.impl.rest.a.g(mainWindow.bucketManager.service.getCredentials());
                        leftAccountCombo.addItem("S3BucketList");
                        rightAccountCombo.addItem("S3BucketList");
                    } else {
                        leftAccountCombo.addItem("No saved credential found");
                        rightAccountCombo.addItem("No saved credential found");
                    }
                    return;
                }
                // With saved profiles present, "S3BucketList" is appended unless the main window's
                // current account name is already in the combo.
                if ((rightAccountCombo.getItemCount() > 1) && !containsBucket(mainWindow.bucketNameField.getText())) {
                    leftAccountCombo.addItem("S3BucketList");
                    rightAccountCombo.addItem("S3BucketList");
                    try {
                        this.leftService = new org.jets3t.service.impl.rest.a.g(mainWindow.bucketManager.service.getCredentials());
                        this.rightService = new org.jets3t.service.impl.rest.a.g(mainWindow.bucketManager.service.getCredentials());
                    } catch (Exception ex) {
                        // If building either service throws, the "S3BucketList" items are removed
                        // again, but GO is still enabled below.
                        leftAccountCombo.removeItem("S3BucketList");
                        rightAccountCombo.removeItem("S3BucketList");
                    }
                    rightGoButton.setEnabled(true);
                    leftGoButton.setEnabled(true);
                }
            }

        } catch (Exception ex) {
            mainWindow.removeEntry("Exception in setListResource." + ex.getMessage() + "Stacktrace " + LogUtil.stackTraceToString(ex));
        }
    }

    /**
     * Shows or hides a copy icon
     */
    public final void setCopyIconVisible(boolean enable, boolean right) {
        // enable sets the visibility, and right picks the button: true for the right-pointing copy
        // button, false for the left-pointing one.
        if (right) {
            copyRightButton.setVisible(enable);
        } else {
            copyLeftButton.setVisible(enable);
        }

    }

    /**
     * Shows or hides a move icon
     */
    public final void setMoveIconVisible(boolean enable, boolean right) {
        // Same pattern as setCopyIconVisible, applied to the two move buttons.
        if (right) {
            moveRightButton.setVisible(enable);
        } else {
            moveLeftButton.setVisible(enable);
        }
    }

    /*
     * Hides the copy and move popup operations on left and right side.
     */
    final void hideCopyPopupMenus() {
        try {

            // Every field read here must exist, so both toolbar handlers must already be built. A
            // null handler throws and the exception is logged.
            leftToolBarHandler.copyBucketItem.setVisible(false);
            rightToolBarHandler.copyBucketItem.setVisible(false);
            leftToolBarHandler.moveBucketItem.setVisible(false);
            rightToolBarHandler.moveBucketItem.setVisible(false);
            leftToolBarHandler.copyObjectItem.setVisible(false);
            leftToolBarHandler.webUrlButton.setVisible(false);
            leftToolBarHandler.objectCompareButton.setVisible(false);
            leftToolBarHandler.copyMoveMenu.setVisible(false);
            leftToolBarHandler.moveObjectItem.setVisible(false);
            rightToolBarHandler.copyMoveMenu.setVisible(false);
            rightToolBarHandler.copyObjectItem.setVisible(false);
            rightToolBarHandler.webUrlButton.setVisible(false);
            rightToolBarHandler.moveObjectItem.setVisible(false);
            leftToolBarHandler.tipsButton.setVisible(false);
            rightToolBarHandler.tipsButton.setVisible(false);
            rightToolBarHandler.objectCompareButton.setVisible(false);
            leftToolBarHandler.hideCompareItems();
            rightToolBarHandler.hideCompareItems();
        } catch (RuntimeException ex) {
            String causeMessage = LogUtil.stackTraceToString(ex);
            mainWindow.removeEntry("Exception in Disable copy popup on copy and move panel ." + ex.getMessage() + "Stacktrace " + causeMessage);
        }
    }

    /**
     * Toggle the left side listing to/from full path mode.
     */
    public final void toggleLeftFullPath() {
        try {
            mainWindow.setStatus("Enter :button ShowALL Event on the Left Panel");
            // The table is emptied before the bucket check, so with no bucket open the click only
            // clears the table.
            LogUtil.clearJXTable(leftTable);
            if (leftBucketName == null || leftBucketName.equalsIgnoreCase("")) {
                return;
            }
            busyIndicator.progressPanel.getProgressBar().setIndeterminate(true);
            // The button label acts as the mode switch. "Full Path" turns flat listing on and
            // relabels the button "Folder View", and any other label turns it off. The token is
            // cleared so the new mode lists from the first page.
            String label = leftFullPathButton.getText().trim();
            leftListingHandler.continuationToken = null;
            if (label.equalsIgnoreCase("Full Path")) {
                leftFullPathMode = true;
                // In flat mode the path field is disabled and emptied, and the whole bucket is
                // listed from the root prefix "".
                leftPathField.setEnabled(false);
                leftPathField.setText("");
                URL imgUrl = MainController.class.getResource("/images/folderview.png");
                ImageIcon imgIcon = new ImageIcon(imgUrl);
                leftFullPathButton.setText("Folder View");
                leftFullPathButton.setIcon(imgIcon);
                leftFullPathButton.setToolTipText("Folder View");
                leftListingHandler.setFullPathMode(leftFullPathMode);
                listLeftFolder("");
            } else {
                leftFullPathMode = false;
                leftPathField.setEnabled(true);
                leftPathField.setText("");
                URL imgUrl = MainController.class.getResource("/images/showfullpath.png");
                ImageIcon imgIcon = new ImageIcon(imgUrl);
                leftFullPathButton.setText("Full Path");
                leftFullPathButton.setIcon(imgIcon);
                leftFullPathButton.setToolTipText("Show Full Path");
                leftListingHandler.setFullPathMode(leftFullPathMode);
                listLeftFolder("");
            }
            busyIndicator.progressPanel.getProgressBar().setIndeterminate(false);
            mainWindow.setStatus("Exit :buttonShowALLEvent");
        } catch (Exception ex) {
            String causeMessage = LogUtil.stackTraceToString(ex);
            mainWindow.removeEntry("Exception in Event of ShowAll button Error-" + ex.getMessage() + "Stacktrace " + causeMessage);
            busyIndicator.progressPanel.getProgressBar().setIndeterminate(false);
        }
    }

    /**
     * Toggle the right side listing to/from full path mode.
     */
    public final void toggleRightFullPath() {
        try {
            mainWindow.setStatus("Enter :button ShowALL Event on the Left Panel");
            LogUtil.clearJXTable(rightTable);
            if (rightBucketName == null || rightBucketName.equalsIgnoreCase("")) {
                return;
            }
            busyIndicator.progressPanel.getProgressBar().setIndeterminate(true);
            String label = rightFullPathButton.getText().trim();
            rightListingHandler.continuationToken = null;
            if (label.equalsIgnoreCase("Full Path")) {
                // Same switch as on the left, except that the listing runs before the button is
                // relabelled, and setFullPathMode is called once more after either branch.
                rightFullPathMode = true;
                rightPathField.setEnabled(false);
                rightPathField.setText("");
                rightListingHandler.setFullPathMode(rightFullPathMode);
                listRightFolder("");
                URL imgUrl = MainController.class.getResource("/images/folderview.png");
                ImageIcon imgIcon = new ImageIcon(imgUrl);
                rightFullPathButton.setText("Folder View");
                rightFullPathButton.setIcon(imgIcon);
                rightFullPathButton.setToolTipText("Folder View");
            } else {
                rightFullPathMode = false;
                rightPathField.setEnabled(true);
                rightListingHandler.setFullPathMode(rightFullPathMode);
                listRightFolder("");
                rightPathField.setText("");
                URL imgUrl = MainController.class.getResource("/images/showfullpath.png");
                ImageIcon imgIcon = new ImageIcon(imgUrl);
                rightFullPathButton.setText("Full Path");
                rightFullPathButton.setIcon(imgIcon);
                rightFullPathButton.setToolTipText("Show Full Path");
            }
            rightListingHandler.setFullPathMode(rightFullPathMode);
            busyIndicator.progressPanel.getProgressBar().setIndeterminate(false);
            mainWindow.setStatus("Exit :buttonShowALLEvent");
        } catch (Exception ex) {
            String causeMessage = LogUtil.stackTraceToString(ex);
            mainWindow.removeEntry("Exception in Event of ShowAll button Error-" + ex.getMessage() + "Stacktrace " + causeMessage);
            busyIndicator.progressPanel.getProgressBar().setIndeterminate(false);
        }
    }

    /**
     * The bucket and folder tree of a side: the left one when left is true.
     */
    public final BucketOperationEvent getFolderView(boolean left) {
        return left ? leftTransferController : rightTransferController;
    }

    /**
     * Restores a saved listing of a folder into the table of a side.
     */
    public final boolean restoreListingState(String folder, boolean left) {

        // Full path listings are never cached, so a restore reports a miss in that mode, and a
        // null folder is a miss too.
        if (left && leftFullPathMode == true) {
            return false;
        }
        if (!left && rightFullPathMode == true) {
            return false;
        }
        if (folder == null) {
            return false;
        }
        Hashtable cache = null;
        DefaultTableModel tableModel = null;
        JXTable table = null;
        if (left) {
            // The cache belongs to the side's listing handler, so each side keeps its own saved
            // folders.
            cache = leftListingHandler.cachedListings;
            tableModel = leftTableModel;
            table = leftTable;
            S3Authenticator authenticator = this.leftAuthentication;
        } else {
            cache = rightListingHandler.cachedListings;
            tableModel = rightTableModel;
            table = rightTable;
            S3Authenticator authenticator = this.rightAuthentication;
        }
        // Cache keys: an empty folder or "root" maps to "root", and any other folder gets a
        // trailing slash. For example, "photos" and "photos/" both look up "photos/".
        if (folder == null || folder.equalsIgnoreCase("") || folder.equalsIgnoreCase("root")) {
            folder = "root";
        }
        if (!folder.endsWith("/") && !folder.equals("root")) {
            folder = folder + "/";
        }
        Object cached = null;
        // A hit is a Base64 string of the serialized row Vector. It is decoded and loaded with the
        // table's current column names as headers, and the existing columns stay because automatic
        // column creation is off.
        if ((cached = cache.get(folder)) != null) {
            String data = (String) cached;
            Vector headers = new Vector();
            Vector myData = (Vector) LogUtil.deserializeFromBase64(data);
            int columnCount = table.getColumnCount();
            for (int i = 0; i <= columnCount - 1; i++) {
                headers.add(table.getColumnName(i));
            }
            tableModel.setDataVector(myData, headers);
            leftListingHandler.setStatus("Show table content from last saved state for the path " + folder, false);
            Object lastKey = null;
            // The token stored under the folder key plus "_priorlastkey" restores paging and shows
            // the handler's next and cancel buttons. With no stored token the current one is left
            // unchanged.
            if ((lastKey = cache.get(folder + "_priorlastkey")) != null) {
                if (left) {
                    leftListingHandler.continuationToken = (String) lastKey;
                    leftListingHandler.nextButton.setVisible(true);
                    leftListingHandler.cancelButton2.setVisible(true);
                } else {
                    rightListingHandler.continuationToken = (String) lastKey;
                    rightListingHandler.nextButton.setVisible(true);
                    rightListingHandler.cancelButton2.setVisible(true);
                }
            }
            mainWindow.setStatus("Copy and Move panel : Exit from saving the state form tp for objectlisting");
            return true;
        }
        return false;
    }

    /**
     * Saves the current listing of a side for the given folder.
     */
    public final boolean saveListingState(
            String folder, boolean left) {
        // Nothing is saved in full path mode. Other listings are always saved and the method
        // returns true.
        if (left && leftFullPathMode == true) {
            return false;
        }
        if (!left && rightFullPathMode == true) {
            return false;
        }
        Hashtable cache = null;
        DefaultTableModel tableModel = null;
        JXTable table = null;
        String lastKey = null;
        if (left) {
            cache = leftListingHandler.cachedListings;
            tableModel = leftTableModel;
            table = leftTable;
            lastKey = leftListingHandler.continuationToken;
        } else {
            cache = rightListingHandler.cachedListings;
            tableModel = rightTableModel;
            table = rightTable;
            lastKey = rightListingHandler.continuationToken;
        }
        // Only an empty folder, null or "root" is normalized, to "root". Other names are stored as
        // given, and the callers here pass prefixes ending in "/", such as "photos/". A newly
        // opened bucket lists with a null prefix and is saved as "root".
        if (folder == null || folder.equalsIgnoreCase("") || folder.equalsIgnoreCase("root")) {
            folder = "root";
        }
        Vector dataVector = tableModel.getDataVector();
        // The whole current data vector is serialized, so after several Next pages every row shown
        // so far is saved.
        String serialized = LogUtil.serializeToBase64(dataVector);
        cache.put(folder, serialized);
        // A null token removes any stored one, so a fully listed folder will not bring back a Next
        // token when restored.
        if (lastKey != null) {
            cache.put(folder + "_priorlastkey", lastKey);
        } else {
            cache.remove(folder + "_priorlastkey");
        }

        leftTransferController.setStatus("Save table state at Transfer Panel for the path " + folder, false);
        mainWindow.setStatus("ObjectTable class : Exit from set Saved object table status for objectlisting for " + folder);
        return true;
    }

    /**
     * Tells if the account combo box contains a given value
     * @param bucket
     */
    public final boolean containsBucket(String bucket) {
        // Each item is compared with the argument without regard to case. A null argument never
        // matches.
        for (int index1 = 0; index1 < leftAccountCombo.getItemCount(); index1++) {
            if (((leftAccountCombo.getItemAt(index1).toString().toLowerCase()).equalsIgnoreCase(bucket))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Marks the listing as having a folder prefix.
     */
    static boolean markFolderPrefix(BrowserPanel panel, boolean value) {
        // Sets the given panel's shared hasFolderPrefix flag to true and returns true.
        panel.hasFolderPrefix = true;
        return true;
    }

    /**
     * Lists the given folder on the left side.
     */
    static void runLeftListing(BrowserPanel panel, String prefix) {
        // Gives package code a way to run the private listLeftFolder for a prefix.
        panel.listLeftFolder(prefix);
    }

    /**
     * Selects the rows of the left table whose file names are in the given objects.
     */
    static void selectObjectsInLeftTable(BrowserPanel panel, Hashtable objects) {
        try {
            panel.mainWindow.setStatus("Strat : Selecting objects from main panel");
            // Each entry's "objectname", the key that getSelectedObjects writes, is matched
            // without case against the File column. The first matching model row is converted to a
            // view row and added to the selection, and existing selections are kept.
            if (panel.leftTableModel != null && panel.leftTable != null) {
                int fileColumn = panel.leftTableModel.findColumn("File");
                if (fileColumn < 0) {
                    return;
                }
                int rowCount = panel.leftTableModel.getRowCount();
                ListSelectionModel selectionModel = panel.leftTable.getSelectionModel();
                Enumeration keys = objects.keys();
                while (keys.hasMoreElements()) {
                    // Keys are read as Strings and values as Hashtables, the shape that
                    // getSelectedObjects returns.
                    Hashtable entry = (Hashtable) objects.get((String) keys.nextElement());
                    String objectName = (String) entry.get("objectname");
                    if (objectName != null) {
                        for (int i = 0; i < rowCount; i++) {
                            if (objectName.equalsIgnoreCase(panel.leftTableModel.getValueAt(i, fileColumn).toString())) {
                                int viewRow = panel.leftTable.convertRowIndexToView(i);
                                selectionModel.addSelectionInterval(viewRow, viewRow);
                                break;
                            }
                        }
                    }
                }
            }
            panel.mainWindow.setStatus("End : Selecting objects from main panel");
        } catch (Exception ex) {
            String causeMessage = LogUtil.stackTraceToString(ex);
            panel.mainWindow.removeEntry("exception while Selecting objects from main panel:" + ex.getMessage() + " Stacktrace " + causeMessage + " Cause " + ex.getCause());
        }
    }

    /**
     * Sets the panel's leftService to null and returns null.
     */
    static g_2 clearLeftService(BrowserPanel panel, g_2 service) {
        panel.leftService = null;
        return null;
    }

    /**
     * Logs in with the account selected on the left side and lists its buckets.
     */
    static void onLeftGoClicked(BrowserPanel panel) {
        try {
            // The selected item is read as text. "SelectSource" returns at once, and any other
            // item, including "S3BucketList", goes through getService with the left authenticator.
            String account = panel.leftAccountCombo.getSelectedItem().toString();
            if (account.equalsIgnoreCase("S3BucketList")) {
                panel.leftAuthentication.setStatusPanel(panel.leftTransferController);
                panel.busyIndicator.progressPanel.getProgressBar().setIndeterminate(true);
                panel.leftService = panel.getService(account, panel.leftAuthentication);
                panel.progressBar.setIndeterminate(false);
            } else {
                if (account.equalsIgnoreCase("SelectSource")) {
                    return;
                }
                panel.leftAuthentication.setStatusPanel(panel.leftTransferController);
                panel.busyIndicator.progressPanel.getProgressBar().setIndeterminate(true);
                panel.leftService = panel.getService(account, panel.leftAuthentication);
                panel.progressBar.setIndeterminate(false);
            }
            // A failed login leaves leftService null and ends here, with the rest of the side
            // unchanged.
            if (panel.leftService == null) {
                return;
            }
            panel.progressBar.setIndeterminate(true);
            // The transfer controller gets the new service and authenticator before
            // resetLeftListing asks it to reload buckets.
            panel.leftTransferController.setS3Service(panel.leftService);
            panel.leftTransferController.serviceHolder = panel.leftAuthentication;
            panel.leftTransferController.setStatus("Buckets are being listed. Please wait..", false);
            if (AppConfig.teamEdition) {
                panel.hideCopyPopupMenus();
            } else {
                panel.leftToolBarHandler.setAllControlsEnabled(true);
                panel.setCopyMoveIconsEnabled(true);
            }
            // resetLeftListing switches to bucket view and lists the new account's buckets through
            // the transfer controller.
            panel.resetLeftListing();
            if (AppConfig.teamEdition) {
                panel.setCopyIconVisible(AppConfig.leftStateKey, true);
                panel.setMoveIconVisible(AppConfig.rightStateKey, true);
            }
            // A fresh lister is bound to the new service so that later listings use this account.
            panel.leftLister = new TrashFolderLister(panel.leftService);
        } catch (Exception ex) {
            String causeMessage = LogUtil.stackTraceToString(ex);
            panel.mainWindow.removeEntry("Exception while btn left go event perform  :" + ex.getMessage() + " Stacktrace " + causeMessage + " Cause " + ex.getCause());
        }
    }

    /**
     * Lists the next batch of objects on the left side.
     */
    static void onLeftNextClicked(BrowserPanel panel) {
        try {
            panel.busyIndicator.progressPanel.getProgressBar().setIndeterminate(true);
            // Runs only with a service and an open bucket. A trailing slash is added to the path
            // field to form the prefix, so "photos/2020" lists under "photos/2020/". An empty
            // field lists from the root.
            if (panel.leftService != null && panel.leftBucketName != null && !panel.leftBucketName.equalsIgnoreCase("")) {
                String prefix = panel.leftPathField.getText().trim();
                if (prefix != null && !prefix.equalsIgnoreCase("")) {
                    prefix = prefix + "/";
                    panel.hasFolderPrefix = true;
                } else {
                    panel.hasFolderPrefix = false;
                }
                panel.leftListingHandler.setStatus("Getting next batch of objects for bucket: " + panel.leftBucketName, false);
                // The loader is set up as in listLeftFolder, so the next page's rows go into the
                // same left model.
                ObjectListingTableLoader ol = new ObjectListingTableLoader();
                ol.setTableModel(panel.leftTableModel);
                ol.setVirtualFolderMode(panel.hasFolderPrefix);
                ol.setLogger(panel.mainWindow);
                ol.setSelectedFolder(panel.leftBucketName);
                ol.setFileOnlyMode(panel.leftFullPathMode);
                ol.setView(panel.leftTransferController);
                ol.setLogger(panel.mainWindow);
                panel.leftLister = new TrashFolderLister(panel.leftService);
                if (panel.leftFullPathMode) {
                    panel.leftLister.setDelimiter("");
                } else {
                    panel.leftLister.setDelimiter("/");
                }
                panel.leftLister.setLogger(panel.mainWindow);
                panel.leftLister.setStatusView(panel.leftListingHandler);
                panel.leftLister.setMaxKeys(panel.mainWindow.pageSize);
                // The lister starts from the stored token, so this call lists the page that
                // follows the last one shown.
                panel.leftLister.priorKey = panel.leftListingHandler.continuationToken;
                panel.leftLister.stopAfterChunks = true;
                panel.leftLister.listObjects(panel.leftBucketName, null, prefix, ol);
                panel.leftListingHandler.continuationToken = panel.leftLister.priorKey;
                if (panel.leftListingHandler.continuationToken != null) {
                    panel.leftNextButton.setEnabled(true);
                    panel.leftToolBarHandler.setNextButtonEnabled(true);
                } else {
                    panel.leftNextButton.setEnabled(false);
                    panel.leftToolBarHandler.setNextButtonEnabled(false);
                }
                // The table is saved again under the same prefix with the newer token, so a later
                // restore shows the rows up to this page.
                panel.saveListingState(prefix, true);
            }
            panel.busyIndicator.progressPanel.getProgressBar().setIndeterminate(false);
        } catch (RuntimeException ex) {
            String causeMessage = LogUtil.stackTraceToString(ex);
            panel.mainWindow.removeEntry("Exception while btn left next event perform  :" + ex.getMessage() + " Stacktrace " + causeMessage + " Cause " + ex.getCause());
            panel.busyIndicator.progressPanel.getProgressBar().setIndeterminate(false);
        }
    }

    /**
     * Sets the panel's rightService to null and returns null.
     */
    static g_2 clearRightService(BrowserPanel panel, g_2 service) {
        panel.rightService = null;
        return null;
    }

    /**
     * Logs in with the account selected on the right side and lists its buckets.
     */
    static void onRightGoClicked(BrowserPanel panel) {
        try {
            // Same login flow as onLeftGoClicked, using the right combo, authenticator and
            // service.
            String account = panel.rightAccountCombo.getSelectedItem().toString();
            if (account.equalsIgnoreCase("S3BucketList")) {
                panel.progressBar.setIndeterminate(true);
                panel.rightAuthentication.setStatusPanel(panel.rightTransferController);
                panel.rightService = panel.getService(account, panel.rightAuthentication);
                panel.progressBar.setIndeterminate(false);
            } else {
                if (account.equalsIgnoreCase("SelectSource")) {
                    return;
                }
                panel.progressBar.setIndeterminate(true);
                panel.rightAuthentication.setStatusPanel(panel.rightTransferController);
                panel.rightService = panel.getService(account, panel.rightAuthentication);
                panel.progressBar.setIndeterminate(false);
            }
            if (panel.rightService == null) {
                return;
            }
            panel.rightTransferController.setS3Service(panel.rightService);
            panel.rightTransferController.serviceHolder = panel.rightAuthentication;
            if (AppConfig.teamEdition) {
                panel.hideCopyPopupMenus();
            } else {
                panel.rightToolBarHandler.setAllControlsEnabled(true);
                panel.setCopyMoveIconsEnabled(true);
            }
            // Here the lister is replaced before resetRightListing runs, while the left side
            // replaces it afterwards.
            panel.rightLister = new TrashFolderLister(panel.rightService);
            panel.resetRightListing();
            // Outside team edition the method ends here, so the copy and move icon visibility is
            // left unchanged.
            if (!AppConfig.teamEdition) {
                return;
            }
            panel.setCopyIconVisible(AppConfig.leftStateKey, false);
            panel.setMoveIconVisible(AppConfig.rightStateKey, false);
        } catch (Exception ex) {
            String causeMessage = LogUtil.stackTraceToString(ex);
            panel.mainWindow.removeEntry("Exception while btn right up event perform  :" + ex.getMessage() + " Stacktrace " + causeMessage + " Cause " + ex.getCause());
        }
    }

    /**
     * Lists the next batch of objects on the right side.
     */
    static void onRightNextClicked(BrowserPanel panel) {
        try {
            panel.busyIndicator.progressPanel.getProgressBar().setIndeterminate(true);
            // Same next-page flow as on the left, reading the right path field, token and model.
            if (panel.rightService != null && panel.rightBucketName != null && !panel.rightBucketName.equalsIgnoreCase("")) {
                String prefix = panel.rightPathField.getText().trim();
                if (prefix != null && !prefix.equalsIgnoreCase("")) {
                    prefix = prefix + "/";
                    panel.hasFolderPrefix = true;
                } else {
                    panel.hasFolderPrefix = false;
                }
                panel.leftListingHandler.setStatus("Getting next batch objects for bucket: " + panel.rightBucketName, false);
                ObjectListingTableLoader olr = new ObjectListingTableLoader();
                olr.setTableModel(panel.rightTableModel);
                olr.setSelectedFolder(panel.rightBucketName);
                olr.setVirtualFolderMode(panel.hasFolderPrefix);
                olr.setFileOnlyMode(panel.rightFullPathMode);
                olr.setView(panel.rightTransferController);
                olr.setLogger(panel.mainWindow);
                panel.rightLister = new TrashFolderLister(panel.rightService);
                if (panel.rightFullPathMode) {
                    panel.rightLister.setDelimiter("");
                } else {
                    panel.rightLister.setDelimiter("/");
                }
                panel.rightLister.setLogger(panel.mainWindow);
                panel.rightLister.setMaxKeys(panel.mainWindow.pageSize);
                panel.rightLister.priorKey = panel.rightListingHandler.continuationToken;
                panel.rightLister.stopAfterChunks = true;
                panel.rightLister.listObjects(panel.rightBucketName, null, prefix, olr);
                panel.rightListingHandler.continuationToken = panel.rightLister.priorKey;
                if (panel.rightListingHandler.continuationToken != null) {
                    panel.rightNextButton.setEnabled(true);
                    panel.rightToolBarHandler.setNextButtonEnabled(true);
                } else {
                    panel.rightNextButton.setEnabled(false);
                    panel.rightToolBarHandler.setNextButtonEnabled(false);
                }
                // The right cache is updated with all rows shown so far and the newer token.
                panel.saveListingState(prefix, false);
            }
            panel.busyIndicator.progressPanel.getProgressBar().setIndeterminate(false);
        } catch (RuntimeException ex) {
            String causeMessage = LogUtil.stackTraceToString(ex);
            panel.mainWindow.removeEntry("Exception while btn right next event perform  :" + ex.getMessage() + " Stacktrace " + causeMessage + " Cause " + ex.getCause());
            panel.busyIndicator.progressPanel.getProgressBar().setIndeterminate(false);
        }
    }

    /**
     * Handles selection, popups and double clicks on the left table
     */
    static void handleLeftMouseRelease(BrowserPanel panel, MouseEvent ee) {
        // Unlike the right handler, this has no outer try, so an exception outside the inner
        // blocks reaches the caller.
        panel.mainWindow.setStatus("Processing mouse released event");
        String type = "";
        String name = "";
        Point p = ee.getPoint();
        // A point below the last row gives -1, and the method returns before reading any cells.
        int row = panel.leftTable.rowAtPoint(p);
        panel.leftTable.columnAtPoint(p);
        if (row < 0) {
            panel.mainWindow.setStatus("No row at the mouse point");
            return;
        }
        try {
            name = (String) panel.leftTable.getValueAt(row, 0);
            type = (String) panel.leftTable.getValueAt(row, 12);
        } catch (ArrayIndexOutOfBoundsException iobe) {
            panel.mainWindow.setStatus("Ignoring array out of bound while getting value from the bucket table " + iobe.getMessage());
        }
        if (name == null || type == null) {
            panel.mainWindow.setStatus("Either bucket name or type is null over the left side at the mouse released");
            return;
        }
        // With several rows selected, the single-object menu items are turned off. The
        // right-pointing copy and move buttons stay usable except in version mode.
        if (panel.leftTable.getSelectedRows().length > 1) {
            panel.leftToolBarHandler.setObjectMenuItemsEnabled(false);
            panel.leftToolBarHandler.setCopyRestoreEnabled(false);
            panel.leftToolBarHandler.setShowVersionsEnabled(false);
            if (panel.leftListingHandler.queueOnly) {
                panel.copyRightButton.setEnabled(false);
                panel.moveRightButton.setEnabled(false);
            } else {
                panel.moveRightButton.setEnabled(true);
                panel.copyRightButton.setEnabled(true);
            }
        } else {
            panel.leftToolBarHandler.setObjectMenuItemsEnabled(true);
            panel.leftToolBarHandler.setShowVersionsEnabled(true);
            // With one row in version mode, only a File row can be copied right and move is off.
            if (panel.leftListingHandler.queueOnly) {
                panel.moveRightButton.setEnabled(false);
                if (type == null) {
                    return;
                }
                if (type.equalsIgnoreCase("File")) {
                    panel.copyRightButton.setEnabled(true);
                    panel.leftToolBarHandler.setCopyRestoreEnabled(true);
                    panel.copyRightButton.setEnabled(true);
                } else {
                    panel.copyRightButton.setEnabled(false);
                    panel.leftToolBarHandler.setCopyRestoreEnabled(false);
                    panel.copyRightButton.setEnabled(false);
                }
            } else {
                panel.moveRightButton.setEnabled(true);
                panel.copyRightButton.setEnabled(true);
            }
        }
        // Unlike the right side, opening a popup here does not return, so single and double click
        // handling still follow.
        boolean rtn = (ee.getButton() == MouseEvent.BUTTON2) | (ee.getButton() == MouseEvent.BUTTON3);
        panel.mainWindow.setStatus("Checking  Popup has been triggered");
        if (rtn) {
            panel.mainWindow.setStatus("left Popup is triggered in mousereleased");
            if (type.equalsIgnoreCase("Bucket")) {
                panel.mainWindow.setStatus("Showing the Left side Bucket Popup");
                panel.leftObjectPopup.setVisible(false);
                panel.leftBucketPopup.setVisible(true);
                panel.leftBucketPopup.show(ee.getComponent(), ee.getX(), ee.getY());
            } else {
                panel.mainWindow.setStatus("Showing the left side object Popup ");
                panel.leftBucketPopup.setVisible(false);
                panel.leftObjectPopup.setVisible(true);
                panel.leftObjectPopup.show(ee.getComponent(), ee.getX(), ee.getY());
            }
        }
        // A single click on a Bucket row selects that bucket for the left side without listing it,
        // and sets leftListingPending so that refreshPanel reloads buckets.
        if (ee.getClickCount() == 1) {
            try {
                Point p1 = ee.getPoint();
                int rw = panel.leftTable.rowAtPoint(p1);
                String selectedName = null;
                String selectedType = null;
                try {
                    selectedName = (String) panel.leftTable.getValueAt(rw, 0);
                } catch (ArrayIndexOutOfBoundsException iobe) {
                    panel.mainWindow.setStatus("Ignoring array out of bound while getting value from the bucket table " + iobe.getMessage());
                }
                try {
                    selectedType = (String) panel.leftTable.getValueAt(rw, 12);
                } catch (ArrayIndexOutOfBoundsException iobe) {
                    panel.mainWindow.setStatus("Ignoring array out of bound while getting value from the bucket table " + iobe.getMessage());
                }
                if (selectedName != null && selectedType != null) {
                    if (selectedType.equalsIgnoreCase("Bucket")) {
                        panel.leftListingPending = true;
                        panel.leftBucketName = selectedName;
                        panel.leftListingHandler.continuationToken = null;
                        panel.leftBucketLabel.setText(panel.leftBucketName);
                        panel.leftTransferController.setBucketName(panel.leftBucketName);
                        panel.leftListingHandler.setBucketName(panel.leftBucketName);
                        if (AppConfig.teamEdition) {
                            ArrayList actionList = panel.mainWindow.getBucketActions(panel.leftBucketName, panel.mainWindow.userRights);
                            panel.mainWindow.applyBucketPermissions(actionList, true);
                            panel.leftToolBarHandler.updateIconVisibility();
                            panel.setCopyIconVisible(AppConfig.leftStateKey, true);
                            panel.setMoveIconVisible(AppConfig.rightStateKey, true);
                        }
                    }
                } else {
                    panel.mainWindow.setStatus("Either bucket name or type is null over the left side at single click event");
                }
            } catch (RuntimeException ex) {
                String causeMessage = LogUtil.stackTraceToString(ex);
                panel.mainWindow.removeEntry("Exception while left table single event perform  :" + ex.getMessage() + " Stacktrace " + causeMessage + " Cause " + ex.getCause());
            }
        }
        // A double click on a file only posts a hint. On a bucket or folder it starts a background
        // task.
        if (ee.getClickCount() == 2) {
            if (type.equalsIgnoreCase("file")) {
                panel.leftTransferController.setStatus("Select any folder to explorer its containts from left side.", false);
                return;
            }
            // A running "TableListing" blocks a new listing, while a running "Search" is stopped
            // instead.
            if (panel.leftThreadHandler.isTaskRunning("TableListing")) {
                panel.leftTransferController.setStatus("Left side listing is already in process. Please wait", false);
                return;
            }
            if (panel.leftThreadHandler.isTaskRunning("Search")) {
                panel.leftThreadHandler.stopTask("Search", false);
            }
            // A fresh lister bound to the current left service is in place before the task starts.
            panel.leftLister = new TrashFolderLister(panel.leftService);
            String taskType;
            if (panel.leftListingHandler.busy) {
                taskType = "Search";
            } else if (panel.leftListingHandler.queueOnly) {
                // The busy checks above look only for "TableListing" and "Search".
                taskType = "VersionListing";
            } else {
                taskType = "TableListing";
            }
            // The opening work is handed to a LeftPopupTask started on this side's own
            // TaskManager.
            LeftPopupTask task = new LeftPopupTask(panel, panel.leftThreadHandler, taskType, ee);
            panel.leftThreadHandler.startTask(task);
        }
        panel.mainWindow.setStatus("Shown");
    }

    /**
     * Opens the bucket or folder double clicked in the left table.
     */
    static void handleLeftDoubleClick(BrowserPanel panel, MouseEvent ee) {
        try {
            // The table switches to object columns and multiple selection before the clicked row
            // is read, so even an early return leaves the side in object view.
            Point p = ee.getPoint();
            int row = panel.leftTable.rowAtPoint(p);
            panel.hideAclColumns(panel.leftTable);
            panel.hideBucketColumns(panel.leftTable);
            panel.showObjectColumns(panel.leftTable);
            panel.leftUpButton.setEnabled(true);
            panel.leftFullPathButton.setEnabled(true);
            panel.leftListingHandler.continuationToken = null;
            panel.progressBar.setIndeterminate(true);
            String bucketName = null;
            String type = null;
            panel.leftTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
            try {
                type = (String) panel.leftTable.getValueAt(row, 12);
            } catch (ArrayIndexOutOfBoundsException iobe) {
                panel.mainWindow.setStatus("Ignoring array out of bound while getting value from the bucket table " + iobe.getMessage());
            }
            if (type == null) {
                panel.mainWindow.setStatus("Type is null over the left side at the double click event");
                return;
            }
            String prefix;
            // Opening a bucket clears version and search modes, empties the path and lists the
            // root with a null prefix.
            if (type.equalsIgnoreCase("Bucket")) {
                try {
                    bucketName = (String) panel.leftTable.getValueAt(row, 0);
                } catch (ArrayIndexOutOfBoundsException iobe) {
                    panel.mainWindow.setStatus("Ignoring array out of bound while getting value from the bucket table " + iobe.getMessage());
                }
                if (bucketName == null) {
                    panel.mainWindow.setStatus(" bucket name  is null over the left side at the double click event");
                    return;
                }
                panel.leftListingHandler.queueOnly = false;
                panel.leftListingHandler.busy = false;
                panel.leftToolBarHandler.setObjectItemsEnabled(true);
                panel.leftBucketName = bucketName;
                panel.leftBucketLabel.setText(panel.leftBucketName);
                panel.leftPathField.setText("");
                panel.hasFolderPrefix = false;
                // A null prefix is a miss in restoreListingState, and saveListingState then stores
                // the listing under "root".
                prefix = null;
                panel.leftListingPending = false;
                panel.mainWindow.showComboMessage(panel.frame, "Collecting Files in left side  for  " + panel.leftBucketName,
                        panel.listingCombo, false, 0);
            } else {
                // A File row does not open anything; the bar is reset and the method returns.
                if (type.equalsIgnoreCase("File")) {
                    panel.progressBar.setIndeterminate(false);
                    return;
                }
                String folderName = null;
                try {
                    folderName = (String) panel.leftTable.getValueAt(row, 8);
                } catch (ArrayIndexOutOfBoundsException iobe) {
                    panel.mainWindow.setStatus("Ignoring array out of bound while getting value from the bucket table " + iobe.getMessage());
                }
                panel.leftListingPending = false;
                panel.hasFolderPrefix = true;
                String path = panel.leftPathField.getText().trim();
                if (folderName == null) {
                    return;
                }
                // The "..." row moves up through onLeftUpClicked instead of opening a folder.
                if (folderName.equalsIgnoreCase("...")) {
                    panel.mainWindow.showComboMessage(panel.frame, "Clicked on Up event ", panel.listingCombo, false, 0);
                    panel.onLeftUpClicked();
                    panel.progressBar.setIndeterminate(false);
                    return;
                }
                if (panel.leftBucketName == null || panel.leftBucketName.equalsIgnoreCase("")) {
                    panel.progressBar.setIndeterminate(false);
                    return;
                }
                // The folder name extends the path: "" plus "2020" gives "2020", and "photos" plus
                // "2020" gives "photos/2020". The prefix adds a trailing slash, for example
                // "photos/2020/".
                if (path != null && path.equalsIgnoreCase("")) {
                    path = path + folderName;
                } else if (panel.leftBucketName != null) {
                    path = path + "/" + folderName;
                }
                panel.leftPathField.setText(path);
                prefix = path + "/";
                panel.leftTransferController.setBucketName(panel.leftBucketName);
                panel.leftListingHandler.setBucketName(panel.leftBucketName);
                panel.leftTransferController.setStatus("Collecting files in left side for " + prefix, false);
            }
            panel.listLeftFolder(prefix);
        } catch (RuntimeException ex) {
            String causeMessage = LogUtil.stackTraceToString(ex);
            panel.mainWindow.removeEntry("Exception while btn left table  double event perform  :" + ex.getMessage() + " Stacktrace " + causeMessage + " Cause " + ex.getCause());
        }
    }

    /**
     * Opens the bucket or folder double clicked in the right table.
     */
    static void handleRightDoubleClick(BrowserPanel panel, MouseEvent ee) {
        try {
            // Mirrors handleLeftDoubleClick, using the right table, fields and listing.
            Point p = ee.getPoint();
            int row = panel.rightTable.rowAtPoint(p);
            panel.hideAclColumns(panel.rightTable);
            panel.hideBucketColumns(panel.rightTable);
            panel.showObjectColumns(panel.rightTable);
            panel.rightUpButton.setEnabled(true);
            panel.rightFullPathButton.setEnabled(true);
            panel.rightListingHandler.continuationToken = null;
            panel.progressBar.setIndeterminate(true);
            String bucketName = null;
            String type = null;
            panel.rightTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
            try {
                type = (String) panel.rightTable.getValueAt(row, 12);
            } catch (ArrayIndexOutOfBoundsException iobe) {
                panel.mainWindow.setStatus("Ignoring array out of bound while getting value from the bucket table " + iobe.getMessage());
            }
            if (type == null) {
                panel.mainWindow.setStatus("Type is null over the right side at the double click event");
                return;
            }
            String prefix;
            if (type.equalsIgnoreCase("Bucket")) {
                try {
                    bucketName = (String) panel.rightTable.getValueAt(row, 0);
                } catch (ArrayIndexOutOfBoundsException iobe) {
                    panel.mainWindow.setStatus("Ignoring array out of bound while getting value from the bucket table " + iobe.getMessage());
                }
                if (bucketName == null) {
                    panel.mainWindow.setStatus(" bucket name  is null over right side at double click event");
                    return;
                }
                panel.rightListingHandler.queueOnly = false;
                panel.rightListingHandler.busy = false;
                panel.rightToolBarHandler.setObjectItemsEnabled(true);
                panel.rightBucketName = bucketName;
                panel.rightBucketLabel.setText(panel.rightBucketName);
                panel.rightPathField.setText("");
                panel.hasFolderPrefix = false;
                prefix = null;
                panel.rightListingPending = false;
                panel.mainWindow.showComboMessage(panel.frame, "Collecting Files in left side  for  " + panel.rightBucketName,
                        panel.listingCombo, false, 0);
            } else {
                if (type.equalsIgnoreCase("File")) {
                    panel.progressBar.setIndeterminate(false);
                    return;
                }
                String folderName = null;
                try {
                    folderName = (String) panel.rightTable.getValueAt(row, 8);
                } catch (ArrayIndexOutOfBoundsException iobe) {
                    panel.mainWindow.setStatus("Ignoring array out of bound while getting value from the bucket table " + iobe.getMessage());
                }
                panel.rightListingPending = false;
                panel.hasFolderPrefix = true;
                String path = panel.rightPathField.getText().trim();
                if (folderName == null) {
                    return;
                }
                if (folderName.equalsIgnoreCase("...")) {
                    panel.mainWindow.showComboMessage(panel.frame, "Clicked on Up event ", panel.listingCombo, false, 0);
                    panel.onRightUpClicked();
                    panel.progressBar.setIndeterminate(false);
                    return;
                }
                if (panel.rightBucketName == null || panel.rightBucketName.equalsIgnoreCase("")) {
                    panel.progressBar.setIndeterminate(false);
                    return;
                }
                // The path is built the same way as on the left: "photos" plus "2020" becomes
                // "photos/2020" and the prefix "photos/2020/".
                if (path != null && path.equalsIgnoreCase("")) {
                    path = path + folderName;
                } else if (panel.rightBucketName != null) {
                    path = path + "/" + folderName;
                }
                panel.rightPathField.setText(path);
                prefix = path + "/";
                panel.rightTransferController.setBucketName(panel.rightBucketName);
                panel.rightListingHandler.setBucketName(panel.rightBucketName);
                panel.rightTransferController.setStatus("Collecting files in right side for " + prefix, false);
            }
            panel.listRightFolder(prefix);
        } catch (RuntimeException ex) {
            String causeMessage = LogUtil.stackTraceToString(ex);
            panel.mainWindow.removeEntry("Exception while btn right table  double event perform  :" + ex.getMessage() + " Stacktrace " + causeMessage + " Cause " + ex.getCause());
        }
    }

    /**
     * Throws a checked exception without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The generic cast erases to Throwable, so the checked exception is thrown unchanged with
        // no throws clause. The RuntimeException return type lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}

package com.lordara.main;

import com.lordara.util.RowNumberTable;
import com.lordara.util.TaskTracker;
import com.lordara.util.LogUtil;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

import org.jdesktop.swingx.JXHyperlink;
import org.jdesktop.swingx.JXTable;

/**
 * Panel that compares the contents of a left and a right source side by side.
 */

public class ComparerPanel extends JPanel {

   private URL imageUrl = null;
   public JButton compareButton = null;
   public JButton downloadButton = null;
   public JButton compareButton2 = null;
   private JButton copyLeftButton2 = null;
   private JButton moveLeftButton2 = null;
   private JButton uploadLeftButton = null;
   private JButton downloadLeftButton = null;
   private JButton copyRightButton2 = null;
   private JButton cancelButton2 = null;
   private JButton uploadRightButton = null;
   private JButton downloadLeftButton2 = null;
   JButton refreshButton = null;
   private JButton backButton = null;
   private JButton browseRightButton2 = null;
   JButton compareButton3 = null;
   JComboBox bucketComboBox = null;
   private JToggleButton listToggleButton = null;
   private JToggleButton detailsViewToggle = null;
   private JToggleButton iconViewToggle = null;
   private JToggleButton leftSideOnlyToggle;
   private JToggleButton modeToggle;
   MainController controller = null;
   JXTable leftTable = null;
   JXTable rightTable = null;
   JXTable resultTable = null;
   JScrollPane leftScrollPane = null;
   JScrollPane bucketScrollPane = null;
   JScrollPane resultScrollPane = null;
   private GridBagConstraints layoutConstraints = null;
   private DefaultTableModel leftTableModel = null;
   private DefaultTableModel rightTableModel = null;
   private DefaultTableModel resultTableModel;
   CompareFileCollector fileCollector = null;
   String leftBucketName = null;
   String rightBucketName = null;
   boolean firstLoad = true;
   private JFrame parentFrame = null;
   TaskTracker taskTracker = new TaskTracker("");
   JButton closeButton = null;
   CompareJob compareJob = null;
   JPopupMenu leftPopupMenu = null;
   JPopupMenu bucketPopupMenu = null;
   private JMenuItem compareLeftItem = null;
   JMenuItem compareToLeftItem = null;
   private JMenuItem compareRightItem = null;
   JMenuItem compareToRightItem = null;
   S3Authenticator leftAuthenticator = null;
   S3Authenticator leftBucketRef = null;
   BucketOperationEvent bucketTransferManager = null;
   BucketOperationEvent objectTransferManager = null;
   BucketObjectController bucketHandler = null;
   BucketObjectController leftHandler = null;
   ComparisonProgress progress = new ComparisonProgress();
   private JXHyperlink helpLink = null;
   JButton browseLeftButton;
   JButton browseRightButton;
   JComboBox leftSourceCombo;
   JComboBox rightSourceCombo;
   JComboBox bucketCombo;
   private JButton cancelButton;
   private JPanel sideToolbarsPanel;
   private JLabel leftSourceLabel;
   private JLabel dateLabel;
   private JLabel ownerLabel;
   private JLabel countLabel;
   private JPanel headerPanel;
   private JPanel footerPanel;
   private JPanel leftPanel;
   private JPanel resultPanel;
   private JPanel centerPanel;
   private JPanel filterPanel;
   private JPanel buttonPanel;
   private JPanel resultOptionsPanel;
   private JPanel sourcesPanel;
   private JLabel spacerLabel;
   private JToolBar commonToolBar;
   private JToolBar actionToolBar;
   private JToolBar rightSideToolBar;
   JTextField leftPathField;
   JTextField rightPathField;

   public ComparerPanel(MainController mainController) {

       // controller must be set first because every catch block below logs through it.
       controller = mainController;

       // top panel
       sourcesPanel = new JPanel();

       leftPanel = new JPanel();
       leftSourceLabel = new JLabel();
       leftSourceCombo = new JComboBox();
       dateLabel = new JLabel();
       leftPathField = new JTextField();
       browseLeftButton = new JButton();
       buttonPanel = new JPanel();
       ownerLabel = new JLabel();
       rightSourceCombo = new JComboBox();
       countLabel = new JLabel();
       rightPathField = new JTextField();
       browseRightButton = new JButton();

       headerPanel = new JPanel();

       // common toolbar
       commonToolBar = new JToolBar();

       // side toolbars
       sideToolbarsPanel = new JPanel();

       // action toolbar
       actionToolBar = new JToolBar();
       spacerLabel = new JLabel();

       rightSideToolBar = new JToolBar();

       // middle panel
       footerPanel = new JPanel();
       resultPanel = new JPanel();

       filterPanel = new JPanel();
       resultOptionsPanel = new JPanel();
       centerPanel = new JPanel();
       bucketCombo = new JComboBox();
       cancelButton = new JButton();

       this.setLayout(new GridBagLayout());

       sourcesPanel.setBorder(BorderFactory.createEtchedBorder());
       sourcesPanel.setLayout(new GridBagLayout());

       leftPanel.setBorder(BorderFactory.createTitledBorder(""));
       leftPanel.setLayout(new GridBagLayout());
       leftSourceLabel.setText("Left Source");
       GridBagConstraints gridBagConstraints = new GridBagConstraints();
       gridBagConstraints.anchor = GridBagConstraints.WEST;
       gridBagConstraints.insets = new Insets(6, 6, 4, 4);
       leftPanel.add(leftSourceLabel, gridBagConstraints);

       // The small preferred width keeps long combo entries from widening the panel. The width
       // actually shown comes from fill HORIZONTAL and weightx 1.0.
       leftSourceCombo.setPreferredSize(new Dimension(28, 23));
       leftSourceCombo.addActionListener(new
           DelegatingActionHandler(this));
       gridBagConstraints = new GridBagConstraints();
       gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
       gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
       gridBagConstraints.anchor = GridBagConstraints.WEST;
       gridBagConstraints.weightx = 1.0;
       gridBagConstraints.insets = new Insets(6, 4, 4, 4);
       leftPanel.add(leftSourceCombo, gridBagConstraints);

       dateLabel.setText("Path");
       gridBagConstraints = new GridBagConstraints();
       gridBagConstraints.anchor = GridBagConstraints.WEST;
       gridBagConstraints.insets = new Insets(4, 6, 6, 4);
       leftPanel.add(dateLabel, gridBagConstraints);

       // As with the combo, the shown width comes from the weight and not from this preferred
       // width of 6.
       leftPathField.setPreferredSize(new Dimension(6, 23));
       gridBagConstraints = new GridBagConstraints();
       gridBagConstraints.gridwidth = GridBagConstraints.RELATIVE;
       gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
       gridBagConstraints.anchor = GridBagConstraints.WEST;
       gridBagConstraints.weightx = 1.0;
       gridBagConstraints.insets = new Insets(4, 4, 6, 4);
       leftPanel.add(leftPathField, gridBagConstraints);

       browseLeftButton.setText("Browse");
       browseLeftButton.addActionListener(new
           LeftBrowseListener(this));
       gridBagConstraints = new GridBagConstraints();
       gridBagConstraints.insets = new Insets(4, 4, 6, 6);
       leftPanel.add(browseLeftButton, gridBagConstraints);

       gridBagConstraints = new GridBagConstraints();
       gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
       gridBagConstraints.anchor = GridBagConstraints.WEST;
       gridBagConstraints.weightx = 1.0;
       sourcesPanel.add(leftPanel, gridBagConstraints);

       buttonPanel.setBorder(BorderFactory.createTitledBorder(""));
       buttonPanel.setLayout(new GridBagLayout());
       ownerLabel.setText("Right Source");
       gridBagConstraints = new GridBagConstraints();
       gridBagConstraints.anchor = GridBagConstraints.WEST;
       gridBagConstraints.insets = new Insets(6, 6, 4, 4);
       buttonPanel.add(ownerLabel, gridBagConstraints);

       rightSourceCombo.setPreferredSize(new Dimension(28, 23));
       rightSourceCombo.addActionListener(new
           RightSourceComboListener(this));
       gridBagConstraints = new GridBagConstraints();
       gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
       gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
       gridBagConstraints.anchor = GridBagConstraints.WEST;
       gridBagConstraints.weightx = 1.0;
       gridBagConstraints.insets = new Insets(6, 4, 4, 4);
       buttonPanel.add(rightSourceCombo, gridBagConstraints);

       countLabel.setText("Path");
       gridBagConstraints = new GridBagConstraints();
       gridBagConstraints.anchor = GridBagConstraints.WEST;
       gridBagConstraints.insets = new Insets(4, 6, 6, 4);
       buttonPanel.add(countLabel, gridBagConstraints);

       rightPathField.setPreferredSize(new Dimension(6, 23));
       gridBagConstraints = new GridBagConstraints();
       gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
       gridBagConstraints.anchor = GridBagConstraints.WEST;
       gridBagConstraints.weightx = 1.0;
       gridBagConstraints.insets = new Insets(4, 4, 6, 4);
       buttonPanel.add(rightPathField, gridBagConstraints);

       browseRightButton.setText("Browse");
       browseRightButton.addActionListener(new
           RightBrowseListener(this));
       buttonPanel.add(browseRightButton, new GridBagConstraints());

       gridBagConstraints = new GridBagConstraints();
       gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
       gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
       gridBagConstraints.anchor = GridBagConstraints.WEST;
       gridBagConstraints.weightx = 1.0;
       sourcesPanel.add(buttonPanel, gridBagConstraints);

       gridBagConstraints = new GridBagConstraints();
       gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
       gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
       gridBagConstraints.anchor = GridBagConstraints.WEST;
       gridBagConstraints.weightx = 1.0;
       this.add(sourcesPanel, gridBagConstraints);

       headerPanel.setBorder(BorderFactory.createTitledBorder(""));
       headerPanel.setLayout(new GridBagLayout());

       commonToolBar.setBorder(BorderFactory.createBevelBorder(0));
       commonToolBar.setFloatable(false);
       commonToolBar.setRollover(true);
       gridBagConstraints = new GridBagConstraints();
       gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
       gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
       gridBagConstraints.weightx = 1.0;
       headerPanel.add(commonToolBar, gridBagConstraints);

       sideToolbarsPanel.setLayout(new GridBagLayout());

       actionToolBar.setBorder(null);
       actionToolBar.setFloatable(false);
       actionToolBar.setRollover(true);
       gridBagConstraints = new GridBagConstraints();
       gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
       gridBagConstraints.anchor = GridBagConstraints.WEST;
       gridBagConstraints.weightx = 1.0;
       gridBagConstraints.insets = new Insets(6, 6, 4, 35);
       sideToolbarsPanel.add(actionToolBar, gridBagConstraints);

       // This is a fixed 50-pixel gap at gridx 1 between the two side toolbars, the same width
       // resultPanel gets below.
       spacerLabel.setMaximumSize(new Dimension(50, 20));
       spacerLabel.setMinimumSize(new Dimension(50, 20));
       spacerLabel.setPreferredSize(new Dimension(50, 20));
       gridBagConstraints = new GridBagConstraints();
       gridBagConstraints.gridx = 1;
       gridBagConstraints.gridy = 0;
       sideToolbarsPanel.add(spacerLabel, gridBagConstraints);

       rightSideToolBar.setBorder(null);
       rightSideToolBar.setFloatable(false);
       rightSideToolBar.setRollover(true);
       gridBagConstraints = new GridBagConstraints();
       gridBagConstraints.gridx = 2;
       gridBagConstraints.gridy = 0;
       gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
       gridBagConstraints.anchor = GridBagConstraints.WEST;
       gridBagConstraints.weightx = 1.0;
       gridBagConstraints.insets = new Insets(6, 6, 4, 35);
       sideToolbarsPanel.add(rightSideToolBar, gridBagConstraints);

       gridBagConstraints = new GridBagConstraints();
       gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
       gridBagConstraints.weightx = 1.0;
       headerPanel.add(sideToolbarsPanel, gridBagConstraints);

       gridBagConstraints = new GridBagConstraints();
       gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
       gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
       gridBagConstraints.weightx = 1.0;
       this.add(headerPanel, gridBagConstraints);

       // Row 2 of this panel's grid holds, from left to right, footerPanel with the left table,
       // resultPanel with the result strip, and filterPanel with the right table, which ends the
       // row with REMAINDER. Rows 0, 1 and 3 are single full-width panels.
       footerPanel.setBorder(BorderFactory.createEtchedBorder());
       footerPanel.setLayout(new GridBagLayout());
       gridBagConstraints = new GridBagConstraints();
       gridBagConstraints.fill = GridBagConstraints.BOTH;
       gridBagConstraints.weightx = 1.0;
       gridBagConstraints.weighty = 1.0;
       this.add(footerPanel, gridBagConstraints);

       // resultPanel has weightx 0 and a fixed 50-pixel width, so extra width is split equally
       // between footerPanel and filterPanel, which both have weightx 1.0.
       resultPanel.setBorder(BorderFactory.createEtchedBorder());
       resultPanel.setMaximumSize(new Dimension(50,
           Integer.MAX_VALUE));
       resultPanel.setMinimumSize(new Dimension(50, 16));
       resultPanel.setPreferredSize(new Dimension(50, 16));
       resultPanel.setLayout(new GridBagLayout());
       gridBagConstraints = new GridBagConstraints();
       gridBagConstraints.fill = GridBagConstraints.BOTH;
       gridBagConstraints.weighty = 1.0;
       this.add(resultPanel, gridBagConstraints);

       filterPanel.setBorder(BorderFactory.createEtchedBorder());
       filterPanel.setLayout(new GridBagLayout());
       gridBagConstraints = new GridBagConstraints();
       gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
       gridBagConstraints.fill = GridBagConstraints.BOTH;
       gridBagConstraints.weightx = 1.0;
       gridBagConstraints.weighty = 1.0;
       this.add(filterPanel, gridBagConstraints);

       resultOptionsPanel.setBorder(BorderFactory.createTitledBorder(
           ""));
       resultOptionsPanel.setLayout(new GridBagLayout());

       centerPanel.setLayout(new GridBagLayout());
       gridBagConstraints = new GridBagConstraints();
       gridBagConstraints.gridx = 0;
       gridBagConstraints.gridy = 0;
       gridBagConstraints.fill = GridBagConstraints.BOTH;
       gridBagConstraints.anchor = GridBagConstraints.WEST;
       resultOptionsPanel.add(centerPanel, gridBagConstraints);

       gridBagConstraints = new GridBagConstraints();
       gridBagConstraints.gridx = 1;
       gridBagConstraints.gridy = 0;
       gridBagConstraints.gridwidth = GridBagConstraints.RELATIVE;
       gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
       gridBagConstraints.anchor = GridBagConstraints.WEST;
       gridBagConstraints.weightx = 1.0;
       gridBagConstraints.insets = new Insets(0, 4, 0, 6);
       resultOptionsPanel.add(bucketCombo, gridBagConstraints);

       // cancelButton gets the feedback icon at the end of the constructor, and its action goes to
       // FeedbackListener.
       cancelButton.addActionListener(new FeedbackListener(this));
       resultOptionsPanel.add(cancelButton, new GridBagConstraints());

       gridBagConstraints = new GridBagConstraints();
       gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
       gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
       this.add(resultOptionsPanel, gridBagConstraints);

       // Intialize variables here.
       try {
           leftBucketRef = new S3Authenticator();
           leftBucketRef.setMainFrame(controller);

           objectTransferManager = new BucketOperationEvent();
           objectTransferManager.setController(controller);
           // All managers and handlers share one bucketCombo and one progress instance, so work
           // from any of them shows in the single indicator placed in centerPanel.
           objectTransferManager.setComboAndProgress(bucketCombo, progress);
           objectTransferManager.bucketTable = rightTable;
           objectTransferManager.objectTable = rightTable;
           objectTransferManager.serviceHolder = leftAuthenticator;
           leftBucketRef.setStatusPanel(objectTransferManager);

           leftHandler = new BucketObjectController();
           leftHandler.attachLogger(controller);
           leftHandler.setParentFrame(parentFrame);
           leftHandler.setComboAndProgress(bucketCombo, progress);
           leftHandler.setInputField(rightPathField);
           leftHandler.setTable(rightTable);
           leftHandler.setObjectTable(rightTable);
           leftHandler.setBucketInfo(leftAuthenticator);
           leftHandler.allowEdit = true;

           // ---------------------------------------
           leftAuthenticator = new S3Authenticator();
           leftAuthenticator.setMainFrame(controller);
           bucketTransferManager = new BucketOperationEvent();
           bucketTransferManager.setController(controller);
           bucketTransferManager.bucketTable = leftTable;
           bucketTransferManager.objectTable = leftTable;
           bucketTransferManager.serviceHolder = leftAuthenticator;
           bucketTransferManager.setComboAndProgress(bucketCombo, progress);
           leftAuthenticator.setStatusPanel(bucketTransferManager);

           bucketHandler = new BucketObjectController();
           bucketHandler.attachLogger(controller);
           bucketHandler.setComboAndProgress(bucketCombo, progress);
           bucketHandler.setInputField(leftPathField);
           bucketHandler.setTable(rightTable);
           bucketHandler.setObjectTable(rightTable);
           bucketHandler.setBucketInfo(leftAuthenticator);

           bucketHandler.allowEdit = true;

           LogUtil.installGlassPane(parentFrame);
       }

       catch (Exception e) {
           String stacktrace = LogUtil.stackTraceToString(e);
           controller.removeEntry(
               "General Comparer class: Error in set Parent Form." +
               e.getMessage() + "Stacktrace " + stacktrace);
       }

       // centerPanel sits at gridx 0 of resultOptionsPanel, so the progress indicator appears left
       // of bucketCombo and the feedback button.
       centerPanel.add(progress.indicator.getPanel());

       try {
           // The panel itself is passed to the collector as its monitor.
           fileCollector = new CompareFileCollector();
           fileCollector.setLogger(controller);
           fileCollector.setMonitor(this);
       }

       catch (Exception e) {
           String stacktrace = LogUtil.stackTraceToString(e);
           controller.removeEntry(
               "General Comparer class: Error in initializing objects." +
               e.getMessage() + "Stacktrace " + stacktrace);
       }

       // a failure while building a toolbar skips the rest of the control setup
       initControls: {
           try {
               controller.setStatus("Initializing ui controls");
               progress.indicator.getProgressBar().setPreferredSize(new Dimension(100, 23));

               // getResource returns null when an image is missing, and new ImageIcon with a null
               // URL then throws NullPointerException. The catch below logs that and leaves
               // initControls, so none of the later controls in this block get built.
               try {
                   imageUrl = ComparerPanel.class.getResource(
                       "/images/comparefilecontent.png");
                   ImageIcon imageIcon = new ImageIcon(imageUrl);
                   compareButton = new JButton("", imageIcon);
                   compareButton.setToolTipText("Compare Contents");

                   imageUrl = ComparerPanel.class.getResource("/images/refresh.png");
                   imageIcon = new ImageIcon(imageUrl);
                   refreshButton = new JButton("", imageIcon);
                   refreshButton.setToolTipText("Refresh");

                   imageUrl = ComparerPanel.class.getResource(
                       "/images/comparefiles.png");
                   imageIcon = new ImageIcon(imageUrl);

                   downloadButton = new JButton("", imageIcon);
                   downloadButton.setToolTipText("Compare Files");
                   JLabel toLabel = new JLabel("Compare As");
                   bucketComboBox = new JComboBox();
                   Dimension d = new Dimension(150, 24);
                   toLabel.setSize(d);

                   // Minimum, maximum and preferred sizes are all 150x24, so the toolbar's box
                   // layout, which honours maximum size, never stretches the combo into the space
                   // the glue reserves before helpLink.
                   bucketComboBox.setMaximumSize(d);
                   bucketComboBox.setMinimumSize(d);
                   bucketComboBox.setPreferredSize(d);
                   // Item order matters, since index 0, "Name and Size", is the entry selected at
                   // the end of the constructor.
                   bucketComboBox.addItem("Name and Size");
                   bucketComboBox.addItem("Name and Hash");
                   imageUrl = ComparerPanel.class.getResource(
                       "/images/stop_icon.png");
                   imageIcon = new ImageIcon(imageUrl);
                   compareButton3 = new JButton("", imageIcon);
                   compareButton3.setToolTipText("Click to stop comparison");

                   imageUrl = ComparerPanel.class.getResource(
                       "/images/selectall.png");
                   imageIcon = new ImageIcon(imageUrl);
                   compareButton2 = new JButton("", imageIcon);
                   compareButton2.setToolTipText("Select All");

                   imageUrl = ComparerPanel.class.getResource("/images/all.png");
                   imageIcon = new ImageIcon(imageUrl);
                   listToggleButton = new JToggleButton("", imageIcon);
                   listToggleButton.setToolTipText("Show All");

                   imageUrl = ComparerPanel.class.getResource(
                       "/images/common.png");
                   imageIcon = new ImageIcon(imageUrl);
                   iconViewToggle = new JToggleButton("", imageIcon);
                   iconViewToggle.setToolTipText("Show Common data");

                   imageUrl = ComparerPanel.class.getResource(
                       "/images/uncommon.png");
                   imageIcon = new ImageIcon(imageUrl);
                   detailsViewToggle = new JToggleButton("", imageIcon);
                   detailsViewToggle.setToolTipText("Show Uncommon data");

                   imageUrl = ComparerPanel.class.getResource(
                   "/images/leftsideonly.png");
                   imageIcon = new ImageIcon(imageUrl);
                   leftSideOnlyToggle = new JToggleButton("", imageIcon);
                   leftSideOnlyToggle.setToolTipText("Left Side Only");

                   imageUrl = ComparerPanel.class.getResource(
                   "/images/rightsideonly.png");
                   imageIcon = new ImageIcon(imageUrl);
                   modeToggle = new JToggleButton("", imageIcon);
                   modeToggle.setToolTipText("Right Side Only");

                   helpLink = new JXHyperlink();
                   helpLink.setText("Help");
                   helpLink.setToolTipText("Help For Comparison");

                   // Grouping the five filter toggles means selecting one deselects the other
                   // four. Exactly one is on once listToggleButton is selected further down.
                   ButtonGroup vgroup = new ButtonGroup();
                   vgroup.add(listToggleButton);
                   vgroup.add(iconViewToggle);
                   vgroup.add(detailsViewToggle);
                   vgroup.add(leftSideOnlyToggle);
                   vgroup.add(modeToggle);

                   commonToolBar.add(refreshButton);

                   commonToolBar.add(Box.createHorizontalStrut(5));
                   commonToolBar.add(compareButton2);

                   commonToolBar.add(Box.createHorizontalStrut(5));
                   commonToolBar.addSeparator();

                   commonToolBar.add(Box.createHorizontalStrut(5));

                   commonToolBar.add(listToggleButton);

                   commonToolBar.add(Box.createHorizontalStrut(5));
                   commonToolBar.add(iconViewToggle);

                   commonToolBar.add(Box.createHorizontalStrut(5));
                   commonToolBar.add(detailsViewToggle);

                   commonToolBar.add(Box.createHorizontalStrut(5));
                   commonToolBar.add(leftSideOnlyToggle);

                   commonToolBar.add(Box.createHorizontalStrut(5));
                   commonToolBar.add(modeToggle);

                   commonToolBar.add(Box.createHorizontalStrut(5));
                   commonToolBar.addSeparator();
                   commonToolBar.addSeparator();

                   commonToolBar.add(Box.createHorizontalStrut(5));
                   commonToolBar.add(toLabel);

                   commonToolBar.add(Box.createHorizontalStrut(5));
                   commonToolBar.add(bucketComboBox);

                   commonToolBar.add(Box.createHorizontalStrut(5));
                   commonToolBar.addSeparator();
                   commonToolBar.addSeparator();

                   commonToolBar.add(Box.createHorizontalStrut(5));
                   commonToolBar.add(compareButton);

                   commonToolBar.add(Box.createHorizontalStrut(5));
                   commonToolBar.add(downloadButton);

                   commonToolBar.add(Box.createHorizontalStrut(5));
                   commonToolBar.add(compareButton3);

                   // The glue takes all leftover width, which pushes helpLink to the right edge.
                   commonToolBar.add(Box.createHorizontalGlue());
                   commonToolBar.add(helpLink);
                   commonToolBar.add(Box.createHorizontalStrut(5));
               }

               catch (Exception e) {
                   String stacktrace = LogUtil.stackTraceToString(e);
                   controller.removeEntry("Exception in setting common toolbuttons" +
                               e.getMessage() + "Stacktrace " + stacktrace);
                   break initControls;
               }

               try {
                   imageUrl = ComparerPanel.class.getResource("/images/up.png");
                   ImageIcon imageIcon = new ImageIcon(imageUrl);
                   ImageIcon imageIcon2 = null;
                   ImageIcon imageIcon3 = null;
                   ImageIcon imageIcon4 = null;
                   ImageIcon imageIcon5 = null;

                   ImageIcon imageIcon6 = null;

                   ImageIcon imageIcon7 = null;

                   imageUrl = ComparerPanel.class.getResource(
                       "/images/upload_left_to_right.png");
                   imageIcon2 = new ImageIcon(imageUrl);

                   imageUrl = ComparerPanel.class.getResource(
                       "/images/download_right_to_left.png");
                   imageIcon3 = new ImageIcon(imageUrl);

                   imageUrl = ComparerPanel.class.getResource(
                       "/images/upload_right_to_left.png");
                   imageIcon4 = new ImageIcon(imageUrl);

                   imageUrl = ComparerPanel.class.getResource(
                       "/images/download_left_to_right.png");
                   imageIcon5 = new ImageIcon(imageUrl);

                   imageUrl = ComparerPanel.class.getResource(
                       "/images/objectcopy.png");
                   imageIcon6 = new ImageIcon(imageUrl);

                   imageUrl = ComparerPanel.class.getResource(
                       "/images/objectmove.png");
                   imageIcon7 = new ImageIcon(imageUrl);

                   uploadLeftButton = new JButton(imageIcon2);
                   uploadLeftButton.setToolTipText("Upload");

                   downloadLeftButton = new JButton(imageIcon3);
                   downloadLeftButton.setToolTipText("Download");

                   copyLeftButton2 = new JButton(imageIcon6);
                   copyLeftButton2.setToolTipText("Copy");

                   moveLeftButton2 = new JButton(imageIcon7);
                   moveLeftButton2.setToolTipText("Move");

                   backButton = new JButton(imageIcon);
                   backButton.setToolTipText("UP");

                   actionToolBar.add(uploadLeftButton);
                   actionToolBar.add(downloadLeftButton);
                   actionToolBar.add(copyLeftButton2);
                   actionToolBar.add(moveLeftButton2);
                   actionToolBar.add(backButton);
                   // The right-side buttons reuse the left side's icon objects for Copy, Move and
                   // UP, and use the mirrored upload and download icons.
                   uploadRightButton = new JButton(imageIcon4);
                   uploadRightButton.setToolTipText("Upload");

                   downloadLeftButton2 = new JButton(imageIcon5);
                   downloadLeftButton2.setToolTipText("Download");

                   copyRightButton2 = new JButton(imageIcon6);
                   copyRightButton2.setToolTipText("Copy");

                   // cancelButton2 is the right-hand Move button and browseRightButton2 the
                   // right-hand UP button. Their actions go to OperationStarterI and
                   // RightUpListener below.
                   cancelButton2 = new JButton(imageIcon7);
                   cancelButton2.setToolTipText("Move");

                   browseRightButton2 = new JButton(imageIcon);
                   browseRightButton2.setToolTipText("UP");

                   rightSideToolBar.add(uploadRightButton);
                   rightSideToolBar.add(downloadLeftButton2);
                   rightSideToolBar.add(copyRightButton2);
                   rightSideToolBar.add(cancelButton2);
                   rightSideToolBar.add(browseRightButton2);
               }

               catch (Exception e) {
                   String stacktrace = LogUtil.stackTraceToString(e);
                   controller.removeEntry("Exception in set Left-Right toolbuttons" +
                               e.getMessage() + "Stacktrace " + stacktrace);
                   break initControls;
               }

               // init left table & scrollPane
               String[] header = {"Name", "Size", "objecttype", "ETag", "DoubleSize", "FilePath"};
               leftTableModel = new
                                  NonEditableTableModel11(this, null,
                   header);
               leftTable = new StripedTable2(this, leftTableModel);
               // Column reordering is off so that numeric column positions and the "Name" lookup
               // keep pointing at the same columns.
               leftTable.getTableHeader().setReorderingAllowed(false);
               // Sorting is off on all three tables so their rows stay in model order.
               leftTable.setSortable(false);

               leftTable.setGridColor(Color.WHITE);
               hideColumn(leftTable, 2);
               hideColumn(leftTable, 3);
               hideColumn(leftTable, 4);
               hideColumn(leftTable, 5);

               leftScrollPane = new JScrollPane();
               leftScrollPane.setViewportView(leftTable);
               layoutConstraints = new GridBagConstraints();
               layoutConstraints.fill = GridBagConstraints.BOTH;
               layoutConstraints.weightx = 1.0;
               layoutConstraints.weighty = 1.0;
               layoutConstraints.insets = new Insets(0, 0, 0, 0);
               footerPanel.add(leftScrollPane, layoutConstraints);
               rightTableModel = new
                                  NonEditableTableModel12(this, null,
                   header);
               bucketScrollPane = new JScrollPane();
               rightTable = new StripedTable3(this, rightTableModel);
               bucketScrollPane.setViewportView(rightTable);
               rightTable.setSortable(false);

               rightTable.setGridColor(Color.WHITE);
               rightTable.getTableHeader().setReorderingAllowed(false);

               // Row numbers appear only for the left table, in the left pane's row header.
               RowNumberTable rowTable = new RowNumberTable(leftTable);
               leftScrollPane.setRowHeaderView(rowTable);

               layoutConstraints = new GridBagConstraints();
               layoutConstraints.fill = GridBagConstraints.BOTH;
               layoutConstraints.weightx = 1.0; // Take extra horizontal space
               layoutConstraints.weighty = 1.0;
               layoutConstraints.insets = new Insets(0, 0, 0, 0);

               // The left table's Name column renders with leftAuthenticator, while the right
               // table's uses leftBucketRef through objectRenderer below.
               ExplorerCellRenderer bucketRenderer = new ExplorerCellRenderer (leftAuthenticator, controller);

               // getColumn("Name") throws IllegalArgumentException if no column has that
               // identifier, so the header must keep "Name". Such a throw would land in the
               // RuntimeException catch at the end of initControls.
               TableColumn leftColumn = leftTable.getColumn("Name");
               leftColumn.setPreferredWidth(300);
               leftColumn.setMaxWidth(300);
               leftColumn.setMinWidth(250);
               leftColumn.setCellRenderer(bucketRenderer);

               ExplorerCellRenderer objectRenderer = new ExplorerCellRenderer (leftBucketRef, controller);

               TableColumn bucketColumn = rightTable.getColumn("Name");
               bucketColumn.setPreferredWidth(300);
               bucketColumn.setMaxWidth(300);
               bucketColumn.setMinWidth(250);
               bucketColumn.setCellRenderer(objectRenderer);

               filterPanel.add(bucketScrollPane, layoutConstraints);

               hideColumn(rightTable, 2);
               hideColumn(rightTable, 3);
               hideColumn(rightTable, 4);
               hideColumn(rightTable, 5);

               JScrollBar jsp = bucketScrollPane.getVerticalScrollBar();
               jsp.addMouseMotionListener(new
                                           ScrollBarCursorListener(
                   this));

               // result column table & scrollPane
               String[] resultHeader = new String[] {"", "ResultType"};
               resultTableModel = new
                                  NonEditableTableModel13(this, null,
                   resultHeader);
               resultScrollPane = new JScrollPane();
               resultTable = new StripedTable(this, resultTableModel);
               resultTable.setShowGrid(false);
               resultTable.setSortable(false);
               resultTable.setCellSelectionEnabled(false);
               // At 45 pixels wide the pane fits inside resultPanel's 50, with a maximum height of
               // 2000.
               resultScrollPane.setMaximumSize(new Dimension(45, 2000));
               resultScrollPane.setMinimumSize(new Dimension(45, 16));
               resultScrollPane.setPreferredSize(new Dimension(45, 16));
               // Column 1, "ResultType", is hidden. Only the untitled column 0 shows, drawn by
               // ComparerResultCellRenderer.
               hideColumn(resultTable, 1);
               TableColumn col = resultTable.getColumn(0);

               col.setCellRenderer (new ComparerResultCellRenderer());
               JTableHeader tableHeader = resultTable.getTableHeader();
               tableHeader.setReorderingAllowed(false);

               resultScrollPane.setViewportView(resultTable);
               layoutConstraints = new GridBagConstraints();
               layoutConstraints.fill = GridBagConstraints.VERTICAL;
               layoutConstraints.weightx = 0.0;
               layoutConstraints.weighty = 1.0;
               layoutConstraints.insets = new Insets(0, 0, 0, 0);
               resultPanel.add(resultScrollPane, layoutConstraints);

               leftScrollPane.setAutoscrolls(true);
               resultScrollPane.setAutoscrolls(true);

               // The left and result panes never show scrollbars, and only bucketScrollPane shows
               // its own. Their scrollbar objects still exist, so adjustment listeners can still
               // be attached to them further down.
               leftScrollPane.setHorizontalScrollBarPolicy(JScrollPane.
                   HORIZONTAL_SCROLLBAR_NEVER);
               resultScrollPane.setHorizontalScrollBarPolicy(JScrollPane.
                   HORIZONTAL_SCROLLBAR_NEVER);
               leftScrollPane.setVerticalScrollBarPolicy(JScrollPane.
                   VERTICAL_SCROLLBAR_NEVER);
               resultScrollPane.setVerticalScrollBarPolicy(JScrollPane.
                   VERTICAL_SCROLLBAR_NEVER);

               // setSelected fires no ActionEvent, and ShowAllListener is attached only after this
               // block, so this only sets the initial Show All state.
               listToggleButton.setSelected(true);
               repaint();
               validate();

               // All ten side action buttons start disabled.
               copyLeftButton2.setEnabled(false);
               uploadLeftButton.setEnabled(false);
               backButton.setEnabled(false);
               moveLeftButton2.setEnabled(false);
               downloadLeftButton.setEnabled(false);

               copyRightButton2.setEnabled(false);
               cancelButton2.setEnabled(false);
               downloadLeftButton2.setEnabled(false);
               uploadRightButton.setEnabled(false);
               browseRightButton2.setEnabled(false);
               controller.setStatus("General comparer class: Exit from initCommonToolbar.");

               // These menu icons sit outside the inner try blocks, so a missing image here
               // reaches only the outer RuntimeException catch, which leaves the menus and the
               // browse button state unset. The leading slash makes the path absolute, so
               // MainController.class finds the same resource ComparerPanel.class would when both
               // share a class loader.
               imageUrl = MainController.class.getResource(
                   "/images/leftsidetocompare.png");
               compareLeftItem = new JMenuItem("Compare Left Side",
                                               new ImageIcon(imageUrl));

               imageUrl = MainController.class.getResource(
                   "/images/addtocompare.png");
               compareToLeftItem = new JMenuItem("Compare To",
                                           new ImageIcon(imageUrl));
               leftPopupMenu = new JPopupMenu("Comparer");
               leftPopupMenu.add(compareLeftItem);
               leftPopupMenu.add(compareToLeftItem);

               imageUrl = MainController.class.getResource(
                   "/images/rightsidetocompare.png");
               compareRightItem = new JMenuItem("Compare Right Side",
                                               new ImageIcon(imageUrl));

               imageUrl = MainController.class.getResource(
                   "/images/addtocompare.png");
               compareToRightItem = new JMenuItem("Compare To",
                                           new ImageIcon(imageUrl));
               bucketPopupMenu = new JPopupMenu("Comparer");
               bucketPopupMenu.add(compareRightItem);
               bucketPopupMenu.add(compareToRightItem);

               // Both Browse buttons start disabled.
               browseLeftButton.setEnabled (false);
               browseRightButton.setEnabled (false);
           }

           catch (RuntimeException r) {
               String stacktrace = LogUtil.stackTraceToString(r);
               controller.removeEntry("General comparer class: Exception in initCommonToolbar" +
                                r.getMessage() + "Stacktrace " + stacktrace);
           }
       }

       loadResources();

       // Every listener below expects its control to have been built inside initControls.
       bucketCombo.addMouseMotionListener(new CursorChangeListener (this));

       compareButton2.addActionListener(new SelectAllListener (this));
       refreshButton.addActionListener(new RefreshListener6 (this));
       compareButton.addActionListener(new CompareContentListener (this));
       downloadButton.addActionListener(new CompareFilesListener (this));
       compareButton3.addMouseMotionListener(new CursorMotionListener (this));
       compareButton3.addActionListener(new StopComparisonListener (this));
       bucketComboBox.addActionListener(new ComparisonModeListener (this));
       listToggleButton.addActionListener(new ShowAllListener (this));
       iconViewToggle.addActionListener(new SelectCommonListener (this));
       detailsViewToggle.addActionListener(new SelectUncommonListener (this));
       leftSideOnlyToggle.addActionListener(new SelectLeftOnlyListener (this));
       modeToggle.addActionListener(new SelectRightOnlyListener (this));
       helpLink.addActionListener(new CompareStartListener (this));

       rightTable.addMouseListener(new RightTableMouseListener2 (this));
       rightTable.addKeyListener(new RightTableKeyListener (this));
       rightTable.getSelectionModel().addListSelectionListener(new RightTableSelectionListener (this));
       bucketScrollPane.getVerticalScrollBar().addAdjustmentListener(new RightScrollSyncListener (this));
       browseRightButton2.addActionListener(new RightUpListener (this));
       compareRightItem.addActionListener(new RightCompareSelectListener (this));
       compareToRightItem.addActionListener(new RightCompareToListener (this));
       rightPathField.addKeyListener(new RightSourcePathKeyListener (this));

       leftTable.addMouseListener(new LeftTableMouseListener2 (this));
       leftTable.addKeyListener(new LeftTableKeyListener (this));
       leftTable.getSelectionModel().addListSelectionListener(new LeftTableSelectionListener (this));
       leftScrollPane.getVerticalScrollBar().addAdjustmentListener(new LeftScrollSyncListener (this));
       resultScrollPane.getVerticalScrollBar().addAdjustmentListener(new MiddleScrollSyncListener (this));
       backButton.addActionListener(new LeftUpListener (this));
       compareLeftItem.addActionListener(new LeftCompareSelector (this));
       compareToLeftItem.addActionListener(new CompareStarter (this));
       leftPathField.addKeyListener(new EnterKeyListener (this));

       copyLeftButton2.addActionListener(new OperationStarterG (this));
       copyRightButton2.addActionListener(new OperationStarterJ (this));

       moveLeftButton2.addActionListener(new OperationStarterH (this));
       cancelButton2.addActionListener(new OperationStarterI (this));
       uploadLeftButton.addActionListener(new OperationStarterF (this));
       downloadLeftButton.addActionListener(new OperationStarterE (this));
       uploadRightButton.addActionListener(new OperationStarterL (this));
       downloadLeftButton2.addActionListener(new OperationStarterK (this));

       // JComboBox fires its action event on every setSelectedIndex call, even when index 0 is
       // already selected by the first addItem. This line therefore runs ComparisonModeListener
       // once at startup, and it must stay after that listener is registered above.
       bucketComboBox.setSelectedIndex(0);
       // The stop button starts disabled.
       compareButton3.setEnabled(false);

       imageUrl = ComparerPanel.class.getResource("/images/feedback.png");
       ImageIcon img = new ImageIcon(imageUrl);
       cancelButton.setContentAreaFilled(false);
       cancelButton.setBorderPainted(false);
       cancelButton.setFocusPainted(false);
       cancelButton.setIcon(img);

       // taskTracker was created with an empty name at field initialisation and gets its logger
       // only here.
       taskTracker.setLogger(mainController);
   }
}

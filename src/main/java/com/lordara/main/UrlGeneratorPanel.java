/*
 * Builds a Swing panel that shows one UrlPanel row per S3 object, asks each row for URLs, and
 * copies the results to the system clipboard. The public constructor first runs the private one,
 * which lays out the controls in initComponents and attaches a listener object to each control. It
 * then stores the bucket data and starts DomainListFiller with this panel. The domain combo box is
 * filled through addDomain, whose lowercase copies in domainNames feed isCNameDomain. generateUrls
 * turns the date picker into an expiry date and starts a GenerateUrlsTask; addPanel builds or
 * reuses the row for one index and asks it for URLs with the current domain, scheme flag and URL
 * type. urlList, objectKeys, fileSizes and extraValues are read by the same index, and copy,
 * select, thumbnail and close actions all work over the panels array sized by objectKeys.
 */
package com.lordara.main;

import com.lordara.util.TaskManager;
import com.lordara.util.LogUtil;
import com.centerkey.utils.BareBonesBrowserLaunch;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.SoftBevelBorder;
import javax.swing.border.TitledBorder;

import org.jdesktop.swingx.JXDatePicker;
import org.jdesktop.swingx.JXHyperlink;
import org.jdesktop.swingx.border.DropShadowBorder;
import org.jdesktop.swingx.calendar.SingleDaySelectionModel;
import org.jets3t.service.security.AWSCredentials;
import org.jets3t.service.g_2;

/**
 * Implements ClipboardOwner so that each setContents call in the copy methods can pass this panel
 * as owner and later receive lostOwnership.
 */
public final class UrlGeneratorPanel extends JPanel implements ClipboardOwner
{
  /**
   * Object keys read by addPanel through urlList.get(index); the same index also selects
   * objectKeys, fileSizes and extraValues, so all four must line up entry for entry.
   */
  Vector urlList = new Vector();
  String bucketName = "";
  /**
   * Its length sizes the panels array, bounds every loop over rows, and marks the last index,
   * after which addPanel places the filler panel.
   */
  String[] objectKeys = null;
  /**
   * Optional; when null, addPanel passes a null extra value to every row.
   */
  String[] extraValues = null;
  /**
   * Handed by index to each new UrlPanel when its row is first built.
   */
  Long[] fileSizes = null;
  g_2 service = null;
  /**
   * Its showStatus method receives the message when clipboard ownership is lost.
   */
  BucketObjectController listener = null;
  MainController logger = null;
  /**
   * Fetched once in the private constructor and reused by both copy methods.
   */
  Clipboard clipboard = null;
  JXDatePicker datePicker = null;
  /**
   * calendar and minutesToExpiry are written only by computeMinutesToExpiry; minutesToExpiry keeps
   * its last good value when a later computation throws, and that older value is what gets
   * returned.
   */
  private Calendar calendar = null;
  private long minutesToExpiry = 0;
  /**
   * Set through setCredentials and handed to every row's setExpiry; rows receive null until it has
   * been called.
   */
  AWSCredentials credentials = null;
  /**
   * URL type sent to every row's generateUrls; the public constructor starts it at DEFAULT,
   * matching the Default Url button that initComponents selects.
   */
  BucketType urlType =null ;

  /**
   * Sent unchanged to every row's generateUrls; it starts false while initComponents leaves the
   * Http button selected, so the two agree at startup.
   */
  boolean secure = false;

  /**
   * Latest expiry computed by convertMinutesToDate and reassigned by generateUrls; it becomes null
   * after a conversion that fails.
   */
  Date expiryDate = null;

  //panels[] array holds the reference of UrlPanel of size equalto displayed list size.
  UrlPanel[] panels = null;
  /**
   * Starts at -1 and rises by one for each row built, so after three rows have been created it
   * holds 2.
   */
  int panelCount = -1;

  /**
   * Lowercase copies of every name given to addDomain, used by isCNameDomain for a
   * case-insensitive match; clearDomains empties it together with the combo box.
   */
  Vector domainNames = new Vector();
 
  /**
   * Two task managers: imageDisplay runs the thumbnail task named ImageDisplay and displayPanel
   * runs the URL generation task named generate; closePanel stops both.
   */
  TaskManager imageDisplay = new TaskManager("DisplayImage");
  TaskManager displayPanel = new TaskManager("DisplayPanel");
	
  /**
   * Reset to false when toggleThumbnails stops a running thumbnail task.
   */
  public boolean thumbnailLoaded = false;
	
  /**
   * Checked by addPanel before a row is built and again before its URLs are generated, so setting
   * it stops further rows from being filled.
   */
  public boolean cancelled = false;

  private ButtonGroup urlFormatGroup;
  private ButtonGroup urlTypeGroup;
  /**
   * Most actions exist as a top and a bottom copy; initComponents places each set in its own
   * button row and the constructor gives each copy its own listener.
   */
  JButton copyButton;
  JButton copyAllButton;
  JButton copyAllBottomButton;
  JButton copyUrlsButton;
  JButton copyUrlsBottomButton;
  JButton copyBottomButton;
  JButton exitButton;
  JButton exitBottomButton;
  JButton generateUrlButton;
  JButton generateBottomButton;
  JButton thumbnailButton;
  JButton thumbnailBottomButton;
  /**
   * The Select All and None checkboxes also come in two copies; setAllSelected keeps all four
   * consistent with the rows.
   */
  JCheckBox selectNoneTopBox;
  JCheckBox selectNoneBottomBox;
  JCheckBox selectAllTopBox;
  JCheckBox selectAllBottomBox;
  private JCheckBox shortUrlBox;
  JComboBox domainComboBox;
  private JXHyperlink shortUrlLink;
  JLabel formatLabel;
  JLabel urlTypeLabelLeft;
  JLabel urlTypeLabelRight;
  JLabel shortUrlLabel;
  JLabel signedUrlLabel;
  JLabel torrentUrlLabel;
  JLabel virtualUrlLabel;
  private JPanel domainPanel;
  private JPanel descriptionPanelInner;
  private JScrollPane detailsScroll;
  private JScrollPane descriptionScroll;
  private JScrollPane listScroll;
  private JXHyperlink helpLink;
  private JLabel descriptionLabel;
  private JLabel domainLabel;
  JLabel loadingLabel;
  JRadioButton defaultUrlButton;
  private JRadioButton httpButton;
  private JRadioButton httpsButton;
  JRadioButton signedUrlButton;
  private JRadioButton torrentUrlButton;
  private JRadioButton virtualUrlButton;
  private JPanel copyPanel;
  private JPanel detailsPanel;
  private JPanel descriptionPanel;
  JPanel listPanel;
  /**
   * Filler placed after the last row so the rows stay packed at the top of the list.
   */
  JPanel emptyPanel;
  private JPanel selectTopPanel;
  private JPanel selectBottomPanel;
  private JPanel bottomButtonPanel;
  JPanel panelHolder;
  private JPanel urlFormatPanel;
  private JPanel urlTypePanel;
  private JPanel listUrlsPanel;
  private JPanel loadingPanel;
  private JPanel datePanel;

  /**
   * Entry point for callers: the private constructor runs first so every component exists before
   * the description is set and the short URL controls are hidden.
   */
  public UrlGeneratorPanel(MainController logger, BucketObjectController listener,Vector urlList,String bucketName,String[] objectKeys,
                           String[] extraValues,Long[] fileSizes,g_2 service)
  {
    this(logger);

    this.listener = listener;
    this.urlList = urlList;
    urlType = BucketType.DEFAULT;
    showDescription(urlType);
    // The bucket fields are assigned before DomainListFiller is given this panel and started, so
    // they are already in place when it begins.
    this.bucketName = bucketName;
		this.objectKeys = objectKeys;
		this.extraValues = extraValues;
		this.fileSizes = fileSizes;
		this.service = service;
                
		DomainListFiller domainListFiller = new DomainListFiller(this);
		domainListFiller.start();
                // The short URL checkbox, link and label start hidden, and no code in this class
                // makes them visible again.
                shortUrlBox.setVisible(false);
                shortUrlLink.setVisible(false);
                shortUrlLabel.setVisible(false);
		loadingLabel.setIcon(ImagePanel.processIcon);
  }

  /**
   * Builds the components, sets the default expiry date and registers one listener object per
   * control; any exception during this setup is caught, so controls after the failing step are
   * left without their listener.
   */
  private UrlGeneratorPanel(MainController logger)
  {
    initComponents();
    this.logger = logger;
    try
    {
      logger.d("Url Generate:  initComponent() is invoked");
      clipboard = this.getToolkit().getSystemClipboard();

      // The deprecated Date constructor normalizes out-of-range fields, so adding one to the day
      // on the 31st of January gives the 1st of February at the same time of day; milliseconds are
      // dropped.
      Date date = new Date();

      //adding 1 day to current date for setting default expiry date in DatePicker
      Date date3 = new Date(date.getYear(), date.getMonth(), date.getDate() + 1, date.getHours(), date.getMinutes(),date.getSeconds());
      datePicker = new JXDatePicker();
      // A single-day selection model lets the month view hold one selected day at a time.
      SingleDaySelectionModel singleModel = new SingleDaySelectionModel();
      datePicker.getMonthView().setSelectionModel(singleModel);
      // The picker displays and parses dates in this full format with time and zone, so the expiry
      // can be chosen to the second before computeMinutesToExpiry truncates it to minutes.
      String[] pattern = new String[]
      {
          "E MMM dd HH:mm:ss z yyyy"
      };
      datePicker.setFormats(pattern);
      datePicker.setDate(date3);
      // Size is pinned at 180 by 25 pixels for size, minimum and maximum so the picker does not
      // stretch inside datePanel.
      datePicker.setSize(180, 25);
      datePicker.setMaximumSize(new Dimension(180, 25));
      datePicker.setMinimumSize(new Dimension(180, 25));
      datePanel.add(datePicker);
      
      // Each listener class registered here and below is constructed with this panel.
      datePicker.addActionListener(new DatePickerListener(this));

      //Externaly written funtion called to handle help url
      helpLink.addActionListener(new OpenHelpLinkListener(this));
      domainComboBox.addActionListener(new RegenerateUrlListener(this));
			
			httpButton.addActionListener(new ClearSecureFlagListener(this));
			defaultUrlButton.addActionListener(new SelectDefaultUrlTypeListener(this));
			httpsButton.addActionListener(new SetSecureFlagListener(this));
			virtualUrlButton.addActionListener(new SelectVirtualUrlTypeListener(this));
			torrentUrlButton.addActionListener(new SelectTorrentUrlTypeListener(this));
			signedUrlButton.addActionListener(new SignedUrlListener(this));
			shortUrlLink.addActionListener(new OpenShortUrlSiteListener(this));
			
			selectAllTopBox.addActionListener(new SelectAllBottomListener(this));
			selectAllBottomBox.addActionListener(new SelectAllBottomListener(this));
			selectNoneTopBox.addActionListener(new SelectNoneListener(this));
			selectNoneBottomBox.addActionListener(new SelectNoneBottomListener(this));
			
			copyButton.addActionListener(new CopyUrlListener(this));
			copyUrlsButton.addActionListener(new CopySelectedUrlsListener(this));
			copyAllButton.addActionListener(new CopyAllUrlListener(this));
			exitButton.addActionListener(new ExitListener(this));
			
			generateUrlButton.addActionListener(new GenerateUrlListener(this));
			thumbnailButton.addActionListener(new ShowImageListener(this));
			
			copyBottomButton.addActionListener(new CopyUrlBottomListener(this));
			copyAllBottomButton.addActionListener(new CopyAllUrlBottomListener(this));
			copyUrlsBottomButton.addActionListener(new CopySelectedUrlsBottomListener(this));
			exitBottomButton.addActionListener(new ExitBottomListener(this));
			generateBottomButton.addActionListener(new GenerateUrlBottomButtonListener(this));
			thumbnailBottomButton.addActionListener(new ShowImageBottomListener(this));
      logger.d("UrlGenerate:  return from initComponents()");
    }
    catch (Exception ex)
    {
      String stackTraceToString =  LogUtil.stackTraceToString(ex);
      logger.e("UrlGenerate Class : Exception in actionlistner "+ ex.getMessage()+" Stacktrace "+ stackTraceToString);
    }
  }

  /**
   * Creates every component and places it with GridBagLayout; the outer panel has the details
   * column at gridx 0 and the URL list at gridx 1, both on row 1, with one button row above at
   * gridy 0 and another below at gridy 2.
   */
  private void initComponents()
  {
    new JPanel();
    emptyPanel = new JPanel();
    urlTypeGroup = new ButtonGroup();
    urlFormatGroup = new ButtonGroup();
    detailsScroll = new JScrollPane();
    panelHolder = new JPanel();
    detailsPanel = new JPanel();
    descriptionPanel = new JPanel();
    descriptionScroll = new JScrollPane();
    descriptionLabel = new JLabel();
    descriptionPanelInner = new JPanel();
    urlTypePanel = new JPanel();
    httpButton = new JRadioButton();
    httpsButton = new JRadioButton();
    urlTypeLabelLeft = new JLabel();
    urlTypeLabelRight = new JLabel();
    urlFormatPanel = new JPanel();
    virtualUrlButton = new JRadioButton();
    defaultUrlButton = new JRadioButton();
    torrentUrlButton = new JRadioButton();
    signedUrlButton = new JRadioButton();
    shortUrlBox = new JCheckBox();
    shortUrlLabel = new JLabel();
    signedUrlLabel = new JLabel();
    torrentUrlLabel = new JLabel();
    virtualUrlLabel = new JLabel();
    datePanel = new JPanel();
    formatLabel = new JLabel();
    shortUrlLink = new JXHyperlink();
    domainPanel = new JPanel();
    domainLabel = new JLabel();
    domainComboBox = new JComboBox();
    helpLink = new JXHyperlink();
    loadingPanel = new JPanel();
    loadingLabel = new JLabel();
    copyPanel = new JPanel();
    copyAllButton = new JButton();
    copyButton = new JButton();
    exitButton = new JButton();
    generateUrlButton = new JButton();
    thumbnailButton = new JButton();
    copyUrlsButton = new JButton();
    listUrlsPanel = new JPanel();
    selectTopPanel = new JPanel();
    selectAllTopBox = new JCheckBox();
    selectNoneTopBox = new JCheckBox();
    listScroll = new JScrollPane();
    listPanel = new JPanel();
    selectBottomPanel = new JPanel();
    selectAllBottomBox = new JCheckBox();
    selectNoneBottomBox = new JCheckBox();
    bottomButtonPanel = new JPanel();
    copyAllBottomButton = new JButton();
    copyBottomButton = new JButton();
    exitBottomButton = new JButton();
    generateBottomButton = new JButton();
    thumbnailBottomButton = new JButton();
    copyUrlsBottomButton = new JButton();

    emptyPanel.setBackground(new Color(255, 255, 255));
    emptyPanel.setLayout(new GridBagLayout());

    panelHolder.setBackground(new Color(255, 255, 255));
    panelHolder.setLayout(new GridBagLayout());
    detailsScroll.setViewportView(panelHolder);

    setLayout(new GridBagLayout());

    // The details column is fixed at 220 by 299 pixels while the URL list has weightx 1.0, so any
    // extra width goes to the list.
    detailsPanel.setBorder(BorderFactory.createTitledBorder("URL Details"));
    detailsPanel.setMaximumSize(new Dimension(220, 299));
    detailsPanel.setMinimumSize(new Dimension(220, 299));
    detailsPanel.setPreferredSize(new Dimension(220, 299));
    detailsPanel.setLayout(new GridBagLayout());

    descriptionPanel.setBorder(BorderFactory.createTitledBorder(null, "Description", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", Font.PLAIN, 11),new Color(51, 51, 255)));
    descriptionPanel.setLayout(new GridBagLayout());

    descriptionScroll.setBackground(new Color(255, 255, 204));

    descriptionScroll.setBorder(new DropShadowBorder());

    descriptionScroll.setMinimumSize(new Dimension(183, 180));
    descriptionScroll.setPreferredSize(new Dimension(183, 180));

    // The label is opaque so its pale yellow background is painted behind the HTML text set by
    // showDescription.
    descriptionLabel.setBackground(new Color(255, 255, 204));
    descriptionLabel.setFont(new Font("Verdana", Font.PLAIN, 11));
    descriptionLabel.setHorizontalAlignment(SwingConstants.LEFT);
    descriptionLabel.setVerticalAlignment(SwingConstants.TOP);
    descriptionLabel.setMaximumSize(null);
    descriptionLabel.setMinimumSize(new Dimension(183, 100));
    descriptionLabel.setOpaque(true);
    descriptionLabel.setPreferredSize(new Dimension(183, 100));
    descriptionLabel.setVerticalTextPosition(SwingConstants.TOP);
    descriptionScroll.setViewportView(descriptionLabel);

    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
    gridBagConstraints.weightx = 1.0;
    descriptionPanel.add(descriptionScroll, gridBagConstraints);

    GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
    gridBagConstraints21.gridx = 0;
    gridBagConstraints21.gridy = 1;
    gridBagConstraints21.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints21.weightx = 1.0;
    gridBagConstraints21.weighty = 1.0;
    // descriptionPanelInner sits below the scroll pane with weighty 1.0 and takes any extra
    // height, keeping the description at the top.
    descriptionPanel.add(descriptionPanelInner, gridBagConstraints21);

    GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
    gridBagConstraints3.gridx = 0;
    gridBagConstraints3.gridy = 3;
    gridBagConstraints3.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints3.anchor = java.awt.GridBagConstraints.NORTHWEST;
    detailsPanel.add(descriptionPanel, gridBagConstraints3);

    // The URL Type box holds the Http and Https radio buttons at gridx 1 and 3 with text-less
    // labels at gridx 0 and 2 beside them.
    urlTypePanel.setBorder(BorderFactory.createTitledBorder("URL Type"));
    urlTypePanel.setLayout(new GridBagLayout());

    // urlTypeGroup makes Http and Https mutually exclusive.
    urlTypeGroup.add(httpButton);
    httpButton.setText("Http");
    GridBagConstraints gridBagConstraints41 = new GridBagConstraints();
    gridBagConstraints41.gridx = 1;
    gridBagConstraints41.gridy = 0;
    gridBagConstraints41.anchor = GridBagConstraints.WEST;
    gridBagConstraints41.insets = new Insets(4, 4, 4, 4);
    urlTypePanel.add(httpButton, gridBagConstraints41);

    urlTypeGroup.add(httpsButton);
    httpsButton.setText("Https");
    GridBagConstraints gridBagConstraints52 = new GridBagConstraints();
    gridBagConstraints52.gridx = 3;
    gridBagConstraints52.gridy = 0;
    gridBagConstraints52.anchor = GridBagConstraints.WEST;
    gridBagConstraints52.weightx = 1.0;
    gridBagConstraints52.insets = new Insets(4, 4, 4, 4);
    urlTypePanel.add(httpsButton, gridBagConstraints52);

    GridBagConstraints gridBagConstraints62 = new GridBagConstraints();
    gridBagConstraints62.gridx = 0;
    gridBagConstraints62.gridy = 0;
    urlTypePanel.add(urlTypeLabelLeft, gridBagConstraints62);

    GridBagConstraints gridBagConstraints72 = new GridBagConstraints();
    gridBagConstraints72.gridx = 2;
    gridBagConstraints72.gridy = 0;
    urlTypePanel.add(urlTypeLabelRight, gridBagConstraints72);

    GridBagConstraints gridBagConstraints82 = new GridBagConstraints();
    gridBagConstraints82.gridx = 0;
    gridBagConstraints82.gridy = 1;
    gridBagConstraints82.fill = java.awt.GridBagConstraints.HORIZONTAL;
    detailsPanel.add(urlTypePanel, gridBagConstraints82);

    // In urlFormatPanel the labels take column 0 and the format buttons column 1 spanning two
    // columns, with Default, Virtual, Torrent and Signed on rows 0 to 3, the date picker panel on
    // row 4 across three columns, and the short URL controls on row 6.
    urlFormatPanel.setBorder(BorderFactory.createTitledBorder("Url Format"));
    urlFormatPanel.setLayout(new GridBagLayout());

    // urlFormatGroup keeps exactly one of the four format buttons selected.
    urlFormatGroup.add(virtualUrlButton);
    virtualUrlButton.setText("Virtual Host Url");
    GridBagConstraints gridBagConstraints51 = new GridBagConstraints();
    gridBagConstraints51.gridx = 1;
    gridBagConstraints51.gridy = 1;
    gridBagConstraints51.gridwidth = 2;
    gridBagConstraints51.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints51.anchor = GridBagConstraints.WEST;
    gridBagConstraints51.weightx = 1.0;
    gridBagConstraints51.insets = new Insets(4, 4, 4, 4);
    urlFormatPanel.add(virtualUrlButton, gridBagConstraints51);

    // Default Url starts selected, matching the DEFAULT type set by the public constructor.
    urlFormatGroup.add(defaultUrlButton);
    defaultUrlButton.setSelected(true);
    defaultUrlButton.setText("Default Url");
    GridBagConstraints gridBagConstraints61 = new GridBagConstraints();
    gridBagConstraints61.gridx = 1;
    gridBagConstraints61.gridy = 0;
    gridBagConstraints61.gridwidth = 2;
    gridBagConstraints61.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints61.anchor = GridBagConstraints.WEST;
    gridBagConstraints61.weightx = 1.0;
    gridBagConstraints61.insets = new Insets(4, 4, 4, 4);
    urlFormatPanel.add(defaultUrlButton, gridBagConstraints61);

    urlFormatGroup.add(torrentUrlButton);
    torrentUrlButton.setText("Torrent Url");
    GridBagConstraints gridBagConstraints71 = new GridBagConstraints();
    gridBagConstraints71.gridx = 1;
    gridBagConstraints71.gridy = 2;
    gridBagConstraints71.gridwidth = 2;
    gridBagConstraints71.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints71.anchor = GridBagConstraints.WEST;
    gridBagConstraints71.weightx = 1.0;
    gridBagConstraints71.insets = new Insets(4, 4, 4, 4);
    urlFormatPanel.add(torrentUrlButton, gridBagConstraints71);

    urlFormatGroup.add(signedUrlButton);
    signedUrlButton.setText("Signed Url");
    signedUrlButton.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(java.awt.event.ActionEvent evt) {
          signedUrlButtonActionPerformed(evt);
        }
      });

    GridBagConstraints gridBagConstraints81 = new GridBagConstraints();
    gridBagConstraints81.gridx = 1;
    gridBagConstraints81.gridy = 3;
    gridBagConstraints81.gridwidth = 2;
    gridBagConstraints81.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints81.anchor = GridBagConstraints.WEST;
    gridBagConstraints81.weightx = 1.0;
    gridBagConstraints81.insets = new Insets(4, 4, 4, 4);
    urlFormatPanel.add(signedUrlButton, gridBagConstraints81);

    // Toggling this checkbox reruns generation for all rows through shortUrlBoxActionPerformed.
    shortUrlBox.setText("Short Url ");
    shortUrlBox.setIconTextGap(6);
    shortUrlBox.setMaximumSize(null);
    shortUrlBox.setOpaque(false);
    shortUrlBox.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(java.awt.event.ActionEvent evt) {
          shortUrlBoxActionPerformed(evt);
        }
      });

    GridBagConstraints gridBagConstraints101 = new GridBagConstraints();
    gridBagConstraints101.gridx = 1;
    gridBagConstraints101.gridy = 6;
    gridBagConstraints101.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints101.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints101.weightx = 1.0;
    gridBagConstraints101.insets = new Insets(4, 4, 4, 4);
    urlFormatPanel.add(shortUrlBox, gridBagConstraints101);

    GridBagConstraints gridBagConstraints111 = new GridBagConstraints();
    gridBagConstraints111.gridx = 0;
    gridBagConstraints111.gridy = 6;
    urlFormatPanel.add(shortUrlLabel, gridBagConstraints111);

    GridBagConstraints gridBagConstraints121 = new GridBagConstraints();
    gridBagConstraints121.gridx = 0;
    gridBagConstraints121.gridy = 3;
    urlFormatPanel.add(signedUrlLabel, gridBagConstraints121);

    GridBagConstraints gridBagConstraints131 = new GridBagConstraints();
    gridBagConstraints131.gridx = 0;
    gridBagConstraints131.gridy = 2;
    urlFormatPanel.add(torrentUrlLabel, gridBagConstraints131);

    GridBagConstraints gridBagConstraints141 = new GridBagConstraints();
    gridBagConstraints141.gridx = 0;
    gridBagConstraints141.gridy = 1;
    urlFormatPanel.add(virtualUrlLabel, gridBagConstraints141);

    // datePanel stays empty here; the private constructor adds the date picker to it after
    // initComponents returns.
    datePanel.setLayout(new GridBagLayout());

    GridBagConstraints gridBagConstraints151 = new GridBagConstraints();
    gridBagConstraints151.gridx = 0;
    gridBagConstraints151.gridy = 4;
    gridBagConstraints151.gridwidth = 3;
    gridBagConstraints151.fill = GridBagConstraints.BOTH;
    gridBagConstraints151.insets = new Insets(4, 4, 4, 4);
    urlFormatPanel.add(datePanel, gridBagConstraints151);

    GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
    gridBagConstraints16.gridx = 0;
    gridBagConstraints16.gridy = 0;
    urlFormatPanel.add(formatLabel, gridBagConstraints16);

    shortUrlLink.setText("http://goo.gl/");
    GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
    gridBagConstraints5.gridx = 2;
    gridBagConstraints5.gridy = 6;
    gridBagConstraints5.anchor = GridBagConstraints.EAST;
    gridBagConstraints5.insets = new Insets(4, 4, 4, 4);
    urlFormatPanel.add(shortUrlLink, gridBagConstraints5);

    GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
    gridBagConstraints6.gridx = 0;
    gridBagConstraints6.gridy = 2;
    gridBagConstraints6.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints6.anchor = GridBagConstraints.WEST;
    gridBagConstraints6.weightx = 1.0;
    detailsPanel.add(urlFormatPanel, gridBagConstraints6);

    // The Domain label and Help link share the first row, with the combo box below spanning both
    // columns.
    domainPanel.setLayout(new GridBagLayout());

    domainLabel.setText("Domain");
    GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
    gridBagConstraints7.anchor = GridBagConstraints.WEST;
    gridBagConstraints7.insets = new Insets(4, 4, 4, 4);
    domainPanel.add(domainLabel, gridBagConstraints7);

    // Editable, so a domain can be typed that was never passed to addDomain; isCNameDomain then
    // returns false for it because domainNames lacks it.
    domainComboBox.setEditable(true);
    GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
    gridBagConstraints8.gridx = 0;
    gridBagConstraints8.gridy = 1;
    gridBagConstraints8.gridwidth = 2;
    gridBagConstraints8.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints8.weightx = 1.0;
    gridBagConstraints8.insets = new Insets(4, 4, 4, 4);
    domainPanel.add(domainComboBox, gridBagConstraints8);

    helpLink.setText("Help");
    helpLink.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(java.awt.event.ActionEvent evt) {
          helpLinkActionPerformed(evt);
        }
      });

    GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
    gridBagConstraints9.gridx = 1;
    gridBagConstraints9.gridy = 0;
    gridBagConstraints9.anchor = GridBagConstraints.NORTHEAST;
    gridBagConstraints9.weightx = 1.0;
    gridBagConstraints9.insets = new Insets(4, 4, 4, 4);
    domainPanel.add(helpLink, gridBagConstraints9);

    // No gridx or gridy is set, so the domain panel is placed by GridBagLayout's relative rules
    // instead of a fixed row like the other sections.
    GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
    gridBagConstraints10.fill = GridBagConstraints.BOTH;
    gridBagConstraints10.weightx = 1.0;
    detailsPanel.add(domainPanel, gridBagConstraints10);

    // Large, centred Loading text; generateUrls makes this label visible when a run starts.
    loadingLabel.setFont(new Font("Tahoma", Font.BOLD, 18));
    loadingLabel.setForeground(new Color(0, 51, 255));
    loadingLabel.setHorizontalAlignment(SwingConstants.CENTER);
    loadingLabel.setText("Loading...");
    loadingLabel.setHorizontalTextPosition(SwingConstants.CENTER);
    loadingPanel.add(loadingLabel);

    GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
    gridBagConstraints11.gridx = 0;
    gridBagConstraints11.gridy = 4;
    gridBagConstraints11.fill = GridBagConstraints.BOTH;
    gridBagConstraints11.weightx = 1.0;
    gridBagConstraints11.weighty = 1.0;
    detailsPanel.add(loadingPanel, gridBagConstraints11);

    GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
    gridBagConstraints12.gridx = 0;
    gridBagConstraints12.gridy = 1;
    gridBagConstraints12.fill = GridBagConstraints.BOTH;
    gridBagConstraints12.weighty = 1.0;
    add(detailsPanel, gridBagConstraints12);

    // copyPanel and bottomButtonPanel hold the same six buttons in the same columns: Generate 0,
    // Thumbnail 1, Copy 2, CopyAll 3, Copy URL(s) 4 and Exit 6, with Exit given weightx 1.0 and a
    // right-hand anchor so it sits at the far edge.
    copyPanel.setLayout(new GridBagLayout());

    copyAllButton.setText("CopyAll");
    GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
    gridBagConstraints13.gridx = 3;
    gridBagConstraints13.gridy = 0;
    gridBagConstraints13.insets = new Insets(4, 4, 4, 4);
    copyPanel.add(copyAllButton, gridBagConstraints13);

    copyButton.setText("Copy");
    GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
    gridBagConstraints14.gridx = 2;
    gridBagConstraints14.gridy = 0;
    gridBagConstraints14.insets = new Insets(4, 4, 4, 4);
    copyPanel.add(copyButton, gridBagConstraints14);

    exitButton.setText("Exit");
    GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
    gridBagConstraints15.gridx = 6;
    gridBagConstraints15.gridy = 0;
    gridBagConstraints15.anchor = GridBagConstraints.NORTHEAST;
    gridBagConstraints15.weightx = 1.0;
    gridBagConstraints15.insets = new Insets(4, 4, 4, 4);
    copyPanel.add(exitButton, gridBagConstraints15);

    generateUrlButton.setText("Generate Url");
    generateUrlButton.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(java.awt.event.ActionEvent evt) {
          generateUrlButtonActionPerformed(evt);
        }
      });

    GridBagConstraints gridBagConstraints17 = new GridBagConstraints();
    gridBagConstraints17.gridx = 0;
    gridBagConstraints17.gridy = 0;
    gridBagConstraints17.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints17.insets = new Insets(4, 4, 4, 4);
    copyPanel.add(generateUrlButton, gridBagConstraints17);

    thumbnailButton.setText("Show Thumbnail");
    GridBagConstraints gridBagConstraints18 = new GridBagConstraints();
    gridBagConstraints18.gridx = 1;
    gridBagConstraints18.gridy = 0;
    gridBagConstraints18.insets = new Insets(4, 4, 4, 4);
    copyPanel.add(thumbnailButton, gridBagConstraints18);

    copyUrlsButton.setText("Copy URL(s)");
    copyUrlsButton.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(java.awt.event.ActionEvent evt) {
          copyUrlsButtonActionPerformed(evt);
        }
      });

    GridBagConstraints gridBagConstraints19 = new GridBagConstraints();
    gridBagConstraints19.gridx = 4;
    gridBagConstraints19.gridy = 0;
    gridBagConstraints19.insets = new Insets(4, 4, 4, 4);
    copyPanel.add(copyUrlsButton, gridBagConstraints19);

    GridBagConstraints gridBagConstraints20 = new GridBagConstraints();
    gridBagConstraints20.gridx = 0;
    gridBagConstraints20.gridy = 2;
    gridBagConstraints20.gridwidth = 2;
    gridBagConstraints20.fill = GridBagConstraints.BOTH;
    add(copyPanel, gridBagConstraints20);

    // Inside the list box, selectBottomPanel is on row 0, the scrolling row list fills row 1 with
    // weighty 1.0, and selectTopPanel is on row 2.
    listUrlsPanel.setBorder(BorderFactory.createTitledBorder("List URLs"));
    listUrlsPanel.setLayout(new GridBagLayout());

    selectTopPanel.setLayout(new GridBagLayout());

    selectAllTopBox.setText("Select All");
    GridBagConstraints gridBagConstraints22 = new GridBagConstraints();
    gridBagConstraints22.anchor = GridBagConstraints.LINE_START;
    gridBagConstraints22.insets = new Insets(4, 7, 4, 4);
    selectTopPanel.add(selectAllTopBox, gridBagConstraints22);

    selectNoneTopBox.setText("None");
    GridBagConstraints gridBagConstraints23 = new GridBagConstraints();
    gridBagConstraints23.anchor = GridBagConstraints.LINE_START;
    gridBagConstraints23.weightx = 1.0;
    gridBagConstraints23.insets = new Insets(4, 7, 4, 4);
    selectTopPanel.add(selectNoneTopBox, gridBagConstraints23);

    GridBagConstraints gridBagConstraints24 = new GridBagConstraints();
    gridBagConstraints24.gridx = 0;
    gridBagConstraints24.gridy = 2;
    gridBagConstraints24.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints24.anchor = GridBagConstraints.SOUTH;
    gridBagConstraints24.weightx = 1.0;
    listUrlsPanel.add(selectTopPanel, gridBagConstraints24);

    // Rows and the filler panel are added to listPanel by addPanel; the lowered bevel border
    // frames the list.
    listPanel.setBackground(new Color(255, 255, 255));
    listPanel.setBorder(new SoftBevelBorder(BevelBorder.LOWERED));
    listPanel.setLayout(new GridBagLayout());
    listScroll.setViewportView(listPanel);

    GridBagConstraints gridBagConstraints25 = new GridBagConstraints();
    gridBagConstraints25.gridx = 0;
    gridBagConstraints25.gridy = 1;
    gridBagConstraints25.fill = GridBagConstraints.BOTH;
    gridBagConstraints25.weighty = 1.0;
    listUrlsPanel.add(listScroll, gridBagConstraints25);

    selectBottomPanel.setLayout(new GridBagLayout());

    selectAllBottomBox.setText("Select All");
    GridBagConstraints gridBagConstraints26 = new GridBagConstraints();
    gridBagConstraints26.ipadx = 4;
    gridBagConstraints26.ipady = 3;
    gridBagConstraints26.anchor = GridBagConstraints.LINE_START;
    gridBagConstraints26.insets = new Insets(4, 9, 4, 4);
    selectBottomPanel.add(selectAllBottomBox, gridBagConstraints26);

    selectNoneBottomBox.setText("None");
    GridBagConstraints gridBagConstraints27 = new GridBagConstraints();
    gridBagConstraints27.anchor = GridBagConstraints.LINE_START;
    gridBagConstraints27.weightx = 1.0;
    gridBagConstraints27.insets = new Insets(4, 8, 4, 4);
    selectBottomPanel.add(selectNoneBottomBox, gridBagConstraints27);

    GridBagConstraints gridBagConstraints28 = new GridBagConstraints();
    gridBagConstraints28.gridx = 0;
    gridBagConstraints28.gridy = 0;
    gridBagConstraints28.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints28.anchor = GridBagConstraints.SOUTH;
    gridBagConstraints28.weightx = 1.0;
    listUrlsPanel.add(selectBottomPanel, gridBagConstraints28);

    GridBagConstraints gridBagConstraints29 = new GridBagConstraints();
    gridBagConstraints29.gridx = 1;
    gridBagConstraints29.gridy = 1;
    gridBagConstraints29.fill = GridBagConstraints.BOTH;
    gridBagConstraints29.weightx = 1.0;
    gridBagConstraints29.weighty = 1.0;
    add(listUrlsPanel, gridBagConstraints29);

    bottomButtonPanel.setLayout(new GridBagLayout());

    copyAllBottomButton.setText("CopyAll");
    GridBagConstraints gridBagConstraints301 = new GridBagConstraints();
    gridBagConstraints301.gridx = 3;
    gridBagConstraints301.gridy = 0;
    gridBagConstraints301.insets = new Insets(4, 4, 4, 4);
    bottomButtonPanel.add(copyAllBottomButton, gridBagConstraints301);

    copyBottomButton.setText("Copy");
    GridBagConstraints gridBagConstraints31 = new GridBagConstraints();
    gridBagConstraints31.gridx = 2;
    gridBagConstraints31.gridy = 0;
    gridBagConstraints31.insets = new Insets(4, 4, 4, 4);
    bottomButtonPanel.add(copyBottomButton, gridBagConstraints31);

    exitBottomButton.setText("Exit");
    GridBagConstraints gridBagConstraints32 = new GridBagConstraints();
    gridBagConstraints32.gridx = 6;
    gridBagConstraints32.gridy = 0;
    gridBagConstraints32.anchor = GridBagConstraints.NORTHEAST;
    gridBagConstraints32.weightx = 1.0;
    gridBagConstraints32.insets = new Insets(4, 4, 4, 4);
    bottomButtonPanel.add(exitBottomButton, gridBagConstraints32);

    generateBottomButton.setText("Generate Url");
    generateBottomButton.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(java.awt.event.ActionEvent evt) {
          generateBottomButtonActionPerformed(evt);
        }
      });

    GridBagConstraints gridBagConstraints33 = new GridBagConstraints();
    gridBagConstraints33.gridx = 0;
    gridBagConstraints33.gridy = 0;
    gridBagConstraints33.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints33.insets = new Insets(4, 4, 4, 4);
    bottomButtonPanel.add(generateBottomButton, gridBagConstraints33);

    thumbnailBottomButton.setText("Show Thumbnail");
    GridBagConstraints gridBagConstraints34 = new GridBagConstraints();
    gridBagConstraints34.gridx = 1;
    gridBagConstraints34.gridy = 0;
    gridBagConstraints34.insets = new Insets(4, 4, 4, 4);
    bottomButtonPanel.add(thumbnailBottomButton, gridBagConstraints34);

    copyUrlsBottomButton.setText("Copy URL(s)");
    GridBagConstraints gridBagConstraints35 = new GridBagConstraints();
    gridBagConstraints35.gridx = 4;
    gridBagConstraints35.gridy = 0;
    gridBagConstraints35.insets = new Insets(4, 4, 4, 4);
    bottomButtonPanel.add(copyUrlsBottomButton, gridBagConstraints35);

    GridBagConstraints gridBagConstraints36 = new GridBagConstraints();
    gridBagConstraints36.gridx = 0;
    gridBagConstraints36.gridy = 0;
    gridBagConstraints36.gridwidth = 2;
    gridBagConstraints36.fill = GridBagConstraints.BOTH;
    add(bottomButtonPanel, gridBagConstraints36);
    // Http starts selected, in line with secure starting false.
    httpButton.setSelected(true);
}

  /**
   * Builds the S3 website endpoint host for the region the bucket is located in.
   */
  public static String getWebsiteHost(g_2 service, String bucketName) throws org.jets3t.service.h_2
  {
    String defaultEndpoint = "s3-website-us-east-1.amazonaws.com";
    // A null location gives the us-east-1 endpoint, EU is mapped to eu-west-1, and any other value
    // is inserted unchanged, so ap-southeast-1 gives s3-website-ap-southeast-1.amazonaws.com.
    String location = service.f(bucketName);
    if (location == null)
    {
      return defaultEndpoint;
    }
    if (location.equalsIgnoreCase("EU"))
    {
      location = "eu-west-1";
    }
    return "s3-website-" + location + ".amazonaws.com";
  }

  /**
   * Null names are skipped. Duplicates are not filtered, so the same name can appear twice; the
   * combo box keeps the original case while domainNames keeps a lowercase copy.
   */
  void addDomain(String domain)
  {
    if (domain!=null)
    {
      domainComboBox.addItem(domain);
      domainNames.add(domain.toLowerCase());
    }
  }

  /**
   * Called by the clipboard when another owner replaces the contents this panel set in copyUrls or
   * copySelectedUrlsToClipboard; the message goes through listener.showStatus and any exception is
   * caught.
   */
  @Override
  public final void lostOwnership(Clipboard clipboard, Transferable contents)
  {
    try
    {
      logger.d("Url Generate: lostOwnership() is invoked");
      listener.showStatus("Lost ownership", false);
      logger.d("Url Generate: return from lostOwnership()");
    }
    catch (Exception ex)
    {
      logger.e("URL Generate Class : Exception in Method lostOwnership" +ex.toString());
    }
  }

  /**
   * Only affects rows whose setExpiry is called afterwards, so it needs to run before generation
   * for the credentials to reach addPanel.
   */
  public final void setCredentials(AWSCredentials credentials)
  {
    try
    {
      logger.d("Url Generate:  setCredentials() is invoked");
      this.credentials = credentials;
      logger.d("Url Generate: return from lostOwnership()");
    }
    catch (Exception ex)
    {
      logger.e("URL Generate Class  : Exception in Method set Credentials"+ex.toString());
    }
  }

  /**
   * Clears the top and bottom None checkboxes and leaves the rows untouched.
   */
  public final void uncheckNoneBoxes()
  {
    selectNoneBottomBox.setSelected(false);
    selectNoneTopBox.setSelected(false);
  }

  /**
   * Clears both Select All checkboxes without changing any row.
   */
  public final void uncheckSelectAllBoxes()
  {
    selectAllTopBox.setSelected(false);
    selectAllBottomBox.setSelected(false);
  }

  /**
   * Applies one checked state to each row already built, skipping indexes whose UrlPanel is still
   * null, then sets both Select All boxes to the state and both None boxes to its opposite. If
   * panels itself is null the loop throws, the exception is caught, and no checkbox changes.
   */
  private void setAllSelected(boolean selected)
  {
    try
    {
      logger.d("calling setSelectedUrl method for selecting/deselecting url panel ");
      for (int counter = 0; counter < objectKeys.length; ++counter)
      {
        if (panels[counter] != null)
          panels[counter].setChecked(selected);
      }
      
      selectAllTopBox.setSelected(selected);
      selectAllBottomBox.setSelected(selected);
      
      selectNoneBottomBox.setSelected(!selected);
      selectNoneTopBox.setSelected(!selected);
      logger.d("return from setSelectedUrl method for  selecting/deselecting url panel ");
    }
    catch (Exception ex)
    {
      logger.e("Generated Urls class:- Exception Caught while Request For selecting/deselecting url panel"+ex.toString());
    }
  }

  /**
   * Adds the given minutes to the current time and both stores the result in expiryDate and
   * returns it; 1439 minutes at 10:00:30 gives 09:59:30 the next day. A count outside the int
   * range makes Integer.valueOf throw, and the method returns null before expiryDate is touched.
   */
  private Date convertMinutesToDate(long minutes)
  {
    Date convertMinuteInDate = null;
    try
    {
      logger.d("UrlGenerate:  convertMinutesInDate() is invoked");
      Calendar gc = Calendar.getInstance();
      Integer minuteInteger = 0;
      String minuteString = String.valueOf(minutes);
      
      try
      {
        minuteInteger = Integer.valueOf(minuteString);
      }
      catch (RuntimeException ex)
      {
        String stackTraceToString =  LogUtil.stackTraceToString(ex);
        logger.e("UrlGenerate method-convertMinutesInDate error"+ ex.getMessage()+" Stacktrace "+ stackTraceToString);
        return null;
      }
      
      // Calendar.add handles negative counts too, so a past picker date yields a past expiry.
      gc.add(Calendar.MINUTE, minuteInteger);
      convertMinuteInDate = gc.getTime();
      logger.d("UrlGenerate:  exit from convertMinutesInDate()");
    }
    catch (RuntimeException ex)
    {
      String stackTraceToString =  LogUtil.stackTraceToString(ex);
      logger.e("UrlGenerate Class : Exception in convertMinutesInDate() "+ ex.getMessage()+" Stacktrace "+ stackTraceToString);
    }
    
    expiryDate = convertMinuteInDate;
    return convertMinuteInDate;
  }

  /**
   * Puts the HTML text for the given type into the description label; a type with no case leaves
   * the label empty, and a null type throws inside the switch, which is caught so the label keeps
   * its previous text.
   */
  public final void showDescription(BucketType type)
  {
    String description = "";
    try
    {
      switch (type)
      {
        case DEFAULT:
          description = "<html><body><br/><b><font color=\"#0000FF\">Default Url : </font></b>It will generate according to the selected domain (S3 Bucket, Distribution domain, CName or Custom Domain)</body></head>";
          break;
        case VIRTUAL:
          description = "<html><body><br/><b><font color=\"#0000FF\">Virtual Url : </font></b>Virtual hosting on Amazon s3 allows you to hide (.s3.amazonaws.com) the actual hosting of the static content from the user. Amazon helps you to host you static website virtually but you just need to edit your DNS settings.</body></head>";
          break;
        case CUSTOMHOST:
          description = "<html><body><br/><b><font color=\"#0000FF\">Custom Host : </font></b>For custom host url u need to register your domain name as custom host name and use it for web hosting services";
          break;
        case SIGNED:
          description = "<html><body><br/><b><font color=\"#0000FF\">Signed Url : </font></b>This url is time limited url. You can give permission to access any file for the limited time of period after that this url will be expired. It is also called <b>'Time Limited Signed URL'</b></body></head>";
          break;
        case TORRENT:
          description = "<html><body><br/><b><font color=\"#0000FF\">Torrent Url: </font></b>This url is in the form of Bit Torrent  file. Torrent Url fetches data from various sources, it saves both time and bandwidth usage. It also eliminates the dependency from the particular host.</body></head>";
          break;
        case DISTRIBUTED:
          description = "<html><body><br/><b><font color=\"#0000FF\">Distribution Url hosting : </font></b>On distributed bucket you can use their domain name as a substitute for s3.amazonaws.com";
          break;
      default:
          break;
      }
      
      descriptionLabel.setText(description);
    }
    catch (RuntimeException ex)
    {
      String stackTraceToString =  LogUtil.stackTraceToString(ex);
      logger.e("UrlGenerate Class : Exception in convertMinutesInDate() "+ ex.getMessage()+" Stacktrace "+ stackTraceToString);
    }
  }

  /**
   * Whole minutes from now until the picker's date, truncated toward zero by integer division: the
   * default date one day ahead, read a few seconds later, gives 1439 rather than 1440. A past date
   * gives a negative count; if the picker has no date, the exception is caught and the previous
   * value is returned.
   */
  private long computeMinutesToExpiry()
  {
    try
    {
      logger.d("UrlGenerate:  showCalendar() is invoked");
      calendar = Calendar.getInstance();
      Date date2 = datePicker.getDate();
      minutesToExpiry = (date2.getTime() - calendar.getTimeInMillis()) / 60000;
      logger.d("UrlGenerate: return from showCalendar()");
    }
    catch (Exception ex)
    {
      String stackTraceToString =  LogUtil.stackTraceToString(ex);
      logger.e("UrlGenerate Class : Exception in showCalendar() "+ ex.getMessage()+" Stacktrace "+ stackTraceToString);
    }
    return minutesToExpiry;
  }

  /**
   * Synchronized and guarded by the displayPanel task named generate, so a request while a run is
   * active takes the else branch and starts nothing. Otherwise it shows the loading label, reads
   * the short URL checkbox, turns the picker date into an expiry whole minutes from now and starts
   * a new GenerateUrlsTask with the short URL choice.
   */
  public final synchronized void generateUrls()
  {
    if(!displayPanel.isTaskRunning("generate"))
	{
		loadingLabel.setVisible(true);
		boolean shortUrl = shortUrlBox.isSelected();
		// expiryDate is assigned inside convertMinutesToDate and again here, so after a failed
		// conversion it ends up null.
		expiryDate = convertMinutesToDate(computeMinutesToExpiry());
	
		new GenerateUrlsTask(this,displayPanel,"generate",this,shortUrl).start();
	}
	else
	{
		logger.f("URL Panel : adding details are already running...");
	}
  }

  /**
   * The generic S3 host. UrlPanel builds its URLs on the bucket's own S3 host, by virtual host or by
   * path as the bucket name allows; the caller adds that host after it.
   */
  void addAmazonDomains()
  {
    addDomain("s3.amazonaws.com");
  }

  /**
   * Empties the combo box and domainNames together so the two stay in step.
   */
  void clearDomains()
  {
    domainComboBox.removeAllItems();
    domainNames.clear();
  }

  /**
   * Adds the CNAMEs of one distribution id to the domain list; a null distributions argument
   * returns at once, and any exception is caught so names added before it remain.
   */
  void addDistributionDomain(AwsDistribution distributions, String distributionId)
  {
    try
    {
      logger.d("Invoke setting CName entry in domain combo");
      if (distributions == null)
      {
        logger.d("Distribution not found due to some problem or not exist for the bucket");
        return;
      }
      org.jets3t.service.c.a.d config;
      String[] cnames;
      // config is assigned even when its CNAME array is null, so a regular distribution without
      // CNAMEs still blocks the streaming lookup below.
      if ((config = distributions.getDistributionInfo(distributionId)) != null && (cnames = config.getCNAMEs()) != null)
      {
        for (int counter = 0; counter < cnames.length; counter++)
        {
          addDomain(cnames[counter]);
        }
      }
      // fall back to the streaming distribution when no regular one exists
      org.jets3t.service.c.a.d streamingConfig;
      String[] streamingCnames;
      if (config == null && (streamingConfig = distributions.getStreamingDistributionInfo(distributionId)) != null
          && (streamingCnames = streamingConfig.getCNAMEs()) != null)
      {
        for (int counter = 0; counter < streamingCnames.length; counter++)
        {
          addDomain(streamingCnames[counter]);
        }
      }
      logger.d("added all cname for the distribution id in domain combo");
    }
    catch (Exception ex)
    {
      logger.e("Exception caught while setting cname value of distributed domain  in combo " + ex.toString());
    }
  }

  /**
   * Opens the address shown on shortUrlLink in the default browser through BareBonesBrowserLaunch.
   */
  void openShortUrlSite()
  {
    logger.d("Opening http://goo.gl/ in browser");
    BareBonesBrowserLaunch.openURL("http://goo.gl/");
    logger.d("Opened http://goo.gl/ in browser");
  }

  /**
   * Sets the four checkboxes and then every built row; setAllSelected sets the same boxes again,
   * so the end state does not depend on which box fired.
   */
  void selectAll()
  {
    selectAllTopBox.setSelected(true);
    selectAllBottomBox.setSelected(true);
    selectNoneTopBox.setSelected(false);
    selectNoneBottomBox.setSelected(false);
    setAllSelected(true);
  }

  /**
   * Mirror of selectAll: None boxes on, Select All boxes off, every built row unchecked.
   */
  void selectNone()
  {
    selectNoneTopBox.setSelected(true);
    selectNoneBottomBox.setSelected(true);
    selectAllTopBox.setSelected(false);
    selectAllBottomBox.setSelected(false);
    setAllSelected(false);
  }

  /**
   * Builds text starting with the bucket name and adds each chosen row's summary between newlines;
   * with two chosen rows it reads Bucket Name:b, newline, first summary, two newlines, second
   * summary, newline. The clipboard is set only after the loop, so an index whose UrlPanel is
   * still null aborts the whole copy in the catch block.
   */
  void copyUrls(boolean copyAll)
  {
    try
    {
      String text = "Bucket Name:" + bucketName;
      for (int counter = 0; counter < objectKeys.length; counter++)
      {
        if (copyAll || panels[counter].isSelected())
        {
          text = text + "\n" + panels[counter].getSummary() + "\n";
        }
      }
      StringSelection selection = new StringSelection(text);
      clipboard.setContents(selection, this);
    }
    catch (Exception ex)
    {
      String stackTraceToString =  LogUtil.stackTraceToString(ex);
      logger.e("UrlGenerate Class : Exception in copySelectURLsDetailsToClipboard "+ ex.getMessage()+" Stacktrace "+ stackTraceToString);
    }
  }

  /**
   * Like copyUrls without the bucket header, using each selected row's URL line; with nothing
   * selected the clipboard receives an empty string.
   */
  void copySelectedUrlsToClipboard()
  {
    try
    {
      String text = "";
      for (int counter = 0; counter < objectKeys.length; counter++)
      {
        if (panels[counter].isSelected())
        {
          text = text + "\n" + panels[counter].getUrlLine() + "\n";
        }
      }
      StringSelection selection = new StringSelection(text);
      clipboard.setContents(selection, this);
    }
    catch (Exception ex)
    {
      String stackTraceToString =  LogUtil.stackTraceToString(ex);
      logger.e("UrlGenerate Class : Exception in copySelectURLsToClipboard"+ ex.getMessage()+" Stacktrace "+ stackTraceToString);
    }
  }

  /**
   * Both task managers are stopped before the enclosing window is disposed. The parent window is
   * cast to JDialog; another window type or any other failure lands in the catch block before
   * panels is cleared.
   */
  void closePanel()
  {
    try
    {
      imageDisplay.stopAll();
      displayPanel.stopAll();
      ((JDialog) LogUtil.getParentWindow(exitButton.getParent())).dispose();
      panels = null;
    }
    catch (Exception ex)
    {
      String stackTraceToString =  LogUtil.stackTraceToString(ex);
      logger.e("UrlGenerate Class : Exception in initComponents() Event - btnExit"+ ex.getMessage()+" Stacktrace "+ stackTraceToString);
    }
  }

  /**
   * A running thumbnail task is stopped first, with both buttons disabled during the stop and
   * thumbnailLoaded reset. The top button's text then acts as the state: Show Thumbnail means the
   * new task shows thumbnails and both buttons switch to Hide Thumbnail; any other text means the
   * reverse. The task is always started under the name ImageDisplay, the same name checked at the
   * top.
   */
  void toggleThumbnails()
  {
    String taskName = "ImageDisplay";
    if (imageDisplay.isTaskRunning("ImageDisplay"))
    {
      thumbnailButton.setEnabled(false);
      thumbnailBottomButton.setEnabled(false);
      imageDisplay.stopAll();
      thumbnailButton.setEnabled(true);
      thumbnailBottomButton.setEnabled(true);
      thumbnailLoaded = false;
    }
    boolean showThumbnails;
    if (thumbnailButton.getText().toLowerCase().equalsIgnoreCase("show thumbnail"))
    {
      showThumbnails = true;
      thumbnailButton.setText("Hide Thumbnail");
      thumbnailBottomButton.setText("Hide Thumbnail");
    }
    else
    {
      showThumbnails = false;
      thumbnailButton.setText("Show Thumbnail");
      thumbnailBottomButton.setText("Show Thumbnail");
    }
    Runtime runtime = Runtime.getRuntime();
    ThumbnailTask thumbnailTask = new ThumbnailTask(this, imageDisplay, taskName, runtime, showThumbnails);
    imageDisplay.startTask(thumbnailTask);
  }

  /**
   * True only when the selected domain contains neither .cloudfront.net nor .amazonaws.com and its
   * lowercase form was passed to addDomain, so a bucket endpoint ending in s3.amazonaws.com gives
   * false and a listed CNAME typed in other case gives true. A null selection throws to the
   * caller, since nothing here catches it.
   */
  boolean isCNameDomain()
  {
    logger.d("UrlGenerate: isCNameDomain is invoked");
    String domain = domainComboBox.getSelectedItem().toString().toLowerCase();
    if (!domain.contains(".cloudfront.net")
        && !domainComboBox.getSelectedItem().toString().toLowerCase().contains(".amazonaws.com"))
    {
      if (domainNames.contains(domain))
      {
        return true;
      }
      return false;
    }
    return false;
  }

  /**
   * Builds the row for one index on first use and regenerates its URLs on every call. The panels
   * array is created lazily with one slot per object key, and each new row goes at gridy equal to
   * its index. Later calls reuse the existing row and only update its expiry and its URLs with the
   * domain selected at that moment.
   */
  void addPanel(int index, Date date, boolean shortUrl)
  {
    try
    {
      logger.d("UrlGenerate:  addPanel() is invoked");
      Vector keys = new Vector();
      String key = (String) urlList.get(index);
      keys.add(key);
      if (panels == null)
      {
        panels = new UrlPanel[objectKeys.length];
      }
      String extraValue = null;
      if (extraValues != null)
      {
        extraValue = extraValues[index];
      }
      // Cancellation is checked before any row is built, and again just before URL generation.
      if (cancelled)
      {
        return;
      }
      if (panels[index] == null)
      {
        // The row receives index plus one, so index 0 is given 1.
        panels[index] = new UrlPanel(logger, bucketName, service, fileSizes[index], index + 1);
        if (panels == null || panels[index] == null)
        {
          return;
        }
        // The new row gets a reference back to this panel through setLoadState.
        panels[index].setLoadState(this);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.gridy = index;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        // Counted only when a row is created, so regenerating an existing row leaves panelCount
        // unchanged.
        panelCount++;
        listPanel.add(panels[index], gridBagConstraints);
        // the last row gets a filler panel that takes the remaining space
        if (index == objectKeys.length - 1)
        {
          gridBagConstraints.weightx = 1.0;
          gridBagConstraints.weighty = 1.0;
          gridBagConstraints.gridy = index + 1;
          gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
          gridBagConstraints.fill = GridBagConstraints.BOTH;
          listPanel.add(emptyPanel, gridBagConstraints);
        }
      }
      // Expiry and credentials are handed to the row before its URLs are generated.
      panels[index].setExpiry(date, credentials);
      // The selection is read on each call, so changing the domain while rows are being filled
      // gives later rows the new domain.
      String selectedDomain = (String) domainComboBox.getSelectedItem();
      if (cancelled)
      {
        return;
      }
      panels[index].generateUrls(selectedDomain, key, secure, urlType, shortUrl, objectKeys[index], extraValue);
      listPanel.repaint();
    }
    catch (Exception ex)
    {
      String stackTraceToString =  LogUtil.stackTraceToString(ex);
      logger.e("UrlGenerate Class : Exception in run() of thread "+ ex.getMessage()+" Stacktrace "+ stackTraceToString);
    }
    logger.d("UrlGenerate: start of thread is invoked");
  }

  private void signedUrlButtonActionPerformed(ActionEvent evt)
  {
  }

  /**
   * Any change to the short URL checkbox reruns generation for every row.
   */
  private void shortUrlBoxActionPerformed(ActionEvent evt)
  {
    generateUrls();
  }

  private void helpLinkActionPerformed(ActionEvent evt)
  {
  }

  private void generateUrlButtonActionPerformed(ActionEvent evt)
  {
  }

  private void copyUrlsButtonActionPerformed(ActionEvent evt)
  {
  }

  private void generateBottomButtonActionPerformed(ActionEvent evt)
  {
  }
}

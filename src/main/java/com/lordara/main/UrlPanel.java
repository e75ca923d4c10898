/*
 * Shows one S3 object as a Swing row of links, with an optional thumbnail. generateUrls stores the
 * source URL, domain, key and query, and derives the plain HTTP and signed URLs. It then builds
 * one more URL for the chosen BucketType, revealing only that row's link and label. When
 * thumbnailShow is true, that URL is posted to a URL shortener and the reply replaces it before it
 * lands in generatedUrl, which getSummary and getUrlLine report. showImage fetches a 50x50
 * thumbnail from the signed URL for small image files, steered by the imageLoading flag and the
 * thumbnailLoaded flag of the UrlGeneratorPanel set by setLoadState. Failures are reported to the
 * owning MainController rather than thrown.
 */
package com.lordara.main;

import com.amazonaws.util.json.JSONException;
import com.amazonaws.util.json.JSONObject;
import com.lordara.util.AppConfigBase;
import com.lordara.util.LogUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;

import org.jets3t.service.security.AWSCredentials;
import org.jets3t.service.g_2;
import org.jets3t.service.h.b;
import org.jets3t.service.h_2;

public class UrlPanel extends javax.swing.JPanel {
    /**
     * Bucket of the shown object; generateUrls prefixes it to the bare S3 domain, and the
     * virtual-host and torrent URLs put it in the host or the path.
     */
    private String bucketName = "";
    /**
     * Set by the public constructor and read only by convertToSignedUrl, whose a overloads return
     * the signed URL string.
     */
    private g_2 service = null;
    /**
     * Gets every status line and error report: setStatus for progress, removeEntry for caught
     * exceptions and selectEntry for notices.
     */
    MainController owner = null;
    private AWSCredentials signedCredentials = null;
    /**
     * Passed to service.a when the signed URL is built; stays null until setExpiry runs.
     */
    private Date expiry = null;
    /**
     * Object URL as given to generateUrls; the scheme and host conversions all start from this
     * string, never from an earlier result.
     */
    private String sourceUrl = null;
    /**
     * Host for the default, custom-host, signed and torrent URLs, set by generateUrls after the
     * bare S3 domain has been prefixed with the bucket.
     */
    private String domainName = null;
    private String objectKey = null;
    /**
     * When non-null, appended after "?" to the virtual-host URL and handed to service.a for the
     * signed URL.
     */
    private String queryString = null;   
    /**
     * Compared with AppConfigBase.tinyFileLimit in showImage to decide whether a thumbnail is
     * fetched at all.
     */
    private Long fileSize = null;
    private String httpUrl;
    /**
     * Source of the thumbnail download in showImage, which cuts it at the first "?" to check the
     * file extension.
     */
    private String signedUrl = null;
    /**
     * Built at most once, on the first load attempt, and then reused; stopImageLoading closes its
     * stream while its loaded flag is still false.
     */
    private ImagePanel thumbnailImage = null;
    /**
     * Placeholder image shown in thumbnailPanel whenever no real thumbnail is displayed.
     */
    private ImagePanel defaultImage = null;
    /**
     * Package-private, so other classes of the package can assign it; showImage hides it once the
     * thumbnail has been added.
     */
    javax.swing.JLabel loadingLabel = null;
    /**
     * Final URL of the last generateUrls call, possibly shortened; null before the first call or
     * when shortening fails.
     */
    private String generatedUrl = null;
    /**
     * Set once a thumbnail load starts; while true, showImage only switches between placeholder
     * and image instead of loading again.
     */
    private boolean imageLoading = false;
    private boolean useHttps=false;
    /**
     * Its thumbnailLoaded flag is checked before each step of showImage, so a load can be
     * abandoned between steps.
     */
    UrlGeneratorPanel loadState;
    public final void setLoadState(UrlGeneratorPanel loadState) {
        this.loadState = loadState;
    }

    /**
     * Delegates to the private constructor first, so all components exist and owner is set before
     * setDefaultVisibility reports to it. The serial number fills the index column. The
     * placeholder panel starts visible and the real image panel hidden, which showDefaultImage
     * later swaps.
     */
    public UrlPanel(MainController handler, 
                    String bucket, 
                    g_2 service, 
                    Long fileSize,int serialNumber) {
        // Must run first: setDefaultVisibility, indexLabel and thumbnailPanel below all need the
        // components and owner it creates.
        this(handler);
        setDefaultVisibility();
        indexLabel.setText(String.valueOf(serialNumber));
        try {
            bucketName =bucket;
            this.service = service;
            defaultImage = new ImagePanel();
            // Same 50x50 scale as a loaded thumbnail, so swapping the two panels keeps the row
            // height.
            defaultImage.resetScale(50.0,50.0);
            thumbnailPanel.add(defaultImage);
            thumbnailPanel.setVisible(true);
            imagePanel.setVisible(false);
            this.fileSize=fileSize;
        }catch (Exception ex){
            String exStack = LogUtil.stackTraceToString(ex);
            owner.removeEntry("Url Panel initilization"+ex.getMessage()+" Stacktrace "+exStack);
        }
    }
    
    /**
     * Builds every component, places each on a GridBagLayout, and only then stores owner and adds
     * the remaining listeners. Each forwarder and listener receives this panel.
     */
    private UrlPanel(MainController owner) {
        java.awt.GridBagConstraints gridBagConstraints;
        
        thumbnailPanel = new javax.swing.JPanel();
        imagePanel = new javax.swing.JPanel();
        defaultLink = new org.jdesktop.swingx.JXHyperlink();
        defaultLabel = new javax.swing.JLabel();
        shortLink = new org.jdesktop.swingx.JXHyperlink();
        torrentLabel = new javax.swing.JLabel();
        distributionLink = new org.jdesktop.swingx.JXHyperlink();
        torrentLink = new org.jdesktop.swingx.JXHyperlink();
        distributionLabel = new javax.swing.JLabel();
        shortLabel = new javax.swing.JLabel();
        signedLabel = new javax.swing.JLabel();
        contentTypeLabel = new javax.swing.JLabel();
        httpLabel = new javax.swing.JLabel();
        signedLink = new org.jdesktop.swingx.JXHyperlink();
        httpLink = new org.jdesktop.swingx.JXHyperlink();
        sourceLabel = new javax.swing.JLabel();
        customHostLabel = new javax.swing.JLabel();
        customHostLink = new org.jdesktop.swingx.JXHyperlink();
        selectCheckBox = new javax.swing.JCheckBox();
        virtualHostLabel = new javax.swing.JLabel();
        virtualHostLink = new org.jdesktop.swingx.JXHyperlink();
        indexPanel = new javax.swing.JPanel();
        indexLabel = new javax.swing.JLabel();

        setBackground(new java.awt.Color(255, 255, 255));
        setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(204, 204, 204)));
        setForeground(new java.awt.Color(153, 0, 204));
        // Grid columns are: 0 index number, 1 checkbox, 2–3 loaded image, 4–5 default thumbnail, 6
        // labels, 7 links. Rows 0–8 each hold one kind of URL.
        setLayout(new java.awt.GridBagLayout());

        defaultLink.setText("jXHyperlink2");
        // defaultLink gets a second action listener further down, so one click notifies both.
        defaultLink.addActionListener(new OwnerSecondActionForwarder(this));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(6, 6, 6, 6);
        add(defaultLink, gridBagConstraints);

        defaultLabel.setText("Default Url");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        add(defaultLabel, gridBagConstraints);

        shortLink.setText("jXHyperlink3");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(6, 6, 6, 6);
        add(shortLink, gridBagConstraints);

        torrentLabel.setText("Torrent Url");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        add(torrentLabel, gridBagConstraints);

        distributionLink.setText("jXHyperlink5");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(6, 6, 6, 6);
        add(distributionLink, gridBagConstraints);

        torrentLink.setText("jXHyperlink6");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(6, 6, 6, 6);
        add(torrentLink, gridBagConstraints);

        distributionLabel.setText("Distribution Url");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        add(distributionLabel, gridBagConstraints);

        shortLabel.setText("Short URL");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        add(shortLabel, gridBagConstraints);

        signedLabel.setText("Signed Url");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        add(signedLabel, gridBagConstraints);

        contentTypeLabel.setText("Content Type");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        add(contentTypeLabel, gridBagConstraints);

        httpLabel.setText("jLabel3");
        // A focus forwarder sits on httpLabel, a plain label that sits in row 4 next to the
        // Content Type label.
        httpLabel.addFocusListener(new OwnerSecondFocusForwarder(this));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(6, 6, 6, 6);
        add(httpLabel, gridBagConstraints);

        signedLink.setText("jXHyperlink4");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(6, 6, 6, 6);
        add(signedLink, gridBagConstraints);

        httpLink.setText("jXHyperlink1");
        // httpLink ends up with two action listeners, this forwarder and HelpLinkActionListener
        // below, plus a focus forwarder.
        httpLink.addActionListener(new OwnerActionForwarder(this));
        httpLink.addFocusListener(new OwnerFocusForwarder(this));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 3);
        add(httpLink, gridBagConstraints);

        sourceLabel.setText("Source Url");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        add(sourceLabel, gridBagConstraints);

        thumbnailPanel.setBackground(new java.awt.Color(255, 255, 255));
        thumbnailPanel.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        thumbnailPanel.setMaximumSize(new java.awt.Dimension(25, 25));
        thumbnailPanel.setMinimumSize(new java.awt.Dimension(25, 25));
        thumbnailPanel.setLayout(new java.awt.GridBagLayout());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        // Spans columns 4 and 5 across all nine URL rows, so the placeholder sits beside the whole
        // link list.
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 9;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHEAST;
        add(thumbnailPanel, gridBagConstraints);

        customHostLabel.setText("CName/Custom Url");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        add(customHostLabel, gridBagConstraints);

        customHostLink.setText("jXHyperlink7");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(6, 6, 6, 6);
        add(customHostLink, gridBagConstraints);

        selectCheckBox.setOpaque(false);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        // Spans all nine rows; weighty 1.0 gives this column any extra vertical space.
        gridBagConstraints.gridheight = 9;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        add(selectCheckBox, gridBagConstraints);

        virtualHostLabel.setText("Virtualhost Url");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        add(virtualHostLabel, gridBagConstraints);

        virtualHostLink.setText("jXHyperlink1");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(6, 6, 6, 6);
        add(virtualHostLink, gridBagConstraints);

        indexPanel.setBackground(new java.awt.Color(204, 204, 204));
        indexPanel.setLayout(new java.awt.GridBagLayout());

        indexLabel.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 11));
        indexLabel.setForeground(new java.awt.Color(0, 0, 255));
        indexLabel.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        indexLabel.setMaximumSize(new java.awt.Dimension(30, 25));
        indexLabel.setMinimumSize(new java.awt.Dimension(30, 25));
        indexLabel.setPreferredSize(new java.awt.Dimension(30, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // The label takes the rest of its column.
        gridBagConstraints.gridheight = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
        indexPanel.add(indexLabel, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // Spans rows 0 to 8 and fills both ways, so the grey index strip runs the full height of
        // the row.
        gridBagConstraints.gridheight = 9;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        add(indexPanel, gridBagConstraints);

        imagePanel.setBackground(new java.awt.Color(255, 255, 255));
        imagePanel.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        imagePanel.setMaximumSize(new java.awt.Dimension(25, 25));
        imagePanel.setMinimumSize(new java.awt.Dimension(25, 25));
        imagePanel.setLayout(new java.awt.GridBagLayout());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        // Columns 2 and 3 hold the loaded thumbnail beside the placeholder columns;
        // showDefaultImage keeps only one of the two visible.
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 9;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHEAST;
        add(imagePanel, gridBagConstraints);

        // owner is assigned only here, after layout, so none of the code above may report to it.
        this.owner = owner;
        try {
           httpLink.addActionListener(new HelpLinkActionListener(this));
           defaultLink.addActionListener(new WebsiteLinkActionListener(this));
           shortLink.addActionListener(new DocsLinkActionListener(this));
           torrentLink.addActionListener(new ForumLinkActionListener(this));
           signedLink.addActionListener(new ContactLinkActionListener(this));
           distributionLink.addActionListener(new DonateLinkActionListener(this));
           customHostLink.addActionListener(new ReleaseNotesLinkActionListener(this));
           virtualHostLink.addActionListener(new OpenUrlActionListener(this));
           // Clicks on the placeholder go to a LinkMouseListener, the same listener type showImage
           // adds to the loaded thumbnail.
           thumbnailPanel.addMouseListener(new LinkMouseListener (this));   
        }catch (Exception ex){
                String exStack = LogUtil.stackTraceToString(ex);
                this.owner.removeEntry("UrlPanel Class : Exception in Actionlistner of Panel"+ex.getMessage()+" Stacktrace "+exStack);
        } 
         owner.setStatus("UrlGenaerate: addactionlistner() is invoked");    
    }
    
    /**
     * Closing imageStream of a thumbnail whose loaded flag is false ends a load in progress; a
     * finished or never-started thumbnail is left alone. imageLoading is not reset, so later
     * showImage calls only toggle panels. An IOException from close is logged, not thrown.
     */
    public final void stopImageLoading() {
        owner.selectEntry(" Image loading is being stop");
        if (thumbnailImage != null && !thumbnailImage.loaded) {
            try{
                 thumbnailImage.imageStream.close();
                 owner.selectEntry(" Image loading stopped successfully " );
            }catch(IOException ex){
               String str = LogUtil.stackTraceToString(ex);
               owner.removeEntry("Exception while stopping image loading image "+ex.getMessage() + " Stacktrace " + str);
            }
        } 
    }
    
    /**
     * Reflects the checkbox state directly; nothing else in this class tracks selection.
     */
    public final boolean isSelected() {
        return selectCheckBox.isSelected();
    }
    
    /**
     * convertToSignedUrl reads expiry during generateUrls, so this must run before it; otherwise
     * the signed URL is built with a null expiry.
     */
    public final void setExpiry(Date expiry, AWSCredentials creds) {
        try{
            this.expiry = expiry;
            this.signedCredentials = creds;
        }catch(Exception ex){
           String str = LogUtil.stackTraceToString(ex);
           owner.removeEntry("SignedUi Class : Exception in Method GenerateSelectedUrl variable initialization"+ex.getMessage() + " Stacktrace " + str);
        }
    }

    /**
     * Hides every label and link except the source label and httpLink. Each generateUrls call runs
     * this first, so rows shown by an earlier call disappear and only the current steps reveal
     * theirs.
     */
    private void setDefaultVisibility() {
        owner.setStatus("UrlGenaerate:  setdefault() is invoked");
        try{
         httpLabel.setVisible(false);
         distributionLabel.setVisible(false);
         defaultLabel.setVisible(false);
         shortLabel.setVisible(false);
         signedLabel.setVisible(false);
         torrentLabel.setVisible(false);
         contentTypeLabel.setVisible(false);
         sourceLabel.setVisible(true);
         distributionLink.setVisible(false);
         defaultLink.setVisible(false);
         shortLink.setVisible(false);
         torrentLink.setVisible(false);
         httpLink.setVisible(true);
         signedLink.setVisible(false);
         customHostLink.setVisible(false);
         customHostLabel.setVisible(false);
         virtualHostLabel.setVisible(false);
         virtualHostLink.setVisible(false);
        }catch(Exception ex){
           String str = LogUtil.stackTraceToString(ex);
           owner.removeEntry("UrlPanel Class : Exception in setting default Ui Component"+ex.getMessage() + " Stacktrace " + str);
        }
        owner.setStatus("UrlGenaerate:  setDefault() is finished");
    }

    public final String getSummary() {
        StringBuilder sb = new StringBuilder();
        sb.append("----------------------------------------------------------\n");
        sb.append("Object :").append(objectKey).append("\n");
        sb.append(" URL : ").append(generatedUrl).append("\n");
        sb.append("----------------------------------------------------------\n");
        return sb.toString();
    }

    /**
     * One URL per line, so lines from several panels can be joined directly; a null generatedUrl
     * prints as "null".
     */
    public final String getUrlLine() {
        StringBuilder sb = new StringBuilder();
        sb.append(generatedUrl).append("\n");
        return sb.toString();
    }

    /**
     * Swing renders text that starts with "<html>" as HTML, so a long URL can wrap. The action
     * command and tooltip keep the raw URL, which is what listeners read from the event.
     * invalidate only marks the layout stale; generateUrls revalidates at its end.
     */
    private void showLink(org.jdesktop.swingx.JXHyperlink link,String url,javax.swing.JLabel label){
        link.setText("<html><body>"+ url + "</body></html>");
        link.setActionCommand(url);
        link.setVisible(true);
        link.setToolTipText(url);
        label.setVisible(true);
        this.invalidate();
    }
    
    /**
     * The first try block stores the inputs, resets visibility and computes httpUrl and signedUrl.
     * The switch then builds the URL for type and reveals its row. If thumbnailShow is true, that
     * URL is replaced by its shortened form. Whatever results is kept in generatedUrl. The first
     * block's failure does not stop the switch, which then works with whatever fields were set.
     */
    public final void generateUrls(String domain, 
                                   String object, 
                                   boolean httpsConsultant, 
                                   BucketType type, 
                                   boolean thumbnailShow, 
                                   String key, 
                                   String query) {
        try{
            owner.selectEntry("Generating url for the selected files");
            owner.setStatus("GenerateURLs:  GenerateSelectedUrl() is invoked");
            // The bare S3 host serves the bucket as the bucket's own S3 host does (virtual host or path).
            domainName = domain.equals("s3.amazonaws.com") ? bucketName + "." + domain : domain;
            sourceUrl = object;
            useHttps = httpsConsultant;
            objectKey=key;
            queryString = query;
            setDefaultVisibility();
            // Order matters: both conversions read the fields set just above, and showImage later
            // reads signedUrl.
            httpUrl = convertToHttpUrl();
            signedUrl = convertToSignedUrl();
            String signedUr = "<html><body>" + signedUrl + "</body></html>";
            signedLink.setText(signedUr);
            signedLink.setActionCommand(signedUrl);
            // Text and command are prepared, but the signed row stays hidden unless the SIGNED
            // case reveals it.
            signedLink.setVisible(false);
            showLink(httpLink,httpUrl,sourceLabel);
            // A new CheckBoxToggleListener is added on every call; listeners from earlier calls
            // stay registered.
            selectCheckBox.addActionListener(new CheckBoxToggleListener(this));
        }catch (Exception ex){
           String exStack = LogUtil.stackTraceToString(ex);
           owner.removeEntry("SignedUi Class : Exception in Method GenerateSelectedUrl variable initialization"+ex.getMessage()+" Stacktrace "+exStack);
        }
        String url = null;
        // Each case both builds its URL and reveals its own row. SIGNED rebuilds the signed URL
        // instead of reusing signedUrl, then shows it.
        switch (type) {
            case DEFAULT: 
                url = convertToDefaultUrl();
                break;
            case SIGNED: 
                owner.setStatus("UrlGenaerate:  conversionIntoSignedUrl() is invoked");
                url = convertToSignedUrl();
                showLink(signedLink,url,signedLabel);
                owner.setStatus("UrlGenaerate:  conversionIntoSignedUrl() is finished");
                break;
            case DISTRIBUTED:
                url = convertToDistributionUrl();
               break;
            case VIRTUAL: 
                url = convertToVirtualHostUrl();
                break;
            case CUSTOMHOST:
                url = convertToCustomHostUrl();
                break;
            case TORRENT:
                url = convertToTorrentUrl();
                break;
        }
        
        try{
            // shortenUrl returns null on any failure, so generatedUrl becomes null; the source row
            // is shown again either way.
            if (thumbnailShow) {
                 url = shortenUrl(url);
                 httpLink.setVisible(true);
                 sourceLabel.setVisible(true);
            }
        }catch (Exception e){
             owner.removeEntry("URL Panel Class : Exception in Method Generate url for the Selected Url format " +e.toString());
        }
        generatedUrl = url;
        owner.setStatus("GenerateURLs: move out of GenerateSelectedUrl()");
        // Lays out the row once, after all the invalidate calls made by showLink.
        this.revalidate();
    }

    /**
     * JToggleButton.setSelected fires item and change events but no action event, so the
     * CheckBoxToggleListener added in generateUrls is not notified.
     */
    public final void setChecked(boolean isChecked){
            selectCheckBox.setSelected(isChecked);
            this.repaint();
    }

    /**
     * true shows the placeholder and hides the loaded image; false does the reverse. The two
     * panels never show together.
     */
    public final void showDefaultImage(boolean show) {
        try{
        owner.setStatus("GenerateURLs:  Default Image is going to display " + (show ? "on" : "off"));
        thumbnailPanel.setVisible(show);
        imagePanel.setVisible(!show);
        owner.setStatus("GenerateURLs:  Default Image Displayed" + (show ? "on" : "off"));
        }catch(Exception ex){
           String str = LogUtil.stackTraceToString(ex);
           owner.removeEntry("Url Panel initilization"+ex.getMessage() + " Stacktrace " + str);
        }
    }
    
    /**
     * The steps run in order. The call returns at once if loadState reports the thumbnail loaded.
     * If a load has started, it only toggles panels. For a file under the size limit with
     * showImage true, it checks the network and the extension, starts ProgressIconThread, builds
     * the ImagePanel once, scales it and shows it. thumbnailLoaded is checked again between steps.
     * Larger files only get a tooltip.
     */
    public final void showImage(boolean showImage) {
        owner.setStatus("GenerateURLs:  Show Image is invoked");
        try {
            if (loadState.thumbnailLoaded) {
                return;
            }

            // With a load under way, showImage true reveals imagePanel and false the placeholder;
            // nothing is fetched again.
            if (imageLoading) {
                thumbnailPanel.setSize(50,50);
                if(!showImage)
                    showDefaultImage(true);
                else
                    showDefaultImage(false);
                thumbnailPanel.validate();
                return;
            }
            
            // fileSize is unboxed here, so a null size lands in the outer catch. Files at or above
            // AppConfigBase.tinyFileLimit never load a thumbnail and only get a tooltip.
            if (fileSize < AppConfigBase.tinyFileLimit) {
             if (!imageLoading) {
                // showImage false before any load simply shows the placeholder via the else branch
                // below.
                if(showImage){
                  String url = signedUrl;
                  try {
                    owner.setStatus("GenerateURLs:  imageDisplay() is invoked");
                    // Without a connection the owner gets a message and the call returns;
                    // imageLoading stays false, so a later call tries again.
                    if (!owner.checkNetConnection()) {
                        owner.setIntValue("Bucket Explorer could not connect to Amazon S3. There may be a problem with "
                            + "internet connection. Try again.", 
                            0);
                         return;
                    }
                    if (thumbnailImage != null && (thumbnailImage == null || imageLoading)) {
                       owner.selectEntry("no image is display for url  " + url);
                        showDefaultImage(true);
                        thumbnailPanel.setToolTipText("No Thumbnail Available");
                        imageLoading = false;
                    } else {
                        if(loadState.thumbnailLoaded)
                            return;
                        // the signed url carries a query string; check the extension of the path only
                        String formatCheck = url.substring(0, url.indexOf("?"));
                        // Example: a signed URL ending "/cat.JPG?x=1" is cut to ".../cat.JPG",
                        // which lowercased ends in ".jpg". A URL without "?" makes substring(0,
                        // -1) throw, and the Throwable catch below shows the placeholder instead.
                        boolean isimage = formatCheck.toLowerCase().endsWith(".png");
                        if (!isimage) {
                            isimage = formatCheck.toLowerCase().endsWith(".jpg");
                        }
                        if (!isimage) {
                            isimage = formatCheck.toLowerCase().endsWith(".bmp");
                        }
                        if (!isimage) {
                            isimage = formatCheck.toLowerCase().endsWith(".gif");
                        }
                        if (!isimage) {
                            isimage = formatCheck.toLowerCase().endsWith(".jpeg");
                        }
                        if (!isimage) {
                            isimage = formatCheck.toLowerCase().endsWith(".jpg");

                        }
                        // Only paths ending in .png, .jpg, .bmp, .gif or .jpeg reach the loader;
                        // anything else gets the placeholder and a tooltip.
                        if (isimage) {
                            try {
                                 if(loadState.thumbnailLoaded)
                                    return;
                                // Set before the thread starts and the image is built, so a
                                // repeated call during the load takes the toggle branch instead of
                                // loading twice.
                                imageLoading = true;
                                ProgressIconThread pit = new ProgressIconThread(this);
                                pit.start();
                                // An ImagePanel built on an earlier attempt is reused rather than
                                // fetched again.
                                if(thumbnailImage==null)
                                    thumbnailImage = new ImagePanel(url);
                                if (thumbnailImage == null) {
                                    showDefaultImage(true);
                                    thumbnailPanel.setToolTipText("No Thumbnail Available");
                                    return;
                                }else{
                                    owner.setStatus("image is loaded ");
                                      if(loadState.thumbnailLoaded)
                                            return;
                                        owner.setStatus("image is resizing");
                                        // 50x50 matches the placeholder scale set in the
                                        // constructor.
                                        thumbnailImage.resetScale(50.0,50.0);
                                        thumbnailImage.addMouseListener(new LinkMouseListener(this));
                                        thumbnailImage.setToolTipText("Click here to open in default browser");
                                    owner.setStatus("image is adding to panel");
                                    imagePanel.add(thumbnailImage);
                                    if(loadState.thumbnailLoaded)
                                        return;
                                    imagePanel.setVisible(true);
                                    loadingLabel.setVisible(false);
                                    owner.setStatus("image is showing to panel");
                                }
                            } catch (Exception ex) {
                                showDefaultImage(true);
                                thumbnailPanel.setToolTipText("No Thumbnail Available");
                                String exStack = LogUtil.stackTraceToString(ex);
                                owner.selectEntry(objectKey + ":" + ex.toString());
                                owner.setStatus(objectKey + "  Error " + ex.getMessage() + " stacktrace " + exStack);
                                imageLoading = false;
                                return;
                            }
                        } else {
                            if(loadState.thumbnailLoaded)
                                return;
                            showDefaultImage(true);
                            thumbnailPanel.setToolTipText("No Thumbnail Available");
                            imageLoading = false;
                        }
                    }
                  } catch (Throwable t) {
                      showDefaultImage(true);
                      thumbnailPanel.setToolTipText("No Thumbnail Available");
                      if (t instanceof Exception) {
                        Exception ex = (Exception) t;
                        String exStack = LogUtil.stackTraceToString(ex);
                        owner.setStatus(objectKey + " Image can't be displayed Error "
                            + ex.getMessage() + " stacktrace " + exStack);
                      }
                      imageLoading = false;
                      owner.selectEntry(objectKey + " Image can't be displayed");
                  }
                  owner.setStatus("GenerateURLs: imageDisplay() is finished");    
            }else{
                showDefaultImage(true);
                return;
            }
            }}  else {
                // Files at or above the limit keep the placeholder; only the tooltip changes.
                thumbnailPanel.setToolTipText("File is too large to show thumbnail.");
            }
        } catch (Exception e) {
            owner.selectEntry("Show Image:"+e.getMessage());
        }
    }
           
    private String convertScheme(String fromScheme, String toScheme) {
        String url;
        try{
            url = replaceInUrl(sourceUrl,fromScheme,toScheme);
        }catch (RuntimeException ex){
            String str = LogUtil.stackTraceToString(ex);
            owner.removeEntry("GenerateURLs Class : Exception in convertInSpecificURl(2) "+ex.getMessage() + " Stacktrace " + str);
            return null;
        }
        return url;
    } 
    
    private String replaceInUrl(String url, String replace, String replaceBy) {
       String newUrl ;
       try{
          owner.setStatus("GenerateURLs:  convertInSpecificURl() is invoked");
          newUrl = url.replace(replace, replaceBy);
          owner.setStatus("GenerateURLs:  exit from convertInSpecificURl()");
       }catch (RuntimeException ex){
           String str = LogUtil.stackTraceToString(ex);
           owner.removeEntry("GenerateURLs Class : Exception in convertInSpecificURl(3) "+ex.getMessage() + " Stacktrace " + str);
           return null;
        }
       return newUrl;
    }
    
    /**
     * Rebuilds urlString on the host given by domainName, keeping the scheme and path of
     * urlString. For a domain ending in ".s3.amazonaws.com" the bucket is the part before that
     * suffix, e.g. "photos.s3.amazonaws.com" has 23 characters, and 23 - 17 = 6 gives "photos". If
     * LogUtil rejects that bucket name, the host becomes the bare "s3.amazonaws.com"
     * instead. Any exception returns the input unchanged.
     */
    private String replaceDomainName(String urlString, String domainName) {
        String newUrlString = urlString;
        try{ 
           owner.setStatus("GenerateURLs:  repalaceDomainName() is invoked");
           String bucketName=null;
           if(domainName.endsWith(".s3.amazonaws.com")){
             // strip the ".s3.amazonaws.com" suffix (17 characters) to get the bucket name
             bucketName = domainName.substring(0, domainName.length()-17);
           }
           int endIndex = urlString.indexOf('/');
           String scheme = "";
           if (endIndex == -1) {
               scheme = "";
           } else {
               scheme = urlString.substring(0, endIndex + 2);
           }
           String str;
           boolean isinvalid=true;
           // isinvalid starts true, so a throwing name check, or a domain that is not an S3
           // domain, keeps it true.
           if(bucketName!=null){
               try{
                   isinvalid=LogUtil.isInvalidBucketName(bucketName);
               }catch (RuntimeException ex){
                   String str2 = LogUtil.stackTraceToString(ex);
                   owner.removeEntry("Error in check bucketname"+ex.getMessage() + " Stacktrace " + str2);
               }
               if(isinvalid)
                  str  = scheme+ "s3.amazonaws.com";
               else
                  str  = scheme+ domainName;
           }else{
             str = scheme+ domainName;
           }
           // The path search starts two characters past the scheme. In the example above the
           // scheme has 7 characters; the host takes indexes 7 to 29, so the '/' at 30 makes str4
           // "/a.png".
           endIndex = urlString.indexOf('/', scheme.length() + 2);
           String str4;
           if (endIndex == -1) 
               str4 = "";
           else 
                str4 = urlString.substring(endIndex);
           
           // A URL with no path and a rejected bucket gets "/" plus the bucket as its path, so the
           // bare S3 host still names the bucket.
           if(isinvalid){
               if(str4.equalsIgnoreCase(""))
                    str4 = "/"+bucketName;
           }
          
           newUrlString = ((str.trim())).concat(str4);
           newUrlString = newUrlString.trim();
        }catch(Exception ex){
            String exStack = LogUtil.stackTraceToString(ex);
            owner.removeEntry("SignedUi Class : Exception in Method GenerateSelectedUrl variable initialization"+ex.getMessage()+" Stacktrace "+exStack);
        }
        owner.setStatus("GenerateURLs: move out of repalaceDomainName() ");
        return newUrlString;
    }

    /**
     * domainName is always the host here; for the bare S3 domain, generateUrls has already turned
     * it into the bucket's own S3 host. The link is shown even when the URL is unchanged.
     */
    private String convertToCustomHostUrl() {
        owner.setStatus("GenerateURLs:  convertIntoCustomHostUrl() is invoked");
        String url = replaceDomainName(sourceUrl, domainName);
        try{
            showLink(customHostLink, url, customHostLabel);
            this.invalidate();
            owner.setStatus("GenerateURLs:  convertIntoCustHostUrl() is finished");
        }catch(Exception ex){
           String str = LogUtil.stackTraceToString(ex);
           owner.removeEntry("SignedUi Class : Exception in Method ConvertIntoCustomHostUrl"+ex.getMessage() + " Stacktrace " + str);
        }
        return url;
    }

    private String convertToVirtualHostUrl() {
        owner.setStatus("GenerateURLs:  convertIntoVirtualHostURL() is invoked");
        String protocolString;
        String str= null;
        try{
         owner.setStatus("UrlGenaerate:  convertIntoSignedUrl() is invoked");
         if (objectKey == null) {
           return null;
         }
         String tempobjectKey = objectKey;
         
         try {
                 // If b.a throws, tempobjectKey keeps the raw key and the URL is still built from
                 // it.
                 tempobjectKey = b.a(tempobjectKey, "/");
         } catch (org.jets3t.service.i serviceException) {
                 org.jets3t.service.i ex=serviceException;
                  h_2 e=(h_2)ex;
                  if(e.getErrorMessage() == null){
                    owner.selectEntry(e.getMessage());
                  }else{
                    String str1 = LogUtil.stackTraceToString(e);
                    owner.removeEntry("Error in encoding urls"+e.getErrorMessage() + " Stacktrace " + str1);
                  }
         }
        protocolString = "http://";
        if(useHttps)
            protocolString="https://";
        str = protocolString + bucketName +"/" + tempobjectKey;         
        if (queryString != null) {
            str = str + "?" + queryString;
        }
        owner.setStatus("GenerateURLs:  return from convertIntoVirtualHostURL()");
      }catch (RuntimeException ex){
         String str3 = LogUtil.stackTraceToString(ex);
         owner.removeEntry("GenerateURLs Class : Exception in convertIntoVirtualHostURL() "+ex.getMessage() + " Stacktrace " + str3);
      }
       // Runs after the try, so the row is shown even when a RuntimeException left str null.
       showLink(virtualHostLink, str, virtualHostLabel);
       return str;
    }

    /**
     * Each key of the bucket's entry in the distributions cache is used as a domain. Every pass overwrites
     * the link, so only the last key in the Hashtable's enumeration order is returned and shown,
     * and that order is not defined. With no entry for the bucket, the catch runs and null is
     * returned.
     */
    private String convertToDistributionUrl() {
        owner.setStatus("GenerateURLs:  convertIntodistributedurl() is invoked");
        String ur=null;
        Hashtable ha=null;
        try{
         // The cache maps a bucket name to a Hashtable whose keys are used as domains below.
         if( owner.bucketManager.cache.containsKey(bucketName)){
                ha = (Hashtable)  owner.bucketManager.cache.get(bucketName);
        }
        Enumeration enu = ha.keys();
        while (enu.hasMoreElements()) {
               String domainName = (String) enu.nextElement();
               // Each key goes through replaceDomainName, so a key ending in ".s3.amazonaws.com"
               // follows the same bucket-name check as the default URL.
               ur = replaceDomainName(sourceUrl, domainName);
               showLink(distributionLink, ur, distributionLabel);
         }
         owner.setStatus("GenerateURLs:  convertIntodistributedurl() is finished");
        }catch(Exception ex){
           String str = LogUtil.stackTraceToString(ex);
           owner.removeEntry("SignedUi Class : Exception in Method ConvertIntoDIstributionUrl"+ex.getMessage() + " Stacktrace " + str);
        }
       return ur;
    }

    /**
     * buildTorrentUrl catches its own RuntimeExceptions and then returns the empty string, so a
     * failed build shows an empty torrent row rather than null.
     */
    private String convertToTorrentUrl() {
        String tUrl = null;
        try{
            owner.setStatus("GenerateURLs:  convertIntoTorrentURL() is invoked");
            tUrl = buildTorrentUrl();
            showLink(torrentLink, tUrl, torrentLabel);
            owner.setStatus("GenerateURLs:  convertIntoTorrentURL() is finished");
        }catch (RuntimeException ex){
            String str1 = LogUtil.stackTraceToString(ex);
            owner.removeEntry("GenerateURLs Class : Exception in convertIntoTorrentURL() "+ex.getMessage() + " Stacktrace " + str1);
        }
        return tUrl;
    }

    /**
     * Builds the torrent address by appending the "?torrent" query to the object's URL. A bucket
     * name accepted by LogUtil goes in the host, as in virtual-host style; otherwise the
     * bucket goes in the path after "s3.amazonaws.com". A domain that is not an S3 domain is used
     * as the host as it stands. If the name check throws, isinvalid stays true and the path style
     * is used.
     */
    private String buildTorrentUrl() {
        String newKey;
        String tUrl = "";
        try{
            newKey = objectKey;
            String protocolString;
            owner.setStatus("GenerateURLs:  getTorrentUrl() is invoked");
            boolean isinvalid=true;
            try{
               isinvalid=LogUtil.isInvalidBucketName(bucketName);
            }catch (Exception ex){
                String str = LogUtil.stackTraceToString(ex);
                owner.removeEntry("GenerateURLs Class : Method - getTorrentUrl()Error in check bucketname "+ex.getMessage() + " Stacktrace " + str);
            }
            try {
                // If b.a throws, newKey keeps the raw object key.
                newKey = b.a(newKey, "/");
            } catch (org.jets3t.service.i serviceException) {
                    org.jets3t.service.i ex=serviceException;
                    h_2 e=(h_2)ex;
                    if(e.getErrorMessage() == null){
                       owner.selectEntry(e.getMessage());
                    }else{
                       String str1 = LogUtil.stackTraceToString(e);
                       owner.removeEntry("GenerateURLs Class :Method - getTorrentUrl() Error in encoding urls "+e.getMessage() + " Stacktrace " + str1);
                   }
            }
            protocolString = "http://";
            if(useHttps) {
                protocolString = "https://";
            }     
            if(domainName.endsWith(".s3.amazonaws.com")){
               if(!isinvalid)
                  tUrl = protocolString +  bucketName + ".s3.amazonaws.com"+"/" + newKey + "?torrent";
               else
                  tUrl = protocolString +"s3.amazonaws.com/"+bucketName +"/"+ newKey + "?torrent";  
            }else{
                tUrl = protocolString +domainName+"/" + newKey + "?torrent";
            }
            owner.setStatus("GenerateURLs:  return from getTorrentUrl()");
        }catch (RuntimeException ex){
            String str = LogUtil.stackTraceToString(ex);
            owner.removeEntry("GenerateURLs Class : Exception in getTorrentUrl() "+ex.getMessage() + " Stacktrace " + str);
        }
        // The torrent row may have changed, so the layout is refreshed before returning.
        this.revalidate();
        return tUrl;
    }

    private String convertToHttpUrl() {
       owner.setStatus("UrlPanel:  convertIntohttp() is invoked");
       String url;
       url = this.convertScheme("https://", "http://");
       if (url != null) {
          try{
            this.showLink(httpLink, url, sourceLabel);
            owner.setStatus("UrlPanel:  convertIntohttp() is finished");
          }catch (RuntimeException ex){
               String str = LogUtil.stackTraceToString(ex);
               owner.removeEntry("GenerateURLs Class : Exception in ConvertIntoHttp() "+ex.getMessage() + " Stacktrace " + str);
          }
       }
        return url;
    }

    private String convertToDefaultUrl() {
       owner.setStatus("UrlGenarate:  default url convert into default url is invoked");
       String newURL;
       if(useHttps) 
        newURL = convertScheme("http://", "https://");
       else
        newURL = convertScheme("https://", "http://");
        String url = replaceDomainName(newURL, domainName);
        if (url != null) {
            try{
                showLink(defaultLink,url,defaultLabel);
                owner.setStatus("UrlPanel:  convert into default url  is finished");
            }catch(Exception ex){
               String str = LogUtil.stackTraceToString(ex);
               owner.removeEntry("SignedUi Class : Exception in Method convert into default url -https "+ex.getMessage() + " Stacktrace " + str);
            }
        }
        return url;
    }

    /**
     * An S3 domain is passed as the bucket cut from its 17-character suffix to the four-argument
     * service.a; any other domain goes whole to the five-argument form with true. The returned
     * string then gets its scheme forced to match useHttps. A null objectKey returns null before
     * that step.
     */
    private String convertToSignedUrl() {
        String sUrl="";
        try {
            owner.setStatus("UrlGenaerate:  convertIntoSignedUrl() is invoked");
            if (objectKey == null) {
                return null;
            }
            if(domainName.endsWith(".s3.amazonaws.com")){
                String bName=domainName.substring(0, domainName.length()-17);
                if(queryString==null)
                    sUrl =  service.a(bName, objectKey, expiry, null);
                else
                    sUrl =  service.a(bName, objectKey, expiry, queryString);
            }else{  
                if(queryString==null)
                    sUrl = service.a(domainName, objectKey, expiry,true, null);
                else
                    sUrl = service.a(domainName, objectKey, expiry,true, queryString);
            }
            owner.setStatus("GenerateURLs: return from convertIntoSignedUrl()");
        }catch (h_2 ex) {  
           String str1 = LogUtil.stackTraceToString(ex);
           owner.removeEntry("GenerateURLs Class : Exception in convertIntoSignedUrl() "+ex.getMessage() + " Stacktrace " + str1);
        }catch(Exception ex){
           String str2 = LogUtil.stackTraceToString(ex);
           owner.removeEntry("GenerateURLs Class : Exception in convertIntoSignedUrl() "+ex.getMessage() + " Stacktrace " + str2);
        }
        if(useHttps) 
           sUrl=replaceInUrl(sUrl,"http://","https://");
        else
           sUrl=replaceInUrl(sUrl,"https://","http://");
        owner.setStatus("UrlGenaerate:  convertIntoSignedUrl() is finished");
        return sUrl;
    }
    
    /**
     * POSTs {"longUrl": "<url>"} as JSON to the shortener, reads the whole reply, and takes its
     * "id" field as the short URL, which also fills the short row. Any exception, an error status,
     * or an unparseable reply yields null.
     */
    private String shortenUrl(String longUrl) {
        owner.setStatus("UrlGenaerate: for  convert Into ShortUrl sendtopostReq() is invoked");
        String shortUrl;
        try{
           String key = "YOUR_API_KEY";
           String url = "https://www.googleapis.com/urlshortener/v1/url?key="+key;
           String payload = "{\"longUrl\": " +"\"" + longUrl + "\"}";
           URL object=new URL(url);
           HttpURLConnection con = (HttpURLConnection) object.openConnection();
           StringBuffer jsonString = new StringBuffer();
           BufferedReader br = null;
           try {
           con.setRequestMethod("POST");
           // setDoOutput(true) is required before getOutputStream may be used to send the request
           // body.
           con.setDoOutput(true);
           con.setRequestProperty("Content-Type", "application/json");
           con.setRequestProperty("Content-Length", Integer.toString(payload.length()));
           con.getOutputStream().write(payload.getBytes("UTF-8"));
           // getOutputStream has already opened the connection, so connect() here has no further
           // effect.
           con.connect();
           // HttpURLConnection.getInputStream throws an IOException for error statuses, which the
           // outer catch turns into a null result.
           br = new BufferedReader(new InputStreamReader(con.getInputStream(),Charset.forName("UTF-8")));
           String line;
           while((line = br.readLine()) != null ) {
                jsonString.append(line);
            }
           } finally {
            if (br != null)
                br.close();
            con.disconnect();
           }
            JSONObject json=null;
            try{
                 // Malformed JSON is swallowed here and leaves json null, which returns null just
                 // below.
                 json=new JSONObject(jsonString.toString());
            }catch(JSONException e){}
            
            if(json==null)
               return null;
            // JSONObject.get throws when "id" is missing, so the outer catch returns null.
            shortUrl= (String)json.get("id");
            showLink(shortLink, shortUrl, shortLabel);
            // The value is discarded, but a reply without "kind" still throws, so the method
            // returns null even though the short row was already filled.
            json.get("kind");
            owner.setStatus("UrlGenaerate:  for short Url i.e sendToPostReq is finished");
        }catch(Exception ex){
            String str = LogUtil.stackTraceToString(ex);
            owner.removeEntry("UrlPanel Class : Exception in ShortUrl method SendToPost"+ex.getMessage() + " Stacktrace " + str);
            return null;
        }
        return shortUrl;
    }
    
    /**
     * The package-private components can be reached from other classes of com.lordara.main; the
     * private ones only from this class.
     */
    private javax.swing.JLabel contentTypeLabel; 
    private javax.swing.JLabel distributionLabel;
    org.jdesktop.swingx.JXHyperlink distributionLink;
    org.jdesktop.swingx.JXHyperlink customHostLink;
    org.jdesktop.swingx.JXHyperlink torrentLink;
    private javax.swing.JLabel httpLabel;
    org.jdesktop.swingx.JXHyperlink httpLink;
    private javax.swing.JLabel indexLabel;
    /**
     * Holds the loaded thumbnail; showDefaultImage keeps it and thumbnailPanel mutually exclusive.
     */
    javax.swing.JPanel imagePanel;
    org.jdesktop.swingx.JXHyperlink defaultLink;
    private javax.swing.JLabel defaultLabel;
    private javax.swing.JPanel indexPanel;
    org.jdesktop.swingx.JXHyperlink virtualHostLink;
    private javax.swing.JLabel torrentLabel;
    private javax.swing.JLabel sourceLabel;
    javax.swing.JCheckBox selectCheckBox;
    private javax.swing.JLabel signedLabel;
    org.jdesktop.swingx.JXHyperlink signedLink;
    private javax.swing.JLabel shortLabel;
    org.jdesktop.swingx.JXHyperlink shortLink;
    private javax.swing.JLabel customHostLabel;
    /**
     * Holds the placeholder image and carries the tooltips set by showImage.
     */
    private javax.swing.JPanel thumbnailPanel;
    private javax.swing.JLabel virtualHostLabel;
}

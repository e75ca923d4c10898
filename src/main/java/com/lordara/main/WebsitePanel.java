/*
 * Lets a user view, set or remove a bucket's website configuration (index document and error page)
 * through the storage service in the service field. The constructor builds the widgets, attaches
 * listener objects that take this panel, and resolves the website endpoint host. applyMode then
 * prepares the panel for SET, GET or REMOVE and shows it in a modal dialog. Both text fields start
 * with placeholder strings in light gray, and a field that is empty or equal to its placeholder
 * (trimmed, case ignored) is treated as having no value. The notifier must be set before any mode
 * or action method runs, because their status paths call it.
 */
package com.lordara.main;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.jdesktop.swingx.JXHyperlink;
import org.jets3t.service.g_2;
import org.jets3t.service.h_2;

import com.lordara.util.LogUtil;

/**
 * S3 Website Panel
 */
public class WebsitePanel extends JPanel
{
    /**
     * Main controller
     */
    MainController log; // @jve:decl-index=0:
    
    /**
     * Storage service.
     */
    g_2 service; // @jve:decl-index=0:
    
    /**
     * Bucket name.
     */
    String bucketName; // @jve:decl-index=0:
    
    /**
     * Placeholder text of the index page field
     */
    String indexPlaceholder = "Enter default index page"; // @jve:decl-index=0:
    
    /**
     * Placeholder text of the error page field
     */
    String errorPlaceholder = "Enter 404 error page"; // @jve:decl-index=0:
    
    /**
     * Parent for the dialog opened by applyMode, which casts it to JFrame, so it must be a JFrame
     * or null.
     */
    private java.awt.Component owner = null;
    
    /**
     * Bucket Operation Event listener
     */
    BucketOperationEvent notifier = null;

    /**
     * Website endpoint host
     */
    private String endpoint = "";
    
    /**
     * Current mode
     */
    RulesMode mode = RulesMode.SET; // @jve:decl-index=0:
    private JButton cancelButton;
    /**
     * Package-visible so outside listeners can reach it; its label changes with the mode, and GET
     * mode hides it.
     */
    JButton setButton;
    JXHyperlink error404Link;
    JXHyperlink indexLink;
    private JLabel websiteIconLabel;
    private JLabel bucketLabel;
    private JLabel indexLabel;
    private JLabel removeMessageLabel;
    private JLabel errorLabel;
    private JPanel buttonPanel;
    private JPanel websitePanel;
    JPanel error404Panel;
    /**
     * Holds the index preview link; it is hidden whenever the index field has no real value.
     */
    JPanel indexPanel;
    private JPanel removePanel;
    /**
     * Package-visible so the focus listener can read and reset it.
     */
    JTextField indexField;
    JTextField errorField;

    /**
     * Constructor
     * @param service2
     * @param controller
     * @param bucketName2
     */
    public WebsitePanel(g_2 service2, MainController controller, String bucketName2)
    {
        super();
        // Must run first, because every following line uses widgets it creates.
        initComponents();
        this.service = service2;
        this.log = controller;
        this.bucketName = bucketName2;
        
        this.bucketLabel.setText(bucketName);
        
        // Listener objects receive this panel, so they act on its package-visible fields and
        // methods.
        this.setButton.addActionListener(new ModeActionListener(this));
        this.cancelButton.addActionListener(new WebsiteCancelListener(this));
        
        // Fields start at their placeholders, and updateTextColors greys them.
        this.indexField.setText(indexPlaceholder);
        this.errorField.setText(errorPlaceholder);
        this.updateTextColors();
        this.indexField.addFocusListener(new IndexFieldFocusListener(this));
        this.indexField.addKeyListener(new KeyRefreshListener(this));

        this.errorField.addFocusListener(new ErrorPagePlaceholderFocusListener(this));
        this.errorField.addKeyListener(new KeyUpdateListener(this));

        this.indexLink.addActionListener(new BrowserLaunchListener(this));
        this.error404Link.addActionListener(new LinkLaunchListener(this));

        ImageIcon websiteIcon = new ImageIcon(WebsitePanel.class.getResource("/images/s3website_big.png"));
        this.websiteIconLabel.setIcon(websiteIcon);
        ImageIcon indexIcon = new ImageIcon(WebsitePanel.class.getResource("/images/indexpage.png"));
        this.indexLabel.setIcon(indexIcon);
        ImageIcon error404Icon = new ImageIcon(WebsitePanel.class.getResource("/images/error404.png"));
        this.errorLabel.setIcon(error404Icon);

        // Calls the override below, which hides only the two preview link panels, not this panel.
        this.setVisible(false);

        if (!this.errorField.getText().trim().equalsIgnoreCase(this.errorPlaceholder))
        {
            this.errorField.setForeground(Color.BLACK);
        }
        if (!this.indexField.getText().trim().equalsIgnoreCase(this.indexPlaceholder))
        {
            this.indexField.setForeground(Color.BLACK);
        }

        try
        {
            this.endpoint = UrlGeneratorPanel.getWebsiteHost(this.service, this.bucketName);
        }
        catch (h_2 ex)
        {
            this.log.setStatus("unable to show s3 website url Error " + ex.toString());
            this.setVisible(false);
        }
        
    }

    /**
     * Set visibility of site index and error pages
     */
    @Override
    public void setVisible(boolean visible)
    {
        // Visibility of the panel itself is left untouched; only the preview panels change.
        this.indexPanel.setVisible(visible);
        this.error404Panel.setVisible(visible);
    }
    
    /**
     * set intial parent window
     * @param owner2
     */
    public final void setOwner(java.awt.Component owner2)
    {
        this.owner = owner2;
    }
    
    /**
     * Set Bucket operation listener
     * @param notifier2
     */
    public final void setNotifier(BucketOperationEvent notifier2)
    {
        this.notifier = notifier2;
    }

    /**
     * check visibility of place holder for index and error fields
     */
    private void updateTextColors()
    {
        // Light gray marks a placeholder and black marks real input; the same trimmed,
        // case-ignoring match is used throughout.
        if (this.indexField.getText().trim().equalsIgnoreCase(this.indexPlaceholder))
        {
            this.indexField.setForeground(Color.lightGray);
        }
        else
        {
            this.indexField.setForeground(Color.black);
        }
        if (this.errorField.getText().trim().equalsIgnoreCase(this.errorPlaceholder))
        {
            this.errorField.setForeground(Color.lightGray);
        }
        else
        {
            this.errorField.setForeground(Color.black);
        }
    }
    
    /**
     * Update URL for index page.
     * @return
     */
    final String updateIndexUrl()
    {
        // Shows the preview panel only for a real page name; the URL is still rebuilt from the
        // untrimmed text either way.
        String indexUrl = "";
        if (this.indexField.getText().trim().equalsIgnoreCase("") ||
            this.indexField.getText().trim().equalsIgnoreCase(this.indexPlaceholder))
        {
            this.indexPanel.setVisible(false);
        }
        else
        {
            this.indexPanel.setVisible(true);
        }
        indexUrl = "http://" + this.bucketName + "." + endpoint + "/" +
            this.indexField.getText();

        // The label and tooltip are wrapped in html markup, while the action command carries the
        // plain URL.
        this.indexLink.setText("<html><body>" + indexUrl + "</body></html>");
        this.indexLink.setToolTipText("<html><body>" + indexUrl + "</body></html>");
        this.indexLink.setActionCommand(indexUrl);

        return indexUrl;
    }

    /**
     * Update URL for error page
     * @return
     */
    final String updateErrorUrl()
    {
        String errorUrl = "";
        // Same rule as the index preview: an empty or placeholder error field hides its panel.
        if (this.errorField.getText().trim().equalsIgnoreCase("") ||
            this.errorField.getText().trim().equalsIgnoreCase(this.errorPlaceholder))
        {
            this.error404Panel.setVisible(false);
        }
        else
        {
            this.error404Panel.setVisible(true);
        }
        // Built like the index URL, so an untouched field produces a URL ending in the placeholder
        // text, but its panel is then hidden.
        errorUrl = "http://" + this.bucketName + "." + endpoint + "/" +
            this.errorField.getText();

        this.error404Link.setText("<html><body>" + errorUrl + "</body></html>");
        this.error404Link.setToolTipText("<html><body>" + errorUrl + "</body></html>");
        this.error404Link.setActionCommand(errorUrl);

        return errorUrl;
    }

    /**
     * Apply mode
     * @param newMode
     */
    public final void applyMode(RulesMode newMode)
    {
        // The mode is stored before the switch, so listeners that read mode see the new value.
        this.mode = newMode;
        switch (this.mode)
        {
            case SET:
                org.jets3t.service.model.S3WebsiteConfig websiteConfig = null;
                try
                {
                    // A non-null result fills both fields from the stored configuration; null
                    // leaves the placeholders.
                    websiteConfig = this.service.l(this.bucketName);
                    if (websiteConfig != null)
                    {
                        this.indexField.setText(websiteConfig.getIndexDocumentSuffix());
                        this.errorField.setText(websiteConfig.getErrorDocumentKey());
                        this.updateTextColors();
                    }
                }
                catch (Exception ex)
                {
                    // A failed lookup is reported, but SET mode still continues and opens the
                    // dialog.
                    String userFriendlyExceptionMessage = null;
                    if((userFriendlyExceptionMessage = LogUtil.getUserFriendlyMessage(ex)) != null)
                    {
                        this.log.setStatus(userFriendlyExceptionMessage);

                        this.notifier.showStatus(userFriendlyExceptionMessage, false);
                    }
                    else
                    {
                        this.log.setStatus("Exception cought while getting s3 website for the bucket if exist - " + this.bucketName +
                        " Error " + ex.toString());
                    }
                    
                }

                // SET makes both fields editable and shows the details panel instead of the
                // removal message.
                this.indexField.setEditable(true);
                this.errorField.setEditable(true);
                this.removePanel.setVisible(false);
                this.websitePanel.setVisible(true);
                this.setButton.setText("Set");

                break;
            case GET:
                
                // GET shows the values read-only, hides the set button and relabels cancel as
                // Close.
                this.indexField.setEditable(false);
                this.errorField.setEditable(false);
                this.removePanel.setVisible(false);
                this.websitePanel.setVisible(true);
                this.setButton.setVisible(false);
                this.cancelButton.setText("Close");
                break;
            case REMOVE:
                websiteConfig = null;
                try
                {
                    // Returns before any dialog opens when the bucket has no website
                    // configuration; a failed lookup is reported and the removal prompt still
                    // opens.
                    websiteConfig = this.service.l(this.bucketName);
                    if (websiteConfig == null)
                    {
                        this.notifier.showStatus("This S3 Bucket is not set as S3 Website", true);
                        return;
                    }
                }
                catch (Exception ex)
                {
                    String userFriendlyExceptionMessage = null;
                    if((userFriendlyExceptionMessage = LogUtil.getUserFriendlyMessage(ex)) != null)
                    {
                        this.log.setStatus(userFriendlyExceptionMessage);

                        this.notifier.showStatus(userFriendlyExceptionMessage, false);
                    }
                    else
                    {
                        this.log.setStatus("Exception cought while checking before remove s3 website from the bucket if exist  - " + this.bucketName +
                        " Error " + ex.toString());
                    }
                }
                String removeMessage = "This operation removes the website configuration for a bucket. " +
                    "Are you sure want to remove this cofiguration for the selected bucket " + this.bucketName + ".";
                // Replaces the generic text from initComponents with one naming this bucket.
                this.removeMessageLabel.setText(removeMessage);
                this.removePanel.setVisible(true);
                this.websitePanel.setVisible(false);
                this.setButton.setText("Remove");

                break;
            default:
                break;
        }
        // Runs for every mode, so the previews match whatever the fields now hold.
        updateIndexUrl();
        updateErrorUrl();
        // A new dialog is created on each call; casting an owner that is not a JFrame throws here.
        JDialog websiteDialog = new JDialog((JFrame)owner);
        websiteDialog.setTitle("S3 Website");
        websiteDialog.add(this);
        // Used as both preferred and minimum size, so the dialog opens at least 450 by 280.
        Dimension dialogSize = new Dimension(450, 280);
        websiteDialog.setPreferredSize(dialogSize);
        websiteDialog.setMinimumSize(dialogSize);
        LogUtil.bindEscapeKey(this.websitePanel);
        websiteDialog.pack();
        websiteDialog.setLocationRelativeTo(owner);
        // Modal is set before show, so show blocks until the dialog is closed, and applyMode
        // returns only then.
        websiteDialog.setModal(true);
        websiteDialog.show();
    }

    /**
     * Get s3 website config and shows it
     */
    public final void loadWebsiteConfig()
    {
        try
        {
            // Null means the bucket has no website configuration; only an org.jets3t.service.i
            // failure is caught here.
            org.jets3t.service.model.S3WebsiteConfig websiteConfig = this.service.l(this.bucketName);

            if (websiteConfig == null)
            {
                this.notifier.showStatus("This S3 Bucket is not set as S3 Website", true);
            }
            else
            {                
                this.notifier.showStatus("Bucket " + this.bucketName + " details for s3 website has been get successfully ", false);
                
                // Fields are filled before applyMode, which builds the preview URLs from them.
                this.indexField.setText(websiteConfig.getIndexDocumentSuffix());
                this.errorField.setText(websiteConfig.getErrorDocumentKey());
                this.updateTextColors();
                // Opens the read-only modal dialog and blocks until it is closed.
                this.applyMode(RulesMode.GET);
            }
        }
        catch (org.jets3t.service.i ex)
        {
            String userFriendlyExceptionMessage = null;
            if((userFriendlyExceptionMessage = LogUtil.getUserFriendlyMessage(ex)) != null)
            {
                this.log.setStatus(userFriendlyExceptionMessage);
                this.notifier.showStatus(userFriendlyExceptionMessage, true);
            }
            else
            {
                this.log.removeEntry("Exception cought while getting details of s3 website bucket - " + this.bucketName +
                " Error " + ex.toString());
            }
        }
    }

    /**
     * Remove s3 website config
     */
    public final void removeWebsiteConfig()
    {
        try
        {
            org.jets3t.service.model.S3WebsiteConfig websiteConfig = null;
            try
            {
                // The configuration is read first so that a bucket without one gets a message
                // instead of a confirmation prompt.
                websiteConfig = this.service.l(this.bucketName);
                if (websiteConfig == null)
                {
                    this.notifier.showStatus("This S3 Bucket is not set as S3 Website", true);
                    return;
                }
            }
            catch (Exception ex)
            {
                String userFriendlyExceptionMessage = null;
                if((userFriendlyExceptionMessage = LogUtil.getUserFriendlyMessage(ex)) != null)
                {
                    this.log.setStatus(userFriendlyExceptionMessage);

                    this.notifier.showStatus(userFriendlyExceptionMessage, true);
                }
                else
                {
                    this.log.setStatus("Exception cought while checking before remove s3 website from the bucket if exist  - " + this.bucketName +
                    " Error " + ex.toString());
                }
                // Any lookup failure also ends the method, so nothing is removed unless the lookup
                // succeeded.
                return;
            }
            String removeMessage = "This operation removes the website configuration for a bucket. " +
                "Are you sure want to remove this cofiguration for the selected bucket " + this.bucketName + ".";
            //Ask for confirmation
            int removeSelection =
               JOptionPane.showConfirmDialog(
                  owner,
                  removeMessage,
                  "Remove S3 Website",
                  JOptionPane.YES_NO_OPTION);

            // Choosing No or closing the dialog leaves the configuration in place.
            if (removeSelection != JOptionPane.YES_OPTION)
            {
                return;
            }

           // Removal runs only after the existence check passed and the user chose Yes.
           this.service.m(this.bucketName);
           this.notifier.showStatus("Bucket " + this.bucketName + " as S3 Website has been removed successfully ", true);
        }
        catch (org.jets3t.service.i ex)
        {
            String userFriendlyExceptionMessage = null;
            if((userFriendlyExceptionMessage = LogUtil.getUserFriendlyMessage(ex)) != null)
            {
                this.log.setStatus(userFriendlyExceptionMessage);
                this.notifier.showStatus(userFriendlyExceptionMessage, false);
            }
            else
            {
                this.log.removeEntry("Exception cought while removing bucket as s3 website for the bucket - " + this.bucketName +
                " Error " + ex.toString());
            }
        }
    }

    /**
     * Sets the bucket as s3 website with the entered index and error pages
     */
    final void setWebsiteConfig()
    {
        try
        {
            // An index page is required, and an empty field or the placeholder counts as missing.
            if (this.indexField.getText().trim().equalsIgnoreCase("") ||
                this.indexField.getText().trim().equalsIgnoreCase(this.indexPlaceholder))
            {
                this.notifier.showStatus("Enter default index page to set S3 Bucket as S3 Website", true);
                return;
            }
            // Both texts are passed untrimmed; an error field left at its placeholder is passed as empty.
            String errorPage = this.errorField.getText().trim().equalsIgnoreCase(this.errorPlaceholder) ? "" : this.errorField.getText();
            // The configuration is built from the untrimmed index text and the chosen error page.
            org.jets3t.service.model.S3WebsiteConfig websiteConfig = new org.jets3t.service.model.S3WebsiteConfig(this.indexField.getText(), errorPage);
            // Sends the new configuration for this bucket to the storage service.
            this.service.a(this.bucketName, websiteConfig);
            this.notifier.showStatus("Bucket " + this.bucketName + " has been set as s3 website ", true);
        }
        catch (org.jets3t.service.i ex)
        {
            String userFriendlyExceptionMessage = null;
            if((userFriendlyExceptionMessage = LogUtil.getUserFriendlyMessage(ex)) != null)
            {
                this.log.setStatus(userFriendlyExceptionMessage);
                this.notifier.showStatus(userFriendlyExceptionMessage, false);
            }
            else
            {
                this.log.removeEntry("Exception cought while setting bucket as s3 website for the bucket - " + this.bucketName +
                " Error " + ex.toString());
            }
        }
    }

    /**
     * Closes the dialog holding this panel
     */
    final void closeDialog()
    {
        try
        {
            // Finds the window holding the button's container; a window that is not a JDialog
            // throws on the cast, and the exception is reported through the notifier.
            JDialog websiteDialog = (JDialog) LogUtil.getParentWindow(this.setButton.getParent());
            if (websiteDialog != null)
            {
                websiteDialog.dispose();
            }
        }
        catch (Exception ex)
        {
            this.notifier.showStatus("Unable to close the dialog " + ex.toString(), false);
        }
    }

    /**
     * This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents()
    {
        // Builds a three-row layout: the details panel, the removal message and the buttons.
        // Inside the details panel, rows 0 to 4 hold the icon and bucket name, the index label and
        // field, the index preview, the error label and field, and the error preview. Only one of
        // the details panel and the removal panel is visible at a time, as set by applyMode.
        websitePanel = new JPanel();
        indexLabel = new JLabel();
        errorLabel = new JLabel();
        indexField = new JTextField();
        errorField = new JTextField();
        bucketLabel = new JLabel();
        websiteIconLabel = new JLabel();
        indexPanel = new JPanel();
        indexLink = new JXHyperlink();
        error404Panel = new JPanel();
        error404Link = new JXHyperlink();
        removePanel = new JPanel();
        removeMessageLabel = new JLabel();
        buttonPanel = new JPanel();
        setButton = new JButton();
        cancelButton = new JButton();

        setLayout(new GridBagLayout());

        websitePanel.setBorder(BorderFactory.createTitledBorder("S3 Website Details"));
        websitePanel.setLayout(new GridBagLayout());

        indexLabel.setText("Default Index Page");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(4, 4, 4, 4);
        websitePanel.add(indexLabel, gridBagConstraints);

        errorLabel.setText("Error Page");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(4, 4, 4, 4);
        websitePanel.add(errorLabel, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(4, 4, 4, 4);
        websitePanel.add(indexField, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(4, 4, 4, 4);
        websitePanel.add(errorField, gridBagConstraints);

        websiteIconLabel.setText("S3 Website Bucket ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(4, 4, 4, 4);
        websitePanel.add(websiteIconLabel, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(4, 4, 4, 4);
        websitePanel.add(bucketLabel, gridBagConstraints);

        indexPanel.setLayout(new GridBagLayout());

        // Placeholder link text; updateIndexUrl replaces it before the dialog shows.
        indexLink.setText("Index.html");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.weightx = 1.0;
        indexPanel.add(indexLink, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(4, 4, 4, 4);
        websitePanel.add(indexPanel, gridBagConstraints);

        error404Panel.setLayout(new GridBagLayout());

        error404Link.setText("error404.html");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        error404Panel.add(error404Link, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(4, 4, 4, 4);
        websitePanel.add(error404Panel, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        // REMAINDER ends row 0 here, so the removal panel, which has relative placement, lands on
        // the next row.
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(4, 4, 4, 4);
        add(websitePanel, gridBagConstraints);

        removePanel.setLayout(new GridBagLayout());

        // Default text; REMOVE mode replaces it with a message naming the bucket.
        removeMessageLabel.setText("This operation removes the website configuration for a bucket. Are you sure want to remove this configuration for the selected bucket.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(4, 4, 4, 4);
        removePanel.add(removeMessageLabel, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(4, 4, 4, 4);
        add(removePanel, gridBagConstraints);

        buttonPanel.setLayout(new GridBagLayout());

        // Fixed at 70 by 25; applyMode relabels this button as Set or Remove.
        setButton.setText("Set");
        setButton.setMaximumSize(new Dimension(70, 25));
        setButton.setMinimumSize(new Dimension(70, 25));
        setButton.setPreferredSize(new Dimension(70, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.SOUTHEAST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(4, 4, 4, 4);
        buttonPanel.add(setButton, gridBagConstraints);

        // Fixed at 80 by 25; GET mode relabels it Close.
        cancelButton.setText("Cancel");
        cancelButton.setMaximumSize(new Dimension(80, 25));
        cancelButton.setMinimumSize(new Dimension(80, 25));
        cancelButton.setPreferredSize(new Dimension(80, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.SOUTHEAST;
        gridBagConstraints.insets = new Insets(4, 4, 4, 4);
        buttonPanel.add(cancelButton, gridBagConstraints);

        // Explicit row 2 places the buttons below the details and removal rows.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(4, 4, 4, 4);
        add(buttonPanel, gridBagConstraints);
    }


} // End class

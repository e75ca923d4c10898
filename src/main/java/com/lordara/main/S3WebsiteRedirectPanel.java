/*
 * Builds a modal dialog for setting or removing the website redirect location of one bucket
 * object. show reads the object's current redirect, fills the page and redirect fields or shows a
 * removal prompt, refreshes two preview links and then blocks in the dialog. The listener classes
 * in this package hold a reference to the panel and read or rewrite its package-private fields on
 * focus, key and button events. The static helpers toFullUrl, toRelativePath and
 * normalizeRedirectPath convert redirect text between path and URL forms. setMessageDisplay must
 * be called before show, because the error and removal paths report through it.
 */
package com.lordara.main;

import java.awt.Color;
import java.awt.Dimension;
import java.util.Hashtable;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

import org.jets3t.service.g_2;
import org.jets3t.service.h_2;

import com.lordara.util.LogUtil;

public class S3WebsiteRedirectPanel extends JPanel {

    public final void setCallback(S3Authenticator callback) {
        this.callback = callback;
    }

    /**
     * Service handle from the constructor; it is passed to UrlGeneratorPanel.getWebsiteHost and
     * used by show to read the object's metadata.
     */
    g_2 s3Service;
    String bucketName;
    /**
     * Read from objectInfo's "0" entry under "objectname"; show puts it in the page field and
     * passes it with bucketName to the metadata read.
     */
    private String objectName = null;
    /**
     * Receives status-line messages through setStatus when the host lookup or the metadata read
     * fails.
     */
    MainController logger;
    S3Authenticator callback;
    final String objectKey;
    private JFrame ownerFrame=null;
    BucketObjectController messageDisplay=null;
    /**
     * Its entry "0" must be a Hashtable holding a String under "objectname"; the constructor reads
     * nothing else from it.
     */
    final Hashtable objectInfo;
    private String hostName="";
    final boolean  ready;

    /**
     * Only the two link panels are shown or hidden; the panel's own visibility stays unchanged, so
     * the constructor's setVisible(false) calls only hide the links.
     */
    @Override
    public void setVisible(boolean aFlag) {
        indexPagePanel.setVisible(aFlag);
        errorPagePanel.setVisible(aFlag);
    }


    /** Creates new form S3WebsiteRedirectPanel */
    public S3WebsiteRedirectPanel(g_2 aS3service,MainController amainController,
            String aBucketName,String aObjectKey,Hashtable anObjectInfo)
    {
        // Must run first: every widget used below, such as bucketNameValueLabel and the buttons,
        // is created there, and touching one earlier would throw NullPointerException.
        initComponents();
        s3Service=aS3service;
        logger=amainController;
        bucketName=aBucketName;
        bucketNameValueLabel.setText(bucketName);
        objectKey=aObjectKey;
        objectInfo=anObjectInfo;
        // Throws NullPointerException if key "0" is absent, and ClassCastException if its value is
        // not a Hashtable or the name is not a String.
        objectName=(String)((Hashtable)objectInfo.get("0")).get("objectname");
        ready=true;
        setButton.addActionListener(new WebsiteRedirectSetButtonListener(this));
        cancelButton.addActionListener(new WebsiteRedirectCancelListener(this));
        // The external URL button gets the listener that builds a full URL, and the internal URL
        // button gets the one that builds a relative path.
        externalUrlButton.addActionListener(new InternalUrlActionListener(this));
        internalUrlButton.addActionListener(new ExternalUrlActionListener(this));
        initTextFieds();
        initEventListener();
        initIcon();

        setVisible(false);
        if(!redirectToField.getText().trim().equalsIgnoreCase(PLACEHOLDER_TEXT))
            redirectToField.setForeground(Color.BLACK);
        try {
            // Resolves the website host once; updateIndexLink and updateErrorLink reuse it for
            // every link they build.
            hostName=UrlGeneratorPanel.getWebsiteHost(s3Service,bucketName);
        } catch (h_2 ex) {
            // On failure the constructor still finishes with hostName at ""; only the status line
            // reports the error.
            logger.setStatus("unable to show s3 website redirect url, Error "+ex.toString());
            setVisible(false);
        }
    }

    /**
     * Sets the placeholder and lets updateFieldColors gray it out, since the text now equals
     * PLACEHOLDER_TEXT.
     */
    private void initTextFieds(){
        redirectToField.setText(PLACEHOLDER_TEXT);
        updateFieldColors();
    }

    private void initEventListener(){
        // Each listener receives this panel and reads or writes its package-private fields
        // directly.
        pageField.addFocusListener(new BucketPageFocusListener(this));
        pageField.addKeyListener(new BucketPageKeyListener(this));
        redirectToField.addFocusListener(new RedirectToFocusListener(this));
        redirectToField.addKeyListener(new RedirectToKeyListener(this));
        indexPageLink.addActionListener(new OpenIndexLinkListener(this));
        errorPageLink.addActionListener( new UrlLaunchListener(this));
        

    }

    private void initIcon(){
        // The three icons load from the classpath; a missing resource makes getResource return
        // null, and the ImageIcon constructor then throws.
        ImageIcon bucketIcon=new ImageIcon(S3WebsiteRedirectPanel.class.getResource("/images/s3website_big.png"));
        bucketNameLabel.setIcon(bucketIcon);
        ImageIcon objectIndex=new ImageIcon(S3WebsiteRedirectPanel.class.getResource("/images/indexpage.png"));
        pageLabel.setIcon(objectIndex);
        ImageIcon redirectLocation=new ImageIcon(S3WebsiteRedirectPanel.class.getResource("/images/update_redirect_location.png"));
        redirectToLabel.setIcon(redirectLocation);
    }

    /**
     * Used as the dialog owner and centering reference in show; if never set, the dialog gets no
     * owner frame and setLocationRelativeTo(null) centers it on the screen.
     */
    public final void setOwnerFrame(JFrame aOwner){
        ownerFrame=aOwner;

    }

    /**
     * Must be set before show takes its error or REMOVE path and before closeDialog reports a
     * failure, since those call showStatus on it without a null check.
     */
    public final void setMessageDisplay(BucketObjectController aMessageDisplay){
        messageDisplay=aMessageDisplay;

    }

    /**
     * Compared after trim and ignoring case, so " enter REDIRECT page " also counts as the
     * placeholder, while toFullUrl and toRelativePath test contains with exact case.
     */
    static String PLACEHOLDER_TEXT="Enter redirect page";

    /**
     * Page text is always black; the redirect field is gray only while it holds the placeholder.
     */
    void updateFieldColors(){
        pageField.setForeground(Color.black);
        if(redirectToField.getText().trim().equalsIgnoreCase(PLACEHOLDER_TEXT))
            redirectToField.setForeground(Color.lightGray);
        else
            redirectToField.setForeground(Color.black);
    }


    final String updateIndexLink(){
        String url="http://"+bucketName+"."+hostName+"/"+pageField.getText();
        // The HTML wrapper is only for display; the action command keeps the bare URL that
        // OpenIndexLinkListener opens.
        indexPageLink.setText("<html><body>"+url+"</body></html>");
        indexPageLink.setToolTipText("<html><body>"+url+"</body></html>");
        indexPageLink.setActionCommand(url);
        return url;
    }

    final String updateErrorLink(){
        // The error link panel is shown only when the trimmed field is neither empty nor the
        // placeholder; this check runs before the field is rewritten below.
        if(redirectToField.getText().trim().equalsIgnoreCase("") ||
                redirectToField.getText().trim().equalsIgnoreCase(PLACEHOLDER_TEXT))
            errorPagePanel.setVisible(false);
        else
            errorPagePanel.setVisible(true);

        String url="";
        // Text starting with http, case-sensitive, so also https, is used as is; anything else is
        // treated as a path inside the bucket.
        if(!redirectToField.getText().startsWith("http")){
            if(!redirectToField.getText().startsWith("/"))
                redirectToField.setText("/"+redirectToField.getText());
            url="http://"+bucketName+"."+hostName+redirectToField.getText();
        }
        else
            url=redirectToField.getText();
        errorPageLink.setText("<html><body>"+url+"</body></html>");
        errorPageLink.setToolTipText("<html><body>"+url+"</body></html>");
        errorPageLink.setActionCommand(url);
        return url;
    }


    /**
     * Set by show; holds SET until show is first called.
     */
    SetOrRemoveAction mode=SetOrRemoveAction.SET;
    /**
     * Loads the object's current redirect, prepares the form for the given mode and opens it in a
     * dialog that this call builds.
     */
    public final void show(SetOrRemoveAction actionType){
        this.mode=actionType;
        String redirectPath=null;
        try { //read the object's current website redirect location, if any
            // String.valueOf turns a missing entry into the text "null", which is why both
            // branches below test for that string as well as for null.
            redirectPath=String.valueOf(s3Service.b(new org.jets3t.service.c.x(bucketName), objectName).b().get("website-redirect-location"));
        } catch (Exception ex) {
            // A non-null friendly message goes to both the status line and messageDisplay;
            // otherwise only the raw exception text reaches the status line.
            String friendlyMessage=LogUtil.getUserFriendlyMessage(ex);
            if(friendlyMessage!=null){
                logger.setStatus(friendlyMessage);
                messageDisplay.showStatus(friendlyMessage,false);}
            else
                logger.setStatus("Exception cought while getting s3 redirect page infor for the bucket if exist - "+bucketName+" Error "+ex.toString());
        }
        switch(actionType){
            case SET:{
                pageField.setText(objectName);
                if(redirectPath==null || redirectPath.equals("null")){
                    redirectToField.setText("");
                    // setSelected fires no ActionEvent, so selecting a button here does not run
                    // its converter on the field.
                    internalUrlButton.setSelected(true);
                }
                else{
                    redirectToField.setText(redirectPath);
                    // Stored values starting with http select the external URL button and others
                    // the internal one, matching the test in updateErrorLink.
                    if(redirectToField.getText().startsWith("http"))
                    externalUrlButton.setSelected(true);
                    else
                        internalUrlButton.setSelected(true);
                }
                updateFieldColors();
                pageField.setEditable(true);
                redirectToField.setEditable(true);
                // SET shows the page and redirect sections and hides the removal prompt; REMOVE
                // does the reverse, so one form serves both modes.
                removePanel.setVisible(false);
                originalPagePanel.setVisible(true);
                redirectPanel.setVisible(true);
                setButton.setText("Set");
            }
            break;
            case REMOVE:
                pageField.setText(objectName);
                if(redirectPath==null || redirectPath.equals("null")){
                    messageDisplay.showStatus("No S3 Website Redirect location set for the object "
                            +pageField.getText(),true);
                    // This return leaves the method, so the link refresh and the dialog below
                    // do not run for an object with no redirect.
                    return;
                }
                else{
                // Inside HTML the \n renders as plain whitespace, and "\\" puts a single backslash
                // before the object name.
                String message="<html><h4>"+
                "It will remove website redirect location for the s3 object.\n Are you sure want to remove the setting for the selected object <font color=\"blue\">"+
                "\\"+pageField.getText()+"</font>?"+
                "</h4></html>";
                removeMessageLabel.setText(message);
                removePanel.setVisible(true);
                originalPagePanel.setVisible(false);
                redirectPanel.setVisible(false);
                setButton.setText("Remove");
                // The break sits inside the else because the if branch has already returned.
                break;
                }
        }


        // Links are refreshed after the fields are filled so they match the loaded object; in SET
        // with no stored redirect, updateErrorLink also turns the empty field into "/".
        updateIndexLink();
        updateErrorLink();
        // A new dialog is created on each call, and adding this panel to it moves the panel out of
        // any earlier container.
        JDialog dialog = new JDialog(ownerFrame);
        dialog.setTitle("Redirect S3 Website Page");
        dialog.add(this);
        Dimension preferredSize;
        // REMOVE uses a shorter dialog because only the prompt and buttons are visible.
        if(actionType.equals(SetOrRemoveAction.SET))
           preferredSize= new Dimension(450, 300);
        else
            preferredSize= new Dimension(450, 250);
        dialog.setPreferredSize(preferredSize);
        dialog.setMinimumSize(preferredSize);
        LogUtil.bindEscapeKey(mainPanel);
        dialog.pack();
        dialog.setLocationRelativeTo(ownerFrame);
        // Being modal, the dialog makes show block the calling thread until it is closed, for
        // example through closeDialog.
        dialog.setModal(true);
        dialog.show();
    }

    /**
     * Each call starts a new WebsiteRedirectThread for this panel and returns at once without
     * waiting for it.
     */
    public final void loadRedirectInBackground(Boolean setOrRemove){
        Thread webisteRedirect=new WebsiteRedirectThread(this,setOrRemove);
        webisteRedirect.start();
    }

    //dispose the dialog that hosts this panel
    final void closeDialog(){
        try {
            // The window found from the set button's parent is cast to JDialog; any other window
            // type throws ClassCastException, which the catch reports, and a null result means
            // there is nothing to dispose.
            JDialog dialog=(JDialog)LogUtil.findParentWindow(setButton.getParent());
            if(dialog!=null)
                dialog.dispose();
        } catch (Exception ex) {
            messageDisplay.showStatus("Unable to close the dialog "+ex.toString(),false);
        }
    }

    /**
     * Prefixes compared ignoring case by the three static converters below.
     */
    private static String HTTPS_PREFIX="https://";
    private static String HTTP_PREFIX="http://";

    public static String normalizeRedirectPath(String aPath){
        boolean pathHasSeparator=false;
        StringBuilder retValue=new StringBuilder(aPath);
        if(aPath.length()>HTTPS_PREFIX.length()){
            if( retValue.subSequence(0, HTTPS_PREFIX.length()).toString().equalsIgnoreCase(HTTPS_PREFIX))
                pathHasSeparator=true;
        }
        if(aPath.length()>HTTP_PREFIX.length()){
            if( retValue.subSequence(0, HTTP_PREFIX.length()).toString().equalsIgnoreCase(HTTP_PREFIX))
                pathHasSeparator=true;
        }
        if(aPath.length()>1){
            if( retValue.subSequence(0, 1).toString().equalsIgnoreCase("/"))
                pathHasSeparator=true;
        }
        if(!pathHasSeparator)
            retValue.insert(0, "/");
        return retValue.toString();
    }

public static String toFullUrl(String aPath){
        StringBuilder retValue=new StringBuilder(aPath);
        if(aPath.contains(PLACEHOLDER_TEXT))
            return "";
        if(aPath.length()<=0)
            return "";
        try{
            if( retValue.subSequence(0, 1).toString().equalsIgnoreCase("/"))
            retValue=retValue.replace(0, 1, "");
        }catch(ArrayIndexOutOfBoundsException  k){}
        try{
            if(retValue.length()<HTTP_PREFIX.length()||
                    !retValue.subSequence(0, HTTP_PREFIX.length()).toString().equalsIgnoreCase(HTTP_PREFIX))
                if( retValue.length()<HTTPS_PREFIX.length()||
                        !retValue.subSequence(0, HTTPS_PREFIX.length()).toString().equalsIgnoreCase(HTTPS_PREFIX))
                    retValue.insert(0, HTTP_PREFIX);
        }catch(ArrayIndexOutOfBoundsException  k){}
        return retValue.toString();
    }

    public static String toRelativePath(String aPath){
        if(aPath.contains(PLACEHOLDER_TEXT))
            return "";
        StringBuilder retValue=new StringBuilder(aPath);
        if(aPath.length()<=0)
            return "";
        try{
            // The >= test lets text equal to a prefix be stripped to empty, which the last block
            // turns into "/".
            if(retValue.length()>=HTTPS_PREFIX.length())
                if( retValue.subSequence(0, HTTPS_PREFIX.length()).toString().equalsIgnoreCase(HTTPS_PREFIX))
                    retValue=retValue.replace(0, HTTPS_PREFIX.length(), "");
        }catch(ArrayIndexOutOfBoundsException  k){}
        try{
            if(retValue.length()>=HTTP_PREFIX.length())
                if( retValue.subSequence(0, HTTP_PREFIX.length()).toString().equalsIgnoreCase(HTTP_PREFIX))
                    retValue=retValue.replace(0, HTTP_PREFIX.length(), "");
        }catch(ArrayIndexOutOfBoundsException  k){}
        try{
            // The empty check comes first because subSequence(0, 1) on empty text would throw.
            if(retValue.toString().equalsIgnoreCase(""))
                retValue.insert(0, "/");
            else if( !retValue.subSequence(0, 1).toString().equalsIgnoreCase("/"))
                retValue=retValue.insert(0, "/");
        }catch(ArrayIndexOutOfBoundsException  k){}
        return retValue.toString();
    }

    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        // In mainPanel the bucket row sits at gridy 0, the original page section at 1, the
        // redirect section at 3, the removal prompt at rows 4 to 5 and the buttons at 6;
        // GridBagLayout skips invisible components, so the sections show hides take no space.
        java.awt.GridBagConstraints gridBagConstraints;

        // Adding both radio buttons to this group lets only one be selected at a time.
        radioGroup = new javax.swing.ButtonGroup();
        mainPanel = new javax.swing.JPanel();
        bucketNameLabel = new javax.swing.JLabel();
        bucketNameValueLabel = new javax.swing.JLabel();
        redirectPanel = new javax.swing.JPanel();
        internalUrlButton = new javax.swing.JRadioButton();
        externalUrlButton = new javax.swing.JRadioButton();
        redirectToField = new javax.swing.JTextField();
        redirectToLabel = new javax.swing.JLabel();
        errorPagePanel = new javax.swing.JPanel();
        errorPageLink = new org.jdesktop.swingx.JXHyperlink();
        originalPagePanel = new javax.swing.JPanel();
        pageLabel = new javax.swing.JLabel();
        pageField = new javax.swing.JTextField();
        indexPagePanel = new javax.swing.JPanel();
        indexPageLink = new org.jdesktop.swingx.JXHyperlink();
        buttonPanel = new javax.swing.JPanel();
        setButton = new javax.swing.JButton();
        cancelButton = new javax.swing.JButton();
        removePanel = new javax.swing.JPanel();
        removeMessageLabel = new javax.swing.JLabel();

        setLayout(new java.awt.GridBagLayout());

        mainPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        mainPanel.setLayout(new java.awt.GridBagLayout());

        bucketNameLabel.setText("Bucket Name");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
        mainPanel.add(bucketNameLabel, gridBagConstraints);

        // Placeholder text that the constructor replaces with the bucket name.
        bucketNameValueLabel.setText("<Name>");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
        mainPanel.add(bucketNameValueLabel, gridBagConstraints);

        redirectPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Redirect Page"));
        redirectPanel.setLayout(new java.awt.GridBagLayout());

        radioGroup.add(internalUrlButton);
        internalUrlButton.setText("Internal URL");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        redirectPanel.add(internalUrlButton, gridBagConstraints);

        radioGroup.add(externalUrlButton);
        externalUrlButton.setText("External URL");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.weightx = 1.0;
        redirectPanel.add(externalUrlButton, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
        redirectPanel.add(redirectToField, gridBagConstraints);

        redirectToLabel.setText("Redirect To");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
        redirectPanel.add(redirectToLabel, gridBagConstraints);

        errorPagePanel.setLayout(new java.awt.GridBagLayout());

        // Initial text only; updateErrorLink replaces its text, tooltip and action command before
        // the dialog opens.
        errorPageLink.setText("error404.html");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        errorPagePanel.add(errorPageLink, gridBagConstraints);

        // The error link panel spans both columns under the redirect field; updateErrorLink,
        // setVisible and RedirectToFocusListener toggle its visibility.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
        redirectPanel.add(errorPagePanel, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        mainPanel.add(redirectPanel, gridBagConstraints);

        originalPagePanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Original Page"));
        originalPagePanel.setLayout(new java.awt.GridBagLayout());

        pageLabel.setText("Page");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
        originalPagePanel.add(pageLabel, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
        originalPagePanel.add(pageField, gridBagConstraints);

        indexPagePanel.setLayout(new java.awt.GridBagLayout());

        // Initial text only; updateIndexLink replaces its text, tooltip and action command before
        // the dialog opens.
        indexPageLink.setText("Index.html");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHEAST;
        gridBagConstraints.weightx = 1.0;
        indexPagePanel.add(indexPageLink, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
        originalPagePanel.add(indexPagePanel, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        mainPanel.add(originalPagePanel, gridBagConstraints);

        buttonPanel.setLayout(new java.awt.GridBagLayout());

        setButton.setText("Set");
        setButton.setMaximumSize(new java.awt.Dimension(70, 25));
        setButton.setMinimumSize(new java.awt.Dimension(100, 25));
        setButton.setPreferredSize(new java.awt.Dimension(100, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.SOUTHEAST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
        buttonPanel.add(setButton, gridBagConstraints);

        cancelButton.setText("Cancel");
        cancelButton.setMaximumSize(new java.awt.Dimension(80, 25));
        cancelButton.setMinimumSize(new java.awt.Dimension(100, 25));
        cancelButton.setPreferredSize(new java.awt.Dimension(100, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.SOUTHEAST;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
        buttonPanel.add(cancelButton, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        gridBagConstraints.weightx = 1.0;
        mainPanel.add(buttonPanel, gridBagConstraints);

        removePanel.setLayout(new java.awt.GridBagLayout());

        removeMessageLabel.setText("<html>This operation removes the website redirect location for selected object. Are you sure want to remove redirect location for the selected Object.</html>");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
        removePanel.add(removeMessageLabel, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
        mainPanel.add(removePanel, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
        // REMAINDER width with both weights at 1 lets mainPanel fill the whole panel as the dialog
        // resizes.
        add(mainPanel, gridBagConstraints);

        mainPanel.getAccessibleContext().setAccessibleName("S3 Website Redirect Location");
    }// </editor-fold>//GEN-END:initComponents
                  
    // Variables declaration//GEN-BEGIN:variables
    private javax.swing.JLabel bucketNameLabel;
    private javax.swing.JLabel bucketNameValueLabel;
    private javax.swing.JPanel buttonPanel;
    private javax.swing.JButton cancelButton;
    /**
     * The package-private widgets below are read and changed directly by the listener classes in
     * this package.
     */
    javax.swing.JPanel errorPagePanel;
    org.jdesktop.swingx.JXHyperlink errorPageLink;
    javax.swing.JRadioButton externalUrlButton;
    private javax.swing.JPanel indexPagePanel;
    org.jdesktop.swingx.JXHyperlink indexPageLink;
    private javax.swing.JRadioButton internalUrlButton;
    private javax.swing.JPanel mainPanel;
    private javax.swing.JPanel originalPagePanel;
    javax.swing.JTextField pageField;
    private javax.swing.JLabel pageLabel;
    private javax.swing.JLabel removeMessageLabel;
    private javax.swing.JPanel removePanel;
    private javax.swing.JPanel redirectPanel;
    /**
     * Holds a path, a full URL or PLACEHOLDER_TEXT; updateErrorLink, the two converting listeners
     * and the focus listener all rewrite it.
     */
    javax.swing.JTextField redirectToField;
    private javax.swing.JLabel redirectToLabel;
    private javax.swing.ButtonGroup radioGroup;
    /**
     * show sets its label to Set or Remove, and closeDialog starts its window lookup from this
     * button's parent.
     */
    javax.swing.JButton setButton;
    // End of variables declaration//GEN-END:variables

}

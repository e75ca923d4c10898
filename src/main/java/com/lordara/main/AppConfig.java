/*
 * Builds a Swing panel that lists local folders in a table, with a path field, toolbar buttons, a
 * folder popup menu, a popup of cached paths and a popup for showing or hiding columns. Before
 * buildView is called, the caller must supply the path field, the logger and the controller
 * context. buildView then reads or creates the cache XML file, lays out the components, attaches
 * the listener objects, sets up the eight-column model, shows the default folder and applies the
 * first sort. Navigation, refresh and folder creation clear the table and pass the listing to a
 * FileListingTask started on the shared TaskManager. That task fills the shared model lmodel.
 * Failures are either written to the logger or wrapped and rethrown unchecked through sneakyThrow.
 */
package com.lordara.main;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The listener classes receive this instance in their constructors, so the package-private and
 * public fields below are the state they can read or change.
 */
public class AppConfig implements ActionListener
{
    
    ///////////////////////////Variable Declaration \\\\\\\\\\\\\\\\\\\\\\\\\\\\\  
    JFrame frame = null;
    /**
     * Created anew on every buildView call, so any reference taken before that call points at a
     * different table.
     */
    public org.jdesktop.swingx.JXTable table = null;
    /**
     * Must be supplied through setPathField before buildView, because buildView places it in the
     * layout and registers a listener on it.
     */
    public JTextField pathText = null; 
    public JButton btnUp = null;
    public JButton btnLocalCache = null;
    public JButton btnNewFolder = null;
    public JButton btnProperties = null;
    private JComboBox comboLocalFS = null;
    JPopupMenu popup = null;
    private JMenuItem itemNewFolder = null;
    private JMenuItem itemRefresh = null;
    private JMenuItem itemRename = null;
    private JMenuItem itemProperties = null;  
    /**
     * Built by loadCaches and shown by showCachePopup, which assumes loadCaches has already filled
     * it.
     */
    JPopupMenu popupCache = null;
    private JMenuItem itemCache = null;
    private JMenuItem itemClearCache = null;
    /**
     * Holds the three check items for the Size, Date Modified and Type columns, each with its own
     * toggle listener.
     */
    public JPopupMenu popupColumns = null;
    private JCheckBoxMenuItem column1 = null;
    private JCheckBoxMenuItem column2 = null;
    private JCheckBoxMenuItem column3 = null;
    /**
     * These three Size column widths are recorded once in buildView, after the initial column
     * widths are set.
     */
    int column1MaxWidth ;
    int column1MinWidth=0;
    int column1PreferredWidth=0;
    /**
     * Shared by the listing task, the sort and the parent row code. Each row is an eight-element
     * Vector in the column order Name, Size, Date Modified, Type, FullPath, FileType, FileSize,
     * FileDate.
     */
    DefaultTableModel lmodel = null;
    private JTableHeader tableHeader = null;
    /**
     * Flipped after every sort, so the first sort is descending and later calls alternate.
     */
    private boolean ascending=false;
    private URL imgURLUp = null;
    /**
     * Parent of the last folder given to navigate, or an empty string when that folder is a root.
     */
    String currentParentPath = "";
    /**
     * Folder that refresh and createFolder list again; createFolder fills it from the path field
     * when it is still null.
     */
    public File storefil = null;
    String desktopPath = "";
    private TableCellRenderer renderer=null;
    /**
     * Cache XML file; only the String constructor sets it, and buildView, loadCaches and
     * showCachePopup all dereference it.
     */
    File file = null;
    com.lordara.util.ViewController logger= null;    
    /**
     * Supplies the TaskManager used by listLocalFiles and is passed to the drop handler.
     */
    BucketObjectController bc;
    boolean initialized=false;
    public AppConfig(String fil)
    {
        file= new File(fil);
    }
    public AppConfig()
    {
        
    }
    
    /**
     * Must run before buildView, because the transfer handler is built with bc and every listing
     * dereferences bc.app.
     */
    final void setContext(BucketObjectController context)
    {
        this.bc=context;
    }
    
    public final void setPathField(JTextField pathText)
    {
        this.pathText = pathText;
    }

    /**
     * Must run before buildView, because its error paths and sorting report through this logger.
     */
    public final void setLogger( com.lordara.util.ViewController logger)
    {        
        this.logger = logger;
    }
    
    //Static Method to set the properties of the button.
    private static void styleButton(JButton button)
    {
        // Any runtime failure is wrapped in a checked Exception that carries the stack trace text,
        // then rethrown unchecked.
        try
        {
            // 9-point Tahoma, with the label centred under the icon.
            button.setFont(new Font("Tahoma", Font.PLAIN, 9));
            button.setHorizontalTextPosition(SwingConstants.CENTER);
            button.setVerticalTextPosition(SwingConstants.BOTTOM);
        }catch(RuntimeException rex){
            throw sneakyThrow(new Exception("Exception while setting Button Font & Position  Error - "+rex.getMessage()+" stacktrace "+com.lordara.util.LogUtil.stackTraceToString(rex)));      
        }        
    }

    //////////////Method Will Build and populate the Explorer View and setting all listeners \\\\\\\\\\\\\\\\\\\
    public final JPanel buildView(JFrame frm)
    {    
        // This outer try turns any runtime failure anywhere in the build into a wrapped Exception,
        // which is rethrown unchecked.
        try
        {
        // Failures while checking the cache file are logged here and not rethrown, so the view is
        // still built when the file cannot be read or created.
        try {
            try {
                // An existing cache file is initialised in place; otherwise a new XML file is
                // created at the same absolute path.
                if (this.file.exists())
                {
                    AwsDistribution.initCacheFile(file.getAbsolutePath());        
                }else{
                    AwsDistribution.createNewXmlFile(this.file.getAbsolutePath()); 
                }
            }catch(RuntimeException rt_exp){
                // The lower-cased exception text is matched against "access is denied" to show a
                // specific message. The failure is then rethrown as a checked Exception, which the
                // catch just below logs.
                if(rt_exp.toString().toLowerCase().contains("access is denied")) logger.setFlagValue("<html><body><b>Explorer View - Access is denied : File</b> - "+file.getAbsolutePath()+"</body></html>",false,0);
                throw new Exception("Exception while checking File() for Showing files in explorer Error- "+rt_exp+com.lordara.util.LogUtil.stackTraceToString(rt_exp));                
            }
        }catch(Exception exp){        
            logger.removeEntry("Exception in initialization of tree when checking file "+exp.getMessage()+" Stacktrace "+com.lordara.util.LogUtil.stackTraceToString(exp));                
        }
        // Kept as the parent for the dialogs opened by showProperties and createFolder.
        this.frame = frm;          
        JPanel fsPanel = new JPanel();
        fsPanel.setLayout(new BorderLayout());  
        table = new org.jdesktop.swingx.JXTable();
        fsPanel.add(new JScrollPane(table), BorderLayout.CENTER);        
        Box panelPathAndButton = Box.createHorizontalBox();
        // Icons are loaded from the /images folder at the classpath root.
        ImageIcon icon = new ImageIcon(AppConfig.class.getResource("/images/dropdown.png"));  
        ImageIcon iconup = new ImageIcon(AppConfig.class.getResource("/images/up.png"));
        final Dimension sz1 = new Dimension(iconup.getIconWidth(), iconup.getIconHeight());        
        // Hidden further down and shown only when sortByColumn reports a parent row.
        this.btnUp = new com.lordara.util.ZeroSizeButton("Up");
        this.btnUp.setIcon(iconup);
        styleButton(btnUp);
        this.btnUp.setToolTipText("Up");        
        this.btnLocalCache = new JButton(icon);
        
        // Preferred, minimum and maximum size are all set to the icon size, so the horizontal Box
        // cannot stretch the button.
        Dimension dim=new Dimension(icon.getIconWidth(), icon.getIconHeight());        
        this.btnLocalCache.setPreferredSize(dim);
        this.btnLocalCache.setMinimumSize(dim);
        this.btnLocalCache.setMaximumSize(dim);

        this.comboLocalFS= new JComboBox();
        this.comboLocalFS.setMaximumRowCount(5);
        comboLocalFS.setEditable(true);           
        ImageIcon iconNewFolder = new ImageIcon(AppConfig.class.getResource("/images/createfolder.png"));
        this.btnNewFolder = new com.lordara.util.ZeroSizeButton("New Folder");
        this.btnNewFolder.setIcon(iconNewFolder);
        styleButton(btnNewFolder);
        this.btnNewFolder.setToolTipText("Create Folder");
        ImageIcon iconProperties = new ImageIcon(AppConfig.class.getResource("/images/explorerproperties.png"));
        this.btnProperties = new com.lordara.util.ZeroSizeButton("Properties");
        this.btnProperties.setIcon(iconProperties);
        styleButton(this.btnProperties);
        this.btnProperties.setToolTipText("Properties");
        // Only the path field and the cache button are placed in the panel here; the New Folder,
        // Properties and Up buttons are exposed as public fields.
        this.btnNewFolder.addActionListener(new CreateFolderListener(this));
        this.btnProperties.addActionListener(new PropertiesActionListener(this));
        this.btnUp.setVisible(false);
        panelPathAndButton.add(this.pathText);
        panelPathAndButton.add(this.btnLocalCache);
        fsPanel.add(panelPathAndButton, BorderLayout.NORTH);
        try
        {
            // Folder context menu with its four actions; getPopupMenu hands it out.
            popup = new JPopupMenu();
            // This one field is reused to hold the URL of each menu icon in turn.
            imgURLUp= AppConfig.class.getResource("/images/createfolder.png");
            itemNewFolder = new JMenuItem("Create folder", new ImageIcon(imgURLUp));
            popup.add(itemNewFolder);
            imgURLUp= AppConfig.class.getResource("/images/refresh.png");
            itemRefresh = new JMenuItem("Refresh", new ImageIcon(imgURLUp));
            popup.add(itemRefresh);            
            imgURLUp= AppConfig.class.getResource("/images/explorerrename.png");
            itemRename = new JMenuItem("Rename", new ImageIcon(imgURLUp));
            popup.add(itemRename);
            popup.addSeparator();
            imgURLUp= AppConfig.class.getResource("/images/explorerproperties.png");
            itemProperties = new JMenuItem("Properties", new ImageIcon(imgURLUp));
            popup.add(itemProperties);                                        
            itemNewFolder.addActionListener(new ExplorerPopupNewFolderListener(this));
            itemProperties.addActionListener(new PropertiesListener(this));
            itemRefresh.addActionListener(new ExplorerPopupRefreshListener(this));
            itemRename.addActionListener(new RenameListener(this));
        }catch(RuntimeException rex){
            throw sneakyThrow(new Exception("Exception while setting popup for explorer Error-  "+rex.getMessage()+" Stacktrace "+com.lordara.util.LogUtil.stackTraceToString(rex)));                                    
        }
        //Setting view visible  
        frame.pack();
        // The frame is packed and shown before the table model exists, so the table is filled
        // after the frame is visible.
        frame.setVisible(true);
        try
        {
            this.btnUp.addActionListener(new UpButtonListener(this));
            this.btnLocalCache.addMouseListener(new CacheButtonMouseListener(this));
            this.pathText.addActionListener(new LocalPathListener(this));
        }catch(RuntimeException rex){
            throw sneakyThrow(new Exception("Exception while adding File System ActionListener Error- "+rex.getMessage()+" stacktrace "+com.lordara.util.LogUtil.stackTraceToString(rex)));                                        
        }
        //Building the table of explorer
        try
        {
            // The first four columns are visible. The last four are kept at zero width and hold
            // the full path, the folder-or-file kind, the raw size and the raw date used for
            // sorting.
            final String[] columnNames = {"Name","Size","Date Modified","Type", "FullPath","FileType","FileSize","FileDate"};
            // The model starts with null data; rows arrive later from the listing task or
            // showDefaultFolder.
            lmodel = new LocalFileTableModel(this, null, columnNames);
            table.setModel( lmodel);
            // With this off, later model changes keep the columns, widths, renderers and header
            // values set up here, instead of rebuilding them.
            table.setAutoCreateColumnsFromModel(false);            
            table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
            // Sorting inside JXTable is turned off; sortRows reorders the model's data vector
            // directly.
            table.setSortable(false);
            table.setShowGrid(false);
            table.setHorizontalScrollEnabled(true);            
            // Set selection mode for the table
            table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
            if (true) 
            {
                // Dragging and dropping both go through one handler, built from the drop listener,
                // the drag source and the controller.
                table.setDragEnabled(true);
                FileDropHandler transferHandler = new  FileDropHandler(new S3DropListener(this), new  FileDragSource(this), this.bc);
                table.setTransferHandler(transferHandler);                        
            }
            
            // Columns are looked up by their header identifier, which must match the names in
            // columnNames.
            TableColumn imageColumn = table.getColumn("Name");
            imageColumn.setCellRenderer(new com.lordara.util.FileIconCellRenderer());
            TableColumn textColumn = table.getColumn("Size");
                textColumn.setCellRenderer(new com.lordara.util.RightAlignedCellRenderer());
            // Changing Column Width
            table.getColumnModel().getColumn(0).setPreferredWidth(200 );
            table.getColumnModel().getColumn(1).setPreferredWidth(100 );
            table.getColumnModel().getColumn(2).setPreferredWidth(100 );
            table.getColumnModel().getColumn(3).setPreferredWidth(280 );
            // Minimum, maximum and preferred widths are all set to 0, so the user cannot drag the
            // hidden columns open.
            table.getColumnModel().getColumn(4).setPreferredWidth(0 );
            table.getColumnModel().getColumn(4).setMinWidth(0);
            table.getColumnModel().getColumn(4).setMaxWidth(0);
            
            table.getColumnModel().getColumn(5).setPreferredWidth(0 );
            table.getColumnModel().getColumn(5).setMinWidth(0);
            table.getColumnModel().getColumn(5).setMaxWidth(0);
            
             table.getColumnModel().getColumn(6).setPreferredWidth(0 );
            table.getColumnModel().getColumn(6).setMinWidth(0);
            table.getColumnModel().getColumn(6).setMaxWidth(0);
            
            table.getColumnModel().getColumn(7).setPreferredWidth(0 );
            table.getColumnModel().getColumn(7).setMinWidth(0);
            table.getColumnModel().getColumn(7).setMaxWidth(0);
            
             // Captures the Size column's default limits once the widths above are in place.
             column1MaxWidth = table.getColumn("Size").getMaxWidth();
             column1MinWidth = table.getColumn("Size").getMinWidth();
             column1PreferredWidth = table.getColumn("Size").getPreferredWidth();
            tableHeader = table.getTableHeader();                         
            // Reordering is turned off so that view column indices keep matching model indices;
            // sortByColumn and clearOtherHeaderIcons access columns by index.
            tableHeader.setReorderingAllowed(false);
            // A single header renderer instance is shared by every column whose header icon gets
            // changed.
            renderer = new TableHeaderRenderer(this);
            popupColumns = new JPopupMenu();
            new JCheckBoxMenuItem("Name");
            column1 = new JCheckBoxMenuItem("Size");
            column2 = new JCheckBoxMenuItem("Date Modified");
            column3 = new JCheckBoxMenuItem("Type");            
            popupColumns.add(column1);
            popupColumns.add(column2);
            popupColumns.add(column3);
            // All three items start checked, matching the three data columns that are visible at
            // start.
            column1.setSelected(true);
            column2.setSelected(true);
            column3.setSelected(true);
            column1.addActionListener(new Column1ToggleListener(this));
            column2.addActionListener(new Column2ToggleListener(this));
            column3.addActionListener(new Column3ToggleListener(this));
            addTableListeners();
        }catch(RuntimeException rex){
            // Table setup failures are only logged, so the build goes on and still returns the
            // panel.
            logger.removeEntry("Exception while initializing table for explorer Error-  "+rex.getMessage()+" stacktrace "+com.lordara.util.LogUtil.stackTraceToString(rex));                
        }
        // Shows the default folder, then sorts by Type (column 3). ascending starts false, so this
        // first sort is descending and leaves ascending true.
        showDefaultFolder();
        sortByColumn(3);
        fsPanel.updateUI();        
        return fsPanel;        
        }catch(RuntimeException rex){
            throw sneakyThrow(new Exception("Exception in initialization of explorer view Error-  "+com.lordara.util.LogUtil.stackTraceToString(rex)));
        }
    }
   
    //Action to be done once Enter key is pressed on the TextBox.    
    public final void loadView()
    {
        try
        {
            // The trimmed text is written back into the field before navigating, so leading and
            // trailing spaces disappear from view. An empty result shows the default folder.
            String selectedItem =pathText.getText().trim();            
            if (pathText != null) pathText.setText(selectedItem);
            navigate(selectedItem);            
        }catch(RuntimeException rex){
            throw sneakyThrow(new Exception("Exception while  firing Event On TextBox for explorer Error- "+rex.getMessage()+" Stacktrace "+com.lordara.util.LogUtil.stackTraceToString(rex)));                
        }
    }
    
    //Shows the content of the given folder, or the default folder for an empty path.
    protected final void navigate(String strPath)
    {
        try
        {
            // A null or empty path shows the default folder. A path that does not exist, or that
            // names a file, returns early and leaves the table unchanged.
            if(strPath == null)
            {
                showDefaultFolder();
                return;
            }
            if (strPath.equalsIgnoreCase(""))
            {
                showDefaultFolder();
                return;
            }
            File fil = new File(strPath);
            if (fil.exists() == false) return;
            if (fil.isFile()) return;
            // The parent is recorded before the table is cleared. For a root such as "/",
            // getParent returns null, which is stored as "".
            this.currentParentPath = fil.getParent();
            AwsDistribution.emptyTable(table);
            if (this.currentParentPath == null) this.currentParentPath = "";
            // The path string itself is passed as the filter text.
            listLocalFiles(this.lmodel, fil, strPath);    
        }catch(Exception rex){
            throw sneakyThrow(new Exception("Exception while  populating Table for explorer Error- "+rex.getMessage()+" Stacktrace "+com.lordara.util.LogUtil.stackTraceToString(rex)));                                    
        }
    }
    
    //Refresh the explorer
    public final void refresh() 
    {
        try
        {
            // Does nothing until storefil is set. The status message is set right after the
            // listing task is started.
            if(storefil != null)
            {
                AwsDistribution.emptyTable(table);
                listLocalFiles(lmodel, storefil, storefil.getAbsolutePath()); 
                logger.setStatus( "Refreshed successfully.",0);
            }
        }catch(Exception rex){
            throw sneakyThrow(new Exception("Exception while refreshing of explorer Error- "+rex.getMessage()+" Stacktrace "+com.lordara.util.LogUtil.stackTraceToString(rex)));                
        }
    }
    
    public final JPopupMenu getPopupMenu()
    {
        return popup;
    }        
    //To Show properties of Local file system
    protected final void showProperties(File file)
    {
        // For a missing file, shows a message and returns. Otherwise it opens a modal dialog of
        // 340 by 380 pixels.
        try 
        {
            JDialog fspd;
            if (!file.exists()) 
            {
                JOptionPane.showMessageDialog(frame, "Bucket Explorer can not show the properties of selected node.");
                return;
            }
            fspd = new JDialog(this.frame);
            fspd.setTitle("Properties");
            // Because the dialog is modal, the setVisible call below blocks until the dialog is
            // closed.
            fspd.setModal(true);
            com.lordara.util.FilePropertiesPanel panel = new com.lordara.util.FilePropertiesPanel(file, logger);
            com.lordara.util.LogUtil.setButtonTextPosition(panel);
            fspd.add(panel);
            fspd.setPreferredSize(new Dimension(340, 380));
            fspd.pack();            
            try
            {
                // If computing the centre fails, the error is logged and the dialog is still
                // placed at LogUtil.centerX and centerY, whatever values they currently hold.
                com.lordara.util.LogUtil.computeCenterLocation(fspd.getWidth(), fspd.getHeight());
            }catch(Exception exp){
                logger.removeEntry("Exception while centralizing dialog in tree Error -"+exp.getMessage()+" stacktrace "+ com.lordara.util.LogUtil.stackTraceToString(exp));
            }
            fspd.setLocation(com.lordara.util.LogUtil.centerX, com.lordara.util.LogUtil.centerY);
            fspd.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
            fspd.setVisible(true);            
        }catch(RuntimeException rex){
            throw sneakyThrow(new Exception("Exception while showing Property Message for explorer Error- "+rex.getMessage()+" Stacktrace "+com.lordara.util.LogUtil.stackTraceToString(rex)));                
        }
    }
    //Setting value in text Field
    protected final void setPathText(String s)
    {
        try
        {            
            pathText.setText(s);  
            if (pathText != null) pathText.setText(s);
        }catch(RuntimeException rex){
            throw sneakyThrow(new Exception("Exception while adding items to combo Error- "+rex.getMessage()+" stacktrace "+com.lordara.util.LogUtil.stackTraceToString(rex)));                
        }
    }
    
    //Method for setting the columns properties of explorer
    public final void setColumnWidths(int iColumnNo,int PrefVal, int minVal, int MaxVal)
    {
        // Sets preferred, minimum and maximum width on one view column; for example,
        // setColumnWidths(1, 0, 0, 0) collapses Size. An index out of range throws inside the try
        // and is only logged.
        try
        {        
            TableColumnModel colmod = table.getColumnModel();
            if(colmod != null)
            {
                colmod.getColumn(iColumnNo).setPreferredWidth(PrefVal);
                colmod.getColumn(iColumnNo).setMinWidth(minVal);
                colmod.getColumn(iColumnNo).setMaxWidth(MaxVal);
                // updateUI reinstalls the table's UI delegate, so the new widths are laid out
                // again.
                table.updateUI();
            }
        }catch(RuntimeException rex){
            logger.removeEntry("Exception while setting Column Size of explorer table Error-  "+rex.getMessage()+" stacktrace "+com.lordara.util.LogUtil.stackTraceToString(rex));                        
        }               
    }
    
    //All Listeners are initialized here
    private void addTableListeners() 
    {
        try
        {
            // Each registration has its own try, so a failure adding the key listener does not
            // stop the mouse listeners from being added.
            table.addKeyListener(new KeyShortcutListener(this));
        }catch(Exception exp){
            logger.removeEntry("Exception while key press search explorer table Error-  "+exp.getMessage()+" stacktrace "+com.lordara.util.LogUtil.stackTraceToString(exp));                         
        }
        try
        {
            table.addMouseListener(new ExplorerMouseListener(this));
            // Header clicks go to a separate listener; sortTable gives such listeners access to
            // the private sort.
            tableHeader.addMouseListener(new ColumnHeaderMouseListener(this));
        }catch(RuntimeException rex){
            logger.removeEntry("Exception while setting mouse event for explorer header Error- "+rex.getMessage()+" stacktrace "+com.lordara.util.LogUtil.stackTraceToString(rex));                           
        }
    }
    
    //Sorting Rows of Explorer Table
    private void sortByColumn(int column) 
    {
        // Sorts the model in place, sets the header icon, restores the parent row and flips the
        // direction for the next call.
        try
        {            
            // When this returns true, a "..." parent row is inserted at the top after sorting and
            // the Up button is shown.
            boolean isParent = AwsDistribution.moveRowUp(lmodel); 
            // Size and Date Modified are sorted on their hidden raw columns 6 and 7 instead of
            // their display text. For example, a click on column 2 sorts by the Date objects in
            // column 7. Name (0) and Type (3) sort on their own column.
            if (column == 1 ) sortRows(lmodel, 6, ascending);
            else if(column == 2) sortRows(lmodel, 7, ascending);
            else sortRows(lmodel, column, ascending);            
            this.table.repaint();
            // A false direction means this call sorted descending, shown with sortdown.png; a true
            // direction gets sortup.png. The other visible headers are cleared either way.
            if (ascending == false)
            {
                this.table.getColumnModel().getColumn(column).setHeaderValue(new ImageIcon(AppConfig.class.getResource("/images/sortdown.png")));
                clearOtherHeaderIcons(column);
            }
            else {
                this.table.getColumnModel().getColumn(column).setHeaderValue(new ImageIcon(AppConfig.class.getResource("/images/sortup.png")));
                clearOtherHeaderIcons(column);
            }
            this.table.getColumnModel().getColumn(column).setHeaderRenderer(this.renderer);
            if(isParent == true)
            {                
                addParentRow("insert");
                btnUp.setVisible(true);
            }            
            // Example: called with ascending false, the sort is descending and the next call sorts
            // ascending.
            ascending = !ascending;
        }catch(Exception exp){
            logger.removeEntry("Exception while  processing On explorer table header Error- "+exp.getMessage()+" stacktrace "+com.lordara.util.LogUtil.stackTraceToString(exp));                      
        }
    }
    private void clearOtherHeaderIcons(int index) {
        try
        {
            // Only the four visible columns, 0 to 3, are touched. The hidden columns' headers keep
            // their values.
            for(int i = 0 ; i < 4 ; i++) 
            {
                if (i == index) continue;
                else 
                { 
                    table.getColumnModel().getColumn(i).setHeaderValue("");
                    table.getColumnModel().getColumn(i).setHeaderRenderer(this.renderer);
                }
            }
        }catch(RuntimeException rex){
            logger.removeEntry("Exception while removing Icon from explorer table Header() Error- "+rex.getMessage()+" stacktrace "+com.lordara.util.LogUtil.stackTraceToString(rex));                                 
        }        
    }
    
    //Having Row in table for Navigating on Parent Row.
    protected final void addParentRow(String position)
    {
        try
        {            
            // The row has the same eight-element layout as a listing row: Name "...", FileType
            // "Folder" and FileSize 0L, with the rest empty.
            Vector vRow = new Vector();
            vRow.add ("...");
            vRow.add("");
            vRow.add("");
            vRow.add("");
            vRow.add("");
            vRow.add("Folder");
            vRow.add(0L);
            vRow.add("");
            // "Add", in any case, appends the row; any other value inserts it at index 0, as
            // sortByColumn does with "insert". A null position throws inside the try and is only
            // logged.
            if (position.equalsIgnoreCase("Add"))
            {
                lmodel.addRow(vRow);
            }else{
                lmodel.insertRow(0, vRow);    
            }
        }catch(RuntimeException rex){
            logger.removeEntry("Exception while adding rows to explorer table Error-  "+rex.getMessage()+" stacktrace "+com.lordara.util.LogUtil.stackTraceToString(rex));                                
        }
    }
    
    //Sorting explorer table rows 
    private void sortRows(DefaultTableModel m, int column, boolean ascend) 
    {
        try
        {            
            // The vector is reordered in place and no table event is fired; sortByColumn repaints
            // afterwards.
            Vector data = m.getDataVector();
            if (data != null) 
            {
                Collections.sort(data, new com.lordara.util.ColumnComparator(column, ascend));                
                // Collections.sort is stable, so this second pass on FileType (column 5) groups
                // rows by kind and keeps the order from the first pass inside each group.
                Collections.sort(data, new com.lordara.util.ColumnComparator(5, ascend));
            }
        }catch(RuntimeException rex){
            logger.removeEntry("Exception  while sorting rows in explorer table Error- "+rex.getMessage()+" stacktrace "+com.lordara.util.LogUtil.stackTraceToString(rex));                                            
        }        
    }
    
    //Listing Files and Folder of Selected Directory
    protected final void listLocalFiles(DefaultTableModel tm, File path, String filterText) 
    {
        // The TaskManager is created lazily on the controller's app and reused by every later
        // listing.
        com.lordara.util.TaskManager tkm1 = this.bc.app.taskManager;
        if (tkm1 == null) 
        {
            this.bc.app.taskManager = new com.lordara.util.TaskManager("LocalListing");
            tkm1 = this.bc.app.taskManager;
        }
        // A listing still running under the same task name is stopped, and the table cleared,
        // before the new task starts. The new listing therefore replaces the old one.
        if (tkm1.isTaskRunning("LocalFileListing")) 
        {
            com.lordara.util.LogUtil.clearJXTable(this.table);
            tkm1.stopTask("LocalFileListing", true);            
        }
        tkm1.startTask(new FileListingTask(this, tkm1, "LocalFileListing", path, filterText, tm));
    }
    
    //Adding System Folder in List
    protected final void addSystemFolder(DefaultTableModel mod, String foldername)
    {
        try
        {
            // Only when os.name contains "WIN" does this add a row; on other systems it adds
            // nothing.
            String os = System.getProperty("os.name").toUpperCase(Locale.ENGLISH);
            if(os.indexOf("WIN")>=0)
            {    
                Vector  row = new Vector ();
                row.add(foldername);
                row.add(" ");
                row.add(null);
                row.add("System Folder");
                // Only "My Documents" gets a full path, user.home plus the separator plus "My
                // Documents"; any other name gets an empty FullPath. Date Modified is null in both
                // cases.
                if(foldername.equalsIgnoreCase("My Documents"))
                {
                    row.add(System.getProperty("user.home")+System.getProperty("file.separator")+"My Documents");
                }
                else
                {
                    row.add("");
                }
                row.add("Folder");
                row.add(0L);
                row.add("");                               
                mod.addRow(row);
            }
        }catch(RuntimeException rex){
            logger.removeEntry("Exception while adding Custom Folder in explorer Error- "+rex.getMessage()+" stacktrace "+com.lordara.util.LogUtil.stackTraceToString(rex));                                                          
        }
    }
    
    //Loading Caches from Caches file
    protected final void loadCaches() 
    {   
        try
        {
            // A missing cache file returns early and leaves popupCache unchanged. On a first call
            // it therefore stays null, and showCachePopup returns early for the same missing file.
            if (file.exists() == false) return;
            popupCache = new JPopupMenu();
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            // The cache file is read without resolving external entities or DTDs
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            DocumentBuilder db = dbf.newDocumentBuilder();
            // Checked parser and I/O exceptions from here are rethrown unchanged by the last
            // catch.
            Document doc = db.parse(file);
            if (doc != null) 
            {
                String title = null;
                NodeList nodeLst = doc.getElementsByTagName("CacheList");
                if(nodeLst == null) 
                {
                    logger.setStatus("There are No caches found.", 0);
                    return;
                }
                // Without a CacheList element, no menu items are added and no Clear item appears.
                if(nodeLst.item(0) == null) return;
                Node fstNode = nodeLst.item(0);
                NodeList list = fstNode.getChildNodes();
                if (list == null) 
                {
                    logger.setStatus("There are No caches found.", 0);
                    return;
                }
                String value = null;
                // Every element child of the first CacheList becomes one menu item labelled with
                // its first text value; children with no text are skipped. All items share
                // ComboBoxListener.
                for (int i = 0; i < list.getLength(); i++) 
                {
                    Node node = list.item(i);
                    if (node.getNodeType() == Node.ELEMENT_NODE) 
                    {
                        fstNode = node;
                        value = com.lordara.util.XmlDocument.getFirstText(doc,(Element)fstNode);
                        if(value != null)
                        {
                            itemCache = new JMenuItem(value);
                            itemCache.addActionListener(new ComboBoxListener(this));
                            popupCache.add(itemCache);
                        }
                    }
                }
                // The Clear item is appended only when CacheList has at least one child node of
                // any kind.
                if (list.getLength() <= 0) 
                {
                    return;
                }
                try
                {
                    itemClearCache = new JMenuItem("Clear...");
                    itemClearCache.addActionListener(new CacheClearListener(this));
                    popupCache.add(itemClearCache);
                }catch(RuntimeException rex){
                    logger.removeEntry("Exception while Clearing Cache in explorer Error- "+rex.getMessage()+" stacktrace "+com.lordara.util.LogUtil.stackTraceToString(rex));                                                                              
                }
            }    
        }catch(RuntimeException rex){
            throw sneakyThrow(new Exception("Exception while assigning values to panel Error -  "+rex.getMessage() + " stacktrace "+com.lordara.util.LogUtil.stackTraceToString(rex)));
        }catch(Exception exp){
            throw sneakyThrow(exp);
        }
    }
    
    //Method to show the By Default showing folder
    protected final void showDefaultFolder() 
    {
        try 
        {
            // On systems without "WIN" in os.name, the default is "/", which is listed through the
            // task. On Windows, the path is the Desktop folder under user.home, for example
            // <home>\Desktop, and the table gets only a Desktop row plus one row per root drive.
            String desktop ="";
            if(System.getProperty("os.name").toUpperCase(Locale.ENGLISH).indexOf("WIN")==-1) 
            {
                desktop = "/";
            } else {
                desktop = System.getProperty("user.home")+System.getProperty("file.separator")+"Desktop";
            }
            File defFile = new File(desktop);
            desktopPath = defFile.getAbsolutePath();
            setPathText(desktopPath);
            AwsDistribution.emptyTable(table);
            if (System.getProperty("os.name").toUpperCase(Locale.ENGLISH).indexOf("WIN") >= 0) 
            {
                Vector row = new Vector();
                row.addElement("Desktop");
                row.addElement(" ");
                row.addElement(null);
                row.addElement("System Folder");
                row.addElement(this.desktopPath);
                row.addElement("Folder");
                row.addElement(0L);
                row.addElement("");
                // This row points its FullPath at the Desktop folder, so the row shows where the
                // path field points.
                lmodel.addRow(row);
                addRootDrives();
            }
            else 
            {
                desktopPath = defFile.getAbsolutePath();
                setPathText(desktopPath);
                AwsDistribution.emptyTable(table);
                listLocalFiles(lmodel, new File(desktop), desktop);
            }          
        } catch (Exception exp) {
            logger.removeEntry("ExplorerView Class : Exception while adding Default to explorer table Error-  "+exp.getMessage()+" stacktrace "+com.lordara.util.LogUtil.stackTraceToString(exp));                                                                              
        }
    }
    //Method to find roots of the system
    private void addRootDrives() 
    {
        try
        {
            // Adds one row per file system root from File.listRoots.
            File[] roots = File.listRoots();
            SimpleDateFormat fmt = new SimpleDateFormat();
            for (int i = 0; i < roots.length; i++) 
            {
                Vector row = new Vector();
                row.addElement(roots[i].toString());
                row.addElement(" ");
                Date modDate = null;
                // A lastModified of 0 is shown as an empty date, and FileDate stays null.
                // Otherwise the text uses SimpleDateFormat's default pattern for the locale, and
                // the Date object goes to column 7 for sorting.
                if (roots[i].lastModified() != 0) 
                {
                    modDate = new Date(roots[i].lastModified());
                    row.addElement(fmt.format(modDate));
                }else {
                    row.addElement("");
                }
                row.addElement("File Folder");
                row.addElement(roots[i].getAbsolutePath());
                row.addElement("Folder");
                row.addElement(0L);
                row.addElement(modDate);
                lmodel.addRow(row);
            }    
        }catch(RuntimeException rex){
            logger.removeEntry("Exception while getting Root Drives for explorer Error- "+rex.getMessage()+" stacktrace "+com.lordara.util.LogUtil.stackTraceToString(rex));                                                                                          
        }
    }
    @Override
    public void actionPerformed(ActionEvent ae) {
        
    }

    //Creating a new folder inside the current folder
    static void createFolder(AppConfig view)
    {
        try
        {
            // Cancelling the dialog returns null and ends the method. An empty name shows a
            // message and creates nothing.
            String folderName = JOptionPane.showInputDialog(view.frame, "Enter folder name", "Create Folder", JOptionPane.WARNING_MESSAGE);
            if (folderName == null) return;
            if (folderName.equalsIgnoreCase(""))
            {
                JOptionPane.showMessageDialog(view.frame, "Provide the folder name.");
                return;
            }
            // When no folder has been stored yet, the trimmed path field text becomes the current
            // folder.
            if (view.storefil == null)
            {
                String currentPath = view.pathText.getText().trim();
                view.storefil = new File(currentPath);
            }
            // The name is appended with the platform separator. For example, "/tmp" and "docs"
            // give "/tmp/docs".
            File newFolder = new File(view.storefil.getAbsolutePath() + System.getProperty("file.separator") + folderName);
            if (newFolder.exists())
            {
                JOptionPane.showMessageDialog(view.frame, "Already exists.");
                return;
            }
            if (newFolder.isFile())
            {
                JOptionPane.showMessageDialog(view.frame, "is File");
                return;
            }
            boolean created = false;
            try
            {
                // mkdirs also creates any missing parent folders. A failure is logged and leaves
                // created false.
                created = newFolder.mkdirs();
            }catch(Exception exp){
                view.logger.logException("Exception while creating directory" + exp.getMessage());
            }
            // The folder is listed again whether or not creation succeeded; the status line then
            // reports the outcome.
            AwsDistribution.emptyTable(view.table);
            view.listLocalFiles(view.lmodel, view.storefil, view.storefil.getAbsolutePath());
            if (created) view.logger.setStatus(newFolder.getName() + " has been created successfully.", 0);
            else view.logger.setStatus(newFolder.getName() + " could not be created.", 0);
        }catch(Exception rex){
            throw sneakyThrow(new Exception("Exception while creating Folder in explorer Error- "+rex.getMessage()+" Stacktrace  "+com.lordara.util.LogUtil.stackTraceToString(rex)));
        }
    }

    //Showing the popup with the cached paths below the path field
    static void showCachePopup(AppConfig view)
    {
        try
        {
            // Returns when the cache file is missing. Otherwise popupCache must already have been
            // built by loadCaches.
            if (view.file.exists() == false) return;
            // The popup is placed at x 0 relative to the path field, 21 pixels below the field's
            // own y position.
            view.popupCache.show(view.pathText, 0, view.pathText.getLocation().y + 21);
        }catch(RuntimeException rex){
            throw sneakyThrow(new Exception("Exception while showing Cache Popup for explorer Error-  "+rex.getMessage()+" Stacktrace "+com.lordara.util.LogUtil.stackTraceToString(rex)));
        }
    }

    /**
     * Gives other classes in the package a way to run the private sortByColumn, for example from a
     * header click.
     */
    static void sortTable(AppConfig view, int column)
    {
        view.sortByColumn(column);
    }

    //Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // The cast to T is unchecked and erased, so any Throwable, checked ones included,
        // propagates without a throws clause. Callers write "throw sneakyThrow(...)" so the branch
        // visibly ends; the declared return value is never produced.
        throw (T) thrown;
    }
}

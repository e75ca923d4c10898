/*
 * Builds a titled panel holding a two-column Key/Value table with Add and Remove buttons, and
 * reads the table back as a Hashtable of custom headers. createPanel creates the buttons, their
 * listeners and the table model; the listeners and getHeaders then work on the package-visible
 * addButton, headerTable and tableModel fields. setLogger should be called before createPanel and
 * getHeaders so that errors they catch can be reported. createPanel must run before getHeaders has
 * any rows to read.
 */
package com.lordara.main;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import com.lordara.util.LogUtil;

import org.jdesktop.swingx.JXPanel;

public final class CustomHeaderPanel extends JXPanel {

  /**
   * Add button - Add new key value pair.
   */
  JButton addButton = null;

  /**
   * Remove button - Removes selected key value pair from JTable.
   */
  private JButton removeButton = null;

  /**
   * Holds key value pair.
   */
  JTable headerTable = null;

  /**
   * Table model.
   */
  DefaultTableModel tableModel = null;

  /**
   * Logger.
   */
  MainController logger = null;

  /**
   * Constructor.
   */
  public CustomHeaderPanel() {

    // The list is built but not read afterwards.
    final List<String> ignoreHeaders = Arrays.asList(
        "lordara-md5", "lordara-sha1", "Content-Length",
        "Content-MD5(Base64)", "Content-MD5(Hexa-Decimal)", "Date", "Etag",
        "id-2", "key", "Last-Modified", "md5-hash", "request-id", "id", "bucket",
        "Storage-class", "version-id");
  }

  /**
   * Gets the headers.
   * 
   * @return Key value pair. Key will be S3 object metadata key and value will
   *         be metadata value.
   */
  public Hashtable getHeaders() {

    // Column 0 gives the key and column 1 the value; a repeated key keeps the value from its last
    // row, so rows ("a","1") and ("a","2") give a=2.
    final Hashtable customHeaders = new Hashtable();

    // A null key or value makes Hashtable.put throw NullPointerException, which this outer handler
    // catches, so rows after it are not added; a null tableModel, as before createPanel, also ends
    // here.
    try {
      for (int i = 0; i < tableModel.getRowCount(); i++) {
        try {
          customHeaders.put(tableModel.getValueAt(i, 0),
              tableModel.getValueAt(i, 1));
        } catch (final ArrayIndexOutOfBoundsException e) {

          logger
              .setStatus("Exception caught while getting Keys and values - "
                  + e.getMessage());

        }
      }
    } catch (final RuntimeException e) {

      final String st = LogUtil.stackTraceToString(e);

      logger.removeEntry(" Exception in getting Keys and Values Error- "
          + e.getMessage() + " Stacktrace " + st + "  Cause " + e.getCause());
    }

    return customHeaders;

  }

  /**
   * Sets the logger.
   * 
   * @param logger2 Logger.
   */
  public void setLogger(final MainController logger2) {

    logger = logger2;
  }

  /**
   * Create new Panel.
   * 
   * @return JPanel having Header Details.
   */
  public JPanel createPanel() {

    final JPanel headerPanel = new JPanel();

    try {
      {

        // Button creation is wrapped separately, so a failure there is logged and table setup
        // still runs.
        try {

          addButton = new JButton("Add");

          removeButton = new JButton("Remove");

          addButton.addActionListener(new AddHeaderListener(this));

          removeButton.addActionListener(new RemoveHeaderListener(this));

        } catch (final RuntimeException e) {

          final String st = LogUtil.stackTraceToString(e);

          logger.removeEntry("Exception in initComponents Error- "
              + e.getMessage() + " Stacktrace " + st + " Cause " + e.getCause());

        }

      }

      headerPanel.setLayout(new BorderLayout());

      final String[] caption = new String[] { "Key", "Value" };

      tableModel = new CustomHeaderTableModel(this, null, caption);

      headerTable = new JTable(tableModel);

      headerTable.setModel(tableModel);

      headerTable.setRowSelectionAllowed(true);

      final TableColumnModel cm = headerTable.getColumnModel();

      // Setting width, minimum and maximum all to 150 fixes the Key column, so resizing the table
      // only widens or narrows the Value column.
      TableColumn tableColumn = cm.getColumn(0);

      tableColumn.setWidth(150);

      tableColumn.setMinWidth(150);

      tableColumn.setMaxWidth(150);

      final JScrollPane scrollPaneTop = new JScrollPane(headerTable);

      headerTable.setDefaultRenderer(Object.class, new StripedCellRenderer());

      scrollPaneTop.setPreferredSize(new Dimension(300, 50));

      final JPanel headerTopPanel = new JPanel();

      headerTopPanel.setLayout(new BorderLayout());

      final Box buttonBox = Box.createHorizontalBox();

      buttonBox.add(addButton);

      buttonBox.add(removeButton);

      Box.createGlue();

      headerTopPanel.setBorder(BorderFactory
          .createTitledBorder("Custom Header"));

      headerTopPanel.add(scrollPaneTop, BorderLayout.CENTER);

      headerTopPanel.add(buttonBox, BorderLayout.SOUTH);

      headerPanel.add(headerTopPanel, BorderLayout.CENTER);

    } catch (final RuntimeException e) {

      final String st = LogUtil.stackTraceToString(e);

      logger.removeEntry("Exception in initPanel Error- " + e.getMessage()
          + " Stacktrace " + st + " Cause " + e.getCause());
    }
    // If a failure was caught, the partly built panel is still returned.
    return headerPanel;
  }

}

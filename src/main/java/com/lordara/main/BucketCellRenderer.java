/*
 * Renders bucket-table cells as labels with an icon chosen per row from column 0 (a String key)
 * and column 1 (a Date). Rows with no date get the shared icon. Dated rows get the system icon
 * when the key matches either endpoint reported by the S3Authenticator, the distribution icon when
 * the key is in its cache, and the plain bucket icon otherwise. All four icons are built once in
 * the constructor from classpath images.
 */
package com.lordara.main;

import java.awt.Component;
import java.net.URL;
import java.util.Date;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class BucketCellRenderer extends DefaultTableCellRenderer {

    /**
     * Used only to report a status message when reading the row values fails.
     */
    private MainController controller = null;
    private S3Authenticator bucketRegistry;
    private ImageIcon bucketIcon;
    
    private ImageIcon systemBucketIcon;
    private ImageIcon distributionBucketIcon;
    private URL bucketIconUrl = null;
    private URL systemBucketIconUrl = null;
    private URL distributionBucketIconUrl = null;

    private URL sharedIconUrl = null;
    private ImageIcon sharedIcon;
    /**
     * Icons are created here once and reused for every painted cell rather than being loaded per
     * call.
     */
    public BucketCellRenderer(S3Authenticator bucketRegistry, MainController controller) {
        this.bucketRegistry = bucketRegistry;
        this.controller = controller;
        systemBucketIconUrl = BucketCellRenderer.class.getResource("/images/system_bucket.png");
        systemBucketIcon = new ImageIcon(systemBucketIconUrl);
        distributionBucketIconUrl = BucketCellRenderer.class.getResource("/images/distribution_bucket_small.png");
        distributionBucketIcon = new ImageIcon(distributionBucketIconUrl);
        bucketIconUrl = BucketCellRenderer.class.getResource("/images/bucket.png");
        bucketIcon = new ImageIcon(bucketIconUrl);

        sharedIconUrl = SharedIconRenderer.class.getResource("/images/shared.png");
        sharedIcon = new ImageIcon(sharedIconUrl);
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value,
            boolean isSelected, boolean hasFocus, int row, int column) {

        String key = null;
        Date modifiedDate = null;
        // A cast failure or bad index leaves key or modifiedDate null. A null date then routes the
        // row to the shared-icon branch below.
        try {
            key = (String) table.getValueAt(row, 0);
            modifiedDate = (Date) table.getValueAt(row, 1);
        } catch (Exception e) {
            controller.setStatus("Exception caught while getting values from table " + e.getMessage());
        }
        if (modifiedDate != null) {
            JLabel label = (JLabel) super.getTableCellRendererComponent(table,
                    value, isSelected, hasFocus, row, column);
            if (key != null) {
                // The endpoint match is checked before the cache, so a key that is both an
                // endpoint and cached shows the system icon.
                if (key.equalsIgnoreCase(this.bucketRegistry.getUsEndpoint()) || key.equalsIgnoreCase(this.bucketRegistry.getEuEndpoint())) {
                        label.setIcon(systemBucketIcon);
                } else if (this.bucketRegistry.cache.containsKey(key)) {
                    label.setIcon(distributionBucketIcon);
                } else {
                    label.setIcon(bucketIcon);
                }
            }
            return label;
        } else {
            JLabel label = (JLabel) super.getTableCellRendererComponent(table,
                    value, isSelected, hasFocus, row, column);
            label.setIcon(sharedIcon);
            return label;
        }
    }
}

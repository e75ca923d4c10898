/*
 * Carries the inputs of one Glacier restore to RestoreGlacierTask: the bucket and object names,
 * the g_2 service, the view controller, a priority and two flags that RestoreGlacierTask reads in
 * initialize and startRestore.
 */
package com.lordara.main;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

import com.lordara.util.ViewController;

import org.jets3t.service.g_2;

public final class RestoreGlacierSettings implements HasSize {

    private String bucketName = "";
    private String objectName = "";
    private g_2 service = null;
    private ViewController ui = null;
    /**
     * Passed to the service call and stored in the numberofdays column by RestoreGlacierTask;
     * starts at 1.
     */
    private int priority = 1;
    
    /**
     * Together with restoreToAll, picks the operation in startRestore: skipped alone gives
     * SkipToALL, skipped with restoreToAll gives RestoreObjectToAll, otherwise RestoreObject.
     */
    private boolean skipped = false;
    private boolean restoreToAll = false;

    public RestoreGlacierSettings() {
    }

    /**
     * Only the two names are kept; the widgets are not stored.
     */
    public RestoreGlacierSettings(String bucketName_p, String objectName_p, JProgressBar progressBar_p,
                            JLabel status_p, JLabel datails_p, JComboBox copyOption_p) {
        bucketName = bucketName_p;
        objectName = objectName_p;
    }
    
    public int getPriority(){
		return priority;
    }
    
    public void setPriority(int priority){
		this.priority = priority;
    }
    
    public void setService(g_2 storageService) {
        this.service = storageService;
    }

    public g_2 getService() {
        return service;
    }

    public void setUi(ViewController ui) {
        this.ui = ui;
    }

    public ViewController getUi() {
        return ui;
    }

    public String getBucketName() {
        return bucketName;
    }

    public String getObjectName() {
        return objectName;
    }

    public boolean isSkipped() {
        return skipped;
    }

    public void setSkipped(boolean skipped) {
        this.skipped = skipped;
    }

    public boolean isRestoreToAll() {
        return restoreToAll;
    }

    public void setRestoreToAll(boolean copyToAll) {
        this.restoreToAll = copyToAll;
    }

    @Override
    public long getSize() {
        return 0;
    }
}

/*
 * Owns one ProgressPanel and passes bar visibility and panel removal to it, wrapping removal
 * failures in its own message.
 */
package com.lordara.main;

import javax.swing.JPanel;

public final class ProgressPanelManager {

    ProgressPanel progressPanel =null;

    ProgressPanelManager() {
        try{
        progressPanel= new ProgressPanel();           
        // setIgnoreRepaint makes the content panel ignore paint requests that come from the
        // operating system.
        progressPanel.getContentPanel().setIgnoreRepaint(true);
        }catch(Exception ex) {
        }

    }

    public final void setProgressBarVisible(boolean flag){
        progressPanel.setBarVisible(flag);
    }

    public final void removeProgressPanel(JPanel panel,boolean replacePanel) throws Exception{
        try{
            progressPanel.removePanel(panel,replacePanel);
        }catch(Exception e){
            throw new Exception("Exception caught while removing single progress panel "+e.getMessage());
        }
    }
}

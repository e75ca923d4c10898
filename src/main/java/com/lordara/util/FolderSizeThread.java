/*
 * Runs the panel's recursive folder walk in the background, then writes the final formatted size
 * and file and folder counts into the panel without the "(Calculating...)" suffix.
 */
package com.lordara.util;

final class FolderSizeThread extends Thread{
    private FilePropertiesPanel panel;
    
    FolderSizeThread(FilePropertiesPanel panel){
        super();
        this.panel = panel;
    }

    @Override
    public final void run() {
        double size = panel.calculateFolderSize(panel.file);
        String formatsize = "";
        try{
            formatsize = LogUtil.formatBytes(size);
        }catch(Exception e){
        }
        panel.sizeField.setText(formatsize);
        panel.containsField.setText(String.valueOf(panel.fileCount) + " Files, " + String.valueOf(panel.folderCount) + " Folders");
    }

    
}

/*
 * Receives action events from the created-date field of a FilePropertiesPanel; the handler body is
 * empty.
 */
package com.lordara.util;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CreatedFieldListener implements ActionListener {
    private FilePropertiesPanel panel;
    
    CreatedFieldListener(FilePropertiesPanel panel){
        this.panel = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {

    }
}

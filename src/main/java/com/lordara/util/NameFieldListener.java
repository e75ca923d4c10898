/*
 * Receives action events from the name field of a FilePropertiesPanel; the handler body is empty.
 */
package com.lordara.util;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NameFieldListener implements ActionListener {
    private FilePropertiesPanel panel;
    
    NameFieldListener(FilePropertiesPanel panel){
        this.panel = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {

    }
}

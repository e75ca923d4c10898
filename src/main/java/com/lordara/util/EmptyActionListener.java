/*
 * No-op listener that CellEditor puts on the combo box, so addChangeListener has a default to
 * remove.
 */
package com.lordara.util;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class EmptyActionListener implements ActionListener{
    
    EmptyActionListener(CellEditor ce){ }
    
    public final void actionPerformed(ActionEvent e){ }
}

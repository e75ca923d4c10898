/*
 * Shows the identity list as a JXTable with striped rows and a fixed look for selected cells.
 */
package com.lordara.main;

import java.awt.Color;
import java.awt.Component;

import javax.swing.table.TableCellRenderer;

import org.jdesktop.swingx.JXTable;

import com.lordara.util.AppConfigBase;

final class IdentityTable extends JXTable{

    IdentityTable(OriginAccessIdentityListPanel oiflp) {
       
    }

    
    /**
     * Even view rows get AppConfigBase.highlightColor and odd ones white, and a selected cell
     * overrides this with white text on blue. Foreground is set in both branches because renderer
     * components are reused across cells.
     */
    public final Component prepareRenderer(TableCellRenderer tcr, int rowIndex, int columnIndex) {
        Component returnComp = super.prepareRenderer(tcr, rowIndex, columnIndex);
        if (rowIndex % 2 == 0) {
            returnComp.setBackground(AppConfigBase.highlightColor);
        } else {
            returnComp.setBackground(Color.WHITE);
        }
        if (isCellSelected(rowIndex, columnIndex)) {
            returnComp.setBackground(Color.BLUE);
            returnComp.setForeground(Color.WHITE);
        } else {
            returnComp.setForeground(Color.BLACK);
        }
        return returnComp;
    }
}

package com.lordara.main;

/**
 * Initial model of the remaining tools list; the panel replaces it once the form is built.
 */
final class ToolNameListModel extends javax.swing.AbstractListModel
{

    /** Create array for display list */
    private String[] toolNames =
    {
        "Feature List",
        "File",
        "Refresh",
        "New Folder",
        "Queue",
        "ACL(s)",
        "Web Url",
        "Search"
    };

    /**
     * The panel argument is not kept. The entries are fixed and only show until the panel installs
     * its own model.
     */
    ToolNameListModel(CustomizeToolbarPanel panel)
    {
    }

    /** This method returns the number of entries */
    public final int getSize()
    {
        return toolNames.length;
    }

    /** This method returns the entry at the given index */
    public final Object getElementAt(int i)
    {
        return toolNames[i];
    }
}

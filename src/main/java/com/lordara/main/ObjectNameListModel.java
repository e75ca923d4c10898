package com.lordara.main;

/**
 * Initial model of the selected tools list; the panel replaces it once the form is built.
 */
final class ObjectNameListModel extends javax.swing.AbstractListModel
{

    /** Create array for display list */
    private String[] objectNames =
    {
        "Selected list",
        "List Version",
        "Advanced",
        "Batch Operation",
        "Comparer",
        "Properties",
    };

    /**
     * The panel argument is not kept. The entries are fixed and only show until the panel installs
     * its own model.
     */
    ObjectNameListModel(CustomizeToolbarPanel panel)
    {
    }

    /** This method returns the number of entries */
    public final int getSize()
    {
        return objectNames.length;
    }

    /** This method returns the entry at the given index */
    public final Object getElementAt(int i)
    {
        return objectNames[i];
    }
}

package com.lordara.main;

import java.awt.Frame;

import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;

/**
 * purpose of this class is to enable escape key action for jdialogs
 */
public final class EscapeDialog
extends JDialog
{
    public EscapeDialog()
    {
        // This goes through the private constructors, so a dialog built here is always non-modal.
        this(null, false);
    }
     
    private EscapeDialog(Frame owner, boolean modal)
    {
        // false is passed whatever modal holds, so every EscapeDialog is non-modal.
        this(owner, (String)null, false);
    }
     
    public EscapeDialog(Frame owner, String title)
    {
        this(owner, title, false);
    }
     
    private EscapeDialog(Frame owner, String title, boolean modal)
    {
    	 super(owner, title, modal);
    }
    
    /**
	 * Method override to create the root pane with an Escape key binding.
	 * @return JRootPane object.
	 */
    @Override
    protected final JRootPane createRootPane()
    {	
        JRootPane rootPane = new JRootPane();
        KeyStroke stroke = KeyStroke.getKeyStroke("ESCAPE");
        EscapeDialogDisposeAction escapeKeyAction = new EscapeDialogDisposeAction(this);
        // Escape works whichever child component has focus.
        InputMap inputMap = rootPane.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
        inputMap.put(stroke, "ESCAPE");
        rootPane.getActionMap().put("ESCAPE", escapeKeyAction);
        return rootPane;
    }
}

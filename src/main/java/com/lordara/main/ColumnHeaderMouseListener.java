package com.lordara.main;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
 * class for Column heater mouse pressed listener
 */
final class ColumnHeaderMouseListener implements MouseListener
{
	private AppConfig explorer;

    /**
       * Creates a new instance of ColumnHeaderMouseListener
       */
    ColumnHeaderMouseListener(AppConfig explorer)
    {
       this.explorer=explorer;
    }

    /**
     * Called when a button of the mouse has been clicked on a component.
     * @param  event      Mouse event to handle.
     */
    public final void mouseClicked(MouseEvent event)
    {
        final Point p = event.getPoint();
        int colIndex = explorer.table.columnAtPoint(p);
        // The view index is converted to the model index so sorting hits the right column after
        // columns are dragged. A click past the last column gives -1, which is passed on
        // unchanged.
        int realColIndex = explorer.table.convertColumnIndexToModel(colIndex);
        //sort by the clicked column
        AppConfig.sortTable(explorer, realColIndex);             
    }

    /**
     * Called when the mouseevent enters in a component.
     * @param  event      Mouse event to handle.
     */
    public final void mouseEntered(MouseEvent event)
    {
    }

    /**
     * Called when the mousevent exit.
     */
    public final void mouseExited(MouseEvent event)
    {
    }

    /**
     * This method is always called before mouseClicked(MouseEvent). 
     */
    public final void mousePressed(MouseEvent event)
    {  
       // The popup trigger is checked on both press and release because platforms raise it on
       // different events. The same column menu opens either way.
       if (event.isPopupTrigger())
       {       	
    	   explorer.popupColumns.show(event.getComponent(), event.getX(), event.getY()); return;
       }
    }

    /**
     * This method is always called before mouseClicked(MouseEvent), just like mousePressed(MouseEvent).
     */
    public final void mouseReleased(MouseEvent event)
    {      
    	   if (event.isPopupTrigger())
		   {       	
		     explorer.popupColumns.show(event.getComponent(), event.getX(), event.getY());
             return;
		   }
    	}
}

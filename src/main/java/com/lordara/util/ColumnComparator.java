/*
 * Orders table rows, each a Vector, by the value at one column index, in either direction. Empty
 * strings count as null, and nulls sort first whichever direction is chosen. Comparable values use
 * their natural order, with strings ignoring case. JComboBox cells compare by their selected item,
 * and other values fall back to toString. For descending order the operands are swapped instead of
 * the result being negated.
 */
package com.lordara.util;

import java.util.Comparator;
import java.util.Vector;

import javax.swing.JComboBox;

/**
 * Column comparator for rows held as Vectors, compared by the value at one column index
 * Values are converted to string and compared as a fall-back scenario
 */
public final class ColumnComparator implements Comparator 
{
  /**
   * Index into each row Vector; a row shorter than columnIndex+1 makes get throw
   * ArrayIndexOutOfBoundsException.
   */
  private int columnIndex = 0;
  private boolean ascending = false;

  // Constructor
  public ColumnComparator(int columnIndex, boolean ascending) 
  { 
    this.columnIndex = columnIndex;
    this.ascending = ascending;
  }

  @Override
  public final int compare(Object element1, Object element2) 
  {
    Vector array1 = (Vector)element1;
    Vector array2 = (Vector)element2;
    Object value1 = array1.get(this.columnIndex);
    Object value2 = array2.get(this.columnIndex);

    // For example, "" against "abc" becomes null against "abc", which returns -1 even when sorting
    // descending.
    if ((value1 instanceof String) && (((String)value1).length() == 0)) value1 = null;
    if ((value2 instanceof String) && (((String)value2).length() == 0)) value2 = null;
    
    // Treat empty strings like nulls
    if (value1 == null && value2 == null)
      return 0;
    else if (value1 == null)  // Define null less than everything.
      return -1;
    else if (value2 == null)
      return 1;
    
    // Example with Integers 3 and 7: ascending returns 3.compareTo(7), which is negative, and
    // descending returns 7.compareTo(3), which is positive.
    if (value1 instanceof Comparable && value2 instanceof Comparable) 
    {
      if (ascending) 
      {
        // Date is tested before String and the generic Comparable, so a Date pair is compared as
        // dates.
        if (value1 instanceof java.util.Date)
          return ((java.util.Date)value1).compareTo( (java.util.Date)value2 );
        else if (value1 instanceof String)
          return ((String)value1).compareToIgnoreCase((String)value2);
        else
          return ((Comparable)value1).compareTo(value2);
      } 
      else 
      {
        // The descending branch mirrors the ascending one with value2 on the left, which reverses
        // the order.
        if (value2 instanceof java.util.Date)
          return ((java.util.Date)value2).compareTo( (java.util.Date)value1 );
        else if (value2 instanceof String)
          return ((String)value2).compareToIgnoreCase((String)value1);
        else
          return ((Comparable)value2).compareTo(value1);
      }
    } 
    else
    {
      // Reached when at least one value is not Comparable, as with a JComboBox cell.
      if (ascending) 
      {
        if (value1 instanceof java.util.Date)
          return ((java.util.Date)value1).compareTo((java.util.Date)value2);
        else if (value1 instanceof String)
        {
          // A string cell compared with a combo box uses the combo's selected item, which is cast
          // to String, ignoring case.
          if (value2 instanceof JComboBox)
          {
            JComboBox cmb = (JComboBox)value2;
            String selected = (String)cmb.getSelectedItem();
            return ((String)value1).compareToIgnoreCase(selected);
          }
          else return ((String)value1).compareToIgnoreCase((String)value2);
        }
        else if (value1 instanceof JComboBox)
        {
          if (value2 instanceof JComboBox)
          {
            String selected1 = (String)((JComboBox)value1).getSelectedItem();
            String selected2 = (String)((JComboBox)value2).getSelectedItem();
            // Two combo boxes compare their selected items case-sensitively, unlike the other
            // string branches.
            return selected1.compareTo(selected2);
          }
          else
          {
            String selected = (String)((JComboBox)value1).getSelectedItem();
            return selected.compareToIgnoreCase((String)value2);
          }
        }
        else return value1.toString().compareTo(value2.toString());
      } 
      else 
      {
        if (value2 instanceof java.util.Date)
          return ((java.util.Date)value2).compareTo((java.util.Date)value1);
        else if (value2 instanceof String)
        {
          if (value1 instanceof JComboBox)
          {
            JComboBox cmb = (JComboBox)value1;
            String selected = (String)cmb.getSelectedItem();
            return ((String)value2).compareToIgnoreCase(selected);
          }
          else return ((String)value2).compareToIgnoreCase((String)value1);
        }
        else if (value2 instanceof JComboBox)
        {
          if (value1 instanceof JComboBox)
          {
            String selected1 = (String)((JComboBox)value2).getSelectedItem();
            String selected2 = (String)((JComboBox)value1).getSelectedItem();
            return selected1.compareTo(selected2);
          }
          else
          {
            String selected = (String)((JComboBox)value2).getSelectedItem();
            return selected.compareToIgnoreCase((String)value1);
          }
        }
        else return value2.toString().compareTo(value1.toString());
      }
    }
  }
}

/*
 * Orders single values, rather than rows, in either direction. Nulls come first whatever the
 * direction. Comparable values use their natural order, with Dates compared as dates and strings
 * ignoring case. Values that are not Comparable fall back to a case-sensitive toString comparison.
 * For descending order the operands are swapped instead of the result being negated.
 */
package com.lordara.util;

import java.util.Comparator;

public final class ValueComparator implements Comparator 
{
    private boolean ascending = false;
    
    public ValueComparator(int columnIndex, boolean ascending) 
    { 
        this.ascending = ascending; 
    }
    
    @Override
    public final int compare(Object value1, Object value2) 
    {
        // compare(null, 5) returns -1 whether ascending or not, and two nulls are equal.
        if (value1 == null && value2 == null) 
            return 0;
        else if (value1 == null)
            return -1;
        else if (value2 == null) 
            return 1;
        
        // For Integers 3 and 7, ascending returns 3.compareTo(7), which is negative, and
        // descending returns 7.compareTo(3), which is positive.
        if (value1 instanceof Comparable && value2 instanceof Comparable) 
        {
            if (ascending) 
            {
                if (value1 instanceof java.util.Date)
                    return ((java.util.Date)value1).compareTo((java.util.Date)value2 );
                else if (value1 instanceof String)
                    return ((String)value1).compareToIgnoreCase((String)value2);
                else
                    return ((Comparable)value1).compareTo(value2);
            } 
            else 
            {
                if (value2 instanceof java.util.Date)
                    return ((java.util.Date)value2).compareTo((java.util.Date)value1);
                else if (value2 instanceof String)
                    return ((String)value2).compareToIgnoreCase((String)value1);
                else
                    return ((Comparable)value2).compareTo(value1);
            }
        } 
        else
        {
            // Reached when either value is not Comparable; two such objects are compared by their
            // toString text.
            if (ascending) 
            {
                if (value1 instanceof java.util.Date)
                    return ((java.util.Date)value1).compareTo((java.util.Date)value2);
                else if (value1 instanceof String)
                    return ((String)value1).compareToIgnoreCase((String)value2);
                else 
                    return value1.toString().compareTo(value2.toString());
            } 
            else 
            {
                if (value2 instanceof java.util.Date)
                    return ((java.util.Date)value2).compareTo((java.util.Date)value1);
                else if (value2 instanceof String)
                    return ((String)value2).compareToIgnoreCase((String)value1);
                else
                    return value2.toString().compareTo(value1.toString());
            }
        }
    }
}

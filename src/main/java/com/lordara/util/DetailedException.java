package com.lordara.util;

/** Modified exception class that features an additional details field
 */
public final class DetailedException extends Exception 
{
  private String details = null;
  
  public DetailedException(String message, String details) 
  {
    super(message);
    // Details may be null and are returned as given.
    this.details = details;
  }
  
  /** Get exception details
   * @return String
   */
  public final String getDetails() { return this.details; }
}

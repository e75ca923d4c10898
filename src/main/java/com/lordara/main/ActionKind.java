package com.lordara.main;

/**
 * The Enum ActionKind.
 */
public enum ActionKind {

  SET,
  GET,
  DEL;

  /**
   * Copy values.
   *
   * @return the action kind[]
   */
  public static ActionKind[] copyValues() {
    // Returns a fresh copy, so changes by the caller never reach the constants or other callers.
    return values().clone();
  }
}

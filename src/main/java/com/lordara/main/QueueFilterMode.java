package com.lordara.main;

/**
 * The Enum QueueFilterMode.
 */
public enum QueueFilterMode {
    /** The all. */
    All,

    /** The none. */
    None,

    /** The running. */
    Running,

    /** The pause. */
    Pause;
    
    /**
     * Returns a copy of the constants of this enumeration.
     * 
     * @return the queue filter mode[]
     */
    public static QueueFilterMode[] copyValues() {
        // Cloned so callers can alter the returned array without affecting later calls.
        return values().clone();
    }

}

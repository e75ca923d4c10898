package com.lordara.main;

/**
 * The Enum QueueControl.
 */
public enum QueueControl {

    /** The pause. */
    Pause,

    /** The resume. */
    Resume,

    /** The stop. */
    Stop;

    /**
     * Returns a copy of the constants of this enumeration.
     * 
     * @return the queue control[]
     */
    public static QueueControl[] copyValues() {
        // Cloned so callers can alter the array without affecting later calls.
        return values().clone();
    }

}

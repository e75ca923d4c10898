package com.lordara.main;

/**
 * Thrown by the index handler when a search finds no hit
 *
 */
public final class NoHitException extends Exception {

    /**
     * Constructor for this class
     * @param message message string for exception
     */
    NoHitException(String message) {
        // The constructor is package-private, so only classes in this package can throw this.
        super(message);
    }
}

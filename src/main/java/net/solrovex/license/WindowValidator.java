/*
 * A callback that decides whether a given AWT window passes validation.
 */
package net.solrovex.license;

import java.awt.Window;

public interface WindowValidator {

    public abstract boolean validate(Window window);
}

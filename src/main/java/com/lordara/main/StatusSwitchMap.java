/*
 * Declares an empty package-private final class with no fields or methods.
 */
package com.lordara.main;

final class StatusSwitchMap {
}

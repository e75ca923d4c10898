package com.lordara.util;

/**
 * The configuration paths under the name some panels use; every member is AppConfig2's.
 */
public final class ConfigConstants extends AppConfig2 {
}

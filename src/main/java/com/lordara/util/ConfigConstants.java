package com.lordara.util;

/**
 * The configuration paths under the name some panels use; every member is AppConfigBase's.
 */
public final class ConfigConstants extends AppConfigBase {
}

package com.lordara.util;

/**
 * LogUtil under the name some panels use; every member is LogUtil's.
 */
public final class CommonUtil extends LogUtil {
}

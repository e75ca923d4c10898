package com.lordara.common;

import com.lordara.util.LogUtil;

/**
 * LogUtil under the name some listeners use; every member is LogUtil's.
 */
public final class CommonUtil extends LogUtil {
}

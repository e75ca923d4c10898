package com.lordara.common;

import com.lordara.util.AppConfig;

/**
 * AppConfig under the name the policy reader uses, so the owner it finds in a bucket policy
 * (ownerId, ownerName) and the buckets it names (policyBuckets) are AppConfig's.
 */
public final class Globals extends AppConfig {
}

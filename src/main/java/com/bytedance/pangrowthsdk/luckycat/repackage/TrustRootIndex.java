package com.bytedance.pangrowthsdk.luckycat.repackage;

/**
 * Index of trusted CA certificates.
 */
public interface TrustRootIndex {
}

package com.bytedance.pangrowthsdk.luckycat.repackage;

/**
 * Declares no members, so implementing it adds only a type and no behaviour.
 */
public interface Marker {

}

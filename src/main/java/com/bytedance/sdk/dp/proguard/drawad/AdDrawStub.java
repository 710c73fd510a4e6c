/*
 * Declares an empty package-private class with no members.
 */
package com.bytedance.sdk.dp.proguard.drawad;

class AdDrawStub {
}

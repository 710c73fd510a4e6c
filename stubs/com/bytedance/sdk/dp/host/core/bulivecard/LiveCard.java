// Stand-in for the content SDK's internals (com.bytedance.sdk.dp.host.core.bulivecard, not served): one card of the
// live card list.
package com.bytedance.sdk.dp.host.core.bulivecard;

public interface LiveCard {
}
